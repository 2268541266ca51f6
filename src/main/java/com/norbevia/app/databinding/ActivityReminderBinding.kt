package com.norbevia.app.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.norbevia.app.R

open class ActivityReminderBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val reminderItems: LinearLayout = root.findViewById(R.id.reminder_items)
}

class ActivityReminderBindingImpl(component: DataBindingComponent?, root: View) : ActivityReminderBinding(component, root)

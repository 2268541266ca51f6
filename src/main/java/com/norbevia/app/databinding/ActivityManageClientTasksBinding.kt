package com.norbevia.app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.norbevia.app.R

open class ActivityManageClientTasksBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val tasksParameters: TextView = root.findViewById(R.id.tasks_parameters)
}

class ActivityManageClientTasksBindingImpl(component: DataBindingComponent?, root: View) : ActivityManageClientTasksBinding(component, root)

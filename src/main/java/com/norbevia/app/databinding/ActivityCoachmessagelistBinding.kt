/*
 * Binds only the toolbar title of the coach message list screen, found by id at construction; the
 * Impl subclass adds nothing.
 */
package com.norbevia.app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.norbevia.app.R

open class ActivityCoachmessagelistBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val toolbarTitle: TextView = root.findViewById(R.id.toolbar_title)
}

class ActivityCoachmessagelistBindingImpl(component: DataBindingComponent?, root: View) : ActivityCoachmessagelistBinding(component, root)

/*
 * A binding that exposes no views and binds no variables; it only wraps the root view.
 */
package com.norbevia.app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

open class ActivityReminderBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0)

class ActivityReminderBindingImpl(component: DataBindingComponent?, root: View) : ActivityReminderBinding(component, root)

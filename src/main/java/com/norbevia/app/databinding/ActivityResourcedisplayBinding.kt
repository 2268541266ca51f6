/*
 * A binding that exposes no views and binds no variables; both classes just hand the root to
 * ViewDataBinding.
 */
package com.norbevia.app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

open class ActivityResourcedisplayBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0)

class ActivityResourcedisplayBindingImpl(component: DataBindingComponent?, root: View) : ActivityResourcedisplayBinding(component, root)

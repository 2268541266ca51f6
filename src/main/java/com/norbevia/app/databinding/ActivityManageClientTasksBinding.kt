/*
 * A binding with no views and no variables; both classes only pass the root on to ViewDataBinding.
 */
package com.norbevia.app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

open class ActivityManageClientTasksBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0)

class ActivityManageClientTasksBindingImpl(component: DataBindingComponent?, root: View) : ActivityManageClientTasksBinding(component, root)

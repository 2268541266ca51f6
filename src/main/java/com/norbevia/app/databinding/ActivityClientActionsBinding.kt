package com.norbevia.app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

open class ActivityClientActionsBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0)

class ActivityClientActionsBindingImpl(component: DataBindingComponent?, root: View) : ActivityClientActionsBinding(component, root)

package com.norbevia.app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

open class ActivityProgresshistoryBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0)

class ActivityProgresshistoryBindingImpl(component: DataBindingComponent?, root: View) : ActivityProgresshistoryBinding(component, root)

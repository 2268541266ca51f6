package com.norbevia.app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

open class ActivityProgressBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0)

class ActivityProgressBindingImpl(component: DataBindingComponent?, root: View) : ActivityProgressBinding(component, root)

package com.norbevia.app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

open class ActivityMainBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0)

class ActivityMainBindingImpl(component: DataBindingComponent?, root: View) : ActivityMainBinding(component, root)

package com.norbevia.app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

open class FragmentMessagelistBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0)

class FragmentMessagelistBindingImpl(component: DataBindingComponent?, root: View) : FragmentMessagelistBinding(component, root)

package com.norbevia.app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

open class FragmentTasklistBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0)

class FragmentTasklistBindingImpl(component: DataBindingComponent?, root: View) : FragmentTasklistBinding(component, root)

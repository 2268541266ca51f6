package com.norbevia.app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

open class ViewDatesBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0)

class ViewDatesBindingImpl(component: DataBindingComponent?, root: View) : ViewDatesBinding(component, root)

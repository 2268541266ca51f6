package com.norbevia.app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

open class PublishPostBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0)

class PublishPostBindingImpl(component: DataBindingComponent?, root: View) : PublishPostBinding(component, root)

package com.norbevia.app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

open class ActivityCoachmessagelistBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0)

class ActivityCoachmessagelistBindingImpl(component: DataBindingComponent?, root: View) : ActivityCoachmessagelistBinding(component, root)

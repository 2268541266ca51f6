/*
 * Binding over the image picker's included root, with no child views looked up.
 */
package com.norbevia.app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

open class IncludeImagepickerBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0)

/**
 * Uses only views[0] as root, so an empty array throws ArrayIndexOutOfBoundsException.
 */
class IncludeImagepickerBindingImpl(component: DataBindingComponent?, views: Array<View>) : IncludeImagepickerBinding(component, views[0])

/*
 * Binding over the GIF container's root view; it looks up no child views, and its Impl only passes
 * on its arguments.
 */
package com.norbevia.app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

open class GifContainerBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0)

class GifContainerBindingImpl(component: DataBindingComponent?, root: View) : GifContainerBinding(component, root)

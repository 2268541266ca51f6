/*
 * A binding with no views or variables; the Impl subclass only forwards the root view.
 */
package com.norbevia.app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

open class ActivityWorkoutlistBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0)

class ActivityWorkoutlistBindingImpl(component: DataBindingComponent?, root: View) : ActivityWorkoutlistBinding(component, root)

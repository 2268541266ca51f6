package com.norbevia.app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

open class ActivityNutritionBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0)

class ActivityNutritionBindingImpl(component: DataBindingComponent?, root: View) : ActivityNutritionBinding(component, root)

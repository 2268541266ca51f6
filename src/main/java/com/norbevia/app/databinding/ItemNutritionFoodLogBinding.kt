package com.norbevia.app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

open class ItemNutritionFoodLogBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0)

class ItemNutritionFoodLogBindingImpl(component: DataBindingComponent?, root: View) : ItemNutritionFoodLogBinding(component, root)

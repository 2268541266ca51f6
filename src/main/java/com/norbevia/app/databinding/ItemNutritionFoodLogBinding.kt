/*
 * Binding for one food log row: it finds the row's name and info text views in root once, when
 * built.
 */
package com.norbevia.app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.norbevia.app.R

open class ItemNutritionFoodLogBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val tvName: TextView = root.findViewById(R.id.tv_name)
    val tvInfo: TextView = root.findViewById(R.id.tv_info)
}

class ItemNutritionFoodLogBindingImpl(component: DataBindingComponent?, root: View) : ItemNutritionFoodLogBinding(component, root)

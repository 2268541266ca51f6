/*
 * Binds the nutrition screen's views: a connection screen, the main content, day navigation with
 * its title, a summary text and the food log list. Each is looked up once by id, and the Impl
 * subclass adds nothing.
 */
package com.norbevia.app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R

open class ActivityNutritionBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val connectionScreen: View = root.findViewById(R.id.connection_screen)
    val mainContent: View = root.findViewById(R.id.main_content)
    val dayPrevious: View = root.findViewById(R.id.day_previous)
    val dayNext: View = root.findViewById(R.id.day_next)
    val dayTitle: TextView = root.findViewById(R.id.day_title)
    val tvSummary: TextView = root.findViewById(R.id.tv_summary)
    val rvFoodLog: RecyclerView = root.findViewById(R.id.rv_food_log)
}

class ActivityNutritionBindingImpl(component: DataBindingComponent?, root: View) : ActivityNutritionBinding(component, root)

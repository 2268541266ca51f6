/*
 * Binding for the task list screen. It finds the dates strip, the task rows, the options text and
 * the streak views in root once, when built, and keeps them as fields.
 */
package com.norbevia.app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R
import com.norbevia.app.presentation.front.view.DatesView

open class FragmentTasklistBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val cvDatesView: DatesView = root.findViewById(R.id.cv_dates_view)
    val rvTasks: RecyclerView = root.findViewById(R.id.rv_tasks)
    val options: TextView = root.findViewById(R.id.options)
    val streakLayout: View = root.findViewById(R.id.streak_layout)
    val streak: TextView = root.findViewById(R.id.streak)
    val shareStreak: View = root.findViewById(R.id.share_streak)
}

/**
 * Adds nothing of its own; it passes the same component and root up, so it finds the same views.
 */
class FragmentTasklistBindingImpl(component: DataBindingComponent?, root: View) : FragmentTasklistBinding(component, root)

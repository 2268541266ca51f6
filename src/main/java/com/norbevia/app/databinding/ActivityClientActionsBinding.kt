/*
 * Binds the client actions screen by looking each view up once by id when the binding is built. It
 * binds no variables, and the Impl subclass adds nothing.
 */
package com.norbevia.app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R
import com.norbevia.app.presentation.front.view.DatesView

/**
 * Passes zero local fields to ViewDataBinding, since no observable variables are bound.
 */
open class ActivityClientActionsBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * Each lookup searches root and its descendants. A missing id returns null, and the non-null
     * property type then makes construction throw.
     */
    val toolbarBack: View = root.findViewById(R.id.toolbar_back)
    val toolbarTitle: TextView = root.findViewById(R.id.toolbar_title)
    val cvDatesView: DatesView = root.findViewById(R.id.cv_dates_view)
    val rvTasks: RecyclerView = root.findViewById(R.id.rv_tasks)
    val addActions: View = root.findViewById(R.id.add_actions)
    val addActionLayout: View = root.findViewById(R.id.add_action_layout)
    val addLessonLayout: View = root.findViewById(R.id.add_lesson_layout)
    val assignProgramLayout: View = root.findViewById(R.id.assign_program_layout)
    val addWorkoutLayout: View = root.findViewById(R.id.add_workout_layout)
    val fabLayer: View = root.findViewById(R.id.fab_layer)
}

class ActivityClientActionsBindingImpl(component: DataBindingComponent?, root: View) : ActivityClientActionsBinding(component, root)

package com.norbevia.app.domain.presentation.workout

import com.norbevia.app.domain.structure.model.TaskList

interface WorkoutView {
    /** The workout to open and, for a coach, the client it belongs to. */
    data class WorkoutData(val workout: TaskList.Item.Workout, val userId: String? = null)
}

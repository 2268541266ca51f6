/*
 * Models a day's items as a sealed hierarchy. Its three kinds share a title, a day and a status,
 * so a list can be sorted or filtered by these without knowing each kind. withStatus returns a
 * changed copy and leaves the item itself as it was.
 */
package com.norbevia.app.domain.structure.model

import java.util.Date

/**
 * A day's items: tasks to answer, lessons to read and workouts to do.
 */
data class TaskList(val items: List<Item>) {
    /**
     * Sealed, so a when over Item must cover Task, Lesson and Workout.
     */
    sealed class Item {
        abstract val title: String
        abstract val day: CalendarDay
        abstract val status: TaskStatus

        /**
         * Each kind implements this with its data class copy, so the kind and every other field
         * stay the same: a Task with UNKNOWN becomes an equal Task with DONE.
         */
        abstract fun withStatus(status: TaskStatus): Item

        data class Task(
            val answerId: String,
            override val title: String,
            override val day: CalendarDay,
            val iconUrl: String?,
            override val status: TaskStatus
        ) : Item() {
            override fun withStatus(status: TaskStatus) = copy(status = status)
        }

        data class Lesson(
            val lessonId: String,
            override val title: String,
            override val day: CalendarDay,
            override val status: TaskStatus
        ) : Item() {
            override fun withStatus(status: TaskStatus) = copy(status = status)
        }

        data class Workout(
            val workoutId: String,
            override val title: String,
            override val day: CalendarDay,
            override val status: TaskStatus
        ) : Item() {
            override fun withStatus(status: TaskStatus) = copy(status = status)

            /**
             * One earlier performance of an exercise.
             */
            data class PerformanceHistory(
                val date: Date,
                val weight: Double?,
                val reps: Int?,
                val sets: Int?
            )
        }
    }
}

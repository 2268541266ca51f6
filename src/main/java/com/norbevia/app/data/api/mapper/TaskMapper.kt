/*
 * Turns one task DTO into the list item of its kind, with a calendar day and a status that is
 * never null.
 */
package com.norbevia.app.data.api.mapper

import com.norbevia.app.data.api.dto.model.TaskDTO
import com.norbevia.app.domain.architecture.misc.Mapper
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.model.TaskStatus

class TaskMapper : Mapper<TaskDTO, TaskList.Item> {
    override fun TaskDTO.map(): TaskList.Item {
        // The day must have three numeric parts; fewer parts throw IndexOutOfBoundsException and
        // non-digits throw NumberFormatException.
        val (year, month, dayOfMonth) = day.split("-").map(String::toInt)
        // CalendarDay takes a zero-based month, so a month part of 03 becomes 2.
        val calendarDay = CalendarDay(year, month - 1, dayOfMonth)
        val taskStatus = status ?: TaskStatus.UNKNOWN
        // LESSON and WORKOUT need their own id. Any other kind, TASK included, becomes a Task and
        // needs answerId; a null id throws.
        return when (kind) {
            "LESSON" -> TaskList.Item.Lesson(lessonId!!, title, calendarDay, taskStatus)
            "WORKOUT" -> TaskList.Item.Workout(workoutId!!, title, calendarDay, taskStatus)
            else -> TaskList.Item.Task(answerId!!, title, calendarDay, iconUrl, taskStatus)
        }
    }
}

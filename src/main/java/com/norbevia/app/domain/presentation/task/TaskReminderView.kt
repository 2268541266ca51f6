package com.norbevia.app.domain.presentation.task

/**
 * The reminder of yesterday's tasks and workouts still without a status.
 */
interface TaskReminderView {
    data class Request(val reminders: List<Item>)

    data class Item(val item: Boolean, val title: String, val answerId: String, val iconUrl: String?, val isTask: Boolean)
}

/*
 * Names a client's tasks to fetch: their type, an optional day, and the coach's and client's ids.
 */
package com.norbevia.app.domain.structure.request

import com.norbevia.app.domain.presentation.task.TasksType
import com.norbevia.app.domain.structure.model.CalendarDay

data class GetClientTasksRequest(val type: TasksType, val day: CalendarDay?, val coachId: String, val clientId: String)

package com.norbevia.app.domain.structure.request

import com.norbevia.app.domain.structure.model.CalendarDay

/**
 * A day's items: the signed-in client's own, or those of the coach's client userId.
 */
sealed class GetTaskListRequest {
    abstract val day: CalendarDay

    data class Client(override val day: CalendarDay) : GetTaskListRequest()
    data class Coach(val userId: String, override val day: CalendarDay) : GetTaskListRequest()
}

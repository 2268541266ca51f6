package com.norbevia.app.domain.structure.model

/**
 * A user's tracked items, each with the days it was due and their status.
 */
data class ProgressList(val items: List<Item>) {
    data class Item(val title: String, val history: List<HistoryDay>)

    data class HistoryDay(val day: CalendarDay, val status: TaskStatus)
}

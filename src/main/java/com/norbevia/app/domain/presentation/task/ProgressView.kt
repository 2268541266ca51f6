package com.norbevia.app.domain.presentation.task

import com.norbevia.app.domain.architecture.mvp.BaseView
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.ContentToShare
import com.norbevia.app.domain.structure.model.ProgressList
import com.norbevia.app.domain.structure.model.TaskStatus
import com.norbevia.app.domain.structure.request.GetProgressRequest
import com.norbevia.app.domain.structure.request.GetStreaksRequest
import io.reactivex.Observable
import java.util.Locale

/**
 * A user's progress: their items by month, with their streak first.
 */
interface ProgressView : BaseView {
    val request: GetProgressRequest
    val streaksRequest: GetStreaksRequest
    val locale: Locale
    val reloadTrigger: Observable<Unit>
    val entryClickTrigger: Observable<Item.Entry>
    val shareStreaks: Observable<Item.Streak>

    fun displayItems(items: List<Item>)

    fun openHistory(data: ProgressList.Item)

    fun displayShareContent(content: ContentToShare)

    sealed class Item {
        data class Streak(val value: Int, val clientId: String) : Item()

        data class Header(val name: String) : Item()

        /**
         * lastWeek is set only for the current month's entries.
         */
        data class Entry(val monthName: String, val data: ProgressList.Item, val lastWeek: List<EntryDay>?) : Item()

        /**
         * A day of the last-week strip; status is null when the item has no history that day.
         */
        data class EntryDay(val day: CalendarDay, val status: TaskStatus?)
    }
}

/*
 * Builds a progress screen from three view streams. Each reload fetches the progress list and
 * streak count together, turns the list into month-grouped items, and puts a streak item first
 * when the count is positive. Entry clicks open that entry's history. Share requests download a
 * streak image and pass its path to the view as shareable content. listToItems groups items by the
 * month of their latest active day, newest month first. Entries in the current month have no
 * header and carry a seven-day status strip built by prepareLastWeek.
 */
package com.norbevia.app.domain.presentation.task

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.logic.image.DownloadedImage
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.CalendarMonth
import com.norbevia.app.domain.structure.model.ContentToShare
import com.norbevia.app.domain.structure.model.ContentType
import com.norbevia.app.domain.structure.model.ProgressList
import com.norbevia.app.domain.structure.model.Streaks
import com.norbevia.app.domain.structure.request.GetProgressRequest
import com.norbevia.app.domain.structure.request.GetStreaksRequest
import com.norbevia.app.domain.structure.request.ShareMemberStreakRequest

import io.reactivex.rxkotlin.Observables

import java.util.Calendar

class ProgressPresenter(
        private val getProgressOperation: Operation<GetProgressRequest, ProgressList>,
        private val getStreaksOperation: Operation<GetStreaksRequest, Streaks>,
        private val fetchAndPersistStreaksImage: Operation<ShareMemberStreakRequest, DownloadedImage>
) : Presenter<ProgressView>() {
    override fun onSubscribed(view: ProgressView) {
        view.reloadTrigger
                .map {
                    // Each reload starts its own inner subscription that is tied to the view's
                    // disposal, rather than replacing the previous one.
                    Observables.combineLatest(
                            getProgressOperation.invoke(view.request),
                            getStreaksOperation.invoke(view.streaksRequest)
                    ).runWith(view, true, true, true)
                            .map {
                                val historyItems = it.first
                                val streaksResult = it.second
                                val list = view.listToItems(historyItems)
                                // A null or zero streak adds nothing. A result of 3 inserts
                                // Streak(3, userID) at index 0, ahead of any month header.
                                streaksResult.result?.let { result ->
                                    if (result > 0) {
                                        list.add(0, ProgressView.Item.Streak(result, view.streaksRequest.userID))
                                    }
                                }
                                list
                            }
                            .subscribe {
                                view.displayItems(it)
                            }
                            .disposedBy(view)
                }.subscribe().disposedBy(view)

        view.entryClickTrigger
                .map { it.data }
                .subscribe { view.openHistory(it) }
                .disposedBy(view)

        view.shareStreaks
                .flatMap {
                    view.loading = true
                    val request = ShareMemberStreakRequest(clientId = it.clientId)
                    fetchAndPersistStreaksImage.invoke(request).runWith(view, true, false, true)
                            .map { image ->
                                view.loading = false
                                // If the path is null, loading is cleared but nothing is shared.
                                if (image.path != null) {
                                    view.displayShareContent(ContentToShare(content = image.path, type = ContentType.IMAGE))
                                }
                            }
                            .doOnError {
                                view.loading = false
                            }
                }
                .subscribe()
                .disposedBy(view)
    }

    private fun ProgressView.listToItems(list: ProgressList): MutableList<ProgressView.Item> {
        val result = mutableListOf<ProgressView.Item>()
        list.items
                .groupByTo(mutableMapOf()) {
                    // The `!!` throws if any item has an empty history. For history days of 3 and
                    // 28 March, the item is grouped under March.
                    val lastActiveDay = it.history.map { it.day }.maxOrNull()!!
                    return@groupByTo CalendarMonth(lastActiveDay)
                }
                .toList()
                .sortedByDescending { it.first }
                .forEach {
                    val month = it.first
                    val monthName = month.toCalendar().getDisplayName(Calendar.MONTH, Calendar.LONG, locale)
                    // The current month gets no header; its entries are the only ones given a
                    // last-week strip.
                    val isCurrentMonth = month == CalendarMonth.current()
                    if (!isCurrentMonth) {
                        result.add(ProgressView.Item.Header(monthName))
                    }
                    val entries = it.second.map { data ->
                        val lastWeek = if (isCurrentMonth) prepareLastWeek(data) else null
                        return@map ProgressView.Item.Entry(monthName, data, lastWeek)
                    }
                    result.addAll(entries)
                }
        return result
    }

    /**
     * Walks back from today for seven days and then reverses, so if today is the 10th the strip
     * runs from the 4th to the 10th, oldest first. Days with no matching history entry get a null
     * status.
     */
    private fun prepareLastWeek(data: ProgressList.Item): List<ProgressView.Item.EntryDay> {
        val days = mutableListOf<ProgressView.Item.EntryDay>()
        val instance = Calendar.getInstance()
        (0 until 7).forEach { _ ->
            val currentDay = CalendarDay(instance)
            val status = data.history.find { it.day == currentDay }?.status
            days.add(ProgressView.Item.EntryDay(currentDay, status))
            // Calendar.add crosses month and year boundaries, so the 1st steps back to the last
            // day of the previous month.
            instance.add(Calendar.DAY_OF_MONTH, -1)
        }
        return days.reversed()
    }

}

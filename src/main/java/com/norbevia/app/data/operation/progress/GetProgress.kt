/*
 * Fetches a user's progress and converts each item's day history into calendar days with statuses.
 */
package com.norbevia.app.data.operation.progress

import com.norbevia.app.data.api.dto.model.ProgressListDTO
import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.ProgressList
import com.norbevia.app.domain.structure.model.TaskStatus
import com.norbevia.app.domain.structure.request.GetProgressRequest
import io.reactivex.Observable

class GetProgress(
    private val client: HttpClient
) : Operation<GetProgressRequest, ProgressList> {
    /**
     * An unanswered day reads as UNKNOWN.
     */
    override operator fun invoke(input: GetProgressRequest): Observable<ProgressList> =
        client.get("/api/users/${input.userID}/progress")
            .asObject(ProgressListDTO::class)
            .map { dto ->
                ProgressList(dto.items.map { item ->
                    ProgressList.Item(item.title, item.history.map {
                        // Each day must be "yyyy-MM-dd"; fewer than three parts, or parts that are
                        // not digits, throw inside map and error the Observable.
                        val (year, month, day) = it.day.split("-").map(String::toInt)
                        // The month is made zero-based for CalendarDay. A status string that names
                        // no TaskStatus constant makes valueOf throw, which errors the Observable.
                        ProgressList.HistoryDay(CalendarDay(year, month - 1, day), it.status?.let(TaskStatus::valueOf) ?: TaskStatus.UNKNOWN)
                    })
                })
            }
}

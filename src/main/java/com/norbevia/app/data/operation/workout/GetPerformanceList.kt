/*
 * Fetches the performance history for one exercise title, optionally for a given user. It reads
 * the reply as a JSON array of PerformanceHistoryDTO and converts each element with
 * PerformanceMapper, so an empty array gives an empty list.
 */
package com.norbevia.app.data.operation.workout

import com.norbevia.app.data.api.dto.model.PerformanceHistoryDTO
import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.data.api.mapper.PerformanceMapper
import com.norbevia.app.domain.architecture.misc.map
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.request.GetPerformanceRequest
import io.reactivex.Observable
import java.net.URLEncoder

class GetPerformanceList(
    private val client: HttpClient
) : Operation<GetPerformanceRequest, List<TaskList.Item.Workout.PerformanceHistory>> {
    override operator fun invoke(input: GetPerformanceRequest)
    : Observable<List<TaskList.Item.Workout.PerformanceHistory>> = client
        .get(getUrl(input))
        .asObject(Array<PerformanceHistoryDTO>::class)
        .map { it.toList().map(PerformanceMapper()) }

    /**
     * The title is URL-encoded as UTF-8, so "Bench Press" becomes exercise_title=Bench+Press.
     */
    private fun getUrl(input: GetPerformanceRequest): String = StringBuilder().apply {
        append("/api/users/current-logged/get_performance_history")
        append("?exercise_title=")
        append(URLEncoder.encode(input.title, "UTF-8"))
        // A blank userID leaves out the user_id parameter entirely. Any other value is appended as
        // &user_id=<id> after the title.
        if (input.userID.isNotBlank()) {
            append("&user_id=")
            append(input.userID)
        }
    }.toString()
}

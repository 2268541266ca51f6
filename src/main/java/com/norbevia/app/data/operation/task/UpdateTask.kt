/*
 * Sends all task status changes in one POST, for a coach's chosen user or the current-logged one,
 * and discards the answer's content.
 */
package com.norbevia.app.data.operation.task

import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.request.UpdateTaskRequest
import io.reactivex.Observable

/**
 * Each item goes as an answer_id and status pair inside one "items" array, with the status
 * serialized by Gson as it stands.
 */
class UpdateTask(
    private val client: HttpClient
) : Operation<UpdateTaskRequest, Unit> {
    /** The server refuses all the statuses when one names an unknown task. */
    override operator fun invoke(input: UpdateTaskRequest): Observable<Unit> = client
        .postObject(
            path = "/api/users/${(input as? UpdateTaskRequest.Coach)?.userId ?: "current-logged"}/tasks",
            body = mapOf("items" to input.items.map { mapOf("answer_id" to it.answerId, "status" to it.status) })
        )
        .asObject(Any::class)
        .map { }
}

/*
 * Fetches the items of one day for a coach's chosen user or the current-logged one, and maps each
 * with TaskMapper into a TaskList.
 */
package com.norbevia.app.data.operation.task

import com.norbevia.app.data.api.dto.model.TaskDTO
import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.data.api.mapper.TaskMapper
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.request.GetTaskListRequest
import io.reactivex.Observable

/**
 * The day is zero-padded and the month made one-based, so year 7, month index 2, day 5 gives
 * "day=0007-03-05". The answer must be a JSON array.
 */
class GetTaskList(
    private val client: HttpClient
) : Operation<GetTaskListRequest, TaskList> {
    /** A client's own items are the current-logged user's; the day goes as yyyy-MM-dd. */
    override operator fun invoke(input: GetTaskListRequest): Observable<TaskList> = client
        .get("/api/users/${(input as? GetTaskListRequest.Coach)?.userId ?: "current-logged"}/tasks" +
            "?day=%04d-%02d-%02d".format(input.day.year, input.day.month + 1, input.day.day))
        .asObject(Array<TaskDTO>::class)
        .map { TaskList(it.map(TaskMapper())) }
}

/*
 * Fetches a user's streaks by userID with a GET, with Gson filling Streaks directly; the call is
 * made only when the result is subscribed.
 */
package com.norbevia.app.data.operation.task

import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.Streaks
import com.norbevia.app.domain.structure.request.GetStreaksRequest
import io.reactivex.Observable

class GetStreaks(
    private val client: HttpClient
) : Operation<GetStreaksRequest, Streaks> {
    override operator fun invoke(input: GetStreaksRequest): Observable<Streaks> =
        client.get("/api/users/${input.userID}/streaks")
            .asObject(Streaks::class)
}

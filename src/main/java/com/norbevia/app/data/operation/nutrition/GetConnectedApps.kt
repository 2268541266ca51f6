/*
 * Fetches the current-logged user's connected apps with a GET; Gson fills ConnectedAppList
 * directly, and the Unit input carries nothing.
 */
package com.norbevia.app.data.operation.nutrition

import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.ConnectedAppList
import io.reactivex.Observable

class GetConnectedApps(
    private val client: HttpClient
) : Operation<Unit, ConnectedAppList> {
    override operator fun invoke(input: Unit): Observable<ConnectedAppList> =
        client.get("/api/users/current-logged/connected-apps")
            .asObject(ConnectedAppList::class)
}

/*
 * Fetches the current-logged user's configuration with a GET; Gson fills Configuration directly,
 * and a non-2xx answer errors the Observable.
 */
package com.norbevia.app.data.operation.user

import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.Configuration
import io.reactivex.Observable

class GetConfiguration(
    private val client: HttpClient
) : Operation<Unit, Configuration> {
    override operator fun invoke(input: Unit): Observable<Configuration> =
        client.get("/api/users/current-logged/configuration")
            .asObject(Configuration::class)
}

/*
 * Fetches the current-logged user's permissions with a GET; Gson fills PermissionList directly,
 * and nothing is sent before subscribe.
 */
package com.norbevia.app.data.operation.user

import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.PermissionList
import io.reactivex.Observable

class GetPermissions(
    private val client: HttpClient
) : Operation<Unit, PermissionList> {
    override operator fun invoke(input: Unit): Observable<PermissionList> =
        client.get("/api/users/current-logged/permissions")
            .asObject(PermissionList::class)
}

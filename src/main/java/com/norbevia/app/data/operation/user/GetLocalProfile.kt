/*
 * Fetches the current-logged user's profile as a UserProfileDTO, then converts it to the domain
 * UserProfile by passing UserProfileMapper to the map helper imported from the domain layer.
 */
package com.norbevia.app.data.operation.user

import com.norbevia.app.data.api.dto.model.UserProfileDTO
import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.data.api.mapper.UserProfileMapper
import com.norbevia.app.domain.architecture.misc.map
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.UserProfile
import io.reactivex.Observable

class GetLocalProfile(
    private val client: HttpClient
) : Operation<Unit, UserProfile> {
    override operator fun invoke(input: Unit): Observable<UserProfile> =
        client.get("/api/users/current-logged/profile")
            .asObject(UserProfileDTO::class)
            .map(UserProfileMapper())
}

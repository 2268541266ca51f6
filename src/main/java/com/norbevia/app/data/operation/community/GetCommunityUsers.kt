/*
 * Fetches the users of one community with a GET whose JSON Gson reads straight into
 * CommunityUsersList. Nothing is sent until the Observable is subscribed, and a non-2xx answer
 * errors it with HttpException.
 */
package com.norbevia.app.data.operation.community

import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.CommunityUsersList
import com.norbevia.app.domain.structure.request.GetCommunityUsersRequest
import io.reactivex.Observable

class GetCommunityUsers(
    private val client: HttpClient
) : Operation<GetCommunityUsersRequest, CommunityUsersList> {
    override operator fun invoke(input: GetCommunityUsersRequest): Observable<CommunityUsersList> =
        client.get("/api/communities/${input.communityId}/users")
            .asObject(CommunityUsersList::class)
}

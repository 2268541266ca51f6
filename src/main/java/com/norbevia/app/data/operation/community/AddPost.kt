package com.norbevia.app.data.operation.community

import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.request.AddPostRequest
import io.reactivex.Observable

class AddPost(
    private val client: HttpClient
) : Operation<AddPostRequest, Unit> {
    /** Posts into the request's community, or saves the edit of the post it names. */
    override operator fun invoke(input: AddPostRequest): Observable<Unit> =
        client.postObject("/api/communities/${input.communityId}/posts${input.postId?.let { "/$it" } ?: ""}", input)
            .asObject(Any::class)
            .map { }
}

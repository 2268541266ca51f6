/*
 * Sends a photo upload as a multipart form request with a single part named "path" that holds the
 * request's image path. It reads the reply as a PhotoUploadResponse and emits only its result, the
 * PostResource.
 */
package com.norbevia.app.data.operation.community

import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.PhotoUploadResponse
import com.norbevia.app.domain.structure.model.PostResource
import com.norbevia.app.domain.structure.request.UploadPhotoRequest
import io.reactivex.Observable

class UploadPhoto(
    private val client: HttpClient
) : Operation<UploadPhotoRequest, PostResource> {
    override operator fun invoke(input: UploadPhotoRequest): Observable<PostResource> =
        client.multiPartFormData(
            path = "/api/file/upload_file",
            parts = mapOf(
                "path" to input.imagePath
            )
        )
            .asObject(PhotoUploadResponse::class)
            .map { it.result }
}

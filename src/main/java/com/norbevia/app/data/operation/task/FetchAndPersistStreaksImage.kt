package com.norbevia.app.data.operation.task

import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.logic.image.DownloadedImage
import com.norbevia.app.domain.structure.request.ShareMemberStreakRequest
import io.reactivex.Observable
import java.io.File

/**
 * Fetches the image of a member's streak and stores it in the app's cache folder, where the
 * FileProvider can share it.
 */
class FetchAndPersistStreaksImage(
    private val client: HttpClient,
    private val cacheDir: File
) : Operation<ShareMemberStreakRequest, DownloadedImage> {
    override operator fun invoke(input: ShareMemberStreakRequest): Observable<DownloadedImage> =
        client.get("/api/users/${input.clientId}/streaks/share-image")
            .asFile(File(cacheDir, "streaks-${input.clientId}.png"))
            .map { DownloadedImage(it.absolutePath) }
}

package com.norbevia.app.data.operation.gif

import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.GifInfo
import com.norbevia.app.domain.structure.model.GifsList
import com.norbevia.app.domain.structure.request.GetGifsListRequest
import io.reactivex.Observable
import java.net.URLEncoder

/**
 * Reads a page of the GIF service (client's base URL): trending for a blank query, else a search.
 */
class GetGifsList(
    private val client: HttpClient
) : Operation<GetGifsListRequest, GifsList> {
    private class Response(val results: List<GifInfo>, val next: String)

    override operator fun invoke(input: GetGifsListRequest): Observable<GifsList> {
        val position = URLEncoder.encode(input.position, "UTF-8")
        val (path, type) = if (input.query.isBlank()) "/v1/trending?pos=$position" to GifInfo.QueryType.TRENDING
        else "/v1/search?q=${URLEncoder.encode(input.query, "UTF-8")}&pos=$position" to GifInfo.QueryType.SEARCH
        return client.get(path)
            .asObject(Response::class)
            .map { GifsList(it.results, it.next, type, input.query) }
    }
}

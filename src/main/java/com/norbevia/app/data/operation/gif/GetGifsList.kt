/*
 * Fetches one page of GIFs, either trending or a search, and tags the result with the query type
 * and the query itself.
 */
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
    /**
     * The service's answer: the page's results and the next value, which GifsList keeps.
     */
    private class Response(val results: List<GifInfo>, val next: String)

    override operator fun invoke(input: GetGifsListRequest): Observable<GifsList> {
        /**
         * The query is URL-encoded, so "happy cat" gives "/v1/search?q=happy+cat&pos=…"; a blank
         * query gives "/v1/trending?pos=…".
         */
        val (path, type) = if (input.query.isBlank()) "trending?" to GifInfo.QueryType.TRENDING
        else "search?q=${URLEncoder.encode(input.query, "UTF-8")}&" to GifInfo.QueryType.SEARCH
        return client.get("/v1/${path}pos=${input.position}")
            .asObject(Response::class)
            .map { GifsList(it.results, it.next, type, input.query) }
    }
}

package com.norbevia.app.domain.structure.model

/** A GIF of the GIF service, sized so that rows can be laid out by aspect ratio. */
data class GifInfo(val url: String, val width: Int, val height: Int) {
    enum class QueryType { TRENDING, SEARCH }
}

/** A page of the GIF service: its GIFs, the next page's cursor and the feed it belongs to. */
data class GifsList(
    val items: List<GifInfo>,
    val nextPosition: String,
    val type: GifInfo.QueryType = GifInfo.QueryType.TRENDING,
    val searchQuery: String = ""
)

/** A row of the GIF panel: the search header, or up to three GIFs. */
sealed class Gif {
    class GifHeader : Gif()
    data class GifItem(val gifsInfo: List<GifInfo>) : Gif()
}

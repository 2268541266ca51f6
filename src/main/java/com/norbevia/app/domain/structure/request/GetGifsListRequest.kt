package com.norbevia.app.domain.structure.request

/**
 * A blank query asks for trending GIFs; position is the cursor of the page ("" for the first).
 * The service pages by position alone: offset is carried as the caller gives it.
 */
data class GetGifsListRequest(val query: String, val offset: Int, val position: String)

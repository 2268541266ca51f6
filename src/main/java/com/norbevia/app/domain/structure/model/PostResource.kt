package com.norbevia.app.domain.structure.model

/**
 * A photo or GIF attached to a post, by its URL.
 */
data class PostResource(val url: String)

data class PhotoUploadResponse(val result: PostResource)

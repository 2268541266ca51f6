package com.norbevia.app.domain.structure.model

/**
 * A local file to share: content is its path.
 */
data class ContentToShare(
    val content: String,
    val type: ContentType,
    val title: String = ""
)

enum class ContentType { IMAGE, PDF }

package com.norbevia.app.data.api.dto.request

/**
 * A new message: only the fields of its kind are set.
 */
data class AddMessageRequestDTO(
    val bodyText: String? = null,
    val base64: String? = null,
    val extension: String? = null,
    val duration: Int? = null,
    val url: String? = null
)

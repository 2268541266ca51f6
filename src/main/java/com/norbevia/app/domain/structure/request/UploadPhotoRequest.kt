/*
 * Wraps the file path of an image to be uploaded as a photo.
 */
package com.norbevia.app.domain.structure.request

data class UploadPhotoRequest(
    val imagePath: String
)

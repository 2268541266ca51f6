package com.norbevia.app.domain.logic.image

/**
 * An image stored as a local file; path is null when nothing was stored.
 */
data class DownloadedImage(val path: String?)

/*
 * A file by name and URL; AttachmentOpener opens the URL, titled by name.
 */
package com.norbevia.app.domain.structure.model

data class Attachment(val name: String, val url: String)

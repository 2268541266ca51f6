package com.norbevia.app.domain.logic.opener

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norbevia.app.domain.structure.model.Attachment

/**
 * Opens an image, a video or a file of the chat in whichever app views its URL.
 */
class AttachmentOpener(private val context: Context) {
    fun open(attachment: Attachment) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(attachment.url))
                .putExtra(Intent.EXTRA_TITLE, attachment.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

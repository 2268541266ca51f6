/*
 * Shares one local file through a system chooser: the path in ContentToShare becomes a
 * FileProvider content URI attached to an ACTION_SEND intent whose MIME type follows the content
 * type.
 */
package com.norbevia.app.presentation.logic.operation

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.norbevia.app.domain.structure.model.ContentToShare
import com.norbevia.app.domain.structure.model.ContentType
import java.io.File

class ShareContent(private val context: Context) {

    fun share(input: ContentToShare) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            // Types other than PDF and IMAGE leave the MIME type unset.
            when (input.type) {
                ContentType.PDF -> type = "application/pdf"
                ContentType.IMAGE -> type = "image/jpg"
                else -> {}
            }
            putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(context, "com.norbevia.app", File(input.content))
            )
        }
        context.startActivity(Intent.createChooser(intent, input.title))
    }
}

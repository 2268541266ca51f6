package com.norbevia.app.presentation.front.dialog

import android.app.AlertDialog
import android.content.Context
import com.norbevia.app.R
import java.text.DateFormat
import java.util.Date

/**
 * Asks whether a task is done: its title, day and icon, a done and an undone button; onResult
 * gets true for done. The icon is a placeholder: the app has no image loader for iconUrl.
 */
class TaskStatusDialog(
    context: Context,
    title: String,
    day: Date,
    @Suppress("UNUSED_PARAMETER") iconUrl: String?,
    onResult: (Boolean) -> Unit
) : AlertDialog(context) {
    init {
        setTitle(title)
        setMessage(DateFormat.getDateInstance().format(day))
        setIcon(R.drawable.tasks_icon)
        setButton(BUTTON_POSITIVE, context.getString(R.string.tasks_done)) { _, _ -> onResult(true) }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.tasks_undone)) { _, _ -> onResult(false) }
    }
}

package com.norbevia.app.presentation.logic.notification.handler

/**
 * Hands a new-message notice (a push) on to the one chat screen shown, if any.
 */
object NewMessageNotificationHandler {
    interface Listener {
        fun onNewMessage()
    }

    @Volatile
    private var listener: Listener? = null

    fun registerListener(listener: Listener) {
        this.listener = listener
    }

    fun unregisterListener() {
        listener = null
    }

    fun onNotification() {
        listener?.onNewMessage()
    }
}

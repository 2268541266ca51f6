/*
 * Models a chat thread. Each message carries its sender's name, avatar and coach flag, plus
 * content of one of six kinds. participants lists everyone in the thread, and isCurrentUser marks
 * the signed-in user.
 */
package com.norbevia.app.domain.structure.model

import java.util.Date

/**
 * A thread's messages and the people taking part in it.
 */
data class MessageList(
    val items: List<Item>,
    val participants: List<Participant>
) {
    data class Item(
        val id: String,
        val name: String,
        val date: Date,
        val avatarUrl: String?,
        val content: Content,
        val isCoach: Boolean,
        val isOwn: Boolean
    )

    data class Participant(
        val id: String,
        val name: String,
        val avatarUrl: String?,
        val isCoach: Boolean,
        val isCurrentUser: Boolean
    )

    /**
     * Sealed, so a when over Content must cover all six kinds to be exhaustive without an else.
     */
    sealed class Content {
        data class Text(val text: String) : Content()
        data class Image(val url: String, val thumbnailUrl: String) : Content()
        data class Video(val url: String) : Content()
        data class Audio(val url: String, val duration: Int) : Content()
        data class GIF(val url: String) : Content()
        data class Attachment(val name: String, val url: String) : Content()
    }
}

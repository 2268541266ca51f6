/*
 * Describes a message to send, with one subclass per media kind, each carrying the conversation
 * target and the list shown before sending.
 */
package com.norbevia.app.domain.structure.request

import com.norbevia.app.domain.structure.model.MessageList

sealed class AddMessageRequest {
    /**
     * The same target type that is used when loading a message list.
     */
    abstract val request: GetMessageListRequest
    abstract val lastList: MessageList

    data class Text(
        override val request: GetMessageListRequest,
        override val lastList: MessageList,
        val content: String
    ) : AddMessageRequest()

    /**
     * Image and video payloads travel as base64 text rather than as file paths.
     */
    data class Image(
        override val request: GetMessageListRequest,
        override val lastList: MessageList,
        val base64: String
    ) : AddMessageRequest()

    data class Video(
        override val request: GetMessageListRequest,
        override val lastList: MessageList,
        val base64: String
    ) : AddMessageRequest()

    /**
     * Audio is the only kind that also carries a duration.
     */
    data class Audio(
        override val request: GetMessageListRequest,
        override val lastList: MessageList,
        val base64: String,
        val duration: Int
    ) : AddMessageRequest()

    data class GIF(
        override val request: GetMessageListRequest,
        override val lastList: MessageList,
        val content: String
    ) : AddMessageRequest()
}

/*
 * Posts a new chat message and emits it as domain message items. createUrl picks the thread, and
 * createRequest fills only the body fields that belong to the message kind. The server's reply is
 * read as a single MessageDTO and converted by MessageListItemMapper. That mapper is given the
 * participants of the list the caller already holds, so the new item can be matched to its sender.
 */
package com.norbevia.app.data.operation.message

import com.norbevia.app.data.api.dto.model.MessageListDTO
import com.norbevia.app.data.api.dto.request.AddMessageRequestDTO
import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.data.api.mapper.MessageListItemMapper
import com.norbevia.app.domain.architecture.misc.map
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.MessageList
import com.norbevia.app.domain.structure.request.AddMessageRequest
import com.norbevia.app.domain.structure.request.GetMessageListRequest
import io.reactivex.Observable

class AddMessage(
    private val client: HttpClient
) : Operation<AddMessageRequest, List<MessageList.Item>> {
    override operator fun invoke(input: AddMessageRequest): Observable<List<MessageList.Item>> = client
        .postObject(
            path = createUrl(input.request),
            body = createRequest(input)
        )
        .asObject(MessageListDTO.MessageDTO::class)
        .map(MessageListItemMapper(input.lastList.participants))

    /**
     * A Client request always goes to the user's own thread,
     * /api/chat-message-threads/client/messages. A Coach request uses its conversation id, so id
     * "abc" gives /api/chat-message-threads/abc/messages.
     */
    private fun createUrl(input: GetMessageListRequest): String =
        "/api/chat-message-threads/${
            when (input) {
                is GetMessageListRequest.Client -> "client"
                is GetMessageListRequest.Coach -> input.conversationId
            }
        }/messages"

    /**
     * Text goes in bodyText and a GIF goes in url. Image, video and audio send base64 data with a
     * kind tag in extension, and only audio adds a duration. Every other field is left at the
     * DTO's default.
     */
    private fun createRequest(input: AddMessageRequest): AddMessageRequestDTO =
        when (input) {
            is AddMessageRequest.Text -> AddMessageRequestDTO(
                bodyText = input.content
            )

            is AddMessageRequest.Image -> AddMessageRequestDTO(
                base64 = input.base64,
                extension = "IMAGE"
            )

            is AddMessageRequest.Video -> AddMessageRequestDTO(
                base64 = input.base64,
                extension = "VIDEO"
            )

            is AddMessageRequest.Audio -> AddMessageRequestDTO(
                base64 = input.base64,
                extension = "AUDIO",
                duration = input.duration
            )

            is AddMessageRequest.GIF -> AddMessageRequestDTO(
                url = input.content
            )
        }
}

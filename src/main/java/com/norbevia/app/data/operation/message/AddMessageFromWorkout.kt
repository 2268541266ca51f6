/*
 * Posts a text message to the user's own chat thread on a fixed path. It still reads the reply as
 * a MessageDTO, but then drops it and emits Unit, so callers learn only that the send finished.
 */
package com.norbevia.app.data.operation.message

import com.norbevia.app.data.api.dto.model.MessageListDTO
import com.norbevia.app.data.api.dto.request.AddMessageRequestDTO
import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.request.AddMessageRequestFromWorkout
import io.reactivex.Observable

class AddMessageFromWorkout(
    private val client: HttpClient
) : Operation<AddMessageRequestFromWorkout, Unit> {
    override operator fun invoke(input: AddMessageRequestFromWorkout): Observable<Unit> = client
        .postObject(
            path = "/api/chat-message-threads/client/messages",
            body = createRequest(input = input)
        )
        .asObject(MessageListDTO.MessageDTO::class)
        .map { }

    /**
     * This when has no else branch, so it compiles only while Text is the sole subtype it must
     * cover. Any new request kind needs its own branch here.
     */
    private fun createRequest(
        input: AddMessageRequestFromWorkout
    ): AddMessageRequestDTO =
        when (input) {
            is AddMessageRequestFromWorkout.Text -> AddMessageRequestDTO(
                bodyText = input.content
            )
        }
}

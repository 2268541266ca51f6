/*
 * Picks which message list to load: a coach conversation by id, or the client's.
 */
package com.norbevia.app.domain.structure.request

sealed class GetMessageListRequest {
    data class Coach(val conversationId: String) : GetMessageListRequest()
    object Client : GetMessageListRequest()
}

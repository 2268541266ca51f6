/*
 * Loads a page of a thread and wraps it as a Page that carries the page number asked for and the
 * server's isLast flag. Each message becomes zero, one or two items.
 */
package com.norbevia.app.data.operation.message

import com.norbevia.app.data.api.dto.model.MessageListDTO
import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.data.api.mapper.MessageListItemMapper
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.MessageList
import com.norbevia.app.domain.structure.model.Page
import com.norbevia.app.domain.structure.request.GetMessageListRequest
import com.norbevia.app.domain.structure.request.GetPageRequest
import io.reactivex.Observable

/**
 * Reads one page of a thread (page 0 holds the newest messages) from the path that AddMessage
 * posts to; its messages are mapped against the page's participants.
 */
class GetMessagePage(
    private val client: HttpClient
) : Operation<GetPageRequest<GetMessageListRequest>, Page<MessageList>> {
    override operator fun invoke(input: GetPageRequest<GetMessageListRequest>): Observable<Page<MessageList>> {
        // A coach request names its conversation; any other request uses the literal thread id
        // "client".
        val thread = (input.request as? GetMessageListRequest.Coach)?.conversationId ?: "client"
        return client.get("/api/chat-message-threads/$thread/messages?page=${input.pageNumber}&per_page=${input.pageSize}")
            .asObject(MessageListDTO::class)
            .map { page ->
                val participants = page.participants.map {
                    // A sender is own when their side matches the side of the participant flagged
                    // as current user; if no participant is flagged, no message counts as own.
                    MessageList.Participant(it.id, it.name, it.avatarUrl, it.participantType == "COACH", it.isCurrentUser)
                }
                // flatMap keeps message order, and a message's text item comes before its content
                // item.
                val items = page.items.flatMap(MessageListItemMapper(participants))
                Page(MessageList(items, participants), input.pageNumber, page.isLast)
            }
    }
}

/*
 * Rx Function that pairs each fetched page with the page list captured when its request was made,
 * so the presenter can append to it.
 */
package com.norbevia.app.domain.presentation.message

import com.norbevia.app.domain.structure.model.MessageList
import com.norbevia.app.domain.structure.model.Page
import io.reactivex.functions.Function

internal class PageWithPages(private val pages: List<Page<MessageList>>) : Function<Page<MessageList>, Pair<Page<MessageList>, List<Page<MessageList>>>> {
    override fun apply(page: Page<MessageList>): Pair<Page<MessageList>, List<Page<MessageList>>> {
        return page to pages
    }
}

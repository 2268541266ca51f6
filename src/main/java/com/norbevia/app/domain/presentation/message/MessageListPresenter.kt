/*
 * Drives a chat thread screen: it turns the view's triggers into paged message loads, message
 * sends, attachment opening and GIF picker loads, and sends display rows back to the view. Loaded
 * pages live in pagesFromTrigger. Fetched pages, sent messages and socket pushes all write into
 * it, and every send path reads its last page from it. A socket subscription on the thread's
 * channel merges incoming messages into the first page and pushes the result through both page
 * subjects, so the socket path also scrolls the view. GIF results build up in savedGifItems and
 * are laid out in rows of three by aspect ratio.
 */
package com.norbevia.app.domain.presentation.message

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.handleWith
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.extension.threadWith
import com.norbevia.app.domain.logic.opener.AttachmentOpener
import com.norbevia.app.domain.presentation.socket.SocketPresenter
import com.norbevia.app.domain.structure.model.Attachment
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.Gif
import com.norbevia.app.domain.structure.model.GifInfo
import com.norbevia.app.domain.structure.model.GifsList
import com.norbevia.app.domain.structure.model.MessageList
import com.norbevia.app.domain.structure.model.Page
import com.norbevia.app.domain.structure.model.TimeZones
import com.norbevia.app.domain.structure.request.AddMessageRequest
import com.norbevia.app.domain.structure.request.GetGifsListRequest
import com.norbevia.app.domain.structure.request.GetMessageListRequest
import com.norbevia.app.domain.structure.request.GetPageRequest
import com.vinted.actioncable.client.kotlin.Channel
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

class MessageListPresenter(
    private val attachmentOpener: AttachmentOpener,
    private val getMessageListOperation: Operation<GetPageRequest<GetMessageListRequest>, Page<MessageList>>,
    private val addMessageOperation: Operation<AddMessageRequest, List<MessageList.Item>>,
    private val getGifsListOperation: Operation<GetGifsListRequest, GifsList>
) : Presenter<MessageListView>() {
    companion object {
        /**
         * Messages per page: a new load asks for page 0 with this size, and load-more asks for the
         * highest loaded page number plus one.
         */
        const val PAGE_SIZE = 16
    }

    /**
     * Every subject is created here, so each view subscription gets its own pages and GIF state.
     */
    override fun onSubscribed(view: MessageListView) {
        // Both subjects hold the loaded pages in page-number order. pagesFromSocket is only fed
        // after a socket message is merged, so only its subscriber scrolls to the bottom.
        val pagesFromTrigger = BehaviorSubject.createDefault(emptyList<Page<MessageList>>())
        val pagesFromSocket = BehaviorSubject.createDefault(emptyList<Page<MessageList>>())
        val addMessageRequest = BehaviorSubject.create<AddMessageRequest>()
        val getPageRequest = BehaviorSubject.create<GetPageRequest<GetMessageListRequest>>()
        val request = view.request

        // Holds the last GIF response; its searchQuery and nextPosition decide whether the next
        // GIF load continues that feed or starts over.
        val savedGifData = BehaviorSubject.createDefault(GifsList(listOf(), ""))
        val savedGifItems = BehaviorSubject.createDefault(arrayListOf<Gif>())
        savedGifItems.map { items ->
                val itemsForDisplaying = items.toMutableList()
                // A GifHeader goes first unless the list already starts with one, so even an empty
                // result shows a header row.
                if(items.isEmpty() || items[0] !is Gif.GifHeader) {
                    itemsForDisplaying.add(0, Gif.GifHeader())
                }
                itemsForDisplaying
            }
            .subscribe { view.displayGifItems(it) }.disposedBy(view)

        // Flattens all pages, keeps the first item seen for each id and sorts by date, so
        // overlapping pages or a socket message that was also fetched appear once, in time order.
        // distinctUntilChanged skips emissions whose rows are equal to the previous ones.
        val itemsFromTrigger = pagesFromTrigger
            .map { pages ->
                pages.map { page -> page.content.items }
                    .flatten()
                    .distinctBy { it.id }
                    .sortedBy { it.date }
            }
            .map { listToItems(it, view.timezone) }
            .distinctUntilChanged()
        // Same mapping as itemsFromTrigger, fed only by socket updates.
        val itemsFromSocket = pagesFromSocket
            .map { pages ->
                pages.map { page -> page.content.items }
                    .flatten()
                    .distinctBy { it.id }
                    .sortedBy { it.date }
            }
            .map { listToItems(it, view.timezone) }
            .distinctUntilChanged()
        itemsFromTrigger
            .threadWith(view)
            .subscribe { view.displayItems(it) }
            .disposedBy(view)

        // Socket updates scroll to the bottom before the rows are displayed.
        itemsFromSocket
            .threadWith(view)
            .doOnNext { view.scrollToBottom(true) }
            .subscribe { view.displayItems(it) }
            .disposedBy(view)

        // Each send request runs the add operation, and an error clears the loading flag before
        // handleWith receives it. The returned items are appended to the first page by
        // addMessages, and the new list goes back into pagesFromTrigger, which redraws the rows.
        addMessageRequest.flatMap {
            addMessageOperation(it).runWith(view, true, addLoadDelay = true)
                .doOnError { view.loading = false }
                .handleWith(view)
        }
            .withLatestFrom(pagesFromTrigger, ::addMessages)
            .doOnNext {
                // Clears the flag that the media send paths raised.
                view.loading = false
                view.scrollToBottom(true)
            }
            .subscribe(pagesFromTrigger)


        // Each page request is paired with the pages loaded so far, and firstLoad is true only
        // when none are loaded yet. PageWithPages carries that snapshot next to the fetched page
        // so the next step can append to it.
        getPageRequest
            .withLatestFrom(pagesFromTrigger) { pageRequest, pages ->
                getMessageListOperation(pageRequest)
                    .runWith(view, true, firstLoad = pages.isEmpty(), addLoadDelay = true)
                    .map(PageWithPages(pages))
                    .handleWith(view)
            }
            .flatMap { it }
            .map { pageWithPages ->
                val (page, pages) = pageWithPages
                // The title takes the first participant who is not a coach; if there is none, the
                // name is left as it was.
                val participant = page.content.participants.firstOrNull { !it.isCoach }
                if (participant != null) {
                    view.setName(participant.name)
                }
                // Pages are appended rather than replaced by number, and any overlapping items are
                // collapsed later by distinctBy on id.
                pages.toMutableList()
                    .apply { add(page) }
                    .sortedBy { it.pageNumber }
            }
            .doOnNext {
                // With one or two pages loaded, as after the first load, the list scrolls to the
                // bottom; from the third page on, this call is skipped.
                if (it.size <= 2) {
                    view.scrollToBottom(true)
                }
            }
            .subscribe(pagesFromTrigger)

        view.loadNewTrigger
            .map {
                GetPageRequest(view.request, 0, PAGE_SIZE)
            }
            .subscribe(getPageRequest)

        // Runs only when some page is loaded and the highest-numbered one is not isLast. For
        // example, with pages 0 and 1 loaded and page 1 not last, it requests page 2.
        view.loadMoreTrigger
            .withLatestFrom(pagesFromTrigger) { _, pages -> pages }
            .filter { it.isNotEmpty() && !it.last().isLast }
            .map {
                GetPageRequest(view.request, it.last().pageNumber + 1, PAGE_SIZE)
            }
            .subscribe(getPageRequest)

        // Only own and other message rows respond to clicks; headers and footers map to empty.
        // Attachments open with their name, images and videos with an empty name, and other
        // content such as text is ignored.
        view.itemClickTrigger
            .flatMap { item ->
                when (item) {
                    is MessageListView.Item.OwnMessage -> Observable.just(item.content)
                    is MessageListView.Item.OtherMessage -> Observable.just(item.content)
                    else -> Observable.empty()
                }
            }
            .flatMap { content ->
                when (content) {
                    is MessageList.Content.Attachment -> Observable.just(content.name to content.url)
                    is MessageList.Content.Image -> Observable.just("" to content.url)
                    is MessageList.Content.Video -> Observable.just("" to content.url)
                    else -> Observable.empty<Pair<String, String>>()
                }
            }
            .map { (name, url) -> Attachment(name, url) }
            .subscribe(attachmentOpener::open)
            .disposedBy(view)

        // Send stays enabled only while the typed text has a non-whitespace character.
        view.messageInputTrigger
            .map { it.isNotBlank() }
            .subscribe { view.setSendEnabled(it) }
            .disposedBy(view)

        // withLatestFrom drops a send until text has been typed and a non-empty page list exists,
        // so sends before the first page loads are lost. The request targets the content of the
        // highest-numbered page.
        view.messageSendTrigger
            .withLatestFrom(view.messageInputTrigger) { _, message -> message }
            .withLatestFrom(pagesFromTrigger.filter { it.isNotEmpty() })
            .map {newMsgWithPages ->
                val (newMessage, pages) = newMsgWithPages

                // The input is emptied as soon as the send is accepted, before the server answers.
                view.setMessage("")

                AddMessageRequest.Text(view.request, pages.last().content, newMessage)
            }
            .subscribe(addMessageRequest)


        view.photoSendTrigger
            .withLatestFrom(pagesFromTrigger.filter { it.isNotEmpty() })
            .map { newImageWithPages ->
                val (newImage, pages) = newImageWithPages

                // Unlike the text path, the media paths raise the loading flag themselves; the add
                // stream lowers it on success or error.
                view.loading = true
                AddMessageRequest.Image(view.request, pages.last().content, newImage)
            }
            .subscribe(addMessageRequest)

        view.videoSendTrigger
            .withLatestFrom(pagesFromTrigger.filter { it.isNotEmpty() })
            .map { newVideoWithPages ->
                val (newVideo, pages) = newVideoWithPages

                view.loading = true
                AddMessageRequest.Video(view.request, pages.last().content, newVideo)
            }
            .subscribe(addMessageRequest)

        view.audioSendTrigger
            .withLatestFrom(pagesFromTrigger.filter { it.isNotEmpty() })
            .map { audioWithPages ->
                val (audio, pages) = audioWithPages

                view.loading = true
                // Audio carries its duration next to the recording.
                AddMessageRequest.Audio(
                    view.request,
                    pages.last().content,
                    audio.audio,
                    audio.duration
                )
            }
            .subscribe(addMessageRequest)

        view.gifSendTrigger
            .withLatestFrom(pagesFromTrigger.filter { it.isNotEmpty() })
            .map { newGifWithPages ->
                val (newGif, pages) = newGifWithPages

                view.loading = true
                AddMessageRequest.GIF(view.request, pages.last().content, newGif.url)
            }
            .subscribe(addMessageRequest)

        // Client threads use a fixed id and coach threads use the conversation id. The same value
        // decides badge updates and each socket item's isOwn in messageToItem.
        val threadId = when (request) {
            is GetMessageListRequest.Client -> "CLIENT"
            is GetMessageListRequest.Coach -> request.conversationId
        }

        val channel = Channel(
            "MessageThreadChannel",
            mapOf("id" to threadId)
        )

        // The consumer belongs to SocketPresenter, so this handler must be removed when the view
        // ends.
        val subscription = SocketPresenter.consumer.subscriptions.create(channel)
        // The payload is read as a map, and only the "new_message" action changes the pages.
        subscription.onReceived = onReceived@{ any ->
            val data = any as Map<String, Any?>
            val action = data["action"] as String
            var message: MessageList.Item? = null
            if (action == "new_message") {
                val messageData = data["message"] as Map<String, Any?>
                message = messageToItem(messageData, threadId)

                // A socket message is kept only if at least one page is loaded, and it goes into
                // the first page. The same list is emitted to pagesFromSocket first and then to
                // pagesFromTrigger, so later sends and page loads build on it.
                pagesFromTrigger.value?.toMutableList()?.let {
                    if (it.size > 0) {
                        val page = it[0]
                        it[0] = page.copy(
                            content = page.content.copy(
                                items = page.content.items.toMutableList().apply {
                                    add(message)
                                }.toList().distinct()
                            )
                        )
                        pagesFromSocket.onNext(it)
                        pagesFromTrigger.onNext(it)
                    }
                }
            }
            // The badge updates only in client threads and only for messages the user did not
            // send; other actions leave message null. A count of 3.0 is shown as "3".
            if (threadId == "CLIENT" && message != null) {
                if (!message.isOwn) {
                    val badgeCount = data["badgetCount"] as Double
                    view.broadCastClientbadge(badgeCount.toInt().toString())
                }
            }
        }
        // The subscription ends with the view's, so a closed screen's handler gets no more messages.
        Disposables.fromAction { SocketPresenter.consumer.subscriptions.remove(subscription) }.disposedBy(view)

        // Each GIF load pairs the trigger with the saved response and the current query.
        view.loadGifsTrigger
            .withLatestFrom(savedGifData, view.gifSearchQuerySubject, ::Triple)
            .flatMap {
                val currentQuery = it.third
                // A query other than the saved page's (a new search, or trending after a search)
                // starts from the beginning with an empty cursor. The same query carries on.
                val nextPosition = if (currentQuery != it.second.searchQuery) "" else it.second.nextPosition
                getGifsListOperation(GetGifsListRequest(it.third, 0, nextPosition))
                    .runWith(view, true, firstLoad = false, addLoadDelay = true)
                    .handleWith(view)
                    .map {
                        // The response is saved before rows are built, so the next load continues
                        // from its cursor.
                        savedGifData.onNext(it)
                        it
                    }
                    .map { response ->
                        response to it.second
                    }
            }
            .withLatestFrom(savedGifItems) { loadRequestResponse, items ->
                val (response, request) = loadRequestResponse
                val resultItems = arrayListOf<Gif>()
                // Earlier rows are kept only when the new response continues the saved feed: both
                // trending, or both a search for the same query. Otherwise the picker starts over
                // with the new rows.
                if ((request.type == GifInfo.QueryType.TRENDING && response.type == GifInfo.QueryType.TRENDING)
                    || (request.type == GifInfo.QueryType.SEARCH && response.type == GifInfo.QueryType.SEARCH && request.searchQuery == response.searchQuery)) {
                    resultItems.addAll(items)
                }
                // New GIFs are laid out separately and appended after the existing rows.
                resultItems.addAll(sortGifItemsForDisplaying(response.items))
                resultItems
            }
        .subscribe(savedGifItems)
    }

    /**
     * Разбивает гифки на ряды по три: в каждый ряд идут первые две гифки и та,
     * с которой сумма соотношений сторон ряда ближе всего к 3.
     * Оставшиеся гифки (не больше трёх) образуют последний ряд.
     */
    private fun sortGifItemsForDisplaying(items: List<GifInfo>): List<Gif> {
        val displayingGifItems = arrayListOf<Gif>()
        val gifsToSort = items.toMutableList()
        // For example, 7 GIFs give two rows of three and then a row of one, and 4 GIFs give one
        // row of three and a row of one.
        while (gifsToSort.size > 3) {
            val bestItemsForRow = getThreeBestItemsForRow(gifsToSort)
            displayingGifItems.add(bestItemsForRow)
            bestItemsForRow.gifsInfo.forEach { bestGif ->
                gifsToSort.remove(bestGif)
            }
        }
        // The remainder holds one to three GIFs and forms one shorter row.
        if (gifsToSort.isNotEmpty()) {
            val lastRowGifs = arrayListOf<GifInfo>()
            gifsToSort.forEach { lastRowGif ->
                lastRowGifs.add(lastRowGif)
            }
            displayingGifItems.add(Gif.GifItem(lastRowGifs))
        }
        return displayingGifItems
    }

    /**
     * Needs at least three items, since it always takes items 0 and 1 and searches from index 2.
     * Ratios are width over height. With ratios 1.0, 0.8, 1.5 and 1.1, index 2 gives a sum of 3.3
     * (off by 0.3) and index 3 gives 2.9 (off by 0.1), so index 3 is chosen.
     */
    private fun getThreeBestItemsForRow(items: List<GifInfo>): Gif.GifItem {
        var currentClosestThirdItem = 0
        var currentClosestThirdItemDiff = 100f
        val itemsSize = items.size
        val itemsRatio = Array(itemsSize) {
            0f
        }
        items.forEachIndexed { index, gif ->
            itemsRatio[index] = gif.width.toFloat() / gif.height.toFloat()
        }
        for (i in 2 until itemsSize) {
            val diff = 3 - (itemsRatio[0] + itemsRatio[1] + itemsRatio[i])
            // The strict comparison keeps the earlier index when two candidates are equally close.
            if (abs(diff) < currentClosestThirdItemDiff) {
                currentClosestThirdItem = i
                currentClosestThirdItemDiff = abs(diff)
            }
        }
        return Gif.GifItem(listOf(items[0], items[1], items[currentClosestThirdItem]))
    }

    /**
     * Each message becomes up to three rows: a date Header when its day differs from the previous
     * message's, its bubble, and for others' messages a Footer when the next message has another
     * name or day. For others A, A, B on one day: first A has no avatar; second A has an avatar
     * and footer; B has both. Days are compared in the view's timezone.
     */
    private fun listToItems(list: List<MessageList.Item>, timezone: TimeZone): List<MessageListView.Item> {
        return list.flatMapIndexed { i, item ->
            val previousItem = list.getOrNull(i - 1)
            val nextItem = list.getOrNull(i + 1)
            val calendarDay = CalendarDay(item.date, timezone)

            val headerItem = MessageListView.Item.Header(calendarDay)
            val ownMessageItem = MessageListView.Item.OwnMessage(item.id, item.content)
            val otherMessageItem = MessageListView.Item.OtherMessage(item.id, item.content,
                if (nextItem?.name == item.name && CalendarDay(nextItem.date, timezone) == calendarDay) null else item.avatarUrl)
            val footerItem = MessageListView.Item.Footer(item.name, item.date, item.isCoach)

            mutableListOf<MessageListView.Item>()
                .apply {
                    if (previousItem == null || CalendarDay(previousItem.date, timezone) != calendarDay) {
                        add(headerItem)
                    }
                    if (item.isOwn) {
                        add(ownMessageItem)
                    } else {
                        add(otherMessageItem)
                        if (nextItem?.name != item.name || CalendarDay(nextItem.date, timezone) != calendarDay) {
                            add(footerItem)
                        }
                    }
                }
        }
    }

    /**
     * Appends the sent items to the first page without sorting; itemsFromTrigger sorts them and
     * removes repeats. pages[0] must exist, which the send paths ensure by filtering out empty
     * lists.
     */
    private fun addMessages(messages: List<MessageList.Item>, pages: List<Page<MessageList>>): List<Page<MessageList>> {
        return pages.toMutableList()
            .apply {
                this[0] = pages[0].run {
                    copy(
                        content = content.run {
                            copy(items = content.items.toMutableList().apply { addAll(messages) })
                        }
                    )
                }
            }
    }

    /**
     * The id is the integer form of the numeric id plus "-", with "content" added for image,
     * video, audio and GIF messages. For example, 42.0 with an image gives "42-content", and as
     * text gives "42-". created_at is cut to its first 23 characters and parsed as UTC.
     */
    private fun messageToItem(message: Map<String, Any?>, threadId: String): MessageList.Item {
        val idBuilder = StringBuilder().append((message["id"] as Double).toInt().toString()).append("-")
        val name = "${message["first_name"] as String} ${message["last_name"] as String}"
        val url = message["avatar_url"] as String
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
        format.timeZone = TimeZones.UTC
        val date = format.parse((message["created_at"] as String).substring(0, 23).plus("Z"))
        var content: MessageList.Content
        if (message["has_image"] as Boolean) {
            content = MessageList.Content.Image(
                message["image_url"]as String,
                message["image_url"] as String
            )
            idBuilder.append("content")
        } else if (message["has_video"] as Boolean) {
            content = MessageList.Content.Video(
                message["image_url"]as String
            )
            idBuilder.append("content")
        } else if (message["has_audio"] as Boolean) {
            content = MessageList.Content.Audio(
                message["image_url"]as String,
                (message["duration"] as Double).toInt()
            )
            idBuilder.append("content")
        } else if ((message["gif_url"] as String?).isNullOrBlank().not()) {
            content = MessageList.Content.GIF(message["gif_url"] as String)
            idBuilder.append("content")
        } else {
            content = MessageList.Content.Text(message["mobile_body"] as String)
        }
        // In a client thread, own means not from a coach; in a coach thread, own means from a
        // coach.
        val isCoach = message["participant_type"] == "COACH"
        return MessageList.Item(
            idBuilder.toString(),
            name,
            date,
            url,
            content,
            isCoach,
            if (threadId == "CLIENT") !isCoach else isCoach
        )
    }
}

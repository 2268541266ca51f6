package com.norbevia.app.domain.presentation.message

import com.norbevia.app.domain.architecture.mvp.BaseView
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.Gif
import com.norbevia.app.domain.structure.model.GifInfo
import com.norbevia.app.domain.structure.model.MessageList
import com.norbevia.app.domain.structure.request.GetMessageListRequest
import io.reactivex.Observable
import java.util.Date
import java.util.TimeZone

interface MessageListView : BaseView {
    val request: GetMessageListRequest
    val timezone: TimeZone

    val itemClickTrigger: Observable<Item>
    val loadMoreTrigger: Observable<Unit>
    val loadNewTrigger: Observable<Unit>
    val photoSendTrigger: Observable<String>
    val videoSendTrigger: Observable<String>
    val audioSendTrigger: Observable<AudioContent>
    val gifSendTrigger: Observable<GifInfo>
    val loadGifsTrigger: Observable<Unit>
    val gifSearchQuerySubject: Observable<String>
    val gifCountSubject: Observable<Int>
    val messageInputTrigger: Observable<String>
    val messageSendTrigger: Observable<Unit>

    fun displayItems(items: List<Item>)
    fun displayGifItems(items: List<Gif>)
    fun scrollToBottom(smooth: Boolean)
    fun setName(name: String)
    fun setSendEnabled(enabled: Boolean)
    fun setMessage(text: String)
    fun broadCastClientbadge(badge: String)

    /**
     * A row of the thread: a day header, a message of either side, or the footer closing a run of
     * the other side's messages. avatarUrl is set on the last message of such a run only.
     */
    sealed class Item {
        data class Header(val day: CalendarDay) : Item()
        data class OwnMessage(val id: String, val content: MessageList.Content) : Item()
        data class OtherMessage(val id: String, val content: MessageList.Content, val avatarUrl: String?) : Item()
        data class Footer(val name: String, val date: Date, val isCoach: Boolean) : Item()
    }
}

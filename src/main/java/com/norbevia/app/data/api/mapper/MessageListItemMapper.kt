package com.norbevia.app.data.api.mapper

import com.norbevia.app.data.api.dto.model.MessageListDTO
import com.norbevia.app.domain.architecture.misc.Mapper
import com.norbevia.app.domain.structure.model.MessageList
import com.norbevia.app.domain.structure.model.TimeZones
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Maps one message to its items as MessageListPresenter maps a socket message: the text gets the
 * id "<id>-", and an image, video, audio, GIF or attachment the id "<id>-content". A message is
 * own when its sender is on the current user's side (coach or client) of the thread.
 */
class MessageListItemMapper(
    private val participants: List<MessageList.Participant>
) : Mapper<MessageListDTO.MessageDTO, List<MessageList.Item>> {

    override fun MessageListDTO.MessageDTO.map(): List<MessageList.Item> {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
        format.timeZone = TimeZones.UTC
        val date = format.parse(createdAt.substring(0, 23))!!
        val isCoach = participantType == "COACH"
        val ownIsCoach = participants.firstOrNull { it.isCurrentUser }?.isCoach
        val content = when {
            hasImage -> MessageList.Content.Image(imageUrl!!, imageUrl)
            hasVideo -> MessageList.Content.Video(imageUrl!!)
            hasAudio -> MessageList.Content.Audio(imageUrl!!, (duration ?: 0.0).toInt())
            !gifUrl.isNullOrBlank() -> MessageList.Content.GIF(gifUrl)
            attachmentUrl != null -> MessageList.Content.Attachment(attachmentName.orEmpty(), attachmentUrl)
            else -> null
        }
        fun item(suffix: String, content: MessageList.Content) = MessageList.Item(
            "$id-$suffix", "$firstName $lastName", date, avatarUrl, content, isCoach, isCoach == ownIsCoach
        )
        return listOfNotNull(
            mobileBody?.takeIf { content == null || it.isNotBlank() }?.let { item("", MessageList.Content.Text(it)) },
            content?.let { item("content", it) }
        )
    }
}

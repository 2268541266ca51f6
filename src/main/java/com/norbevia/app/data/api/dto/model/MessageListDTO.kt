/*
 * Gson shape of one page of a thread: the messages plus the people taking part, with snake_case
 * keys mapped field by field. GetMessagePage turns the participants into domain participants
 * first, then maps each message against them.
 */
package com.norbevia.app.data.api.dto.model

import com.google.gson.annotations.SerializedName

/**
 * A page of a thread as the API sends it; a message has the fields that the socket sends too.
 * isLast: no older page follows.
 */
data class MessageListDTO(
    val items: List<MessageDTO>,
    val participants: List<ParticipantDTO>,
    @SerializedName("is_last") val isLast: Boolean
) {
    /**
     * createdAt must start with a 23-character timestamp with milliseconds, since
     * MessageListItemMapper cuts it there and parses it in UTC; imageUrl carries the media URL for
     * image, video and audio alike.
     */
    data class MessageDTO(
        val id: Int,
        @SerializedName("first_name") val firstName: String,
        @SerializedName("last_name") val lastName: String,
        @SerializedName("avatar_url") val avatarUrl: String?,
        @SerializedName("created_at") val createdAt: String,
        @SerializedName("participant_type") val participantType: String,
        @SerializedName("mobile_body") val mobileBody: String?,
        @SerializedName("has_image") val hasImage: Boolean,
        @SerializedName("has_video") val hasVideo: Boolean,
        @SerializedName("has_audio") val hasAudio: Boolean,
        @SerializedName("image_url") val imageUrl: String?,
        val duration: Double?,
        @SerializedName("gif_url") val gifUrl: String?,
        @SerializedName("attachment_name") val attachmentName: String?,
        @SerializedName("attachment_url") val attachmentUrl: String?
    )

    /**
     * participantType "COACH" marks the coach side; isCurrentUser marks the viewer.
     */
    data class ParticipantDTO(
        val id: String,
        val name: String,
        @SerializedName("avatar_url") val avatarUrl: String?,
        @SerializedName("participant_type") val participantType: String,
        @SerializedName("is_current_user") val isCurrentUser: Boolean
    )
}

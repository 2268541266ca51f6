package com.norbevia.app.domain.structure.request

/** A new post (postId null) or the edit of post postId. */
data class AddPostRequest(
    val postId: Int?,
    val userId: Int,
    val postContentId: Int? = null,
    val communityId: Int,
    val postContent: String,
    val postResourceUrl: List<String>?,
    val isPinned: Boolean = false,
    val pinnedBy: Int? = null,
    val mentionedUserIds: List<Int>,
    val mentionsCommunity: Boolean,
    val mentionedCoachIds: List<Int>
)

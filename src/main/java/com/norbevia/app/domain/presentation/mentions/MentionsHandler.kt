package com.norbevia.app.domain.presentation.mentions

import com.norbevia.app.domain.structure.model.CommunityUser
import io.reactivex.subjects.BehaviorSubject

/**
 * Marks each "@Name" of a picked member as "@[Name](id)" and reads the marks back, split by the
 * coaches' ids. "@community" mentions the whole community.
 */
class MentionsHandler {
    fun processMentions(mentions: BehaviorSubject<List<CommunityUser>>, text: String): String =
        // Longer names first: "@Ana" is not marked inside "@Ana Lopez".
        mentions.value.orEmpty().sortedByDescending { it.name.length }
            .fold(text) { marked, user -> marked.replace("@${user.name}", "@[${user.name}](${user.id})") }

    fun extractMentionIds(text: String, coachIds: List<Int>?): List<Int> = ids(text).filterNot { it in coachIds.orEmpty() }

    fun extractCoachMentionIds(text: String, coachIds: List<Int>?): List<Int> = ids(text).filter { it in coachIds.orEmpty() }

    fun hasCommunityMention(text: String): Boolean = Regex("(^|\\s)$COMMUNITY\\b").containsMatchIn(text)

    private fun ids(text: String) = Regex("@\\[[^\\]]*]\\((\\d+)\\)").findAll(text).map { it.groupValues[1].toInt() }.distinct().toList()

    companion object { const val COMMUNITY = "@community" }
}

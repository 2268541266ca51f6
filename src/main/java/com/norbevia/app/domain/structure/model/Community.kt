/*
 * Community data: a community by id, its posts with their attached resources and pin state, and
 * the users who can be found in it.
 */
package com.norbevia.app.domain.structure.model

data class Community(val id: Int)

data class Post(
    val id: Int,
    val userId: Int,
    val communityId: Int,
    val description: String,
    val resources: List<PostResource>?,
    val isPinned: Boolean,
    val pinnedBy: Int?
)

data class CommunityUser(val id: Int, val name: String, val isInCommunity: Boolean, val isCoach: Boolean)

data class CommunityUsersList(val items: List<CommunityUser>)

/*
 * Asks for the users of one community, which is named by its numeric id.
 */
package com.norbevia.app.domain.structure.request

data class GetCommunityUsersRequest(val communityId: Int)

/*
 * Asks to share a member's streak, with the client named by a string id.
 */
package com.norbevia.app.domain.structure.request

data class ShareMemberStreakRequest(val clientId: String)

/*
 * Asks for a user's streaks by userID; ProgressActivity builds it from its progress request's id.
 */
package com.norbevia.app.domain.structure.request

data class GetStreaksRequest(val userID: String)

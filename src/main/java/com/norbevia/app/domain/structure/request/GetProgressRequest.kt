/*
 * Asks for the progress of the user named by userID; ProgressActivity falls back to the stored
 * user id.
 */
package com.norbevia.app.domain.structure.request

data class GetProgressRequest(val userID: String)

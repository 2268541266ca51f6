/*
 * Pairs a performance title with the userID of the user it belongs to.
 */
package com.norbevia.app.domain.structure.request

data class GetPerformanceRequest(val title: String, val userID: String)

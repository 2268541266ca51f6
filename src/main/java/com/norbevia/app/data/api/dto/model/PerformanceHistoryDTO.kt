/*
 * One dated performance entry; any measure the server omits stays null.
 */
package com.norbevia.app.data.api.dto.model

data class PerformanceHistoryDTO(
    val date: String,
    val weight: Double?,
    val reps: Int?,
    val sets: Int?
)

package com.norbevia.app.domain.structure.request

/**
 * startDate and endDate are ISO instants in UTC.
 */
data class GetNutritionSummariesRequest(val clientId: Int, val startDate: String, val endDate: String)

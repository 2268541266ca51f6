package com.norbevia.app.domain.structure.model

import com.google.gson.annotations.SerializedName

/**
 * A summary of what a client ate; foodLog is null when no log was synced.
 */
data class NutritionInfo(
    val calories: Int?,
    val protein: Int?,
    val carbs: Int?,
    val fat: Int?,
    @SerializedName("food_log") val foodLog: List<FoodLog>?
) {
    data class FoodLog(val name: String, val amount: String)
}

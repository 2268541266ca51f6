package com.norbevia.app.domain.presentation.nutrition

/**
 * The food log's rows: a FoodLogHeader, then NutritionInfo.FoodLog entries.
 */
data class FoodLogList(val items: List<Any>)

data class FoodLogHeader(val name: String, val info: String)

/*
 * Target calories, protein, carbs and fat; any of them may be null.
 */
package com.norbevia.app.domain.structure.model

data class NutritionTarget(val calories: Int?, val protein: Int?, val carbs: Int?, val fat: Int?)

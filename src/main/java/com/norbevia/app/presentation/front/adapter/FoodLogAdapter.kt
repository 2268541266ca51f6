/*
 * Binds a mixed list of food-log headers and entries into one row layout with two texts per row;
 * headers are bold.
 */
package com.norbevia.app.presentation.front.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R
import com.norbevia.app.databinding.ItemNutritionFoodLogBinding
import com.norbevia.app.domain.presentation.nutrition.FoodLogHeader
import com.norbevia.app.domain.structure.model.NutritionInfo

/**
 * The food log's rows (item_nutrition_food_log): the header in bold, then a food and its amount.
 */
class FoodLogAdapter : ItemsAdapter<Any, FoodLogAdapter.Holder>() {
    class Holder(val binding: ItemNutritionFoodLogBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_nutrition_food_log, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * A header shows its name and info, a food log its name and amount; any other item gets
         * two empty texts.
         */
        val (name, info) = when (val item = items[position]) {
            is FoodLogHeader -> item.name to item.info
            is NutritionInfo.FoodLog -> item.name to item.amount
            else -> "" to ""
        }
        /**
         * The style is set on every bind because a recycled row may have been bold before.
         */
        val style = if (items[position] is FoodLogHeader) Typeface.BOLD else Typeface.NORMAL
        holder.binding.tvName.text = name
        holder.binding.tvName.setTypeface(null, style)
        holder.binding.tvInfo.text = info
        holder.binding.tvInfo.setTypeface(null, style)
    }
}

package com.norbevia.app.presentation.front.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over the items it was last given.
 */
abstract class ItemsAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var items: List<T> = emptyList()
        private set

    fun setItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}

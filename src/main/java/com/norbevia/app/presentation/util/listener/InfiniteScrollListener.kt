package com.norbevia.app.presentation.util.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore when a scroll brings the last item position within threshold of the end, once
 * for each item count: not again until the list's item count has changed.
 */
class InfiniteScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val threshold: Int,
    private val onLoadMore: () -> Unit
) : RecyclerView.OnScrollListener() {
    private var askedAtCount = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val count = layoutManager.itemCount
        if (dy != 0 && count != askedAtCount && layoutManager.findLastVisibleItemPosition() + threshold >= count) {
            askedAtCount = count
            onLoadMore()
        }
    }
}

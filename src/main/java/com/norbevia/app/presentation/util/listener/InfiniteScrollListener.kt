package com.norbevia.app.presentation.util.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore when a scroll brings the last item position within threshold of the end.
 */
class InfiniteScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val threshold: Int,
    private val onLoadMore: () -> Unit
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy != 0 && layoutManager.findLastVisibleItemPosition() + threshold >= layoutManager.itemCount) onLoadMore()
    }
}

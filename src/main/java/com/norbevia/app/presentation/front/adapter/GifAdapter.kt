/*
 * Shows a search header followed by rows of GIFs, with view type 0 for the header and 1 for a row.
 * Each GIF in a row is sized by its aspect ratio and reports taps through onGifClick.
 */
package com.norbevia.app.presentation.front.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R
import com.norbevia.app.domain.structure.model.Gif
import com.norbevia.app.domain.structure.model.GifInfo

/**
 * The GIF panel: a header row with the search field, then rows of up to three GIFs, each as wide
 * as its aspect ratio asks. Typing searches (onSearch, then onLoad); tapping a GIF picks it.
 */
class GifAdapter(
    private val onGifClick: (GifInfo) -> Unit,
    private val onSearch: (String) -> Unit,
    private val onLoad: () -> Unit
) : ItemsAdapter<Gif, RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int) = if (items[position] is Gif.GifHeader) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 0) EditText(parent.context).apply {
            setHint(R.string.chat_gif_search)
            // Each text change calls onSearch with the text and then onLoad, in that order.
            doAfterTextChanged { onSearch(it.toString()); onLoad() }
        } else LinearLayout(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header is not bound, so its EditText keeps its text.
        val row = holder.itemView as? LinearLayout ?: return
        // Clears the old views, since rows are recycled.
        row.removeAllViews()
        (items[position] as Gif.GifItem).gifsInfo.forEach { gif ->
            row.addView(View(row.context).apply {
                // Each GIF is 160 px tall, and its weight is width over height, so widths follow
                // aspect ratio. For example, a 320x160 GIF and a 160x160 GIF split a row 2:1.
                setBackgroundResource(R.drawable.chat_gif)
                // The URL is kept only as the content description; no image is loaded here.
                contentDescription = gif.url
                setOnClickListener { onGifClick(gif) }
            }, LinearLayout.LayoutParams(0, 160, gif.width.toFloat() / gif.height).apply { setMargins(4, 4, 4, 4) })
        }
    }
}

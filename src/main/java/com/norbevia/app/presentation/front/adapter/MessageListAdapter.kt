/*
 * Binds every row of a message thread into a padded TextView. The item's kind decides alignment,
 * margins, background, text and avatar. Own messages sit at the end with a start margin, the other
 * side's at the start with an end margin, and headers are centered. A tap on any row passes its
 * item to onClick.
 */
package com.norbevia.app.presentation.front.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R
import com.norbevia.app.data.util.extension.toHTML
import com.norbevia.app.domain.presentation.message.MessageListView.Item
import com.norbevia.app.domain.structure.model.MessageList.Content
import java.text.DateFormat

/**
 * The thread's rows: day headers in the middle, own messages at the end side, the other side's at
 * the start side (with the avatar on the last of a run), and footers with name and time.
 */
class MessageListAdapter(
    private val context: Context,
    private val onClick: (Item) -> Unit
) : ItemsAdapter<Item, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(context).apply { setPadding(24, 12, 24, 12) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        with(holder.itemView as TextView) {
            // New layout params are set on every bind, so a recycled row does not keep a margin
            // from its earlier kind.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                if (item is Item.OwnMessage) marginStart = 120 else if (item is Item.OtherMessage) marginEnd = 120
            }
            gravity = when (item) {
                is Item.Header -> Gravity.CENTER_HORIZONTAL
                is Item.OwnMessage -> Gravity.END
                else -> Gravity.START
            }
            text = when (item) {
                is Item.Header -> DateFormat.getDateInstance(DateFormat.LONG).format(item.day.toDate())
                is Item.OwnMessage -> label(item.content)
                is Item.OtherMessage -> label(item.content)
                is Item.Footer -> "${item.name} · ${DateFormat.getTimeInstance(DateFormat.SHORT).format(item.date)}"
            }
            // A value of 0 clears any background left on a recycled row.
            setBackgroundResource(when (item) {
                is Item.OwnMessage -> R.color.chat_own
                is Item.OtherMessage -> R.color.chat_other
                else -> 0
            })
            val avatar = item is Item.OtherMessage && item.avatarUrl != null
            // Shows a fixed avatar drawable at the start, but only for the other side's messages
            // that have an avatar URL.
            setCompoundDrawablesRelativeWithIntrinsicBounds(if (avatar) R.drawable.chat_avatar else 0, 0, 0, 0)
            setOnClickListener { onClick(item) }
        }
    }

    /**
     * Text is converted to HTML and rendered, and media kinds show a label. Audio shows minutes
     * and seconds: 125 s gives 2 and 5.
     */
    private fun label(content: Content): CharSequence = when (content) {
        is Content.Text -> HtmlCompat.fromHtml(content.text.toHTML(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        is Content.Image -> context.getString(R.string.chat_photo)
        is Content.Video -> context.getString(R.string.chat_video)
        is Content.Audio -> context.getString(R.string.chat_audio, content.duration / 60, content.duration % 60)
        is Content.GIF -> context.getString(R.string.chat_gif)
        is Content.Attachment -> content.name
    }
}

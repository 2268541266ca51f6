/*
 * Builds each progress row in code inside one LinearLayout per holder. Binding empties the row and
 * its click, then adds views by item kind: the streak's text and a share button that calls
 * onShare, a header's name at size 18, or an entry's title followed by one coloured text cell per
 * lastWeek day, with the row's click calling onEntryClick. Every holder comes from the same
 * onCreateViewHolder, so a recycled row may have shown any kind, and binding must start by
 * clearing it.
 */
package com.norbevia.app.presentation.front.adapter

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R
import com.norbevia.app.domain.presentation.task.ProgressView
import com.norbevia.app.domain.structure.model.TaskStatus

/**
 * The progress rows, each built in code: the streak with its share button, a month's header, an
 * entry with its last-week strip (one cell a day, coloured by status).
 */
class ProgressAdapter(
    private val onEntryClick: (ProgressView.Item.Entry) -> Unit,
    private val onShare: (ProgressView.Item.Streak) -> Unit
) : ItemsAdapter<ProgressView.Item, RecyclerView.ViewHolder>() {
    /**
     * setPadding takes pixels, so the padding does not scale with screen density.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply { setPadding(32, 16, 32, 16) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as LinearLayout
        val context = row.context
        // Clearing both the children and the click stops a recycled row from keeping an earlier
        // item's views or handler, since only Entry sets a click.
        row.removeAllViews()
        row.setOnClickListener(null)
        fun text(value: String) = TextView(context).apply { text = value; setPadding(8, 8, 8, 8) }.also { row.addView(it) }
        when (val item = items[position]) {
            is ProgressView.Item.Streak -> {
                text(context.getString(R.string.progress_streak, item.value))
                row.addView(Button(context).apply {
                    setText(R.string.progress_share)
                    setOnClickListener { onShare(item) }
                })
            }
            is ProgressView.Item.Header -> text(item.name).textSize = 18f
            is ProgressView.Item.Entry -> {
                text(item.data.title)
                // A null lastWeek leaves the row with its title only.
                item.lastWeek?.forEach {
                    // Each cell's text is the day's number, and its background is chosen from the
                    // status. A null status gets progress_none.
                    text(it.day.day.toString()).setBackgroundColor(context.getColor(when (it.status) {
                        TaskStatus.DONE -> R.color.progress_done
                        TaskStatus.UNDONE -> R.color.progress_undone
                        TaskStatus.UNKNOWN -> R.color.progress_unknown
                        null -> R.color.progress_none
                    }))
                }
                row.setOnClickListener { onEntryClick(item) }
            }
        }
    }
}

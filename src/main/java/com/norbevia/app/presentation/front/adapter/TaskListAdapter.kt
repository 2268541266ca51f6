/*
 * Shows a day's task rows, each a single TextView. Binding first resets the click and the
 * background. A header shows progress over total. An entry's label and colour come from two
 * resource arrays indexed by its status's ordinal, so both arrays must list statuses in the enum's
 * order: an ordinal of 2 picks the third string and the third colour.
 */
package com.norbevia.app.presentation.front.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R
import com.norbevia.app.domain.presentation.task.TaskListView

/**
 * A day's rows: the header, an item with its status (label and colour by the status's order), or
 * the Empty row. A row's click hands its entry on.
 */
class TaskListAdapter(private val onClick: (TaskListView.Item.Entry<*>) -> Unit) : ItemsAdapter<TaskListView.Item, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 8, 24, 8) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as TextView
        val resources = row.resources
        row.setOnClickListener(null)
        // A colour of 0 is transparent, which clears an entry's colour left on a recycled row.
        row.setBackgroundColor(0)
        when (val item = items[position]) {
            is TaskListView.Item.Header -> row.text = resources.getString(R.string.tasks_header, item.progress, item.total)
            is TaskListView.Item.Empty -> row.setText(R.string.tasks_empty)
            is TaskListView.Item.Entry<*> -> {
                row.text = resources.getString(R.string.tasks_row, item.origin.title, resources.getStringArray(R.array.tasks_statuses)[item.status.ordinal])
                row.setBackgroundColor(resources.getIntArray(R.array.tasks_status_colors)[item.status.ordinal])
                row.setOnClickListener { onClick(item) }
            }
        }
    }
}

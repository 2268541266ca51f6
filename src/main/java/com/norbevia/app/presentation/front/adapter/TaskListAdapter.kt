package com.norbevia.app.presentation.front.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R
import com.norbevia.app.domain.presentation.task.TaskListView

/**
 * A day's rows: the header, an item with its status (a colour for each), or the Empty row. A
 * row's click hands its entry on.
 */
class TaskListAdapter(private val onClick: (TaskListView.Item.Entry<*>) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<TaskListView.Item> = emptyList()

    fun setItems(items: List<TaskListView.Item>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as TextView
        val context = row.context
        row.setOnClickListener(null)
        row.setBackgroundColor(0)
        when (val item = items[position]) {
            is TaskListView.Item.Header -> row.text = context.getString(R.string.tasks_header, item.progress, item.total)
            is TaskListView.Item.Empty -> row.text = context.getString(R.string.tasks_empty)
            is TaskListView.Item.Entry<*> -> {
                val (label, colour) = when (item.status) {
                    TaskListView.Status.DONE -> R.string.tasks_status_done to R.color.tasks_done
                    TaskListView.Status.UNDONE -> R.string.tasks_status_undone to R.color.tasks_undone
                    TaskListView.Status.TODO -> R.string.tasks_status_todo to R.color.tasks_todo
                    TaskListView.Status.LOCKED -> R.string.tasks_status_locked to R.color.tasks_locked
                    TaskListView.Status.NONE -> R.string.tasks_status_none to R.color.tasks_none
                    TaskListView.Status.UNKNOWN -> R.string.tasks_status_unknown to R.color.tasks_none
                }
                row.text = context.getString(R.string.tasks_row, item.origin.title, context.getString(label))
                row.setBackgroundColor(context.getColor(colour))
                row.setOnClickListener { onClick(item) }
            }
        }
    }
}

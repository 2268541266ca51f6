/*
 * The three states stored on items and history days; TaskListView.Status has more.
 */
package com.norbevia.app.domain.structure.model

enum class TaskStatus { DONE, UNDONE, UNKNOWN }

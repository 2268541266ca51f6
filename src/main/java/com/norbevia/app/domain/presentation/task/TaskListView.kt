package com.norbevia.app.domain.presentation.task

import com.norbevia.app.domain.architecture.mvp.BaseView
import com.norbevia.app.domain.presentation.workout.WorkoutView
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.ContentToShare
import com.norbevia.app.domain.structure.model.Streaks
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.request.GetResourceRequest
import io.reactivex.Observable

/**
 * The signed-in user's task list: a day's rows, its badge, the reminder and the streak.
 */
interface TaskListView : BaseView {
    val reloadTrigger: Observable<Unit>
    val dayClickTrigger: Observable<CalendarDay>
    val itemClickTrigger: Observable<Item.Entry<*>>
    val statusDialogResultTrigger: Observable<StatusDialogResult>
    val getStreaksShareMemberImage: Observable<Unit>

    fun getTaskListData(): TaskListData
    fun isClientUser(): Boolean
    fun notifyIncompleteTask(count: String)
    fun displayItems(items: List<Item>)
    fun openLesson(request: GetResourceRequest)
    fun openStatusDialog(item: Item.Entry<TaskList.Item.Task>)
    fun openWorkout(workout: WorkoutView.WorkoutData)
    fun openReminder(request: TaskReminderView.Request)
    fun displayShareContent(content: ContentToShare)
    fun displayUserOptions(iconUrl: String)
    fun displayCoachOptions()
    fun displayStreaks(streaks: Streaks)

    data class TaskListData(val userID: String)

    /** A row: the header (tasks without a status of all tasks), an item with its status, or Empty. */
    sealed class Item {
        data class Header(val progress: Int, val total: Int) : Item()
        data class Entry<T : TaskList.Item>(val origin: T, val status: Status) : Item()
        object Empty : Item()
    }

    enum class Status { DONE, UNDONE, TODO, LOCKED, NONE, UNKNOWN }

    /** The status dialog's choice for item: true for done, false for undone. */
    data class StatusDialogResult(val item: Item.Entry<TaskList.Item.Task>, val status: Boolean)
}

/** What a coach adds to a client's days. */
enum class TasksType { ACTION, LESSON, PROGRAM, WORKOUT }

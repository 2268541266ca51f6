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
 * A screen of a day's rows: the picked day, its rows and what a row opens.
 */
interface TaskDayView : BaseView {
    val reloadTrigger: Observable<Unit>
    val dayClickTrigger: Observable<CalendarDay>
    val itemClickTrigger: Observable<TaskListView.Item.Entry<*>>
    val statusDialogResultTrigger: Observable<TaskListView.StatusDialogResult>

    fun displayItems(items: List<TaskListView.Item>)
    fun openLesson(request: GetResourceRequest)
    fun openStatusDialog(item: TaskListView.Item.Entry<TaskList.Item.Task>)
    fun openWorkout(workout: WorkoutView.WorkoutData)
}

/**
 * The signed-in user's task list: also its badge, the reminder, the streak and the options.
 */
interface TaskListView : TaskDayView {
    val getStreaksShareMemberImage: Observable<Unit>

    fun getTaskListData(): TaskListData
    fun isClientUser(): Boolean
    fun notifyIncompleteTask(count: String)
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

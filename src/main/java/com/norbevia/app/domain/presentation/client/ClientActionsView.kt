package com.norbevia.app.domain.presentation.client

import com.norbevia.app.domain.architecture.mvp.BaseView
import com.norbevia.app.domain.presentation.task.TaskListView
import com.norbevia.app.domain.presentation.task.TasksType
import com.norbevia.app.domain.presentation.workout.WorkoutView
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.request.GetClientTasksRequest
import com.norbevia.app.domain.structure.request.GetResourceRequest
import io.reactivex.Observable

/**
 * A coach's view of one client's days.
 */
interface ClientActionsView : BaseView {
    val userInfo: UserInfo
    val dayClickTrigger: Observable<CalendarDay>
    val itemClickTrigger: Observable<TaskListView.Item.Entry<*>>
    val reloadTrigger: Observable<Unit>
    val statusDialogResultTrigger: Observable<TaskListView.StatusDialogResult>
    val manageTaskTrigger: Observable<TasksType>

    fun updateToolbar(userName: String)
    fun displayItems(items: List<TaskListView.Item>)
    fun openLesson(request: GetResourceRequest)
    fun openWorkout(workout: WorkoutView.WorkoutData)
    fun onPresentCoach(presentWorkout: Boolean)
    fun manageClientTask(request: GetClientTasksRequest)
    fun openStatusDialog(item: TaskListView.Item.Entry<TaskList.Item.Task>)

    /** The client the screen is for: their user id, member id and name. */
    data class UserInfo(val userID: String, val memberId: String, val userName: String)
}

package com.norbevia.app.domain.presentation.client

import com.norbevia.app.domain.presentation.task.TaskDayView
import com.norbevia.app.domain.presentation.task.TasksType
import com.norbevia.app.domain.structure.request.GetClientTasksRequest
import io.reactivex.Observable

/**
 * A coach's view of one client's days, with the menu that adds to them.
 */
interface ClientActionsView : TaskDayView {
    val userInfo: UserInfo
    val manageTaskTrigger: Observable<TasksType>

    fun updateToolbar(userName: String)
    fun onPresentCoach(presentWorkout: Boolean)
    fun manageClientTask(request: GetClientTasksRequest)

    /** The client the screen is for: their user id, member id and name. */
    data class UserInfo(val userID: String, val memberId: String, val userName: String)
}

/*
 * Drives a coach's screen for one client's day. It loads a day's items when the reload and
 * day-click triggers fire, turns them into display rows under a progress header, and routes clicks
 * to lessons, workouts or a status dialog. The selected day and its list live in dayListSubject.
 * Every render reads from it, and status changes rewrite it. A status change is shown at once,
 * sent to the server, and set back to the item's earlier status if the request fails.
 */
package com.norbevia.app.domain.presentation.client

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.handleWith
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.extension.threadWith
import com.norbevia.app.domain.presentation.task.TaskListView
import com.norbevia.app.domain.presentation.workout.WorkoutView
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.PermissionList
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.model.TaskStatus
import com.norbevia.app.domain.structure.request.GetClientTasksRequest
import com.norbevia.app.domain.structure.request.GetResourceRequest
import com.norbevia.app.domain.structure.request.GetTaskListRequest
import com.norbevia.app.domain.structure.request.UpdateTaskRequest

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

class ClientActionsPresenter(
    private val getTaskListOperation: Operation<GetTaskListRequest, TaskList>,
    private val updateTaskOperation: Operation<UpdateTaskRequest, Unit>,
    private val permissionOperation: Operation<Unit, PermissionList>
) : Presenter<ClientActionsView>() {

    override fun onSubscribed(view: ClientActionsView) {
        // Seeded once with the view's user info and given no further values here, so the toolbar
        // title is set a single time.
        val userInfoSubject = BehaviorSubject.createDefault(view.userInfo)
        // Holds the last loaded day with its items. It starts empty, so anything reading its value
        // gets null until the first load publishes.
        val dayListSubject = BehaviorSubject.create<Pair<CalendarDay, TaskList>>()

        // map is used only to tell the view whether workouts are enabled, and the mapped value is
        // discarded.
        permissionOperation(Unit)
            .runWith(view, true, false, true)
            .handleWith(view)
            .map { view.onPresentCoach(it.isWorkoutsEnabled) }
            .subscribe()
            .disposedBy(view)

        userInfoSubject
            .map { it.userName }
            .subscribe { view.updateToolbar(it) }
            .disposedBy(view)

        // Each value published here rebuilds the whole list, so reloads and status changes both
        // re-render through this path. For example, a day with three tasks of which one is DONE
        // gets a header with progress 2 and total 3, and lessons and workouts count in neither
        // number.
        dayListSubject
            .subscribe { (day, dayList) ->
                val displayList = mutableListOf<TaskListView.Item>()
                // Header shows the tasks still without a status against all tasks of the day
                displayList.add(
                    TaskListView.Item.Header(
                        progress = dayList.items.filterIsInstance<TaskList.Item.Task>().count { it.status == TaskStatus.UNKNOWN },
                        total = dayList.items.filterIsInstance<TaskList.Item.Task>().count()
                    )
                )

                // The header is always the first row, even for an empty day, where it reads 0 of 0
                // and is followed by the Empty row.
                if (dayList.items.isNotEmpty()) {
                    displayList.addAll(
                        dayList.items.map {
                            TaskListView.Item.Entry(
                                origin = it,
                                status = getStatus(day, it)
                            )
                        }
                    )
                } else {
                    displayList.add(TaskListView.Item.Empty)
                }

                view.displayItems(displayList)
            }
            .disposedBy(view)

        view.manageTaskTrigger
            .map {
                // day is null while no list has loaded yet, because dayListSubject starts empty.
                view.manageClientTask(
                    GetClientTasksRequest(
                        type = it,
                        day = dayListSubject.value?.first,
                        coachId = view.userInfo.userID,
                        clientId = view.userInfo.memberId
                    )
                )
            }
            .subscribe()
            .disposedBy(view)

        // Nothing loads until both triggers have emitted once; a reload then re-fetches the last
        // clicked day. With concatMap, overlapping loads publish in the order they were asked
        // for, so the last picked day publishes last.
        Observables
            .combineLatest(
                view.reloadTrigger,
                view.dayClickTrigger
            ) { _, day -> day }
            .concatMap { day ->
                getTaskListOperation(
                    GetTaskListRequest.Coach(
                        userId = view.userInfo.userID,
                        day = day
                    )
                )
                    .map { dayListItems -> day to dayListItems }
                    .runWith(view, true, true, true)
                    .doOnError {
                        // On failure the day is published with an empty list, so the screen shows
                        // the header and the Empty row instead of the previous day's items.
                        dayListSubject.onNext(day to TaskList(emptyList()))
                    }
                    .handleWith(view)
            }
            .subscribe { dayListSubject.onNext(it) }
            .disposedBy(view)

        // For lesson clicks, only Entry rows are passed on, and the filter on origin makes the
        // cast to Lesson below hold.
        view.itemClickTrigger
            .filter { it.origin is TaskList.Item.Lesson }
            .flatMap {
                when (it) {
                    is TaskListView.Item.Entry<*> -> Observable.just(it)
                    else -> Observable.empty()
                }
            }
            .map {
                (it.origin as TaskList.Item.Lesson).run {
                    // The date comes from the lesson's own day field.
                    GetResourceRequest(
                        lessonId = lessonId,
                        date = day.toDate()
                    )
                }
            }
            .subscribe { view.openLesson(it) }
            .disposedBy(view)

        // Task clicks open the status dialog. The type argument of the cast is not checked at run
        // time, so the filter on origin is what keeps this path to tasks.
        view.itemClickTrigger
            .filter { it.origin is TaskList.Item.Task }
            .flatMap {
                when (it) {
                    is TaskListView.Item.Entry<*> -> Observable.just(it)
                    else -> Observable.empty()
                }
            }
            .subscribe { @Suppress("UNCHECKED_CAST") view.openStatusDialog(it as TaskListView.Item.Entry<TaskList.Item.Task>) }
            .disposedBy(view)

        // Workout clicks open the workout together with the coach's user ID.
        view.itemClickTrigger
            .filter { it.origin is TaskList.Item.Workout }
            .flatMap {
                when (it) {
                    is TaskListView.Item.Entry<*> -> Observable.just(it)
                    else -> Observable.empty()
                }
            }
            .map {
                WorkoutView.WorkoutData(
                    userId = view.userInfo.userID,
                    workout = it.origin as TaskList.Item.Workout
                )
            }
            .subscribe { view.openWorkout(it) }
            .disposedBy(view)

        // The new status is applied to the list before the request is sent, so the row changes at
        // once. If the request fails, the row goes back to the origin's status from before the
        // click. Because flatMap is used, several updates can be in flight at the same time.
        view.statusDialogResultTrigger
            .flatMap {
                val status = when (it.status) {
                    true -> TaskStatus.DONE
                    false -> TaskStatus.UNDONE
                }

                updateStatus(
                    dayList = dayListSubject,
                    item = it.item,
                    status = status
                )

                updateTaskOperation(
                    UpdateTaskRequest.Coach(
                        items = listOf(
                            UpdateTaskRequest.Item(
                                answerId = (it.item.origin as TaskList.Item.Task).answerId,
                                status = status
                            )
                        ),
                        userId = view.userInfo.userID
                    )
                )
                    .threadWith(view)
                    .doOnError { _ ->
                        updateStatus(
                            dayList = dayListSubject,
                            item = it.item,
                            status = it.item.origin.status
                        )
                    }
                    .handleWith(view)
            }
            .subscribe()
            .disposedBy(view)
    }

    private fun getStatus(
        day: CalendarDay,
        origin: TaskList.Item
    ): TaskListView.Status = when {
        origin.status == TaskStatus.DONE -> TaskListView.Status.DONE
        origin.status == TaskStatus.UNDONE -> TaskListView.Status.UNDONE
        origin.status == TaskStatus.UNKNOWN && day == CalendarDay.current() -> TaskListView.Status.TODO
        origin.status == TaskStatus.UNKNOWN && day > CalendarDay.current() -> TaskListView.Status.LOCKED
        origin.status == TaskStatus.UNKNOWN && origin is TaskList.Item.Lesson -> TaskListView.Status.NONE
        else -> TaskListView.Status.UNKNOWN
    }

    /**
     * Does nothing and returns null while no list has loaded. Otherwise it republishes the day
     * with a changed copy of its list, which re-renders the screen through the subscriber above.
     * Undoing a change works because matching resets each item to the origin's old status before
     * comparing. For example, after a change to DONE, the item with its old status restored equals
     * the origin again.
     */
    private fun updateStatus(
        dayList: BehaviorSubject<Pair<CalendarDay, TaskList>>,
        item: TaskListView.Item.Entry<TaskList.Item.Task>,
        status: TaskStatus
    ) = dayList.value?.let { (day, list) ->
        dayList.onNext(
            day to list.copy(
                items = list.items.map {
                    // Items are matched by equality with the entry's origin, status aside, so every
                    // item equal to it gets the new status.
                    if (it.withStatus(item.origin.status) == item.origin) return@map it.withStatus(status)
                    // Items that do not match keep their current status.
                    return@map it
                }
            )
        )
    }
}

/*
 * Presenter for a day-by-day task list screen that wires the view's triggers to data operations
 * when a view subscribes. A BehaviorSubject holds the latest (day, list) pair and is the shared
 * state. Reload and day clicks fetch lists into it, and every emission re-renders the header and
 * entries. Status dialog results rewrite it optimistically before the update request and restore
 * it on error. Separately, yesterday's list drives a reminder for unanswered items, client users
 * get configuration options, and when every task and workout in the list is done a streaks request
 * is made.
 */
package com.norbevia.app.domain.presentation.task

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.handleWith
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.extension.threadWith
import com.norbevia.app.domain.logic.image.DownloadedImage
import com.norbevia.app.domain.presentation.workout.WorkoutView
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.Configuration
import com.norbevia.app.domain.structure.model.ContentToShare
import com.norbevia.app.domain.structure.model.ContentType
import com.norbevia.app.domain.structure.model.Streaks
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.model.TaskStatus
import com.norbevia.app.domain.structure.request.GetResourceRequest
import com.norbevia.app.domain.structure.request.GetStreaksRequest
import com.norbevia.app.domain.structure.request.GetTaskListRequest
import com.norbevia.app.domain.structure.request.ShareMemberStreakRequest
import com.norbevia.app.domain.structure.request.UpdateTaskRequest

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

import java.util.Calendar

/**
 * Each dependency is an Operation called like a function with a request, and the returned
 * Observable is chained here with runWith, threadWith and handleWith.
 */
class TaskListPresenter(
    private val getTaskListOperation: Operation<GetTaskListRequest, TaskList>,
    private val updateTaskOperation: Operation<UpdateTaskRequest, Unit>,
    private val getStreaksOperation: Operation<GetStreaksRequest, Streaks>,
    private val fetchAndPersistStreaksImage: Operation<ShareMemberStreakRequest, DownloadedImage>,
    private val getConfigurationOperation: Operation<Unit, Configuration>
) : Presenter<TaskListView>() {

    /**
     * Every subscription made here is disposed by the view, so each subscribing view gets its own
     * subject and its own trigger chains.
     */
    override fun onSubscribed(view: TaskListView) {
        // Holds the last (day, list) pair so that updateStatus and the streak check can read value
        // and emit a changed copy that flows back through the render subscriber below.
        val dayListSubject = BehaviorSubject.create<Pair<CalendarDay, TaskList>>()
        dayListSubject
            .subscribe { (day, taskList) ->
                if (day.isToday()) {
                    // Only today's list sets the badge, and it counts both tasks and workouts
                    // still UNKNOWN, e.g. 2 unknown tasks plus 1 unknown workout gives "3".
                    view.notifyIncompleteTask(filterUndoneTasks(taskList).size.toString())
                }
                // the list of items to be displayed
                view.displayItems(mutableListOf<TaskListView.Item>().apply {
                    val tasks = taskList.items.filterIsInstance<TaskList.Item.Task>()
                    // The header counts Task items only, unlike the badge, e.g. 3 tasks with one
                    // UNKNOWN gives Header(1, 3).
                    val incomplete = tasks.count { it.status == TaskStatus.UNKNOWN }
                    val total = tasks.size
                    add(TaskListView.Item.Header(incomplete, total))
                    // The header is always added first, so an empty list shows Header(0, 0)
                    // followed by the Empty placeholder.
                    if (taskList.items.isEmpty()) add(TaskListView.Item.Empty)
                    else addAll(taskList.items.map { TaskListView.Item.Entry(it, it.getStatus(day)) })
                })
            }
            .disposedBy(view)

        subscribeToGetTasks(view)

        view.itemClickTrigger
            .filter { it.origin is TaskList.Item.Lesson }
                .flatMap {
                    // The filter only checks origin; items that are not Entry are dropped through
                    // empty, and that origin check is what makes the unchecked cast's type
                    // argument hold.
                    @Suppress("UNCHECKED_CAST")
                    if (it is TaskListView.Item.Entry<*>)
                        Observable.just(it as TaskListView.Item.Entry<TaskList.Item.Lesson>)
                    else
                        Observable.empty<TaskListView.Item.Entry<TaskList.Item.Lesson>>()
                }
                    .map {
                        // The request uses the lesson's own day, not the day selected in the view.
                        GetResourceRequest(lessonId = it.origin.lessonId, date = it.origin.day.toDate())

                    }
                        .subscribe { view.openLesson(it) }
            .disposedBy(view)

        view.itemClickTrigger.filter { it.origin is TaskList.Item.Task }
            .flatMap {
                @Suppress("UNCHECKED_CAST")
                if (it is TaskListView.Item.Entry<*>)
                    Observable.just(it as TaskListView.Item.Entry<TaskList.Item.Task>)
                else
                    Observable.empty<TaskListView.Item.Entry<TaskList.Item.Task>>()
            }
            .subscribe { view.openStatusDialog(it) }
            .disposedBy(view)

        view.itemClickTrigger
            .filter { it.origin is TaskList.Item.Workout }
                .flatMap {
                    @Suppress("UNCHECKED_CAST")
                    if (it is TaskListView.Item.Entry<*>)
                        Observable.just(it as TaskListView.Item.Entry<TaskList.Item.Workout>)
                    else
                        Observable.empty<TaskListView.Item.Entry<TaskList.Item.Workout>>()
                }
                    .map{ WorkoutView.WorkoutData(workout = it.origin) }
                        .subscribe { view.openWorkout(it) }
            .disposedBy(view)

        // Loads only after both triggers have emitted once; each reload then re-fetches the most
        // recently selected day. Loads publish in the order they were asked for, so the last
        // selected day publishes last.
        Observables.combineLatest(view.reloadTrigger, view.dayClickTrigger) { _, day -> day }
            .concatMap { day ->
                getTaskListOperation(GetTaskListRequest.Client(day))
                    .map { day to it }
                    .runWith(view, true, true, true)
                    .doOnError {
                        // On a failed load an empty list for that day is pushed, so the screen
                        // shows the header and placeholder for the selected day instead of the
                        // previous day's items.
                        dayListSubject.onNext(day to TaskList(listOf()))
                    }
                    .handleWith(view)
            }
            .subscribe { dayListSubject.onNext(it) }
            .disposedBy(view)
        // loading is set on each share request and cleared on success or error; a null image path
        // clears it without displaying anything.
        view.getStreaksShareMemberImage
            .flatMap {
                view.loading = true
                // The user ID is read from the view at the moment of each request.
                fetchAndPersistStreaksImage(ShareMemberStreakRequest(view.getTaskListData().userID))
                    .runWith(view, true, false, true)
                    .map { downloadedImage ->
                        view.loading = false
                        downloadedImage.path?.run {
                            view.displayShareContent(ContentToShare(content = this, type = ContentType.IMAGE))
                        }
                    }
                    .doOnError { view.loading = false }
                    .handleWith(view)
            }
            .subscribe()
            .disposedBy(view)
        view.statusDialogResultTrigger.flatMap { result ->
            val status = if (result.status) TaskStatus.DONE else TaskStatus.UNDONE
            // The list is updated before the request so the dialog result shows at once; the
            // update is reverted if the request fails.
            updateStatus(dayListSubject, result.item, status)
            updateTaskOperation(UpdateTaskRequest.Client(listOf(UpdateTaskRequest.Item(result.item.origin.answerId, status))))
                    .map {
                            // The streak check reads the list now held by the subject, which
                            // already contains the optimistic change.
                            dayListSubject.value?.run { getStreaks(view, second.items) }
                            Unit
                    }
                    .threadWith(view)
                    .doOnError {
                        // Restores the clicked item's original status; this still finds the entry
                        // because updateStatus matches items with their status set back to the
                        // origin's.
                        updateStatus(dayListSubject, result.item, result.item.origin.status)
                    }
                    .handleWith(view)
        }.subscribe().disposedBy(view)

    }

    private fun subscribeToGetTasks(view: TaskListView) {
        getTaskListOperation(
            // yesterday
            GetTaskListRequest.Client(CalendarDay {
                // Yesterday's list is requested once per subscription; a reminder opens only if it
                // has unanswered tasks or workouts.
                add(Calendar.DAY_OF_MONTH, -1)
            })
        )
            .runWith(view, true, false, true)
            .handleWith(view)
            .map {
                filterUndoneTasks(it)
            }
            .filter { it.isNotEmpty() }
            .map {
                TaskReminderView.Request(
                    reminders = it.map { entry ->
                        if (entry is TaskList.Item.Task)
                            // Tasks pass their answerId and icon, while workouts put workoutId in
                            // answerId with no icon. The cast in the else branch holds because
                            // filterUndoneTasks returns only Task and Workout items.
                            TaskReminderView.Item(
                                item = false,
                                title = entry.title,
                                answerId = entry.answerId,
                                iconUrl = entry.iconUrl,
                                isTask = true
                            )
                        else
                            TaskReminderView.Item(
                                item = false,
                                title = entry.title,
                                answerId = (entry as TaskList.Item.Workout).workoutId,
                                iconUrl = null,
                                isTask = false
                            )
                    }
                )
            }.subscribe {
                view.openReminder(it)
            }.disposedBy(view)

        // Client users get configuration-based options; everyone else gets coach options without a
        // request.
        if (view.isClientUser()) {
            getConfigurationOperation(Unit)
                .map {
                    // A null iconUrl displays nothing; the map returns Unit either way.
                    it.iconUrl?.run {
                        view.displayUserOptions(this)
                    }
                    Unit
                }
                .handleWith(view)
                .subscribe()
                .disposedBy(view)
        } else {
            view.displayCoachOptions()
        }
    }

    /**
     * Tasks come first and then workouts, each kept in list order, and only those with UNKNOWN
     * status.
     */
    private fun filterUndoneTasks(taskList: TaskList): MutableList<TaskList.Item> {
        return mutableListOf<TaskList.Item>().apply {
            addAll(taskList.items.filterIsInstance<TaskList.Item.Task>()
                .filter { task -> task.status == TaskStatus.UNKNOWN })
            addAll(taskList.items.filterIsInstance<TaskList.Item.Workout>()
                    .filter { workout -> workout.status == TaskStatus.UNKNOWN })
        }
    }

    private fun getStreaks(view: TaskListView, actions: List<TaskList.Item>) {
        // Lessons are left out, so only tasks and workouts decide whether the day counts as
        // complete.
        actions.filter{ it is TaskList.Item.Task || it is TaskList.Item.Workout }
            .run {
                // Requests streaks only when every remaining item is DONE, e.g. 2 done tasks and 1
                // undone workout gives 2 != 3, so no request. An empty filtered list passes
                // because 0 == 0.
                if (filter { it.status == TaskStatus.DONE }.size == size) {

                    getStreaksOperation(GetStreaksRequest(view.getTaskListData().userID))
                        .runWith(view, true, false, true)
                        .map { streaks ->
                            streaks.result?.run {
                                // A null or zero result is ignored; only a positive streak is
                                // shown.
                                if (this > 0) {
                                    view.displayStreaks(streaks)
                                }
                            }
                        }
                        .handleWith(view)
                        .subscribe()
                        .disposedBy(view)
                }
            }
    }

    private fun TaskList.Item.getStatus(day: CalendarDay): TaskListView.Status {
        return when (status) {
            TaskStatus.DONE -> TaskListView.Status.DONE
            TaskStatus.UNDONE -> TaskListView.Status.UNDONE
            TaskStatus.UNKNOWN -> when {
                day == CalendarDay.current() -> TaskListView.Status.TODO
                day > CalendarDay.current() -> TaskListView.Status.LOCKED
                this is TaskList.Item.Lesson -> TaskListView.Status.NONE
                else -> TaskListView.Status.UNKNOWN
            }
        }
    }

    private fun updateStatus(
        dayListSubject: BehaviorSubject<Pair<CalendarDay, TaskList>>,
        item: TaskListView.Item.Entry<TaskList.Item.Task>,
        status: TaskStatus
    ) {
        dayListSubject.value?.run {
            copy(second = second.copy(items = second.items.map {
                // An entry matches when setting its status to the origin's status makes it equal
                // the origin, so the match ignores its current status. For example, an origin
                // UNKNOWN task shown as DONE after the optimistic step is still found during
                // rollback.
                if (it.withStatus(item.origin.status) == item.origin) it.withStatus(status)
                else it
            }))
        }?.run(dayListSubject::onNext)
    }
}

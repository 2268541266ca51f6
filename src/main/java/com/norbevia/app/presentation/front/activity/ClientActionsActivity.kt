/*
 * Shows one client's task list over a calendar range and, for users who are not clients, a
 * floating menu for adding actions, lessons, programs and workouts. User input goes into Rx
 * subjects that the injected presenter reads once subscribed, and the presenter answers through
 * the view methods to fill the list, open screens or show the status dialog. Parameters for the
 * screens opened here are written onto the Intent by ParametersSerializer, and userInfo is read
 * back from this activity's own Intent the same way.
 */
package com.norbevia.app.presentation.front.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbevia.app.R
import com.norbevia.app.databinding.ActivityClientActionsBinding
import com.norbevia.app.domain.presentation.calendar.CalendarView
import com.norbevia.app.domain.presentation.client.ClientActionsPresenter
import com.norbevia.app.domain.presentation.client.ClientActionsView
import com.norbevia.app.domain.presentation.main.NavBarItemType
import com.norbevia.app.domain.presentation.resource.ResourceDisplayView
import com.norbevia.app.domain.presentation.task.TaskListView
import com.norbevia.app.domain.presentation.task.TasksType
import com.norbevia.app.domain.presentation.workout.WorkoutView
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.request.GetClientTasksRequest
import com.norbevia.app.domain.structure.request.GetResourceRequest
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.front.adapter.TaskListAdapter
import com.norbevia.app.presentation.front.animation.FabAnimation
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.dialog.TaskStatusDialog
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class ClientActionsActivity : BaseActivity<ActivityClientActionsBinding>(), ClientActionsView {

    private val presenter: ClientActionsPresenter by inject()
    /**
     * Lazy, so the adapter is first built when onCreated attaches it; each row click sends the
     * entry into itemClickTrigger.
     */
    private val adapter: TaskListAdapter by lazy { TaskListAdapter { itemClickTrigger.onNext(it) } }

    /**
     * True while the add menu is open; it holds whatever FabAnimation.rotate returned, and
     * displayMenuOptions reads it to decide between showing and hiding.
     */
    private var rotateFab: Boolean = false

    override val userInfo: ClientActionsView.UserInfo by lazy {
        // Each call site here resolves the serializer again rather than reusing one.
        val serializer: ParametersSerializer = NorbeViaApplication.getInstance().get()
        // Throws NoSuchElementException on first access if the launching Intent holds no UserInfo.
        serializer.read(intent, ClientActionsView.UserInfo::class) ?: throw NoSuchElementException()
    }
    /**
     * The BehaviorSubjects replay their latest value to a new subscriber, while reloadTrigger is a
     * PublishSubject and reaches only subscribers present when it emits.
     */
    override val dayClickTrigger: BehaviorSubject<CalendarDay> = BehaviorSubject.create<CalendarDay>()
    override val itemClickTrigger: BehaviorSubject<TaskListView.Item.Entry<*>> = BehaviorSubject.create<TaskListView.Item.Entry<*>>()
    override val reloadTrigger: PublishSubject<Unit> = PublishSubject.create<Unit>()
    override val statusDialogResultTrigger: BehaviorSubject<TaskListView.StatusDialogResult> = BehaviorSubject.create<TaskListView.StatusDialogResult>()
    override val manageTaskTrigger: BehaviorSubject<TasksType> = BehaviorSubject.create<TasksType>()

    override fun getActivityLayout() = R.layout.activity_client_actions

    override fun onCreated() {
        binding.toolbarBack.setOnClickListener { onBackPressed() }
        binding.cvDatesView.setDayListener { dayClickTrigger.onNext(it) }
        // Sets the calendar range with a null start and an end built by adding one DAY_OF_MONTH
        // inside the CalendarDay builder.
        binding.cvDatesView.changeRangeTrigger.onNext(CalendarView.Range(null, CalendarDay { add(Calendar.DAY_OF_MONTH, 1) }))
        binding.rvTasks.layoutManager = LinearLayoutManager(this)
        binding.rvTasks.adapter = adapter
        // Subscribing comes last, so the listeners, layout manager and adapter are ready before
        // the presenter can call back; onDestroying undoes it.
        presenter.subscribe(this)
    }

    override fun onDestroying() {
        presenter.unsubscribe(this)
    }

    override fun updateToolbar(userName: String) {
        binding.toolbarTitle.text = userName
    }

    override fun displayItems(items: List<TaskListView.Item>) {
        adapter.setItems(items)
    }

    override fun openLesson(request: GetResourceRequest) {
        // The lesson screen gets one Request that joins this client's userID with the lesson id
        // and date from the presenter's request.
        val params = listOf(ResourceDisplayView.Request(userInfo.userID, request.lessonId, request.date))
        val serializer: ParametersSerializer = NorbeViaApplication.getInstance().get()
        startActivity(serializer.write(Intent(this, ResourceDisplayActivity::class.java), params))
    }

    override fun openWorkout(workout: WorkoutView.WorkoutData) {
        // The workout screen receives the workout data followed by the ACTION nav item type, in
        // that list order.
        val params = listOf(workout, NavBarItemType.ACTION)
        val serializer: ParametersSerializer = NorbeViaApplication.getInstance().get()
        startActivity(serializer.write(Intent(this, WorkoutActivity::class.java), params))
    }

    override fun onPresentCoach(presentWorkout: Boolean) {
        // Only when the app user is not a client is any menu listener set up; otherwise the menu
        // stays unwired.
        if (!NorbeViaApplication.getInstance().isClient) {
            // Action, lesson and program always appear; workout is added only when presentWorkout
            // is true and is hidden otherwise, so with false the list has three entries.
            var elements: List<Pair<View, TasksType>> = mutableListOf(Pair(binding.addActionLayout, TasksType.ACTION), Pair(binding.addLessonLayout, TasksType.LESSON), Pair(binding.assignProgramLayout, TasksType.PROGRAM))
            if (presentWorkout) {
                elements += Pair(binding.addWorkoutLayout, TasksType.WORKOUT)
            } else {
                binding.addWorkoutLayout.visibility = View.GONE
            }
            binding.addActions.setOnClickListener {
                // The main button flips the open state and animates every option in or out to
                // match.
                rotateFab = FabAnimation.rotate(it, !rotateFab)
                displayMenuOptions(elements)
            }
            elements.forEach { element ->
                FabAnimation.init(element.first)
                element.first.setOnClickListener {
                    // Picking an option first closes the menu, then emits its TasksType, so the
                    // menu is shut before the presenter reacts.
                    rotateFab = FabAnimation.rotate(binding.addActions, !rotateFab)
                    displayMenuOptions(elements)
                    manageTaskTrigger.onNext(element.second)
                }
            }
        }
    }

    override fun manageClientTask(request: GetClientTasksRequest) {
        val params = listOf(request)
        val serializer: ParametersSerializer = NorbeViaApplication.getInstance().get()
        startActivity(serializer.write(Intent(this, ManageClientTasksActivity::class.java), params))
    }

    private fun displayMenuOptions(elements: List<Pair<View, TasksType>>) {
        // Open animates each option in and shows fabLayer; closed animates them out and sets
        // fabLayer to GONE.
        elements.forEach { if (rotateFab) FabAnimation.showIn(it.first) else FabAnimation.showOut(it.first) }
        binding.fabLayer.visibility = if (rotateFab) View.VISIBLE else View.GONE
    }

    override fun openStatusDialog(item: TaskListView.Item.Entry<TaskList.Item.Task>) {
        // The dialog shows the task's title, date and icon, and its result is sent paired with the
        // original list item, so the presenter knows which task changed.
        with(item.origin) { TaskStatusDialog(this@ClientActionsActivity, title, day.toDate(), iconUrl) { statusDialogResultTrigger.onNext(TaskListView.StatusDialogResult(item, it)) } }.show()
    }

    override fun onResume() {
        super.onResume()
        // Asks the presenter to reload on every resume, which also runs after returning from a
        // lesson, workout or task management screen.
        reloadTrigger.onNext(Unit)
    }
}

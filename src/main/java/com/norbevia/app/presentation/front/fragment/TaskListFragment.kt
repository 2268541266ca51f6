/*
 * Serves as TaskListPresenter's view. It exposes subjects that the presenter subscribes to: a
 * reload on every resume, the picked day, row clicks, status-dialog answers and share requests.
 * The presenter calls back the display and open methods. Subscription starts in onCreated, after
 * the dates view and list are wired, and ends in onDestroyView. Other screens are opened with
 * their parameters written into the Intent by ParametersSerializer.
 */
package com.norbevia.app.presentation.front.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbevia.app.R
import com.norbevia.app.databinding.FragmentTasklistBinding
import com.norbevia.app.domain.presentation.calendar.CalendarView
import com.norbevia.app.domain.presentation.main.NavBarItemType
import com.norbevia.app.domain.presentation.resource.ResourceDisplayView
import com.norbevia.app.domain.presentation.task.TaskListPresenter
import com.norbevia.app.domain.presentation.task.TaskListView
import com.norbevia.app.domain.presentation.task.TaskReminderView
import com.norbevia.app.domain.presentation.workout.WorkoutView
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.ContentToShare
import com.norbevia.app.domain.structure.model.Streaks
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.request.GetResourceRequest
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.front.activity.MainActivity
import com.norbevia.app.presentation.front.activity.ResourceDisplayActivity
import com.norbevia.app.presentation.front.activity.TaskReminderActivity
import com.norbevia.app.presentation.front.activity.WorkoutActivity
import com.norbevia.app.presentation.front.adapter.TaskListAdapter
import com.norbevia.app.presentation.front.base.BaseFragment
import com.norbevia.app.presentation.front.dialog.TaskStatusDialog
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.norbevia.app.presentation.logic.operation.ShareContent
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import org.koin.android.ext.android.inject

/**
 * The signed-in user's days (MainActivity's ACTION tab), whose incomplete count is the tab's badge.
 */
class TaskListFragment : BaseFragment<FragmentTasklistBinding>(), TaskListView {
    private val presenter: TaskListPresenter by inject()
    private val serializer: ParametersSerializer by inject()
    /**
     * Lazy, so it is built on first use in onCreated. Its row clicks feed itemClickTrigger.
     */
    private val adapter by lazy { TaskListAdapter { itemClickTrigger.onNext(it) } }

    override val fragmentLayout = R.layout.fragment_tasklist
    /**
     * A PublishSubject drops events sent before anyone subscribes. onResume comes after
     * onViewCreated, so the presenter is already subscribed when the reload fires.
     */
    override val reloadTrigger = PublishSubject.create<Unit>()
    /**
     * setDayListener reports the current day at once, before presenter.subscribe runs. A
     * BehaviorSubject keeps that day and replays it to the presenter when it subscribes.
     */
    override val dayClickTrigger = BehaviorSubject.create<CalendarDay>()
    override val itemClickTrigger = PublishSubject.create<TaskListView.Item.Entry<*>>()
    override val statusDialogResultTrigger = PublishSubject.create<TaskListView.StatusDialogResult>()
    override val getStreaksShareMemberImage = PublishSubject.create<Unit>()

    override fun onCreated() {
        binding.cvDatesView.setDayListener { dayClickTrigger.onNext(it) }
        // Has no start and an end built with one added day of month, so only the dates view's next
        // button can become disabled.
        binding.cvDatesView.changeRangeTrigger.onNext(CalendarView.Range(null, CalendarDay { add(Calendar.DAY_OF_MONTH, 1) }))
        binding.rvTasks.layoutManager = LinearLayoutManager(mContext)
        binding.rvTasks.adapter = adapter
        binding.shareStreak.setOnClickListener { getStreaksShareMemberImage.onNext(Unit) }
        presenter.subscribe(this)
    }

    /**
     * Tied to onDestroyView through BaseFragment, so the presenter stops before the binding's
     * views go.
     */
    override fun onDestroying() = presenter.unsubscribe(this)

    override fun onResume() {
        super.onResume()
        reloadTrigger.onNext(Unit)
    }

    override fun getTaskListData() = TaskListView.TaskListData(NorbeViaApplication.getInstance().settings.userId)
    override fun isClientUser() = NorbeViaApplication.getInstance().isClient
    /**
     * Assumes the host is MainActivity; any other host throws ClassCastException.
     */
    override fun notifyIncompleteTask(count: String) = (activity as MainActivity).setBadge(NavBarItemType.ACTION, count)
    override fun displayItems(items: List<TaskListView.Item>) = adapter.setItems(items)
    override fun displayShareContent(content: ContentToShare) = ShareContent(mContext).share(content)
    override fun displayUserOptions(iconUrl: String) = showOptions(R.string.tasks_user_options)
    override fun displayCoachOptions() = showOptions(R.string.tasks_coach_options)

    /**
     * The lesson screen gets the signed-in user's id together with the request's lesson and date.
     */
    override fun openLesson(request: GetResourceRequest) =
        start(ResourceDisplayActivity::class.java, ResourceDisplayView.Request(getTaskListData().userID, request.lessonId, request.date))

    override fun openWorkout(workout: WorkoutView.WorkoutData) = start(WorkoutActivity::class.java, workout, NavBarItemType.ACTION)
    override fun openReminder(request: TaskReminderView.Request) = start(TaskReminderActivity::class.java, request)

    override fun openStatusDialog(item: TaskListView.Item.Entry<TaskList.Item.Task>) = with(item.origin) {
        // The answer is wrapped with its item, so the presenter knows which task it belongs to.
        TaskStatusDialog(mContext, title, day.toDate(), iconUrl) { statusDialogResultTrigger.onNext(TaskListView.StatusDialogResult(item, it)) }.show()
    }

    override fun displayStreaks(streaks: Streaks) {
        // The streak layout stays hidden until the first streaks arrive.
        binding.streak.text = getString(R.string.tasks_streak, streaks.result)
        binding.streakLayout.visibility = View.VISIBLE
    }

    private fun showOptions(text: Int) = binding.options.run {
        setText(text)
        visibility = View.VISIBLE
    }

    /**
     * Each parameter is stored under its class name, so the opened screen reads each back by its
     * type.
     */
    private fun start(screen: Class<*>, vararg params: Any) = startActivity(serializer.write(Intent(mContext, screen), params.toList()))
}

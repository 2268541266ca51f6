/*
 * Gives simple screens one base class: each names its layout and the parameter types it is opened
 * with. On creation, the text goes into the layout's tasks_parameters view. By default each type
 * is read from the Intent through ParametersSerializer, in the given order and one per line, and a
 * missing one shows as "null". TaskReminderActivity replaces this text with its reminders' titles.
 */
package com.norbevia.app.presentation.front.activity

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.norbevia.app.R
import com.norbevia.app.databinding.ActivityManageClientTasksBinding
import com.norbevia.app.databinding.ActivityReminderBinding
import com.norbevia.app.databinding.ActivityResourcedisplayBinding
import com.norbevia.app.databinding.ActivityWorkoutlistBinding
import com.norbevia.app.domain.presentation.main.NavBarItemType
import com.norbevia.app.domain.presentation.resource.ResourceDisplayView
import com.norbevia.app.domain.presentation.task.TaskReminderView
import com.norbevia.app.domain.presentation.workout.WorkoutView
import com.norbevia.app.domain.structure.request.GetClientTasksRequest
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import kotlin.reflect.KClass
import org.koin.android.ext.android.inject

/**
 * The plainest screens that the task lists open: each shows the parameters it is opened with
 * (the reminder: the titles of yesterday's open items).
 */
abstract class ParametersActivity<B : ViewDataBinding>(private val layout: Int, private vararg val types: KClass<out Any>) : BaseActivity<B>() {
    protected val serializer: ParametersSerializer by inject()

    override fun getActivityLayout() = layout

    override fun onCreated() {
        // Every layout used here needs a TextView with the id tasks_parameters; without one,
        // findViewById returns null and this line throws.
        binding.root.findViewById<TextView>(R.id.tasks_parameters).text = text()
    }

    protected open fun text(): String = types.joinToString("\n") { "${serializer.read(intent, it)}" }
}

class ResourceDisplayActivity : ParametersActivity<ActivityResourcedisplayBinding>(R.layout.activity_resourcedisplay, ResourceDisplayView.Request::class)

class WorkoutActivity : ParametersActivity<ActivityWorkoutlistBinding>(R.layout.activity_workoutlist, WorkoutView.WorkoutData::class, NavBarItemType::class)

class ManageClientTasksActivity :
    ParametersActivity<ActivityManageClientTasksBinding>(R.layout.activity_manage_client_tasks, GetClientTasksRequest::class)

class TaskReminderActivity : ParametersActivity<ActivityReminderBinding>(R.layout.activity_reminder, TaskReminderView.Request::class), TaskReminderView {
    /**
     * A missing request gives an empty list, and so an empty text.
     */
    override fun text() = serializer.read(intent, TaskReminderView.Request::class)?.reminders.orEmpty().joinToString("\n") { it.title }
}

package com.norbevia.app.presentation.front.activity

import com.norbevia.app.R
import com.norbevia.app.databinding.ActivityManageClientTasksBinding
import com.norbevia.app.databinding.ActivityResourcedisplayBinding
import com.norbevia.app.databinding.ActivityWorkoutlistBinding
import com.norbevia.app.domain.presentation.main.NavBarItemType
import com.norbevia.app.domain.presentation.resource.ResourceDisplayView
import com.norbevia.app.domain.presentation.workout.WorkoutView
import com.norbevia.app.domain.structure.request.GetClientTasksRequest
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import org.koin.android.ext.android.inject

// The plainest screens that the task list opens: each shows the parameters it is opened with.

class ResourceDisplayActivity : BaseActivity<ActivityResourcedisplayBinding>() {
    private val serializer: ParametersSerializer by inject()

    override fun getActivityLayout() = R.layout.activity_resourcedisplay

    override fun onCreated() {
        binding.tasksParameters.text = serializer.read(intent, ResourceDisplayView.Request::class).toString()
    }
}

class WorkoutActivity : BaseActivity<ActivityWorkoutlistBinding>() {
    private val serializer: ParametersSerializer by inject()

    override fun getActivityLayout() = R.layout.activity_workoutlist

    override fun onCreated() {
        binding.tasksParameters.text = "${serializer.read(intent, WorkoutView.WorkoutData::class)} ${serializer.read(intent, NavBarItemType::class)}"
    }
}

class ManageClientTasksActivity : BaseActivity<ActivityManageClientTasksBinding>() {
    private val serializer: ParametersSerializer by inject()

    override fun getActivityLayout() = R.layout.activity_manage_client_tasks

    override fun onCreated() {
        binding.tasksParameters.text = serializer.read(intent, GetClientTasksRequest::class).toString()
    }
}

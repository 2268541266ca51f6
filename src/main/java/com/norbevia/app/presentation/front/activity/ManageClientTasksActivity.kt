package com.norbevia.app.presentation.front.activity

import com.norbevia.app.R
import com.norbevia.app.databinding.ActivityManageClientTasksBinding
import com.norbevia.app.domain.structure.request.GetClientTasksRequest
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import org.koin.android.ext.android.inject

/**
 * The plainest screen for adding to a client's day: shows the request it is opened with.
 */
class ManageClientTasksActivity : BaseActivity<ActivityManageClientTasksBinding>() {
    private val serializer: ParametersSerializer by inject()

    override fun getActivityLayout() = R.layout.activity_manage_client_tasks

    override fun onCreated() {
        binding.tasksParameters.text = serializer.read(intent, GetClientTasksRequest::class).toString()
    }
}

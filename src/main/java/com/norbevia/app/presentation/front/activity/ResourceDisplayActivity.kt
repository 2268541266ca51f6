package com.norbevia.app.presentation.front.activity

import com.norbevia.app.R
import com.norbevia.app.databinding.ActivityResourcedisplayBinding
import com.norbevia.app.domain.presentation.resource.ResourceDisplayView
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import org.koin.android.ext.android.inject

/**
 * The plainest lesson screen: shows the request it is opened with.
 */
class ResourceDisplayActivity : BaseActivity<ActivityResourcedisplayBinding>() {
    private val serializer: ParametersSerializer by inject()

    override fun getActivityLayout() = R.layout.activity_resourcedisplay

    override fun onCreated() {
        binding.tasksParameters.text = serializer.read(intent, ResourceDisplayView.Request::class).toString()
    }
}

package com.norbevia.app.presentation.front.activity

import android.widget.TextView
import com.norbevia.app.R
import com.norbevia.app.databinding.ActivityReminderBinding
import com.norbevia.app.domain.presentation.task.TaskReminderView
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import org.koin.android.ext.android.inject

/**
 * The plainest reminder: the titles of the items it is given.
 */
class TaskReminderActivity : BaseActivity<ActivityReminderBinding>(), TaskReminderView {
    private val serializer: ParametersSerializer by inject()

    override fun getActivityLayout() = R.layout.activity_reminder

    override fun onCreated() {
        serializer.read(intent, TaskReminderView.Request::class)?.reminders?.forEach {
            binding.reminderItems.addView(TextView(this).apply { text = it.title })
        }
    }
}

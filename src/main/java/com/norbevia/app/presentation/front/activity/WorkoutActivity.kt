package com.norbevia.app.presentation.front.activity

import com.norbevia.app.R
import com.norbevia.app.databinding.ActivityWorkoutlistBinding
import com.norbevia.app.domain.presentation.main.NavBarItemType
import com.norbevia.app.domain.presentation.workout.WorkoutView
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import org.koin.android.ext.android.inject

/**
 * The plainest workout screen: shows the workout it is opened with and the tab it came from.
 */
class WorkoutActivity : BaseActivity<ActivityWorkoutlistBinding>() {
    private val serializer: ParametersSerializer by inject()

    override fun getActivityLayout() = R.layout.activity_workoutlist

    override fun onCreated() {
        binding.tasksParameters.text = listOf(
            serializer.read(intent, WorkoutView.WorkoutData::class),
            serializer.read(intent, NavBarItemType::class)
        ).joinToString("\n")
    }
}

/*
 * Shows one progress item's history from the Intent's ProgressList.Item. The title goes in the
 * toolbar, and each history entry becomes one line: the day in the default date format, then the
 * status.
 */
package com.norbevia.app.presentation.front.activity

import com.norbevia.app.R
import com.norbevia.app.databinding.ActivityProgresshistoryBinding
import com.norbevia.app.domain.structure.model.ProgressList
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import org.koin.android.ext.android.inject
import java.text.DateFormat

/**
 * One progress item's history, as the Intent's ProgressList.Item holds it: a line a day.
 */
class ProgressHistoryActivity : BaseActivity<ActivityProgresshistoryBinding>() {
    private val serializer: ParametersSerializer by inject()

    override fun getActivityLayout() = R.layout.activity_progresshistory

    override fun onCreated() {
        // Creation throws NoSuchElementException if the Intent carries no item.
        val item = serializer.read(intent, ProgressList.Item::class) ?: throw NoSuchElementException()
        binding.toolbarTitle.text = item.title
        binding.tvHistory.text = item.history.joinToString("\n") {
            "${DateFormat.getDateInstance().format(it.day.toDate())}: ${it.status}"
        }
    }
}

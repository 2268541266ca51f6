/*
 * Shows a user's progress list as a ProgressPresenter view. The user is the one named by the
 * Intent's GetProgressRequest, else the stored user, and the streaks request reuses that id. Entry
 * taps and streak shares reach the presenter through subjects. The presenter answers by displaying
 * items, opening an item's history in ProgressHistoryActivity, or sharing content. reloadTrigger
 * fires on each resume.
 */
package com.norbevia.app.presentation.front.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbevia.app.R
import com.norbevia.app.databinding.ActivityProgressBinding
import com.norbevia.app.domain.presentation.task.ProgressPresenter
import com.norbevia.app.domain.presentation.task.ProgressView
import com.norbevia.app.domain.structure.model.ContentToShare
import com.norbevia.app.domain.structure.model.ProgressList
import com.norbevia.app.domain.structure.request.GetProgressRequest
import com.norbevia.app.domain.structure.request.GetStreaksRequest
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.front.adapter.ProgressAdapter
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.norbevia.app.presentation.logic.operation.ShareContent
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import java.util.Locale

/**
 * The progress of the user that the Intent's GetProgressRequest names, else the signed-in user's.
 */
class ProgressActivity : BaseActivity<ActivityProgressBinding>(), ProgressView {

    private val presenter: ProgressPresenter by inject()
    private val serializer: ParametersSerializer by inject()
    /**
     * These callbacks read the subjects below only when a row is clicked, after the subjects
     * exist.
     */
    private val adapter = ProgressAdapter({ entryClickTrigger.onNext(it) }, { shareStreaks.onNext(it) })

    override val request: GetProgressRequest by lazy {
        // With no request in the Intent, the stored user id is used.
        serializer.read(intent, GetProgressRequest::class) ?: GetProgressRequest(NorbeViaApplication.getInstance().settings.userId)
    }
    override val streaksRequest: GetStreaksRequest by lazy { GetStreaksRequest(request.userID) }
    /**
     * Uses the first of the configuration's locales.
     */
    override val locale: Locale get() = resources.configuration.locales[0]
    override val reloadTrigger: PublishSubject<Unit> = PublishSubject.create()
    override val entryClickTrigger: PublishSubject<ProgressView.Item.Entry> = PublishSubject.create()
    override val shareStreaks: PublishSubject<ProgressView.Item.Streak> = PublishSubject.create()

    override fun getActivityLayout() = R.layout.activity_progress

    override fun onCreated() {
        binding.rvProgress.layoutManager = LinearLayoutManager(this)
        binding.rvProgress.adapter = adapter
        presenter.subscribe(this)
    }

    override fun onDestroying() {
        presenter.unsubscribe(this)
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including the first one after onCreated.
        reloadTrigger.onNext(Unit)
    }

    override fun displayItems(items: List<ProgressView.Item>) {
        adapter.setItems(items)
    }

    override fun openHistory(data: ProgressList.Item) {
        // Passes the item itself, which ProgressHistoryActivity reads back through the same
        // serializer.
        startActivity(serializer.write(Intent(this, ProgressHistoryActivity::class.java), listOf(data)))
    }

    override fun displayShareContent(content: ContentToShare) {
        ShareContent(this).share(content)
    }
}

/*
 * Shows one day's nutrition summary and food log as a NutritionPresenter view. The activity holds
 * the day, and the arrow buttons step it. Each step updates the title and emits the day on
 * dayClickTrigger, a BehaviorSubject that keeps the latest day. reloadTrigger fires on every
 * resume. The presenter answers with presentData, or switches between the main content and the
 * connection screen.
 */
package com.norbevia.app.presentation.front.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbevia.app.R
import com.norbevia.app.databinding.ActivityNutritionBinding
import com.norbevia.app.domain.presentation.nutrition.FoodLogList
import com.norbevia.app.domain.presentation.nutrition.NutritionPresenter
import com.norbevia.app.domain.presentation.nutrition.NutritionView
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.NutritionInfo
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.front.adapter.FoodLogAdapter
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import java.text.DateFormat
import java.util.Calendar

/**
 * A client's nutrition by day, or, started with a NutritionView.Client, that client's for a coach.
 * Today is picked first; the arrows pick the day before or after.
 */
class NutritionActivity : BaseActivity<ActivityNutritionBinding>(), NutritionView {

    private val presenter: NutritionPresenter by inject()
    private val serializer: ParametersSerializer by inject()
    private val adapter = FoodLogAdapter()
    /**
     * Starts at today; the pickDay(0) call in onCreated emits this day without moving it.
     */
    private var day = CalendarDay.current()

    override val isClient: Boolean get() = NorbeViaApplication.getInstance().isClient
    /**
     * This is null when the Intent carries no client.
     */
    override val client: NutritionView.Client? by lazy { serializer.read(intent, NutritionView.Client::class) }
    override val reloadTrigger: PublishSubject<Unit> = PublishSubject.create()
    override val dayClickTrigger: BehaviorSubject<CalendarDay> = BehaviorSubject.create()

    override fun getActivityLayout() = R.layout.activity_nutrition

    override fun onCreated() {
        binding.rvFoodLog.layoutManager = LinearLayoutManager(this)
        binding.rvFoodLog.adapter = adapter
        binding.dayPrevious.setOnClickListener { pickDay(-1) }
        binding.dayNext.setOnClickListener { pickDay(1) }
        presenter.subscribe(this)
        // Runs after subscribe. Because dayClickTrigger is a BehaviorSubject, a later subscriber
        // would still receive today.
        pickDay(0)
    }

    override fun onDestroying() {
        presenter.unsubscribe(this)
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including the first one after onCreated.
        reloadTrigger.onNext(Unit)
    }

    private fun pickDay(offset: Int) {
        // Adds offset days through Calendar, which rolls over month and year ends. For example, -1
        // from March 1 gives the last day of February.
        day = CalendarDay(day.toCalendar().apply { add(Calendar.DAY_OF_MONTH, offset) })
        binding.dayTitle.text = DateFormat.getDateInstance().format(day.toDate())
        dayClickTrigger.onNext(day)
    }

    override fun presentMainContent() {
        binding.mainContent.visibility = View.VISIBLE
        binding.connectionScreen.visibility = View.GONE
    }

    override fun presentConnectionScreen() {
        binding.mainContent.visibility = View.GONE
        binding.connectionScreen.visibility = View.VISIBLE
    }

    override fun presentData(data: NutritionInfo, foodLogList: FoodLogList) {
        binding.tvSummary.text = with(data) {
            // Any missing value shows as a dash.
            getString(R.string.nutrition_summary, calories ?: "–", protein ?: "–", carbs ?: "–", fat ?: "–")
        }
        adapter.setItems(foodLogList.items)
    }
}

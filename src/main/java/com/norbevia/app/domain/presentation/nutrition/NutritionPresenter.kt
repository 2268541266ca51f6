/*
 * Drives a nutrition screen in one of two modes, chosen once per subscription by view.isClient. In
 * client mode, each reload fetches the connected apps and shows either the main content or a
 * connection screen depending on the cronometer entry's connected flag. Day clicks are combined
 * with the latest configuration so that the summary is fetched for the configuration's id. In
 * coach mode the main content is shown at once, and each day click fetches the summary for the
 * viewed client's id. Both modes end in fetchNutritionSummary, which hands the view the summary
 * and a food-log list that starts with a header row.
 */
package com.norbevia.app.domain.presentation.nutrition

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.structure.model.AppType
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.Configuration
import com.norbevia.app.domain.structure.model.ConnectedAppList
import com.norbevia.app.domain.structure.model.NutritionInfo
import com.norbevia.app.domain.structure.model.NutritionTarget
import com.norbevia.app.domain.structure.model.TimeZones
import com.norbevia.app.domain.structure.request.GetMemberNutritionTargetRequest
import com.norbevia.app.domain.structure.request.GetNutritionSummariesRequest

import io.reactivex.rxkotlin.Observables

import java.text.SimpleDateFormat
import java.util.Locale

class NutritionPresenter(
        val getConnectedAppsOperation: Operation<Unit, ConnectedAppList>,
        val getTargetSummary: Operation<GetMemberNutritionTargetRequest, NutritionTarget>,
        val getNutritionSummaryOperation: Operation<GetNutritionSummariesRequest, NutritionInfo>,
        private val getConfigurationOperation: Operation<Unit, Configuration>
) : Presenter<NutritionView>() {
    override fun onSubscribed(view: NutritionView) {
        if (view.isClient) {
            setupClient(view)
        } else {
            setupCoach(view)
        }
    }

    private fun setupCoach(view: NutritionView) {
        view.presentMainContent()

        view.dayClickTrigger
                .map {
                    // If the view has no client or no clientId, the click fetches nothing and the
                    // map's result is simply discarded.
                    view.client?.clientId?.let { id ->
                        fetchNutritionSummary(view, id, it)
                    }
                }
                .subscribe()
                .disposedBy(view)
    }

    private fun setupClient(view: NutritionView) {
        view.reloadTrigger
                .flatMap {
                    view.loading = true
                    getConnectedAppsOperation.invoke(Unit).runWith(view, true, true, true)
                }
                .subscribe {
                    view.loading = false
                    // first throws if the list has no cronometer entry, so that app must always be
                    // present in the response.
                    if (it.list.first { it.app == AppType.cronometer.name }.connected)
                        view.presentMainContent()
                    else
                        view.presentConnectionScreen()
                }
                .disposedBy(view)

        // combineLatest waits until both the configuration and a day click have emitted. After
        // that, every click fetches again, and a new configuration re-fetches for the last clicked
        // day.
        Observables.combineLatest(
                        getConfigurationOperation.invoke(Unit),
                        view.dayClickTrigger
                )
                .map { fetchNutritionSummary(view, it.first.id, it.second) }
                .subscribe()
                .disposedBy(view)
    }

    private fun fetchNutritionSummary(view: NutritionView, clientId: String, calendarDay: CalendarDay) {
        // Formats the day as a UTC timestamp with a literal Z, and the same string is sent as both
        // start and end, giving a one-day range.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZones.UTC
        val date = format.format(calendarDay.toDate())

        // toInt throws NumberFormatException if the id is not numeric.
        getNutritionSummaryOperation.invoke(GetNutritionSummariesRequest(clientId.toInt(), date, date))
                .runWith(view, true, false, true)
                .subscribe {
                    val foodLogList = mutableListOf<Any>()
                    // The header is added only when foodLog is non-null; a null log yields an
                    // empty list, while an empty log yields the header alone.
                    it.foodLog?.let {
                        foodLogList.add(FoodLogHeader(name = "Food", info = "Amount"))
                        foodLogList.addAll(it)
                    }
                    view.presentData(data = it, foodLogList = FoodLogList(foodLogList))
                }
                .disposedBy(view)
    }

}

package com.norbevia.app.domain.presentation.nutrition

import com.norbevia.app.domain.architecture.mvp.BaseView
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.NutritionInfo
import io.reactivex.Observable

/**
 * A client's own nutrition, or that of the client a coach looks at.
 */
interface NutritionView : BaseView {
    val isClient: Boolean
    val client: Client?
    val reloadTrigger: Observable<Unit>
    val dayClickTrigger: Observable<CalendarDay>

    fun presentMainContent()

    fun presentConnectionScreen()

    fun presentData(data: NutritionInfo, foodLogList: FoodLogList)

    data class Client(val clientId: String)
}

/*
 * Registers the nutrition operations as singletons and builds a new NutritionPresenter on each
 * request. GetConfiguration comes from dataModule, so that module must be loaded too.
 */
package com.norbevia.app.presentation.injection.module

import com.norbevia.app.data.operation.nutrition.GetConnectedApps
import com.norbevia.app.data.operation.nutrition.GetMemberNutritionTarget
import com.norbevia.app.data.operation.nutrition.GetNutritionSummary
import com.norbevia.app.data.operation.user.GetConfiguration
import com.norbevia.app.domain.presentation.nutrition.NutritionPresenter
import org.koin.dsl.module.module

/**
 * The presenter and operations of the nutrition screen.
 */
val nutritionModule = module {
    single { GetConnectedApps(get()) }
    single { GetMemberNutritionTarget(get()) }
    single { GetNutritionSummary(get()) }
    factory {
        NutritionPresenter(get<GetConnectedApps>(), get<GetMemberNutritionTarget>(), get<GetNutritionSummary>(), get<GetConfiguration>())
    }
}

/*
 * Registers GetProgress and builds a new ProgressPresenter on each request. GetStreaks and
 * FetchAndPersistStreaksImage come from dataModule.
 */
package com.norbevia.app.presentation.injection.module

import com.norbevia.app.data.operation.progress.GetProgress
import com.norbevia.app.data.operation.task.FetchAndPersistStreaksImage
import com.norbevia.app.data.operation.task.GetStreaks
import com.norbevia.app.domain.presentation.task.ProgressPresenter
import org.koin.dsl.module.module

/**
 * The presenter and operations of the progress screen.
 */
val progressModule = module {
    single { GetProgress(get()) }
    factory { ProgressPresenter(get<GetProgress>(), get<GetStreaks>(), get<FetchAndPersistStreaksImage>()) }
}

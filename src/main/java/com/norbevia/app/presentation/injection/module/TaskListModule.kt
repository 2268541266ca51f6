package com.norbevia.app.presentation.injection.module

import org.koin.dsl.module.module

/**
 * The presenter and operations of the client's task list and main screen.
 */
val taskListModule = module {
}

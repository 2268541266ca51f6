package com.norbevia.app.presentation.injection.module

import org.koin.dsl.module.module

/**
 * The presenter and operations of the progress screen.
 */
val progressModule = module {
}

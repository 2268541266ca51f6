package com.norbevia.app.presentation.injection.module

import org.koin.dsl.module.module

/**
 * The presenter and operations of the nutrition screen.
 */
val nutritionModule = module {
}

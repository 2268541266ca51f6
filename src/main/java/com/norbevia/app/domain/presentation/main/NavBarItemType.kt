package com.norbevia.app.domain.presentation.main

/** The main screen's tabs. */
enum class NavBarItemType { ACTION, MESSAGES }

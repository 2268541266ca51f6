package com.norbevia.app.domain.presentation.main

enum class NavBarItemType { ACTION, MESSAGES }

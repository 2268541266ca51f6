package com.norbevia.app.domain.architecture.mvp

/**
 * What every screen offers its presenter: a loading state and a way to show an error.
 */
interface BaseView {
    var loading: Boolean

    fun showError(error: Throwable)
}

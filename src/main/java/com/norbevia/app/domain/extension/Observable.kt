package com.norbevia.app.domain.extension

import com.norbevia.app.domain.architecture.mvp.BaseView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * How long a delayed loading state waits before it shows, so that quick answers don't flash it.
 */
const val LOAD_DELAY_MS = 300L

/**
 * Runs the work off the main thread and delivers its results on it.
 */
@Suppress("UNUSED_PARAMETER")
fun <T> Observable<T>.threadWith(view: BaseView): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Threads the work and, with showLoading, sets the view's loading state while it runs: at once on
 * a first load or without addLoadDelay, else only once LOAD_DELAY_MS has passed. A result or the
 * end clears it; an error is let through for the caller (doOnError, then handleWith).
 */
fun <T> Observable<T>.runWith(
    view: BaseView,
    showLoading: Boolean = true,
    firstLoad: Boolean = false,
    addLoadDelay: Boolean = false
): Observable<T> = if (!showLoading) threadWith(view) else Observable.defer {
    val delay = if (addLoadDelay && !firstLoad) LOAD_DELAY_MS else 0L
    val show = AndroidSchedulers.mainThread().scheduleDirect({ view.loading = true }, delay, TimeUnit.MILLISECONDS)
    threadWith(view)
        .doOnNext { show.dispose(); view.loading = false }
        .doOnComplete { show.dispose(); view.loading = false }
}

/**
 * Shows an error on the view and ends this stream quietly, so that an outer stream goes on.
 */
fun <T> Observable<T>.handleWith(view: BaseView): Observable<T> =
    onErrorResumeNext { error: Throwable ->
        AndroidSchedulers.mainThread().scheduleDirect { view.showError(error) }
        Observable.empty()
    }

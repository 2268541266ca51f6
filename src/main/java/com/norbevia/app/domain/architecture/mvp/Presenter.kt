package com.norbevia.app.domain.architecture.mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Wires a view's triggers to operations on subscribe; everything disposed by the view ends on
 * unsubscribe.
 */
abstract class Presenter<V : BaseView> {
    private val disposables = HashMap<V, CompositeDisposable>()

    fun subscribe(view: V) {
        onSubscribed(view)
    }

    fun unsubscribe(view: V) {
        disposables.remove(view)?.dispose()
    }

    protected abstract fun onSubscribed(view: V)

    fun Disposable.disposedBy(view: V) {
        disposables.getOrPut(view) { CompositeDisposable() }.add(this)
    }
}

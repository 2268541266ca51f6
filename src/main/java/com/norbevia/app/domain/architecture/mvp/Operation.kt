package com.norbevia.app.domain.architecture.mvp

import io.reactivex.Observable

/**
 * One call of the app's data layer: an input in, an Observable of the output back.
 */
interface Operation<I, O> {
    operator fun invoke(input: I): Observable<O>
}

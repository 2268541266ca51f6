package com.norbevia.app.domain.architecture.misc

import io.reactivex.Observable

/**
 * Maps A to B; also usable wherever a function (A) -> B is expected.
 */
interface Mapper<A, B> : (A) -> B {
    fun A.map(): B

    override fun invoke(input: A): B = input.map()
}

fun <A, B> Observable<A>.map(mapper: Mapper<A, B>): Observable<B> = map { mapper(it) }

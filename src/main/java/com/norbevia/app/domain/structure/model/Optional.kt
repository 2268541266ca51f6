package com.norbevia.app.domain.structure.model

import io.reactivex.subjects.BehaviorSubject

/** A value that may be absent, for streams, which can't carry null. */
data class Optional<T>(val value: T?) {
    companion object {
        fun <T> behaviorSubject(): BehaviorSubject<Optional<T>> = BehaviorSubject.createDefault(Optional(null))
    }
}

fun <T> T?.toOptional(): Optional<T> = Optional(this)

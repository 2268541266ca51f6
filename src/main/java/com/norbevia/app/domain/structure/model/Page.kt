package com.norbevia.app.domain.structure.model

/**
 * One page of a paged list: page 0 holds the newest entries; isLast when no older page follows.
 */
data class Page<T>(val content: T, val pageNumber: Int, val isLast: Boolean)

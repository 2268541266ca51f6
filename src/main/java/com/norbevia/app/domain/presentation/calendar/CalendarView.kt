package com.norbevia.app.domain.presentation.calendar

import com.norbevia.app.domain.structure.model.CalendarDay
import io.reactivex.Observer

/**
 * Picks a day within a range; the listener gets the picked day, first the one it opens on.
 */
interface CalendarView {
    val changeRangeTrigger: Observer<Range>

    fun setDayListener(listener: (CalendarDay) -> Unit)

    /** The days that can be picked; null is no bound. */
    data class Range(val start: CalendarDay?, val end: CalendarDay?)
}

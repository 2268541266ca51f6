package com.norbevia.app.domain.structure.model

import java.util.Calendar

/**
 * A month of the calendar (month counts from 0, as in Calendar).
 */
data class CalendarMonth(val year: Int, val month: Int) : Comparable<CalendarMonth> {
    constructor(day: CalendarDay) : this(day.year, day.month)

    /** The month's first day. */
    fun toCalendar(): Calendar = CalendarDay(year, month, 1).toCalendar()

    override fun compareTo(other: CalendarMonth): Int =
        compareValuesBy(this, other, CalendarMonth::year, CalendarMonth::month)

    companion object {
        fun current(): CalendarMonth = CalendarMonth(CalendarDay.current())
    }
}

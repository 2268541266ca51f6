package com.norbevia.app.domain.structure.model

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * A day of the calendar in the device's zone (month counts from 0, as in Calendar).
 */
data class CalendarDay(val year: Int, val month: Int, val day: Int) : Comparable<CalendarDay> {
    constructor(calendar: Calendar) : this(
        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
    )

    constructor(date: Date, timeZone: TimeZone = TimeZone.getDefault()) :
        this(Calendar.getInstance(timeZone).apply { time = date })

    /**
     * Today, changed by init: CalendarDay { add(Calendar.DAY_OF_MONTH, 1) } is tomorrow.
     */
    constructor(init: Calendar.() -> Unit) : this(Calendar.getInstance().apply(init))

    fun toCalendar(): Calendar = Calendar.getInstance().apply {
        clear()
        set(year, month, day)
    }

    fun toDate(): Date = toCalendar().time

    fun isToday(): Boolean = this == current()

    override fun compareTo(other: CalendarDay): Int =
        compareValuesBy(this, other, CalendarDay::year, CalendarDay::month, CalendarDay::day)

    companion object {
        fun current(): CalendarDay = CalendarDay(Calendar.getInstance())
    }
}

/*
 * Keeps the shown day, starting from CalendarDay.current(), and a range received through
 * changeRangeTrigger. Previous and next move the day by one and tell the listener. show() redraws
 * the date and enables each button only while the day is strictly inside that bound; a null bound
 * leaves the button enabled. Example: with the end at tomorrow and the day at today, next is
 * enabled; one press makes the day equal the end and disables it.
 */
package com.norbevia.app.presentation.front.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.norbevia.app.R
import com.norbevia.app.databinding.ViewDatesBinding
import com.norbevia.app.domain.presentation.calendar.CalendarView
import com.norbevia.app.domain.structure.model.CalendarDay
import io.reactivex.subjects.PublishSubject
import java.text.DateFormat
import java.util.Calendar

/**
 * The dates view (layout view_dates): the picked day, opening on today, between a previous and a
 * next button that keep within the range.
 */
class DatesView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), CalendarView {
    private val binding: ViewDatesBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_dates, this, true)
    private var range = CalendarView.Range(null, null)
    private var day = CalendarDay.current()
    private var listener: (CalendarDay) -> Unit = {}

    /**
     * Each new range redraws at once, so buttons already past the bound become disabled.
     */
    override val changeRangeTrigger = PublishSubject.create<CalendarView.Range>().apply { subscribe { range = it; show() } }

    init {
        binding.datesPrevious.setOnClickListener { pick(-1) }
        binding.datesNext.setOnClickListener { pick(1) }
        show()
    }

    override fun setDayListener(listener: (CalendarDay) -> Unit) {
        this.listener = listener
        // The new listener gets the current day straight away, without waiting for a click.
        listener(day)
    }

    private fun pick(days: Int) {
        // Calendar.add rolls over month and year ends. pick itself does not check the range; only
        // the disabled buttons keep the day within it.
        day = CalendarDay(day.toCalendar().apply { add(Calendar.DAY_OF_MONTH, days) })
        show()
        listener(day)
    }

    private fun show() {
        binding.datesDay.text = DateFormat.getDateInstance().format(day.toDate())
        binding.datesPrevious.isEnabled = range.start?.let { day > it } ?: true
        binding.datesNext.isEnabled = range.end?.let { day < it } ?: true
    }
}

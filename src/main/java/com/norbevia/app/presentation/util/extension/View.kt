package com.norbevia.app.presentation.util.extension

import android.content.Context
import android.widget.TextView
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import java.util.TimeZone

/**
 * The text as it changes, starting with the current text.
 */
fun TextView.textChangesString(): Observable<String> = textChanges().map { it.toString() }

/**
 * The zone that days and times are shown in: the device's.
 */
val Context.timezone: TimeZone get() = TimeZone.getDefault()

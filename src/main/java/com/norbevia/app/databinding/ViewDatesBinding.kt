/*
 * Binding for the dates strip: it finds the previous and next controls and the text view that
 * holds the day, in root when built.
 */
package com.norbevia.app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.norbevia.app.R

open class ViewDatesBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val datesPrevious: View = root.findViewById(R.id.dates_previous)
    val datesDay: TextView = root.findViewById(R.id.dates_day)
    val datesNext: View = root.findViewById(R.id.dates_next)
}

class ViewDatesBindingImpl(component: DataBindingComponent?, root: View) : ViewDatesBinding(component, root)

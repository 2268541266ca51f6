/*
 * Binds the main screen's two navigation entries and their badge text views, each found once by id
 * at construction; a layout lacking any of these ids makes construction throw.
 */
package com.norbevia.app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.norbevia.app.R

open class ActivityMainBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val navAction: View = root.findViewById(R.id.nav_action)
    val navMessages: View = root.findViewById(R.id.nav_messages)
    val badgeAction: TextView = root.findViewById(R.id.badge_action)
    val badgeMessages: TextView = root.findViewById(R.id.badge_messages)
}

class ActivityMainBindingImpl(component: DataBindingComponent?, root: View) : ActivityMainBinding(component, root)

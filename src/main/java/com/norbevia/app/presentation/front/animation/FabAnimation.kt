package com.norbevia.app.presentation.front.animation

import android.view.View

/**
 * The add button's menu: the button turns while it is open, and each option shows or hides.
 */
object FabAnimation {
    fun init(view: View) {
        view.visibility = View.GONE
    }

    /** Turns the button open (rotate) or back, and returns rotate. */
    fun rotate(view: View, rotate: Boolean): Boolean {
        view.rotation = if (rotate) 45f else 0f
        return rotate
    }

    fun showIn(view: View) {
        view.visibility = View.VISIBLE
    }

    fun showOut(view: View) {
        view.visibility = View.GONE
    }
}

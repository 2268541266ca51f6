package com.norbevia.app.presentation.front.animation

import android.view.View

/**
 * The add button's menu: the button turns while it is open (rotate returns whether it is), and
 * each option shows or hides.
 */
object FabAnimation {
    fun init(view: View) = showOut(view)

    fun rotate(view: View, rotate: Boolean): Boolean = rotate.also { view.rotation = if (it) 45f else 0f }

    fun showIn(view: View) = view.setVisibility(View.VISIBLE)

    fun showOut(view: View) = view.setVisibility(View.GONE)
}

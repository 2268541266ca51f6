// The README's start command: the stand-in host. Under Robolectric (Android's stand-in here) it
// starts the stand-in backend, points the app's settings at it (StandInApplication), launches the
// activity that the manifest names as launcher and prints what its screen shows.
package com.norbevia.standin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        println("Stand-in backend on ${StandIn.backend.url}; ${context.javaClass.simpleName} started")
        val launcher = context.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName), 0
        ).first().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>).setup().get()
        settle()
        println("== $launcher ==")
        print(activity.window.decorView, "")
    }

    /** Lets the app's background calls answer and their results reach the main thread. */
    private fun settle() = repeat(30) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when {
            view is TextView && view.text.isNotBlank() -> println("$indent${view.text}")
            view is RecyclerView -> (0 until view.childCount).forEach { i ->
                println("$indent- row $i")
                print(view.getChildAt(i), "$indent    ")
            }
            view is ViewGroup -> (0 until view.childCount).forEach { print(view.getChildAt(it), indent) }
        }
    }
}

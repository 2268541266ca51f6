package com.norbevia.app.presentation.front.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.norbevia.app.settleUntil
import com.norbevia.standin.*
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.koin.android.ext.android.get
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

// What the task screens' tests share: the seed's today, the shown rows, clicks and started screens.

val serializer: ParametersSerializer get() = RuntimeEnvironment.getApplication().get()

fun task(id: String) = StandIn.backend.array("tasks").map { it.asJsonObject }.first { (it.str("answer_id") ?: it.str("workout_id")) == id }

val todayRows = arrayOf("1 of 3 tasks to answer", "Plan your meals · Undone", "Drink 2 l of water · To do",
    "Walk 8000 steps · Done", "Why sleep matters · To do", "Full body A · To do")

fun Activity.rowViews() = findViewById<RecyclerView>(R.id.rv_tasks).let { list -> (0 until list.childCount).map { list.getChildAt(it) as TextView } }

fun Activity.rows() = rowViews().map { it.text.toString() }

fun Activity.settleRows(vararg rows: String) = settleUntil { rows().toSet() == rows.toSet() }

fun Activity.clickRow(title: String) = rowViews().first { it.text.startsWith(title) }.performClick()

fun Activity.click(id: Int) = findViewById<TextView>(id).performClick()

/** The text of a view that is shown, else null. */
fun Activity.text(id: Int) = findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString()

/** Chooses done or undone in the status dialog. */
fun choose(done: Boolean) = ShadowAlertDialog.getLatestAlertDialog().getButton(if (done) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE).performClick()

/** A refused update of "Plan your meals" (its answer id unknown to the backend) puts back its row. */
fun Activity.refuseAndRevert(done: Boolean, row: String) {
    val toasts = ShadowToast.shownToastCount()
    task("a5").addProperty("answer_id", "gone")
    clickRow("Plan your meals")
    choose(done)
    settleUntil { ShadowToast.shownToastCount() > toasts && row in rows() }
}

/** Picks the next day, whose list the stand-in holds back, and at once today again: today's rows stay after the late answer. */
fun Activity.keepsTheLastPickedDay() {
    fun asked() = StandIn.backend.received.count { "day=${LocalDate.now()}" in it.path }
    val before = asked()
    StandIn.backend.hooks += { if ("day=${LocalDate.now().plusDays(1)}" in it.path) Thread.sleep(300) }
    click(R.id.dates_next)
    click(R.id.dates_previous)
    settleUntil { asked() > before }
    Thread.sleep(500)
    shadowOf(mainLooper).idleFor(Duration.ofMillis(100))
    assertEquals(todayRows.toSet(), rows().toSet())
}

/** The screens started so far, in order. */
fun Activity.started(): List<Intent> = generateSequence { shadowOf(this).nextStartedActivity }.toList().asReversed()

val Intent.screen get() = component!!.className

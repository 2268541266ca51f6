package com.norbevia.app.presentation.front.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.norbevia.app.R
import com.norbevia.app.domain.presentation.client.ClientActionsView
import com.norbevia.app.domain.presentation.main.NavBarItemType
import com.norbevia.app.domain.presentation.resource.ResourceDisplayView
import com.norbevia.app.domain.presentation.task.TasksType
import com.norbevia.app.domain.presentation.workout.WorkoutView
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.model.TaskStatus
import com.norbevia.app.domain.structure.request.GetClientTasksRequest
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.norbevia.app.settleUntil
import com.norbevia.standin.StandIn
import com.norbevia.standin.str
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The app's own serializer, as Koin gives it. */
val serializer: ParametersSerializer get() = RuntimeEnvironment.getApplication().getKoin().instanceRegistry
    .resolve(InstanceRequest("", ParametersSerializer::class, null, emptyParameterDefinition()))

fun task(id: String): JsonObject = StandIn.backend.array("tasks").map { it.asJsonObject }.first { (it.str("answer_id") ?: it.str("workout_id")) == id }

val todayRows = arrayOf("1 of 3 tasks to answer", "Plan your meals · Undone", "Drink 2 l of water · To do",
    "Walk 8000 steps · Done", "Why sleep matters · To do", "Full body A · To do")

fun Activity.rows(): List<String> = findViewById<RecyclerView>(R.id.rv_tasks).let { list ->
    (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
}

fun Activity.settleRows(vararg rows: String) = runCatching { settleUntil { rows().toSet() == rows.toSet() } }
    .getOrElse { throw AssertionError("rows ${rows()}") }

fun Activity.clickRow(title: String) = findViewById<RecyclerView>(R.id.rv_tasks).let { list ->
    (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text.startsWith(title) }.performClick()
}

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

/** Chooses done or undone in the status dialog that is open. */
fun choose(done: Boolean) = ShadowAlertDialog.getLatestAlertDialog()
    .getButton(if (done) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE).performClick()

/** A refused update of "Plan your meals" (its answer id unknown to the backend) puts back its row. */
fun refuseAndRevert(activity: Activity, done: Boolean, row: String) {
    task("a5").addProperty("answer_id", "gone")
    activity.clickRow("Plan your meals")
    choose(done)
    settleUntil { ShadowToast.getLatestToast() != null && row in activity.rows() }
}

fun Activity.started(): List<Intent> = generateSequence { shadowOf(this).nextStartedActivity }.toList().asReversed()

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class ClientActionsActivityTest {
    private val today = CalendarDay.current()

    private fun launch(userId: String = "7") = RuntimeEnvironment.getApplication().let { app ->
        StandIn.signIn(app, "1")
        val intent = serializer.write(Intent(app, ClientActionsActivity::class.java), listOf(ClientActionsView.UserInfo(userId, "m$userId", "Ana Lopez")))
        Robolectric.buildActivity(ClientActionsActivity::class.java, intent).setup()
    }

    @Test
    fun showsTheClientsDays() {
        val controller = launch()
        val activity = controller.get()
        assertEquals("Ana Lopez", activity.findViewById<TextView>(R.id.toolbar_title).text)
        activity.settleRows(*todayRows)
        activity.click(R.id.dates_next)
        activity.settleRows("1 of 1 tasks to answer", "Weigh in · Locked")
        repeat(2) { activity.click(R.id.dates_previous) }
        activity.settleRows("1 of 1 tasks to answer", "Stretch 10 minutes · Unknown")
        activity.click(R.id.dates_previous)
        activity.settleRows("0 of 1 tasks to answer", "Log your breakfast · Done", "Protein basics · No answer")
        task("a4").addProperty("status", "UNDONE")
        controller.pause().resume()
        activity.settleRows("0 of 1 tasks to answer", "Log your breakfast · Undone", "Protein basics · No answer")
        activity.click(R.id.dates_previous)
        activity.settleRows("0 of 0 tasks to answer", "Nothing for this day")
    }

    @Test
    fun aFailedLoadShowsTheEmptyRow() {
        launch(userId = "1").get().settleRows("0 of 0 tasks to answer", "Nothing for this day")
    }

    @Test
    fun setsATasksStatusAndRevertsARefusal() {
        val activity = launch().get()
        activity.settleRows(*todayRows)
        activity.clickRow("Drink 2 l of water")
        assertEquals("Drink 2 l of water", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        choose(done = true)
        settleUntil { task("a1").str("status") == "DONE" && "Drink 2 l of water · Done" in activity.rows() }
        refuseAndRevert(activity, done = true, row = "Plan your meals · Undone")
    }

    @Test
    fun opensALessonAndAWorkout() {
        val activity = launch().get()
        activity.settleRows(*todayRows)
        activity.clickRow("Why sleep matters")
        activity.clickRow("Full body A")
        val (lesson, workout) = activity.started()
        assertEquals(ResourceDisplayActivity::class.java.name, lesson.component!!.className)
        assertEquals(ResourceDisplayView.Request("7", "l1", today.toDate()), serializer.read(lesson, ResourceDisplayView.Request::class))
        assertEquals(WorkoutActivity::class.java.name, workout.component!!.className)
        assertEquals(WorkoutView.WorkoutData(TaskList.Item.Workout("w1", "Full body A", today, TaskStatus.UNKNOWN), "7"),
            serializer.read(workout, WorkoutView.WorkoutData::class))
        assertEquals(NavBarItemType.ACTION, serializer.read(workout, NavBarItemType::class))
    }

    @Test
    fun addsToTheClientsDayWithWorkoutsOnlyWhenPermitted() {
        val activity = launch().get()
        settleUntil { activity.click(R.id.add_actions); activity.findViewById<View>(R.id.add_action_layout).isShown }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.add_workout_layout).visibility)
        activity.click(R.id.add_workout_layout)
        val started = activity.started().single()
        assertEquals(ManageClientTasksActivity::class.java.name, started.component!!.className)
        assertEquals(GetClientTasksRequest(TasksType.WORKOUT, today, "7", "m7"), serializer.read(started, GetClientTasksRequest::class))

        StandIn.backend.array("permissions").remove(0)
        val unpermitted = launch().get()
        settleUntil { unpermitted.click(R.id.add_actions); unpermitted.findViewById<View>(R.id.add_lesson_layout).isShown }
        assertEquals(View.GONE, unpermitted.findViewById<View>(R.id.add_workout_layout).visibility)
    }
}

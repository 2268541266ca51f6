package com.norbevia.app.presentation.front.activity

import android.content.Intent
import android.view.View
import com.norbevia.app.R
import com.norbevia.app.domain.presentation.client.ClientActionsView
import com.norbevia.app.domain.presentation.main.NavBarItemType
import com.norbevia.app.domain.presentation.resource.ResourceDisplayView
import com.norbevia.app.domain.presentation.task.*
import com.norbevia.app.domain.presentation.workout.WorkoutView
import com.norbevia.app.domain.structure.model.*
import com.norbevia.app.domain.structure.request.*
import com.norbevia.app.refuseFirst
import com.norbevia.app.settleUntil
import com.norbevia.standin.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class ClientActionsActivityTest {
    // Taken once; the expected requests and workout data all carry this day.
    private val today = CalendarDay.current()

    /** Opens the screen as the coach, for client userId. */
    private fun launch(userId: String = "7") = RuntimeEnvironment.getApplication().let { app ->
        StandIn.signIn(app, "1")
        // The client's id, "m" followed by the id, and the name shown in the toolbar.
        val userInfo = ClientActionsView.UserInfo(userId, "m$userId", "Ana Lopez")
        Robolectric.buildActivity(ClientActionsActivity::class.java, serializer.write(Intent(app, ClientActionsActivity::class.java), listOf(userInfo))).setup()
    }

    @Test
    fun showsTheClientsDays() {
        val controller = launch()
        val activity = controller.get()
        assertEquals("Ana Lopez", activity.text(R.id.toolbar_title))
        activity.settleRows(*todayRows)
        // From today, next shows one locked task, and back returns to today's rows.
        activity.keepsTheLastPickedDay()
        activity.click(R.id.dates_next)
        activity.settleRows("1 of 1 tasks to answer", "Weigh in · Locked")
        activity.click(R.id.dates_previous)
        activity.settleRows(*todayRows)
        // Going back further shows earlier days in turn, down to one with nothing.
        activity.click(R.id.dates_previous)
        activity.settleRows("1 of 1 tasks to answer", "Stretch 10 minutes · Unknown")
        activity.click(R.id.dates_previous)
        activity.settleRows("0 of 1 tasks to answer", "Log your breakfast · Done", "Protein basics · No answer")
        // A status changed only in storage shows after the pause and resume that reload the day.
        task("a4").addProperty("status", "UNDONE")
        controller.pause().resume()
        activity.settleRows("0 of 1 tasks to answer", "Log your breakfast · Undone", "Protein basics · No answer")
        activity.click(R.id.dates_previous)
        // A day with no tasks gives zero counts and a single empty row.
        activity.settleRows("0 of 0 tasks to answer", "Nothing for this day")
    }

    @Test
    fun failedLoadsShowTheirErrorsAndTheEmptyRow() {
        // Refuses the permissions call; for user 1 the screen shows the empty row and two error
        // toasts.
        refuseFirst("permissions")
        launch(userId = "1").get().settleRows("0 of 0 tasks to answer", "Nothing for this day")
        settleUntil { ShadowToast.shownToastCount() == 2 }
    }

    @Test
    fun setsATasksStatusAndRevertsARefusal() {
        val activity = launch().get()
        activity.settleRows(*todayRows)
        // Clicking a task opens a dialog titled with its name.
        activity.clickRow("Drink 2 l of water")
        assertEquals("Drink 2 l of water", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        choose(done = true)
        // The choice is stored as DONE and the row shows it.
        settleUntil { task("a1").str("status") == "DONE" && "Drink 2 l of water · Done" in activity.rows() }
        // A refused change leaves the row at its earlier status.
        activity.refuseAndRevert(done = true, row = "Plan your meals · Undone")
    }

    @Test
    fun opensALessonAndAWorkout() {
        val activity = launch().get()
        activity.settleRows(*todayRows)
        activity.clickRow("Why sleep matters")
        activity.clickRow("Full body A")
        val (lesson, workout) = activity.started()
        // The lesson opens ResourceDisplayActivity with the client, lesson id and today's date.
        assertEquals(ResourceDisplayActivity::class.java.name to ResourceDisplayView.Request("7", "l1", today.toDate()),
            lesson.screen to serializer.read(lesson, ResourceDisplayView.Request::class))
        // The workout opens WorkoutActivity with its item and client, plus the ACTION nav-bar tab.
        val data = WorkoutView.WorkoutData(TaskList.Item.Workout("w1", "Full body A", today, TaskStatus.UNKNOWN), "7")
        assertEquals(listOf(WorkoutActivity::class.java.name, data, NavBarItemType.ACTION),
            listOf(workout.screen, serializer.read(workout, WorkoutView.WorkoutData::class), serializer.read(workout, NavBarItemType::class)))
    }

    @Test
    fun addsToTheClientsDayWithWorkoutsOnlyWhenPermitted() {
        val activity = launch().get()
        activity.settleRows(*todayRows) // the request carries the day once its list is there
        // Retries the add button until the workout entry is there.
        settleUntil { activity.click(R.id.add_actions); activity.text(R.id.add_workout_layout) != null }
        activity.click(R.id.add_workout_layout)
        val started = activity.started().single()
        // Adding a workout opens ManageClientTasksActivity asking for workouts on today for client
        // 7.
        assertEquals(ManageClientTasksActivity::class.java.name to GetClientTasksRequest(TasksType.WORKOUT, today, "7", "m7"),
            started.screen to serializer.read(started, GetClientTasksRequest::class))

        // Drops the first stored permission, after which a new screen hides the workout entry.
        StandIn.backend.array("permissions").remove(0)
        val unpermitted = launch().get()
        settleUntil { unpermitted.click(R.id.add_actions); unpermitted.text(R.id.add_lesson_layout) != null }
        assertEquals(View.GONE, unpermitted.findViewById<View>(R.id.add_workout_layout).visibility)
    }
}

package com.norbevia.app.presentation.front.activity

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R
import com.norbevia.app.domain.presentation.message.MessageListView
import com.norbevia.app.domain.presentation.task.*
import com.norbevia.app.domain.structure.model.MessageList
import com.norbevia.app.domain.structure.request.*
import com.norbevia.app.presentation.front.adapter.MessageListAdapter
import com.norbevia.app.postAsCoach
import com.norbevia.app.refuseFirst
import com.norbevia.app.settleUntil
import com.norbevia.standin.*
import java.io.File
import java.time.LocalDate
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * first requests are already sent when it returns.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun showsTodayWithItsBadgeAndYesterdaysReminder() {
        val activity = launch()
        activity.settleRows(*todayRows)
        activity.keepsTheLastPickedDay()
        assertEquals("2", activity.text(R.id.badge_action))
        // The options view is not shown for this user, so text() gives null rather than its text.
        assertEquals(null, activity.text(R.id.options))
        activity.clickRow("Why sleep matters")
        activity.clickRow("Full body A")
        // started() drains the queue of started intents and returns it oldest first: the reminder
        // opened at launch, then the lesson and the workout in click order.
        val (reminder, lesson, workout) = activity.started()
        assertEquals(TaskReminderView.Request(listOf(TaskReminderView.Item(false, "Stretch 10 minutes", "a3", null, true))),
            serializer.read(reminder, TaskReminderView.Request::class))
        // The reminder intent is fed to a real TaskReminderActivity, which proves that screen can
        // read what MainActivity wrote.
        assertTrue("Stretch 10 minutes" in Robolectric.buildActivity(TaskReminderActivity::class.java, reminder).setup().get().text(R.id.tasks_parameters)!!)
        assertEquals(listOf(ResourceDisplayActivity::class.java.name, WorkoutActivity::class.java.name), listOf(lesson, workout).map { it.screen })

        activity.click(R.id.dates_previous)
        activity.settleRows("1 of 1 tasks to answer", "Stretch 10 minutes · Unknown")
        // The badge stays at 2 after moving to yesterday, so it does not follow the picked day.
        assertEquals("2", activity.text(R.id.badge_action))
    }

    @Test
    fun doingTheDaysLastTaskShowsTheStreakToShare() {
        listOf("w1", "a5").forEach { task(it).addProperty("status", "DONE") }
        // Yesterday's list and the first streak image are refused: each shows its error, and the screen goes on.
        refuseFirst("day=${LocalDate.now().minusDays(1)}", "share-image")
        val activity = launch()
        activity.settleRows("1 of 3 tasks to answer", "Plan your meals · Done", "Drink 2 l of water · To do",
            "Walk 8000 steps · Done", "Why sleep matters · To do", "Full body A · Done")
        settleUntil { ShadowToast.shownToastCount() == 1 }
        activity.clickRow("Drink 2 l of water")
        choose(done = true)
        settleUntil { task("a1").str("status") == "DONE" && activity.text(R.id.streak) == "Streak: 2 days" }
        // Empty because neither the launch (yesterday's list was refused) nor the done answer
        // started a screen.
        assertEquals(emptyList<Intent>(), activity.started())
        activity.click(R.id.share_streak)
        // Only the second press reaches the chooser; the first adds just a toast.
        settleUntil { ShadowToast.shownToastCount() == 2 }
        activity.click(R.id.share_streak)
        lateinit var chooser: Intent
        // The share settles later, so the chooser is captured inside the condition, and
        // nextStartedActivity takes it off the queue.
        settleUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, "image/jpg", "content://com.norbevia.app/cache/streaks-7.png"), listOf(chooser.action, shared.type, "$uri"))
        assertArrayEquals(File("stubs/data/streak.png").readBytes(), activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() })

        activity.refuseAndRevert(done = false, row = "Plan your meals · Done")
    }

    @Test
    fun aClientWithAnIconGetsTheUserOptionsAndACoachTheCoachOptions() {
        StandIn.backend.array("users")[1].asJsonObject.addProperty("icon_url", "http://127.0.0.1/icon.png")
        val client = launch()
        settleUntil { client.text(R.id.options) == "Options" }
        StandIn.signIn(RuntimeEnvironment.getApplication(), "1")
        val coach = launch()
        settleUntil { coach.text(R.id.options) == "Coach options" }
        assertEquals(null, coach.text(R.id.nav_messages))
    }

    @Test
    fun afterARecreateTheChatTabShowsALiveMessageOnceWithItsBadge() {
        val subscribers = StandIn.cable.subscribers("42")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().recreate().get()
        activity.click(R.id.nav_messages)
        val fragments = activity.supportFragmentManager.fragments
        // Opening the messages tab hides the first fragment and shows the second, in the order
        // they were added.
        assertEquals(listOf(true, false), fragments.map { it.isHidden })
        fun rows() = (fragments[1].requireView().findViewById<RecyclerView>(R.id.recycler).adapter as MessageListAdapter).items
            .filter { it is MessageListView.Item.OtherMessage && it.content is MessageList.Content.Text }
        // Waiting for a subscriber beyond the count taken before launch, and for loaded rows,
        // makes the coach's post arrive after the rebuilt screen has subscribed.
        settleUntil { StandIn.cable.subscribers("42") > subscribers && rows().isNotEmpty() }
        postAsCoach("Live")
        settleUntil { activity.text(R.id.badge_messages) == "1" }
        // Exactly one matching row is expected, so a second copy of the same broadcast fails here.
        assertEquals(1, rows().count { (it as MessageListView.Item.OtherMessage).content == MessageList.Content.Text("Live") })
    }
}

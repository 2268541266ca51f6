package com.norbevia.app.presentation.front.activity

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.norbevia.app.R
import com.norbevia.app.domain.presentation.task.ProgressView.Item
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.ProgressList
import com.norbevia.app.domain.structure.model.TaskStatus.UNDONE
import com.norbevia.app.domain.structure.model.TaskStatus.UNKNOWN
import com.norbevia.app.domain.structure.request.GetProgressRequest
import com.norbevia.app.presentation.front.adapter.ProgressAdapter
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.norbevia.app.settleUntil
import com.norbevia.standin.StandIn
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ProgressActivityTest {
    private val serializer = ParametersSerializer(Gson())

    @Test
    fun j14_monthsLastWeekStreakHistoryAndShare() {
        val today = LocalDate.now()
        // The 10th of this month and of the two months before it; every month has a 10th.
        val months = (0L..2L).map { today.minusMonths(it).withDayOfMonth(10) }
        val tasks = listOf("Meditate" to months[2], "Walk" to months[2], "Walk" to months[1],
            "Read" to today.minusDays(5), "Read" to today.minusDays(2), "Read" to today).map { (title, day) ->
            JsonObject().apply {
                addProperty("kind", "TASK"); addProperty("user_id", "8"); addProperty("title", title)
                // Only the task five days back is UNDONE; the rest get a JSON null status.
                addProperty("day", day.toString()); addProperty("status", if (day == today.minusDays(5)) "UNDONE" else null)
            }
        }
        StandIn.backend.state.add("tasks", JsonArray().apply { tasks.forEach(::add) })
        val context = RuntimeEnvironment.getApplication()
        StandIn.signIn(context, "1")
        val controller = Robolectric.buildActivity(ProgressActivity::class.java,
            serializer.write(Intent(context, ProgressActivity::class.java), listOf(GetProgressRequest("8")))).setup()
        val recycler = controller.get().findViewById<RecyclerView>(R.id.rv_progress)
        val adapter = recycler.adapter as ProgressAdapter
        settleUntil { adapter.items.isNotEmpty() }

        // Streak 0: no streak row; the current month first without a header, then older months.
        val name = { d: LocalDate -> d.month.getDisplayName(TextStyle.FULL, Locale.getDefault()) }
        // Each title shows once, under the newest month it has a task in: Walk, seeded in both
        // older months, appears only under last month.
        assertEquals(listOf("Read", name(months[1]), "Walk", name(months[2]), "Meditate"), adapter.items.map {
            (it as? Item.Header)?.name ?: (it as Item.Entry).data.title })
        val week = (adapter.items[0] as Item.Entry).lastWeek!!
        // Seven days, oldest first, ending today; CalendarDay months start at 0, so 5 March
        // becomes CalendarDay(year, 2, 5).
        assertEquals((6L downTo 0L).map { today.minusDays(it) }.map { CalendarDay(it.year, it.monthValue - 1, it.dayOfMonth) }, week.map { it.day })
        // For days 6 to 0 back: a day with no task gives null, the UNDONE task 5 days back gives
        // UNDONE, and the status-less tasks 2 days back and today give UNKNOWN.
        assertEquals(listOf(null, UNDONE, null, null, UNKNOWN, null, UNKNOWN), week.map { it.status })
        assertEquals(null, (adapter.items[2] as Item.Entry).lastWeek)

        // A day all done makes a streak of 1: its row comes first on the next reload.
        tasks.last().addProperty("status", "DONE")
        // Pausing and resuming reloads the list, which now sees the status set on today's task
        // object.
        controller.pause().resume()
        settleUntil { adapter.items.first() == Item.Streak(1, "8") }

        // Child 1 is now the Read entry, below the streak row.
        recycler.getChildAt(1).performClick()
        val history = shadowOf(controller.get()).nextStartedActivity
        val entry = serializer.read(history, ProgressList.Item::class)!!
        assertEquals((adapter.items[1] as Item.Entry).data, entry)
        val historyScreen = Robolectric.buildActivity(ProgressHistoryActivity::class.java, history).setup().get()
        assertEquals("Read", historyScreen.findViewById<android.widget.TextView>(R.id.toolbar_title).text)

        (recycler.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        // The share settles later; peeking leaves the intent in the queue for the next line.
        settleUntil { shadowOf(controller.get()).peekNextStartedActivity() != null }
        val chooser = shadowOf(controller.get()).nextStartedActivity
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(Intent.ACTION_CHOOSER to "content://com.norbevia.app", chooser.action to "${uri.scheme}://${uri.authority}")
        // The cache file name carries the requested client id 8.
        assertArrayEquals(File("stubs/data/streak.png").readBytes(), File(context.cacheDir, "streaks-8.png").readBytes())
    }
}

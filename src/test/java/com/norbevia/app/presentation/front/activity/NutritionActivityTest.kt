/*
 * Robolectric tests of NutritionActivity, fed intents written by the app's ParametersSerializer. A
 * connected client sees the day's food log and summary and can step back to empty days, while
 * another user gets the connection screen. A coach sees only the client named in the intent.
 */
package com.norbevia.app.presentation.front.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.norbevia.app.R
import com.norbevia.app.domain.presentation.nutrition.FoodLogHeader
import com.norbevia.app.domain.presentation.nutrition.NutritionView
import com.norbevia.app.domain.structure.model.NutritionInfo.FoodLog
import com.norbevia.app.presentation.front.adapter.FoodLogAdapter
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.norbevia.app.settleUntil
import com.norbevia.standin.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NutritionActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val header = FoodLogHeader("Food", "Amount")

    /**
     * The parameters are written into the intent with the same serializer the screen reads; with
     * none, the written list is empty.
     */
    private fun launch(vararg params: Any) = Robolectric.buildActivity(NutritionActivity::class.java,
        ParametersSerializer(Gson()).write(Intent(context, NutritionActivity::class.java), params.toList())).setup().get()

    private fun NutritionActivity.log() = (findViewById<RecyclerView>(R.id.rv_food_log).adapter as FoodLogAdapter).items

    private fun NutritionActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Holds every summary request received so far, across all screens launched in the test, which
     * the count in the coach test depends on.
     */
    private fun summaries() = StandIn.backend.received.map { it.path }.filter { "/nutrition/summaries" in it }

    @Test
    fun j15_client_connectedSeesDaysElseTheConnectionScreen() {
        val screen = launch()
        // The connected apps and the day's summary answer in either order.
        settleUntil { screen.log().isNotEmpty() && screen.shown(R.id.main_content) }
        assertEquals(listOf(true, false), listOf(screen.shown(R.id.main_content), screen.shown(R.id.connection_screen)))
        assertEquals(listOf(header, FoodLog("Oatmeal", "1 cup"), FoodLog("Chicken breast", "150 g")), screen.log())
        assertEquals("550 kcal · protein 56 g · carbs 54 g · fat 10 g", screen.findViewById<TextView>(R.id.tv_summary).text)

        // Yesterday's log is empty: the header alone; the day before holds none: no rows.
        screen.findViewById<View>(R.id.day_previous).performClick()
        // The header row alone marks a day whose log is empty; the next day back has no log, which
        // gives no rows at all and a summary of dashes.
        settleUntil { screen.log() == listOf(header) }
        screen.findViewById<View>(R.id.day_previous).performClick()
        settleUntil { screen.log().isEmpty() }
        assertEquals("– kcal · protein – g · carbs – g · fat – g", screen.findViewById<TextView>(R.id.tv_summary).text)

        StandIn.signIn(context, "8")
        val other = launch()
        settleUntil { other.shown(R.id.connection_screen) }
        assertEquals(false, other.shown(R.id.main_content))
    }

    @Test
    fun j15_coach_seesTheGivenClientsDaysAndNothingWithoutOne() {
        StandIn.signIn(context, "1")
        val screen = launch(NutritionView.Client("7"))
        assertEquals(true, screen.shown(R.id.main_content))
        settleUntil { screen.log().size == 3 }
        // A path such as /api/users/7/nutrition/summaries, cut before "nutrition", gives
        // /api/users/7/, so the one request went to the given client.
        assertEquals(listOf("/api/users/7/"), summaries().map { it.substringBefore("nutrition") })

        val alone = launch()
        alone.findViewById<View>(R.id.day_previous).performClick()
        Thread.sleep(300)
        settleUntil { alone.shown(R.id.main_content) }
        assertEquals(1, summaries().size)
    }
}

package com.norbevia.app.presentation.front

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norbevia.app.R
import com.norbevia.app.domain.presentation.message.MessageListView.Item
import com.norbevia.app.domain.structure.model.Gif
import com.norbevia.app.domain.structure.model.MessageList.Content
import com.norbevia.app.domain.structure.request.GetMessageListRequest
import com.norbevia.app.presentation.front.activity.CoachMessageListActivity
import com.norbevia.app.presentation.front.adapter.GifAdapter
import com.norbevia.app.presentation.front.adapter.MessageListAdapter
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.norbevia.app.presentation.logic.notification.handler.NewMessageNotificationHandler
import com.norbevia.app.postAsCoach
import com.norbevia.app.presentation.Settings
import com.norbevia.app.refuseFirst
import com.norbevia.app.settleUntil
import com.norbevia.standin.StandIn
import com.norbevia.standin.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MessageListTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set only by open, so every helper that touches activity needs open to run first.
     */
    private lateinit var controller: ActivityController<CoachMessageListActivity>
    private val activity get() = controller.get()

    /**
     * Seeds thread 43 (coach 1, client 8): four messages a day for nine days, two of the client's,
     * two of the coach's; media on the last two days. Opens request in CoachMessageListActivity.
     */
    private fun open(request: GetMessageListRequest = GetMessageListRequest.Coach("43"), ready: () -> Boolean = { rows().isNotEmpty() }) {
        // Nine days of four messages: i % 4 of 0 or 1 is the client, 2 or 3 the coach. For
        // example, i = 13 is a client message on day 4 at hour 11.
        val messages = (0 until 36).map { i ->
            val coach = i % 4 > 1
            JsonObject().apply {
                addProperty("id", i)
                addProperty("first_name", if (coach) "Carla" else "Ben")
                addProperty("last_name", if (coach) "Coach" else "Ortiz")
                addProperty("avatar_url", "a.png")
                // The day digit is 1 + i / 4 (1 to 9, so one digit fits after "0"), and the hour
                // is "1" followed by i % 4, giving 10 to 13.
                addProperty("created_at", "2026-01-0${1 + i / 4}T1${i % 4}:00:00.000Z")
                addProperty("participant_type", if (coach) "COACH" else "CLIENT")
                when (i) {
                    // 32, 33 and 34 index into the list as image, video and audio; these three
                    // also get image_url media32 to media34 below.
                    32, 33, 34 -> addProperty(listOf("has_image", "has_video", "has_audio")[i - 32], true)
                    35 -> addProperty("gif_url", "g.gif")
                    28 -> addProperty("attachment_url", "plan.pdf")
                    else -> addProperty("mobile_body", "m$i")
                }
                if (i in 32..34) addProperty("image_url", "media$i")
                if (i == 28) addProperty("attachment_name", "Plan")
            }
        }
        StandIn.backend.array("threads").add(Gson().toJsonTree(mapOf("id" to "43", "client_id" to "8", "coach_id" to "1", "messages" to messages)))
        // Only a coach request signs in as coach 1; the client request keeps the default client
        // session.
        if (request != GetMessageListRequest.Client) StandIn.signIn(app, "1")
        val intent = ParametersSerializer(Gson()).write(Intent(app, CoachMessageListActivity::class.java), listOf(request))
        controller = Robolectric.buildActivity(CoachMessageListActivity::class.java, intent).setup()
        // By default, waits for the first page's rows.
        settleUntil(condition = ready)
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    /**
     * The adapter holds the newest message first; kinds reverses this to oldest first.
     */
    private fun rows() = (view<RecyclerView>(R.id.recycler).adapter as MessageListAdapter).items
    private fun gifs() = (view<RecyclerView>(R.id.rv_gif).adapter as GifAdapter).items
    private fun sent(thread: String = "43") = StandIn.backend.array("threads").map { it.asJsonObject }
        .first { it.str("id") == thread }.getAsJsonArray("messages").last().asJsonObject

    /** H: header, o: other side's message, O: with avatar, F: footer, S: own message. */
    private fun kinds() = rows().reversed().joinToString("") {
        when (it) { is Item.Header -> "H"; is Item.OtherMessage -> if (it.avatarUrl == null) "o" else "O"; is Item.Footer -> "F"; else -> "S" }
    }

    private fun shows(content: Content) = rows().any { it is Item.OwnMessage && it.content == content }

    /**
     * Scrolls first so the row is bound to a holder, then waits for it before clicking.
     */
    private fun click(position: Int) {
        val recycler = view<RecyclerView>(R.id.recycler)
        recycler.scrollToPosition(position)
        settleUntil { recycler.findViewHolderForAdapterPosition(position) != null }
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun `pages of 16 load newest at the bottom, older ones on scroll, with headers, footers and the name`() {
        open()
        // Each day reads header, the client's two messages (the avatar only on the second),
        // footer, then the coach's two as own rows. Sixteen messages fill four days of six rows.
        assertEquals("HoOFSS".repeat(4), kinds())
        // The newest row, message 35, is a GIF; its id takes the "-content" suffix.
        assertEquals(Item.OwnMessage("35-content", Content.GIF("g.gif")), rows()[0])
        assertEquals("Ben Ortiz", view<TextView>(R.id.toolbar_title).text)
        val recycler = view<RecyclerView>(R.id.recycler)
        // The list shows its newest row once the thread has scrolled to the bottom (after 200 ms).
        settleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); recycler.scrollBy(0, -3000); kinds().length == 54 }
        assertEquals("HoOFSS".repeat(9), kinds())
        // Page 2 held 4 messages, fewer than 16, and a further scroll is expected to ask for no
        // page 3.
        recycler.scrollBy(0, -3000)
        Thread.sleep(300)
        assertFalse(StandIn.backend.received.any { it.path.contains("page=3") })
    }

    @Test
    fun `a non-blank text is sent, shows and clears the input`() {
        open()
        val input = view<EditText>(R.id.input_message)
        // Whitespace-only input leaves send disabled.
        input.setText(" \n ")
        assertFalse(view<View>(R.id.button_send).isEnabled)
        input.setText("Hi\nBen")
        assertTrue(view<View>(R.id.button_send).isEnabled)
        view<View>(R.id.button_send).performClick()
        settleUntil { shows(Content.Text("Hi\nBen")) }
        assertEquals("Hi\nBen", sent().str("mobile_body"))
        assertEquals("", input.text.toString())
    }

    @Test
    fun `a refused page, GIF page or send shows its error and the thread goes on`() {
        app.getSharedPreferences(Settings.FILE, Context.MODE_PRIVATE).edit().putString(Settings.GIF_URL, StandIn.backend.url).commit()
        // Refuses the first call containing "page=0" and the first POST; refuseFirst drops each
        // pattern after its first match.
        refuseFirst("page=0", "POST")
        // Waits for two error toasts instead of rows: the refused page and the GIF page, as the
        // test's title has it.
        open(GetMessageListRequest.Client) { ShadowToast.shownToastCount() == 2 }
        // The new-message notice makes the screen reload, and this time the page is answered.
        NewMessageNotificationHandler.onNotification()
        settleUntil { rows().isNotEmpty() }
        fun send() = view<EditText>(R.id.input_message).setText("Hi").also { view<View>(R.id.button_send).performClick() }
        send()
        // The first send is the refused POST, so a third toast shows.
        settleUntil { ShadowToast.shownToastCount() == 3 }
        send()
        // The retry gets through and shows as an own message.
        settleUntil { shows(Content.Text("Hi")) }
    }

    @Test
    fun `a chosen photo and video and a taken photo are sent as base64 and show`() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The manifest's FileProvider, which Robolectric leaves to the test to start.
        Robolectric.buildContentProvider(FileProvider::class.java).create(app.packageManager.resolveContentProvider(app.packageName, PackageManager.GET_META_DATA)!!)
        open()
        // The index is the dialog item picked (0 chosen photo, 1 chosen video, 2 camera photo),
        // paired with the flag the stored message must carry.
        listOf("has_image", "has_video", "has_image").forEachIndexed { choice, flag ->
            view<View>(R.id.button_photo).performClick()
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice)
            val started = shadowOf(activity).nextStartedActivityForResult.intent
            // A chosen file comes as the result's data; the camera writes to the file it is given.
            val file = File(app.cacheDir, if (choice == 2) "capture.jpg" else "picked$choice").apply { writeBytes(byteArrayOf(1, choice.toByte())) }
            // takeIf leaves the data null for the camera, whose output is the capture file
            // instead.
            shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file).takeIf { choice < 2 }))
            settleUntil { sent()[flag]?.asBoolean == true && file.readBytes().contentEquals(StandIn.backend.files.last().second) }
            // The row's id is the stored message id plus "-content".
            settleUntil { rows().any { it is Item.OwnMessage && it.id == "${sent()["id"]}-content" } }
        }
    }

    @Test
    fun `a recording is timed, played back and sent with its duration`() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The microphone: silence at the pace of 44.1 kHz, 8-bit stereo.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Each read sleeps size / 88 ms: 44,100 Hz × 2 channels × 1 byte is about 88 bytes per
            // ms, so 8,820 bytes take 100 ms, as a real microphone would.
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean) =
                size.also { Thread.sleep(it / 88L) }
        })
        open()
        val path = "${app.getExternalFilesDir(null)!!.absolutePath}/recording.wav"
        // Tells the shadow player the recording lasts 3000 ms and prepares at once, so playback
        // works on a file the test never wrote.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(3000, 0))
        view<View>(R.id.button_mic).performClick()
        assertEquals(View.VISIBLE, view<View>(R.id.audioForm).visibility)
        // The timer runs on the main looper, so idling two seconds of looper time advances it
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("00 : 03", view<TextView>(R.id.showTimer).text)
        Thread.sleep(300) // a buffer of sound
        // Stop ends the recording, then play and pause; after pause the play button is visible
        // again.
        listOf(R.id.button_stop, R.id.button_play, R.id.button_pause).forEach { view<View>(it).performClick() }
        assertEquals(View.VISIBLE, view<View>(R.id.button_play).visibility)
        view<View>(R.id.buttonSendA).performClick()
        // The stored duration is 3, matching the 3000 ms the shadow player reports.
        settleUntil { sent()["duration"]?.asInt == 3 }
        val wav = StandIn.backend.files.last().second
        assertEquals("RIFF", String(wav, 0, 4))
        // A 44-byte WAV header plus more than 100 ms of sound (8,820 bytes); the 300 ms sleep fed
        // about 26,000.
        assertTrue(wav.size > 44 + 8820)
        settleUntil { shows(Content.Audio(sent().str("image_url")!!, 3)) }
    }

    @Test
    fun `the GIF panel shows trending in rows of three, loads on, searches and sends a GIF`() {
        open()
        val panel = view<RecyclerView>(R.id.rv_gif)
        // File names of the GIFs in the image rows, in row order, skipping the search row.
        fun ids() = gifs().filterIsInstance<Gif.GifItem>().flatMap { row -> row.gifsInfo.map { it.url.substringAfterLast("/") } }
        // Rows of the first two and the third whose ratio brings the row's sum closest to 3.
        settleUntil { ids() == listOf(1, 2, 4, 3, 5, 6, 7, 8).map { "$it.gif" } }
        view<View>(R.id.button_gif).performClick()
        assertEquals(View.VISIBLE, view<View>(R.id.cl_gif_parent).visibility)
        // A fling's steps near the end ask for the next page once; scrolling on asks for the one after.
        settleUntil { panel.height > 0 }
        repeat(5) { panel.scrollBy(0, 30) }
        settleUntil { ids().size >= 16 }
        Thread.sleep(300)
        // Still 16 after the pause, so the near-end scroll steps asked for the next page only
        // once.
        settleUntil { ids().size == 16 }
        settleUntil { panel.scrollBy(0, 500); ids().size == 18 }
        // Row 0 is the search field.
        panel.scrollToPosition(0)
        settleUntil { panel.findViewHolderForAdapterPosition(0) != null }
        (panel.findViewHolderForAdapterPosition(0)!!.itemView as EditText).setText("cat")
        settleUntil { ids() == listOf(1, 5, 12, 9).map { "$it.gif" } }
        settleUntil { panel.findViewHolderForAdapterPosition(1) != null }
        // The row's first cell carries its GIF URL as contentDescription, which the next checks
        // compare against.
        val cell = (panel.findViewHolderForAdapterPosition(1)!!.itemView as LinearLayout).getChildAt(0)
        cell.performClick()
        settleUntil { shows(Content.GIF(cell.contentDescription.toString())) && sent().str("gif_url") == cell.contentDescription }
        // A search with no hits keeps the search row; clearing it brings trending back.
        val search = panel.findViewHolderForAdapterPosition(0)!!.itemView as EditText
        search.setText("zzz")
        // Only the search row remains when the search has no hits.
        settleUntil { gifs().size == 1 && gifs()[0] is Gif.GifHeader }
        search.setText("")
        settleUntil { ids().take(8) == listOf(1, 2, 4, 3, 5, 6, 7, 8).map { "$it.gif" } }
        // Back closes the open GIF panel without finishing the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, view<View>(R.id.cl_gif_parent).visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun `the client's thread shows a broadcast message live with the badge, and a notice reloads`() {
        // The count before opening, so the checks below compare against it.
        val subscribers = StandIn.cable.subscribers("42")
        open(GetMessageListRequest.Client)
        var badge: String? = null
        // Receives the badge count that the screen broadcasts locally.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { badge = intent.getStringExtra("badgeCount") }
        }, IntentFilter("broadCastBadgeNumber"))
        // Posts only once the screen has subscribed to thread 42; a broadcast sent earlier would
        // not reach it.
        settleUntil { StandIn.cable.subscribers("42") > subscribers }
        postAsCoach("Live")
        settleUntil { rows().any { it is Item.OtherMessage && it.content == Content.Text("Live") } && badge == "1" }
        val messages = StandIn.backend.array("threads")[0].asJsonObject.getAsJsonArray("messages")
        messages.add(sent("42").deepCopy().apply { addProperty("id", 99); addProperty("mobile_body", "Quiet") })
        NewMessageNotificationHandler.onNotification()
        settleUntil { rows().any { it is Item.OtherMessage && it.content == Content.Text("Quiet") } }
        // Closing the thread ends its subscription.
        controller.destroy()
        settleUntil { StandIn.cable.subscribers("42") == subscribers }
    }

    @Test
    fun `an image, a video and an attachment open by their URL`() {
        open()
        // Positions in the newest-first adapter: day 9 reversed is 35, 34, footer, 33 (index 3),
        // 32 (index 4), header; day 8 then gives 31, 30, footer, 29, 28 (index 10).
        listOf(4 to "media32", 3 to "media33", 10 to "plan.pdf").forEach { (position, url) ->
            click(position)
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to url, opened.action to opened.dataString)
        }
    }

    @Test
    fun `with notifications off the push warning shows, opens the settings and closes`() {
        // With notifications off, the screen shows the push warning.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        open()
        assertEquals(View.VISIBLE, view<View>(R.id.push_warning_container).visibility)
        view<View>(R.id.push_warning_settings).performClick()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.action)
        // The settings intent names this app's package.
        assertEquals(app.packageName, settings.getStringExtra("android.provider.extra.APP_PACKAGE"))
        view<View>(R.id.push_warning_close).performClick()
        assertEquals(View.GONE, view<View>(R.id.push_warning_container).visibility)
    }
}

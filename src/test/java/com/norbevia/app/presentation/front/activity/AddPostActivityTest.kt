package com.norbevia.app.presentation.front.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.norbevia.app.R
import com.norbevia.app.domain.structure.model.Community
import com.norbevia.app.domain.structure.model.Post
import com.norbevia.app.domain.structure.model.PostResource
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.norbevia.app.refuseFirst
import com.norbevia.app.settleUntil
import com.norbevia.standin.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AddPostActivityTest {
    private val gifs = StandIn.backend.url + "/gifs/"

    /**
     * The parameter goes into the intent through ParametersSerializer, as the app passes it.
     */
    private fun launch(param: Any) = Robolectric.buildActivity(AddPostActivity::class.java,
        ParametersSerializer(Gson()).write(Intent(), listOf(param))).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Counts every item in the photo list; added GIFs appear in it too, after the photos.
     */
    private val Activity.photos get() = findViewById<RecyclerView>(R.id.rv_photos).adapter!!.itemCount
    private val Activity.submit get() = findViewById<View>(R.id.btn_submit)
    private val Activity.adding get() = findViewById<View>(R.id.btn_add_gif).visibility
    /**
     * Each field is the stored JSON element's text, so strings keep their quotes and arrays their
     * brackets; a missing key reads "null".
     */
    private fun sent(vararg keys: String) = StandIn.backend.array("posts").single().asJsonObject.let { post -> keys.joinToString(" ") { "${post[it]}" } }

    private fun Activity.type(text: String) = findViewById<EditText>(R.id.et_post).run { setText(""); append(text) }

    /** Picks choice once offered alone, typed once the member list is in; the test opens the list, as Robolectric's window is "gone". */
    private fun Activity.mention(text: String, choice: String) = findViewById<MultiAutoCompleteTextView>(R.id.et_post).run {
        // The adapter is set only once the member list has loaded.
        settleUntil { adapter != null }
        type(text)
        // Waits until filtering leaves exactly the expected name.
        settleUntil { adapter.count == 1 && adapter.getItem(0) == choice }
        // Opens and idles the popup by hand, then clicks its first entry.
        showDropDown()
        shadowOf(mainLooper).idle()
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0)
    }

    private fun Activity.pickPhoto(bytes: ByteArray) {
        val file = File(cacheDir, "picked.png").apply { writeBytes(bytes) }
        findViewById<View>(R.id.btn_add_photo).performClick()
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun Activity.pickGif(url: String) {
        findViewById<View>(R.id.btn_add_gif).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText(url)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the posted update add the GIF to the list.
        shadowOf(mainLooper).idle()
    }

    @Test
    fun postsTextPhotosGifAndMentionsButNotARemovedPhoto() = with(launch(Community(3))) {
        type("   ")
        // Blank text keeps submit disabled; the name shows once the profile has loaded.
        settleUntil { text(R.id.tv_name) == "Ana Lopez" && !submit.isEnabled }
        // A refused upload and a refused post each show their error, and the form goes on.
        refuseFirst("upload_file", "/posts")
        // This pick meets the refused upload, so it shows one toast and adds nothing.
        pickPhoto(byteArrayOf(0))
        settleUntil { ShadowToast.shownToastCount() == 1 }
        listOf(byteArrayOf(1, 2), byteArrayOf(3)).forEachIndexed { i, bytes -> pickPhoto(bytes); settleUntil { photos == i + 1 } }
        (1..3).forEach { assertEquals(View.VISIBLE, adding); pickGif("$gifs$it") }
        assertEquals(View.GONE, adding)
        // Children 0 and 1 are the photos and 2 to 4 the GIFs, so child 3 is the second GIF, which
        // the stored URLs then lack. Removing it shows the button again.
        findViewById<RecyclerView>(R.id.rv_photos).getChildAt(3).findViewById<View>(R.id.tv_remove).performClick()
        assertEquals(View.VISIBLE, adding)
        mention("Run with @Be", "@Ben Ortiz")
        // Continues after the first mention, so both end up in one text.
        mention(text(R.id.et_post) + "and @Ca", "@Carla Coach")
        type(text(R.id.et_post) + "@community")
        // The first submit meets the refused post and shows the second toast; the retry stores the
        // post and finishes the activity.
        submit.performClick()
        settleUntil { ShadowToast.shownToastCount() == 2 }
        submit.performClick()
        settleUntil { isFinishing }
        // Mentions are stored as @[name](id): Ben (8) among users, Carla (1) among coaches, with
        // @community as a flag. The post is user 7's, in community 3.
        assertEquals("\"Run with @[Ben Ortiz](8) and @[Carla Coach](1) @community\" [8] [1] true 7 3",
            sent("postContent", "mentionedUserIds", "mentionedCoachIds", "mentionsCommunity", "userId", "communityId"))
        val urls = JsonParser.parseString(sent("postResourceUrl")).asJsonArray.map { it.asString }
        // The two uploaded photos read back as their bytes; the GIF URLs stay as given, without
        // the removed second one.
        assertEquals(listOf("[1, 2]", "[3]", gifs + 1, gifs + 3), urls.take(2).map { URL(it).readBytes().contentToString() } + urls.drop(2))
    }

    @Test
    fun aRefusedProfileAndMemberListShowTheirErrors() {
        // Refuses the first two calls containing "profile" and the member list of community 3, so
        // three toasts are expected.
        refuseFirst("profile", "profile", "3/users")
        launch(Community(3))
        settleUntil { ShadowToast.shownToastCount() == 3 }
    }

    @Test
    fun editsASeededPostWithItsPhotos() {
        val url = StandIn.backend.storeFile("old.png", byteArrayOf(9))
        // Seeds the stored post that matches the Post passed in, so the edit has something to
        // update.
        StandIn.backend.array("posts").add(JsonParser.parseString("""{"postId": 5, "communityId": 3, "userId": 7, "postResourceUrl": ["$url"]}"""))
        with(launch(Post(5, 7, 3, "Old", listOf(PostResource(url)), false, null))) {
            // The screen loads in edit mode with the old text and its single photo.
            settleUntil { text(R.id.toolbar_title) == "Edit post" && text(R.id.et_post) == "Old" && photos == 1 }
            mention("New @Be", "@Ben Ortiz")
            type(text(R.id.et_post) + "@community")
            refuseFirst("/posts")
            submit.performClick()
            settleUntil { ShadowToast.shownToastCount() == 1 }
            submit.performClick()
            settleUntil { isFinishing }
        }
        // The existing photo's URL is kept unchanged in the updated post.
        assertEquals("\"New @[Ben Ortiz](8) @community\" [\"$url\"] [8] true", sent("postContent", "postResourceUrl", "mentionedUserIds", "mentionsCommunity"))
    }
}

package com.norbevia.app.data

import com.google.gson.JsonParser
import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.data.operation.client.GetClient
import com.norbevia.app.data.operation.community.UploadPhoto
import com.norbevia.app.data.operation.message.AddMessage
import com.norbevia.app.data.operation.message.AddMessageFromWorkout
import com.norbevia.app.data.operation.workout.GetPerformanceList
import com.norbevia.app.domain.structure.model.Client
import com.norbevia.app.domain.structure.model.MessageList
import com.norbevia.app.domain.structure.request.AddMessageRequest
import com.norbevia.app.domain.structure.request.AddMessageRequestFromWorkout
import com.norbevia.app.domain.structure.request.GetClientRequest
import com.norbevia.app.domain.structure.request.GetMessageListRequest
import com.norbevia.app.domain.structure.request.GetPerformanceRequest
import com.norbevia.app.domain.structure.request.UploadPhotoRequest
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.standin.StandIn
import com.norbevia.standin.str
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URL

/**
 * The data calls over the app's own HttpClient (as Koin builds it) against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DataCallsTest {
    private val app = NorbeViaApplication.getInstance()
    /**
     * Fetched from the application's Koin container, so the calls use the app's real interceptors
     * and base URL rather than a test-built client.
     */
    private val http: HttpClient = app.get()
    private val backend = StandIn.backend

    /**
     * Returns the messages array of the stored thread with this id; first throws if no thread has
     * that id.
     */
    private fun thread(id: String) =
        backend.array("threads").map { it.asJsonObject }.first { it.str("id") == id }.getAsJsonArray("messages")

    /**
     * Coach 1 and client 7, with the client as the current user; the coach-side step flips
     * isCurrentUser to follow isCoach.
     */
    private val participants = listOf(
        MessageList.Participant("1", "Carla Coach", null, isCoach = true, isCurrentUser = false),
        MessageList.Participant("7", "Ana Lopez", null, isCoach = false, isCurrentUser = true)
    )

    @Test
    fun getClientAnswersTheCoachsClient() {
        StandIn.signIn(app, "1")
        val client = GetClient(http)(GetClientRequest(Client("8", "", null, null))).blockingFirst()
        assertEquals(Client("8", "Ben Ortiz", "ben@example.com", null), client)
    }

    @Test
    fun addMessageSendsTextAndImageIntoEitherThread() {
        // A text for the signed-in client's own thread; the newline must survive the round trip.
        val clientThread = AddMessageRequest.Text(GetMessageListRequest.Client, MessageList(emptyList(), participants), "Hi\ncoach")
        val sent = AddMessage(http)(clientThread).blockingFirst().single()
        assertEquals(MessageList.Content.Text("Hi\ncoach"), sent.content)
        assertTrue(sent.isOwn)
        // For a text message the returned id is the stored numeric id followed by a bare "-",
        // while the image message below ends in "-content".
        assertEquals("${thread("42").last().asJsonObject["id"].asInt}-", sent.id)

        StandIn.signIn(app, "1")
        // Same two people seen from the coach's side, so the returned item counts as both own and
        // coach.
        val coachView = participants.map { it.copy(isCurrentUser = it.isCoach) }
        val image = byteArrayOf(1, 2, 3, 4)
        // The four bytes travel as base64; reading the returned URL must give back exactly those
        // bytes.
        val base64 = java.util.Base64.getEncoder().encodeToString(image)
        val request = AddMessageRequest.Image(GetMessageListRequest.Coach("42"), MessageList(emptyList(), coachView), base64)
        val item = AddMessage(http)(request).blockingFirst().single()
        val content = item.content as MessageList.Content.Image
        assertTrue(item.id.endsWith("-content") && item.isOwn && item.isCoach)
        assertArrayEquals(image, URL(content.url).readBytes())
        // The stored image_url equals the URL in the returned content.
        assertEquals(content.url, thread("42").last().asJsonObject.str("image_url"))
    }

    @Test
    fun addMessageFromWorkoutPostsIntoTheClientsThread() {
        // The request names no thread, yet the text must land last in thread 42.
        AddMessageFromWorkout(http)(AddMessageRequestFromWorkout.Text("Done: Full body A")).blockingFirst()
        assertEquals("Done: Full body A", thread("42").last().asJsonObject.str("mobile_body"))
    }

    @Test
    fun performanceListIsTheUsersOwnUnlessAnotherIsNamed() {
        // An empty user id asks for the signed-in user's own rows; "8" asks for another user's
        // rows.
        val own = GetPerformanceList(http)(GetPerformanceRequest("Squat", "")).blockingFirst()
        val other = GetPerformanceList(http)(GetPerformanceRequest("Squat", "8")).blockingFirst()
        assertEquals(listOf(60.0), own.map { it.weight })
        assertEquals(listOf(80.0 to 5), other.map { it.weight to it.sets })
        // No stored rows for an exercise gives an empty list, not an error.
        assertTrue(GetPerformanceList(http)(GetPerformanceRequest("Deadlift", "")).blockingFirst().isEmpty())
        backend.array("performance").add(JsonParser.parseString("""{"user_id": "7", "exercise_title": "Clean & Jerk", "date": "2026-01-05", "weight": 70.0}"""))
        assertEquals(listOf(70.0), GetPerformanceList(http)(GetPerformanceRequest("Clean & Jerk", "")).blockingFirst().map { it.weight })
    }

    @Test
    fun uploadPhotoStoresTheFileAndAnswersItsUrl() {
        // Indexes 0 to 2999 cut to bytes, so every byte value occurs in the upload.
        val file = File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        val resource = UploadPhoto(http)(UploadPhotoRequest(file.path)).blockingFirst()
        assertArrayEquals(file.readBytes(), URL(resource.url).readBytes())
    }

    @Test
    fun everyCallCarriesTheAppsHeaders() {
        GetPerformanceList(http)(GetPerformanceRequest("Squat", "")).blockingFirst()
        val headers = backend.received.last().headers
        // No sign-in in this test, so the token is client 7's.
        assertEquals("client-token-7", headers["x-api-auth-token"])
        assertEquals("CLIENT", headers["x-app-type"])
        assertEquals("2.1.12", headers["x-app-version"])
        assertEquals("2011200", headers["x-app-build"])
    }
}

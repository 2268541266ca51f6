// Part of the stand-in backend (see Backend.kt): clients, uploads, posting into a thread and
// performance history.
package com.norbevia.standin

import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64

/** A message's created_at, always with milliseconds, as the app reads it. */
private val CREATED_AT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

fun Backend.coreRoutes() {
    route("GET", "/files/(\\d+)/.*") { call -> synchronized(this) { files[call.match.groupValues[1].toInt()].second } }

    route("GET", "/api/coach/current-logged/clients/([^/]+)") { call ->
        val coach = call.currentUser()
        call.user(call.match.groupValues[1]).takeIf { it.str("coach_id") == coach.str("id") }
            ?.let { publicUser(it) } ?: throw HttpError(404, "not a client of this coach")
    }

    route("POST", "/api/file/upload_file") { call ->
        call.currentUser()
        val (name, bytes) = call.parts()["path"] ?: throw HttpError(422, "no file")
        mapOf("result" to mapOf("url" to storeFile(name, bytes)))
    }

    route("POST", "/api/chat-message-threads/([^/]+)/messages") { call ->
        val user = call.currentUser()
        val thread = thread(call.match.groupValues[1], user)
        val request = call.json()
        val message = synchronized(this) {
            val messages = thread.getAsJsonArray("messages")
            JsonObject().apply {
                addProperty("id", (messages.maxOfOrNull { it.asJsonObject["id"].asInt } ?: 0) + 1)
                addProperty("first_name", user.str("first_name"))
                addProperty("last_name", user.str("last_name"))
                addProperty("avatar_url", user.str("avatar_url"))
                addProperty("created_at", CREATED_AT.format(Instant.now()))
                addProperty("participant_type", if (user["is_client"].asBoolean) "CLIENT" else "COACH")
                addProperty("mobile_body", request.str("bodyText"))
                val kind = request.str("extension")
                addProperty("has_image", kind == "IMAGE")
                addProperty("has_video", kind == "VIDEO")
                addProperty("has_audio", kind == "AUDIO")
                addProperty("image_url", request.str("base64")?.let {
                    storeFile("message.${kind!!.lowercase()}", Base64.getDecoder().decode(it))
                })
                request["duration"]?.let { add("duration", it) }
                addProperty("gif_url", request.str("url"))
                messages.add(this)
            }
        }
        messageListeners.forEach { it(thread.str("id")!!, message) }
        message
    }

    route("GET", "/api/users/current-logged/get_performance_history") { call ->
        val userId = call.query["user_id"] ?: call.currentUser().str("id")
        array("performance").map { it.asJsonObject }
            .filter { it.str("user_id") == userId && it.str("exercise_title") == call.query["exercise_title"] }
    }
}

/** A user as other users see them: without the token. */
fun publicUser(user: JsonObject): JsonObject = user.deepCopy().apply { remove("token") }

/**
 * A thread that the user takes part in: "client" is a client's own thread, else a thread's id.
 */
fun Backend.thread(id: String, user: JsonObject): JsonObject = array("threads").map { it.asJsonObject }.firstOrNull {
    if (id == "client") it.str("client_id") == user.str("id")
    else it.str("id") == id && (it.str("coach_id") == user.str("id") || it.str("client_id") == user.str("id"))
} ?: throw HttpError(404, "no thread $id")

// Part of the stand-in backend (see Backend.kt): a user's tasks, lessons and workouts by day,
// their answers, the streak they make, the user's configuration and permissions.
package com.norbevia.standin

import com.google.gson.JsonObject
import java.io.File

fun Backend.taskRoutes() {
    route("GET", "/api/users/([^/]+)/tasks") { call ->
        tasksOf(owner(call)).filter { it.str("day") == call.query["day"] }
    }

    // Sets every item's status, or none when one names no task of the user.
    route("POST", "/api/users/([^/]+)/tasks") { call ->
        val tasks = tasksOf(owner(call))
        synchronized(this) {
            call.json().getAsJsonArray("items").map { it.asJsonObject }
                .map { item -> item to (tasks.firstOrNull { it.str("answer_id") == item.str("answer_id") } ?: throw HttpError(404, "no task ${item.str("answer_id")}")) }
                .onEach { (item, task) -> task.addProperty("status", item.str("status")) }
                .size.let { mapOf("updated" to it) }
        }
    }

    route("GET", "/api/users/current-logged/permissions") { call ->
        val user = call.currentUser()
        mapOf("permissions" to array("permissions").filter { it.asJsonObject.str("user_id") == user.str("id") })
    }

    route("GET", "/api/users/([^/]+)/streaks") { call ->
        call.currentUser()
        mapOf("result" to streak(call.match.groupValues[1]))
    }

    route("GET", "/api/users/([^/]+)/streaks/share-image") { call ->
        call.currentUser()
        call.user(call.match.groupValues[1])
        File("stubs/data/streak.png").readBytes()
    }

    route("GET", "/api/users/current-logged/configuration") { call ->
        val user = call.currentUser()
        mapOf("id" to user.str("id"), "iconUrl" to user.str("icon_url"))
    }
}

/** The user a call names: current-logged is the signed-in user, else one of their clients. */
private fun Backend.owner(call: Backend.Call): String {
    val user = call.currentUser()
    val id = call.match.groupValues[1]
    if (id == "current-logged") return user.str("id")!!
    if (call.user(id).str("coach_id") != user.str("id")) throw HttpError(403, "not a client of this user")
    return id
}

fun Backend.tasksOf(userId: String): List<JsonObject> =
    array("tasks").map { it.asJsonObject }.filter { it.str("user_id") == userId }

/**
 * The number of the user's days whose tasks and workouts are all done.
 */
fun Backend.streak(userId: String): Int = tasksOf(userId)
    .filter { it.str("kind") != "LESSON" }
    .groupBy { it.str("day") }
    .count { (_, items) -> items.all { it.str("status") == "DONE" } }

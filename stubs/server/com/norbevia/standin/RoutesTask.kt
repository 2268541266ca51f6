// Part of the stand-in backend (see Backend.kt): a user's tasks, lessons and workouts by day,
// their answers, the streak they make, and the user's configuration.
package com.norbevia.standin

import com.google.gson.JsonObject
import java.io.File

fun Backend.taskRoutes() {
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

fun Backend.tasksOf(userId: String): List<JsonObject> =
    array("tasks").map { it.asJsonObject }.filter { it.str("user_id") == userId }

/**
 * The number of the user's days whose tasks and workouts are all done.
 */
fun Backend.streak(userId: String): Int = tasksOf(userId)
    .filter { it.str("kind") != "LESSON" }
    .groupBy { it.str("day") }
    .count { (_, items) -> items.all { it.str("status") == "DONE" } }

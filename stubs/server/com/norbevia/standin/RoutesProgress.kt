// Part of the stand-in backend (see Backend.kt): the paths of the progress operations.
package com.norbevia.standin

fun Backend.progressRoutes() {
    /** A user's progress: their tasks by title, each with its days, oldest first. */
    route("GET", "/api/users/([^/]+)/progress") { call ->
        call.currentUser()
        val items = tasksOf(call.user(call.match.groupValues[1]).str("id")!!).filter { it.str("kind") == "TASK" }
            .groupBy { it.str("title") }
            .map { (title, tasks) ->
                mapOf("title" to title, "history" to tasks.sortedBy { it.str("day") }.map { mapOf("day" to it.str("day"), "status" to it.str("status")) })
            }
        mapOf("items" to items)
    }
}

// Part of the stand-in backend (see Backend.kt): the paths of the message operations (posting a
// message is in RoutesCore.kt).
package com.norbevia.standin

fun Backend.messageRoutes() {
    // A page of a thread, newest first: page 0 holds the newest per_page messages.
    route("GET", "/api/chat-message-threads/([^/]+)/messages") { call ->
        val user = call.currentUser()
        val thread = thread(call.match.groupValues[1], user)
        val page = call.query["page"]!!.toInt()
        val size = call.query["per_page"]!!.toInt()
        val messages = synchronized(this) {
            thread.getAsJsonArray("messages").map { it.asJsonObject }
                .sortedWith(compareByDescending<com.google.gson.JsonObject> { it.str("created_at") }.thenByDescending { it["id"].asInt })
        }
        mapOf(
            "items" to messages.drop(page * size).take(size),
            "participants" to listOf("coach_id", "client_id").map { call.user(thread.str(it)!!) }.map {
                mapOf(
                    "id" to it.str("id"), "name" to "${it.str("first_name")} ${it.str("last_name")}",
                    "avatar_url" to it.str("avatar_url"), "participant_type" to if (it["is_client"].asBoolean) "CLIENT" else "COACH",
                    "is_current_user" to (it.str("id") == user.str("id"))
                )
            },
            "is_last" to ((page + 1) * size >= messages.size)
        )
    }
}

// Part of the stand-in backend (see Backend.kt): the signed-in user's profile, a community's
// users and its posts.
package com.norbevia.standin

import com.google.gson.JsonObject

fun Backend.communityRoutes() {
    // Settings not stored yet answer with defaults.
    route("GET", "/api/users/current-logged/profile") { call ->
        gson.toJsonTree(mapOf("timezone" to "UTC", "automatic_time_zone_setup" to true, "notifications" to mapOf("push" to true,
            "use_community_notification" to true, "use_morning_notification" to true, "use_message_notification" to true)))
            .asJsonObject.apply { publicUser(call.currentUser()).entrySet().forEach { add(it.key, it.value) } }
    }

    // The coach and the coach's clients, each told whether they are in the community.
    route("GET", "/api/communities/([^/]+)/users") { call ->
        val community = community(call.match.groupValues[1], call.currentUser())
        mapOf("items" to array("users").map { it.asJsonObject }
            .filter { community.str("coach_id") in listOf(it.str("id"), it.str("coach_id")) }
            .map { mapOf("id" to it.str("id")!!.toInt(), "name" to "${it.str("first_name")} ${it.str("last_name")}",
                "isInCommunity" to community.isMember(it), "isCoach" to !it["is_client"].asBoolean) })
    }

    // A new post, stored as sent with the next postId, or the edit of one's own.
    route("POST", "/api/communities/([^/]+)/posts(?:/([^/]+))?") { call ->
        val user = call.currentUser()
        val communityId = community(call.match.groupValues[1], user).str("id")!!
        synchronized(this) {
            val post = call.match.groups[2]?.value?.let { id ->
                array("posts").map { it.asJsonObject }.firstOrNull { it.str("postId") == id && it.str("communityId") == communityId &&
                    it.str("userId") == user.str("id") } ?: throw HttpError(404, "no post $id of yours")
            } ?: JsonObject().also {
                it.addProperty("postId", array("posts").maxOfOrNull { p -> p.asJsonObject["postId"].asInt + 1 } ?: 1)
                array("posts").add(it)
            }
            call.json().entrySet().forEach { post.add(it.key, it.value) }
            post.apply { addProperty("userId", user.str("id")!!.toInt()); addProperty("communityId", communityId.toInt()) }
        }
    }
}

private fun JsonObject.isMember(user: JsonObject) = getAsJsonArray("member_ids").any { it.asString == user.str("id") }

/** A community that the user is in. */
fun Backend.community(id: String, user: JsonObject): JsonObject = array("communities").map { it.asJsonObject }
    .firstOrNull { it.str("id") == id && it.isMember(user) } ?: throw HttpError(404, "no community $id of yours")

// Part of the stand-in backend (see Backend.kt): the paths of the nutrition operations, computed
// from the connected apps, targets and synced days of stubs/data/seed-nutrition.json.
package com.norbevia.standin

import java.time.Instant
import java.time.ZoneId

fun Backend.nutritionRoutes() {
    /** Every app a client can connect, connected when the user holds a connection to it. */
    route("GET", "/api/users/current-logged/connected-apps") { call ->
        val id = call.currentUser().str("id")
        val held = array("connected_apps").map { it.asJsonObject }.filter { it.str("user_id") == id }.map { it.str("app") }
        mapOf("list" to listOf("cronometer").map { mapOf("app" to it, "connected" to (it in held)) })
    }

    route("GET", "/api/users/([^/]+)/nutrition/target") { call ->
        call.currentUser()
        array("nutrition_targets").map { it.asJsonObject }.firstOrNull { it.str("user_id") == call.match.groupValues[1] }
            ?: throw HttpError(404, "no target")
    }

    /**
     * The totals and food log of the synced days from start_date's day to end_date's day (in this
     * machine's zone, as the app's); nothing at all when no day was synced.
     */
    route("GET", "/api/users/([^/]+)/nutrition/summaries") { call ->
        call.currentUser()
        val (from, to) = listOf("start_date", "end_date").map { Instant.parse(call.query[it]).atZone(ZoneId.systemDefault()).toLocalDate().toString() }
        val days = array("nutrition_days").map { it.asJsonObject }
            .filter { it.str("user_id") == call.match.groupValues[1] && it.str("day")!! in from..to }
        val foods = days.flatMap { it.getAsJsonArray("foods").map { food -> food.asJsonObject } }
        if (days.isEmpty()) emptyMap<String, Any>()
        else listOf("calories", "protein", "carbs", "fat").associateWith { key -> foods.sumOf { it[key].asInt } } +
            ("food_log" to foods.map { mapOf("name" to it.str("name"), "amount" to it.str("amount")) })
    }
}

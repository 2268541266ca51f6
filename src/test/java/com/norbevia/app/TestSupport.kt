package com.norbevia.app

import android.os.Looper
import com.norbevia.standin.HttpError
import com.norbevia.standin.StandIn
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs the main looper until condition holds: the app's calls to the stand-in answer on other
 * threads and post their results to the main thread.
 */
fun settleUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}

/** Has the stand-in refuse the first call that each of calls names ("METHOD path", or a part of it). */
fun refuseFirst(vararg calls: String) {
    val left = CopyOnWriteArrayList(calls.toList())
    StandIn.backend.hooks += { call -> left.find { it in "${call.method} ${call.path}" }?.let { if (left.remove(it)) throw HttpError(500, "refused") } }
}

/** Posts text into the client's thread (42) as their coach, as the coach's app does. */
fun postAsCoach(text: String) = OkHttpClient().newCall(Request.Builder().url("${StandIn.backend.url}/api/chat-message-threads/42/messages")
    .header("X-API-AUTH-TOKEN", "coach-token-1").post("""{"bodyText":"$text"}""".toRequestBody()).build()).execute().close()

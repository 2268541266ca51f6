// The stand-in host's wiring: starts the stand-in servers once on localhost and points the app's
// settings at them, signed in as one of the stand-in's users.
package com.norbevia.standin

import android.content.Context
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.Settings

object StandIn {
    val backend: Backend by lazy { Backend() }
    val cable: Cable by lazy { Cable(backend) }
    val gifs: GifService by lazy { GifService() }

    /** Writes the settings for the user userId (by default the seed's signed-in user). */
    fun signIn(context: Context, userId: String = backend.state.getAsJsonObject("session").str("user_id")!!) {
        val user = backend.array("users").map { it.asJsonObject }.first { it.str("id") == userId }
        context.getSharedPreferences(Settings.FILE, Context.MODE_PRIVATE).edit()
            .putString(Settings.API_URL, backend.url)
            .putString(Settings.SOCKET_URL, cable.url)
            .putString(Settings.GIF_URL, gifs.url)
            .putString(Settings.AUTH_TOKEN, user.str("token"))
            .putString(Settings.USER_ID, userId)
            .putBoolean(Settings.IS_CLIENT, user["is_client"].asBoolean)
            .commit()
    }
}

/**
 * The application as the stand-in host starts it: settings first, then the app's own start. Each
 * test is a new start of the app, but in one JVM: what a new process would not hold is cleared
 * (the FileProvider's roots, cached from an earlier start's data folder).
 */
class StandInApplication : NorbeViaApplication() {
    override fun onCreate() {
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        StandIn.backend.reset()
        StandIn.signIn(this)
        super.onCreate()
    }
}

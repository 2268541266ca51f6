package com.norbevia.app.presentation

import android.content.Context

/**
 * The app's settings, in one plain place: the shared preferences file "settings". Whoever starts
 * the app (a sign-in, the stand-in host) writes them; the app reads them where it uses them.
 */
class Settings(context: Context) {
    private val preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    val apiUrl: String get() = preferences.getString(API_URL, "")!!
    val socketUrl: String get() = preferences.getString(SOCKET_URL, "")!!
    val gifUrl: String get() = preferences.getString(GIF_URL, "")!!
    val authToken: String get() = preferences.getString(AUTH_TOKEN, "")!!
    val userId: String get() = preferences.getString(USER_ID, "")!!
    val isClient: Boolean get() = preferences.getBoolean(IS_CLIENT, true)

    companion object {
        const val FILE = "settings"
        const val API_URL = "api_url"
        const val SOCKET_URL = "socket_url"
        const val GIF_URL = "gif_url"
        const val AUTH_TOKEN = "auth_token"
        const val USER_ID = "user_id"
        const val IS_CLIENT = "is_client"
    }
}

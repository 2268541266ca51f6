package com.norbevia.app.domain.structure.model

/**
 * The apps a client can connect, each with whether it is connected; app is an AppType's name.
 */
data class ConnectedAppList(val list: List<ConnectedApp>) {
    data class ConnectedApp(val app: String, val connected: Boolean)
}

@Suppress("EnumEntryName")
enum class AppType { cronometer }

package com.norbevia.app.domain.structure.model

/**
 * The signed-in user's configuration: their id and, for a client, the icon of their options.
 */
data class Configuration(val id: String, val iconUrl: String?)

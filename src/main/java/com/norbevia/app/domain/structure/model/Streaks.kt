package com.norbevia.app.domain.structure.model

/**
 * The user's streak of completed days; null when the server has none.
 */
data class Streaks(val result: Int?)

/*
 * A message sent from a workout screen; Text is its one kind.
 */
package com.norbevia.app.domain.structure.request

sealed class AddMessageRequestFromWorkout {
    data class Text(val content: String) : AddMessageRequestFromWorkout()
}

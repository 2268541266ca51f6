package com.norbevia.app.domain.presentation.message

/**
 * The recording that AudioRecorder hands on: base64 WAV and its duration in seconds.
 */
object AudioContent {
    var audio: String = ""
    var duration: Int = 0
}

// Stand-in for com.github.squti:android-wave-recorder, which no registry here serves: only the
// members the app calls. It records PCM from the microphone with Android's AudioRecord into a WAV
// file at filePath (under Robolectric, AudioRecord's shadow is the microphone).
package com.github.squti.androidwaverecorder

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

class WaveConfig(
    var sampleRate: Int = 16000,
    var channels: Int = AudioFormat.CHANNEL_IN_MONO,
    var audioEncoding: Int = AudioFormat.ENCODING_PCM_16BIT
)

class WaveRecorder(private val filePath: String) {
    var waveConfig = WaveConfig()

    @Volatile
    private var recording = false
    private var thread: Thread? = null

    fun startRecording() {
        val channels = if (waveConfig.channels == AudioFormat.CHANNEL_IN_MONO) 1 else 2
        val bits = if (waveConfig.audioEncoding == AudioFormat.ENCODING_PCM_8BIT) 8 else 16
        val byteRate = waveConfig.sampleRate * channels * bits / 8
        // A buffer of a fifth of a second of sound.
        val buffer = ByteArray(byteRate / 5)
        val audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC, waveConfig.sampleRate, waveConfig.channels, waveConfig.audioEncoding, buffer.size
        )
        audioRecord.startRecording()
        recording = true
        thread = Thread {
            RandomAccessFile(filePath, "rw").use { file ->
                file.setLength(0)
                file.write(ByteArray(HEADER_SIZE))
                while (recording) {
                    val read = audioRecord.read(buffer, 0, buffer.size)
                    if (read > 0) file.write(buffer, 0, read)
                }
                audioRecord.stop()
                audioRecord.release()
                val size = (file.length() - HEADER_SIZE).toInt()
                file.seek(0)
                file.write(ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN)
                    .put("RIFF".toByteArray()).putInt(36 + size).put("WAVEfmt ".toByteArray())
                    .putInt(16).putShort(1).putShort(channels.toShort()).putInt(waveConfig.sampleRate).putInt(byteRate)
                    .putShort((channels * bits / 8).toShort()).putShort(bits.toShort())
                    .put("data".toByteArray()).putInt(size).array())
            }
        }.apply { start() }
    }

    /** Ends the recording; the WAV file is complete when this returns. */
    fun stopRecording() {
        recording = false
        thread?.join()
    }

    private companion object {
        const val HEADER_SIZE = 44
    }
}

/*
 * Records a voice note into a WAV file and lets the user replay and send it. open checks
 * microphone permission and starts recording with a one-second timer. Click listeners set up in
 * init switch the visible buttons and call stopRecording, playAudio and stopPlaying, which share
 * the isRecording and isPlaying flags, currentTime and one timer Runnable. Sending Base64-encodes
 * the file and passes it with the duration through AudioContent to onRecord.
 */
package com.norbevia.app.presentation.util.module

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.norbevia.app.R
import com.norbevia.app.domain.presentation.message.AudioContent
import com.norbevia.app.presentation.util.misc.RequestCodes
import com.github.squti.androidwaverecorder.WaveRecorder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream

class AudioRecorder(
    private val view: View,
    private val activity: Activity,
    private val fragment: Fragment? = null,
    private val onRecord: (AudioContent) -> Unit
) {

    /**
     * Created in requestPermission; stopRecording reads it only while isRecording is true.
     */
    private lateinit var waveRecorder: WaveRecorder
    private var output: String? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Recorded length in seconds, copied from currentTime when recording stops.
     */
    private var duration = 0
    private var isRecording = false
    private var isPlaying = false
    /**
     * Seconds counter shared by recording and playback.
     */
    private var currentTime = 0
    private val handler = Handler()
    /**
     * One Runnable instance, so removeCallbacks can cancel whichever tick is pending.
     */
    private val updateTimerAction = Runnable { updateTimer() }

    init {
        // buttons
        val showFormRecorder = view.findViewById<ImageView>(R.id.showFormRecorder)
        val buttonStop = view.findViewById<ImageView>(R.id.button_stop)
        val buttonPlay = view.findViewById<ImageView>(R.id.button_play)
        val buttonPause = view.findViewById<ImageView>(R.id.button_pause)
        val buttonSendA = view.findViewById<ImageView>(R.id.buttonSendA)
        // Views
        val audio = view.findViewById<LinearLayout>(R.id.audioForm)
        val container = view.findViewById<ConstraintLayout>(R.id.containerForm)
        // button click events
        showFormRecorder.setOnClickListener {
            audio.visibility = View.INVISIBLE
            buttonSendA.visibility = View.INVISIBLE
            container.visibility = View.VISIBLE
            buttonStop.visibility = View.VISIBLE
            buttonPause.visibility = View.INVISIBLE
            buttonPlay.visibility = View.INVISIBLE
            stopRecording()
            stopPlaying()
        }

        buttonStop.setOnClickListener {
            buttonStop.visibility = View.INVISIBLE
            buttonPlay.visibility = View.VISIBLE
            buttonSendA.visibility = View.VISIBLE
            // Zeroed first; stopRecording replaces it with currentTime only if a recording was
            // running.
            duration = 0
            stopRecording()
        }
        buttonPlay.setOnClickListener {
            buttonPlay.visibility = View.INVISIBLE
            buttonPause.visibility = View.VISIBLE
            buttonSendA.visibility = View.INVISIBLE
            playAudio()
        }
        buttonPause.setOnClickListener {
            buttonPause.visibility = View.INVISIBLE
            buttonPlay.visibility = View.VISIBLE
            buttonSendA.visibility = View.VISIBLE
            stopPlaying()
        }
        buttonSendA.setOnClickListener {
            // Reads the whole WAV file at output through readBytes; NO_WRAP keeps the Base64 text
            // on one line.
            val fileStream = activity.contentResolver.openInputStream(Uri.fromFile(File(output)))
            val base64 = Base64.encodeToString(fileStream!!.use { readBytes(it) }, Base64.NO_WRAP)
            // AudioContent is one shared object, so each send overwrites the previous audio and
            // duration.
            AudioContent.audio = base64
            AudioContent.duration = duration
            onRecord(AudioContent)
            audio.visibility = View.INVISIBLE
            buttonSendA.visibility = View.INVISIBLE
            container.visibility = View.VISIBLE
            buttonStop.visibility = View.VISIBLE
            buttonPause.visibility = View.INVISIBLE
            buttonPlay.visibility = View.INVISIBLE
            isPlaying = false
            isRecording = false
        }
    }

    fun open() {
        requestPermission()
    }

    /**
     * The timer is cancelled before duration is copied, so a stop after the display showed 00 : 07
     * leaves duration 7.
     */
    private fun stopRecording() {
        if (isRecording) {
            waveRecorder.stopRecording()
            handler.removeCallbacks(updateTimerAction)
            duration = currentTime
            isRecording = false
        }
    }

    /**
     * Plays with a fresh MediaPlayer; prepare blocks until the file is ready, and the timer
     * restarts at 0 to show playback time.
     */
    private fun playAudio() {
        // cracion del mediaplayer
        mediaPlayer = MediaPlayer()
        // fuente del audio
        mediaPlayer?.setDataSource(output)
        // preparacion del audio
        mediaPlayer?.prepare()
        // reproducir audio
        mediaPlayer?.start()
        mediaPlayer?.setOnCompletionListener {
            view.findViewById<ImageView>(R.id.button_pause).visibility = View.INVISIBLE
            view.findViewById<ImageView>(R.id.button_play).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.buttonSendA).visibility = View.VISIBLE
            stopPlaying()
        }
        currentTime = 0
        isPlaying = true
        updateTimer()
    }

    /**
     * The timer is cancelled even when nothing is playing, so this also halts recording ticks; the
     * player is released only while isPlaying.
     */
    private fun stopPlaying() {
        handler.removeCallbacks(updateTimerAction)
        if (isPlaying) {
            mediaPlayer?.reset()
            mediaPlayer?.release()
            mediaPlayer = null
            isPlaying = false
        }
    }

    private fun requestPermission() {
        // Without RECORD_AUDIO on API 23 and later, this only asks and returns; recording starts
        // on a later open() once the permission is held. Storage permission is added only on API
        // 28 and below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
        ) {
            var permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
            if (
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.P &&
                activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions = arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            // A given fragment makes the request so its own callback gets the result; otherwise
            // the activity asks.
            fragment?.requestPermissions(permissions, RequestCodes.PERMISSION_STORAGE)
                ?: activity.requestPermissions(permissions, RequestCodes.PERMISSION_STORAGE)
            return
        }
        view.findViewById<ConstraintLayout>(R.id.containerForm).visibility = View.INVISIBLE
        view.findViewById<LinearLayout>(R.id.audioForm).visibility = View.VISIBLE

        // Every recording reuses recording.wav in the app's external files directory, replacing
        // the previous one.
        output = "${view.context.getExternalFilesDir(null)?.absolutePath ?: ""}/recording.wav"
        waveRecorder = WaveRecorder(output!!).apply {
            // 44100 samples × 2 channels × 1 byte gives 88200 bytes of audio per second.
            waveConfig.sampleRate = 44100
            waveConfig.channels = AudioFormat.CHANNEL_IN_STEREO
            waveConfig.audioEncoding = AudioFormat.ENCODING_PCM_8BIT
        }
        try {
            // isRecording is set only after startRecording returns, so a failed start leaves
            // stopRecording inert and no timer running.
            currentTime = 0
            waveRecorder.startRecording()
            isRecording = true
            updateTimer()
        } catch (e: IllegalStateException) {
            view.findViewById<TextView>(R.id.showTimer).text = "00:00"
            e.printStackTrace()
        } catch (e: IOException) {
            view.findViewById<TextView>(R.id.showTimer).text = "00:00"
            e.printStackTrace()
        }
    }

    /**
     * 75 seconds gives "01 : 15"; minutes are not capped at 99.
     */
    private fun showTime(time: Int) {
        val minutes = time / 60
        val seconds = time % 60

        val displayText =
            "${minutes.toString().padStart(2, '0')} : ${seconds.toString().padStart(2, '0')}"
        view.findViewById<TextView>(R.id.showTimer).text = displayText
    }

    private fun updateTimer() {
        // Incremented before display, so the first tick, run at once, shows 00 : 01; each tick
        // reposts itself 1000 ms later.
        currentTime++
        showTime(currentTime)
        handler.postDelayed(updateTimerAction, 1000) // dentro de 1s (1000ms)
    }

    /**
     * Copies the stream into memory in 1024-byte chunks until read returns -1; the caller's use
     * block closes it.
     */
    fun readBytes(inputStream: InputStream): ByteArray {
        // this dynamically extends to take the bytes you read
        val byteBuffer = ByteArrayOutputStream()
        // this is storage overwritten on each iteration with bytes
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)
        // we need to know how may bytes were read to write them to the byteBuffer
        var len: Int
        while (true) {
            len = inputStream.read(buffer)
            if (len == -1) {
                break
            }
            // Only len bytes are written because a read may fill the buffer only partly, e.g. 300
            // bytes in the last chunk of a 1324-byte file.
            byteBuffer.write(buffer, 0, len)
        }
        // and then we can return your byte array.
        return byteBuffer.toByteArray()
    }

}

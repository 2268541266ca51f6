/*
 * open() checks the camera permission first. With it, open() shows the chooser; without it, it
 * asks for it through the fragment when one is given, or else the activity. The host must forward
 * permission results to processPermissionResult and activity results to processResult. choose()
 * starts a picker or a camera intent, keeping the camera's target uri in captured. processResult
 * reads the chosen or captured content on a background thread, encodes it as base64, and hands it
 * on the UI thread to the video or the image listener. An unreadable file gets a toast.
 */
package com.norbevia.app.presentation.util.module

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.norbevia.app.R
import com.norbevia.app.presentation.util.misc.RequestCodes
import java.io.File
import kotlin.concurrent.thread

/**
 * Lets the user choose or take a photo or a video (with the camera's permission) and hands the
 * file on as base64, read off the main thread.
 */
class ImagePicker(
    private val view: View,
    private val activity: Activity,
    private val fragment: Fragment? = null,
    private val imageSendListener: (String) -> Unit,
    private val videoSendListener: (String) -> Unit,
    private val showToast: (String) -> Unit,
    private val setProgressLoading: (Int, Int, Boolean) -> Unit
) {
    /** Where the camera writes what it takes. */
    private var captured: Uri? = null

    fun open() {
        // The permission is checked before the chooser appears, so picking from the gallery also
        // needs the camera permission.
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) choose()
        else fragment?.requestPermissions(arrayOf(Manifest.permission.CAMERA), RequestCodes.PERMISSION_CAMERA)
            ?: activity.requestPermissions(arrayOf(Manifest.permission.CAMERA), RequestCodes.PERMISSION_CAMERA)
    }

    fun processPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != RequestCodes.PERMISSION_CAMERA) return
        // An empty grantResults, as when the request is interrupted, counts as a denial.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) choose()
        else showToast(activity.getString(R.string.chat_camera_denied))
    }

    /** Items: choose a photo, choose a video, take a photo, take a video. */
    private fun choose() {
        AlertDialog.Builder(view.context).setItems(R.array.chat_picker) { _, which ->
            val video = which % 2 == 1
            val intent = if (which < 2) Intent(Intent.ACTION_GET_CONTENT).setType(if (video) "video/*" else "image/*")
            else {
                // Fixed names in cacheDir, so each capture overwrites the previous one of its
                // kind.
                val file = File(activity.cacheDir, if (video) "capture.mp4" else "capture.jpg")
                // Uses the package name as the FileProvider authority. getUriForFile throws if no
                // provider with that authority covers the file.
                captured = FileProvider.getUriForFile(activity, activity.packageName, file)
                Intent(if (video) MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, captured)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            // The request code records the kind, so processResult picks the listener from the code
            // alone.
            val code = if (video) RequestCodes.PICK_VIDEO else RequestCodes.PICK_PHOTO
            fragment?.startActivityForResult(intent, code) ?: activity.startActivityForResult(intent, code)
        }.show()
    }

    fun processResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || (requestCode != RequestCodes.PICK_PHOTO && requestCode != RequestCodes.PICK_VIDEO)) return
        // A pick returns its uri in data. A camera capture written to EXTRA_OUTPUT may return
        // none, so the saved captured uri is used. With neither, nothing happens.
        val uri = data?.data ?: captured ?: return
        // BaseFragment's setProgressLoading turns loading on for 0 of 1 and off for 1 of 1.
        setProgressLoading(0, 1, true)
        thread {
            val base64 = runCatching {
                // A null stream hits !! and throws, like any read failure; runCatching turns it
                // into null, which leads to the toast. The whole file is read into memory, and
                // NO_WRAP keeps the base64 on one line.
                Base64.encodeToString(activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }, Base64.NO_WRAP)
            }.getOrNull()
            setProgressLoading(1, 1, false)
            // The listeners and the toast run on the UI thread.
            activity.runOnUiThread {
                when {
                    base64 == null -> showToast(activity.getString(R.string.chat_file_unreadable))
                    requestCode == RequestCodes.PICK_VIDEO -> videoSendListener(base64)
                    else -> imageSendListener(base64)
                }
            }
        }
    }
}

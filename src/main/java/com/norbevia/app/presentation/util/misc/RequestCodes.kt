/*
 * Request codes that ImagePicker matches results against; each is distinct.
 */
package com.norbevia.app.presentation.util.misc

object RequestCodes {
    const val PERMISSION_STORAGE = 1
    const val PERMISSION_CAMERA = 2
    const val PICK_PHOTO = 3
    const val PICK_VIDEO = 4
}

// Part of the stand-in backend (see Backend.kt): the paths of the message operations.
package com.norbevia.standin

fun Backend.messageRoutes() {
}

// Part of the stand-in backend (see Backend.kt): the paths of the progress operations.
package com.norbevia.standin

fun Backend.progressRoutes() {
}

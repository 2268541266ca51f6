// Part of the stand-in backend (see Backend.kt): the paths of the community operations.
package com.norbevia.standin

fun Backend.communityRoutes() {
}

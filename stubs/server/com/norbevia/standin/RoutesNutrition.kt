// Part of the stand-in backend (see Backend.kt): the paths of the nutrition operations.
package com.norbevia.standin

fun Backend.nutritionRoutes() {
}

/*
 * Turns each line feed in a string into an HTML line break tag.
 */
package com.norbevia.app.data.util.extension

fun String.toHTML(): String = replace("\n", "<br/>")

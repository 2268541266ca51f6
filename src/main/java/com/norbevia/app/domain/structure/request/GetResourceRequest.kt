/*
 * Asks for a lesson's resource, naming the lesson by its id and giving a date.
 */
package com.norbevia.app.domain.structure.request

import java.util.Date

data class GetResourceRequest(val lessonId: String, val date: Date)

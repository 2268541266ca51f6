/*
 * Keeps one UTC TimeZone, looked up once, for dates read in UTC.
 */
package com.norbevia.app.domain.structure.model

import java.util.TimeZone

object TimeZones {
    val UTC: TimeZone = TimeZone.getTimeZone("UTC")
}

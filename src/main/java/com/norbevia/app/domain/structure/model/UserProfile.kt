/*
 * Holds a user's account details, timezone choice and notification settings, compared by field
 * values.
 */
package com.norbevia.app.domain.structure.model

import java.util.TimeZone

data class UserProfile(
    val id: String,
    val name: String,
    val email: String,
    val avatar: String?,
    val timezone: TimeZone,
    val automaticTimezone: Boolean,
    val notifications: UserNotifications
)

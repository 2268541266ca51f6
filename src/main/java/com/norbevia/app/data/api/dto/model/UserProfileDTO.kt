/*
 * Gson shape of the current-logged user's profile, with the notification settings nested inside
 * it.
 */
package com.norbevia.app.data.api.dto.model

import com.google.gson.annotations.SerializedName

@Suppress("PropertyName")
data class UserProfileDTO(
    val id: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    val email: String,
    @SerializedName("avatar_url") val avatarUrl: String?,
    val timezone: String,
    @SerializedName("automatic_time_zone_setup") val automaticTimeZoneSetup: Boolean,
    val notifications: NotificationsDTO
) {
    /**
     * Its snake_case property names match the JSON keys directly, which is why there is no
     * SerializedName here and why the outer class suppresses PropertyName; email and time may be
     * null.
     */
    data class NotificationsDTO(
        val push: Boolean,
        val email: Boolean?,
        val use_community_notification: Boolean,
        val use_morning_notification: Boolean,
        val use_message_notification: Boolean,
        val time: String?
    )
}

/*
 * Turns the profile DTO into the domain UserProfile, joining first and last name with one space,
 * choosing the time zone and copying the notification settings, including the optional "HH:mm"
 * receive time.
 */
package com.norbevia.app.data.api.mapper

import com.norbevia.app.data.api.dto.model.UserProfileDTO
import com.norbevia.app.domain.architecture.misc.Mapper
import com.norbevia.app.domain.structure.model.UserNotifications
import com.norbevia.app.domain.structure.model.UserProfile
import java.util.TimeZone

class UserProfileMapper : Mapper<UserProfileDTO, UserProfile> {
    /**
     * When automatic setup is on, the device's default zone is used and the DTO's timezone is
     * ignored. Otherwise the stored zone id is resolved, and Java gives GMT for an id it does not
     * recognise. A missing email flag becomes false, "07:30" becomes Time(7, 30), and a null time
     * stays null.
     */
    override fun UserProfileDTO.map(): UserProfile = UserProfile(
        id = id,
        name = "$firstName $lastName",
        email = email,
        avatar = avatarUrl,
        timezone = if (automaticTimeZoneSetup) TimeZone.getDefault() else TimeZone.getTimeZone(timezone),
        automaticTimezone = automaticTimeZoneSetup,
        notifications = UserNotifications(
            allowPushNotification = notifications.push,
            allowEmails = notifications.email ?: false,
            allowNotificationsFromCommunity = notifications.use_community_notification,
            allowNotificationsFromMorning = notifications.use_morning_notification,
            allowNotificationsFromMessages = notifications.use_message_notification,
            // "HH:mm" -> hour and minute
            timeToReceive = notifications.time?.split(":")?.let { hourAndMinute ->
                UserNotifications.Time(hourAndMinute[0].toInt(), hourAndMinute[1].toInt())
            }
        )
    )
}

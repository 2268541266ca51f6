/*
 * The user's notification switches, one for each channel or source, with an optional hour and
 * minute to receive them.
 */
package com.norbevia.app.domain.structure.model

data class UserNotifications(
    val allowPushNotification: Boolean,
    val allowEmails: Boolean,
    val allowNotificationsFromCommunity: Boolean,
    val allowNotificationsFromMorning: Boolean,
    val allowNotificationsFromMessages: Boolean,
    val timeToReceive: Time?
) {
    data class Time(val hour: Int, val minute: Int)
}

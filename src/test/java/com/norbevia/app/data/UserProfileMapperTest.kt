/*
 * Checks how UserProfileMapper turns a profile DTO into the domain profile. It covers the name
 * joined from first and last, the time zone chosen by the automatic flag or the stored id, and the
 * notification settings where the email flag and time may be null.
 */
package com.norbevia.app.data

import com.norbevia.app.data.api.dto.model.UserProfileDTO
import com.norbevia.app.data.api.mapper.UserProfileMapper
import com.norbevia.app.domain.structure.model.UserNotifications
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.TimeZone

class UserProfileMapperTest {
    /**
     * Builds a DTO for user 7 in which only the automatic flag, stored zone, email flag and
     * notification time vary; the other notification flags stay fixed.
     */
    private fun dto(automatic: Boolean, zone: String, email: Boolean?, time: String?) = UserProfileDTO(
        "7", "Ana", "Lopez", "ana@example.com", null, zone, automatic,
        UserProfileDTO.NotificationsDTO(true, email, true, false, true, time)
    )

    @Test
    fun automaticSetupTakesTheDevicesZone() {
        // With automatic on, the stored "Asia/Tokyo" is ignored and the profile takes the JVM's
        // default zone.
        val profile = UserProfileMapper()(dto(automatic = true, zone = "Asia/Tokyo", email = true, time = "07:30"))
        assertEquals("Ana Lopez", profile.name)
        assertEquals(TimeZone.getDefault(), profile.timezone)
        // "07:30" becomes hour 7, minute 30.
        assertEquals(UserNotifications.Time(7, 30), profile.notifications.timeToReceive)
    }

    @Test
    fun storedZoneIsUsedAndUnknownFallsBackToGmt() {
        assertEquals("Asia/Tokyo", UserProfileMapper()(dto(false, "Asia/Tokyo", true, null)).timezone.id)
        // An unknown zone id ends up as GMT, a null email flag as false, and a null time stays
        // null.
        val profile = UserProfileMapper()(dto(false, "Mars/Base", null, null))
        assertEquals("GMT", profile.timezone.id)
        assertFalse(profile.notifications.allowEmails)
        assertNull(profile.notifications.timeToReceive)
    }
}

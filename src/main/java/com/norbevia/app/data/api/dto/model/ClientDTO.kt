/*
 * Gson shape of a client; snake_case keys map through SerializedName, and only email and avatarUrl
 * may be null.
 */
package com.norbevia.app.data.api.dto.model

import com.google.gson.annotations.SerializedName

data class ClientDTO(
    val id: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    val email: String?,
    @SerializedName("avatar_url") val avatarUrl: String?
)

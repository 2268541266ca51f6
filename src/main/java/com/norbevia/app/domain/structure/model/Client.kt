/*
 * A client's id and name; email and avatarUrl may be null.
 */
package com.norbevia.app.domain.structure.model

data class Client(
    val id: String,
    val name: String,
    val email: String?,
    val avatarUrl: String?
)

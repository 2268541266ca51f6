package com.norbevia.app.domain.structure.model

/**
 * One feature of the coach's plan and whether it is allowed.
 */
data class Permission(val feature: String, val permission: Boolean)

@Suppress("EnumEntryName")
enum class PermissionType { communities, workouts }

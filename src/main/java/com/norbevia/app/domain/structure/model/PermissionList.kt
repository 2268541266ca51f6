/*
 * Answers whether features are switched on, using a list of permission entries.
 */
package com.norbevia.app.domain.structure.model

class PermissionList(
    val permissions: List<Permission>
) {
    fun isEnabled(
        permission: PermissionType
    ): Boolean {
        // Matches on the type's name; an empty list gives false, and one true entry among
        // duplicates is enough.
        return permissions.any {
            it.feature == permission.name
                    && it.permission
        }
    }

    val isCommunityEnabled: Boolean
        get() = isEnabled(PermissionType.communities)

    val isWorkoutsEnabled: Boolean
        get() = isEnabled(PermissionType.workouts)
}

/*
 * Immutable role record pairing a name and id with an NCMPermissionsRoleType.
 */
package com.telretra.netcloud.manager.model

data class NCMPermissionsRole(
    val name: String,
    val id: String,
    val type: NCMPermissionsRoleType
)

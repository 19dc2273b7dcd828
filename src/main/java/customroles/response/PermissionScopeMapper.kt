/*
 * Maps each scope entry into a PermissionScope, keeping list order and count.
 */
package customroles.response

import app.access.PermissionScope

internal fun FetchPermissionScopeResponse.toRoles(): List<PermissionScope> {
    return data.map {
        // The entry's type is not carried over; the attribute fields are lifted up beside the id.
        PermissionScope(
            id = it.id,
            operations = it.attributes.op,
            resource = it.attributes.resource,
            service = it.attributes.service
        )
    }
}

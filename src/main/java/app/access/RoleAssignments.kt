/*
 * Pairs the passed role name and id with a fixed success message.
 */
package app.access

import customroles.response.AssignUpdateCustomRoleResponse

fun AssignUpdateCustomRoleResponse.assignRole(roleName: String?, roleId : String?): RoleAssignResponse{
    return RoleAssignResponse(roleName,roleId,"Role assigned successfully.")
}

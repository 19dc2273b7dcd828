/*
 * Outcome of a role assignment: optional role name and id plus a message.
 */
package app.access

data class RoleAssignResponse(val roleName : String?, val roleId: String?, val message: String){
    override fun toString(): String {
        return "AssignCustomRoleResponse(roleName=$roleName, roleId=$roleId, message=$message)"
    }
}

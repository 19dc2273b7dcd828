/*
 * Plain id, type and role name of a policy, all non-null.
 */
package app.access

data class AuthPolicy(
    val id : String,
    val type: String,
    val roleName: String,
){
    override fun toString(): String {
        return "AuthPolicy(id=$id, type=$type, roleName=$roleName)"
    }
}

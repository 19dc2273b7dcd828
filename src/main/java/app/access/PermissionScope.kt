/*
 * Id, service, resource and operation names of a permission scope, all non-null.
 */
package app.access

data class PermissionScope(
    val id: String,
    val operations: List<String>,
    val resource: String,
    val service: String
){
    override fun toString(): String {
        return "PermissionScope(id=$id, operations=$operations, resource=$resource, service=$service)"
    }
}

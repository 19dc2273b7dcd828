/*
 * One page of custom roles; hasNext is empty text when the response had no meta.
 */
package app.access

data class CustomRoleData(
    val customRoles: List<CustomRole>,
    val hasNext: String
){
    override fun toString(): String {
        return "CustomRoleData(customRoles=$customRoles, hasNext=$hasNext)"
    }
}

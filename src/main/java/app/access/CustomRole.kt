/*
 * Custom role with attributes and links; isSelected starts false and, being a constructor
 * property, takes part in equals and hashCode.
 */
package app.access

data class CustomRole(
    val id : String,
    val type : String,
    val roleName : String,
    val attributes: Attributes,
    val relationships : Relationships,
    var isSelected: Boolean = false
){
    override fun toString(): String {
        return "CustomRole(id=$id, type=$type, roleName=$roleName, attributes=$attributes, relationships=$relationships, isSelected=$isSelected)"
    }
}

/*
 * Holds the attribute block of one custom role, which toCustomRoleData copies field by field;
 * restrictions are untyped elements that may be null.
 */
package app.access

data class Attributes(
    val description: String,
    val lastModifiedDate: String,
    val name: String,
    val restrictions: List<Any?>,
    val userCount: Int
){
    /**
     * Prints as Attributes, so logs show that name.
     */
    override fun toString(): String {
        return "Attributes(description=$description, lastModifiedDate=$lastModifiedDate, name=$name, restrictions=$restrictions, userCount=$userCount)"
    }
}

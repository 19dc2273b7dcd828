/*
 * Holds a sub-account user's id, type and relationships, all of them nullable.
 */
package app.access

data class SubAccountUser(
    val id: String?,
    val type: String?,
    val relationships: UserSubAccountRelationships?,
)

/*
 * Identifies one related resource by id and type; both may be null.
 */
package app.access

data class SubAccountUserDataItem(
    val id: String?,
    val type: String?,
)

/*
 * Wraps one related resource reference; the reference itself may be null.
 */
package app.access

data class SubAccountUserRelationshipItem(
    val data: SubAccountUserDataItem?,
)

/*
 * Lists the five resources a sub-account user is linked to; each link is optional.
 */
package app.access

data class UserSubAccountRelationships(
    val actor: SubAccountUserRelationshipItem?,
    val ncmAccount: SubAccountUserRelationshipItem?,
    val ncmAuthorization: SubAccountUserRelationshipItem?,
    val authPolicy: SubAccountUserRelationshipItem?,
    val tenant: SubAccountUserRelationshipItem?,
)

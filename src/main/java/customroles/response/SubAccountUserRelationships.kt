/*
 * Serializable relationships, each held as a RelationshipItem and read from snake_case keys.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubAccountUserRelationships(
    val actor: RelationshipItem,
    @SerialName("ncm_account") val ncmAccount: RelationshipItem? = null,
    @SerialName("ncm_authorization") val ncmAuthorization: RelationshipItem? = null,
    @SerialName("auth_policy") val authPolicy: RelationshipItem? = null,
    val tenant: RelationshipItem? = null,
)

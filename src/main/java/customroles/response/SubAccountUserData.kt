/*
 * Serializable record of id, type and relationships, each decoding to null when its key is
 * missing.
 */
package customroles.response

import kotlinx.serialization.Serializable

@Serializable
data class SubAccountUserData(
    val id: String? = null,
    val type: String? = null,
    val relationships: SubAccountUserRelationships? = null,
)

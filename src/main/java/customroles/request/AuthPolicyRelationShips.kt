package customroles.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the relationships.
 *
 * This serializable class holds the relationship data of an auth policy.
 */
@Serializable
data class AuthPolicyRelationShips(@SerialName("data") val data: RelationShipsData)

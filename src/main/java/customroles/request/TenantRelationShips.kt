/*
 * Serializable wrapper placing relationship data under a single data field, which has no default.
 */
package customroles.request

import kotlinx.serialization.Serializable

@Serializable
data class TenantRelationShips(
    val data: RelationShipsData
)

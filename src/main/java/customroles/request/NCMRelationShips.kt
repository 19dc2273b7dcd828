package customroles.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "ncm_account" (or "ncm_role") relationship: a single object under "data".
 */
@Serializable
data class NCMRelationShips(
    @SerialName("data") val data: RelationShipsData
)

package customroles.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "ncm_authorization" relationship: a single object under "data".
 */
@Serializable
data class NCMAuthorizationRelationShips(
    @SerialName("data") val data: RelationShipsData
)

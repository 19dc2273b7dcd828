package customroles.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One resource identifier of a custom-role request: the "data" of a relationship, or an item of
 * "included".
 */
@Serializable
data class RelationShipsData(
    @SerialName("type") val type: DataTypes,
    @SerialName("id") val id: String
)

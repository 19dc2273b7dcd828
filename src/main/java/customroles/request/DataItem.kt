package customroles.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a data item.
 *
 * This data class represents a generic data item with a type and ID.
 *
 * @property type The type of the data item.
 * @property id The ID of the data item.
 */
@Serializable
data class DataItem(
    @SerialName("type") val type: DataTypes,
    @SerialName("id") val id: String
)

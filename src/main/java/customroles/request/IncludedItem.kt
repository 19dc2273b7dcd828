/*
 * Describes one included entry by id and type, whose attributes and relationships are optional and
 * become null when absent from the JSON.
 */
package customroles.request

import kotlinx.serialization.Serializable

/**
 * Attributes are read through MoveUserIncludedAttributesSerializer rather than the generated
 * serializer.
 */
@Serializable
data class IncludedItem(
    val id: String,
    val type: DataTypes,
    @Serializable(with = MoveUserIncludedAttributes.MoveUserIncludedAttributesSerializer::class)
    val attributes: MoveUserIncludedAttributes? = null,
    val relationships: MoveUserIncludedRelationships? = null
)

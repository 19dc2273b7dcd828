/*
 * Describes one updated custom role by id, type, attributes and relationships, all of them
 * required.
 */
package customroles.response

import kotlinx.serialization.Serializable

@Serializable
data class UpdatedCustomRoleData(
    val attributes: UpdateCustomRoleAttributes,
    val id: String,
    val relationships: UpdateCustomRoleRelationships,
    val type: String
)

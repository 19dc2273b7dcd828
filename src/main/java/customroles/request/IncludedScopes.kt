/*
 * Wraps scope relationship entries in a list serialized under the data key.
 */
package customroles.request

import kotlinx.serialization.Serializable

@Serializable
data class IncludedScopes(
    val data: List<RelationShipsData>
)

/*
 * Serializable wrapper holding relationship data under the serial key data.
 */
package customroles.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActorRelationShips(
    @SerialName("data") val data: RelationShipsData) {
    companion object;
}

/*
 * Serializable wrapper holding one DataItem under the serial key data.
 */
package customroles.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RelationshipItem(
    @SerialName("data") val data: DataItem) {
    companion object;
}

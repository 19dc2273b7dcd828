/*
 * Serializable wrapper holding a DataItem list under the serial key data.
 */
package customroles.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Scopes(
    @SerialName("data") val data: List<DataItem>) {
    companion object;
}

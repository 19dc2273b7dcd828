/*
 * Identifies an item by its id and type strings; both keys are required, so decoding fails if
 * either is missing.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telretra.netcloud.manager.customroles.data.response.Info")
data class Info(
    @SerialName("id") val id: String,
    @SerialName("type") val type: String
)

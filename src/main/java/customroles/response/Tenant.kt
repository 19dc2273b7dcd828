/*
 * Serializable response wrapping one required IncludedData; decoding fails if data is absent.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telretra.netcloud.manager.customroles.data.response.Tenant")
data class Tenant(
    val data: IncludedData
)

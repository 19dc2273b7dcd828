/*
 * Serializable wrapper around a required Info; decoding fails when data is missing.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telretra.netcloud.manager.customroles.data.response.TenantModel")
data class TenantModel(val data: Info)

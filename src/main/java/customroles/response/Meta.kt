/*
 * Holds paging details; every field, even the hasNext and hasPrevious flags, decodes as a String,
 * so callers must parse values before comparing or counting.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telretra.netcloud.manager.customroles.data.response.Meta")
data class Meta(
    @SerialName("hasNext") val hasNext: String,
    @SerialName("hasPrevious") val hasPrevious: String,
    @SerialName("page") val page: String,
    @SerialName("totalElements") val totalElements: String,
    @SerialName("totalPages") val totalPages: String
)

/*
 * Models an actor fetch response with data, included and meta sections.
 */
package customroles.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every section defaults to null, so an empty JSON object still decodes.
 */
@Serializable
@SerialName("com.telretra.netcloud.manager.customroles.data.response.FetchAuthActorResponse")
data class FetchAuthActorResponse(
    val data: List<AuthActorData>? = null,
    val included: List<AuthActorIncluded>? = null,
    val meta: AuthActorMeta? = null
)

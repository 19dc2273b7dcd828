package customroles.response

import kotlinx.serialization.Serializable

/**
 * The "ncm_authorization" link of an auth actor. A missing "data" gives null rather than a decoding error.
 */
@Serializable
data class AuthActorNcmAuthorization(
    val data: ActorData? = null
)

package customroles.response

import kotlinx.serialization.Serializable

/**
 * The "scopes" link of a custom role: a list under "data", which may be absent.
 */
@Serializable
data class Scopes(
    val data: List<IncludedData>? = null
)

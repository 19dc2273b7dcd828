/*
 * Serializable error body holding a nullable list of ErrorResponse entries.
 */
package app.network

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class InstallerErrorResponse (
	val errors : List<ErrorResponse>?
)

/*
 * Serializable model carrying a nullable pointer string, kept by @Keep.
 */
package app.network

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Source (
	val pointer : String?
)

package app.network

import app.helper.CommonErrorResponse
import app.helper.ErrorCodeMapper
import app.helper.NetworkResult
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import kotlin.reflect.KClass

/**
 * errorType picks the body shape to decode; any other type falls back to the exception message and
 * HTTP status.
 */
suspend fun toErrorResponse (exception: ResponseException, errorType: KClass<*>): NetworkResult.Error {
	return try {
		when (errorType) {
			CommonErrorResponse::class -> {
				val res = exception.response.body<CommonErrorResponse>()
				NetworkResult.Error (
					message = res.error ?: "Something went wrong. Please try again after sometime.",
					statusCode = res.status
				)
			}
			InstallerErrorResponse::class -> {
				val res = exception.response.body<InstallerErrorResponse>()
				// Only the first error is reported; an empty list throws here and the catch below
				// handles it.
				val apiError = res.errors?.get(0)
				// statusCode is null when status is missing or not an integer.
				NetworkResult.Error (
					message = apiError?.detail ?: "Something went wrong. Please try again after sometime.",
					statusCode = apiError?.status?.toIntOrNull()
				)
			} else -> {
				NetworkResult.Error(
					message = exception.message ?: "Something went wrong. Please try again after sometime.",
					statusCode = exception.response.status.value
				)
			}
		}
	} catch (e: Exception) {
		// Any decoding failure ends here, with the code derived from that failure.
		NetworkResult.Error(
			message = e.message ?: "Something went wrong. Please try again after sometime.",
			statusCode = ErrorCodeMapper.getErrorCode(e)
		)
	}
}

/*
 * Turns a failed Ktor response into Result.Error. It decodes the body as the error model chosen by
 * errorType, or falls back to the exception message and HTTP status. Cancellation is rethrown, and
 * any other failure falls back to the HTTP status.
 */
package app.network

import app.error.ErrorWrapper
import app.error.Result
import com.telretra.data.responsemodels.errorrresponse.CommonErrorResponse
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass

suspend fun toErrorResponse (exception: ResponseException, errorType: KClass<*>): Result.Error {
	return try {
		when (errorType) {
			CommonErrorResponse::class -> {
				val res = exception.response.body<CommonErrorResponse>()
				Result.Error (
					ErrorWrapper(errorMessage = res.message ?: "Something went wrong. Please try again after sometime."),
					res.status_code
				)
			}
			InstallerErrorResponse::class -> {
				val res = exception.response.body<InstallerErrorResponse>()
				// Only the first error is read. An empty list makes get(0) throw, which the
				// generic catch turns into a status-based error.
				val apiError = res.errors?.get(0)
				Result.Error (
					ErrorWrapper(errorMessage = apiError?.getDetail() ?: "Something went wrong. Please try again after sometime."),
					apiError?.getStatus()?.toIntOrNull()
				)
			} else -> {
				Result.Error(
					ErrorWrapper(errorMessage = exception.message ?: "Something went wrong. Please try again after sometime."),
					exception.response.status.value
				)
			}
		}
	} catch (e: CancellationException) {
		// CancellationException is itself an Exception, so without this rethrow the catch below
		// would swallow coroutine cancellation as an ordinary error.
		throw e
	} catch (e: Exception) {
		// Any decoding failure ends here, with the HTTP status of the response.
		Result.Error(
			ErrorWrapper(errorMessage = e.message ?: "Something went wrong. Please try again after sometime."),
			exception.response.status.value
		)
	}
}

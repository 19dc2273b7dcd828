/*
 * Runs a suspending Retrofit call and turns its outcome into a NetworkResult: 2xx becomes Success,
 * any other code becomes ErrorResult, and a thrown exception becomes Failure.
 */
package app.network2

import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

class SafeApiCall {

    suspend fun <T> safeApiCall(block: suspend () -> Response<T>): NetworkResult<T?> {
        return try {
            val response = block()

            if (response.isSuccessful) {
                // The body can be null even on success, for example on a 204, which is why the
                // result type is T?.
                NetworkResult.Success(response.body(), response.code())
            } else {
                NetworkResult.ErrorResult(
                    response.code(),
                    response.errorBody()
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops; this catch has to come before the
            // Exception one, or cancellations would turn into Failure results.
            throw e
        } catch (e: Exception) {
            NetworkResult.Failure(e)
        }
    }
}

/*
 * Outcome of a network call: a success with data, an HTTP error response, or a thrown exception.
 */
package app.network2

import okhttp3.ResponseBody

sealed class NetworkResult<out T> {

    class Success<out T>(val data: T, val code: Int?) : NetworkResult<T>()
    /**
     * Typed as Nothing, so through the out variance it fits a NetworkResult of any T.
     */
    class ErrorResult(
        val code: Int?,
        val errorBody: ResponseBody?,
        val message: String? = null,
        val errors: List<Any>? = null
    ) : NetworkResult<Nothing>()

    class Failure(val exception: Exception) : NetworkResult<Nothing>()

}

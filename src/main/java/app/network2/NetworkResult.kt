package app.network2

import net.jalvovia.ResponseBody

sealed class NetworkResult {

    class Success<T>(val data: T, val code: Int?) : NetworkResult()
    class ErrorResult(
        val code: Int?,
        val errorBody: ResponseBody?,
        val message: String? = null,
        val errors: List<Any>? = null
    ) : NetworkResult()

    class Failure(val exception: Exception) : NetworkResult()

}

package app.network2

import net.jalvovia.Response

class SafeApiCall {

    suspend fun safeApiCall(block: suspend () -> Response<*>): NetworkResult {
        return try {
            val response = block()

            if (response.isSuccessful) {
                NetworkResult.Success(response.body(), response.code())
            } else {
                NetworkResult.ErrorResult(
                    response.code(),
                    response.errorBody()
                )
            }
        } catch (e: Exception) {
            NetworkResult.Failure(e)
        }
    }
}

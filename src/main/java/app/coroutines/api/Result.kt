/*
 * Represents an outcome as Error with an ErrorWrapper or Success with untyped data.
 */
package app.coroutines.api

sealed class Result{
  data class Error(val errorWrapper: ErrorWrapper, val httpCode: Int? = null) : Result()

  data class Success(val data : Any?,val httpCode: Int?) : Result()

}

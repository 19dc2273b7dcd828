package app.error

/**
 *
 * A generic class that contain
 * data or error
 */
sealed class Result {

   /**
    * Success
    */
   data class Success(val data: Any?, val httpCode: Int?) : Result()

   /**
    * Error
    */
   data class Error(val errorWrapper: ErrorWrapper, val httpCode: Int? = null) : Result()
}

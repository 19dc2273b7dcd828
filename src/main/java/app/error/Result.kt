package app.error

/**
 *
 * A generic class that contain
 * data or error
 */
sealed class Result<out T> {

   /**
    * Success
    */
   data class Success<out T>(val data: T?, val httpCode: Int?) : Result<T>()

   /**
    * Error
    */
   data class Error(val errorWrapper: ErrorWrapper, val httpCode: Int? = null) : Result<Nothing>()
}

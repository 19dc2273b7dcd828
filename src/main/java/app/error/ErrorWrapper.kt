package app.error

/**
 * Common error wrapper
 */
data class ErrorWrapper(
   val shouldShowFromMap: Boolean = false,
   val errorMessage: String = "Something went wrong. please try after sometime",
   val exceptionStackTrace: String = "",
   val errorCode: String = "",
   var isMfa: Boolean = false,
)

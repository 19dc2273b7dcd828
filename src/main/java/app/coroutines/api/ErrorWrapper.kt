/*
 * Carries an error's display flag, message, stack trace text and code, each defaulted.
 */
package app.coroutines.api

data class ErrorWrapper(
  val shouldShowFromMap : Boolean = false,
  val errorMessage : String = "Something went wrong. please try after sometime",
  val exceptionStackTrace : String = "",
  val errorCode : String = ""
)

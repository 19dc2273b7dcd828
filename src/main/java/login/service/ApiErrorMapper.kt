/*
 * Turns a suspend Retrofit call into an app Result, so subclasses get one shape for successes,
 * HTTP error responses and thrown failures. execute checks connectivity first, then hands the
 * block to SafeApiCall and branches on its three outcomes. A success passes through with its HTTP
 * code, an error response goes to parseErrorBody, and a thrown exception goes to toApiResult.
 * parseErrorBody decodes the body with the Moshi adapter matching the caller's errorClass and
 * falls back to genericError. toApiResult classifies exceptions by type and, when none matches, by
 * their cause chain, using internetUnavailable, unknownError and isNetworkError.
 */
package login.service

import app.error.ErrorWrapper
import app.error.NoConnectionException
import app.error.Result
import app.network2.NetworkClientFactory
import app.network2.NetworkClientType
import app.network2.NetworkResult
import app.network2.SafeApiCall
import com.telretra.cp_mobile_login_module.data.errorresponsemodels.LoginErrorQAResponse
import com.telretra.cp_mobile_login_module.data.errorresponsemodels.LoginErrorResponse
import com.telretra.netcloud.manager.util.ConnectivityDetector
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.reflect.KClass
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

abstract class ApiErrorMapper {

    /**
     * Callers pass block as a lambda so the request is made only after the connectivity check;
     * when offline it is never invoked and the result is the same INTERNET_NOT_AVAILABLE error
     * that toApiResult builds for NoConnectionException.
     */
    suspend fun <T : Any> execute(
        block: suspend () -> Response<T>,
        errorClass: KClass<*>
    ): Result<Any?> {
        if (!ConnectivityDetector.isConnected()) {
            return toApiResult(NoConnectionException())
        }
        return when (val networkResult = SafeApiCall().safeApiCall(block)) {
            is NetworkResult.Success -> Result.Success(
                data = networkResult.data,
                httpCode = networkResult.code
            )
            is NetworkResult.ErrorResult -> Result.Error(
                errorWrapper = parseErrorBody(networkResult.errorBody, errorClass, networkResult.code),
                httpCode = networkResult.code
            )
            is NetworkResult.Failure -> toApiResult(networkResult.exception)
        }
    }

    /**
     * Only the first entry of the parsed errors list is used, and a missing list, entry, message
     * or code becomes an empty string. A null or empty body, or an errorClass other than the two
     * login models, yields genericError. Any exception while parsing is caught and reported with
     * its message and the HTTP code as text, e.g. code 401 gives errorCode "401".
     */
    private fun parseErrorBody(
        errorBody: ResponseBody?,
        errorClass: KClass<*>,
        code: Int?
    ): ErrorWrapper {
        val client = NetworkClientFactory.createNetworkClientWithDefaults(NetworkClientType.RETROFIT_CLIENT)

        // ResponseBody.string() consumes the body, so the text is read once here and reused for
        // each fromJson call below.
        val bodyString = errorBody?.string() ?: return genericError(code)
        if (bodyString.isEmpty()) return genericError(code)

        return try {
            when (errorClass) {
                LoginErrorResponse::class -> {
                    val adapter = client.converter.adapter(LoginErrorResponse::class.java)
                    ErrorWrapper(
                        shouldShowFromMap = false,
                        errorMessage = adapter.fromJson(bodyString)?.errors?.getOrNull(0)?.message.orEmpty(),
                        errorCode = adapter.fromJson(bodyString)?.errors?.getOrNull(0)?.code.orEmpty()
                    )
                }
                LoginErrorQAResponse::class -> {
                    val adapter = client.converter.adapter(LoginErrorQAResponse::class.java)
                    ErrorWrapper(
                        shouldShowFromMap = false,
                        errorMessage = adapter.fromJson(bodyString)?.errors?.getOrNull(0)?.message.orEmpty(),
                        errorCode = adapter.fromJson(bodyString)?.errors?.getOrNull(0)?.code.orEmpty()
                    )
                }
                else -> genericError(code)
            }
        } catch (e: Exception) {
            ErrorWrapper(
                shouldShowFromMap = false,
                errorMessage = e.message.orEmpty(),
                errorCode = code.toString()
            )
        }
    }

    /**
     * With a null code, Int?.toString() gives the text "null", so errorCode is never null;
     * shouldShowFromMap is true here, unlike the wrappers built from a parsed body.
     */
    private fun genericError(code: Int?) = ErrorWrapper(
        shouldShowFromMap = true,
        errorMessage = "GENERIC",
        errorCode = code.toString()
    )

    /**
     * Frames are joined as "\tat <frame>" with no separator, so the trace is a single line; if
     * reading the trace throws, a fixed note is appended instead. None of the errors built here
     * carry an HTTP code.
     */
    private fun toApiResult(e: Exception): Result<Any?> {
        val sb = StringBuilder()
        try {
            for (trace: StackTraceElement? in e.stackTrace) {
                sb.append("\tat " + (trace ?: ""))
            }
        } catch (ex: Exception) {
            sb.append("Could not get Stacktrace!")
        }
        // Branch order matters: UnknownHostException and SocketTimeoutException are subclasses of
        // IOException, so they must be tested before the IOException branch or they would be
        // reported as IO.
        return when (e) {
            is NoConnectionException -> Result.Error(
                errorWrapper = ErrorWrapper(
                    true,
                    "INTERNET_NOT_AVAILABLE",
                    sb.toString()
                )
            )
            is UnknownHostException -> Result.Error(
                errorWrapper = ErrorWrapper(
                    true,
                    "UNKNOWN_HOST",
                    sb.toString()
                )
            )
            is JsonDataException -> Result.Error(
                errorWrapper = ErrorWrapper(
                    true,
                    e.message.toString(),
                    sb.toString()
                )
            )
            is SocketTimeoutException -> Result.Error(
                errorWrapper = ErrorWrapper(
                    true,
                    "TIMEOUT",
                    sb.toString()
                )
            )
            is HttpException -> Result.Error(
                errorWrapper = ErrorWrapper(
                    true,
                    e.message.toString(),
                    sb.toString()
                )
            )
            is IOException -> Result.Error(
                errorWrapper = ErrorWrapper(
                    true, "IO",
                    sb.toString()
                )
            )
            else -> {
                // A network error may be wrapped in the cause, or in the cause of a RuntimeException cause
                val cause = e.cause
                // Only two levels are inspected: e's cause, or, when that cause is a
                // RuntimeException, the cause one level below it. For example, an exception
                // wrapping a RuntimeException that wraps a SocketTimeoutException maps to
                // INTERNET_NOT_AVAILABLE, while a RuntimeException cause with no cause of its own
                // maps to unknownError.
                if (cause != null) {
                    if (cause is RuntimeException) {
                        val runTimeExceptionCause = cause.cause
                        if (runTimeExceptionCause != null) {
                            if (isNetworkError(runTimeExceptionCause)) {
                                internetUnavailable(sb.toString())
                            } else {
                                unknownError(e, sb.toString())
                            }
                        } else {
                            unknownError(e, sb.toString())
                        }
                    } else {
                        if (isNetworkError(cause)) {
                            internetUnavailable(sb.toString())
                        } else {
                            unknownError(e, sb.toString())
                        }
                    }
                } else {
                    unknownError(e, sb.toString())
                }
            }
        }
    }

    private fun internetUnavailable(stacktrace: String): Result<Any?> = Result.Error(
        errorWrapper = ErrorWrapper(
            true,
            "INTERNET_NOT_AVAILABLE",
            exceptionStackTrace = stacktrace
        )
    )

    /**
     * Uses the exception's message as the error message, or an empty string when it has none.
     */
    private fun unknownError(exception: Exception, stacktrace: String): Result<Any?> = Result.Error(
        errorWrapper = ErrorWrapper(
            true,
            exception.message ?: "",
            exceptionStackTrace = stacktrace
        )
    )

    /**
     * IOException alone already covers UnknownHostException and SocketTimeoutException;
     * NoConnectionException is listed separately.
     */
    private fun isNetworkError(exception: Throwable): Boolean =
        (
            exception is UnknownHostException || exception is SocketTimeoutException || exception is IOException
                    || exception is NoConnectionException
            )
}

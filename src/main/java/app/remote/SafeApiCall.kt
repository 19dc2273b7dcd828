/*
 * Wraps a call that returns a retrofit2.Response into a Result, so callers receive either the data
 * or an ErrorWrapper. safeApiCall checks connectivity first, then passes the call to
 * app.network2.SafeApiCall and handles its three NetworkResult cases. Success data passes through
 * with its status code. An error response has its body decoded into an ErrorWrapper, using a
 * format chosen by errorClass. A thrown exception goes to convertException, which maps it to a
 * fixed message key plus a flattened stack trace.
 */
package app.remote

import app.error.ErrorWrapper
import app.error.NoConnectionException
import app.error.Result
import app.network2.NetworkClientFactory
import app.network2.NetworkClientType
import app.network2.NetworkResult
import app.util.NetworkHelper
import com.telretra.data.responsemodels.GenericErrorResponse
import com.telretra.data.responsemodels.errorrresponse.AddUserErrorResponse
import com.telretra.data.responsemodels.errorrresponse.CommonErrorResponse
import com.telretra.data.responsemodels.errorrresponse.SubAccountErrorResponse
import com.telretra.data.responsemodels.errorrresponse.UserRoleErrorResponse
import com.telretra.data.responsemodels.speedtest.SpeedTestErrorResponse
import com.apollographql.apollo.exception.ApolloNetworkException
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.reflect.KClass
import retrofit2.Response

/**
 * Has no abstract members; subclasses inherit safeApiCall and the protected genericError.
 */
abstract class SafeApiCall {


    /**
     * Builds a Result.Error whose message depends on the exception type; the when takes the first
     * matching branch, so branch order decides the result.
     */
    private fun convertException(exception: Exception): Result.Error {
        // Each frame is appended as a tab plus "at " with no line separator, so the whole trace
        // becomes one line; if reading the frames throws, a fixed note is appended instead.
        val errStr = StringBuilder()
        try {
            val frames = exception.stackTrace
            for (i in frames.indices) {
                errStr.append("\tat " + (frames[i] ?: ""))
            }
        } catch (e: Exception) {
            errStr.append("Could not get Stacktrace!")
        }
        val errorStacktrace = errStr.toString()

        // UnknownHostException and SocketTimeoutException are IOException subclasses, so their
        // branches must stay above the IOException branch or they would be reported as "IO".
        return when(exception) {
            is ApolloNetworkException -> {
                val errorWrapper = ErrorWrapper(
                    shouldShowFromMap = true,
                    errorMessage = "APOLLO_NETWORK_EXCEPTION",
                    exceptionStackTrace = errorStacktrace)
                Result.Error(errorWrapper)
            }
            is NoConnectionException -> {
                val errorWrapper = ErrorWrapper(
                    shouldShowFromMap = true,
                    errorMessage = "INTERNET_NOT_AVAILABLE",
                    exceptionStackTrace = errorStacktrace)
                Result.Error(errorWrapper)
            }
            is UnknownHostException -> {
                val errorWrapper = ErrorWrapper(
                    shouldShowFromMap = true,
                    errorMessage = "UNKNOWN_HOST",
                    exceptionStackTrace = errorStacktrace)
                Result.Error(errorWrapper)
            }
            is JsonDataException -> {
                val errorWrapper = ErrorWrapper(
                    shouldShowFromMap = true,
                    errorMessage = exception.message.toString(),
                    exceptionStackTrace = errorStacktrace)
                Result.Error(errorWrapper)
            }
            is SocketTimeoutException -> {
                val errorWrapper = ErrorWrapper(
                    shouldShowFromMap = true,
                    errorMessage = "TIMEOUT",
                    exceptionStackTrace = errorStacktrace)
                Result.Error(errorWrapper)
            }
            is HttpException -> {
                val errorWrapper = ErrorWrapper(
                    shouldShowFromMap = true,
                    errorMessage = exception.message.toString(),
                    exceptionStackTrace = errorStacktrace)
                Result.Error(errorWrapper)
            }
            is IOException -> {
                val errorWrapper = ErrorWrapper(
                    shouldShowFromMap = true,
                    errorMessage = "IO",
                    exceptionStackTrace = errorStacktrace)
                Result.Error(errorWrapper)
            }
            else -> {
                // Other exceptions are checked through at most two levels of cause. For example,
                // RuntimeException(cause = RuntimeException(cause = SocketTimeoutException))
                // yields INTERNET_NOT_AVAILABLE. A missing or non-network cause falls to
                // unknownError with the outer exception's message. When the first cause is a
                // RuntimeException, only its own cause is tested.
                val cause: Throwable? = exception.cause
                if (cause != null) {
                    // A wrapping RuntimeException may hide the network failure one level deeper
                    if (cause is RuntimeException) {
                        val innerCause: Throwable? = cause.cause
                        if (innerCause != null) {
                            if (isNetworkError(innerCause)) {
                                internetUnavailable(errorStacktrace)
                            } else {
                                unknownError(
                                    exception,
                                    errorStacktrace
                                )
                            }
                        } else {
                            unknownError(
                                exception,
                                errorStacktrace
                            )
                        }
                    } else if (isNetworkError(cause)) {
                        internetUnavailable(errorStacktrace)
                    } else {
                        unknownError(
                            exception,
                            errorStacktrace
                        )
                    }
                } else {
                    unknownError(
                        exception,
                        errorStacktrace
                    )
                }
            }
        }

    }
    /**
     * Uses the same key as the NoConnectionException branch, so a network failure found inside a
     * cause looks the same to callers as having no connection.
     */
    private fun internetUnavailable(stackTrace: String): Result.Error {
        val errorWrapper = ErrorWrapper(
            shouldShowFromMap = true,
            errorMessage = "INTERNET_NOT_AVAILABLE",
            exceptionStackTrace = stackTrace )
        return Result.Error(errorWrapper)
    }
    /**
     * A null message becomes an empty string; the stack trace passed in is the outer exception's.
     */
    private fun unknownError(throwable: Exception, stackTrace: String): Result.Error {
        val message: String = throwable.message ?: ""
        val errorWrapper =
            ErrorWrapper(
                shouldShowFromMap = true,
                errorMessage = message,
                exceptionStackTrace = stackTrace)
        return Result.Error(errorWrapper)
    }
    /**
     * True for host lookup failures, timeouts, any other IOException and NoConnectionException.
     */
    private fun isNetworkError(throwable: Throwable): Boolean {
        return (throwable is UnknownHostException
                || throwable is SocketTimeoutException
                || throwable is IOException
                || throwable is NoConnectionException )
    }

    /**
     * Decodes the error body with a JSON adapter from the factory's converter, picked by comparing
     * errorClass for equality with each listed class. Any other class, including the
     * GenericErrorResponse default of safeApiCall, yields the generic error.
     */
    private fun parseErrorBody(errorBody: ResponseBody?, errorClass: KClass<*>?): ErrorWrapper {

        NetworkClientFactory.createNetworkClientWithDefaults(NetworkClientType.RETROFIT_CLIENT)

        var errorWrapper: ErrorWrapper
        // string() consumes the body, so it is read once here and the text is reused; a null body
        // returns the generic error before any parsing.
        val body = errorBody?.string() ?: return genericError()

        // An empty body cannot be decoded, so it also gets the generic error.
        if (body.isEmpty()) {
            return genericError()
        }

        when (errorClass) {
            AddUserErrorResponse::class -> {
                // Only the first entry of errors is used, with its detail as the message and its
                // status as the code; a null result, a null list or an empty list falls back to
                // the generic error.
                try {
                    val adapter =
                        NetworkClientFactory.createNetworkClientWithDefaults(NetworkClientType.RETROFIT_CLIENT).converter.adapter(AddUserErrorResponse::class.java)
                    val error = adapter.fromJson(body)
                    val errItem = error?.errors?.firstOrNull()
                    if (errItem != null) {
                        errorWrapper = ErrorWrapper(
                            shouldShowFromMap = false,
                            errorMessage = errItem.detail.toString(),
                            errorCode = errItem.status.toString()
                        )
                    } else {
                        errorWrapper = genericError()
                    }
                } catch (e:Exception) {
                    // A decode failure keeps the exception's message but sets no error code.
                    errorWrapper = ErrorWrapper(
                        shouldShowFromMap = false,
                        errorMessage = e.message ?: ""
                    )
                }
            }

            UserRoleErrorResponse::class -> {
                try {
                    val adapter = NetworkClientFactory.createNetworkClientWithDefaults(NetworkClientType.RETROFIT_CLIENT).converter.adapter(UserRoleErrorResponse::class.java)
                    val error = adapter.fromJson(body)
                    if (error != null) {
                        // A null message or status_code becomes the text "null" through
                        // toString().
                        errorWrapper = ErrorWrapper(
                            shouldShowFromMap = false,
                            errorMessage = error.message.toString(),
                            errorCode = error.status_code.toString()
                        )
                    } else  {
                        errorWrapper = genericError()
                    }
                }  catch (e:Exception) {
                    errorWrapper = ErrorWrapper(
                        shouldShowFromMap = false,
                        errorMessage = e.message ?: ""
                        )
                }

            }


            SubAccountErrorResponse::class -> {
                try {
                    val adapter = NetworkClientFactory.createNetworkClientWithDefaults(NetworkClientType.RETROFIT_CLIENT).converter.adapter(SubAccountErrorResponse::class.java)

                    val error = adapter.fromJson(body)
                    if (error != null) {
                        // A null message becomes the "GENERIC" key rather than the text "null".
                        errorWrapper = ErrorWrapper(
                            shouldShowFromMap = false,
                            errorMessage = error.message ?: "GENERIC",
                            errorCode = error.status_code.toString()
                        )
                    } else {
                        errorWrapper = genericError()
                    }
                }  catch (e:Exception) {
                    errorWrapper = ErrorWrapper(
                        shouldShowFromMap = false,
                        errorMessage = e.message ?: ""
                    )
                }

            }

            CommonErrorResponse::class -> {
                try {
                    val adapter = NetworkClientFactory.createNetworkClientWithDefaults(NetworkClientType.RETROFIT_CLIENT).converter.adapter(CommonErrorResponse::class.java)

                    val error = adapter.fromJson(body)
                    if (error != null) {
                        // Same mapping as the sub-account branch: a null message becomes "GENERIC"
                        // and the status code is stringified.
                        errorWrapper = ErrorWrapper(
                            shouldShowFromMap = false,
                            errorMessage = error.message ?: "GENERIC",
                            errorCode = error.status_code.toString()
                        )
                    } else {
                        errorWrapper = genericError()
                    }
                }  catch (e:Exception) {
                    errorWrapper = ErrorWrapper(
                        shouldShowFromMap = false,
                        errorMessage = e.message ?: ""
                    )
                }

            }



            // The speed test service answers with a JSON list of errors
            SpeedTestErrorResponse::class -> {
                try {

                    // Builds the type MutableList<SpeedTestErrorResponse> so the adapter reads a
                    // JSON array instead of a single object.
                    val listType = Types.newParameterizedType(
                        MutableList::class.java, SpeedTestErrorResponse::class.java
                    )

                    val adapter = NetworkClientFactory.createNetworkClientWithDefaults(NetworkClientType.RETROFIT_CLIENT).converter.adapter<List<SpeedTestErrorResponse>>(listType)

                    val error = adapter.fromJson(body)
                    val firstError: SpeedTestErrorResponse? = error?.firstOrNull()
                    // An empty array or a null decode result gives the generic error; otherwise
                    // only the first element's desc and code are used.
                    if (firstError == null) {
                        errorWrapper = genericError()
                    } else {
                        errorWrapper = ErrorWrapper(
                            shouldShowFromMap = false,
                            errorMessage = firstError.desc,
                            errorCode = firstError.code)
                    }
                } catch (e: Exception) {
                    errorWrapper = ErrorWrapper(
                        shouldShowFromMap = false,
                        errorMessage = e.message ?: ""
                    )
                }

            }
            else -> {
                // No decoder is registered for this class, so the body text is ignored.
                errorWrapper = genericError()
            }

        }

        return errorWrapper

    }

    /**
     * Every wrapper decoded from a body sets shouldShowFromMap to false, while this fallback sets
     * it to true with the "GENERIC" key.
     */
    protected fun genericError(): ErrorWrapper {
        return ErrorWrapper(shouldShowFromMap = true, errorMessage = "GENERIC")
    }

    /**
     * errorClass only affects how a non-success body is decoded; the success and exception paths
     * ignore it.
     */
    suspend fun <T : Any> safeApiCall(
        errorClass: KClass<*> = GenericErrorResponse::class, apiCall: suspend () -> Response<T>
    ): Result<T> {

        // When offline, the request is never made, and the NoConnectionException is mapped to
        // INTERNET_NOT_AVAILABLE.
        if (!NetworkHelper.isNetworkAvailable()) {
            return convertException(NoConnectionException())
        }

        // A new instance is created for every call.
        val safeApiCall = app.network2.SafeApiCall()
        val netResult = safeApiCall.safeApiCall(apiCall)

        when (netResult) {
            is NetworkResult.Success -> {
                return Result.Success(netResult.data, netResult.code)
            }
            is NetworkResult.ErrorResult -> {
                // The HTTP status code from the response is kept on the Result next to the wrapper
                // built from the body.
                val errorWrapper = parseErrorBody(netResult.errorBody, errorClass)
                return Result.Error(errorWrapper, netResult.code)
            }
            is NetworkResult.Failure -> {
                // Failures carry no status code, so Result.Error is built from the mapped
                // exception alone.
                return convertException(netResult.exception)
            }
        }

    }


}

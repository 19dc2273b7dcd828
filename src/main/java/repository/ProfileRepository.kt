/*
 * Sends profile edits and password changes through AuthApi to URLs built from the stored account
 * data, and turns each Retrofit Response into a Result. setAccountData must run before either
 * call, because each URL is built from whatever is stored at call time.
 */
package repository

import app.error.ErrorWrapper
import app.error.Result
import authapi.AuthApi
import com.telretra.user_profile.network.models.request.ChangePasswordRequest
import com.telretra.user_profile.network.models.request.edit_profile.EditProfileRequest
import com.telretra.user_profile.network.models.response.EditProfileResponse
import okhttp3.ResponseBody
import profile.ProfileData
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * Sends the profile screen's edits for the account set by setAccountData.
 */
class ProfileRepository(private val authApi: AuthApi) {
    private var accountData: ProfileData.AccountData? = null

    fun setAccountData(accountData: ProfileData.AccountData) {
        this.accountData = accountData
    }

    suspend fun editProfile(request: EditProfileRequest): Result<EditProfileResponse> =
        call { authApi.editProfile("${accountData?.accountBaseUrl}/api/v1/users/${accountData?.userId}/", request) }

    suspend fun changePassword(request: ChangePasswordRequest): Result<ResponseBody> =
        call { authApi.changePassword("${accountData?.accountBaseUrl}/api/v1/changepassword/", request) }

    private suspend fun <T> call(block: suspend () -> Response<T>): Result<T> = try {
        val response = block()
        // A 2xx response becomes Success with the body and status code. Any other response becomes
        // Error with the code as text; for example, 403 gives errorCode "403".
        if (response.isSuccessful) Result.Success(response.body(), response.code())
        else Result.Error(ErrorWrapper(errorCode = response.code().toString()), response.code())
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation propagating instead of turning it into an Error.
        throw e
    } catch (e: Exception) {
        // Any other exception becomes Error carrying its stack trace and no status code.
        Result.Error(ErrorWrapper(exceptionStackTrace = e.stackTraceToString()))
    }
}

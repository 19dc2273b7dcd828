/*
 * Two calls to full URLs that send their request objects as JSON:API bodies.
 */
package authapi

import com.telretra.user_profile.network.models.request.ChangePasswordRequest
import com.telretra.user_profile.network.models.request.edit_profile.EditProfileRequest
import com.telretra.user_profile.network.models.response.EditProfileResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * The profile calls of the accounts service (JSON:API bodies), on full URLs.
 */
interface AuthApi {

    /**
     * The reply is parsed into EditProfileResponse, and a non-2xx code comes back in the Response
     * instead of as a thrown exception.
     */
    @Headers("Content-Type: application/vnd.api+json")
    @PUT
    suspend fun editProfile(@Url url: String, @Body request: EditProfileRequest): Response<EditProfileResponse>

    /**
     * The body is returned unparsed, so the caller reads any content itself.
     */
    @Headers("Content-Type: application/vnd.api+json")
    @POST
    suspend fun changePassword(@Url url: String, @Body request: ChangePasswordRequest): Response<ResponseBody>
}

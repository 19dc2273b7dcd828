/*
 * Forwards a password-change request unchanged to the repository in a suspending call and returns
 * its result.
 */
package app.profile.domain

import repository.ProfileRepository
import com.telretra.user_profile.network.models.request.ChangePasswordRequest

class ChangePasswordUseCase(private val repository: ProfileRepository) {
    suspend fun changePassword(request: ChangePasswordRequest) =
        repository.changePassword(request)
}

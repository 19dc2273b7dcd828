/*
 * Forwards a profile-edit request unchanged to the repository in a suspending call and returns its
 * result.
 */
package app.profile.domain

import repository.ProfileRepository
import com.telretra.user_profile.network.models.request.edit_profile.EditProfileRequest

class EditProfileUseCase(private val repository: ProfileRepository) {
    suspend fun editProfile(request: EditProfileRequest) =
        repository.editProfile(request)
}

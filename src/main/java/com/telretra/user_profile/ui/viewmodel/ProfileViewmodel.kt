package com.telretra.user_profile.ui.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telretra.user_profile.network.models.request.edit_profile.EditProfileData
import com.telretra.user_profile.network.models.request.edit_profile.EditProfileRequest
import com.telretra.user_profile.network.models.request.edit_profile.ProfileAttributes
import app.error.Result as ApiResult
import app.util.NetworkHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profile.ProfileData
import profile.ProfileErrorMessage
import password.ProfileSaveState
import app.profile.domain.EditProfileUseCase

public class ProfileViewmodel(private val profileUseCase: EditProfileUseCase): ViewModel() {

    private val _firstName = mutableStateOf("")
    private val _lastName = mutableStateOf("")
    private val _email = mutableStateOf("")
    private val _isErrorEmail = mutableStateOf(false)
    private val _isErrorLastName = mutableStateOf(false)
    private val _isErrorUserName = mutableStateOf(false)
    private var errorMessage: Int? = null
    private val _uiState = MutableStateFlow<ProfileSaveState>(ProfileSaveState.Idle)
    val uiState: StateFlow<ProfileSaveState> = _uiState
    private val _saveEnabled = mutableStateOf<Boolean>(false)
    /**
     * Exposes the MutableState itself, so callers can both observe and set it.
     */
    fun getSaveEnabledState() = _saveEnabled


    val isErrorEmail: MutableState<Boolean> get() = _isErrorEmail
    val isErrorLastName: MutableState<Boolean> get() = _isErrorLastName
    val isErrorUserName: MutableState<Boolean> get() = _isErrorUserName

    fun getFirstName() = _firstName.value
    fun getLastName() = _lastName.value
    fun getEmail() = _email.value

    fun resetUiState() { _uiState.value = ProfileSaveState.Idle}

    fun setFirstName(firstName: String) { _firstName.value = firstName}
    fun setLastName(lastName: String) { _lastName.value = lastName}
    fun setEmail(email: String) { _email.value = email}

    /**
     * Loads the initial state of the profile and clears the field error flags.
     */
    fun loadProfile(profileData: ProfileData) {
        setFirstName(profileData.firstName)
        setLastName(profileData.lastName)
        setEmail(profileData.email)
        _isErrorEmail.value = false
        _isErrorLastName.value = false
        _isErrorUserName.value = false
    }

    /**
     * Validates the user input for first name, last name, and email.
     * Returns `true` if all inputs are valid.
     * Also sets error states for UI to display appropriate messages.
     */
    fun userFieldValidations(firstName: String, lastName: String, email: String): Boolean {

        // Only the first failing field, checked in order first name, last name, email, is flagged
        // and recorded in errorMessage. Flags set here stay true until loadProfile clears them.
        val isEmailValid = email.isNotEmpty() && NetworkHelper.isValidEmail(email)

        if (firstName.isNotEmpty()){
            if (lastName.isNotEmpty()){
                if (isEmailValid){
                    return true
                }else{
                    _isErrorEmail.value = true
                    errorMessage = ProfileErrorMessage.invalidEmail
                }
            }else{
                _isErrorLastName.value = true
                errorMessage = ProfileErrorMessage.emptyLastName
            }
        }else{
            _isErrorUserName.value = true
            errorMessage = ProfileErrorMessage.emptyFirstName
        }
        return false
    }

    /**
     * Builds a request object to send a profile update to the backend.
     */
    fun buildEditProfileRequest(profileData: ProfileData): EditProfileRequest {
        // ProfileAttributes takes positional arguments, so this order must match its constructor.
        // Names and email come from the edited state, while id, login, readOnly, emailVerified and
        // nativeAuthenticationEnabled are copied unchanged from profileData.
        return EditProfileRequest(
            data = EditProfileData(
                id = profileData.id,
                type = "users",
                attributes = ProfileAttributes(
                    mutableListOf("ecm"),
                    getEmail(),
                    false,
                    getFirstName(),
                    true,
                    false,
                    false,
                    null,
                    getLastName(),
                    profileData.login,
                    false,
                    null,
                    null,
                    null,
                    null
                )
            )
        )
    }

    /**
     * Sends a request to update the user's profile.
     * On success, updates the local user model and UI state.
     * On failure, shows an error message.
     */
    fun submitProfile(profileData: ProfileData) {
        // Saving marks the request as in progress until the coroutine sets a result state.
        _uiState.value = ProfileSaveState.Saving

        viewModelScope.launch(Dispatchers.IO) {
            val result = profileUseCase.editProfile(buildEditProfileRequest(profileData))

            if (result is ApiResult.Success) {
                // A missing body is tolerated by the safe calls below.
                val response = result.data
                val pendingEmail = response?.data?.attributes?.pendingEmail

                // An absent or empty pendingEmail keeps whatever value profileData already had.
                if (!pendingEmail.isNullOrEmpty()) {
                    profileData.pendingEmail = pendingEmail
                }

                // A null attribute keeps the value profileData already had.
                // These assignments mutate the caller's ProfileData on the main dispatcher.
                withContext(Dispatchers.Main) {
                    profileData.firstName = response?.data?.attributes?.firstName ?: profileData.firstName
                    profileData.lastName = response?.data?.attributes?.lastName ?: profileData.lastName
                    profileData.login = response?.data?.attributes?.login ?: profileData.login
                }

                // Saved carries the success message id for the UI.
                _uiState.value = ProfileSaveState.Saved(ProfileErrorMessage.profileUpdated)

            } else if (result is ApiResult.Error) {
                // Any other ApiResult subtype leaves uiState at Saving.
                _uiState.value = ProfileSaveState.Failed(result.errorWrapper.errorMessage)
            }
        }
    }

    /**
     * Checks whether any profile fields have changed from the original profile values.
     * Returns `true` if at least one field is different.
     */
    fun hasProfileChanges(profileData: ProfileData): Boolean {
        // Edited values are trimmed but the originals are not. An original "Ann" and an edited
        // "Ann " count as unchanged, while an original "Ann " always reports a change.
        return getFirstName().trim() != profileData.firstName ||
                getLastName().trim() != profileData.lastName ||
                getEmail().trim() != profileData.email
    }
}

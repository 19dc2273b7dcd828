package com.telretra.user_profile.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telretra.user_profile.network.models.request.Attributes
import com.telretra.user_profile.network.models.request.ChangePasswordRequest
import com.telretra.user_profile.network.models.request.Data
import app.error.Result as ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import password.PasswordFieldType
import password.PasswordModel
import password.PasswordRequirement
import password.PasswordChangeState
import app.profile.domain.ChangePasswordUseCase
import java.util.Locale

public class ChangePasswordViewModel(
    private val profileUseCase: ChangePasswordUseCase
) : ViewModel() {


    companion object {
        private const val MIN_PASSWORD_LENGTH = 8
    }

    private val _uiState = MutableStateFlow<PasswordChangeState>(PasswordChangeState.Idle)
    val uiState: StateFlow<PasswordChangeState> = _uiState

    private val _rules = MutableStateFlow<List<PasswordRequirement>>(emptyList())
    val rules: StateFlow<List<PasswordRequirement>> = _rules

    private var currentPassword: String = ""
    private var newPassword: String = ""
    private var confirmPassword: String = ""


    private val _currentPassword = MutableStateFlow(PasswordModel(PasswordFieldType.CURRENT, false, ""))
    val currentPasswordState: StateFlow<PasswordModel> = _currentPassword

    private val _newPassword = MutableStateFlow(PasswordModel(PasswordFieldType.NEW, false, ""))
    val newPasswordState: StateFlow<PasswordModel> = _newPassword

    private val _confirmPassword = MutableStateFlow(PasswordModel(PasswordFieldType.CONFIRM, false, ""))
    val confirmPasswordState = _confirmPassword


    private val _canSubmit = MutableStateFlow(false)
    val canSubmit: StateFlow<Boolean> = _canSubmit


    /**
    * Loads the list of password rules (e.g., length, uppercase, number, etc.)
     * @param list - list of rule labels to show to the user.
    */
    fun loadRules(list: Array<String>){
        _rules.value = list.map { PasswordRequirement(it, false) }
    }

    /**
     * Called every time the user types in any password field.
     * Updates appropriate state and triggers validation if needed.
     */
    fun onTextChanged(text: String, type: PasswordFieldType) {

        when (type) {
            PasswordFieldType.CURRENT -> {
                currentPassword = text
                // The "differs from current" rule depends on the current password, so editing it
                // re-checks the new one.
                validatePassword(newPassword)
            }
            PasswordFieldType.NEW -> {
                newPassword = text
                validatePassword(text)
            }
            else -> {
                // The confirm field is not validated while typing. The match is checked only in
                // onSubmitClicked.
                confirmPassword = text
            }
        }
    }

    /**
     * Validates the new password against all password requirements:
     * - Minimum length
     * - At least 1 uppercase
     * - At least 1 lowercase
     * - At least 1 digit
     * - Different from current password
     * Updates the rule list with correct flags and updates the "canSubmit" state.
     * In-turn marks each rule as met or unmet based on checks, updates `canSubmit` based on overall validity.
     */
    private fun validatePassword(password: String) {

        // Rules are addressed by position, so loadRules must have supplied at least five labels in
        // this order: length, lowercase, uppercase, digit, differs from current. Fewer labels, or
        // no call to loadRules, makes the indexing below throw IndexOutOfBoundsException.
        val updatedRules = _rules.value.toMutableList()

        val lengthOk = password.length >= MIN_PASSWORD_LENGTH
        // copy() gives a fresh element for setSelected to mutate, so entries of the list still
        // held by _rules are left untouched and a new list is published.
        updatedRules[0] = updatedRules[0].copy().setSelected(lengthOk)

        val lowerOk = hasLowerCase(password)
        updatedRules[1] = updatedRules[1].copy().setSelected(lowerOk)

        val upperOk = hasUpperCase(password)
        updatedRules[2] = updatedRules[2].copy().setSelected(upperOk)

        val digitOk = hasDigit(password)
        updatedRules[3] = updatedRules[3].copy().setSelected(digitOk)

        // A blank or whitespace-only current password fails this rule, but the comparison itself
        // is exact and untrimmed. For example, current "Abc12345" and new "Abc12345 " count as
        // different.
        val differentFromCurrent = password.isNotEmpty() && currentPassword.trim().isNotEmpty() && currentPassword != password
        updatedRules[4] = updatedRules[4].copy().setSelected(differentFromCurrent)

        val allValid = lengthOk && lowerOk && upperOk && digitOk && differentFromCurrent
        // Only the five rules gate submission. Confirm matching is checked later, on submit.
        _canSubmit.value = allValid

        _rules.value = updatedRules
    }

    /**
     * Utility to mark a rule as selected or not.
     */
    private fun PasswordRequirement.setSelected(value: Boolean): PasswordRequirement {
        isSelected = value
        return this
    }

    /**
     * Called from the UI when the "Submit" button is clicked.
     * Validates whether `newPassword` matches `confirmPassword`,
     * and either shows error or submits the password.
     */
    fun onSubmitClicked() {

        // A mismatch flags both fields with the same message. clearFieldErrors resets them.
        if (confirmPassword != newPassword) {
            // Set error state if passwords don't match
            _newPassword.value = PasswordModel(PasswordFieldType.NEW, true, "New password and confirm password doesn\u2019t match.")
            _confirmPassword.value = PasswordModel(PasswordFieldType.CONFIRM, true, "New password and confirm password doesn\u2019t match.")
        } else {
            // Passwords match — proceed
            submitPassword()
        }
    }

    fun resetUiState() { _uiState.value = PasswordChangeState.Idle}

    fun clearFieldErrors() {
        _newPassword.value = PasswordModel(PasswordFieldType.NEW, false, "")
        _confirmPassword.value = PasswordModel(PasswordFieldType.CONFIRM, false, "")
    }

    /**
     * The request is built from the values held at click time, before the coroutine starts.
     */
    private fun submitPassword() {
        // Mark UI state as updating while API call is in progress
        _uiState.value = PasswordChangeState.Changing

        // Build the request model for password change
        val request = ChangePasswordRequest(
            data = Data(
                attributes = Attributes(
                    currentPassword = currentPassword,
                    newPassword = newPassword
                ),
                type = "changepassword"
            )
        )
        // Launch coroutine to call the change password use case
        viewModelScope.launch(Dispatchers.IO) {
            val result = profileUseCase.changePassword(request)

            // A result that is neither Success nor Error leaves uiState at Changing.
            if (result is ApiResult.Success) {
                // Update UI state to success
                _uiState.value = PasswordChangeState.Changed
            } else if (result is ApiResult.Error) {
                // Update UI state to the error state
                _uiState.value = PasswordChangeState.Failed
            }
        }
    }

    /**
     * Checks if a string contains at least one lowercase character.
     */
    private fun hasLowerCase(password: String ) = password != password.uppercase(Locale.getDefault())

    /**
     * Checks if a string contains at least one digit (0-9).
     */
    private fun hasDigit(password: String ) = password.contains(Regex("[0-9]"))
    /**
     * Checks if a string contains at least one uppercase character.
     */
    private fun hasUpperCase(password: String) = password != password.lowercase(Locale.getDefault())
}

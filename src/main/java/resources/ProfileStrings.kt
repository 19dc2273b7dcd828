/*
 * Holds eighteen string resource ids for the password and profile-edit screens; stringResource
 * turns each one into text for the current locale.
 */
package resources

import com.telretra.netcloud.manager.R

/**
 * The profile screens' texts, as string resource ids for stringResource.
 */
object ProfileStrings {
    val cancel = R.string.cancel
    val save = R.string.save
    /**
     * Uses profile_ok, not the R.string.ok shown on the error dialog's confirm button.
     */
    val ok = R.string.profile_ok
    val change_password = R.string.change_password
    val current_password = R.string.profile_current_password
    val new_password = R.string.profile_new_password
    val confirm_password = R.string.profile_confirm_password
    val password_requirements = R.string.profile_password_requirements
    val password_changed = R.string.profile_password_changed
    val password_change_failed = R.string.profile_password_change_failed
    val space_required_error = R.string.profile_space_required_error
    val error_title = R.string.profile_error_title
    val firstNameLabel = R.string.profile_first_name
    /**
     * The placeholders reuse the empty-name message ids, the same as
     * ProfileErrorMessage.emptyFirstName and emptyLastName.
     */
    val firstNamePlaceholder = R.string.profile_empty_first_name
    val lastNameLabel = R.string.profile_last_name
    val lastNamePlaceholder = R.string.profile_empty_last_name
    /**
     * Same id as ProfileErrorMessage.invalidEmail.
     */
    val emailError = R.string.profile_invalid_email
    val pendingEmail = R.string.profile_pending_email
}

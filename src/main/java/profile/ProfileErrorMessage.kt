/*
 * Holds nine string resource ids: a title and labels, the empty-name and invalid-email messages,
 * and the update-success message.
 */
package profile

import com.telretra.netcloud.manager.R

/**
 * The profile screens' labels and messages, as string resource ids.
 */
object ProfileErrorMessage {
    val editTitle = R.string.profile_title
    /**
     * editUserTitle resolves to the profile e-mail text.
     */
    val editUserTitle = R.string.profile_email
    val roleLabel = R.string.profile_role
    val accountLabel = R.string.profile_account
    val systemAdminLabel = R.string.profile_system_admin
    val emptyFirstName = R.string.profile_empty_first_name
    val emptyLastName = R.string.profile_empty_last_name
    val invalidEmail = R.string.profile_invalid_email
    val profileUpdated = R.string.profile_update_success
}

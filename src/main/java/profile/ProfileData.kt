package profile

import java.io.Serializable

/**
 * The signed-in user's profile as the drawer hands it to the profile screen ("profile_data"):
 * names and e-mail, role and account, the system admin's e-mail and the accounts service the edits
 * go to. The edit screen writes the saved names back into it.
 */
data class ProfileData(
    var firstName: String,
    var lastName: String,
    val email: String,
    val role: String?,
    val accountName: String,
    val adminEmail: String,
    val accountBaseUrl: String?,
    val isAdmin: Boolean,
    val tenantId: String?,
    val id: String?,
    var login: String?,
    var pendingEmail: String?,
    val hidesAdminSection: Boolean,
    val isEditable: Boolean,
) : Serializable {

    /** Where the repository sends this user's edits. */
    data class AccountData(val accountBaseUrl: String?, val userId: String?) : Serializable

    fun getAccountData() = AccountData(accountBaseUrl, id)
}

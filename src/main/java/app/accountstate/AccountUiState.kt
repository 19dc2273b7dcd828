/*
 * Defines the closed set of account-related UI states, so a `when` over AccountUiState can cover
 * every case without an else branch. Singleton objects mark states that carry no data. The classes
 * carry the values for their state, such as loading flags, titles, error text, user and
 * sub-account lists, and account identity fields. The nested CustomRoleUserInfo is a value holder
 * used by AccountItem, not a state itself.
 */
package app.accountstate

import com.telretra.domain.model.ncmUsers.response.PellaLioListData
import com.telretra.domain.model.subaccount.response.SubAccountsData
import com.telretra.netcloud.manager.model.UserDetailsModel
import java.io.Serializable

sealed class AccountUiState {
    object Idle                                                           : AccountUiState()
    object Cancelled                                                      : AccountUiState()
    object Dismissed                                                      : AccountUiState()
    /**
     * Progress and Selection use var properties, so a receiver can change loading or title on an
     * instance after it has been emitted.
     */
    class Progress      (var loading: Boolean)                            : AccountUiState()
    class Selection     (var title: String?)                          : AccountUiState()
    class Enabled       (val enabled: Boolean)                            : AccountUiState()
    class Count         (val index: Int)                                  : AccountUiState()
    class SaveError     (val message: String?)                            : AccountUiState()
    class ErrorMessage  (val text: String?)                               : AccountUiState()
    /**
     * ItemList exposes a MutableList, so everything holding this state shares the same list and
     * can modify it.
     */
    class ItemList      (val items:MutableList<PellaLioListData>?)             : AccountUiState()
    /**
     * ListState pairs a nullable list with a showCreate flag that is set independently of whether
     * the list is null or empty.
     */
    class ListState     (val items: List<SubAccountsData>?,
                         val showCreate: Boolean)                           : AccountUiState()
    class Alert         (val title: String, val msg: String)          : AccountUiState()
    class UserLoaded    (val user: PellaLioListData?)                : AccountUiState()
    class UserUpdated   (val user: PellaLioListData?)                : AccountUiState()
    class UserDetailsLoaded(val userDetailsModel: UserDetailsModel)       : AccountUiState()
    class AccountDetails(val id: String,
                         val accountId: String,
                         val accountName: String,
                         private val isTransparent: Boolean)                    : AccountUiState()
    class AccountItem   (val id: Int,
                         val accountName: String,
                         val accountId: String,
                         val accountFullName: String,
                         val isTransparent: Boolean,
                         val customRoleUserInfo: CustomRoleUserInfo?)            : AccountUiState()
    class AccountRenamed(val updatedAccountName: String)                  : AccountUiState()
    class AccountSelected(val id: String)                          : AccountUiState()
    class AccountLabel  (val accountId: String?,
                         val accountName: String?,
                         private val parentName: String?)                 : AccountUiState()
    class NameEntered   (val name: String)                                : AccountUiState()
    class NamedFlag     (val flag: Boolean, val name: String)          : AccountUiState()
    /**
     * Unlike the plain state classes above, which compare by reference, this data class compares
     * by value. Serializable lets it be written with Java serialization, and it does not extend
     * AccountUiState.
     */
    data class CustomRoleUserInfo(
        val userName: String,
        val pellaLioId: String,
        val id: String?,
        val type: String,
        val description: String,
        val lastModifiedDate: String,
        val name: String,
        val userCount: Int,
        val ncmRoleId: String,
        val authPolicyId: String
    ) : Serializable
}

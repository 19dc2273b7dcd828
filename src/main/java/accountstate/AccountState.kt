/*
 * Defines the closed set of states and events that account screens exchange. Singleton objects
 * mark plain outcomes such as loading, empty or failure. The classes carry a payload, such as a
 * selected account's id and name or a user record with the action chosen for it.
 */
package accountstate

import com.telretra.domain.model.ncmUsers.response.PellaLioListData
import com.telretra.netcloud.manager.ui.accounts.NcmUsersAdapter

sealed class AccountState {
    object Success : AccountState()
    object Empty : AccountState()
    object Failure : AccountState()
    object Cancelled: AccountState()
    object Dismissed: AccountState()
    object Loading : AccountState()

    /**
     * The code may be null, so receivers must handle a state that has no value.
     */
    class Code(val value: Int?) : AccountState()
    class FlagChanged (val enabled: Boolean) : AccountState()
    class NameSelected (val name: String) : AccountState()
    class IdSelected (val id: String) : AccountState()
    class AccountSelected (val accountId: String, val accountName: String) : AccountState()
    class CountChanged (val index: Int) : AccountState()
    class NameSaved (val name: String) : AccountState()
    class NameChanged (val name: String) : AccountState()
    class UserLoaded(val userInfo: PellaLioListData) : AccountState()
    class OptionSelected(val pellaLio: PellaLioListData, val option: NcmUsersAdapter.UserAction) :
        AccountState()

}

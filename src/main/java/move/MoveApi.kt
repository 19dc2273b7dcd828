/*
 * A thin suspend facade over one AccountApi. Each function forwards its arguments unchanged and
 * returns whatever the AccountApi call returns. It has no state, caching or error handling of its
 * own, so result types and failure behaviour are those of AccountApi.
 */
package move

import api.service.AccountApi
import com.telretra.domain.model.acceptCollaborations.request.AcceptCollaborationRequest
import com.telretra.domain.model.getSubAccounts.request.GetAllSubAccountsRequest
import com.telretra.domain.model.moveSubAccounts.request.MoveSubAccountRequest
import com.telretra.domain.model.moveUser.request.MoveUserRequest
import com.telretra.domain.model.role.request.AddRoleRequest
import com.telretra.domain.model.switchcredential.SwitchCredentialRequest

/**
 * The account calls of the view models (roles, existing users, system admin, moves,
 * collaborations), each passed on to the AccountApi it wraps.
 */
class MoveApi(private val accountApi: AccountApi) {

    suspend fun getRoles(accountId: String) = accountApi.getRoles(accountId)

    suspend fun addRole(request: AddRoleRequest, parentAccount: String) = accountApi.addRole(request, parentAccount)

    /**
     * The hasCustomRole flag goes through as given; this class does not check it against the
     * account.
     */
    suspend fun getSelectExistingUsers(accountId: String, hasCustomRole: Boolean) =
        accountApi.getSelectExistingUsers(accountId, hasCustomRole)

    suspend fun getSystemAdmin(tenantId: String) = accountApi.getSystemAdmin(tenantId)

    /**
     * No order is enforced between moves, role changes and credential switches; callers sequence
     * them.
     */
    suspend fun moveUser(request: MoveUserRequest) = accountApi.moveUser(request)

    suspend fun moveSubAccount(request: MoveSubAccountRequest) = accountApi.moveSubAccount(request)

    suspend fun acceptCollaboration(request: AcceptCollaborationRequest) = accountApi.acceptCollaboration(request)

    /**
     * The collaboration is addressed as "{userExternalId}:{tenantId}".
     */
    suspend fun setUserRole(userExternalId: String, tenantId: String) = accountApi.setUserRole(userExternalId, tenantId)

    suspend fun getAllSubAccounts(request: GetAllSubAccountsRequest) = accountApi.getAllSubAccounts(request)

    /**
     * This is the only function whose name differs from the AccountApi call it makes. It takes no
     * arguments and returns what loadAccountInfo returns.
     */
    suspend fun getTenant() = accountApi.loadAccountInfo()

    suspend fun switchCredential(request: SwitchCredentialRequest) = accountApi.switchCredential(request)
}

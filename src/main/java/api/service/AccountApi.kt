/*
 * Declares the account operations the rest of the app calls: users and roles, sub-accounts and
 * their moves, collaborations and foreign authorizations, geoview cell towers and modems, live
 * port stats and credential switching. Most calls take a request model or a few IDs and return a
 * response model inside Result, so callers branch on that wrapper rather than on HTTP responses.
 * Most names reappear in AccountEndpoints and EpaEndpoints as Retrofit calls that take a full URL
 * and, for some, a header map. The Result<Any> of addCollaborator and addUser spans endpoint
 * variants whose replies differ: POST and PUT parse typed bodies, while DELETE returns a raw
 * ResponseBody.
 */
package api.service

import androidx.lifecycle.LiveData
import app.account.AccountRequest
import account.model.GetSubAccountsRequest
import app.error.Result
import com.telretra.domain.model.acceptCollaborations.request.AcceptCollaborationRequest
import com.telretra.domain.model.addCollaborator.request.AddColaboratorRequest
import com.telretra.domain.model.addCollaborator.response.AddColaboratorResponse
import com.telretra.domain.model.addUser.request.AddUserRequest
import com.telretra.domain.model.addUser.resposne.AddUserResponse
import com.telretra.domain.model.authorization.response.AuthorizationResponse
import com.telretra.domain.model.foreignAuthorizations.request.ForeignAuthorizationRequest
import com.telretra.domain.model.geoview.celltower.request.CellTowerRequest
import com.telretra.domain.model.geoview.celltower.response.CellTowerResponse
import com.telretra.domain.model.geoview.modems.request.ModemRequest
import com.telretra.domain.model.geoview.modems.response.ModemResponse
import com.telretra.domain.model.getSubAccounts.request.GetAllSubAccountsRequest
import com.telretra.domain.model.getSubAccounts.response.GetAllSubAccountResponse
import com.telretra.domain.model.getTenant.response.GetTenantResponse
import com.telretra.domain.model.livestats.ports.request.PortsLiveStatsRequest
import com.telretra.domain.model.livestats.ports.response.PortsLiveStatsResponse
import com.telretra.domain.model.moveSubAccounts.request.MoveSubAccountRequest
import com.telretra.domain.model.moveSubAccounts.response.MoveSubAccountResponse
import com.telretra.domain.model.moveUser.request.MoveUserRequest
import com.telretra.domain.model.moveUser.response.MoveUserResponse
import com.telretra.domain.model.ncmUsers.response.NcmUsersListResponse
import com.telretra.domain.model.role.request.AddRoleRequest
import com.telretra.domain.model.role.response.AddRoleResponse
import com.telretra.domain.model.role.response.GetRolesResponse
import com.telretra.domain.model.selectusers.response.SelectExistingUsersResponse
import com.telretra.domain.model.subaccount.request.SubAccountRequest
import com.telretra.domain.model.subaccount.response.CreateSubAccountResponse
import com.telretra.domain.model.subaccount.response.EditSubAccountResponse
import com.telretra.domain.model.subaccount.response.SubAccountsResponse
import com.telretra.domain.model.switchcredential.SwitchCredentialRequest
import com.telretra.domain.model.switchcredential.SwitchCredentialResponse
import com.telretra.domain.model.systemAdmin.SystemAdminResponse
import http.HttpMethod
import okhttp3.ResponseBody

/**
 * Every call except clearCache and getPortsLiveStats is a suspend call whose outcome is a Result
 * of the response body named here.
 */
interface AccountApi {
    /**
     * The only member that takes no continuation and returns nothing.
     */
    fun clearCache()

    suspend fun getNcmUsers(request: AccountRequest): Result<NcmUsersListResponse>

    /**
     * Takes only an account ID. The paired endpoint call takes nothing but a URL, so the ID can
     * reach the server only inside that URL.
     */
    suspend fun getSystemAdmin(accountId: String): Result<SystemAdminResponse>

    suspend fun getRoles(accountId: String): Result<GetRolesResponse>

    suspend fun getCellTowers(request: CellTowerRequest): Result<CellTowerResponse>

    suspend fun getModems(request: ModemRequest): Result<ModemResponse>

    /**
     * Takes no parameter, so the caller cannot choose which tenant is loaded.
     */
    suspend fun loadAccountInfo(): Result<GetTenantResponse>

    suspend fun getAllSubAccounts(request: GetAllSubAccountsRequest): Result<GetAllSubAccountResponse>

    /**
     * Callers observe the LiveData for PortsLiveStatsResponse values, and the type has no failure
     * case of its own.
     */
    suspend fun getPortsLiveStats(portsLiveStatsRequest: PortsLiveStatsRequest): LiveData<PortsLiveStatsResponse>

    suspend fun createSubAccount(subAccountRequest: SubAccountRequest): Result<CreateSubAccountResponse>

    suspend fun moveSubAccount(moveSubAccountRequest: MoveSubAccountRequest): Result<MoveSubAccountResponse>

    /**
     * The paired POST is the only endpoint call whose header map type allows null keys and values.
     */
    suspend fun authorizeForeign(request: ForeignAuthorizationRequest): Result<ResponseBody>

    /**
     * With hasCustomRole true, the query also asks for editable=true.
     */
    suspend fun getSelectExistingUsers(accountId: String, hasCustomRole: Boolean): Result<SelectExistingUsersResponse>

    /**
     * The HTTP method comes from the caller and is not fixed by this interface.
     */
    suspend fun addCollaborator(request: AddColaboratorRequest, httpMethod: HttpMethod): Result<Any>

    /**
     * Shares SubAccountRequest with createSubAccount and deleteSubAccount. On the endpoint side
     * only the verb and URL tell the three apart: POST, PUT, and DELETE with a body.
     */
    suspend fun updateSubAccount(request: SubAccountRequest): Result<EditSubAccountResponse>

    suspend fun moveUser(request: MoveUserRequest): Result<MoveUserResponse>

    suspend fun acceptCollaboration(request: AcceptCollaborationRequest): Result<ResponseBody>

    suspend fun deleteSubAccount(request: SubAccountRequest): Result<ResponseBody>

    /**
     * The paired GET takes only a URL and a header map, so parentAccount can only travel in one of
     * those.
     */
    suspend fun getAuthorizations(parentAccount: String): Result<AuthorizationResponse>

    suspend fun getSubAccounts(request: GetSubAccountsRequest): Result<SubAccountsResponse>

    /**
     * The paired PATCH takes only a URL and no body, so userId and role can reach the server only
     * through that URL.
     */
    suspend fun setUserRole(userId: String, role: String): Result<ResponseBody>

    /**
     * As with addCollaborator, the caller supplies the HTTP method.
     */
    suspend fun addUser(request: AddUserRequest, method: HttpMethod): Result<Any>

    /**
     * orgId travels beside the request object, not inside it.
     */
    suspend fun addRole(request: AddRoleRequest, orgId: String): Result<AddRoleResponse>

    suspend fun switchCredential(request: SwitchCredentialRequest): Result<SwitchCredentialResponse>
}

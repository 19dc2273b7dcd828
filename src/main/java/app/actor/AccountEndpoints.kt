/*
 * Declares the Retrofit calls behind the account operations. Every call is a suspend function
 * whose @Url argument supplies the whole address. Each returns a retrofit2 Response, so HTTP error
 * statuses come back as values for the caller to inspect, while network failures still throw. A
 * @HeaderMap, where present, adds its entries to that one request only. addCollaborator and
 * addUser each come as POST and PUT variants that send a body and parse a typed reply, plus a
 * DELETE variant with no body that returns the raw ResponseBody.
 */
package app.actor

import com.telretra.domain.model.acceptCollaborations.request.AcceptCollaborationRequest
import com.telretra.domain.model.addCollaborator.request.AddColaboratorRequest
import com.telretra.domain.model.addCollaborator.response.AddColaboratorResponse
import com.telretra.domain.model.addUser.request.AddUserRequest
import com.telretra.domain.model.addUser.resposne.AddUserResponse
import com.telretra.domain.model.authorization.response.AuthorizationResponse
import com.telretra.domain.model.foreignAuthorizations.request.ForeignAuthorizationRequest
import com.telretra.domain.model.getSubAccounts.response.GetAllSubAccountResponse
import com.telretra.domain.model.getTenant.response.GetTenantResponse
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
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Retrofit calls of the accounts, accounts-login and NCM hosts behind AccountRemoteRepository;
 * every call takes its full URL from the repository.
 */
interface AccountEndpoints {

    @GET
    suspend fun loadAccountInfo(@Url url: String): Response<GetTenantResponse>

    /**
     * PUT with a caller-built header map. The orgId that AccountApi.addRole takes beside the
     * request has no parameter of its own here, so it can only reach the server through the URL or
     * the headers.
     */
    @PUT
    suspend fun addRole(@Url url: String, @HeaderMap header: Map<String, String>, @Body request: AddRoleRequest): Response<AddRoleResponse>

    @GET
    suspend fun getRoles(@Url url: String): Response<GetRolesResponse>

    @GET
    suspend fun getAuthorizations(@Url url: String, @HeaderMap header: Map<String, String>): Response<AuthorizationResponse>

    @PATCH
    suspend fun acceptCollaboration(@Url url: String, @HeaderMap header: Map<String, String>, @Body request: AcceptCollaborationRequest): Response<ResponseBody>

    @GET
    suspend fun getAllSubAccounts(@Url url: String): Response<GetAllSubAccountResponse>

    @GET
    suspend fun getSystemAdmin(@Url url: String): Response<SystemAdminResponse>

    @POST
    suspend fun switchCredential(@Url url: String, @HeaderMap header: Map<String, String>, @Body request: SwitchCredentialRequest): Response<SwitchCredentialResponse>

    /**
     * The only header map here typed to allow null keys and values. Retrofit still throws while
     * building the request if it meets a null name or value.
     */
    @POST
    suspend fun authorizeForeign(@Url url: String, @HeaderMap header: Map<String?, String?>, @Body request: ForeignAuthorizationRequest): Response<ResponseBody>

    @HTTP(method = "DELETE", hasBody = true)
    suspend fun deleteSubAccount(@Url url: String, @HeaderMap header: Map<String, String>, @Body request: SubAccountRequest): Response<ResponseBody>

    @GET
    suspend fun getNcmUsers(@Url url: String): Response<NcmUsersListResponse>

    @POST
    suspend fun addCollaboratorPost(@Url url: String, @HeaderMap header: Map<String, String>, @Body request: AddColaboratorRequest): Response<AddColaboratorResponse>

    @PUT
    suspend fun addCollaboratorPut(@Url url: String, @HeaderMap header: Map<String, String>, @Body request: AddColaboratorRequest): Response<AddColaboratorResponse>

    /**
     * Unlike the POST and PUT variants, this DELETE has no body and no header map. The URL alone
     * names what is removed, and the reply is left unparsed.
     */
    @DELETE
    suspend fun addCollaboratorDelete(@Url url: String): Response<ResponseBody>

    /**
     * Takes no header map, unlike updateSubAccount and deleteSubAccount, which send the same
     * request type.
     */
    @POST
    suspend fun createSubAccount(@Url url: String, @Body request: SubAccountRequest): Response<CreateSubAccountResponse>

    /**
     * A bodiless PATCH without headers, so everything the change needs must already be in the URL.
     */
    @PATCH
    suspend fun setUserRole(@Url url: String): Response<ResponseBody>

    @PUT
    suspend fun moveSubAccount(@Url url: String, @HeaderMap header: Map<String, String>, @Body request: MoveSubAccountRequest): Response<MoveSubAccountResponse>

    @GET
    suspend fun getSubAccounts(@Url url: String): Response<SubAccountsResponse>

    @PUT
    suspend fun updateSubAccount(@Url url: String, @HeaderMap header: Map<String, String>, @Body request: SubAccountRequest): Response<EditSubAccountResponse>

    @PUT
    suspend fun moveUser(@Url url: String, @HeaderMap header: Map<String, String>, @Body request: MoveUserRequest): Response<MoveUserResponse>

    @GET
    suspend fun getSelectExistingUsers(@Url url: String, @HeaderMap header: Map<String, String>): Response<SelectExistingUsersResponse>

    @POST
    suspend fun addUserPost(@Url url: String, @HeaderMap header: Map<String, String>, @Body request: AddUserRequest): Response<AddUserResponse>

    @PUT
    suspend fun addUserPut(@Url url: String, @HeaderMap header: Map<String, String>, @Body request: AddUserRequest): Response<AddUserResponse>

    /**
     * Same pattern as addCollaboratorDelete: no body, no headers and a raw reply.
     */
    @DELETE
    suspend fun addUserDelete(@Url url: String): Response<ResponseBody>
}

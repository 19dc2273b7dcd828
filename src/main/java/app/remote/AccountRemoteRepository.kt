/*
 * Builds endpoint URLs from AppConfig base URLs and request fields, then sends account, user,
 * role, collaboration, sub-account and geo-view calls through ApiServiceLocator. Each request
 * method wraps its call in safeApiCall, which returns a Result; the class passed in
 * (CommonErrorResponse, AddUserErrorResponse, UserRoleErrorResponse or SubAccountErrorResponse)
 * picks the error body type, and the geo-view calls use the default. getPortsLiveStats instead
 * streams port statistics from a web socket into LiveData. The webSocket field is shared state:
 * each getPortsLiveStats call replaces it and clearCache closes it. Several methods copy request
 * fields into the URL before nulling them on the same object, so that order must be kept.
 */
package app.remote

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telretra.data.responsemodels.errorrresponse.AddUserErrorResponse
import com.telretra.data.responsemodels.errorrresponse.CommonErrorResponse
import com.telretra.data.responsemodels.errorrresponse.SubAccountErrorResponse
import com.telretra.data.responsemodels.errorrresponse.UserRoleErrorResponse
import com.telretra.domain.model.acceptCollaborations.request.AcceptCollaborationRequest
import com.telretra.domain.model.addCollaborator.request.AddColaboratorRequest
import com.telretra.domain.model.addUser.request.AddUserRequest
import com.telretra.domain.model.foreignAuthorizations.request.ForeignAuthorizationRequest
import com.telretra.domain.model.geoview.celltower.request.CellTowerRequest
import com.telretra.domain.model.geoview.modems.request.ModemRequest
import com.telretra.domain.model.getSubAccounts.request.GetAllSubAccountsRequest
import com.telretra.domain.model.livestats.ports.request.PortsLiveStatsRequest
import com.telretra.domain.model.livestats.ports.response.PortsLiveStatsResponse
import com.telretra.domain.model.moveSubAccounts.request.MoveSubAccountRequest
import com.telretra.domain.model.moveUser.request.MoveUserRequest
import com.telretra.domain.model.role.request.AddRoleRequest
import com.telretra.domain.model.subaccount.request.SubAccountRequest
import com.telretra.domain.model.switchcredential.SwitchCredentialRequest
import java.util.GregorianCalendar
import java.util.HashMap
import app.account.AccountRequest
import account.model.GetSubAccountsRequest
import api.service.AccountApi
import app.util.AppConfig
import app.util.NetworkHelper
import app.actor.ApiServiceLocator
import websocket.LiveWebSocketListener
import websocket.SocketState
import app.network2.NetworkClientFactory
import app.network2.NetworkClientType
import http.HttpMethod
import app.error.Result
import com.telretra.domain.model.addCollaborator.response.AddColaboratorResponse
import com.telretra.domain.model.addUser.resposne.AddUserResponse
import com.telretra.domain.model.authorization.response.AuthorizationResponse
import com.telretra.domain.model.geoview.celltower.response.CellTowerResponse
import com.telretra.domain.model.geoview.modems.response.ModemResponse
import com.telretra.domain.model.getSubAccounts.response.GetAllSubAccountResponse
import com.telretra.domain.model.getTenant.response.GetTenantResponse
import com.telretra.domain.model.moveSubAccounts.response.MoveSubAccountResponse
import com.telretra.domain.model.moveUser.response.MoveUserResponse
import com.telretra.domain.model.ncmUsers.response.NcmUsersListResponse
import com.telretra.domain.model.role.response.AddRoleResponse
import com.telretra.domain.model.role.response.GetRolesResponse
import com.telretra.domain.model.selectusers.response.SelectExistingUsersResponse
import com.telretra.domain.model.subaccount.response.EditSubAccountResponse
import com.telretra.domain.model.subaccount.response.CreateSubAccountResponse
import com.telretra.domain.model.subaccount.response.SubAccountsResponse
import com.telretra.domain.model.switchcredential.SwitchCredentialResponse
import com.telretra.domain.model.systemAdmin.SystemAdminResponse
import okhttp3.ResponseBody

/**
 * Implements AccountApi, and inherits safeApiCall from SafeApiCall so every HTTP call returns a
 * Result instead of throwing.
 */
class AccountRemoteRepository : SafeApiCall(), AccountApi {


    /**
     * Fetches the signed-in user's tenant data from the origin_users/self path under
     * LOGIN_BASE_URL.
     */
    override suspend fun loadAccountInfo(): Result<GetTenantResponse> {
        NetworkHelper.createContentTypeHeader()
        val baseUrl = AppConfig.get("LOGIN_BASE_URL")
        val userURL = "${baseUrl}/api/internal/v2/origin_users/self"
        return safeApiCall(CommonErrorResponse::class) { ApiServiceLocator.accountApi().loadAccountInfo(userURL)}
    }
    //region variables
    private var webSocket: LiveWebSocketListener? = null
    //endregion



    //region Port Live Stats Data
    override suspend fun getPortsLiveStats(request: PortsLiveStatsRequest): LiveData<PortsLiveStatsResponse> {
        // The LiveData is returned right away and filled later by the socket observer. If no
        // socket is opened, nothing ever posts to it, so observers never see a value.
        val result: MutableLiveData<PortsLiveStatsResponse> =
            MutableLiveData<PortsLiveStatsResponse>()

        val webSocketURL = AppConfig.get("API_STATS_WEB_SOCKET_URL")
        // A blank or whitespace-only API_STATS_WEB_SOCKET_URL skips the socket entirely.
        if (webSocketURL.trim().isNotEmpty()) {
            // For example, routerId 7 and accountId 3 give "<socket
            // url>/ws/live_stats/7?filter[parent_account]=3&filter[paths]=port_status".
            val route = "$webSocketURL/ws/live_stats/${request.routerId}?filter[parent_account]=${request.accountId}&filter[paths]=port_status"
            // Closes any earlier stream before replacing it, so at most one socket is held per
            // repository. LiveData returned by an earlier call gets no more data from that socket.
            webSocket?.close()
            webSocket = LiveWebSocketListener(
                route,
                NetworkHelper.createOriginHeader(AppConfig.get("API_EPA_UI_URL"))
            )
            // observeForever registers the observer without a lifecycle owner. Nothing in this
            // class removes it, so it stays active as long as the returned LiveData from connect()
            // emits.
            webSocket?.connect()?.observeForever { it ->
                it.type?.let { state ->
                    val content = it.text
                    // Terminal socket states post a response that carries only the close code and
                    // the state name. Observers tell a failure from data by checking error_state.
                    if (state == SocketState.CLOSED || state == SocketState.CLOSING || state == SocketState.FAILURE) {
                        val errorState = PortsLiveStatsResponse()
                        errorState.error_code = it.code
                        errorState.error_state = state.name
                        result.postValue(errorState)
                    } else if (content != null) {
                        try {
                            // A converter is built from a default Retrofit client for every
                            // message, and its adapter parses the text into
                            // PortsLiveStatsResponse.
                            val jsonAdapter = NetworkClientFactory.createNetworkClientWithDefaults(
                                NetworkClientType.RETROFIT_CLIENT
                            ).converter.adapter(PortsLiveStatsResponse::class.java)
                            result.postValue(jsonAdapter.fromJson(content))

                        } catch (ex: java.lang.Exception) {

                            // A parse failure posts null, so observers must handle a null value as
                            // well as error responses. Because postValue hands values to the main
                            // thread, quick successive posts may reach observers only as the last
                            // one.
                            result.postValue(null)
                        }

                    }

                }
            }
        }
        return result
    }
    //endregion

    override suspend fun addRole(request: AddRoleRequest,parentAccount:String): Result<AddRoleResponse> {

        // Starts from the helper's headers, then sets Content-Type to JSON with UTF-8.
        val header = NetworkHelper.createContentTypeHeader()
        header["Content-Type"] = "application/json; charset=UTF-8"
        Log.e("TAG", "header" + header["Content-Type"])

        // Targets the authorization record request.id under BASE_URL. Here parentAccount scopes
        // the call, and expand asks for the user profile and role to be included in the reply.
        val ROUTER_URL = "${AppConfig.get("BASE_URL")}/api/v1/authorizations/${request.id}/?role__nexact=4&parentAccount=$parentAccount&expand=user.profile,role"
        return safeApiCall(UserRoleErrorResponse::class) { ApiServiceLocator.accountApi().addRole(ROUTER_URL,header,request)}
    }

    /**
     * Fetches roles in one page (offset 0, limit 99999). The name.in filter limits the result to
     * the five listed role names.
     */
    override  suspend fun getRoles(accountID: String): Result<GetRolesResponse> {
        val API_BASE_URL = AppConfig.get("API_BASE_URL")
        val accountURl = String.format("/api/v1/roles/?limit=99999&offset=0&parentAccount=%s&name.in=admin,full_access,read_only_diagnostic,read_only,basic_user", accountID)
        return safeApiCall(CommonErrorResponse::class) { ApiServiceLocator.accountApi().getRoles(API_BASE_URL + accountURl)}
    }

    /**
     * Only closes the socket; the field keeps the closed listener, which the next
     * getPortsLiveStats closes again and replaces.
     */
    override fun clearCache() {
        webSocket?.close()
    }


    /**
     * The query joins two values, so parentAccount "5" and router_id "9" give
     * "?parentAccount=5&router_id=9", appended to GEO_VIEW_BASE_URL plus /api/v1/modems.
     */
    override suspend fun getModems(request: ModemRequest): Result<ModemResponse> {
        val sb = StringBuffer()
        sb.append("?")
            .append("parentAccount")
            .append("=")
            .append(request.parentAccount)
            .append("&")
            .append("router_id")
            .append("=")
            .append(request.router_id)

        val ROUTER_URL = AppConfig.get("GEO_VIEW_BASE_URL")+ "/api/v1/modems"+sb
        // Geo-view calls go through epaApi with an origin header built from API_EPA_UI_URL rather
        // than the content-type header.
        return safeApiCall { ApiServiceLocator.epaApi().getModems(NetworkHelper.createOriginHeader(AppConfig.get("API_EPA_UI_URL")),ROUTER_URL)}
    }



    /**
     * Lists authorizations under BASE_URL in one page for the account, and sends the helper's
     * content-type headers.
     */
    override suspend fun getAuthorizations(accountID: String) :Result<AuthorizationResponse>{
        val API_BASE_URL =AppConfig.get("BASE_URL")
        val routerURl = "/api/v1/authorizations?limit=99999&offset=0&parentAccount=" + accountID
        return safeApiCall(AddUserErrorResponse::class) { ApiServiceLocator.accountApi().getAuthorizations(API_BASE_URL + routerURl, NetworkHelper.createContentTypeHeader())}
    }



    /**
     * The collaboration id comes from request.data. If data is null, the string template puts the
     * literal "null" in the path.
     */
    override suspend fun acceptCollaboration(request: AcceptCollaborationRequest): Result<ResponseBody> {
        val loginBaseUrl = AppConfig.get("LOGIN_BASE_URL")
        val colab = request.data
        val collaborationsRelUrl = "${loginBaseUrl}/api/internal/v2/collaborations/${colab?.id}"
        val contentTypeheader = NetworkHelper.createContentTypeHeader()
        return safeApiCall(CommonErrorResponse::class) { ApiServiceLocator.accountApi().acceptCollaboration(collaborationsRelUrl,contentTypeheader,request)}
    }

    /**
     * The filters send collaborartorTetantId as both tenantId and parentAccount, next to the
     * user's externalId.
     */
    override suspend fun getAllSubAccounts(request:GetAllSubAccountsRequest): Result<GetAllSubAccountResponse> {
        val sb = StringBuffer()
        sb.append("?")
            .append("filter[userExternalId]")
            .append("=")
            .append(request.externalId)
            .append("&")
            .append("filter[tenantId]")
            .append("=")
            .append(request.collaborartorTetantId)
            .append("&")
            .append("filter[parentAccount]")
            .append("=")
            .append(request.collaborartorTetantId)
        val contentTypeheader = NetworkHelper.createContentTypeHeader()
        val loginBaseUrl = AppConfig.get("LOGIN_BASE_URL")
        val collaborationsRelUrl = "${loginBaseUrl}/api/internal/v2/collaborations$sb"
        return safeApiCall(CommonErrorResponse::class) { ApiServiceLocator.accountApi().getAllSubAccounts(collaborationsRelUrl)}
    }

    /**
     * Looks up users with role=rootAdmin for the given tenant under ACCOUNT_BASE_URL.
     */
    override suspend fun getSystemAdmin(rootAccountID: String): Result<SystemAdminResponse> {
        val ROUTER_BASE_URL =AppConfig.get("ACCOUNT_BASE_URL")
        val rootURl = String.format("/api/v1/users?tenantId=%s&role=rootAdmin", rootAccountID)
        return safeApiCall(CommonErrorResponse::class) { ApiServiceLocator.accountApi().getSystemAdmin(ROUTER_BASE_URL + rootURl)}
    }

    /**
     * Posts the whole switchCredentialRequest to the credentialExchange path under LOGIN_BASE_URL.
     */
    override suspend fun switchCredential(switchCredentialRequest: SwitchCredentialRequest): Result<SwitchCredentialResponse> {
        val LOGIN_BASE_URL =AppConfig.get("LOGIN_BASE_URL")
        val credentialExchangeUrl = "${LOGIN_BASE_URL}/api/internal/v2/credentialExchange"
        val contentTypeHeader = NetworkHelper.createContentTypeHeader()
        return safeApiCall(CommonErrorResponse::class) { ApiServiceLocator.accountApi().switchCredential(credentialExchangeUrl,contentTypeHeader,switchCredentialRequest)}
    }
    override suspend fun authorizeForeign(authorizeForeignRequest: ForeignAuthorizationRequest): Result<ResponseBody> {
        val API_BASE_URL = AppConfig.get("API_BASE_URL")
        // _dc is the current time in milliseconds, so each request URL differs from the last.
        val authorizationURL =
            String.format("/api/v1/foreign_authorizations/?_dc=%d&parentAccount=%s", GregorianCalendar().timeInMillis, authorizeForeignRequest.parentAccount)
        // Uses a fresh map holding only Content-Type instead of the helper's headers.
        val header: MutableMap<String?, String?> = HashMap()
        header["Content-Type"] = "application/json; charset=UTF-8"
        return safeApiCall(CommonErrorResponse::class) { ApiServiceLocator.accountApi().authorizeForeign(API_BASE_URL + authorizationURL,header,authorizeForeignRequest)}
    }

    /**
     * Deletes account request.id under parentAccount, and sends the request object as the body.
     */
    override suspend fun deleteSubAccount(request: SubAccountRequest): Result<ResponseBody> {
        val API_BASE_URL = AppConfig.get("API_BASE_URL")
        val header: MutableMap<String, String> = NetworkHelper.createContentTypeHeader()
        header["Content-Type"] = "application/json; charset=utf-8"
        val accountURl = String.format(
            "/api/v1/accounts/%s/?parentAccount=%s&expand=account",
            request.id,
            request.parentAccount
        )
        // Runs after the URL is built, so the sent body has no expand value. The caller's object
        // is changed as well.
        request.expand = null
        // The request is sent inside safeApiCall, which wraps the response
        // An exception from the call is caught by safeApiCall and returned as an error result.
        return safeApiCall(SubAccountErrorResponse::class) { ApiServiceLocator.accountApi().deleteSubAccount(API_BASE_URL + accountURl,header,request) }
    }

    /**
     * Fetches at most 500 authorizations for accountId. The call asks only for entries that have a
     * user and one of the five listed role names, and expands user, profile and role data.
     */
    override suspend  fun getNcmUsers(accountRequest: AccountRequest): Result<NcmUsersListResponse> {
        val API_BASE_URL = AppConfig.get("API_BASE_URL")
        val userURL = String.format(
            "/api/v1/authorizations/?_dc=%d&offset=0&limit=500&account=%s&role.name.in=admin,full_access,read_only_diagnostic,read_only,basic_user&user.isnull=false&parentAccount=%s&expand=user,user.profile,user.authorizations.role,role",
            GregorianCalendar().timeInMillis,
            accountRequest.accountId,
            accountRequest.parentAccount
        )
        return safeApiCall(CommonErrorResponse::class) { ApiServiceLocator.accountApi().getNcmUsers(API_BASE_URL + userURL)}
    }

    /**
     * POST creates at the authorizations path. PUT and DELETE address one record by appending
     * request.data's id, which becomes "null" in the path if data is null.
     */
    override suspend fun addCollaborator(request: AddColaboratorRequest,httpMethod: HttpMethod): Result<Any> {
        val ACCOUNT_BASE_URL = AppConfig.get("ACCOUNT_BASE_URL")
        val accountURl = "${ACCOUNT_BASE_URL}/api/v1/authorizations"

        val header = NetworkHelper.createContentTypeHeader()
        // Sent inside safeApiCall; any other method leaves no response and fails inside it
        return safeApiCall(AddUserErrorResponse::class) { val response = when(httpMethod){
            HttpMethod.POST ->{
                ApiServiceLocator.accountApi().addCollaboratorPost(accountURl,header,request)
            }

            HttpMethod.PUT ->{
                val data = request.data
                ApiServiceLocator.accountApi().addCollaboratorPut("$accountURl/${data?.id}",header,request)
            }
            HttpMethod.DELETE ->{
                val data = request.data
                ApiServiceLocator.accountApi().addCollaboratorDelete("$accountURl/${data?.id}")
            }
            else ->{null}
        }
        response!! }
    }


    /**
     * expand and parentAccount are read into the query first and then cleared, so the body carries
     * neither. Passing the same object again would put "null" into both query values.
     */
    override suspend fun createSubAccount(request: SubAccountRequest): Result<CreateSubAccountResponse> {
        val API_BASE_URL = AppConfig.get("API_BASE_URL")
        val accountURl = String.format("/api/v1/accounts/?_dc=%d&parentAccount=%s&expand=%s", GregorianCalendar().timeInMillis, request.parentAccount, request.expand)
        request.expand = null
        request.parentAccount = null
        return safeApiCall(SubAccountErrorResponse::class) { ApiServiceLocator.accountApi().createSubAccount(API_BASE_URL + accountURl,request) }
    }

    /**
     * Joins the two ids with a colon, so collaborationId "abc" and userRoleId "7" give
     * ".../collaborations/abc:7". The default error type applies.
     */
    override suspend  fun setUserRole(collaborationId: String, userRoleId: String): Result<ResponseBody> {
        val userRoleRelUrl = AppConfig.get("LOGIN_BASE_URL") + "/api/internal/v2/collaborations" + "/" + collaborationId + ":" + userRoleId
        return safeApiCall { ApiServiceLocator.accountApi().setUserRole(userRoleRelUrl) }
    }

  /**
   * The id is formatted with %d, so String.format needs an integral id value, while parentAccount
   * goes in as text.
   */
  override suspend fun moveSubAccount(moveSubAccountRequest: MoveSubAccountRequest): Result<MoveSubAccountResponse> {
        val API_BASE_URL = AppConfig.get("API_BASE_URL")
        val accountURl = String.format("/api/v1/accounts/%d/?parentAccount=%s&expand=account", moveSubAccountRequest.id, moveSubAccountRequest.parentAccount)
        val header = NetworkHelper.createContentTypeHeader()
        header["Content-Type"] = "application/json; charset=utf-8"
        return safeApiCall(CommonErrorResponse::class) { ApiServiceLocator.accountApi().moveSubAccount(API_BASE_URL + accountURl,header,moveSubAccountRequest)}
    }
  /**
   * Lists the sub-accounts of subAccountId in one page (limit 999999), with a _dc timestamp.
   */
  override suspend fun getSubAccounts(request:GetSubAccountsRequest):Result<SubAccountsResponse> {
        val API_BASE_URL = AppConfig.get("API_BASE_URL")
        val subAccountsURl = String.format("/api/v1/accounts/%s/subaccounts/?_dc=%d&offset=0&limit=999999&parentAccount=%s", request.subAccountId, GregorianCalendar().timeInMillis, request.parentAccount)
        return safeApiCall(CommonErrorResponse::class) { ApiServiceLocator.accountApi().getSubAccounts(API_BASE_URL + subAccountsURl)}
    }
  /**
   * Uses the same URL shape and headers as deleteSubAccount, and clears expand after building the
   * URL so it is left out of the body.
   */
  override suspend fun updateSubAccount(request: SubAccountRequest): Result<EditSubAccountResponse> {
        val API_BASE_URL =AppConfig.get("API_BASE_URL")
        val header: MutableMap<String, String> = NetworkHelper.createContentTypeHeader()
        header["Content-Type"] = "application/json; charset=utf-8"
        val accountURl = String.format("/api/v1/accounts/%s/?parentAccount=%s&expand=account", request.id, request.parentAccount)
        request.expand = null
        return safeApiCall(SubAccountErrorResponse::class) { ApiServiceLocator.accountApi().updateSubAccount(API_BASE_URL + accountURl,header,request) }
    }

    /**
     * queryString is placed as-is after filter[id__in]=, so the caller must supply it already in
     * the form the service expects.
     */
    override suspend fun getCellTowers(cellTowerRequest: CellTowerRequest): Result<CellTowerResponse> {
        val sb = StringBuffer()
        sb.append("?")
            .append("parentAccount")
            .append("=")
            .append(cellTowerRequest.parentAccount)
            .append("&")
            .append("filter[id__in]")
            .append("=")
            .append(cellTowerRequest.queryString)

        val ROUTER_URL =  AppConfig.get("GEO_VIEW_BASE_URL") + "/api/v1/cell_towers" +sb
        return safeApiCall { ApiServiceLocator.epaApi().getCellTowers(NetworkHelper.createOriginHeader(AppConfig.get("API_EPA_UI_URL")),ROUTER_URL)}
    }

    /**
     * Collaborators are moved through their authorization record and other users through their
     * profile. For example, id 12 with isCollaborator true gives "/api/v1/authorizations/12/?...",
     * and false gives "/api/v1/profiles/12/?...".
     */
    override suspend fun moveUser(moveUserRequest: MoveUserRequest): Result<MoveUserResponse>{
        val API_BASE_URL = AppConfig.get("API_BASE_URL")
        val accountURl: String
        if (moveUserRequest.isCollaborator) {
            accountURl = String.format("/api/v1/authorizations/%d/?role__nexact=4&parentAccount=%s&expand=account,user.profile,role",
                    moveUserRequest.id, moveUserRequest.parentAccount)
        } else {
            accountURl = String.format("/api/v1/profiles/%d/?parentAccount=%s&expand=user,account.customer,user.authorizations.role.permissions",
                    moveUserRequest.id, moveUserRequest.parentAccount)
        }
        val header = NetworkHelper.createContentTypeHeader()
        header["Content-Type"] = "application/json; charset=utf-8"
        return safeApiCall(CommonErrorResponse::class) { ApiServiceLocator.accountApi().moveUser( API_BASE_URL + accountURl,header,moveUserRequest)}
    }

    /**
     * The fixed query asks for authorizations of basic users that have a user, starting at offset
     * 0, and includes a _dc timestamp and the root account.
     */
    override suspend fun getSelectExistingUsers(rootId: String, enabled: Boolean): Result<SelectExistingUsersResponse>  {
        val header = NetworkHelper.createContentTypeHeader()
        header["Content-Type"] = "application/json; charset=utf-8"
        val sb = StringBuffer()
        sb.append("?")
            .append("_dc")
            .append("=")
            .append(GregorianCalendar().timeInMillis)
            .append("&")
            .append("parentAccount")
            .append("=")
            .append(rootId)
            .append("&")
            .append("expand=user.profile,role")
            .append("&")
            .append("role.name=basic_user&user.isnull=false")
            .append("&")
            .append("role__nexact=4&offset=0&limit=999999")

        // Only when enabled is true is editable=true added; otherwise that filter is left out.
        if (enabled) {
            sb.append("&")
                .append("editable=true")
        }
        val ROUTER_URL =   AppConfig.get("BASE_URL") + "/api/v1/authorizations" + sb
        return safeApiCall(UserRoleErrorResponse::class) { ApiServiceLocator.accountApi().getSelectExistingUsers(ROUTER_URL,header)}
    }

    /**
     * Same branching as addCollaborator, but against the users path under ACCOUNT_BASE_URL. PUT
     * and DELETE append request.data's id.
     */
    override suspend fun addUser(request: AddUserRequest,httpMethod: HttpMethod): Result<Any> {
        val ACCOUNT_BASE_URL = AppConfig.get("ACCOUNT_BASE_URL")
        val accountURl = "${ACCOUNT_BASE_URL}/api/v1/users"

        val header = NetworkHelper.createContentTypeHeader()
        // Sent inside safeApiCall; any other method leaves no response and fails inside it
        return safeApiCall(AddUserErrorResponse::class) { val response = when(httpMethod){
            HttpMethod.POST ->{ApiServiceLocator.accountApi().addUserPost(accountURl, header,request)}
            HttpMethod.PUT ->{
                val data = request.data
                ApiServiceLocator.accountApi().addUserPut("$accountURl/${data?.id}",header,request)
            }
            HttpMethod.DELETE ->{
                val data = request.data
                ApiServiceLocator.accountApi().addUserDelete("$accountURl/${data?.id}")
            }
            else ->{null}
        }
        response!! }
    }


}

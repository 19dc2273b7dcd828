package api.service;

import com.telretra.domain.model.acceptCollaborations.request.AcceptCollaborationRequest;
import com.telretra.domain.model.addCollaborator.request.AddColaboratorRequest;
import com.telretra.domain.model.addUser.request.AddUserRequest;
import com.telretra.domain.model.foreignAuthorizations.request.ForeignAuthorizationRequest;
import com.telretra.domain.model.geoview.celltower.request.CellTowerRequest;
import com.telretra.domain.model.geoview.modems.request.ModemRequest;
import com.telretra.domain.model.getSubAccounts.request.GetAllSubAccountsRequest;
import com.telretra.domain.model.livestats.ports.request.PortsLiveStatsRequest;
import com.telretra.domain.model.moveSubAccounts.request.MoveSubAccountRequest;
import com.telretra.domain.model.moveUser.request.MoveUserRequest;
import com.telretra.domain.model.role.request.AddRoleRequest;
import com.telretra.domain.model.subaccount.request.SubAccountRequest;
import com.telretra.domain.model.switchcredential.SwitchCredentialRequest;

import account.model.GetSubAccountsRequest;
import app.account.AccountRequest;
import kotlin.coroutines.Continuation;
import y0.HttpMethod;

/**
 * Every call except clearCache takes a continuation as its last argument and returns Object.
 * Results are untyped at this level, so callers must cast them.
 */
public interface AccountApi {
    /**
     * The only member that takes no continuation and returns nothing.
     */
    void clearCache();

    Object updateProfile(GetSubAccountsRequest request, Continuation continuation);

    Object getAccountDetails(String accountId, Continuation continuation);

    Object fetchAccount(String accountId, Continuation continuation);

    Object getCellTowers(CellTowerRequest request, Continuation continuation);

    Object getModems(ModemRequest request, Continuation continuation);

    Object loadAccountInfo(Continuation continuation);

    Object getAllSubAccounts(GetAllSubAccountsRequest request, Continuation continuation);

    Object getPortsLiveStats(PortsLiveStatsRequest portsLiveStatsRequest, Continuation continuation);

    Object getSubAccount(SubAccountRequest subAccountRequest, Continuation continuation);

    Object moveSubAccount(MoveSubAccountRequest moveSubAccountRequest, Continuation continuation);

    Object authorizeForeign(ForeignAuthorizationRequest request, Continuation continuation);

    /**
     * status is the value to set on the account given by orgId.
     */
    Object setAccountEnabled(String orgId, boolean status, Continuation continuation);

    /**
     * The HTTP method comes from the caller and is not fixed by this interface.
     */
    Object addCollaborator(AddColaboratorRequest request, HttpMethod httpMethod, Continuation continuation);

    Object removeSubAccount(SubAccountRequest request, Continuation continuation);

    Object moveUser(MoveUserRequest request, Continuation continuation);

    Object acceptCollaboration(AcceptCollaborationRequest request, Continuation continuation);

    Object createSubAccount(SubAccountRequest request, Continuation continuation);

    Object removeUser(String userId, Continuation continuation);

    Object updateSettings(AccountRequest request, Continuation continuation);

    Object setUserRole(String userId, String role, Continuation continuation);

    /**
     * As with addCollaborator, the caller supplies the HTTP method.
     */
    Object addUser(AddUserRequest request, HttpMethod method, Continuation continuation);

    /**
     * orgId travels beside the request object, not inside it.
     */
    Object addRole(AddRoleRequest request, String orgId, Continuation continuation);

    Object switchCredential(SwitchCredentialRequest request, Continuation continuation);
}

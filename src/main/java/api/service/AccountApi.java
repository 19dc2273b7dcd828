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
import ga.d_2;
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

    Object updateProfile(GetSubAccountsRequest request, d_2 continuation);

    Object getAccountDetails(String accountId, d_2 continuation);

    Object fetchAccount(String accountId, d_2 continuation);

    Object getCellTowers(CellTowerRequest request, d_2 continuation);

    Object getModems(ModemRequest request, d_2 continuation);

    Object loadAccountInfo(d_2 continuation);

    Object getAllSubAccounts(GetAllSubAccountsRequest request, d_2 continuation);

    Object getPortsLiveStats(PortsLiveStatsRequest portsLiveStatsRequest, d_2 continuation);

    Object getSubAccount(SubAccountRequest subAccountRequest, d_2 continuation);

    Object moveSubAccount(MoveSubAccountRequest moveSubAccountRequest, d_2 continuation);

    Object authorizeForeign(ForeignAuthorizationRequest request, d_2 continuation);

    /**
     * status is the value to set on the account given by orgId.
     */
    Object setAccountEnabled(String orgId, boolean status, d_2 continuation);

    /**
     * The HTTP method comes from the caller and is not fixed by this interface.
     */
    Object addCollaborator(AddColaboratorRequest request, HttpMethod httpMethod, d_2 continuation);

    Object removeSubAccount(SubAccountRequest request, d_2 continuation);

    Object moveUser(MoveUserRequest request, d_2 continuation);

    Object acceptCollaboration(AcceptCollaborationRequest request, d_2 continuation);

    Object createSubAccount(SubAccountRequest request, d_2 continuation);

    Object removeUser(String userId, d_2 continuation);

    Object updateSettings(AccountRequest request, d_2 continuation);

    Object setUserRole(String userId, String role, d_2 continuation);

    /**
     * As with addCollaborator, the caller supplies the HTTP method.
     */
    Object addUser(AddUserRequest request, HttpMethod method, d_2 continuation);

    /**
     * orgId travels beside the request object, not inside it.
     */
    Object addRole(AddRoleRequest request, String orgId, d_2 continuation);

    Object switchCredential(SwitchCredentialRequest request, d_2 continuation);
}

package standin;

import static standin.StandInServer.Host.ACCOUNTS;
import static standin.StandInServer.arr;
import static standin.StandInServer.errors;
import static standin.StandInServer.iso;
import static standin.StandInServer.json;
import static standin.StandInServer.obj;
import static standin.DashboardEndpoints.notFound;

import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInData.Account;
import standin.StandInData.Collaboration;
import standin.StandInData.Session;
import standin.StandInData.User;
import standin.StandInServer.Exchange;

/**
 * The profile and collaboration endpoints of the stand-in server (StandInServer): changing the
 * signed-in user's password, the user's origin record with the tenants it collaborates with or is
 * invited to, the collaborations of a host tenant (listed, accepted, declined), and the credential
 * exchange that signs the user into another tenant (its state is then redeemed by oidc_authorize).
 * Editing the profile itself is the PUT users/{id} of AccountEndpoints.
 */
final class ProfileEndpoints {

    private ProfileEndpoints() {
    }

    static void register(StandInServer server) {
        server.route("POST", "/api/v1/changepassword/?", ProfileEndpoints::changePassword, ACCOUNTS);
        server.route("GET", "/api/internal/v2/origin_users/self/?", ProfileEndpoints::originUser, ACCOUNTS);
        server.route("GET", "/api/internal/v2/collaborations/?", ProfileEndpoints::collaborations, ACCOUNTS);
        server.route("PATCH", "/api/internal/v2/collaborations/([^/:]+)/?", ProfileEndpoints::acceptCollaboration, ACCOUNTS);
        server.route("PATCH", "/api/internal/v2/collaborations/([^/:]+):([^/]+)/?", ProfileEndpoints::declineCollaboration, ACCOUNTS);
        server.route("POST", "/api/internal/v2/credentialExchange/?", ProfileEndpoints::credentialExchange, ACCOUNTS);
    }

    /**
     * POST changepassword/ {data:{type:"changepassword", attributes:{currentPassword, newPassword}}}:
     * 204 when the current password is right and the new one differs and is at least 8 characters
     * with a letter and a digit; else 400 with errors[] pointing at the field.
     */
    private static MockResponse changePassword(Exchange x) throws Exception {
        User user = x.session().user;
        JSONObject attributes = DeviceEndpoints.attributes(x.body());
        String current = attributes.optString("currentPassword");
        String next = attributes.optString("newPassword");
        if (!user.password.equals(current)) {
            return passwordError("/data/attributes/currentPassword", "The current password is incorrect.");
        }
        if (next.equals(current)) {
            return passwordError("/data/attributes/newPassword", "The new password must differ from the current one.");
        }
        if (next.length() < 8 || !next.matches(".*[A-Za-z].*") || !next.matches(".*\\d.*")) {
            return passwordError("/data/attributes/newPassword", "The new password does not meet the password rules.");
        }
        user.password = next;
        user.passwordExpiresAt = 0;
        return new MockResponse().setResponseCode(204);
    }

    private static MockResponse passwordError(String pointer, String message) {
        return json(400, obj("errors", arr(obj("status", 400, "title", "Invalid password", "detail", message,
                "source", obj("pointer", pointer)))));
    }

    /**
     * GET origin_users/self: the signed-in user's origin record: its home tenant and the tenants
     * whose collaborations it has accepted or is invited to.
     */
    private static MockResponse originUser(Exchange x) throws Exception {
        User user = x.session().user;
        JSONArray accepted = new JSONArray();
        JSONArray pending = new JSONArray();
        accepted.put(user.tenantId);
        for (Collaboration collaboration : x.data.collaborations) {
            if (collaboration.user != user) continue;
            if ("ACCEPTED".equals(collaboration.state)) accepted.put(collaboration.tenantId);
            if ("PENDING".equals(collaboration.state)) pending.put(collaboration.tenantId);
        }
        return json(200, obj("data", obj("id", user.id, "type", "origin_users", "attributes", obj(
                "hashedUsername", Integer.toHexString(user.email.hashCode()), "tenantId", user.tenantId, "type", "USER",
                "pendingCollaborationTenantIds", pending, "acceptedCollaborationTenantIds", accepted),
                "meta", obj("lastModifiedDate", iso(x.now)))));
    }

    /**
     * GET collaborations?filter[userExternalId]&filter[tenantId]&filter[parentAccount]: the user's
     * collaborations on the host tenant (all of them when no tenant is named).
     */
    private static MockResponse collaborations(Exchange x) throws Exception {
        User self = x.session().user;
        String userId = filter(x, "filter[userExternalId]");
        String tenantId = filter(x, "filter[tenantId]");
        if (userId != null && !userId.equals(self.id)) {
            return errors(403, "FORBIDDEN", "Only the user's own collaborations can be listed.");
        }
        JSONArray data = new JSONArray();
        for (Collaboration collaboration : x.data.collaborations) {
            if (collaboration.user != self || "REJECTED".equals(collaboration.state)) continue;
            if (tenantId != null && !tenantId.isEmpty() && !tenantId.equals(collaboration.tenantId)) continue;
            data.put(collaborationJson(x, collaboration));
        }
        return json(200, obj("data", data));
    }

    /**
     * A filter value; the app's query starts with a line break, so names are matched once
     * trimmed.
     */
    private static String filter(Exchange x, String name) {
        for (String candidate : x.url.queryParameterNames()) {
            if (candidate.trim().equals(name)) return x.url.queryParameter(candidate);
        }
        return null;
    }

    private static JSONObject collaborationJson(Exchange x, Collaboration collaboration) {
        Account root = x.data.rootAccountOf(collaboration.tenantId);
        return obj("id", collaboration.id, "type", "collaborations", "attributes", obj(
                "userExternalId", collaboration.user.id, "tenantId", collaboration.tenantId,
                "accountsServiceRole", collaboration.accountsRole, "parentAccountId", root == null ? null : root.id,
                "parentAccountName", root == null ? x.data.tenants.get(collaboration.tenantId).name : root.name,
                "ncmRoleName", x.data.roles.get(collaboration.ncmRoleId).name, "state", collaboration.state));
    }

    /** PATCH collaborations/{id} {data:{id, attributes:{state:"ACCEPTED", …}}}: the invited user accepts. */
    private static MockResponse acceptCollaboration(Exchange x) throws Exception {
        User self = x.session().user;
        Collaboration collaboration = byId(x, x.path(1));
        if (collaboration == null || collaboration.user != self) return notFound("collaboration");
        JSONObject data = x.body().optJSONObject("data");
        JSONObject attributes = data == null ? null : data.optJSONObject("attributes");
        String state = attributes == null ? "ACCEPTED" : attributes.optString("state", "ACCEPTED");
        if ("REJECTED".equals(state)) {
            collaboration.state = "REJECTED";
        } else {
            collaboration.state = "ACCEPTED";
            AccountEndpoints.grantNcmRole(x, collaboration);
        }
        return json(200, obj("data", collaborationJson(x, collaboration)));
    }

    /** PATCH collaborations/{userExternalId}:{tenantId}: the invited user declines the host's invitation. */
    private static MockResponse declineCollaboration(Exchange x) throws Exception {
        User self = x.session().user;
        if (!self.id.equals(x.path(1))) return notFound("collaboration");
        Collaboration collaboration = x.data.collaboration(self, x.path(2));
        if (collaboration == null) return notFound("collaboration");
        if (!"PENDING".equals(collaboration.state)) {
            return errors(409, "NOT_PENDING", "Only a pending invitation can be declined.");
        }
        collaboration.state = "REJECTED";
        Account root = x.data.rootAccountOf(collaboration.tenantId);
        self.authorizations.removeIf(authorization -> root != null && authorization.accountId.equals(root.id)
                && !authorization.active);
        return json(200, obj("data", collaborationJson(x, collaboration)));
    }

    private static Collaboration byId(Exchange x, String id) {
        for (Collaboration collaboration : x.data.collaborations) {
            if (collaboration.id.equals(id)) return collaboration;
        }
        return null;
    }

    /**
     * POST credentialExchange {data:{type:"credentialExchange", attributes:{exchangeType:
     * "COLLABORATION", collaborationId}}}: a one-time state that oidc_authorize turns into a
     * session in the named tenant (by collaboration id or tenant id; the user's own tenant too).
     * 403 unless the collaboration has been accepted.
     */
    private static MockResponse credentialExchange(Exchange x) throws Exception {
        Session session = x.session();
        User user = session.user;
        JSONObject attributes = DeviceEndpoints.attributes(x.body());
        String target = attributes.optString("collaborationId");
        String tenantId = null;
        if (user.tenantId.equals(target)) {
            tenantId = user.tenantId;
        } else {
            Collaboration collaboration = byId(x, target);
            if (collaboration == null) collaboration = x.data.collaboration(user, target);
            if (collaboration != null && collaboration.user == user && "ACCEPTED".equals(collaboration.state)
                    && collaboration.active) {
                tenantId = collaboration.tenantId;
            }
        }
        if (tenantId == null) {
            return errors(403, "NOT_COLLABORATOR", "You cannot switch to this account.");
        }
        String state = UUID.randomUUID().toString();
        x.data.loginStates.put(state, user);
        x.data.loginStateTenants.put(state, tenantId);
        return json(201, obj("data", obj("id", UUID.randomUUID().toString(), "type", "credentialExchange",
                "attributes", obj("exchangeType", attributes.optString("exchangeType", "COLLABORATION"),
                        "state", state, "collaborationId", target, "token", null))));
    }
}

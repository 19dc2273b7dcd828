package standin;

import static standin.StandInServer.Host.ACCOUNTS;
import static standin.StandInServer.Host.API;
import static standin.StandInServer.arr;
import static standin.StandInServer.errors;
import static standin.StandInServer.json;
import static standin.StandInServer.obj;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInData.Account;
import standin.StandInData.Authorization;
import standin.StandInData.FeatureBinding;
import standin.StandInData.PendingLogin;
import standin.StandInData.Role;
import standin.StandInData.Session;
import standin.StandInData.Tenant;
import standin.StandInData.User;
import standin.StandInServer.Exchange;
import standin.StandInServer.Host;
import standin.StandInServer.Reply;

/**
 * The sign-in chain of the stand-in server (StandInServer): login (with MFA, expired password and
 * MFA-setup answers), validateMfa, oidc_authorize and its session cookie, the shard, ui_settings,
 * users/self, the NCM login, role permissions, account settings, feature bindings, roles,
 * keep-alive, logout and password reset, each computed from StandInData and the request.
 */
final class SignInEndpoints {

    private SignInEndpoints() {
    }

    static void register(StandInServer server) {
        server.route("POST", "/api/internal/v1/users/login", SignInEndpoints::login, ACCOUNTS);
        server.route("POST", "/api/internal/v1/users/validateMfa", SignInEndpoints::validateMfa, ACCOUNTS);
        server.route("GET", "/api/internal/v1/users/oidc_authorize", SignInEndpoints::oidcAuthorize, ACCOUNTS);
        server.route("GET", "/api/internal/v1/shards/self", SignInEndpoints::shard, ACCOUNTS);
        server.route("POST", "/api/v1/passwordreset", SignInEndpoints::passwordReset, ACCOUNTS);
        server.route("GET", "/api/v1/users/self", SignInEndpoints::userSelf, ACCOUNTS);
        server.route("GET", "/api/v1/accounts/([^/]+)/?", SignInEndpoints::accountSettings, ACCOUNTS);
        server.route("GET", "/api/v1/keepAlive", SignInEndpoints::keepAlive, ACCOUNTS);
        server.route("GET", "/api/v1/ui_settings/?", SignInEndpoints::uiSettings, ACCOUNTS, API);
        server.route("GET", "/", SignInEndpoints::ncmHome, API);
        server.route("GET", "/api/v1/login/?", SignInEndpoints::ncmLogin, API);
        server.route("GET", "/api/v1/logout/?", SignInEndpoints::logout, API);
        server.route("GET", "/api/v1/roles/?", SignInEndpoints::roles, API);
        // Relative permission URIs of the NCM login are resolved by the app against the accounts host.
        server.route("GET", "/api/v1/roles/([^/]+)/permissions/?", SignInEndpoints::permissions, ACCOUNTS, API);
        server.route("GET", "/api/v1/featurebindings/?", SignInEndpoints::featureBindings, API);
        server.route("GET", "/api/v1/accounts/([^/]+)/?", SignInEndpoints::commerceType, Host.VLS);
    }

    /** POST users/login {data:{type:"login",attributes:{email,password}}}. */
    private static MockResponse login(Exchange x) {
        JSONObject attributes = attributes(x.body());
        User user = x.data.userByEmail(attributes.optString("email"));
        if (user == null || !user.password.equals(attributes.optString("password"))) {
            return errors(401, "INVALID_CREDENTIALS", "The e-mail address or password is incorrect.");
        }
        if (!user.active || user.locked) {
            return errors(401, "USER_LOCKED", "This user is locked or not active.");
        }
        if (user.passwordExpiresAt != 0 && user.passwordExpiresAt < x.now) {
            return loginResult(UUID.randomUUID().toString(), "PASSWORD_EXPIRED", null, null);
        }
        if (user.mfaEnabled) {
            PendingLogin pending = new PendingLogin(user);
            x.data.pendingLogins.put(pending.id, pending);
            return loginResult(pending.id, "MFA_PROMPT", pending.token, null);
        }
        if (x.data.tenants.get(user.tenantId).mfaRequired) {
            return loginResult(UUID.randomUUID().toString(), "MFA_SETUP_REQUIRED", null, null);
        }
        return loginSuccess(x, user);
    }

    /** POST users/validateMfa, Authorization: Bearer <token>, {data:{id,attributes:{mfaToken}}}. */
    private static MockResponse validateMfa(Exchange x) {
        JSONObject body = x.body();
        JSONObject data = body.optJSONObject("data");
        PendingLogin pending = data == null ? null : x.data.pendingLogins.get(data.optString("id"));
        if (pending == null || !("Bearer " + pending.token).equals(x.header("Authorization"))) {
            return errors(401, "INVALID_TOKEN", "The sign-in has expired. Sign in again.");
        }
        if (!pending.user.mfaCode.equals(attributes(body).optString("mfaToken"))) {
            return errors(401, "INVALID_MFA_TOKEN", "The verification code is not valid.");
        }
        x.data.pendingLogins.remove(pending.id);
        return loginSuccess(x, pending.user);
    }

    private static MockResponse loginSuccess(Exchange x, User user) {
        String state = UUID.randomUUID().toString();
        x.data.loginStates.put(state, user);
        return loginResult(UUID.randomUUID().toString(), "SUCCESS", null, state);
    }

    private static MockResponse loginResult(String id, String result, String token, String state) {
        return json(200, obj("data", obj("type", "login", "id", id,
                "attributes", obj("result", result, "token", token, "state", state))));
    }

    /**
     * GET oidc_authorize?redirect_url=&state= redeems the state of a finished login: the session
     * cookie is set and the answer redirects to redirect_url, or the NCM when that is empty.
     */
    private static MockResponse oidcAuthorize(Exchange x) {
        String state = x.query("state");
        User user = state == null ? null : x.data.loginStates.remove(state);
        if (user == null) {
            return errors(401, "INVALID_STATE", "The sign-in state is unknown or was used already.");
        }
        Session session = x.data.openSession(user, x.now);
        String tenantId = x.data.loginStateTenants.remove(state);
        if (tenantId != null) session.tenantId = tenantId;
        String redirect = x.query("redirect_url");
        return new MockResponse().setResponseCode(302)
                .setHeader("Location", redirect == null || redirect.isEmpty() ? x.url(API) + "/" : redirect)
                .addHeader("Set-Cookie", StandInServer.SESSION_COOKIE + "=" + session.token + "; Path=/; Secure; HttpOnly");
    }

    /** GET / of the NCM: the page the sign-in lands on. */
    private static MockResponse ncmHome(Exchange x) {
        return new MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body>NCM</body></html>");
    }

    /** GET shards/self: the NCM address of the signed-in user's shard. */
    private static MockResponse shard(Exchange x) {
        x.session();
        return json(200, obj("data", obj("type", "shards", "id", "shard-1",
                "attributes", obj("url", x.url(API)))));
    }

    /** POST passwordreset {data:{type:"passwordreset",attributes:{email}}}: 204 whether or not the user exists. */
    private static MockResponse passwordReset(Exchange x) {
        String email = attributes(x.body()).optString("email");
        if (email.isEmpty()) {
            return errors(400, "EMAIL_REQUIRED", "An e-mail address is required.");
        }
        User user = x.data.userByEmail(email);
        if (user != null) user.passwordResetRequests++;
        return new MockResponse().setResponseCode(204);
    }

    /** GET users/self[?include=authorizations]: the user and, when included, its tenant roles. */
    private static MockResponse userSelf(Exchange x) {
        Session session = x.session();
        User user = session.user;
        StandInData.Collaboration collaboration = x.data.collaboration(user, session.tenantId);
        String role = collaboration == null ? user.ssoRole : collaboration.accountsRole;
        String authorizationId = "sso-" + user.id;
        JSONObject self = obj("data", obj("type", "users", "id", user.id,
                "attributes", obj("email", user.email, "login", user.email, "firstName", user.firstName,
                        "lastName", user.lastName, "tenantId", session.tenantId, "role", role,
                        "isActive", user.active, "isLocked", user.locked, "isFederated", false,
                        "mfaEnabled", user.mfaEnabled, "lastLogin", user.lastLogin, "pendingEmail", user.pendingEmail,
                        "applications", arr("ncm")),
                "relationships", obj("authorizations", obj("data", arr(obj("type", "authorizations", "id", authorizationId)),
                        "meta", obj("count", 1))),
                "links", obj("self", x.url(ACCOUNTS) + "/api/v1/users/" + user.id)));
        String include = x.query("include");
        if (include != null && include.contains("authorizations")) {
            try {
                self.put("included", arr(obj("type", "authorizations", "id", authorizationId,
                        "attributes", obj("userEmail", user.email, "isActive", user.active),
                        "relationships", obj("role", obj("data", obj("type", "roles", "id", role)),
                                "account", obj("data", obj("type", "accounts", "id", session.tenantId)),
                                "user", obj("data", obj("type", "users", "id", user.id))))));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return json(200, self);
    }

    /** GET accounts/{tenantId}?parentAccount=: the settings of a tenant of the signed-in user. */
    private static MockResponse accountSettings(Exchange x) {
        Session session = x.session();
        Tenant tenant = x.data.tenants.get(x.path(1));
        if (tenant == null) return errors(404, "NOT_FOUND", "No such account.");
        if (!tenant.id.equals(session.tenantId)) return errors(403, "FORBIDDEN", "Not an account of this user.");
        // The contact is the user id of the tenant's system administrator.
        String contact = null;
        for (User user : x.data.users.values()) {
            if (contact == null && user.tenantId.equals(tenant.id) && "rootAdmin".equals(user.ssoRole)) contact = user.id;
        }
        return json(200, obj("data", obj("type", "accounts", "id", tenant.id,
                "attributes", obj("name", tenant.name, "contact", contact, "sessionLength", tenant.sessionLength,
                        "enhancedLoginSecurityEnabled", tenant.enhancedLoginSecurity, "mfaRequired", tenant.mfaRequired,
                        "federatedId", "", "identityProviderCertificate", ""))));
    }

    /** GET accounts/{tenantId} of the licensing host: the tenant's commerce type (partner or customer). */
    private static MockResponse commerceType(Exchange x) {
        Session session = x.session();
        Tenant tenant = x.data.tenants.get(x.path(1));
        if (tenant == null) return errors(404, "NOT_FOUND", "No such account.");
        if (!tenant.id.equals(session.tenantId)) return errors(403, "FORBIDDEN", "Not an account of this user.");
        return json(200, obj("data", obj("type", "accounts", "id", tenant.id,
                "attributes", obj("name", tenant.name, "accountCommerceType", tenant.commerceType, "commerceId", tenant.id))));
    }

    /** GET keepAlive?_dc=: extends the session; 401 once it has ended. */
    private static MockResponse keepAlive(Exchange x) {
        x.session();
        return json(200, obj());
    }

    /** GET ui_settings: the service hosts of this stack, all pointing back at this server. */
    private static MockResponse uiSettings(Exchange x) {
        return json(200, obj("data", arr(obj(
                "ACCOUNTS_ORIGIN_HOSTNAME", x.url(ACCOUNTS),
                "ACCOUNTS_SERVICE_ENABLED", true,
                "ACCOUNTS_URL", x.url(ACCOUNTS),
                "ACTIVITY_LOG_URL", x.url(Host.ACTIVITY_LOG),
                "ALERT_API_URL", x.url(Host.ALERTS),
                "CENTRAL_AUTHZ_URL", x.url(Host.AUTHZ),
                "DEVICE_STATS_API_URL", x.url(Host.DEVICE_STATS),
                "DEVICE_STATS_WEBSOCKET_URL", x.url(Host.DEVICE_STATS).replace("https:", "wss:"),
                "EPA_UI_URL", x.url(Host.EPA),
                "GEOVIEW_API_URL", x.url(Host.GEOVIEW),
                "NCX_CONNECTIVITY_API_URL", x.url(Host.NCX_CONNECTIVITY),
                "OVERLAY_API_URI", x.url(Host.OVERLAY),
                "PDP_API_URL", x.url(Host.PDP),
                "ROUTER_DIAGNOSTICS_API_URL", x.url(Host.ROUTER_DIAGNOSTICS),
                "ROUTER_DIAGNOSTICS_WEBSOCKET_URL", x.url(Host.ROUTER_DIAGNOSTICS).replace("https:", "wss:"),
                "SOCKEYE_API_URL", x.url(Host.SOCKEYE),
                "NCX_VISIBILITY_API_URL", x.url(Host.VISIBILITY),
                "VLS_URL", x.url(Host.VLS),
                "WAN_HEALTH_API_URL", x.url(Host.WAN_HEALTH),
                // The support portal and training sites the resources list links to (not served here).
                "SF_CUSTOMER_URL", "https://support.telretra.com",
                "SF_PARTNER_URL", "https://partners.telretra.com",
                "CPU_TRAINING_URL", "https://telretra.myabsorb.com/cpupartners"))));
    }

    /**
     * GET login?tenantId=: the NCM user of the session on the tenant's root account, with its
     * authorizations, the account, the session length and the terms-of-service flag.
     */
    private static MockResponse ncmLogin(Exchange x) {
        Session session = x.session();
        User user = session.user;
        String tenantId = x.query("tenantId") == null ? session.tenantId : x.query("tenantId");
        Account account = x.data.rootAccountOf(tenantId);
        if (account == null || !tenantId.equals(session.tenantId)) {
            return errors(403, "FORBIDDEN", "The user has no access to this account.");
        }
        JSONArray authorizations = new JSONArray();
        boolean admin = false;
        for (Authorization authorization : user.authorizations) {
            // Only the roles in this tenant; a collaborator's roles elsewhere belong to other sign-ins.
            if (!tenantId.equals(x.data.accounts.get(authorization.accountId).tenantId)) continue;
            authorizations.put(authorizationJson(x.data, user, authorization));
            admin |= authorization.active && "admin".equals(x.data.roles.get(authorization.roleId).name);
        }
        return json(200, obj("data", obj("id", user.ncmId,
                "accepted_tos", user.acceptedTos ? "2024-01-01T00:00:00Z" : null,
                "has_accepted_tos_at_least_once", user.acceptedTos,
                "isNCMAdmin", admin,
                "session_length", x.data.tenants.get(tenantId).sessionLength,
                "require_password_change", false,
                "resource_uri", "/api/v1/login/",
                "current_account", accountJson(x.data, account),
                "user", obj("id", user.ncmId, "username", user.email, "email", user.email,
                        "first_name", user.firstName, "last_name", user.lastName, "is_active", user.active,
                        "last_login", user.lastLogin, "resource_uri", "/api/v1/users/" + user.ncmId + "/",
                        "authorizations", authorizations)), "success", true));
    }

    static JSONObject authorizationJson(StandInData data, User user, Authorization authorization) {
        Role role = data.roles.get(authorization.roleId);
        Account account = data.accounts.get(authorization.accountId);
        return obj("id", authorization.id, "account", account.uri(), "active", authorization.active, "cascade", true,
                "customer_id", account.tenantId, "editable", authorization.editable,
                "resource_uri", "/api/v1/authorizations/" + authorization.id + "/",
                "role", roleJson(role), "user", "/api/v1/users/" + user.ncmId + "/");
    }

    static JSONObject roleJson(Role role) {
        return obj("id", role.id, "name", role.name, "permissions", "/api/v1/roles/" + role.id + "/permissions/",
                "resource_uri", "/api/v1/roles/" + role.id + "/");
    }

    static JSONObject accountJson(StandInData data, Account account) {
        Tenant tenant = data.tenants.get(account.tenantId);
        return obj("id", account.id, "name", account.name, "resource_uri", account.uri(),
                "account", account.isSubaccount() ? data.accounts.get(account.parentId).uri() : null,
                "customer", account.isSubaccount() ? null : obj("id", account.id, "customer_id", tenant.id,
                        "company_name", tenant.name, "resource_uri", "/api/v1/customers/" + account.id + "/"),
                "disabled", false, "is_idm_managed", true,
                "subaccounts", "/api/v1/accounts/?account=" + account.id);
    }

    /** GET logout/?_dc=: ends the session of the cookie, if any. */
    private static MockResponse logout(Exchange x) {
        String token = x.sessionToken();
        if (token != null) x.data.sessions.remove(token);
        return json(200, obj("success", true));
    }

    /** GET roles/?name.in=a,b&parentAccount=: the system roles, filtered by name. */
    private static MockResponse roles(Exchange x) {
        x.session();
        String names = x.query("name.in");
        List<String> wanted = names == null ? null : Arrays.asList(names.split(","));
        JSONArray roles = new JSONArray();
        for (Role role : x.data.roles.values()) {
            if (wanted == null || wanted.contains(role.name)) roles.put(roleJson(role));
        }
        return json(200, obj("data", roles, "meta", obj("limit", roles.length(), "offset", 0,
                "total_count", roles.length(), "next", null, "previous", null), "success", true));
    }

    /** GET roles/{id}/permissions/: one entry per subject and operation of the role. */
    private static MockResponse permissions(Exchange x) {
        x.session();
        Role role = x.data.roles.get(x.path(1));
        if (role == null) return errors(404, "NOT_FOUND", "No such role.");
        JSONArray permissions = new JSONArray();
        for (Map.Entry<String, List<String>> entry : role.permissions.entrySet()) {
            for (String operation : entry.getValue()) {
                String id = role.id + "-" + (permissions.length() + 1);
                permissions.put(obj("id", id, "subject", entry.getKey(), "operation", operation,
                        "resource_uri", "/api/v1/permissions/" + id + "/"));
            }
        }
        return json(200, obj("data", permissions, "meta", obj("total_count", permissions.length()), "success", true));
    }

    /**
     * GET featurebindings/?parentAccount=&expand=feature: the bindings of the account's root
     * account (sub-accounts share them); the feature is an object only when expanded.
     */
    private static MockResponse featureBindings(Exchange x) {
        x.session();
        Account account = x.data.accounts.get(x.query("parentAccount"));
        if (account == null) return errors(404, "NOT_FOUND", "No such account.");
        while (account.isSubaccount()) account = x.data.accounts.get(account.parentId);
        boolean expand = x.query("expand") != null && x.query("expand").contains("feature");
        JSONArray bindings = new JSONArray();
        for (FeatureBinding binding : x.data.featureBindings) {
            if (!binding.accountId.equals(account.id)) continue;
            Object feature = expand ? obj("name", binding.feature, "resource_uri", "/api/v1/features/" + binding.feature + "/",
                    "meta", obj("product_series", new JSONArray(binding.productSeries),
                            "firmware_compatibility", new JSONArray(binding.firmwareCompatibility)))
                    : "/api/v1/features/" + binding.feature + "/";
            bindings.put(obj("id", binding.id, "account", account.uri(), "enabled", binding.enabled,
                    "feature", feature, "resource_uri", "/api/v1/featurebindings/" + binding.id + "/"));
        }
        return json(200, obj("data", bindings, "meta", obj("total_count", bindings.length()), "success", true));
    }

    /** data.attributes of a JSON:API request body; 400 when absent. */
    private static JSONObject attributes(JSONObject body) {
        JSONObject data = body.optJSONObject("data");
        JSONObject attributes = data == null ? null : data.optJSONObject("attributes");
        if (attributes == null) {
            throw new Reply(errors(400, "BAD_REQUEST", "data.attributes is missing."));
        }
        return attributes;
    }
}

package standin;

import static standin.StandInServer.Host.ACCOUNTS;
import static standin.StandInServer.Host.API;
import static standin.StandInServer.arr;
import static standin.StandInServer.errors;
import static standin.StandInServer.json;
import static standin.StandInServer.obj;
import static standin.DashboardEndpoints.notFound;
import static standin.DeviceEndpoints.lastSegment;
import static standin.DeviceEndpoints.list;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInData.Account;
import standin.StandInData.Authorization;
import standin.StandInData.Collaboration;
import standin.StandInData.Role;
import standin.StandInData.Session;
import standin.StandInData.Tenant;
import standin.StandInData.User;
import standin.StandInServer.Exchange;
import standin.StandInServer.Reply;

/**
 * The accounts, users and roles endpoints of the stand-in server (StandInServer). On the accounts
 * service: the tenant's users (search, status, paging) and system admin, adding, editing,
 * enabling, unlocking and deleting users, resending invitations, MFA factors, and collaborator
 * authorizations. On the NCM API: NCM users of an account, existing users to add, role changes,
 * moves of users and sub-accounts, foreign authorizations, pending collaborator requests, and
 * creating, renaming, moving, listing and deleting sub-accounts. Writes change StandInData, and
 * the rules the service keeps (no changes to oneself or to the system admin, one user per e-mail,
 * only administrators may write) answer with its errors.
 */
final class AccountEndpoints {

    private AccountEndpoints() {
    }

    /**
     * Each route pairs a method and a path regex with a handler and the host it answers on; a
     * trailing /? makes the final slash optional and ([^/]+) matches one path segment. The same
     * path can serve both hosts with different handlers: PUT authorizations/{id} is
     * editCollaborator on the accounts service but changeAuthorization on the NCM API.
     */
    static void register(StandInServer server) {
        server.route("GET", "/api/v1/users/?", AccountEndpoints::users, ACCOUNTS);
        server.route("POST", "/api/v1/users/?", AccountEndpoints::addUser, ACCOUNTS);
        server.route("PUT", "/api/v1/users/([^/]+)/?", AccountEndpoints::editUser, ACCOUNTS);
        server.route("DELETE", "/api/v1/users/([^/]+)/?", AccountEndpoints::deleteUser, ACCOUNTS);
        server.route("POST", "/api/v1/resendInvitations/?", AccountEndpoints::resendInvitation, ACCOUNTS);
        server.route("GET", "/api/v1/factors/?", AccountEndpoints::factors, ACCOUNTS);
        server.route("DELETE", "/api/v1/factors/([^/]+)/?", AccountEndpoints::clearFactor, ACCOUNTS);
        server.route("POST", "/api/v1/authorizations/?", AccountEndpoints::addCollaborator, ACCOUNTS);
        server.route("PUT", "/api/v1/authorizations/([^/]+)/?", AccountEndpoints::editCollaborator, ACCOUNTS);
        server.route("DELETE", "/api/v1/authorizations/([^/]+)/?", AccountEndpoints::removeCollaborator, ACCOUNTS);
        server.route("GET", "/api/v1/authorizations/?", AccountEndpoints::ncmAuthorizations, API);
        server.route("PUT", "/api/v1/authorizations/([^/]+)/?", AccountEndpoints::changeAuthorization, API);
        server.route("DELETE", "/api/v1/authorizations/([^/]+)/?", AccountEndpoints::declineAuthorization, API);
        server.route("PUT", "/api/v1/profiles/([^/]+)/?", AccountEndpoints::moveProfile, API);
        server.route("POST", "/api/v1/foreign_authorizations/?", AccountEndpoints::foreignAuthorization, API);
        server.route("POST", "/api/v1/accounts/?", AccountEndpoints::createSubAccount, API);
        server.route("PUT", "/api/v1/accounts/([^/]+)/?", AccountEndpoints::changeSubAccount, API);
        server.route("DELETE", "/api/v1/accounts/([^/]+)/?", AccountEndpoints::deleteSubAccount, API);
        server.route("GET", "/api/v1/accounts/([^/]+)/subaccounts/?", AccountEndpoints::subAccounts, API);
    }

    // ---- rules ----

    /** The tenant the session acts in. */
    private static Tenant tenantOf(Exchange x) throws Exception {
        // tenants.get gives null for an unknown id, and addUser and addCollaborator read tenant.id
        // right after, so the session's tenant must exist in the data.
        return x.data.tenants.get(x.session().tenantId);
    }

    /** The accounts-service role of a user on a tenant: its own role, a collaboration's, or null. */
    static String accountsRole(StandInData data, User user, String tenantId) throws Exception {
        // The user's home tenant comes first: its ssoRole is returned without looking at
        // collaborations. For another tenant a PENDING collaboration still yields its role; only a
        // missing or REJECTED one gives null, which users() reads as "not listed" and requireAdmin
        // as "not an admin".
        if (user.tenantId.equals(tenantId)) return user.ssoRole;
        Collaboration collaboration = data.collaboration(user, tenantId);
        return collaboration == null || "REJECTED".equals(collaboration.state) ? null : collaboration.accountsRole;
    }

    /** 403 unless the session's user administers the tenant it acts in. */
    private static void requireAdmin(Exchange x) throws Exception {
        Session session = x.session();
        String role = accountsRole(x.data, session.user, session.tenantId);
        // Both admin and rootAdmin pass; a null role (no link to the tenant) or user ends in 403.
        if (!"admin".equals(role) && !"rootAdmin".equals(role)) {
            throw new Reply(errors(403, "FORBIDDEN", "Only an administrator can manage users."));
        }
    }

    /** 403 when the user is the signed-in one or the tenant's system admin, whom nobody may change. */
    private static void requireChangeable(Exchange x, User user, String tenantId) throws Exception {
        // An identity test, so it depends on the session holding the same User object that the
        // data's users map returns.
        if (user == x.session().user) {
            throw new Reply(errors(403, "FORBIDDEN", "You cannot change your own user here."));
        }
        // The role is read on the tenant passed in, so a user who is rootAdmin at home but a
        // collaborator here is judged by its collaboration role.
        if ("rootAdmin".equals(accountsRole(x.data, user, tenantId))) {
            throw new Reply(errors(403, "FORBIDDEN", "The system administrator cannot be changed."));
        }
    }

    /** 403 unless the session's user holds an admin role on the NCM account (or a parent). */
    private static void requireNcmAdmin(Exchange x, Account account) throws Exception {
        // Passes on the first active authorization whose account is the target or one above it and
        // whose role is named admin; inactive, pending authorizations never count, and with no
        // match the loop falls through to 403.
        for (Authorization authorization : x.session().user.authorizations) {
            if (authorization.active && x.data.isUnder(account.id, authorization.accountId)
                    && "admin".equals(x.data.roles.get(authorization.roleId).name)) {
                return;
            }
        }
        throw new Reply(ncmError(403, "FORBIDDEN", "Only an NCM administrator can change this account."));
    }

    private static User userById(Exchange x, String id) throws Exception {
        User user = x.data.users.get(id);
        // An unknown id ends the call with the shared not-found response of DashboardEndpoints.
        if (user == null) throw new Reply(notFound("user"));
        return user;
    }

    private static User userByNcmId(Exchange x, String ncmId) throws Exception {
        // A scan over all users in which the first matching ncmId wins; no match is a 404 in the
        // NCM error shape.
        for (User user : x.data.users.values()) {
            if (user.ncmId.equals(ncmId)) return user;
        }
        throw new Reply(ncmError(404, "NOT_FOUND", "No such user."));
    }

    /** An authorization and its user, by authorization id. */
    private static Object[] authorization(Exchange x, String id) throws Exception {
        // Returns a two-element array of User then Authorization, which changeAuthorization and
        // declineAuthorization cast back; the owner is needed because authorizations are held per
        // user.
        for (User user : x.data.users.values()) {
            for (Authorization authorization : user.authorizations) {
                if (authorization.id.equals(id)) return new Object[] {user, authorization};
            }
        }
        throw new Reply(ncmError(404, "NOT_FOUND", "No such authorization."));
    }

    private static Role roleOf(Exchange x, String uriOrName) throws Exception {
        if (uriOrName == null) return null;
        // A value containing a slash, such as a role resource URI, is cut to its last segment; the
        // key then matches a role's id or its name, so "admin" finds the role by name. No match
        // gives null, which the NCM callers answer with 400 Unknown role.
        String key = uriOrName.contains("/") ? lastSegment(uriOrName) : uriOrName;
        for (Role role : x.data.roles.values()) {
            if (role.id.equals(key) || role.name.equals(key)) return role;
        }
        return null;
    }

    private static Account accountOf(Exchange x, String uriOrId) throws Exception {
        // As in roleOf, a value with a slash is read as a URI and cut to its last segment; null or
        // an unknown id is a 404 in the NCM shape, thrown so the caller stops.
        Account account = uriOrId == null ? null : x.data.accounts.get(uriOrId.contains("/") ? lastSegment(uriOrId) : uriOrId);
        if (account == null) throw new Reply(ncmError(404, "NOT_FOUND", "No such account."));
        return account;
    }

    /**
     * An error of the NCM user and sub-account calls, in the form their callers read
     * (CommonErrorResponse, SubAccountErrorResponse, UserRoleErrorResponse): a top-level message
     * and status_code.
     */
    private static MockResponse ncmError(int code, String exception, String message) throws Exception {
        // success is always false here, and status_code repeats the HTTP code inside the body.
        return json(code, obj("success", false, "status_code", code, "exception", exception, "message", message));
    }

    // ---- accounts service: users ----

    /**
     * GET users?filter[authorizations__account]={tenant}&limit&offset&include=authorizations
     * &ordering=firstName&status=all|enabled|disabled[&search=]: the tenant's users and
     * collaborators, with their authorizations included and links.next for the next page; with
     * tenantId={tenant}&role=rootAdmin the tenant's system admins.
     */
    private static MockResponse users(Exchange x) throws Exception {
        Session session = x.session();
        // The system-admin query is answered before any tenant check: it filters on the tenantId
        // query parameter rather than the session's tenant, and lists only users whose home role
        // is rootAdmin, so collaborators never appear.
        if ("rootAdmin".equals(x.query("role"))) {
            JSONArray admins = new JSONArray();
            for (User user : x.data.users.values()) {
                if (user.tenantId.equals(x.query("tenantId")) && "rootAdmin".equals(user.ssoRole)) {
                    admins.put(obj("type", "users", "id", user.id, "attributes", obj("email", user.email, "role", user.ssoRole)));
                }
            }
            return json(200, obj("data", admins));
        }
        // Without the filter the session's tenant is used; a filter naming any other tenant is
        // refused with 403.
        String tenantId = x.query("filter[authorizations__account]") == null ? session.tenantId
                : x.query("filter[authorizations__account]");
        if (!tenantId.equals(session.tenantId)) return errors(403, "FORBIDDEN", "Not an account of this user.");
        // status defaults to all; enabled and active mean the same, as do disabled and inactive,
        // and any other value filters nothing.
        String status = x.query("status") == null ? "all" : x.query("status");
        String search = x.query("search") == null ? null : x.query("search").toLowerCase();
        List<User> users = new ArrayList<>();
        for (User user : x.data.users.values()) {
            // Users with no role on the tenant, such as foreign users without a collaboration or
            // with a REJECTED one, are left out; PENDING collaborators are listed but read as
            // inactive.
            if (accountsRole(x.data, user, tenantId) == null) continue;
            boolean active = isActiveOn(x, user, tenantId);
            if (("enabled".equals(status) || "active".equals(status)) && !active) continue;
            if (("disabled".equals(status) || "inactive".equals(status)) && active) continue;
            // A case-insensitive substring test over "first last email", so "ann smi" matches Ann
            // Smith.
            if (search != null && !(user.firstName + " " + user.lastName + " " + user.email).toLowerCase().contains(search)) continue;
            users.add(user);
        }
        // List.sort is stable, so users with the same first name keep their order from the
        // filtered list.
        users.sort(Comparator.comparing(user -> user.firstName.toLowerCase()));
        int offset = x.intQuery("offset", 0);
        int limit = x.intQuery("limit", 20);
        JSONArray data = new JSONArray();
        JSONArray included = new JSONArray();
        // Example: with 45 matches, offset 40 and limit 20 give subList(40, 45), five users;
        // offset 50 is clamped to 45 and gives an empty page rather than an error.
        for (User user : users.subList(Math.min(offset, users.size()), Math.min(users.size(), offset + limit))) {
            data.put(userJson(x, user, tenantId));
            included.put(ssoAuthorizationJson(x, user, tenantId));
        }
        // next exists only while rows remain: offset 0 and limit 20 over 45 users give the current
        // URL with offset=20, its other parameters kept; at offset 40, 60 < 45 fails and next is
        // null.
        String next = offset + limit < users.size()
                ? x.url.newBuilder().setQueryParameter("offset", String.valueOf(offset + limit)).build().toString() : null;
        // meta.count is the total after filtering, not the size of this page.
        return json(200, obj("data", data, "included", included, "links", obj("next", next, "self", x.url.toString()),
                "meta", obj("count", users.size())));
    }

    private static boolean isActiveOn(Exchange x, User user, String tenantId) throws Exception {
        // A home user's state is its own active field; a collaborator counts as active only when
        // its collaboration is both active and ACCEPTED, so a pending invitee reads as inactive.
        if (user.tenantId.equals(tenantId)) return user.active;
        Collaboration collaboration = x.data.collaboration(user, tenantId);
        return collaboration != null && collaboration.active && "ACCEPTED".equals(collaboration.state);
    }

    /** A user as the accounts service writes it, from the view of a tenant. */
    static JSONObject userJson(Exchange x, User user, String tenantId) throws Exception {
        // attributes.role falls back to ssoRole when the user has no role on this tenant, while
        // relationships.roles carries the tenant role as it is, which may then be null.
        String role = accountsRole(x.data, user, tenantId);
        return obj("type", "users", "id", user.id, "attributes", obj("login", user.email, "email", user.email,
                "pendingEmail", user.pendingEmail, "firstName", user.firstName, "lastName", user.lastName,
                "tenantId", user.tenantId, "role", role == null ? user.ssoRole : role, "lastLogin", user.lastLogin,
                "applications", arr("ncm"), "isActive", isActiveOn(x, user, tenantId), "isLocked", user.locked,
                "isFederated", false, "mfaEnabled", user.mfaEnabled),
                "relationships", obj("roles", obj("data", arr(obj("type", "roles", "id", role))),
                        "authorizations", obj("meta", obj("count", 1), "data", arr(obj("type", "authorizations",
                                "id", ssoAuthorizationId(user, tenantId))), "authData", arr(obj("type", "authorizations",
                                "id", ssoAuthorizationId(user, tenantId))))),
                "links", obj("self", x.url(ACCOUNTS) + "/api/v1/users/" + user.id));
    }

    static String ssoAuthorizationId(User user, String tenantId) throws Exception {
        // Example: user u1 on tenant t9 gives sso-u1-t9; collaborationOf accepts this id back to
        // find the collaboration.
        return "sso-" + user.id + "-" + tenantId;
    }

    private static JSONObject ssoAuthorizationJson(Exchange x, User user, String tenantId) throws Exception {
        // Each listed user gets one included authorization whose id matches the single id userJson
        // writes under relationships.authorizations, so a client can join the two.
        return obj("type", "authorizations", "id", ssoAuthorizationId(user, tenantId),
                "attributes", obj("userEmail", user.email, "isActive", isActiveOn(x, user, tenantId)),
                "relationships", obj("role", obj("data", obj("type", "roles", "id", accountsRole(x.data, user, tenantId))),
                        "account", obj("data", obj("type", "accounts", "id", tenantId)),
                        "user", obj("data", obj("type", "users", "id", user.id))));
    }

    /**
     * POST users {data:{type:"users", attributes:{login, email, firstName, lastName, tenantId,
     * role, isActive, …}}}: a new user of the tenant; 400 on a missing field or bad e-mail, 409
     * when the e-mail is taken.
     */
    private static MockResponse addUser(Exchange x) throws Exception {
        // The admin check runs before the body is read, so a non-admin gets 403 even for a
        // malformed request.
        requireAdmin(x);
        Tenant tenant = tenantOf(x);
        JSONObject attributes = DeviceEndpoints.attributes(x.body());
        // email falls back to login when email is absent, and all three fields are trimmed before
        // they are checked.
        String email = attributes.optString("email", attributes.optString("login")).trim();
        String first = attributes.optString("firstName").trim();
        String last = attributes.optString("lastName").trim();
        if (first.isEmpty() || last.isEmpty()) return fieldError("firstName", "First and last name are required.");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fieldError("email", "Enter a valid e-mail address.");
        if (x.data.userByEmail(email) != null) {
            return json(409, obj("errors", arr(obj("status", "409", "code", "USER_EXISTS", "title", "User already exists",
                    "detail", "A user with this e-mail address already exists.", "source", obj("pointer", "/data/attributes/email")))));
        }
        // Only admin or user can be given here; any other value, rootAdmin included, quietly
        // becomes user.
        String role = attributes.optString("role", "user");
        if (!role.equals("admin") && !role.equals("user")) role = "user";
        User user = x.data.addUser(email, first, last, tenant.id, role);
        // isActive is optional and defaults to true.
        user.active = attributes.optBoolean("isActive", true);
        user.acceptedTos = false;
        return json(201, obj("data", userJson(x, user, tenant.id)));
    }

    private static MockResponse fieldError(String field, String message) throws Exception {
        // Answers 400 with one error whose source.pointer names the attribute, e.g.
        // /data/attributes/email, and whose title and detail carry the same text.
        return json(400, obj("errors", arr(obj("status", "400", "code", "INVALID_FIELD", "title", message,
                "detail", message, "source", obj("pointer", "/data/attributes/" + field)))));
    }

    /**
     * PUT users/{id}[/] {data:{id, type:"users", attributes:{firstName, lastName, email, isActive,
     * isLocked, role, …}}}: edits the user. A user may edit its own names and e-mail (the profile);
     * anything else, or another user, needs an administrator and a changeable user.
     */
    private static MockResponse editUser(Exchange x) throws Exception {
        Session session = x.session();
        User user = userById(x, x.path(1));
        JSONObject attributes = DeviceEndpoints.attributes(x.body());
        // self is an identity test between the addressed user and the session's user.
        boolean self = user == session.user;
        // Editing someone else needs admin rights on the session's tenant and a changeable target;
        // editing oneself needs no admin role but works only from one's home tenant, not from a
        // tenant one collaborates in.
        if (!self) {
            requireAdmin(x);
            requireChangeable(x, user, session.tenantId);
        } else if (!session.tenantId.equals(user.tenantId)) {
            return errors(403, "FORBIDDEN", "The profile can be edited only in the user's own account.");
        }
        // Both name checks run before either name is stored, so a blank last name leaves the first
        // name unchanged as well. has() separates an absent name, which is kept, from one that is
        // present but blank, which is a 400.
        if (attributes.has("firstName") && attributes.optString("firstName").trim().isEmpty()) {
            return fieldError("firstName", "First name is required.");
        }
        if (attributes.has("lastName") && attributes.optString("lastName").trim().isEmpty()) {
            return fieldError("lastName", "Last name is required.");
        }
        if (attributes.has("firstName")) user.firstName = attributes.optString("firstName").trim();
        if (attributes.has("lastName")) user.lastName = attributes.optString("lastName").trim();
        // An address equal to the current one ignoring case is no change; a new one is validated,
        // must not belong to any user, and is stored as pendingEmail while email itself stays as
        // it was.
        String email = attributes.optString("email", user.email).trim();
        if (!email.equalsIgnoreCase(user.email)) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fieldError("email", "Enter a valid e-mail address.");
            if (x.data.userByEmail(email) != null) return fieldError("email", "This e-mail address is in use.");
            user.pendingEmail = email;
        }
        // Active state, unlock and role are for administrators: when self is true these fields are
        // ignored rather than refused.
        if (!self) {
            if (attributes.has("isActive")) {
                // The flag is written where isActiveOn reads it for this tenant: on the
                // collaboration for a collaborator, otherwise on the user.
                boolean active = attributes.optBoolean("isActive");
                Collaboration collaboration = x.data.collaboration(user, session.tenantId);
                if (collaboration != null) collaboration.active = active;
                else user.active = active;
            }
            // Only unlocking is possible; isLocked true is ignored.
            if (attributes.has("isLocked") && !attributes.optBoolean("isLocked")) user.locked = false;
            // An absent or unknown role changes nothing, and rootAdmin cannot be given here.
            String role = attributes.optString("role", null);
            if ("admin".equals(role) || "user".equals(role)) {
                Collaboration collaboration = x.data.collaboration(user, session.tenantId);
                if (collaboration != null) collaboration.accountsRole = role;
                else user.ssoRole = role;
            }
        }
        return json(200, obj("data", userJson(x, user, session.tenantId)));
    }

    /** DELETE users/{id}: removes a user of the tenant (not oneself, not the system admin). */
    private static MockResponse deleteUser(Exchange x) throws Exception {
        requireAdmin(x);
        Session session = x.session();
        User user = userById(x, x.path(1));
        // requireChangeable runs before the tenant test, so for oneself or a system admin the 403
        // comes before any 404.
        requireChangeable(x, user, session.tenantId);
        // Only a home user of the tenant can be deleted; a collaborator gets 404 here and leaves
        // through removeCollaborator.
        if (!user.tenantId.equals(session.tenantId)) return notFound("user");
        x.data.users.remove(user.id);
        // The user's collaborations with every tenant are dropped too, matched by identity.
        x.data.collaborations.removeIf(collaboration -> collaboration.user == user);
        return new MockResponse().setResponseCode(204);
    }

    /** POST resendInvitations {data:{type:"resendInvitations", attributes:{userId}}}: only for a user who has not signed in. */
    private static MockResponse resendInvitation(Exchange x) throws Exception {
        requireAdmin(x);
        User user = userById(x, DeviceEndpoints.attributes(x.body()).optString("userId"));
        // A null lastLogin marks a user who has never signed in; anyone else gets 400.
        if (user.lastLogin != null) {
            return errors(400, "ALREADY_ACTIVE", "The user has signed in already; no invitation is needed.");
        }
        // The resend is counted on the user; the id in the response is new and is not kept.
        user.passwordResetRequests++;
        return json(201, obj("data", obj("type", "resendInvitations", "id", x.data.newId(),
                "attributes", obj("userId", user.id))));
    }

    /** GET factors?userId=: the user's MFA factors. */
    private static MockResponse factors(Exchange x) throws Exception {
        x.session();
        User user = userById(x, x.query("userId"));
        JSONArray data = new JSONArray();
        // At most one factor: a user with MFA gets one TOTP factor whose id is factor- plus the
        // user id, the form clearFactor reads back.
        if (user.mfaEnabled) {
            data.put(obj("id", "factor-" + user.id, "type", "factors", "attributes", obj("userId", user.id,
                    "factorType", "token:software:totp", "status", "ACTIVE")));
        }
        return json(200, obj("data", data));
    }

    /** DELETE factors/{id}: clears the user's MFA (not for oneself). */
    private static MockResponse clearFactor(Exchange x) throws Exception {
        requireAdmin(x);
        String id = x.path(1);
        // Strips the seven-character factor- prefix, so factor-42 and a bare 42 both address user
        // 42.
        User user = x.data.users.get(id.startsWith("factor-") ? id.substring(7) : id);
        // A user without MFA answers 404 like an unknown one; this comes before the self test, so
        // a missing factor is a 404 even for oneself.
        if (user == null || !user.mfaEnabled) return notFound("factor");
        if (user == x.session().user) return errors(403, "FORBIDDEN", "You cannot clear your own MFA here.");
        user.mfaEnabled = false;
        user.mfaCode = null;
        return new MockResponse().setResponseCode(204);
    }

    // ---- accounts service: collaborator authorizations ----

    /**
     * POST authorizations {data:{type:"authorizations", attributes:{userEmail, isActive},
     * relationships:{role:{data:{id}}, account:{data:{id:tenant}}}}}: invites a user of another
     * tenant; the collaboration stays PENDING until that user accepts it.
     */
    private static MockResponse addCollaborator(Exchange x) throws Exception {
        requireAdmin(x);
        Tenant tenant = tenantOf(x);
        JSONObject data = x.body().optJSONObject("data");
        JSONObject attributes = DeviceEndpoints.attributes(x.body());
        String email = attributes.optString("userEmail").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fieldError("userEmail", "Enter a valid e-mail address.");
        User user = x.data.userByEmail(email);
        if (user == null) return fieldError("userEmail", "No user has this e-mail address.");
        // A home user of the tenant, or anyone x.data.collaboration already finds for this tenant,
        // gets 409.
        if (user.tenantId.equals(tenant.id) || x.data.collaboration(user, tenant.id) != null) {
            return json(409, obj("errors", arr(obj("status", "409", "code", "ALREADY_MEMBER",
                    "detail", "This user already belongs to the account."))));
        }
        // The role defaults to user, and only the id admin in relationships.role.data raises it;
        // any other id gives user.
        String role = "user";
        JSONObject relationships = data.optJSONObject("relationships");
        if (relationships != null && relationships.optJSONObject("role") != null
                && relationships.optJSONObject("role").optJSONObject("data") != null) {
            role = "admin".equals(relationships.optJSONObject("role").optJSONObject("data").optString("id")) ? "admin" : "user";
        }
        // The collaboration starts PENDING with its NCM role id fixed here; grantNcmRole later
        // gives that role when no authorization exists on the root account.
        Collaboration collaboration = new Collaboration("col-" + x.data.newId(), user, tenant.id, role, "3", "PENDING");
        x.data.collaborations.add(collaboration);
        // Its NCM authorization on the root account waits, inactive, for the answer; the inviter
        // then gives it the chosen role.
        Authorization pending = x.data.newAuthorization(x.data.rootAccountOf(tenant.id).id, collaboration.ncmRoleId);
        pending.active = false;
        user.authorizations.add(pending);
        return json(201, obj("data", collaboratorJson(collaboration)));
    }

    private static JSONObject collaboratorJson(Collaboration collaboration) throws Exception {
        return obj("type", "authorizations", "id", collaboration.id, "attributes", obj("userEmail", collaboration.user.email,
                "isActive", collaboration.active), "relationships", obj(
                "role", obj("data", obj("type", "roles", "id", collaboration.accountsRole)),
                "user", obj("data", obj("type", "users", "id", collaboration.user.id)),
                "account", obj("data", obj("type", "accounts", "id", collaboration.tenantId))));
    }

    private static Collaboration collaborationOf(Exchange x, String id) throws Exception {
        for (Collaboration collaboration : x.data.collaborations) {
            // Matched first by the collaboration's own id, then by its sso- id as userJson writes
            // it.
            if (collaboration.id.equals(id)
                    || ssoAuthorizationId(collaboration.user, collaboration.tenantId).equals(id)) {
                return collaboration;
            }
        }
        // The answer to a request arrives under the id of the pending NCM authorization too.
        for (User user : x.data.users.values()) {
            for (Authorization authorization : user.authorizations) {
                if (!authorization.id.equals(id)) continue;
                // A matching authorization whose tenant has no collaboration for that user is
                // skipped and the search goes on; when nothing matches, the call ends with 404.
                Collaboration collaboration = x.data.collaboration(user, x.data.accounts.get(authorization.accountId).tenantId);
                if (collaboration != null) return collaboration;
            }
        }
        throw new Reply(notFound("authorization"));
    }

    /**
     * PUT authorizations/{id} {data:{attributes:{userEmail, isActive}, relationships:{role}}}:
     * changes a collaborator's role or state; the invited user's own answer (the notification)
     * accepts it.
     */
    private static MockResponse editCollaborator(Exchange x) throws Exception {
        Session session = x.session();
        Collaboration collaboration = collaborationOf(x, x.path(1));
        JSONObject body = x.body();
        JSONObject data = body.optJSONObject("data");
        JSONObject attributes = data == null ? null : data.optJSONObject("attributes");
        // The invitee's own PUT accepts whatever the body holds: the state becomes ACCEPTED and
        // the NCM role is granted, with no admin check.
        if (collaboration.user == session.user) {
            collaboration.state = "ACCEPTED";
            grantNcmRole(x, collaboration);
            return json(200, obj("data", collaboratorJson(collaboration)));
        }
        // Anyone else must be an admin; isActive and role are both optional, and the role, as in
        // addCollaborator, is admin only for the id admin and otherwise user.
        requireAdmin(x);
        if (attributes != null && attributes.has("isActive")) collaboration.active = attributes.optBoolean("isActive");
        JSONObject relationships = data == null ? null : data.optJSONObject("relationships");
        if (relationships != null && relationships.optJSONObject("role") != null
                && relationships.optJSONObject("role").optJSONObject("data") != null) {
            collaboration.accountsRole = "admin".equals(relationships.optJSONObject("role").optJSONObject("data")
                    .optString("id")) ? "admin" : "user";
        }
        return json(200, obj("data", collaboratorJson(collaboration)));
    }

    /** DELETE authorizations/{id}: an administrator removes a collaborator, or the invited user declines. */
    private static MockResponse removeCollaborator(Exchange x) throws Exception {
        Session session = x.session();
        Collaboration collaboration = collaborationOf(x, x.path(1));
        // The invitee may delete its own collaboration, which declines it, without admin rights;
        // anyone else needs them.
        if (collaboration.user != session.user) requireAdmin(x);
        x.data.collaborations.remove(collaboration);
        Account root = x.data.rootAccountOf(collaboration.tenantId);
        // Removes every authorization the user holds on the tenant's root account, pending or
        // granted; authorizations on sub-accounts stay. With no root account nothing is removed.
        collaboration.user.authorizations.removeIf(authorization -> root != null && authorization.accountId.equals(root.id));
        return new MockResponse().setResponseCode(204);
    }

    /** An accepted collaboration gives the user its NCM role on the host's root account. */
    static void grantNcmRole(Exchange x, Collaboration collaboration) throws Exception {
        Account root = x.data.rootAccountOf(collaboration.tenantId);
        if (root == null) return;
        // An existing authorization on the root account, such as the inactive one addCollaborator
        // made, is reactivated and keeps its role; only when none exists is a new one added with
        // the collaboration's NCM role.
        for (Authorization authorization : collaboration.user.authorizations) {
            if (authorization.accountId.equals(root.id)) {
                authorization.active = true;
                return;
            }
        }
        collaboration.user.authorizations.add(x.data.newAuthorization(root.id, collaboration.ncmRoleId));
    }

    // ---- NCM: authorizations ----

    /**
     * GET authorizations/: by query form, the permissions of the signed-in user
     * (expand=role.permissions&account=), its pending collaborator requests (active=false), the NCM
     * users of an account (account=&role.name.in=…&expand=user…), the account's users without NCM
     * access (role.name=basic_user[&editable=true]) or the accounts the user may see.
     */
    private static MockResponse ncmAuthorizations(Exchange x) throws Exception {
        Session session = x.session();
        JSONArray data = new JSONArray();
        // The query decides the branch, tested in this order, and a request matching several takes
        // the first: expand=role.permissions together with active=false returns permissions.
        if (x.query("expand") != null && x.query("expand").contains("role.permissions")) {
            // Each active authorization adds one subject and operation entry per permission of its
            // role; entries are not merged, so two authorizations whose roles share a permission
            // list it twice.
            for (Authorization authorization : session.user.authorizations) {
                if (!authorization.active) continue;
                for (Map.Entry<String, List<String>> entry : x.data.roles.get(authorization.roleId).permissions.entrySet()) {
                    for (String operation : entry.getValue()) {
                        data.put(obj("subject", entry.getKey(), "operation", operation));
                    }
                }
            }
            return json(200, obj("data", data, "success", true));
        }
        if ("false".equals(x.query("active"))) {
            // Pending requests are the session user's inactive authorizations, in the order they
            // sit on the user; total_count is their number.
            for (Authorization authorization : session.user.authorizations) {
                if (!authorization.active) data.put(collaboratorRequestJson(x, session.user, authorization));
            }
            return json(200, obj("data", data, "meta", obj("total_count", data.length()), "success", true));
        }
        if (x.query("role.name.in") != null) {
            Account account = x.account("account");
            List<String> roleNames = list(x.query("role.name.in"));
            for (User user : x.data.users.values()) {
                for (Authorization authorization : user.authorizations) {
                    // Only authorizations on exactly this account count, and only active ones
                    // whose role name is in the role.name.in list.
                    if (authorization.accountId.equals(account.id) && authorization.active
                            && roleNames.contains(x.data.roles.get(authorization.roleId).name)) {
                        data.put(ncmUserJson(x, user, authorization));
                    }
                }
            }
            return json(200, DeviceEndpoints.page(x, data));
        }
        // Unlike role.name.in, this form also takes accounts below parentAccount, and
        // editable=true keeps only editable authorizations.
        if (x.query("role.name") != null) {
            Account account = x.account("parentAccount");
            boolean editableOnly = "true".equals(x.query("editable"));
            for (User user : x.data.users.values()) {
                for (Authorization authorization : user.authorizations) {
                    if (x.data.isUnder(authorization.accountId, account.id) && authorization.active
                            && x.query("role.name").equals(x.data.roles.get(authorization.roleId).name)
                            && (!editableOnly || authorization.editable)) {
                        data.put(obj("id", authorization.id, "account", x.data.accounts.get(authorization.accountId).uri(),
                                "user", obj("email", user.email, "first_name", user.firstName, "last_name", user.lastName,
                                        "username", user.email, "profile", obj("id", user.ncmId,
                                                "account", x.data.accounts.get(authorization.accountId).uri()))));
                    }
                }
            }
            return json(200, obj("data", data, "success", true));
        }
        // Otherwise the authorizations of the account, pending ones too, oldest first: the newest
        // user's is last.
        Account parent = x.account("parentAccount");
        List<Authorization> authorizations = new ArrayList<>();
        for (User user : x.data.users.values()) {
            for (Authorization authorization : user.authorizations) {
                if (authorization.accountId.equals(parent.id)) authorizations.add(authorization);
            }
        }
        // Ids are compared as numbers, so 9 sorts before 10, the reverse of a string sort. Every
        // authorization id on the account must parse as an int, or parseInt throws.
        authorizations.sort(Comparator.comparingInt(authorization -> Integer.parseInt(authorization.id)));
        for (Authorization authorization : authorizations) {
            data.put(obj("resource_uri", "/api/v1/authorizations/" + authorization.id + "/", "id", authorization.id,
                    "account", parent.uri()));
        }
        return json(200, obj("data", data, "success", true));
    }

    private static JSONObject ncmUserJson(Exchange x, User user, Authorization authorization) throws Exception {
        Account account = x.data.accounts.get(authorization.accountId);
        Role role = x.data.roles.get(authorization.roleId);
        // The NCM user id is ncmId rather than the accounts-service id, and the profile names the
        // authorization's account.
        return obj("id", authorization.id, "account", account.uri(), "active", authorization.active,
                "resource_uri", "/api/v1/authorizations/" + authorization.id + "/", "editable", authorization.editable,
                "role", obj("id", role.id, "name", role.name, "resource_uri", "/api/v1/roles/" + role.id + "/"),
                "user", obj("email", user.email, "first_name", user.firstName, "last_name", user.lastName, "id", user.ncmId,
                        "is_active", user.active, "resource_uri", "/api/v1/users/" + user.ncmId + "/", "username", user.email,
                        "profile", obj("id", user.ncmId, "account", account.uri())));
    }

    private static JSONObject collaboratorRequestJson(Exchange x, User user, Authorization authorization) throws Exception {
        Account account = x.data.accounts.get(authorization.accountId);
        Role role = x.data.roles.get(authorization.roleId);
        // created_at lies two days, 2 * 24 * 3600_000 = 172,800,000 ms, before the clock value
        // x.now, and updated_at is x.now; the parent account URI is filled only for a sub-account.
        return obj("id", authorization.id, "user", "/api/v1/users/" + user.ncmId + "/", "customer_id", account.tenantId,
                "created_at", StandInServer.ncmTime(x.now - 2 * 24 * 3600_000L), "updated_at", StandInServer.ncmTime(x.now),
                "resource_uri", "/api/v1/authorizations/" + authorization.id + "/", "cascade", true, "active", authorization.active,
                "securitytoken", null,
                "account", obj("id", account.id, "name", account.name, "resource_uri", account.uri(), "disabled", false,
                        "is_idm_managed", true, "registration_url", null, "expiration", null,
                        "account", account.isSubaccount() ? x.data.accounts.get(account.parentId).uri() : null,
                        "customer", "/api/v1/customers/" + account.id + "/", "subaccounts", "/api/v1/accounts/?account=" + account.id),
                "role", obj("id", role.id, "name", role.name, "resource_uri", "/api/v1/roles/" + role.id + "/",
                        "permissions", "/api/v1/roles/" + role.id + "/permissions/"));
    }

    /**
     * PUT authorizations/{id}/: {active:true, id} accepts the signed-in user's pending request;
     * {role, account, id} changes the NCM role; {id, account} moves a collaborator to another
     * (sub-)account. Oneself and non-editable authorizations cannot be changed.
     */
    private static MockResponse changeAuthorization(Exchange x) throws Exception {
        Session session = x.session();
        Object[] found = authorization(x, x.path(1));
        User user = (User) found[0];
        Authorization authorization = (Authorization) found[1];
        JSONObject body = x.body();
        // The user's own answer: active true accepts and marks the tenant's collaboration
        // ACCEPTED, while active false only clears the flag and leaves the collaboration state as
        // it was. No admin check applies, and the other fields of the body are ignored.
        if (body.has("active") && user == session.user) {
            authorization.active = body.optBoolean("active");
            Collaboration collaboration = x.data.collaboration(user, x.data.accounts.get(authorization.accountId).tenantId);
            if (collaboration != null && authorization.active) collaboration.state = "ACCEPTED";
            return json(200, obj("data", collaboratorRequestJson(x, user, authorization), "success", true));
        }
        // The admin check runs before the self test, so a non-admin changing its own authorization
        // gets the administrator error rather than the own-role one.
        requireNcmAdmin(x, x.data.accounts.get(authorization.accountId));
        if (user == session.user) return ncmError(403, "FORBIDDEN", "You cannot change your own role or account.");
        // && binds before ||: refused when the authorization is not editable, or when its user is
        // the system admin of the session's own tenant.
        if (!authorization.editable || "rootAdmin".equals(user.ssoRole) && user.tenantId.equals(session.tenantId)) {
            return ncmError(403, "FORBIDDEN", "This user's permissions cannot be changed.");
        }
        // role and account may come together; the role is set first, and the move then also needs
        // admin rights on the target account.
        if (body.has("role")) {
            Role role = roleOf(x, body.optString("role"));
            if (role == null) return ncmError(400, "BAD_REQUEST", "Unknown role.");
            authorization.roleId = role.id;
        }
        if (body.has("account")) {
            Account target = accountOf(x, body.optString("account"));
            requireNcmAdmin(x, target);
            authorization.accountId = target.id;
        }
        Account account = x.data.accounts.get(authorization.accountId);
        Role role = x.data.roles.get(authorization.roleId);
        // account is a URI unless expand lists account; then it is an object with id, name and the
        // parent's URI, which is null for a root account.
        return json(200, obj("success", true, "data", obj("id", authorization.id,
                "resource_uri", "/api/v1/authorizations/" + authorization.id + "/",
                "account", !list(x.query("expand")).contains("account") ? account.uri()
                        : obj("account", account.isSubaccount() ? x.data.accounts.get(account.parentId).uri() : null,
                        "id", account.id, "name", account.name),
                "role", obj("resource_uri", "/api/v1/roles/" + role.id + "/", "id", role.id, "name", role.name,
                        "created_at", null, "updated_at", null, "permissions", "/api/v1/roles/" + role.id + "/permissions/"))));
    }

    /** DELETE authorizations/{id}/: declines the signed-in user's request, or an admin removes an NCM role. */
    private static MockResponse declineAuthorization(Exchange x) throws Exception {
        Session session = x.session();
        Object[] found = authorization(x, x.path(1));
        User user = (User) found[0];
        Authorization authorization = (Authorization) found[1];
        // Three cases: another user's authorization needs NCM admin rights and must be editable;
        // one's own active role is refused; one's own pending request is declined, and its
        // collaboration is marked REJECTED, which makes accountsRole return null for that tenant.
        if (user != session.user) {
            requireNcmAdmin(x, x.data.accounts.get(authorization.accountId));
            if (!authorization.editable) return ncmError(403, "FORBIDDEN", "This role cannot be removed.");
        } else if (authorization.active) {
            return ncmError(403, "FORBIDDEN", "You cannot remove your own role.");
        } else {
            Collaboration collaboration = x.data.collaboration(user, x.data.accounts.get(authorization.accountId).tenantId);
            if (collaboration != null) collaboration.state = "REJECTED";
        }
        // The collaboration stays in the data, only marked; the authorization itself is removed in
        // each allowed case.
        user.authorizations.remove(authorization);
        return new MockResponse().setResponseCode(204);
    }

    /** PUT profiles/{id}/ {id, account}: moves an NCM user (all its roles in this tenant) to another account. */
    private static MockResponse moveProfile(Exchange x) throws Exception {
        Session session = x.session();
        User user = userByNcmId(x, x.path(1));
        // The self test comes first; admin rights are then checked on the target account only.
        if (user == session.user) return ncmError(403, "FORBIDDEN", "You cannot move yourself.");
        Account target = accountOf(x, x.body().optString("account"));
        requireNcmAdmin(x, target);
        // Every authorization the user holds in the target's tenant moves to the target account,
        // whichever account it was on; those in other tenants stay where they are.
        for (Authorization authorization : user.authorizations) {
            if (x.data.accounts.get(authorization.accountId).tenantId.equals(target.tenantId)) {
                authorization.accountId = target.id;
            }
        }
        return json(200, obj("success", true, "data", obj("id", user.ncmId, "account", obj("id", target.id,
                "name", target.name, "account", target.isSubaccount() ? x.data.accounts.get(target.parentId).uri() : null))));
    }

    /** POST foreign_authorizations/ {account, role, cascade, username}: gives an existing user an NCM role on the account. */
    private static MockResponse foreignAuthorization(Exchange x) throws Exception {
        x.session();
        JSONObject body = x.body();
        Account account = accountOf(x, body.optString("account"));
        requireNcmAdmin(x, account);
        // username carries the e-mail address.
        User user = x.data.userByEmail(body.optString("username"));
        if (user == null) return ncmError(404, "NOT_FOUND", "No user has this e-mail address.");
        Role role = roleOf(x, body.optString("role"));
        if (role == null) return ncmError(400, "BAD_REQUEST", "Unknown role.");
        // Conflict only for an active role other than basic_user on this exact account; a
        // basic_user or inactive authorization there is dropped by the removeIf below, so the user
        // ends with one authorization on the account.
        for (Authorization authorization : user.authorizations) {
            if (authorization.accountId.equals(account.id) && authorization.active && !"basic_user".equals(x.data.roles.get(authorization.roleId).name)) {
                return ncmError(409, "CONFLICT", "ROLE EXIST");
            }
        }
        user.authorizations.removeIf(authorization -> authorization.accountId.equals(account.id));
        Authorization authorization = x.data.newAuthorization(account.id, role.id);
        user.authorizations.add(authorization);
        return json(201, obj("success", true, "data", ncmUserJson(x, user, authorization)));
    }

    // ---- NCM: sub-accounts ----

    /** POST accounts/?parentAccount&expand=account {account: parent uri, name}: a new sub-account. */
    private static MockResponse createSubAccount(Exchange x) throws Exception {
        x.session();
        JSONObject body = x.body();
        // The parent comes from the body's account, else from the parentAccount query parameter.
        Account parent = accountOf(x, body.optString("account", x.query("parentAccount")));
        requireNcmAdmin(x, parent);
        String name = body.optString("name").trim();
        if (name.isEmpty()) return ncmError(400, "BAD_REQUEST", "A name is required.");
        // Names must differ among direct children only, ignoring case: Lab beside lab is refused,
        // while the same name under another parent is allowed.
        for (Account sibling : x.data.accounts.values()) {
            if (parent.id.equals(sibling.parentId) && sibling.name.equalsIgnoreCase(name)) {
                return ncmError(400, "DUPLICATE_NAME", "An account with this name already exists.");
            }
        }
        Account account = x.data.addAccount(name, parent.id, parent.tenantId);
        // The parent id is sent as a number, so it must parse as an int.
        return json(201, obj("success", true, "data", obj("id", account.id, "name", account.name, "disabled", false,
                "account", obj("id", Integer.parseInt(parent.id), "name", parent.name, "disabled", parent.disabled))));
    }

    /** PUT accounts/{id}/?parentAccount&expand=account: {name} renames, {id, account} moves the sub-account. */
    private static MockResponse changeSubAccount(Exchange x) throws Exception {
        x.session();
        Account account = accountOf(x, x.path(1));
        requireNcmAdmin(x, account);
        // Root accounts are refused before the body is read.
        if (!account.isSubaccount()) return ncmError(403, "FORBIDDEN", "The root account cannot be changed here.");
        JSONObject body = x.body();
        // A non-null name means a rename and returns at once, and any account field is then
        // ignored; otherwise the body must name a target account and the call is a move.
        if (body.has("name") && !body.isNull("name")) {
            String name = body.optString("name").trim();
            if (name.isEmpty()) return ncmError(400, "BAD_REQUEST", "A name is required.");
            account.name = name;
            return json(200, obj("success", true, "data", obj("id", account.id, "name", account.name, "disabled", account.disabled)));
        }
        Account target = accountOf(x, body.optString("account"));
        requireNcmAdmin(x, target);
        // Refuses a move under the account itself or any account below it: with 9 a child of 7,
        // moving 7 under 9 fails.
        if (x.data.isUnder(target.id, account.id)) return ncmError(400, "BAD_REQUEST", "An account cannot move under itself.");
        account.parentId = target.id;
        return json(200, obj("success", true, "data", obj("id", account.id, "name", account.name,
                "account", obj("id", target.id, "account", target.uri()))));
    }

    /** DELETE accounts/{id}/: deletes an empty sub-account (no routers, no sub-accounts). */
    private static MockResponse deleteSubAccount(Exchange x) throws Exception {
        x.session();
        Account account = accountOf(x, x.path(1));
        requireNcmAdmin(x, account);
        if (!account.isSubaccount()) return ncmError(403, "FORBIDDEN", "The root account cannot be deleted.");
        // Sub-accounts are checked before routers, so an account with both reports its
        // sub-accounts first.
        for (Account other : x.data.accounts.values()) {
            if (account.id.equals(other.parentId)) {
                return ncmError(400, "NOT_EMPTY", "Move or delete the account's sub-accounts first.");
            }
        }
        if (!x.data.routersUnder(account.id).isEmpty()) {
            return ncmError(400, "NOT_EMPTY", "Move the account's devices first.");
        }
        x.data.accounts.remove(account.id);
        // Authorizations on the deleted account are dropped from every user, so none is left
        // pointing at a missing account.
        for (User user : x.data.users.values()) {
            user.authorizations.removeIf(authorization -> authorization.accountId.equals(account.id));
        }
        return new MockResponse().setResponseCode(204);
    }

    /** GET accounts/{id}/subaccounts/?offset&limit&parentAccount: the account's direct sub-accounts. */
    private static MockResponse subAccounts(Exchange x) throws Exception {
        Account account = accountOf(x, x.path(1));
        x.account("parentAccount");
        JSONArray data = new JSONArray();
        // Only direct children are listed, in the accounts map's iteration order, and
        // DeviceEndpoints.page pages them.
        for (Account child : x.data.accounts.values()) {
            if (!account.id.equals(child.parentId)) continue;
            data.put(obj("id", child.id, "name", child.name, "account", account.uri(), "customer", null,
                    "disabled", child.disabled, "resource_uri", child.uri(), "subaccounts", "/api/v1/accounts/" + child.id + "/subaccounts/"));
        }
        return json(200, DeviceEndpoints.page(x, data));
    }
}

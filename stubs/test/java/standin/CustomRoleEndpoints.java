/*
 * Answers the custom-role routes from the shared StandInData lists, rejecting each call with a 403
 * Reply unless the tenant's root account has the INTERIM_AUTHZ_PERMISSIONS binding enabled. When a
 * role is given, changed, moved or removed, it updates the AuthActor together with the user's
 * matching Authorization (its account and its editable flag).
 */
package standin;

import static standin.StandInServer.Host.AUTHZ;
import static standin.StandInServer.arr;
import static standin.StandInServer.errors;
import static standin.StandInServer.iso;
import static standin.StandInServer.json;
import static standin.StandInServer.obj;
import static standin.DashboardEndpoints.notFound;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInData.Account;
import standin.StandInData.AuthActor;
import standin.StandInData.AuthPolicy;
import standin.StandInData.Authorization;
import standin.StandInData.User;
import standin.StandInServer.Exchange;
import standin.StandInServer.Reply;

/**
 * The custom-role endpoints of the stand-in server (StandInServer), on the authorization host:
 * the tenant's custom roles (auth policies), the permission scopes of the signed-in user, and
 * the auth actors that give users (named by username) a custom role on an NCM account (listed,
 * assigned, changed, moved to another account, removed). Custom roles exist only for a tenant whose
 * INTERIM_AUTHZ_PERMISSIONS binding is on; for others the host answers 403.
 */
final class CustomRoleEndpoints {

    private CustomRoleEndpoints() {
    }

    static void register(StandInServer server) {
        server.route("GET", "/api/internal/v1/auth_policies/?", CustomRoleEndpoints::policies, AUTHZ);
        server.route("GET", "/api/internal/v1/permissions/?", CustomRoleEndpoints::permissions, AUTHZ);
        server.route("GET", "/api/internal/v1/auth_actors/?", CustomRoleEndpoints::actors, AUTHZ);
        server.route("POST", "/api/internal/v1/auth_actors/?", CustomRoleEndpoints::assign, AUTHZ);
        server.route("PATCH", "/api/internal/v1/auth_actors/([^/]+)/?", CustomRoleEndpoints::change, AUTHZ);
        server.route("DELETE", "/api/internal/v1/auth_actors/([^/]+)/?", CustomRoleEndpoints::remove, AUTHZ);
    }

    /** The tenant of filter[tenant] (the session's), 403 when it does not use custom roles. */
    private static StandInData.Tenant tenant(Exchange x) throws Exception {
        StandInData.Tenant tenant = x.tenant("filter[tenant]");
        Account root = x.data.rootAccountOf(tenant.id);
        for (StandInData.FeatureBinding binding : x.data.featureBindings) {
            if (binding.accountId.equals(root.id) && binding.feature.equals("INTERIM_AUTHZ_PERMISSIONS") && binding.enabled) {
                return tenant;
            }
        }
        throw new Reply(errors(403, "FEATURE_DISABLED", "Custom roles are not enabled for this account."));
    }

    private static JSONObject ref(String type, String id) {
        return obj("data", obj("id", id, "type", type));
    }

    /** GET auth_policies?page&size&filter[tenant]&filter[parent_account]: the tenant's custom roles. */
    private static MockResponse policies(Exchange x) throws Exception {
        StandInData.Tenant tenant = tenant(x);
        JSONArray rows = new JSONArray();
        JSONArray included = new JSONArray();
        for (AuthPolicy policy : x.data.authPolicies.values()) {
            if (!policy.tenantId.equals(tenant.id)) continue;
            int users = 0;
            for (AuthActor actor : x.data.authActors) {
                if (actor.policyId.equals(policy.id)) users++;
            }
            JSONArray scopes = new JSONArray();
            for (String resource : policy.scopes.keySet()) {
                scopes.put(obj("id", policy.id + ":" + resource, "type", "scopes"));
            }
            rows.put(obj("id", policy.id, "type", "auth_policies", "attributes", obj("description", policy.description,
                    "last_modified_date", iso(policy.modifiedAt), "name", policy.name, "restrictions", new JSONArray(),
                    "user_count", users), "relationships", obj("ncm_role", ref("ncm_roles", policy.ncmRoleId),
                    "scopes", obj("data", scopes), "tenant", ref("tenants", tenant.id))));
            included.put(obj("id", policy.ncmRoleId, "type", "ncm_roles"));
        }
        int page = x.intQuery("page", 0);
        int size = Math.max(1, x.intQuery("size", 20));
        JSONArray data = new JSONArray();
        for (int i = page * size; i < Math.min(rows.length(), (page + 1) * size); i++) {
            data.put(rows.get(i));
        }
        int pages = (rows.length() + size - 1) / size;
        return json(200, obj("data", data, "included", included, "meta", obj("hasNext", String.valueOf(page + 1 < pages),
                "hasPrevious", String.valueOf(page > 0), "page", String.valueOf(page),
                "totalElements", String.valueOf(rows.length()), "totalPages", String.valueOf(pages))));
    }

    /** GET permissions?filter[parent_account]&filter[tenant]: the scopes of the signed-in user's custom roles. */
    private static MockResponse permissions(Exchange x) throws Exception {
        tenant(x);
        User user = x.session().user;
        JSONArray data = new JSONArray();
        for (AuthActor actor : x.data.authActors) {
            if (actor.user != user) continue;
            AuthPolicy policy = x.data.authPolicies.get(actor.policyId);
            for (Map.Entry<String, List<String>> scope : policy.scopes.entrySet()) {
                data.put(obj("id", policy.id + ":" + scope.getKey(), "type", "permissions", "attributes", obj(
                        "op", new JSONArray(scope.getValue()), "resource", scope.getKey(), "service", "ncm")));
            }
        }
        return json(200, obj("data", data));
    }

    /** GET auth_actors?page&size&include=auth_policy&filter[ncm_account]&…: the custom roles given on an account. */
    private static MockResponse actors(Exchange x) throws Exception {
        StandInData.Tenant tenant = tenant(x);
        String account = x.query("filter[ncm_account]");
        JSONArray data = new JSONArray();
        JSONArray included = new JSONArray();
        List<String> policies = new ArrayList<>();
        for (AuthActor actor : x.data.authActors) {
            if (account != null && !account.equals(actor.accountId)) continue;
            if (!x.data.accounts.get(actor.accountId).tenantId.equals(tenant.id)) continue;
            data.put(actorJson(actor, tenant.id));
            AuthPolicy policy = x.data.authPolicies.get(actor.policyId);
            if (!policies.contains(policy.id)) {
                policies.add(policy.id);
                included.put(obj("id", policy.id, "type", "auth_policies", "attributes", obj("name", policy.name,
                        "description", policy.description, "last_modified_date", iso(policy.modifiedAt)),
                        "relationships", obj("ncm_role", ref("ncm_roles", policy.ncmRoleId), "tenant", ref("tenants", tenant.id))));
            }
        }
        return json(200, obj("data", data, "included", included, "meta", obj("hasNext", "false")));
    }

    private static JSONObject actorJson(AuthActor actor, String tenantId) {
        return obj("id", actor.id, "type", "auth_actors", "attributes", obj("name", actor.user.firstName + " " + actor.user.lastName),
                "relationships", obj("actor", ref("actors", actor.user.email), "ncm_account", ref("ncm_accounts", actor.accountId),
                        "ncm_authorization", ref("ncm_authorizations", actor.authorizationId),
                        "auth_policy", ref("auth_policies", actor.policyId), "tenant", ref("tenants", tenantId)));
    }

    /** The id of a relationship of a request's data, or null. */
    private static String related(JSONObject data, String name) {
        JSONObject relationships = data == null ? null : data.optJSONObject("relationships");
        JSONObject relation = relationships == null ? null : relationships.optJSONObject(name);
        if (relation == null) relation = relationships == null ? null : relationships.optJSONObject(camel(name));
        JSONObject target = relation == null ? null : relation.optJSONObject("data");
        return target == null ? null : target.optString("id", null);
    }

    private static String camel(String name) {
        int underscore = name.indexOf('_');
        return underscore < 0 ? name : name.substring(0, underscore) + Character.toUpperCase(name.charAt(underscore + 1))
                + name.substring(underscore + 2);
    }

    /**
     * POST auth_actors {data:{type:"auth_actors", relationships:{actor, ncm_account,
     * ncm_authorization, auth_policy, tenant}}, included:[auth_policies …]}: gives the user the
     * custom role on the account (not to oneself; one custom role per user and account).
     */
    private static MockResponse assign(Exchange x) throws Exception {
        StandInData.Tenant tenant = tenant(x);
        JSONObject data = x.body().optJSONObject("data");
        User user = x.data.userByEmail(related(data, "actor"));
        AuthPolicy policy = x.data.authPolicies.get(related(data, "auth_policy"));
        String accountId = related(data, "ncm_account");
        if (user == null || policy == null || accountId == null || !policy.tenantId.equals(tenant.id)) {
            return errors(400, "BAD_REQUEST", "The user, account or custom role is unknown.");
        }
        if (user == x.session().user) return errors(403, "FORBIDDEN", "You cannot change your own role.");
        for (AuthActor actor : x.data.authActors) {
            if (actor.user == user && actor.accountId.equals(accountId)) {
                return errors(409, "CONFLICT", "The user already has a custom role on this account.");
            }
        }
        String authorizationId = related(data, "ncm_authorization");
        if (authorizationId == null) {
            Authorization authorization = x.data.newAuthorization(accountId, policy.ncmRoleId);
            user.authorizations.add(authorization);
            authorizationId = authorization.id;
        }
        AuthActor actor = new AuthActor("aa-" + x.data.newId(), user, accountId, authorizationId, policy.id);
        x.data.authActors.add(actor);
        editable(actor, false);
        return json(201, obj("data", actorJson(actor, tenant.id)));
    }

    /**
     * PATCH auth_actors/{id} {data:{relationships:{auth_policy | ncm_account …}}}: changes the
     * custom role, or moves the user's role to another (sub-)account.
     */
    private static MockResponse change(Exchange x) throws Exception {
        StandInData.Tenant tenant = tenant(x);
        AuthActor actor = actor(x);
        if (actor.user == x.session().user) return errors(403, "FORBIDDEN", "You cannot change your own role.");
        JSONObject data = x.body().optJSONObject("data");
        String policyId = related(data, "auth_policy");
        if (policyId != null) {
            if (!x.data.authPolicies.containsKey(policyId)) return errors(400, "BAD_REQUEST", "Unknown custom role.");
            actor.policyId = policyId;
        }
        String accountId = related(data, "ncm_account");
        if (accountId != null && !accountId.equals(actor.accountId)) {
            Account account = x.data.accounts.get(accountId);
            if (account == null || !account.tenantId.equals(tenant.id)) return errors(400, "BAD_REQUEST", "Unknown account.");
            actor.accountId = accountId;
            for (Authorization authorization : actor.user.authorizations) {
                if (authorization.id.equals(actor.authorizationId)) authorization.accountId = accountId;
            }
        }
        AuthPolicy policy = x.data.authPolicies.get(actor.policyId);
        JSONObject json = actorJson(actor, tenant.id);
        json.put("attributes", obj("name", policy.name, "description", policy.description,
                "last_modified_date", iso(policy.modifiedAt), "restrictions", arr(), "user_count", 1));
        return json(200, obj("data", json, "included", arr(obj("id", policy.id, "type", "auth_policies"))));
    }

    /** DELETE auth_actors/{id}?filter[parent_account]&filter[tenant]: takes the custom role away. */
    private static MockResponse remove(Exchange x) throws Exception {
        tenant(x);
        AuthActor actor = actor(x);
        if (actor.user == x.session().user) return errors(403, "FORBIDDEN", "You cannot remove your own role.");
        x.data.authActors.remove(actor);
        editable(actor, true);
        return new MockResponse().setResponseCode(204);
    }

    /** A custom role holder's NCM authorization is changed through its auth actor only. */
    private static void editable(AuthActor actor, boolean editable) {
        for (Authorization authorization : actor.user.authorizations) {
            if (authorization.id.equals(actor.authorizationId)) authorization.editable = editable;
        }
    }

    private static AuthActor actor(Exchange x) {
        for (AuthActor actor : x.data.authActors) {
            if (actor.id.equals(x.path(1))) return actor;
        }
        throw new Reply(notFound("auth actor"));
    }
}

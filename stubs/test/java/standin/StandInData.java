package standin;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The in-memory data set of the stand-in server (StandInServer): tenants of the accounts service,
 * the NCM accounts with their sub-accounts, the system roles with their permissions, users with
 * their sign-in state and authorizations, feature bindings, and the live sign-in state (pending
 * logins, one-time states, sessions). Endpoints read and change it; a new instance is the seed.
 * Area work adds its own collections here (routers, alerts, subscriptions, ...).
 */
public final class StandInData {

    /** The one password every seeded user signs in with. */
    public static final String PASSWORD = "Stand-in#1";

    /** An account of the accounts service (the "tenant"); NCM accounts refer to it as customer. */
    public static final class Tenant {
        public final String id;
        public final String name;
        /** Seconds a session lives without activity. */
        public int sessionLength = 900;
        /** Users of a tenant that requires MFA must have set it up before they can sign in. */
        public boolean mfaRequired;
        public boolean enhancedLoginSecurity;

        Tenant(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** An NCM account; a sub-account has a parent and no customer of its own. */
    public static final class Account {
        public final String id;
        public String name;
        public final String parentId;
        public final String tenantId;

        Account(String id, String name, String parentId, String tenantId) {
            this.id = id;
            this.name = name;
            this.parentId = parentId;
            this.tenantId = tenantId;
        }

        public String uri() {
            return "/api/v1/accounts/" + id + "/";
        }

        public boolean isSubaccount() {
            return parentId != null;
        }
    }

    /** A role and what it allows: subject (API section) to its operations. */
    public static final class Role {
        public final String id;
        public final String name;
        public final Map<String, List<String>> permissions = new LinkedHashMap<>();

        Role(String id, String name) {
            this.id = id;
            this.name = name;
        }

        Role allow(String operations, String... subjects) {
            for (String subject : subjects) {
                permissions.put(subject, List.of(operations.split(",")));
            }
            return this;
        }
    }

    /** A user's role on an NCM account (cascading to its sub-accounts). */
    public static final class Authorization {
        public final String id;
        public final String accountId;
        public String roleId;
        public boolean active = true;
        public boolean editable = true;

        Authorization(String id, String accountId, String roleId) {
            this.id = id;
            this.accountId = accountId;
            this.roleId = roleId;
        }
    }

    /** A user of the accounts service together with its NCM user record. */
    public static final class User {
        public final String id;
        public final String ncmId;
        public String email;
        public String firstName;
        public String lastName;
        public final String tenantId;
        /** Role on the tenant in the accounts service: rootAdmin, admin or user. */
        public String ssoRole;
        public String password = PASSWORD;
        public boolean active = true;
        public boolean locked;
        public boolean mfaEnabled;
        /** The code the user's authenticator shows. */
        public String mfaCode;
        /** Epoch millis after which the password must be changed; 0 for never. */
        public long passwordExpiresAt;
        public boolean acceptedTos = true;
        public String lastLogin;
        public String pendingEmail;
        public int passwordResetRequests;
        public final List<Authorization> authorizations = new ArrayList<>();

        User(String id, String ncmId, String email, String firstName, String lastName, String tenantId, String ssoRole) {
            this.id = id;
            this.ncmId = ncmId;
            this.email = email;
            this.firstName = firstName;
            this.lastName = lastName;
            this.tenantId = tenantId;
            this.ssoRole = ssoRole;
        }
    }

    /** A feature bound (on or off) to an NCM account; meta holds product series and firmware. */
    public static final class FeatureBinding {
        public final String id;
        public final String accountId;
        public final String feature;
        public boolean enabled;
        public final List<String> productSeries = new ArrayList<>();
        public final List<String> firmwareCompatibility = new ArrayList<>();

        FeatureBinding(String id, String accountId, String feature, boolean enabled) {
            this.id = id;
            this.accountId = accountId;
            this.feature = feature;
            this.enabled = enabled;
        }
    }

    /** A login waiting for its MFA code: the id and token the login answer handed out. */
    public static final class PendingLogin {
        public final String id = UUID.randomUUID().toString();
        public final String token = UUID.randomUUID().toString().replace("-", "");
        public final User user;

        PendingLogin(User user) {
            this.user = user;
        }
    }

    /** A signed-in session, carried by the session cookie. */
    public static final class Session {
        public final String token = UUID.randomUUID().toString().replace("-", "");
        public final User user;
        public long expiresAt;

        Session(User user) {
            this.user = user;
        }
    }

    public final Map<String, Tenant> tenants = new LinkedHashMap<>();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Role> roles = new LinkedHashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<FeatureBinding> featureBindings = new ArrayList<>();
    public final Map<String, PendingLogin> pendingLogins = new LinkedHashMap<>();
    /** One-time states of finished logins, redeemed by oidc_authorize. */
    public final Map<String, User> loginStates = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();

    private int nextId = 5000;

    public StandInData() {
        Tenant harbor = tenant("t1001", "Harbor Networks");
        Tenant summit = tenant("t2001", "Summit Labs");
        summit.mfaRequired = true;
        summit.sessionLength = 600;

        account("1001", "Harbor Networks", null, harbor.id);
        account("1002", "Harbor East", "1001", harbor.id);
        account("1003", "Harbor West", "1001", harbor.id);
        account("2001", "Summit Labs", null, summit.id);

        String all = "get,put,post,delete";
        role("1", "admin")
                .allow(all, "routers", "groups", "accounts", "users", "authorizations", "combined_alerts")
                .allow("get,post", "reboot_activity", "factory_defaults_activity", "remote_ping",
                        "remote_traceroute", "remote_speedtest")
                .allow("get", "logout");
        role("2", "full_access")
                .allow(all, "routers", "groups", "combined_alerts")
                .allow("get,post", "reboot_activity", "factory_defaults_activity", "remote_ping",
                        "remote_traceroute", "remote_speedtest")
                .allow("get", "accounts", "users", "logout");
        role("3", "read_only_diagnostic")
                .allow("get", "routers", "groups", "combined_alerts", "accounts", "logout")
                .allow("get,post", "remote_ping", "remote_traceroute", "remote_speedtest");
        role("4", "read_only")
                .allow("get", "routers", "groups", "combined_alerts", "accounts", "logout");
        role("5", "basic_user")
                .allow("get", "logout");

        user("u1", "101", "admin@harbor.example", "Ada", "Admin", harbor.id, "rootAdmin", "1001", "1");
        User mfa = user("u2", "102", "mfa@harbor.example", "Max", "Factor", harbor.id, "admin", "1001", "2");
        mfa.mfaEnabled = true;
        mfa.mfaCode = "246810";
        user("u3", "103", "viewer@harbor.example", "Vera", "Viewer", harbor.id, "user", "1001", "4");
        User expired = user("u4", "104", "expired@harbor.example", "Eli", "Expired", harbor.id, "user", "1001", "4");
        expired.passwordExpiresAt = Instant.parse("2024-01-01T00:00:00Z").toEpochMilli();
        User newcomer = user("u5", "105", "newcomer@harbor.example", "Nia", "Newcomer", harbor.id, "user", "1001", "4");
        newcomer.acceptedTos = false;
        user("u6", "201", "setup@summit.example", "Sam", "Setup", summit.id, "rootAdmin", "2001", "1");

        for (String account : new String[] {"1001", "2001"}) {
            for (String feature : new String[] {"STANDARD_TIER", "ADVANCED_TIER", "ACTIVITY_LOG", "ANALYTICS",
                    "ADVANCED_ANALYTICS", "CLIENT_ANALYTICS", "SECURITY_ANALYTICS", "HEALTH_DASHBOARD", "DASHBOARDS",
                    "BASIC_LIVE_STATS", "SPEED_TEST_APP", "INTERIM_DATA_USAGE_SERVICE_TYPE",
                    "INTERIM_SHOW_CELL_DIAG_BASIC", "LOCATION_SERVICES", "LOCATION_BREADCRUMBS"}) {
                featureBindings.add(new FeatureBinding(newId(), account, feature, true));
            }
            for (String feature : new String[] {"PRIVATE_TIER", "ENTERPRISE_TIER", "NETCLOUD_EXCHANGE", "ROGUE_AP",
                    "INTERIM_RESOURCES_DASHBOARD", "INTERIM_AUTHZ_PERMISSIONS"}) {
                featureBindings.add(new FeatureBinding(newId(), account, feature, false));
            }
        }
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    private Tenant tenant(String id, String name) {
        Tenant tenant = new Tenant(id, name);
        tenants.put(id, tenant);
        return tenant;
    }

    private void account(String id, String name, String parentId, String tenantId) {
        accounts.put(id, new Account(id, name, parentId, tenantId));
    }

    private Role role(String id, String name) {
        Role role = new Role(id, name);
        roles.put(id, role);
        return role;
    }

    private User user(String id, String ncmId, String email, String firstName, String lastName, String tenantId,
                      String ssoRole, String accountId, String roleId) {
        User user = new User(id, ncmId, email, firstName, lastName, tenantId, ssoRole);
        user.authorizations.add(new Authorization(newId(), accountId, roleId));
        users.put(id, user);
        return user;
    }

    public User userByEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email)) return user;
        }
        return null;
    }

    /** The root NCM account that belongs to a tenant. */
    public Account rootAccountOf(String tenantId) {
        for (Account account : accounts.values()) {
            if (!account.isSubaccount() && tenantId.equals(account.tenantId)) return account;
        }
        return null;
    }

    /** Starts a session for the user; its cookie then carries every later call. */
    public Session openSession(User user, long now) {
        Session session = new Session(user);
        session.expiresAt = now + tenants.get(user.tenantId).sessionLength * 1000L;
        sessions.put(session.token, session);
        user.lastLogin = Instant.ofEpochMilli(now).toString();
        return session;
    }

    /** The live session of the token, extended by this use; null when unknown or expired. */
    public Session touchSession(String token, long now) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null) return null;
        if (session.expiresAt < now) {
            sessions.remove(token);
            return null;
        }
        session.expiresAt = now + tenants.get(session.user.tenantId).sessionLength * 1000L;
        return session;
    }
}

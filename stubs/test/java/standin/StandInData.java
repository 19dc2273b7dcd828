package standin;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The in-memory data set of the stand-in server (StandInServer): tenants of the accounts service,
 * the NCM accounts with their sub-accounts, the system roles with their permissions, users with
 * their sign-in state and authorizations, feature bindings, and the live sign-in state (pending
 * logins, one-time states, sessions). Endpoints read and change it; a new instance is the seed.
 * The areas add theirs: collaborations and custom roles; products, groups and routers with their
 * interfaces, batteries and licences; alerts, the activity log, locations, failovers, remote
 * diagnostic runs and speed tests; overlay networks, service-gateway sites, subscriptions and
 * regrade tasks.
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
        /** The licensing service's commerce type: CUSTOMER, TRANSACTION_CUSTOMER, REMOVED_PARTNER or a partner type. */
        public String commerceType = "CUSTOMER";

        Tenant(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** An NCM account; a sub-account has a parent and no customer of its own. */
    public static final class Account {
        public final String id;
        public String name;
        public String parentId;
        public final String tenantId;
        public boolean disabled;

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
        public String accountId;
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
        /** The tenant the session acts in: the user's own, or one it collaborates with. */
        public String tenantId;

        Session(User user) {
            this.user = user;
            this.tenantId = user.tenantId;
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
    /** The tenant a one-time state of a credential exchange signs into, when not the user's own. */
    public final Map<String, String> loginStateTenants = new LinkedHashMap<>();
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
        role("16", "read_only_diagnostic")
                .allow("get", "routers", "groups", "combined_alerts", "accounts", "logout")
                .allow("get,post", "remote_ping", "remote_traceroute", "remote_speedtest");
        role("3", "read_only")
                .allow("get", "routers", "groups", "combined_alerts", "accounts", "logout");
        // The role the app falls back to for its permissions (RomeUserData's default).
        role("4", "account_read_only")
                .allow("get", "routers", "groups", "combined_alerts", "accounts", "logout");
        role("5", "basic_user")
                .allow("get", "logout");

        user("u1", "101", "admin@harbor.example", "Ada", "Admin", harbor.id, "rootAdmin", "1001", "1");
        User mfa = user("u2", "102", "mfa@harbor.example", "Max", "Factor", harbor.id, "admin", "1001", "2");
        mfa.mfaEnabled = true;
        mfa.mfaCode = "246810";
        user("u3", "103", "viewer@harbor.example", "Vera", "Viewer", harbor.id, "user", "1001", "3");
        User expired = user("u4", "104", "expired@harbor.example", "Eli", "Expired", harbor.id, "user", "1001", "3");
        expired.passwordExpiresAt = Instant.parse("2024-01-01T00:00:00Z").toEpochMilli();
        User newcomer = user("u5", "105", "newcomer@harbor.example", "Nia", "Newcomer", harbor.id, "user", "1001", "3");
        newcomer.acceptedTos = false;
        user("u6", "201", "setup@summit.example", "Sam", "Setup", summit.id, "rootAdmin", "2001", "1");

        for (String account : new String[] {"1001", "2001"}) {
            for (String feature : new String[] {"STANDARD_TIER", "ADVANCED_TIER", "ACTIVITY_LOG", "ANALYTICS",
                    "ADVANCED_ANALYTICS", "CLIENT_ANALYTICS", "SECURITY_ANALYTICS", "HEALTH_DASHBOARD", "DASHBOARDS",
                    "BASIC_LIVE_STATS", "SPEED_TEST_APP", "INTERIM_DATA_USAGE_SERVICE_TYPE",
                    "INTERIM_SHOW_CELL_DIAG_BASIC", "LOCATION_SERVICES", "LOCATION_BREADCRUMBS", "CELLULAR_HEALTH",
                    "FAILOVER_EVENTS", "WAN_QOE"}) {
                featureBindings.add(new FeatureBinding(newId(), account, feature, true));
            }
            for (String feature : new String[] {"PRIVATE_TIER", "ENTERPRISE_TIER", "NETCLOUD_EXCHANGE", "ROGUE_AP",
                    "INTERIM_RESOURCES_DASHBOARD", "INTERIM_AUTHZ_PERMISSIONS"}) {
                featureBindings.add(new FeatureBinding(newId(), account, feature, false));
            }
        }
        seedCollaborations();
        seedDevices(System.currentTimeMillis());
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

    // ---- Routers, their interfaces, alerts, logs, diagnostics and licences (dashboard, devices, licences) ----

    /** A product (hardware model) routers are of; device type 1 is a router, 2 an access point. */
    public static final class Product {
        public final int id;
        public final String name;
        public final String uuid;
        public final int deviceType;
        public final String hardwareSeries;

        Product(int id, String name, String uuid, int deviceType, String hardwareSeries) {
            this.id = id;
            this.name = name;
            this.uuid = uuid;
            this.deviceType = deviceType;
            this.hardwareSeries = hardwareSeries;
        }
    }

    /** A configuration group of routers of one product in one account. */
    public static final class Group {
        public final String id;
        public String name;
        public final String accountId;
        public final int productId;

        Group(String id, String name, String accountId, int productId) {
            this.id = id;
            this.name = name;
            this.accountId = accountId;
            this.productId = productId;
        }
    }

    /** A network interface of a router (modem, ethernet, WiFi-as-WAN or LAN). */
    public static final class NetDevice {
        public final String id;
        public final String routerId;
        public final String name;
        /** mdm, ethernet, wwan or lan. */
        public final String type;
        /** wan or lan. */
        public final String mode;
        public String connectionState;
        public final int priority;
        public String carrier = "";
        public String homeCarrier = "";
        public String serviceType = "";
        public String healthCategory;
        public String ipAddress;
        public final String mac;
        public String port = "";
        public String model = "";
        public String iccid = "";
        public String imei = "";
        public String rfband = "";
        public boolean supportsGps;
        /** Signal base values; samples wander around them. */
        public double rssi = -65, rsrp = -95, rsrq = -10, sinr = 12;
        public long bytesIn, bytesOut;

        NetDevice(String id, String routerId, String name, String type, String mode, String connectionState,
                  int priority, String ipAddress, String mac) {
            this.id = id;
            this.routerId = routerId;
            this.name = name;
            this.type = type;
            this.mode = mode;
            this.connectionState = connectionState;
            this.priority = priority;
            this.ipAddress = ipAddress;
            this.mac = mac;
        }

        public boolean isModem() {
            return "mdm".equals(type);
        }
    }

    /** A battery of a router. */
    public static final class Battery {
        public final String id;
        public final String serial;
        public int rsoc;
        public String status;

        Battery(String id, String serial, int rsoc, String status) {
            this.id = id;
            this.serial = serial;
            this.rsoc = rsoc;
            this.status = status;
        }
    }

    /** A router or access point with its state, place, interfaces and licence. */
    public static final class Router {
        public final String id;
        public String accountId;
        public String name;
        public final String mac;
        public final String serial;
        public final Product product;
        public String groupId;
        /** online, offline or initialized (pending). */
        public String state;
        public long stateSince;
        public String firmware;
        public String targetFirmware;
        public String ipAddress;
        public String description = "";
        public String assetId = "";
        public String custom1 = "";
        public String custom2 = "";
        /** on, off or manual. */
        public String locationServiceMode = "on";
        public double latitude;
        public double longitude;
        public final List<NetDevice> netDevices = new ArrayList<>();
        public final List<Battery> batteries = new ArrayList<>();
        public int reboots;
        public int factoryResets;
        public int siteSurveys;
        /** Licence: ESSENTIALS, ADVANCED (essentials + advanced add-on) or null for unlicensed. */
        public String tier;
        public String subscriptionId;
        /** Epoch millis the device's licence ends. */
        public long licenceEnds;
        public long licenceAdded;

        Router(String id, String accountId, String name, String mac, String serial, Product product, String state) {
            this.id = id;
            this.accountId = accountId;
            this.name = name;
            this.mac = mac;
            this.serial = serial;
            this.product = product;
            this.state = state;
        }

        public String uri() {
            return "/api/v1/routers/" + id + "/";
        }
    }

    /** An alert raised for a router. */
    public static final class Alert {
        public final String id;
        public final String type;
        public final long createdAt;
        public final String routerId;
        public final String accountId;
        public final String info;

        Alert(String id, String type, long createdAt, String routerId, String accountId, String info) {
            this.id = id;
            this.type = type;
            this.createdAt = createdAt;
            this.routerId = routerId;
            this.accountId = accountId;
            this.info = info;
        }
    }

    /** An entry of the activity log: an actor did an action to an object. */
    public static final class Activity {
        public final long id;
        public final long timestamp;
        public final String tenantId;
        public final int actionType;
        public final int actorType;
        public final String actorEmail;
        public final int objectType;
        public final String objectId;
        public final String objectName;
        public final String objectMac;
        public final String operation;

        Activity(long id, long timestamp, String tenantId, int actionType, int actorType, String actorEmail,
                 int objectType, String objectId, String objectName, String objectMac, String operation) {
            this.id = id;
            this.timestamp = timestamp;
            this.tenantId = tenantId;
            this.actionType = actionType;
            this.actorType = actorType;
            this.actorEmail = actorEmail;
            this.objectType = objectType;
            this.objectId = objectId;
            this.objectName = objectName;
            this.objectMac = objectMac;
            this.operation = operation;
        }
    }

    /** A location record of a router (manual or reported). */
    public static final class Location {
        public final String id;
        public final String routerId;
        public double latitude;
        public double longitude;
        public double accuracy;
        public String method;
        public final long createdAt;
        public long updatedAt;

        Location(String id, String routerId, double latitude, double longitude, double accuracy, String method, long at) {
            this.id = id;
            this.routerId = routerId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
            this.method = method;
            this.createdAt = at;
            this.updatedAt = at;
        }
    }

    /** A failover of a router to a backup WAN; endedAt 0 while it lasts. */
    public static final class Failover {
        public final String id;
        public final String routerId;
        public final long startedAt;
        public long endedAt;
        public final long dataUsage;

        Failover(String id, String routerId, long startedAt, long endedAt, long dataUsage) {
            this.id = id;
            this.routerId = routerId;
            this.startedAt = startedAt;
            this.endedAt = endedAt;
            this.dataUsage = dataUsage;
        }
    }

    /**
     * A remote ping, traceroute or netperf run on a router: the lines it will print, handed out
     * one per poll, until it has printed them all or was stopped.
     */
    public static final class RemoteRun {
        public final String routerId;
        public final List<String> lines = new ArrayList<>();
        public int printed;
        public boolean stopped;
        public int polls;

        RemoteRun(String routerId) {
            this.routerId = routerId;
        }

        public boolean running() {
            return !stopped && printed < lines.size();
        }
    }

    /** A speed test (v2) task created for a router. */
    public static final class SpeedTestTask {
        public final String id;
        public final String routerId;
        public final String iface;
        public final long createdAt;

        SpeedTestTask(String id, String routerId, String iface, long createdAt) {
            this.id = id;
            this.routerId = routerId;
            this.iface = iface;
            this.createdAt = createdAt;
        }
    }

    /** A network of the overlay (secure connect) service with its member devices. */
    public static final class OverlayNetwork {
        public final int id;
        public final String name;
        public final String subdomain;
        public final List<JSONObject> devices = new ArrayList<>();

        OverlayNetwork(int id, String name, String subdomain) {
            this.id = id;
            this.name = name;
            this.subdomain = subdomain;
        }
    }

    /** A service-gateway site (network) with the routers that serve it. */
    public static final class Site {
        public final String id;
        public final String name;
        public final String tenantId;
        public final List<String> routerIds = new ArrayList<>();
        public int connected, caution, failover, down;

        Site(String id, String name, String tenantId) {
            this.id = id;
            this.name = name;
            this.tenantId = tenantId;
        }
    }

    /** A licence subscription bought for a tenant: seats of one SKU for a time. */
    public static final class Subscription {
        public final String id;
        public final String name;
        public final String sku;
        public final String featureListName;
        public final String family;
        public final String tenantId;
        public final int quantity;
        public final String hardwareSeries;
        public final long startDate;
        public final long endDate;
        public final boolean trial;

        Subscription(String id, String name, String sku, String featureListName, String family, String tenantId,
                     int quantity, String hardwareSeries, long startDate, long endDate, boolean trial) {
            this.id = id;
            this.name = name;
            this.sku = sku;
            this.featureListName = featureListName;
            this.family = family;
            this.tenantId = tenantId;
            this.quantity = quantity;
            this.hardwareSeries = hardwareSeries;
            this.startDate = startDate;
            this.endDate = endDate;
            this.trial = trial;
        }

        /** ACTIVE, FUTURE or EXPIRED at the given time. */
        public String state(long now) {
            return now < startDate ? "FUTURE" : now > endDate ? "EXPIRED" : "ACTIVE";
        }
    }

    /** A licence change of one device, as part of a single regrade or of a bulk task. */
    public static final class Regrade {
        public final String id;
        public final String parentTaskId;
        public final Router router;
        public final String operation;
        /** PENDING, RUNNING, COMPLETED or FAILED. */
        public String status = "PENDING";
        public String message;

        Regrade(String id, String parentTaskId, Router router, String operation) {
            this.id = id;
            this.parentTaskId = parentTaskId;
            this.router = router;
            this.operation = operation;
        }
    }

    /** A bulk licence change task: product, operation, the groups and accounts it covers. */
    public static final class BulkTask {
        public final String id;
        public final String tenantId;
        public final String productName;
        public final String operation;
        /** PENDING then COMPLETED while its devices' eligibility is checked; once applied PENDING, RUNNING, COMPLETED. */
        public String status;
        public final long createdAt;
        public long modifiedAt;
        public boolean eligibilityCheck;
        public final List<String> accountIds = new ArrayList<>();
        public final List<String> groupIds = new ArrayList<>();
        public final List<String> includedMacs = new ArrayList<>();
        /** Set on a task that keeps RUNNING: the licensing host does not move it on. */
        public boolean held;

        BulkTask(String id, String tenantId, String productName, String operation, long createdAt) {
            this.id = id;
            this.tenantId = tenantId;
            this.productName = productName;
            this.operation = operation;
            this.createdAt = createdAt;
            this.modifiedAt = createdAt;
        }
    }

    /**
     * A user of one tenant invited to work in another (the host tenant): PENDING until accepted,
     * then ACCEPTED (the user gains an NCM role on the host's root account) or REJECTED.
     */
    public static final class Collaboration {
        public final String id;
        public final User user;
        public final String tenantId;
        /** The role on the host tenant in the accounts service: admin or user. */
        public String accountsRole;
        public String ncmRoleId;
        public String state;
        public boolean active = true;

        Collaboration(String id, User user, String tenantId, String accountsRole, String ncmRoleId, String state) {
            this.id = id;
            this.user = user;
            this.tenantId = tenantId;
            this.accountsRole = accountsRole;
            this.ncmRoleId = ncmRoleId;
            this.state = state;
        }
    }

    public final List<Collaboration> collaborations = new ArrayList<>();

    /** A custom role (auth policy) of a tenant: what it allows, as operations on API resources. */
    public static final class AuthPolicy {
        public final String id;
        public final String tenantId;
        public String name;
        public String description;
        /** NCM role the policy builds on. */
        public final String ncmRoleId;
        public final Map<String, List<String>> scopes = new LinkedHashMap<>();
        public long modifiedAt;

        AuthPolicy(String id, String tenantId, String name, String description, String ncmRoleId) {
            this.id = id;
            this.tenantId = tenantId;
            this.name = name;
            this.description = description;
            this.ncmRoleId = ncmRoleId;
            this.modifiedAt = System.currentTimeMillis() - 5 * 24 * 3600_000L;
        }
    }

    /** A custom role given to a user (the actor) on an NCM account through one of its authorizations. */
    public static final class AuthActor {
        public final String id;
        public final User user;
        public String accountId;
        public final String authorizationId;
        public String policyId;

        AuthActor(String id, User user, String accountId, String authorizationId, String policyId) {
            this.id = id;
            this.user = user;
            this.accountId = accountId;
            this.authorizationId = authorizationId;
            this.policyId = policyId;
        }
    }

    public final Map<String, AuthPolicy> authPolicies = new LinkedHashMap<>();
    public final List<AuthActor> authActors = new ArrayList<>();

    public final Map<Integer, Product> products = new LinkedHashMap<>();
    public final Map<String, Group> groups = new LinkedHashMap<>();
    public final Map<String, Router> routers = new LinkedHashMap<>();
    public final List<Alert> alerts = new ArrayList<>();
    public final List<Activity> activities = new ArrayList<>();
    public final Map<String, Location> locations = new LinkedHashMap<>();
    /** The geocoder's gazetteer: a place's name and its latitude and longitude. */
    public final Map<String, double[]> places = new LinkedHashMap<>(Map.of("Pier 66, Seattle, WA", new double[] {47.6062, -122.3321},
            "Port of Tacoma, Tacoma, WA", new double[] {47.2529, -122.4443}));
    public final List<Failover> failovers = new ArrayList<>();
    public final Map<String, RemoteRun> pings = new LinkedHashMap<>();
    public final Map<String, RemoteRun> traceroutes = new LinkedHashMap<>();
    public final Map<String, RemoteRun> netperfs = new LinkedHashMap<>();
    public final Map<String, Integer> netperfRunCounts = new LinkedHashMap<>();
    public final Map<String, SpeedTestTask> speedTests = new LinkedHashMap<>();
    public final List<OverlayNetwork> overlayNetworks = new ArrayList<>();
    public final List<Site> sites = new ArrayList<>();
    public final Map<String, Subscription> subscriptions = new LinkedHashMap<>();
    public final List<Regrade> regrades = new ArrayList<>();
    public final Map<String, BulkTask> bulkTasks = new LinkedHashMap<>();

    private static final long HOUR = 3600_000L;
    private static final long DAY = 24 * HOUR;

    private void seedCollaborations() {
        Tenant coastal = tenant("t4001", "Coastal Partners");
        account("4001", "Coastal Partners", null, coastal.id);
        account("4002", "Coastal North", "4001", coastal.id);
        user("u7", "401", "owner@coastal.example", "Cora", "Coast", coastal.id, "rootAdmin", "4001", "1");
        User ada = users.get("u1");
        // Ada works for Coastal already and is invited to Summit; Summit's owner helps Harbor.
        Collaboration accepted = new Collaboration("col-1", ada, coastal.id, "admin", "2", "ACCEPTED");
        collaborations.add(accepted);
        ada.authorizations.add(new Authorization(newId(), "4001", "2"));
        collaborations.add(new Collaboration("col-2", ada, "t2001", "user", "3", "PENDING"));
        Authorization pending = new Authorization(newId(), "2001", "3");
        pending.active = false;
        ada.authorizations.add(pending);
        collaborations.add(new Collaboration("col-3", users.get("u6"), "t1001", "user", "16", "ACCEPTED"));
        users.get("u6").authorizations.add(new Authorization(newId(), "1001", "16"));
        collaborations.add(new Collaboration("col-4", users.get("u3"), coastal.id, "user", "3", "PENDING"));
        for (String feature : new String[] {"STANDARD_TIER", "ACTIVITY_LOG", "DASHBOARDS", "INTERIM_AUTHZ_PERMISSIONS"}) {
            featureBindings.add(new FeatureBinding(newId(), "4001", feature, true));
        }

        // Coastal uses custom roles; Cora's colleague holds one.
        AuthPolicy technician = new AuthPolicy("ap-1", coastal.id, "Field technician",
                "Sees devices and runs diagnostics", "3");
        technician.scopes.put("/api/v1/routers/", List.of("GET"));
        technician.scopes.put("/api/v1/remote_ping/{}/", List.of("GET", "POST"));
        technician.scopes.put("/api/v1/remote_traceroute/{}/", List.of("GET", "POST"));
        AuthPolicy auditor = new AuthPolicy("ap-2", coastal.id, "Auditor", "Reads everything, changes nothing", "3");
        auditor.scopes.put("/api/v1/routers/", List.of("GET"));
        auditor.scopes.put("/api/v1/accounts/", List.of("GET"));
        authPolicies.put(technician.id, technician);
        authPolicies.put(auditor.id, auditor);
        User tech = user("u8", "402", "tech@coastal.example", "Theo", "Tech", coastal.id, "user", "4002", "3");
        authActors.add(new AuthActor("aa-1", tech, "4002", tech.authorizations.get(0).id, technician.id));
        tech.authorizations.get(0).editable = false;
    }

    /** A new user of a tenant, with no NCM access yet (basic_user on the tenant's root account). */
    public User addUser(String email, String firstName, String lastName, String tenantId, String ssoRole) {
        String id = newId();
        User user = new User("u" + id, id, email, firstName, lastName, tenantId, ssoRole);
        user.authorizations.add(new Authorization(newId(), rootAccountOf(tenantId).id, "5"));
        users.put(user.id, user);
        return user;
    }

    /** More online routers like the given one, named "<prefix> 1…count" (a list longer than a page). */
    public void addRouters(Router like, String prefix, int count) {
        for (int i = 1; i <= count; i++) {
            Router router = router(newId(), like.accountId, prefix + " " + i, String.format("00:30:44:9A:%02X:%02X", i / 256, i % 256),
                    "WA19" + (90000000 + i), like.product, "online", like.groupId, like.stateSince, like.latitude, like.longitude);
            lan(router, newId(), "192.168.9.1");
        }
    }

    /** A bulk licence change of the tenant that is RUNNING and stays so. */
    public BulkTask runningBulkTask(String tenantId, String productName, String operation) {
        BulkTask task = new BulkTask("bt-" + newId(), tenantId, productName, operation, System.currentTimeMillis());
        task.status = "RUNNING";
        task.held = true;
        bulkTasks.put(task.id, task);
        return task;
    }

    public Authorization newAuthorization(String accountId, String roleId) {
        return new Authorization(newId(), accountId, roleId);
    }

    public Account addAccount(String name, String parentId, String tenantId) {
        Account account = new Account(newId(), name, parentId, tenantId);
        accounts.put(account.id, account);
        return account;
    }

    /** Invites the user to a new host tenant of that name (with its root account): a PENDING collaboration. */
    public Collaboration invite(User user, String tenantName) {
        Tenant host = tenant("t" + newId(), tenantName);
        addAccount(tenantName, null, host.id);
        Collaboration collaboration = new Collaboration("col-" + newId(), user, host.id, "user", "3", "PENDING");
        collaborations.add(collaboration);
        return collaboration;
    }

    /** The collaboration of a user on a host tenant, if any. */
    public Collaboration collaboration(User user, String tenantId) {
        for (Collaboration collaboration : collaborations) {
            if (collaboration.user == user && collaboration.tenantId.equals(tenantId)) return collaboration;
        }
        return null;
    }

    private void seedDevices(long now) {
        Product ibr = product(1, "IBR900", "ibr900-uuid", 1, "IBR900");
        Product e300 = product(2, "E300", "e300-uuid", 1, "E300");
        Product ap = product(3, "AP22", "ap22-uuid", 2, "AP22");
        product(4, "R1900-5GB", "r1900-uuid", 1, "R1900");

        groups.put("401", new Group("401", "Fleet vehicles", "1001", ibr.id));
        groups.put("402", new Group("402", "Branch offices", "1002", e300.id));
        groups.put("403", new Group("403", "Pop-up sites", "1003", e300.id));
        groups.put("404", new Group("404", "Summit lab", "2001", ibr.id));

        Router dock = router("3001", "1001", "Dock Gateway", "00:30:44:1A:2B:01", "WA1900000001", ibr, "online", "401",
                now - 5 * DAY, 47.6062, -122.3321);
        dock.description = "Main dock uplink";
        dock.assetId = "HN-0001";
        modem(dock, "300101", "mdm-7f1c", "connected", 1, "Verizon", "LTE", "excellent", "10.20.1.2");
        ethernet(dock, "300102", "ethernet-wan", "standby", 2, "192.168.10.2", "0");
        lan(dock, "300103", "192.168.0.1");
        dock.batteries.add(new Battery(newId(), "BAT-3001-A", 87, "discharging"));
        licence(dock, "ADVANCED", "sub-adv-1", now - 200 * DAY, now + 165 * DAY);

        Router warehouse = router("3002", "1002", "Warehouse Edge", "00:30:44:1A:2B:02", "WA1900000002", e300, "online",
                "402", now - 2 * DAY, 47.2529, -122.4443);
        modem(warehouse, "300201", "mdm-81a0", "connected", 1, "AT&T", "LTE", "good", "10.20.2.2");
        modem(warehouse, "300202", "mdm-81a1", "standby", 2, "T-Mobile", "5G", "fair", "10.20.2.3");
        lan(warehouse, "300203", "192.168.1.1");
        licence(warehouse, "ESSENTIALS", "sub-ess-1", now - 100 * DAY, now + 20 * DAY);

        Router truck = router("3003", "1001", "Truck 12", "00:30:44:1A:2B:03", "WA1900000003", ibr, "offline", "401",
                now - 9 * HOUR, 45.5152, -122.6784);
        modem(truck, "300301", "mdm-92bb", "disconnected", 1, "Verizon", "LTE", "poor", "10.20.3.2");
        lan(truck, "300302", "192.168.2.1");
        truck.batteries.add(new Battery(newId(), "BAT-3003-A", 12, "low"));
        licence(truck, "ESSENTIALS", "sub-ess-old", now - 400 * DAY, now - 10 * DAY);

        Router kiosk = router("3004", "1003", "Pop-up Kiosk", "00:30:44:1A:2B:04", "WA1900000004", e300, "initialized",
                "403", now - DAY, 44.0521, -123.0868);
        modem(kiosk, "300401", "mdm-a310", "disconnected", 1, "T-Mobile", "LTE", "fair", "");
        kiosk.locationServiceMode = "off";

        Router lobby = router("3005", "1001", "Lobby AP", "00:30:44:1A:2B:05", "AP2200000005", ap, "online", null,
                now - 12 * DAY, 47.6065, -122.3325);
        lan(lobby, "300501", "192.168.0.20");

        Router summitCore = router("3006", "2001", "Summit Core", "00:30:44:1A:2B:06", "WA1900000006", ibr, "online", "404",
                now - 30 * DAY, 39.7392, -104.9903);
        modem(summitCore, "300601", "mdm-c001", "connected", 1, "Verizon", "LTE", "good", "10.30.1.2");
        licence(summitCore, "ESSENTIALS", "sub-ess-summit", now - 30 * DAY, now + 335 * DAY);

        for (Router router : routers.values()) {
            locations.put("loc-" + router.id, new Location("loc-" + router.id, router.id, router.latitude,
                    router.longitude, 25, "gps", now - HOUR));
        }
        locations.remove("loc-3004");

        // The speed test v2 and live-stats features name the products they run on.
        for (FeatureBinding binding : featureBindings) {
            if (binding.feature.equals("SPEED_TEST_APP") || binding.feature.equals("BASIC_LIVE_STATS")
                    || binding.feature.equals("LOCATION_BREADCRUMBS")) {
                binding.productSeries.add(ibr.uuid);
                binding.productSeries.add(e300.uuid);
                binding.firmwareCompatibility.add(">=7.22.0");
            }
        }

        // Alerts of several types over the last week, newest last, enough for more than one page.
        String[] types = {"connection_state", "modem_wan_connected", "ips_activity", "reboot_status_change",
                "failover_event", "ethernet_wan_connected", "login_success", "config_change", "modem_wan_standby"};
        String[] routerIds = {"3001", "3002", "3003", "3004", "3006"};
        for (int i = 0; i < 48; i++) {
            long at = now - (48 - i) * 3 * HOUR - i * 61_000L;
            String type = types[i % types.length];
            Router router = routers.get(routerIds[i % routerIds.length]);
            alerts.add(new Alert(timeUuid(at, i), type, at, router.id, router.accountId, alertInfo(type, at, router)));
        }

        // The activity log of the Harbor tenant.
        long logId = 90000;
        for (int i = 0; i < 40; i++) {
            long at = now - (40 - i) * 4 * HOUR;
            Router router = routers.get(routerIds[i % 4]);
            switch (i % 4) {
                case 0:
                    activities.add(new Activity(++logId, at, "t1001", 6, 2, "admin@harbor.example", 2, "101", "Ada Admin", "", null));
                    break;
                case 1:
                    activities.add(new Activity(++logId, at, "t1001", 3, 2, "admin@harbor.example", 4, router.id, router.name, router.mac, null));
                    break;
                case 2:
                    activities.add(new Activity(++logId, at, "t1001", 4, 2, "mfa@harbor.example", 4, router.id, router.name, router.mac, "reboot"));
                    break;
                default:
                    activities.add(new Activity(++logId, at, "t1001", 6, 4, "", 4, router.id, router.name, router.mac, null));
            }
        }
        activities.add(new Activity(++logId, now - HOUR, "t2001", 6, 2, "setup@summit.example", 2, "201", "Sam Setup", "", null));

        failovers.add(new Failover("fo-1", "3002", now - 3 * DAY, now - 3 * DAY + 2 * HOUR, 84_000_000L));
        failovers.add(new Failover("fo-2", "3002", now - 10 * DAY, now - 10 * DAY + HOUR, 12_000_000L));
        failovers.add(new Failover("fo-3", "3001", now - 40 * 60_000L, 0, 2_500_000L));

        OverlayNetwork corp = new OverlayNetwork(71, "Harbor Corp", "harbor");
        corp.devices.add(overlayDevice(501, 71, "dock-gw", "LINUX", "active", "", "Ada Admin", "10.64.0.2", false, true));
        corp.devices.add(overlayDevice(502, 71, "ada-laptop", "WINDOWS", "active", "", "Ada Admin", "10.64.0.3", false, false));
        corp.devices.add(overlayDevice(503, 71, "vera-phone", "ANDROID", "inactive", "pending", "Vera Viewer", "10.64.0.4", false, false));
        overlayNetworks.add(corp);
        overlayNetworks.add(new OverlayNetwork(72, "Harbor Guests", "harbor-guests"));

        Site seattle = new Site("site-11", "Seattle HQ", "t1001");
        seattle.routerIds.add("3001");
        seattle.routerIds.add("3002");
        seattle.connected = 2;
        seattle.failover = 1;
        Site portland = new Site("site-12", "Portland Yard", "t1001");
        portland.routerIds.add("3003");
        portland.down = 1;
        portland.caution = 1;
        sites.add(seattle);
        sites.add(portland);

        subscriptions.put("sub-ess-1", new Subscription("sub-ess-1", "NetCloud Essentials for Branch", "BA1-NCESS-R",
                "NetCloud Branch Essentials", "Branch", "t1001", 10, "E300", now - 100 * DAY, now + 20 * DAY, false));
        subscriptions.put("sub-adv-1", new Subscription("sub-adv-1", "NetCloud Advanced for Mobile", "MA1-NCADV-R",
                "NetCloud Mobile Advanced", "Mobile", "t1001", 5, "IBR900", now - 200 * DAY, now + 165 * DAY, false));
        subscriptions.put("sub-ess-2", new Subscription("sub-ess-2", "NetCloud Essentials for Mobile", "MA1-NCESS-R",
                "NetCloud Mobile Essentials", "Mobile", "t1001", 8, "IBR900", now - 50 * DAY, now + 315 * DAY, false));
        subscriptions.put("sub-ess-old", new Subscription("sub-ess-old", "NetCloud Essentials for Mobile (2023)",
                "MA1-NCESS-R", "NetCloud Mobile Essentials", "Mobile", "t1001", 3, "IBR900", now - 400 * DAY,
                now - 10 * DAY, false));
        subscriptions.put("sub-future", new Subscription("sub-future", "NetCloud Essentials for Branch (renewal)",
                "BA1-NCESS-R", "NetCloud Branch Essentials", "Branch", "t1001", 10, "E300", now + 20 * DAY,
                now + 385 * DAY, false));
        subscriptions.put("sub-ess-summit", new Subscription("sub-ess-summit", "NetCloud Essentials for Mobile",
                "MA1-NCESS-R", "NetCloud Mobile Essentials", "Mobile", "t2001", 2, "IBR900", now - 30 * DAY,
                now + 335 * DAY, true));
    }

    private Product product(int id, String name, String uuid, int deviceType, String hardwareSeries) {
        Product product = new Product(id, name, uuid, deviceType, hardwareSeries);
        products.put(id, product);
        return product;
    }

    private Router router(String id, String accountId, String name, String mac, String serial, Product product,
                          String state, String groupId, long stateSince, double latitude, double longitude) {
        Router router = new Router(id, accountId, name, mac, serial, product, state);
        router.groupId = groupId;
        router.stateSince = stateSince;
        router.firmware = "7.24.40";
        router.targetFirmware = "7.24.40";
        router.ipAddress = "203.0.113." + Integer.parseInt(id.substring(2));
        router.latitude = latitude;
        router.longitude = longitude;
        routers.put(id, router);
        return router;
    }

    private void modem(Router router, String id, String name, String state, int priority, String carrier,
                       String serviceType, String health, String ip) {
        NetDevice modem = new NetDevice(id, router.id, name, "mdm", "wan", state, priority, ip,
                router.mac.substring(0, 15) + String.format("%02X", router.netDevices.size() + 16));
        modem.carrier = carrier;
        modem.homeCarrier = carrier;
        modem.serviceType = serviceType;
        modem.healthCategory = health;
        modem.model = "MC7455";
        modem.iccid = "8901260" + id.replaceAll("\\D", "") + "0001";
        modem.imei = "35" + id.replaceAll("\\D", "") + "0000001";
        modem.rfband = "Band 13";
        modem.port = "int1";
        modem.supportsGps = true;
        int shift = "excellent".equals(health) ? 8 : "good".equals(health) ? 0 : "fair".equals(health) ? -8 : -18;
        modem.rssi += shift;
        modem.rsrp += shift;
        modem.sinr += shift / 2.0;
        modem.bytesIn = 4_200_000_000L + priority * 100_000_000L;
        modem.bytesOut = 900_000_000L + priority * 10_000_000L;
        router.netDevices.add(modem);
    }

    private void ethernet(Router router, String id, String name, String state, int priority, String ip, String port) {
        NetDevice ethernet = new NetDevice(id, router.id, name, "ethernet", "wan", state, priority, ip,
                router.mac.substring(0, 15) + "20");
        ethernet.serviceType = "ethernet";
        ethernet.port = port;
        ethernet.bytesIn = 12_000_000_000L;
        ethernet.bytesOut = 3_000_000_000L;
        router.netDevices.add(ethernet);
    }

    private void lan(Router router, String id, String ip) {
        router.netDevices.add(new NetDevice(id, router.id, "primarylan", "lan", "lan", "connected", 99, ip,
                router.mac.substring(0, 15) + "30"));
    }

    private void licence(Router router, String tier, String subscriptionId, long added, long ends) {
        router.tier = tier;
        router.subscriptionId = subscriptionId;
        router.licenceAdded = added;
        router.licenceEnds = ends;
    }

    private static JSONObject overlayDevice(int id, int networkId, String host, String os, String status, String nac,
                                            String user, String ipv4, boolean external, boolean gateway) {
        return StandInServer.obj("id", id, "networkId", networkId, "hostName", host, "osType", os, "status", status,
                "nacStatus", nac, "userFullname", user, "ipv4Address", ipv4, "external", external, "clientId", id,
                "gatewaySupportEnabled", gateway, "appEntitlements", StandInServer.arr(gateway ? "Gateway" : "Client"),
                "features", StandInServer.obj("isActiveDirectoryServerEnabled", false),
                "clientFullTunnelStatus", StandInServer.obj("active", gateway));
    }

    private static String alertInfo(String type, long at, Router router) {
        String time = Instant.ofEpochMilli(at).toString().replace("T", " ").replaceAll("\\.\\d+Z|Z", "");
        if ("ips_activity".equals(type)) {
            return StandInServer.obj("time", StandInServer.arr(time, "UTC"), "period", 900, "start_time", at / 1000.0,
                    "end_time", at / 1000.0 + 900, "summary_size", 1, "ip_addr_size", 1,
                    "summary", StandInServer.arr(StandInServer.obj("id", 2010935, "name", "ET SCAN Suspicious inbound",
                            "description", "Suspicious inbound scan", "category", "Attempted Information Leak",
                            "count", 4, "severity", 2, "action", 1, "affected_platforms", "Any",
                            "release_date", "2023-02-01", "impact", "Reconnaissance", "reference", "",
                            "recommend", "Block the source", "false_positive", "", "false_negative", "",
                            "mitr_url", "https://attack.example/T1595", "nist_url", "https://nvd.example/",
                            "ip_addr", StandInServer.arr(StandInServer.obj("src", "198.51.100.7", "dst", router.ipAddress))))).toString();
        }
        return StandInServer.obj("time", StandInServer.arr(time, "UTC"), "router_name", router.name,
                "state", "online".equals(router.state) ? "online" : "offline").toString();
    }

    /** A version-1 UUID carrying the time, as alert ids are. */
    public static String timeUuid(long at, int sequence) {
        long time = at * 10_000 + 0x01B21DD213814000L;
        long msb = (time << 32) | ((time & 0xFFFF00000000L) >>> 16) | 0x1000 | ((time >>> 48) & 0x0FFF);
        long lsb = 0x8000000000000000L | ((long) sequence << 48) | 0x00005EADBEEF0000L;
        return new UUID(msb, lsb).toString();
    }

    /** The routers of an account and its sub-accounts. */
    public List<Router> routersUnder(String accountId) {
        List<Router> result = new ArrayList<>();
        for (Router router : routers.values()) {
            if (isUnder(router.accountId, accountId)) result.add(router);
        }
        return result;
    }

    /** Whether an account is the given one or one of its (nested) sub-accounts. */
    public boolean isUnder(String accountId, String ancestorId) {
        for (Account account = accounts.get(accountId); account != null;
             account = account.parentId == null ? null : accounts.get(account.parentId)) {
            if (account.id.equals(ancestorId)) return true;
        }
        return false;
    }

    public Router routerByMac(String mac) {
        for (Router router : routers.values()) {
            if (router.mac.replace(":", "").equalsIgnoreCase(mac.replace(":", "").replace("%3A", ""))) return router;
        }
        return null;
    }

    public NetDevice netDevice(String id) {
        for (Router router : routers.values()) {
            for (NetDevice device : router.netDevices) {
                if (device.id.equals(id)) return device;
            }
        }
        return null;
    }

    /** The root account of the tenant an account belongs to. */
    public Account rootOf(String accountId) {
        Account account = accounts.get(accountId);
        while (account != null && account.isSubaccount()) account = accounts.get(account.parentId);
        return account;
    }
}

/*
 * Every handler on the licensing host except applyBulkTask first calls tick, so tasks move on with
 * each request rather than with the clock. A PENDING regrade becomes RUNNING on one tick and is
 * applied on the next, and apply takes the first subscription that options returns. Seats in use
 * are recounted from the routers on each call rather than stored. A bulk task takes two steps:
 * createBulkTask records ELIGIBLE rows, which the next tick marks COMPLETED, and applyBulkTask
 * replaces the chosen rows with regrades that later ticks carry through.
 */
package standin;

import static standin.StandInServer.Host.API;
import static standin.StandInServer.Host.VLS;
import static standin.StandInServer.arr;
import static standin.StandInServer.errors;
import static standin.StandInServer.iso;
import static standin.StandInServer.json;
import static standin.StandInServer.obj;
import static standin.DashboardEndpoints.notFound;
import static standin.DeviceEndpoints.list;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInData.Account;
import standin.StandInData.BulkTask;
import standin.StandInData.Group;
import standin.StandInData.Regrade;
import standin.StandInData.Router;
import standin.StandInData.Subscription;
import standin.StandInData.Tenant;
import standin.StandInServer.Exchange;

/**
 * The licensing endpoints of the stand-in server (StandInServer): subscriptions and their SKUs,
 * feature summaries, the licence state of each device (licensed, non-compliant in its grace
 * period, unlicensed), a device's entitlements and the subscriptions it may be moved to, single
 * regrade tasks and bulk regrade tasks with their device rows, plus the account and group lists
 * the bulk wizard reads from the main API. Seats are counted from the routers that hold them.
 * Regrades move on one step (PENDING, RUNNING, COMPLETED or FAILED) each time the licensing
 * host is asked anything, and a completed regrade changes the router's licence.
 */
final class LicenceEndpoints {

    private static final long DAY = 24 * 3600_000L;
    /** Days a device keeps working after its licence has ended. */
    private static final int GRACE_DAYS = 30;
    private static final String ESSENTIALS_KEY = "ecf1a864-ef3b-4136-b2c5-e1b65528a0c5";
    /** The licensing service's keys of the hardware series; a series without one is sent by name. */
    private static final Map<String, String> SERIES_KEYS = Map.of("IBR900", "d986353f-d9a2-4973-aedb-5b51d67e2576",
            "AP22", "81cd5f9b-8d5c-4f1a-918d-3875436722a7");

    private LicenceEndpoints() {
    }

    static void register(StandInServer server) {
        server.route("GET", "/api/v1/subscriptions/featureSummary/?", LicenceEndpoints::featureSummary, VLS);
        server.route("GET", "/api/v1/subscriptions/skus/?", LicenceEndpoints::skus, VLS);
        server.route("GET", "/api/v1/subscriptions/?", LicenceEndpoints::subscriptions, VLS);
        server.route("GET", "/api/v1/deviceLicenseStates/?", LicenceEndpoints::licensedDevices, VLS);
        server.route("GET", "/api/v1/nonCompliantDevices/?", LicenceEndpoints::nonCompliantDevices, VLS);
        server.route("GET", "/api/v1/deviceEntitlements/tierSummary/?", LicenceEndpoints::tierSummary, VLS);
        server.route("GET", "/api/v1/deviceEntitlements/regrade/(LICENSE|UPGRADE|DOWNGRADE|UNLICENSE)/?",
                LicenceEndpoints::regradeOptions, VLS);
        server.route("POST", "/api/v1/tasks/regrade/?", LicenceEndpoints::createRegrade, VLS);
        server.route("GET", "/api/v1/tasks/regrade/?", LicenceEndpoints::regrades, VLS);
        server.route("GET", "/api/v1/tasks/bulkRegrade/?", LicenceEndpoints::bulkTasks, VLS);
        server.route("POST", "/api/v1/tasks/bulkRegrade/?", LicenceEndpoints::createBulkTask, VLS);
        server.route("GET", "/api/v1/tasks/bulkRegrade/([^/]+)/?", LicenceEndpoints::bulkTask, VLS);
        server.route("PUT", "/api/v1/tasks/bulkRegrade/([^/]+)/?", LicenceEndpoints::applyBulkTask, VLS);
        server.route("GET", "/api/v1/regradeDevices/?", LicenceEndpoints::regradeDevices, VLS);
        server.route("GET", "/api/v1/accounts/?", LicenceEndpoints::accountTree, API);
        server.route("GET", "/api/v1/groups/?", LicenceEndpoints::groups, API);
    }

    // ---- licence state ----

    private static boolean licensed(Exchange x, Router router) throws Exception {
        return router.tier != null && router.licenceEnds >= x.now;
    }

    /** Days left: of the licence while it runs, of the grace period after it, negative after that. */
    private static int daysRemaining(Exchange x, Router router) throws Exception {
        if (router.tier == null) return 0;
        long end = licensed(x, router) ? router.licenceEnds : router.licenceEnds + GRACE_DAYS * DAY;
        return (int) Math.floorDiv(end - x.now, DAY);
    }

    private static String seriesKey(Router router) {
        return SERIES_KEYS.getOrDefault(router.product.hardwareSeries, router.product.hardwareSeries);
    }

    private static int assignedSeats(Exchange x, Subscription subscription) throws Exception {
        int seats = 0;
        for (Router router : x.data.routers.values()) {
            if (subscription.id.equals(router.subscriptionId) && licensed(x, router)) seats++;
        }
        return seats;
    }

    private static boolean fits(Subscription subscription, Router router) throws Exception {
        return router.product.hardwareSeries.equals(subscription.hardwareSeries);
    }

    private static boolean advanced(Subscription subscription) throws Exception {
        return subscription.featureListName.contains("Advanced");
    }

    /** The active subscriptions of the tenant with a free seat that a regrade of the router may use. */
    private static List<Subscription> options(Exchange x, Router router, String operation) throws Exception {
        List<Subscription> options = new ArrayList<>();
        String tenantId = x.data.accounts.get(router.accountId).tenantId;
        boolean licensed = licensed(x, router);
        for (Subscription subscription : x.data.subscriptions.values()) {
            if (!subscription.tenantId.equals(tenantId) || !"ACTIVE".equals(subscription.state(x.now))
                    || !fits(subscription, router) || assignedSeats(x, subscription) >= subscription.quantity) {
                continue;
            }
            boolean wanted = "LICENSE".equals(operation) ? !licensed && !advanced(subscription)
                    : "UPGRADE".equals(operation) ? licensed && "ESSENTIALS".equals(router.tier) && advanced(subscription)
                    : "DOWNGRADE".equals(operation) && licensed && "ADVANCED".equals(router.tier) && !advanced(subscription);
            if (wanted) options.add(subscription);
        }
        return options;
    }

    /** Moves every unfinished regrade one step on; a completing one changes the router's licence. */
    private static void tick(Exchange x) throws Exception {
        for (Regrade regrade : x.data.regrades) {
            if ("PENDING".equals(regrade.status)) {
                regrade.status = "RUNNING";
            } else if ("RUNNING".equals(regrade.status)) {
                apply(x, regrade);
            }
        }
        for (BulkTask task : x.data.bulkTasks.values()) {
            if (task.eligibilityCheck && "PENDING".equals(task.status)) task.status = "COMPLETED";
            if (task.held || task.eligibilityCheck || !"PENDING".equals(task.status) && !"RUNNING".equals(task.status)) continue;
            boolean done = true;
            for (Regrade regrade : x.data.regrades) {
                if (regrade.parentTaskId.equals(task.id)) {
                    done &= "COMPLETED".equals(regrade.status) || "FAILED".equals(regrade.status);
                }
            }
            task.status = done ? "COMPLETED" : "RUNNING";
            task.modifiedAt = x.now;
        }
    }

    private static void apply(Exchange x, Regrade regrade) throws Exception {
        Router router = regrade.router;
        if ("UNLICENSE".equals(regrade.operation)) {
            router.tier = null;
            router.subscriptionId = null;
            regrade.status = "COMPLETED";
            return;
        }
        List<Subscription> options = options(x, router, regrade.operation);
        if (options.isEmpty()) {
            regrade.status = "FAILED";
            regrade.message = "No subscription with a free seat fits this device.";
            return;
        }
        Subscription subscription = options.get(0);
        router.tier = advanced(subscription) ? "ADVANCED" : "ESSENTIALS";
        router.subscriptionId = subscription.id;
        router.licenceAdded = x.now;
        router.licenceEnds = subscription.endDate;
        regrade.status = "COMPLETED";
    }

    private static Router routerByMac(Exchange x, Tenant tenant, String mac) throws Exception {
        Router router = mac == null ? null : x.data.routerByMac(mac);
        if (router == null || !tenant.id.equals(x.data.accounts.get(router.accountId).tenantId)) return null;
        return router;
    }

    // ---- subscriptions ----

    /** A time written to the second (…T12:00:00Z), as the app reads subscription dates. */
    private static String toSecond(long millis) {
        return java.time.Instant.ofEpochSecond(millis / 1000).toString();
    }

    /**
     * GET subscriptions/featureSummary?parentAccount={account}&accountId&accountIdSource&featureKey
     * [&hardwareProductName]: seats of the feature (essentials by default, else the advanced upgrade).
     */
    private static MockResponse featureSummary(Exchange x) throws Exception {
        tick(x);
        Tenant tenant = x.tenant("accountId");
        boolean essentials = x.query("featureKey") == null || ESSENTIALS_KEY.equals(x.query("featureKey"));
        String hardware = x.query("hardwareProductName");
        int active = 0, future = 0, allocated = 0;
        Integer nextExpiry = null;
        for (Subscription subscription : x.data.subscriptions.values()) {
            if (!subscription.tenantId.equals(tenant.id) || advanced(subscription) == essentials) continue;
            if (hardware != null && !hardware.isEmpty() && !hardware.startsWith(subscription.hardwareSeries)) continue;
            String state = subscription.state(x.now);
            if ("ACTIVE".equals(state)) {
                active += subscription.quantity;
                allocated += assignedSeats(x, subscription);
                int days = (int) ((subscription.endDate - x.now) / DAY);
                nextExpiry = nextExpiry == null ? days : Math.min(nextExpiry, days);
            } else if ("FUTURE".equals(state)) {
                future += subscription.quantity;
            }
        }
        return json(200, obj("data", obj("id", tenant.id, "type", "featureSummaries", "attributes", obj(
                "accountId", tenant.id, "featureKey", x.query("featureKey"), "totalActiveQuantity", active,
                "totalFutureQuantity", future, "totalDevicesAllocated", allocated,
                "daysUntilNextExpiration", nextExpiry == null ? 0 : nextExpiry))));
    }

    /** GET subscriptions/skus?accountId&filter[state]&…: the distinct subscription names with their SKU. */
    private static MockResponse skus(Exchange x) throws Exception {
        tick(x);
        Tenant tenant = x.tenant("accountId");
        List<String> states = list(x.query("filter[state]"));
        Map<String, JSONObject> skus = new LinkedHashMap<>();
        for (Subscription subscription : x.data.subscriptions.values()) {
            if (subscription.tenantId.equals(tenant.id) && (states.isEmpty() || states.contains(subscription.state(x.now)))) {
                skus.putIfAbsent(subscription.name, obj("id", subscription.sku, "type", "skus",
                        "attributes", obj("name", subscription.name)));
            }
        }
        return json(200, obj("data", new JSONArray(skus.values())));
    }

    /**
     * GET subscriptions?accountId={tenant}…: with name=NON-COMPLIANT the tenant's commerce id; else
     * the subscriptions in filter[state], of filter[name], ending within filter[endDate][gte|lte],
     * with their products as included records, one page of page/size.
     */
    private static MockResponse subscriptions(Exchange x) throws Exception {
        tick(x);
        Tenant tenant = x.tenant("accountId");
        if ("NON-COMPLIANT".equals(x.query("name"))) {
            return json(200, obj("data", arr(obj("id", "cmr-" + tenant.id, "type", "subscriptions",
                    "attributes", obj("commerceId", "CMR-" + tenant.id.toUpperCase())))));
        }
        List<String> states = list(x.query("filter[state]"));
        List<String> names = list(x.query("filter[name]"));
        long endFrom = x.timeQuery("filter[endDate][gte]", Long.MIN_VALUE);
        long endTo = x.timeQuery("filter[endDate][lte]", Long.MAX_VALUE);
        JSONArray data = new JSONArray();
        Map<String, JSONObject> products = new LinkedHashMap<>();
        for (Subscription subscription : x.data.subscriptions.values()) {
            if (!subscription.tenantId.equals(tenant.id)) continue;
            if (!states.isEmpty() && !states.contains(subscription.state(x.now))) continue;
            if (!names.isEmpty() && !names.contains(subscription.name) && !names.contains(subscription.sku)) continue;
            if (subscription.endDate < endFrom || subscription.endDate > endTo) continue;
            String productId = "prd-" + subscription.sku;
            data.put(obj("id", subscription.id, "type", "subscriptions", "attributes", obj(
                    "assignedSeats", assignedSeats(x, subscription), "commerceId", "CMR-" + tenant.id.toUpperCase(),
                    "commerceIdSource", "SALESFORCE", "daysRemaining", (int) Math.max(0, (subscription.endDate - x.now) / DAY),
                    "endDate", toSecond(subscription.endDate), "entitlementPolicy", "DEVICE",
                    "gracePeriodDate", iso(subscription.endDate + GRACE_DAYS * DAY), "name", subscription.name,
                    "quantity", subscription.quantity, "startDate", toSecond(subscription.startDate), "trial", subscription.trial,
                    "state", subscription.state(x.now)),
                    "meta", obj("accountId", tenant.id, "accountIdSource", "SALESFORCE", "deleted", false),
                    "relationships", obj("product", obj("data", obj("id", productId, "type", "products")))));
            products.putIfAbsent(productId, obj("id", productId, "type", "products", "attributes", obj(
                    "commerceId", "CMR-" + tenant.id.toUpperCase(), "compatibleHardwareSeriesKeys", arr(subscription.hardwareSeries),
                    "entitlementPolicy", "DEVICE", "family", subscription.family, "featureListName", subscription.featureListName,
                    "name", subscription.name, "sku", subscription.sku, "term", 1, "termUnits", "YEARS")));
        }
        JSONObject page = springPage(x, data);
        page.put("included", new JSONArray(products.values()));
        return json(200, page);
    }

    /**
     * GET deviceLicenseStates?accountId={tenant}&filter[hasEssentials|hasAdvanced]=true&page&size
     * [&sort=essentialsEndDate]: the devices with a running licence (of that tier).
     */
    private static MockResponse licensedDevices(Exchange x) throws Exception {
        tick(x);
        Tenant tenant = x.tenant("accountId");
        boolean advancedOnly = "true".equals(x.query("filter[hasAdvanced]"));
        List<Router> routers = new ArrayList<>();
        for (Router router : x.data.routers.values()) {
            if (tenant.id.equals(x.data.accounts.get(router.accountId).tenantId) && licensed(x, router)
                    && (!advancedOnly || "ADVANCED".equals(router.tier))) {
                routers.add(router);
            }
        }
        if ("essentialsEndDate".equals(x.query("sort"))) routers.sort(Comparator.comparingLong(router -> router.licenceEnds));
        JSONArray data = new JSONArray();
        for (Router router : routers) {
            data.put(obj("id", router.mac, "type", "deviceLicenseStates", "attributes", obj("accountId", tenant.id,
                    "essentialsEndDate", iso(router.licenceEnds), "hardwareSeries", router.product.hardwareSeries,
                    "hardwareSeriesKey", seriesKey(router), "hasAdvanced", "ADVANCED".equals(router.tier),
                    "hasEssentials", true, "macAddress", router.mac, "serialNumber", router.serial)));
        }
        return json(200, springPage(x, data));
    }

    /**
     * GET nonCompliantDevices?accountId={tenant}&filter[daysRemaining][gt|lte]=0&page&size: devices
     * whose licence has ended, still in grace (gt 0) or past it and never licensed (lte 0).
     */
    private static MockResponse nonCompliantDevices(Exchange x) throws Exception {
        tick(x);
        Tenant tenant = x.tenant("accountId");
        String greater = x.query("filter[daysRemaining][gt]");
        String atMost = x.query("filter[daysRemaining][lte]");
        JSONArray data = new JSONArray();
        for (Router router : x.data.routers.values()) {
            if (!tenant.id.equals(x.data.accounts.get(router.accountId).tenantId) || licensed(x, router)) continue;
            int days = daysRemaining(x, router);
            if (greater != null && !(days > Integer.parseInt(greater))) continue;
            if (atMost != null && !(days <= Integer.parseInt(atMost))) continue;
            data.put(obj("id", router.mac, "type", "nonCompliantDevices", "attributes", obj("accountId", tenant.id,
                    "dateAdded", iso(router.stateSince), "daysRemaining", days,
                    "expirationDate", router.tier == null ? null : iso(router.licenceEnds),
                    "hardwareSeries", router.product.hardwareSeries, "hardwareSeriesKey", seriesKey(router),
                    "macAddress", router.mac, "serialNumber", router.serial)));
        }
        return json(200, springPage(x, data));
    }

    /** GET deviceEntitlements/tierSummary?macAddress&parentAccount&accountId: the device's subscription and product. */
    private static MockResponse tierSummary(Exchange x) throws Exception {
        tick(x);
        Tenant tenant = x.tenant("accountId");
        Router router = routerByMac(x, tenant, x.query("macAddress"));
        if (router == null) return notFound("device");
        JSONArray included = new JSONArray();
        Subscription subscription = router.subscriptionId == null ? null : x.data.subscriptions.get(router.subscriptionId);
        if (subscription != null) {
            // This end date is written to the second (…T12:00:00Z), as the app reads it.
            included.put(obj("id", subscription.id, "type", "subscriptions", "attributes", obj("endDate",
                    java.time.Instant.ofEpochSecond(router.licenceEnds / 1000).toString(),
                    "daysRemaining", daysRemaining(x, router), "name", subscription.name)));
            included.put(obj("id", "prd-" + subscription.sku, "type", "products", "attributes", obj(
                    "featureListName", subscription.featureListName, "sku", subscription.sku)));
        }
        return json(200, obj("data", obj("id", router.mac, "type", "deviceEntitlements", "attributes", obj(
                "macAddress", router.mac, "tier", router.tier, "licensed", licensed(x, router))), "included", included));
    }

    /**
     * GET deviceEntitlements/regrade/{operation}?macAddress&accountId&parentAccount: the
     * subscriptions the device may move to (LICENSE, UPGRADE, DOWNGRADE), or the device itself when
     * it can be unlicensed; 404 when an upgrade or downgrade does not apply, else an empty list.
     */
    private static MockResponse regradeOptions(Exchange x) throws Exception {
        tick(x);
        Tenant tenant = x.tenant("accountId");
        Router router = routerByMac(x, tenant, x.query("macAddress"));
        if (router == null) return notFound("device");
        JSONArray data = new JSONArray();
        if ("UNLICENSE".equals(x.path(1))) {
            if (router.tier != null) data.put(obj("id", router.mac, "type", "devices"));
        } else {
            if (!"LICENSE".equals(x.path(1)) && options(x, router, x.path(1)).isEmpty()) return notFound("regrade");
            for (Subscription subscription : options(x, router, x.path(1))) {
                data.put(obj("id", subscription.id, "type", "subscriptions", "attributes", obj("name", subscription.name,
                        "quantity", subscription.quantity, "assignedSeats", assignedSeats(x, subscription),
                        "endDate", iso(subscription.endDate))));
            }
        }
        return json(200, obj("data", data));
    }

    // ---- single regrade ----

    /**
     * POST tasks/regrade?parentAccount&accountId {data:{type:"regradeTasks", attributes:
     * {regradeOperation}}, included:[{type:"devices", attributes:{macAddress, serialNumber}}, …]}:
     * 202 with the pending task; 400 when the operation cannot apply to the device.
     */
    private static MockResponse createRegrade(Exchange x) throws Exception {
        tick(x);
        Tenant tenant = x.tenant("accountId");
        JSONObject body = x.body();
        JSONObject data = body.optJSONObject("data");
        String operation = data == null || data.optJSONObject("attributes") == null ? ""
                : data.optJSONObject("attributes").optString("regradeOperation");
        String mac = null;
        JSONArray included = body.optJSONArray("included");
        for (int i = 0; included != null && i < included.length(); i++) {
            JSONObject record = included.optJSONObject(i);
            if (record != null && "devices".equals(record.optString("type")) && record.optJSONObject("attributes") != null) {
                mac = record.optJSONObject("attributes").optString("macAddress");
            }
        }
        Router router = routerByMac(x, tenant, mac);
        if (router == null) return regradeRefused(404, "The device is not in this account.");
        for (Regrade regrade : x.data.regrades) {
            if (regrade.router == router && ("PENDING".equals(regrade.status) || "RUNNING".equals(regrade.status))) {
                return regradeRefused(409, "A license change for this device is already in progress.");
            }
        }
        if ("LICENSE".equals(operation) && licensed(x, router)) {
            return regradeRefused(409, "The device already has a license.");
        }
        if ("UNLICENSE".equals(operation) ? router.tier == null : options(x, router, operation).isEmpty()) {
            return regradeRefused(400, "UNLICENSE".equals(operation) ? "The device has no license."
                    : "No subscription with a free seat allows this change for the device.");
        }
        Regrade regrade = new Regrade("rg-" + x.data.newId(), "", router, operation);
        x.data.regrades.add(regrade);
        return json(202, obj("data", regradeJson(x, regrade)));
    }

    private static MockResponse regradeRefused(int code, String message) throws Exception {
        return json(code, obj("errors", arr(obj("status", String.valueOf(code), "code", "REGRADE_REFUSED",
                "title", message, "detail", message, "message", message))));
    }

    /** GET tasks/regrade?parentAccount&accountId&macAddress: the device's regrade tasks, newest first. */
    private static MockResponse regrades(Exchange x) throws Exception {
        tick(x);
        Tenant tenant = x.tenant("accountId");
        Router router = routerByMac(x, tenant, x.query("macAddress"));
        JSONArray data = new JSONArray();
        for (int i = x.data.regrades.size() - 1; i >= 0; i--) {
            Regrade regrade = x.data.regrades.get(i);
            if (router == null || regrade.router == router) data.put(regradeJson(x, regrade));
        }
        return json(200, obj("data", data));
    }

    private static JSONObject regradeJson(Exchange x, Regrade regrade) throws Exception {
        return obj("id", regrade.id, "type", "regradeTasks", "attributes", obj("regradeOperation", regrade.operation,
                "status", regrade.status, "macAddress", regrade.router.mac, "serialNumber", regrade.router.serial,
                "message", regrade.message));
    }

    // ---- bulk regrade ----

    /** GET tasks/bulkRegrade?parentAccount&accountId&tenantId: the tenant's bulk tasks. */
    private static MockResponse bulkTasks(Exchange x) throws Exception {
        tick(x);
        Tenant tenant = x.tenant("accountId");
        JSONArray data = new JSONArray();
        for (BulkTask task : x.data.bulkTasks.values()) {
            if (task.tenantId.equals(tenant.id)) data.put(bulkJson(x, task));
        }
        return json(200, obj("data", data));
    }

    /**
     * POST tasks/bulkRegrade?parentAccount&accountId {data:{attributes:{productName,
     * regradeOperation, ncmAccountList, groupList, …}}}: a task listing the eligible devices of the
     * product in those accounts and groups (every account of the tenant when both lists are empty).
     */
    private static MockResponse createBulkTask(Exchange x) throws Exception {
        tick(x);
        Tenant tenant = x.tenant("accountId");
        JSONObject attributes = DeviceEndpoints.attributes(x.body());
        String operation = attributes.optString("regradeOperation");
        for (BulkTask task : x.data.bulkTasks.values()) {
            if (task.tenantId.equals(tenant.id) && ("PENDING".equals(task.status) || "RUNNING".equals(task.status))) {
                return regradeRefused(409, "A bulk license change is already running.");
            }
        }
        BulkTask task = new BulkTask("bt-" + x.data.newId(), tenant.id, attributes.optString("productName"), operation, x.now);
        task.accountIds.addAll(strings(attributes.optJSONArray("ncmAccountList")));
        task.groupIds.addAll(strings(attributes.optJSONArray("groupList")));
        for (Router router : eligible(x, task)) {
            Regrade row = new Regrade("rd-" + x.data.newId(), task.id, router, operation);
            row.status = "ELIGIBLE";
            x.data.regrades.add(row);
        }
        task.eligibilityCheck = true;
        task.status = "PENDING";
        x.data.bulkTasks.put(task.id, task);
        return json(201, obj("data", bulkJson(x, task)));
    }

    private static List<Router> eligible(Exchange x, BulkTask task) throws Exception {
        List<Router> routers = new ArrayList<>();
        for (Router router : x.data.routers.values()) {
            Account account = x.data.accounts.get(router.accountId);
            if (!account.tenantId.equals(task.tenantId) || !router.product.name.equals(task.productName)) continue;
            boolean inScope = task.accountIds.isEmpty() && task.groupIds.isEmpty();
            for (String accountId : task.accountIds) {
                inScope |= x.data.isUnder(router.accountId, accountId);
            }
            inScope |= router.groupId != null && task.groupIds.contains(router.groupId);
            if (!inScope) continue;
            boolean fits = "UNLICENSE".equals(task.operation) ? router.tier != null
                    : "UPGRADE".equals(task.operation) ? licensed(x, router) && "ESSENTIALS".equals(router.tier)
                    : "DOWNGRADE".equals(task.operation) ? licensed(x, router) && "ADVANCED".equals(router.tier)
                    : !licensed(x, router);
            if (fits) routers.add(router);
        }
        return routers;
    }

    private static List<String> strings(JSONArray array) throws Exception {
        List<String> values = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            values.add(String.valueOf(array.opt(i)));
        }
        return values;
    }

    private static BulkTask bulkTaskOf(Exchange x) throws Exception {
        Tenant tenant = x.tenant("accountId");
        BulkTask task = x.data.bulkTasks.get(x.path(1));
        if (task == null || !task.tenantId.equals(tenant.id)) throw new StandInServer.Reply(notFound("bulk task"));
        return task;
    }

    /** GET tasks/bulkRegrade/{id}?parentAccount&accountId: one task. */
    private static MockResponse bulkTask(Exchange x) throws Exception {
        tick(x);
        return json(200, obj("data", bulkJson(x, bulkTaskOf(x))));
    }

    /**
     * PUT tasks/bulkRegrade/{id} {data:{id, attributes:{…, includedMacList}}}: applies the task to
     * the listed devices (all its eligible devices when the list is empty); it is then PENDING.
     */
    private static MockResponse applyBulkTask(Exchange x) throws Exception {
        BulkTask task = bulkTaskOf(x);
        if (!task.eligibilityCheck) return regradeRefused(409, "The bulk license change was applied already.");
        JSONObject attributes = DeviceEndpoints.attributes(x.body());
        task.includedMacs.addAll(strings(attributes.optJSONArray("includedMacList")));
        List<Regrade> rows = new ArrayList<>(x.data.regrades);
        for (Regrade row : rows) {
            if (!row.parentTaskId.equals(task.id)) continue;
            x.data.regrades.remove(row);
            if (task.includedMacs.isEmpty() || task.includedMacs.contains(row.router.mac)) {
                x.data.regrades.add(new Regrade(row.id, task.id, row.router, task.operation));
            }
        }
        task.eligibilityCheck = false;
        task.status = "PENDING";
        task.modifiedAt = x.now;
        return json(200, obj("data", bulkJson(x, task)));
    }

    private static JSONObject bulkJson(Exchange x, BulkTask task) throws Exception {
        int devices = 0;
        for (Regrade regrade : x.data.regrades) {
            if (regrade.parentTaskId.equals(task.id)) devices++;
        }
        return obj("id", task.id, "type", "bulkRegradeTasks", "attributes", obj("productName", task.productName,
                "regradeOperation", task.operation, "status", task.status, "message", null, "tenantId", task.tenantId,
                "createdDate", iso(task.createdAt), "lastModifiedDate", iso(task.modifiedAt),
                "eligibilityCheck", task.eligibilityCheck, "totalDeviceCount", devices,
                "ncmAccountList", new JSONArray(task.accountIds), "groupList", new JSONArray(task.groupIds),
                "includedMacList", new JSONArray(task.includedMacs)));
    }

    /**
     * GET regradeDevices?accountId&filter[parentTaskId]&[filter[regradeStatus]=A,B]&page&size
     * [&sort=deviceId|regradeStatus]: the device rows of a bulk task.
     */
    private static MockResponse regradeDevices(Exchange x) throws Exception {
        tick(x);
        x.tenant("accountId");
        String parent = x.query("filter[parentTaskId]");
        List<String> statuses = list(x.query("filter[regradeStatus]"));
        List<Regrade> rows = new ArrayList<>();
        for (Regrade regrade : x.data.regrades) {
            if (regrade.parentTaskId.equals(parent) && (statuses.isEmpty() || statuses.contains(regrade.status))) {
                rows.add(regrade);
            }
        }
        rows.sort("regradeStatus".equals(x.query("sort")) ? Comparator.comparing(row -> row.status)
                : Comparator.comparing(row -> row.router.id));
        JSONArray data = new JSONArray();
        for (Regrade row : rows) {
            Router router = row.router;
            Group group = router.groupId == null ? null : x.data.groups.get(router.groupId);
            data.put(obj("id", row.id, "type", "regradeDevices", "attributes", obj("deviceId", router.id,
                    "name", router.name, "mac", router.mac, "serialNumber", router.serial,
                    "productName", router.product.name, "groupName", group == null ? null : group.name,
                    "accountName", x.data.accounts.get(router.accountId).name, "regradeStatus", row.status,
                    "message", row.message)));
        }
        return json(200, springPage(x, data));
    }

    // ---- main API lists the bulk wizard reads ----

    /** GET accounts/?limit&offset&parentAccount&expand=groups: the account and its sub-accounts. */
    private static MockResponse accountTree(Exchange x) throws Exception {
        Account parent = x.account("parentAccount");
        JSONArray data = new JSONArray();
        for (Account account : x.data.accounts.values()) {
            if (!x.data.isUnder(account.id, parent.id)) continue;
            JSONArray groups = new JSONArray();
            for (Group group : x.data.groups.values()) {
                if (group.accountId.equals(account.id)) {
                    groups.put(obj("id", group.id, "name", group.name, "resource_uri", "/api/v1/groups/" + group.id + "/"));
                }
            }
            data.put(obj("id", account.id, "name", account.name, "resource_uri", account.uri(),
                    // A root account hangs under the service's own top account (1), which is not listed.
                    "account", account.isSubaccount() ? x.data.accounts.get(account.parentId).uri() : "/api/v1/accounts/1/",
                    "groups", groups));
        }
        return json(200, DeviceEndpoints.page(x, data));
    }

    /** GET groups/?limit&offset&parentAccount[&product=]: the configuration groups, of one product when named. */
    private static MockResponse groups(Exchange x) throws Exception {
        Account parent = x.account("parentAccount");
        int product = x.intQuery("product", 0);
        JSONArray data = new JSONArray();
        for (Group group : x.data.groups.values()) {
            if (!x.data.isUnder(group.accountId, parent.id) || (product != 0 && group.productId != product)) continue;
            data.put(obj("id", group.id, "name", group.name, "account", x.data.accounts.get(group.accountId).uri(),
                    "product", "/api/v1/products/" + group.productId + "/", "resource_uri", "/api/v1/groups/" + group.id + "/"));
        }
        return json(200, DeviceEndpoints.page(x, data));
    }

    /** {data: one page of page/size (page from 0), meta: {page, totalElements, totalPages, hasNext, hasPrevious}}. */
    private static JSONObject springPage(Exchange x, JSONArray rows) throws Exception {
        int page = x.intQuery("page", 0);
        int size = Math.max(1, x.intQuery("size", 20));
        JSONArray data = new JSONArray();
        for (int i = page * size; i < Math.min(rows.length(), (page + 1) * size); i++) {
            data.put(rows.get(i));
        }
        int pages = (rows.length() + size - 1) / size;
        return obj("data", data, "meta", obj("page", String.valueOf(page), "totalElements", String.valueOf(rows.length()),
                "totalPages", String.valueOf(pages), "hasNext", String.valueOf(page + 1 < pages),
                "hasPrevious", String.valueOf(page > 0)));
    }
}

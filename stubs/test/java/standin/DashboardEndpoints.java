/*
 * Computes each dashboard answer on request from the routers, alerts, activities and feature
 * bindings in StandInData and the fixed CLIENTS and SITES tables. Byte and visit counts scale with
 * the window length and with vary, a factor from 0.6 up to just under 1.4 that depends only on a
 * seed and the hour, so the same query at the same clock gives the same numbers.
 */
package standin;

import static standin.StandInServer.Host.ACCOUNTS;
import static standin.StandInServer.Host.ACTIVITY_LOG;
import static standin.StandInServer.Host.ALERTS;
import static standin.StandInServer.Host.API;
import static standin.StandInServer.Host.GEOVIEW;
import static standin.StandInServer.Host.PDP;
import static standin.StandInServer.Host.WAN_HEALTH;
import static standin.StandInServer.arr;
import static standin.StandInServer.errors;
import static standin.StandInServer.iso;
import static standin.StandInServer.json;
import static standin.StandInServer.obj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInData.Account;
import standin.StandInData.Activity;
import standin.StandInData.Alert;
import standin.StandInData.FeatureBinding;
import standin.StandInData.Location;
import standin.StandInData.NetDevice;
import standin.StandInData.Router;
import standin.StandInServer.Exchange;

/**
 * The dashboard and alerts endpoints of the stand-in server (StandInServer): alerts (JSON:API and
 * the older combined form, with their per-type and per-router counts), the activity log, the
 * analytics cards (LAN client metrics, blocked sites, WAN uptime, data plans, modem usage and its
 * forecast, cellular health), the feature list and the geo view (current locations, coverage).
 * Every answer is computed from the routers of StandInData and the request's account, window,
 * filters and paging; usage and signal series are derived from each router's interfaces and state.
 */
final class DashboardEndpoints {

    private static final long HOUR = 3600_000L;
    private static final long DAY = 24 * HOUR;

    /** The LAN clients each router serves: host name, network type, daily bytes in and out. */
    private static final Object[][] CLIENTS = {
            {"3001", "forklift-tablet", "wifi", 420_000_000L, 60_000_000L},
            {"3001", "dock-camera-1", "ethernet", 2_400_000_000L, 1_900_000_000L},
            {"3001", "office-pc", "ethernet", 1_100_000_000L, 210_000_000L},
            {"3001", "visitor-phone", "wifi", 90_000_000L, 12_000_000L},
            {"3002", "scanner-7", "wifi", 55_000_000L, 9_000_000L},
            {"3002", "pos-terminal", "ethernet", 30_000_000L, 22_000_000L},
            {"3002", "manager-laptop", "wifi", 800_000_000L, 150_000_000L},
            {"3003", "truck-tablet", "wifi", 260_000_000L, 40_000_000L},
            {"3006", "lab-server", "ethernet", 3_000_000_000L, 2_800_000_000L},
    };

    /** Sites blocked by the security service: category, domain, visits a day, reason (0 allowed, 1 blocked). */
    private static final Object[][] SITES = {
            {"Malware", "bad-download.example", 14, 1},
            {"Phishing", "login-verify.example", 9, 1},
            {"Gambling", "spin-win.example", 6, 1},
            {"Adult", "adult.example", 3, 1},
            {"Spyware", "tracker.example", 2, 1},
            {"Social Networking", "social.example", 40, 0},
            {"Streaming Media", "video.example", 25, 0},
    };

    private DashboardEndpoints() {
    }

    static void register(StandInServer server) {
        server.route("GET", "/api/internal/v1/alerts/?", DashboardEndpoints::alerts, ALERTS);
        server.route("GET", "/api/v1/combined_alerts/?", DashboardEndpoints::combinedAlerts, API);
        server.route("GET", "/api/v1/activities/?", DashboardEndpoints::activities, ACTIVITY_LOG);
        server.route("GET", "/api/v1/lan_client_metrics/?", DashboardEndpoints::lanClientMetrics, PDP);
        server.route("GET", "/api/v1/blocked_sites/?", DashboardEndpoints::blockedSites, PDP);
        server.route("GET", "/api/v1/data_plans/?", DashboardEndpoints::dataPlans, PDP);
        server.route("GET", "/api/v1/net_device_metrics/?", DashboardEndpoints::netDeviceMetrics, PDP);
        server.route("GET", "/api/v1/pdp/forecasts/?", DashboardEndpoints::forecasts, PDP);
        server.route("GET", "/api/v1/uptime_metrics/?", DashboardEndpoints::uptimeMetrics, WAN_HEALTH);
        server.route("GET", "/api/v1/features/?", DashboardEndpoints::features, API);
        server.route("GET", "/api/v1/current_locations/?", DashboardEndpoints::currentLocations, GEOVIEW, ACCOUNTS);
        server.route("GET", "/api/v1/coverage/?", DashboardEndpoints::coverage, GEOVIEW, ACCOUNTS);
    }

    // ---- alerts ----

    /**
     * GET alerts?filter[parent_account]&filter[created_at][gte|lte]&filter[created_at_timeuuid][lt]
     * &filter[alert_type|router_id]&page[limit]&sort=-created_at_timeuuid: newest first, a page
     * after the given alert; with aggregate[count]=alert_type|router_id the counts per bucket as
     * a JSON array.
     */
    private static MockResponse alerts(Exchange x) throws Exception {
        Account account = x.account("filter[parent_account]");
        List<Alert> alerts = alertsIn(x, account, x.timeQuery("filter[created_at][gte]", 0),
                x.timeQuery("filter[created_at][lte]", Long.MAX_VALUE), x.query("filter[created_at_timeuuid][lt]"),
                x.query("filter[alert_type]"), x.query("filter[router_id]"));
        String aggregate = x.query("aggregate[count]");
        if (aggregate != null) return json(200, buckets(alerts, aggregate));
        int limit = x.intQuery("page[limit]", 25);
        JSONArray data = new JSONArray();
        for (Alert alert : alerts.subList(0, Math.min(limit, alerts.size()))) {
            Router router = x.data.routers.get(alert.routerId);
            data.put(obj("id", alert.id, "type", "alerts", "attributes", obj("alert_type", alert.type,
                    "created_at", iso(alert.createdAt), "detected_at", iso(alert.createdAt - 4000),
                    "friendly_info", friendlyInfo(alert, router), "router_id", Long.parseLong(alert.routerId),
                    "account_id", Long.parseLong(alert.accountId), "info", alert.info)));
        }
        return json(200, obj("data", data, "meta", obj("page", obj("limit", limit, "count", data.length(),
                "has_more", alerts.size() > limit))));
    }

    /**
     * GET combined_alerts/?created_at__gte&created_at__lte|created_at_timeuuid__lt&parentAccount
     * [&aggregate_by=alert_type|router_id][&limit]: the older alert form, or its counts per bucket.
     */
    private static MockResponse combinedAlerts(Exchange x) throws Exception {
        Account account = x.account("parentAccount");
        List<Alert> alerts = alertsIn(x, account, x.timeQuery("created_at__gte", 0),
                x.timeQuery("created_at__lte", Long.MAX_VALUE), x.query("created_at_timeuuid__lt"), null, null);
        String aggregate = x.query("aggregate_by");
        if (aggregate != null) return json(200, obj("data", buckets(alerts, aggregate), "success", true));
        int limit = x.intQuery("limit", 25);
        JSONArray data = new JSONArray();
        for (Alert alert : alerts.subList(0, Math.min(limit, alerts.size()))) {
            data.put(obj("created_at_timeuuid", alert.id, "alert_type", alert.type, "created_at", iso(alert.createdAt),
                    "detected_at", iso(alert.createdAt - 4000), "router_id", Long.parseLong(alert.routerId),
                    "friendly_info", friendlyInfo(alert, x.data.routers.get(alert.routerId)),
                    "info", new JSONObject(alert.info)));
        }
        return json(200, obj("data", data, "meta", obj("limit", limit, "offset", 0, "total_count", alerts.size()),
                "success", true));
    }

    /** The alerts of routers under the account inside the window, newest first, filtered. */
    private static List<Alert> alertsIn(Exchange x, Account account, long from, long to, String beforeId,
                                        String type, String routerId) throws Exception {
        long before = Long.MAX_VALUE;
        if (beforeId != null) {
            for (Alert alert : x.data.alerts) {
                if (alert.id.equals(beforeId)) before = alert.createdAt;
            }
        }
        List<Alert> result = new ArrayList<>();
        for (int i = x.data.alerts.size() - 1; i >= 0; i--) {
            Alert alert = x.data.alerts.get(i);
            if (x.data.isUnder(alert.accountId, account.id) && alert.createdAt >= from && alert.createdAt <= to
                    && alert.createdAt < before && (type == null || type.equals(alert.type))
                    && (routerId == null || routerId.equals(alert.routerId))) {
                result.add(alert);
            }
        }
        return result;
    }

    private static JSONArray buckets(List<Alert> alerts, String by) throws Exception {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Alert alert : alerts) {
            counts.merge("router_id".equals(by) ? alert.routerId : alert.type, 1, Integer::sum);
        }
        JSONArray buckets = new JSONArray();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            buckets.put(obj("bucket_name", count.getKey(), "bucket_value", count.getValue()));
        }
        return buckets;
    }

    private static String friendlyInfo(Alert alert, Router router) throws Exception {
        switch (alert.type) {
            case "connection_state":
                return "Router " + router.name + " changed its NCM connection state";
            case "ips_activity":
                return "Intrusion prevention blocked suspicious traffic on " + router.name;
            case "reboot_status_change":
                return router.name + " rebooted";
            case "failover_event":
                return router.name + " failed over to a backup WAN";
            case "login_success":
                return "Successful login on " + router.name;
            default:
                return alert.type.replace('_', ' ') + " on " + router.name;
        }
    }

    // ---- activity log ----

    /**
     * GET activities?action.timestamp_gte&action.timestamp_lte|action.id_lt&limit=25
     * &object.tenantId&ordering=-action.id: the tenant's log, newest first.
     */
    private static MockResponse activities(Exchange x) throws Exception {
        x.tenant("object.tenantId");
        long from = x.timeQuery("action.timestamp_gte", 0);
        long to = x.timeQuery("action.timestamp_lte", Long.MAX_VALUE);
        long before = x.query("action.id_lt") == null ? Long.MAX_VALUE : Long.parseLong(x.query("action.id_lt"));
        int limit = x.intQuery("limit", 25);
        List<Activity> matching = new ArrayList<>();
        for (int i = x.data.activities.size() - 1; i >= 0; i--) {
            Activity activity = x.data.activities.get(i);
            if (activity.tenantId.equals(x.query("object.tenantId")) && activity.timestamp >= from
                    && activity.timestamp <= to && activity.id < before) {
                matching.add(activity);
            }
        }
        JSONArray data = new JSONArray();
        for (Activity activity : matching.subList(0, Math.min(limit, matching.size()))) {
            JSONObject action = obj("type", activity.actionType, "id", activity.id, "timestamp", iso(activity.timestamp));
            if (activity.operation != null) action.put("operation", obj("name", activity.operation));
            if (activity.actionType == 3) action.put("before", obj("desc", "")).put("after", obj("desc", "Updated"));
            data.put(obj("id", String.valueOf(activity.id), "type", "activities", "attributes", obj("action", action,
                    "actor", obj("type", activity.actorType, "id", activity.actorEmail.isEmpty() ? activity.objectId
                            : activity.actorEmail, "email", activity.actorEmail),
                    "object", obj("type", activity.objectType, "id", activity.objectId, "name", activity.objectName,
                            "mac", activity.objectMac))));
        }
        return json(200, obj("data", data, "meta", obj("count", data.length(), "total", matching.size())));
    }

    // ---- analytics cards ----

    /**
     * GET lan_client_metrics/?[group_by=client_id,last_hostname|network_type][&fields=bytes_…]
     * [&count_distinct=client_id][&interval=day|hour]&start_time&end_time[&filter[router_id]]
     * [&filter[network_type]]&parentAccount[&page[limit]&page[offset]]: one datum per group,
     * time_series [ts, fields…, clients] (seconds) or a list of them per interval.
     */
    private static MockResponse lanClientMetrics(Exchange x) throws Exception {
        Account account = x.account("parentAccount");
        String routerId = x.query("filter[router_id]");
        String networkTypes = x.query("filter[network_type]");
        String groupBy = x.query("group_by") == null ? "" : x.query("group_by");
        List<String> fields = x.query("fields") == null ? new ArrayList<>() : Arrays.asList(x.query("fields").split(","));
        boolean count = x.query("count_distinct") != null;
        long start = x.timeQuery("start_time", x.now - 7 * DAY);
        long end = Math.min(x.timeQuery("end_time", x.now), x.now);
        Map<String, List<Object[]>> groups = new LinkedHashMap<>();
        for (Object[] client : CLIENTS) {
            Router router = x.data.routers.get(client[0]);
            if (router == null || !x.data.isUnder(router.accountId, account.id)) continue;
            if (routerId != null && !routerId.equals(router.id)) continue;
            if (networkTypes != null && !Arrays.asList(networkTypes.split(",")).contains(client[2])) continue;
            String key = groupBy.startsWith("client_id") ? router.id + "/" + client[1]
                    : groupBy.equals("network_type") ? (String) client[2] : "all";
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(client);
        }
        JSONArray data = new JSONArray();
        for (Map.Entry<String, List<Object[]>> group : groups.entrySet()) {
            Object series;
            if (x.query("interval") != null) {
                JSONArray points = new JSONArray();
                long step = "hour".equals(x.query("interval")) ? HOUR : DAY;
                for (long at = start - Math.floorMod(start, step); at <= end; at += step) {
                    points.put(clientPoint(x, group.getValue(), at, at + step, fields, count));
                }
                series = points;
            } else {
                series = clientPoint(x, group.getValue(), start, end, fields, count);
            }
            Object[] first = group.getValue().get(0);
            JSONObject attributes = obj("time_series", series);
            if (groupBy.startsWith("client_id")) {
                attributes.put("client_id", group.getKey()).put("last_hostname", first[1]);
            } else if (groupBy.equals("network_type")) {
                attributes.put("network_type", first[2]);
            }
            data.put(obj("type", "lan_client_metrics", "id", group.getKey(), "attributes", attributes));
        }
        return json(200, paged(x, data, "page[offset]", "page[limit]"));
    }

    /** [ts seconds, sum of each field, distinct clients] of the clients active in [from, to). */
    private static JSONArray clientPoint(Exchange x, List<Object[]> clients, long from, long to, List<String> fields,
                                         boolean count) throws Exception {
        double span = Math.max(0, Math.min(to, x.now) - from) / (double) DAY;
        JSONArray point = arr((double) (from / 1000));
        for (String field : fields) {
            double sum = 0;
            for (Object[] client : clients) {
                double in = (Long) client[3] * span * vary(x, (String) client[1], from);
                double out = (Long) client[4] * span * vary(x, (String) client[1], from);
                sum += "bytes_in".equals(field) ? in : "bytes_out".equals(field) ? out : in + out;
            }
            point.put((double) Math.round(sum));
        }
        if (count) point.put((double) (span > 0 ? clients.size() : 0));
        return point;
    }

    /**
     * GET blocked_sites/?parentAccount&operation=sum&start_time&end_time[&filter[reason]=0|1]
     * [&group_by=category|category,domain&sort=visits&direction=desc][&page[limit]]: visits summed
     * over the window, in total or per group, most visited first.
     */
    private static MockResponse blockedSites(Exchange x) throws Exception {
        Account account = x.account("parentAccount");
        long from = x.timeQuery("start_time", x.now - 7 * DAY);
        long to = Math.min(x.timeQuery("end_time", x.now), x.now);
        // Router-days in the window: an offline router blocks nothing after it went offline.
        double routerDays = 0;
        for (Router router : x.data.routersUnder(account.id)) {
            long until = "offline".equals(router.state) ? Math.min(to, router.stateSince) : to;
            if (!"initialized".equals(router.state)) routerDays += Math.max(0, until - from) / (double) DAY;
        }
        String reason = x.query("filter[reason]");
        String groupBy = x.query("group_by");
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (Object[] site : SITES) {
            if (reason != null && !reason.equals(String.valueOf(site[3]))) continue;
            long visits = Math.round((Integer) site[2] * routerDays / 3.0);
            String key = groupBy == null ? "all" : groupBy.contains("domain") ? site[0] + "/" + site[1] : (String) site[0];
            JSONObject group = groups.computeIfAbsent(key, k -> groupBy == null ? obj("visits", 0L)
                    : groupBy.contains("domain") ? obj("category", site[0], "domain", site[1], "visits", 0L)
                    : obj("category", site[0], "visits", 0L));
            group.put("visits", group.getLong("visits") + visits);
        }
        List<JSONObject> rows = new ArrayList<>(groups.values());
        rows.sort((a, b) -> Long.compare(b.optLong("visits"), a.optLong("visits")));
        int limit = x.intQuery("page[limit]", rows.size());
        return json(200, obj("data", new JSONArray(rows.subList(0, Math.min(limit, rows.size()))), "success", true));
    }

    /**
     * GET uptime_metrics?filter[end_time__lt]&filter[start_time__gte]&filter[parent_account]
     * &fields=uptime,downtime[,service_type][&filter[router_id]]: per day [ts, uptime s,
     * downtime s, {service type: s}] summed over the routers.
     */
    private static MockResponse uptimeMetrics(Exchange x) throws Exception {
        Account account = x.account("filter[parent_account]");
        String routerId = x.query("filter[router_id]");
        boolean services = x.query("fields") != null && x.query("fields").contains("service_type");
        long start = x.timeQuery("filter[start_time__gte]", x.now - 7 * DAY);
        long end = Math.min(x.timeQuery("filter[end_time__lt]", x.now), x.now);
        JSONArray series = new JSONArray();
        for (long day = start - Math.floorMod(start, DAY); day < end; day += DAY) {
            double up = 0;
            double down = 0;
            JSONObject byService = new JSONObject();
            for (Router router : x.data.routersUnder(account.id)) {
                if ((routerId != null && !routerId.equals(router.id)) || "initialized".equals(router.state)) continue;
                double seconds = Math.max(0, Math.min(day + DAY, end) - Math.max(day, start)) / 1000.0;
                double downShare = "offline".equals(router.state) ? (router.stateSince <= day ? 1 : 0.3) : 0.01 * vary(x, router.id, day);
                up += seconds * (1 - downShare);
                down += seconds * downShare;
                for (NetDevice device : router.netDevices) {
                    if ("wan".equals(device.mode) && device.priority == 1) {
                        String type = device.serviceType.isEmpty() ? "unknown" : device.serviceType.toLowerCase();
                        byService.put(type, byService.optDouble(type, 0) + seconds * (1 - downShare));
                    }
                }
            }
            JSONArray point = arr((double) (day / 1000), up, down);
            if (services) point.put(byService);
            series.put(point);
        }
        return json(200, obj("data", arr(obj("id", account.id, "type", "uptime_metrics",
                "attributes", obj("time_series", series)))));
    }

    /** GET data_plans/?parentAccount&page[limit]&page[offset]: one plan per carrier of the account's modems. */
    private static MockResponse dataPlans(Exchange x) throws Exception {
        Account account = x.account("parentAccount");
        JSONArray plans = new JSONArray();
        for (String carrier : carriers(x, account)) {
            plans.put(obj("id", "plan-" + carrier.replaceAll("\\W", "").toLowerCase(), "type", "data_plans",
                    "attributes", obj("account_id", Long.parseLong(account.id), "billing_cycle_day", 1,
                            "billing_cycle_utc_offset", 0, "carrier_name", carrier, "data_limit", 50_000_000_000L,
                            "plan_name", carrier + " pooled 50 GB", "plan_type", "pooled")));
        }
        return json(200, paged(x, plans, "page[offset]", "page[limit]"));
    }

    /**
     * GET net_device_metrics/?fields=usage_total&… : grouped by carrier_name (modem usage of the
     * account) or by net_device_type for filter[router_id] (a router's data usage), per interval.
     */
    private static MockResponse netDeviceMetrics(Exchange x) throws Exception {
        Account account = x.account("parentAccount");
        return json(200, usage(x, account, x.timeQuery("start_time", x.now - 30 * DAY),
                Math.min(x.timeQuery("end_time", x.now), x.now), "usage_total"));
    }

    /** GET pdp/forecasts/?fields=usage_combined&group_by=carrier_name&interval=day&…: expected usage ahead. */
    private static MockResponse forecasts(Exchange x) throws Exception {
        Account account = x.account("parentAccount");
        return json(200, usage(x, account, Math.max(x.timeQuery("start_time", x.now), x.now - Math.floorMod(x.now, DAY)),
                x.timeQuery("end_time", x.now + 30 * DAY), "usage_combined"));
    }

    private static JSONObject usage(Exchange x, Account account, long start, long end, String field) throws Exception {
        String routerId = x.query("filter[router_id]");
        boolean byType = "net_device_type".equals(x.query("group_by"));
        long step = "day".equals(x.query("interval")) ? DAY : HOUR;
        Map<String, List<NetDevice>> groups = new LinkedHashMap<>();
        for (Router router : x.data.routersUnder(account.id)) {
            if (routerId != null && !routerId.equals(router.id)) continue;
            for (NetDevice device : router.netDevices) {
                if (!"wan".equals(device.mode)) continue;
                if (!byType && !device.isModem()) continue;
                groups.computeIfAbsent(byType ? device.type : device.carrier, k -> new ArrayList<>()).add(device);
            }
        }
        JSONArray data = new JSONArray();
        for (Map.Entry<String, List<NetDevice>> group : groups.entrySet()) {
            JSONArray series = new JSONArray();
            for (long at = start - Math.floorMod(start, step); at <= end; at += step) {
                double bytes = 0;
                for (NetDevice device : group.getValue()) {
                    if ("disconnected".equals(device.connectionState) && at < x.now) continue;
                    bytes += (device.bytesIn + device.bytesOut) / 30.0 * step / DAY * vary(x, device.id, at);
                }
                series.put(arr((double) (at / 1000), (double) Math.round(bytes)));
            }
            JSONObject attributes = obj("time_series", series, "account_id", Integer.parseInt(account.id));
            attributes.put(byType ? "net_device_type" : "carrier_name", group.getKey());
            data.put(obj("type", field.equals("usage_total") ? "net_device_metrics" : "forecasts",
                    "id", group.getKey(), "attributes", attributes));
        }
        return paged(x, data, "page[offset]", "page[limit]");
    }

    private static List<String> carriers(Exchange x, Account account) throws Exception {
        List<String> carriers = new ArrayList<>();
        for (Router router : x.data.routersUnder(account.id)) {
            for (NetDevice device : router.netDevices) {
                if (device.isModem() && !carriers.contains(device.carrier)) carriers.add(device.carrier);
            }
        }
        return carriers;
    }

    /** GET features/?parentAccount: the features of the account's bindings, with their meta. */
    private static MockResponse features(Exchange x) throws Exception {
        Account root = x.data.rootOf(x.account("parentAccount").id);
        JSONArray features = new JSONArray();
        for (FeatureBinding binding : x.data.featureBindings) {
            if (!binding.accountId.equals(root.id)) continue;
            features.put(obj("id", binding.id, "name", binding.feature, "resource_uri", "/api/v1/features/" + binding.feature + "/",
                    "meta", obj("product_series", new JSONArray(binding.productSeries),
                            "firmware_compatibility", new JSONArray(binding.firmwareCompatibility))));
        }
        return json(200, obj("data", features, "meta", obj("total_count", features.length()), "success", true));
    }

    // ---- geo view ----

    /** GET current_locations?limit&parentAccount[&offset]: the last known place of each router. */
    private static MockResponse currentLocations(Exchange x) throws Exception {
        Account account = x.account("parentAccount");
        JSONArray data = new JSONArray();
        for (Router router : x.data.routersUnder(account.id)) {
            Location location = null;
            for (Location candidate : x.data.locations.values()) {
                if (candidate.routerId.equals(router.id)) location = candidate;
            }
            if (location == null) continue;
            JSONArray carriers = new JSONArray();
            String health = null;
            for (NetDevice device : router.netDevices) {
                if (device.isModem() && "connected".equals(device.connectionState)) {
                    carriers.put(device.carrier);
                    health = device.healthCategory;
                }
            }
            StandInData.Group group = router.groupId == null ? null : x.data.groups.get(router.groupId);
            data.put(obj("id", location.id, "type", "current_locations", "attributes", obj(
                    "id", Integer.parseInt(router.id), "account", x.data.accounts.get(router.accountId).uri(),
                    "accuracy", location.accuracy, "connected_carrier_names", carriers,
                    "cellular_health_category", health, "latitude", location.latitude, "longitude", location.longitude,
                    "method", location.method, "resource_uri", "/api/v1/current_locations/" + location.id + "/",
                    "router_id", Integer.parseInt(router.id), "router_name", router.name, "router_state", router.state,
                    "group", group == null ? null : "/api/v1/groups/" + group.id + "/",
                    "group_name", group == null ? null : group.name)));
        }
        JSONObject page = paged(x, data, "offset", "limit");
        page.put("meta", obj("pagination", obj("count", data.length(), "limit", x.intQuery("limit", 500),
                "offset", x.intQuery("offset", 0))));
        return json(200, page);
    }

    /**
     * GET coverage?filter[created_at__gte]&filter[created_at__lte]&parentAccount: signal quality
     * points [lat, lng, category] sampled around the routers that have modems.
     */
    private static MockResponse coverage(Exchange x) throws Exception {
        Account account = x.account("parentAccount");
        JSONArray values = new JSONArray();
        for (Router router : x.data.routersUnder(account.id)) {
            for (NetDevice device : router.netDevices) {
                if (!device.isModem() || device.healthCategory == null) continue;
                for (int i = 0; i < 12; i++) {
                    double angle = i * Math.PI / 6;
                    double distance = 0.01 + 0.004 * (i % 3);
                    String category = i % 4 == 3 ? shift(device.healthCategory) : device.healthCategory;
                    values.put(arr(router.latitude + distance * Math.sin(angle), router.longitude + distance * Math.cos(angle),
                            category));
                }
            }
        }
        if (values.length() == 0) {
            return json(200, obj("data", new JSONArray(), "links", obj("first", null, "next", null, "last", null, "prev", null)));
        }
        return json(200, obj("data", arr(obj("type", "coverage", "id", account.id, "attributes", obj("values", values))),
                "links", obj("first", null, "next", null, "last", null, "prev", null)));
    }

    private static String shift(String category) throws Exception {
        switch (category) {
            case "excellent":
                return "good";
            case "good":
                return "fair";
            default:
                return "poor";
        }
    }

    // ---- shared ----

    /** A steady factor between 0.6 and 1.4 that varies with the thing and the hour. */
    static double vary(Exchange x, String seed, long at) {
        long hash = (seed.hashCode() * 31L + at / HOUR) * 2654435761L;
        return 0.6 + Math.floorMod(hash, 800) / 1000.0;
    }

    /** {data: one page of rows, links, meta} for offset/limit parameters of the given names. */
    static JSONObject paged(Exchange x, JSONArray rows, String offsetName, String limitName) throws Exception {
        int offset = x.intQuery(offsetName, 0);
        int limit = x.intQuery(limitName, Math.max(rows.length(), 1));
        JSONArray page = new JSONArray();
        for (int i = offset; i < Math.min(rows.length(), offset + limit); i++) {
            page.put(rows.get(i));
        }
        String next = null;
        if (offset + limit < rows.length()) {
            next = x.url.newBuilder().setQueryParameter(offsetName, String.valueOf(offset + limit)).build().toString();
        }
        return obj("data", page, "links", obj("next", next, "prev", null), "meta", obj("total_count", rows.length(),
                "offset", offset, "limit", limit));
    }

    static MockResponse notFound(String what) {
        return errors(404, "NOT_FOUND", "No such " + what + ".");
    }
}

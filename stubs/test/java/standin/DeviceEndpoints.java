/*
 * Registers HTTP routes on the server that answer router, interface, location, health,
 * diagnostics, speed-test and overlay-network requests with JSON built from the shared StandInData
 * and from the request's query and body. Most handlers first resolve the router through routerOf,
 * which answers 404 unless an active authorization of the session covers the router's account.
 * Handlers that change state then check the role through requireWrite or requireDiagnostics, and
 * the handlers that set a location also check the licence through requireLicence. Ping, traceroute
 * and netperf runs store their output steps when they start and hand out one step per poll. A v2
 * speed test builds its frames when the task is created and sends them 150 ms apart, on the daemon
 * FRAMES pool, to the router's open WebSockets; if the router has no open socket, the frames wait
 * in PENDING_FRAMES until one opens.
 */
package standin;

import static standin.StandInServer.Host.ACCOUNTS;
import static standin.StandInServer.Host.API;
import static standin.StandInServer.Host.GEOVIEW;
import static standin.StandInServer.Host.OVERLAY;
import static standin.StandInServer.Host.ROUTER_DIAGNOSTICS;
import static standin.StandInServer.Host.WAN_HEALTH;
import static standin.StandInServer.arr;
import static standin.StandInServer.errors;
import static standin.StandInServer.iso;
import static standin.StandInServer.json;
import static standin.StandInServer.ncmTime;
import static standin.StandInServer.obj;
import static standin.DashboardEndpoints.notFound;
import static standin.DashboardEndpoints.paged;
import static standin.DashboardEndpoints.vary;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInData.Account;
import standin.StandInData.Battery;
import standin.StandInData.Failover;
import standin.StandInData.Group;
import standin.StandInData.Location;
import standin.StandInData.NetDevice;
import standin.StandInData.OverlayNetwork;
import standin.StandInData.RemoteRun;
import standin.StandInData.Router;
import standin.StandInData.SpeedTestTask;
import standin.StandInServer.Exchange;
import standin.StandInServer.Reply;

/**
 * The device endpoints of the stand-in server (StandInServer): the router grid and router list
 * (search, state filter, sort, paging, by id, MAC or ids, counts by state and product), router
 * detail and update, interfaces and their signal, usage and cellular-health figures, locations
 * (read, set manually, move, delete, history, GPS fix), failovers and quality of experience,
 * batteries, reboot, factory reset and site survey, remote ping and traceroute runs that print
 * their lines as they are polled, the netperf speed test and the speed test v2 task with its
 * WebSocket, firmware tasks, the overlay networks and their devices, and the modems and cell
 * towers of the geo view. All of it is computed from StandInData and the request.
 */
final class DeviceEndpoints {

    private static final long HOUR = 3600_000L;
    private static final long DAY = 24 * HOUR;
    static final ScheduledExecutorService FRAMES = Executors.newScheduledThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "stand-in websocket frames");
        thread.setDaemon(true);
        return thread;
    });

    /** The open speed-test sockets by router id. */
    private static final Map<String, List<WebSocket>> SPEED_TEST_SOCKETS = new ConcurrentHashMap<>();
    /** Frames of a test created while its router had no open socket, sent when one opens. */
    private static final Map<String, List<String>> PENDING_FRAMES = new ConcurrentHashMap<>();

    private DeviceEndpoints() {
    }

    static void register(StandInServer server) {
        server.route("GET", "/api/v1/router_grid/?", DeviceEndpoints::routerGrid, API);
        server.route("GET", "/api/v1/routers/?", DeviceEndpoints::routers, API);
        server.route("GET", "/api/v1/routers/(\\d+)/?", DeviceEndpoints::router, API);
        server.route("PUT", "/api/v1/routers/(\\d+)/?", DeviceEndpoints::updateRouter, API);
        server.route("GET", "/api/v1/net_devices/?", DeviceEndpoints::netDevices, API);
        server.route("GET", "/api/v1/net_device_signal_samples_big_data/?", DeviceEndpoints::signalSamples, API);
        server.route("GET", "/api/v1/net_device_usage_day_view/?", DeviceEndpoints::dayUsage, API);
        server.route("GET", "/api/v1/locations/?", DeviceEndpoints::locations, API);
        server.route("POST", "/api/v1/locations/?", DeviceEndpoints::createLocation, API);
        server.route("PATCH", "/api/v1/locations/+([^/]+)/?", DeviceEndpoints::updateLocation, API);
        server.route("DELETE", "/api/v1/locations/+([^/]+)/?", DeviceEndpoints::deleteLocation, API);
        server.route("GET", "/api/v1/remote/status/gps/fix/?", DeviceEndpoints::gpsFix, API);
        server.route("POST", "/api/v1/reboot_activity/?", x -> deviceAction(x, "reboot"), API);
        server.route("POST", "/api/v1/factory_defaults_activity/?", x -> deviceAction(x, "factory_defaults"), API);
        server.route("POST", "/api/v1/wireless_site_survey/?", DeviceEndpoints::siteSurvey, API);
        server.route("PUT", "/api/v1/remote_ping/control/ping/start/?", x -> startRun(x, "remote_ping"), API);
        server.route("GET", "/api/v1/remote_ping/control/ping/?", x -> pollRun(x, "remote_ping"), API);
        server.route("PUT", "/api/v1/remote_traceroute/control/traceroute/start/?", x -> startRun(x, "remote_traceroute"), API);
        server.route("GET", "/api/v1/remote_traceroute/control/traceroute/?", x -> pollRun(x, "remote_traceroute"), API);
        server.route("GET", "/api/v1/remote_speedtest/state/system/netperf/?", DeviceEndpoints::netperfRunCount, API);
        server.route("GET", "/api/v1/remote_speedtest/status/wan/devices/?", DeviceEndpoints::speedTestStatus, API);
        server.route("PUT", "/api/v1/remote_speedtest/control/netperf/?", DeviceEndpoints::startNetperf, API);
        server.route("GET", "/api/v1/remote_speedtest/control/netperf/?", DeviceEndpoints::pollNetperf, API);
        server.route("POST", "/api/v1/speed-test/?", DeviceEndpoints::createSpeedTest, ROUTER_DIAGNOSTICS);
        server.route("GET", "/ws/speed-test/(\\d+)", DeviceEndpoints::speedTestSocket, ROUTER_DIAGNOSTICS);
        server.route("GET", "/api/v1/async_tasks/?", DeviceEndpoints::asyncTasks, API);
        server.route("GET", "/api/v1/firmwares/?", DeviceEndpoints::firmwares, API);
        server.route("GET", "/api/v1/batteries/?", DeviceEndpoints::batteries, API);
        server.route("GET", "/api/v1/feature_opt_in/?", DeviceEndpoints::deviceChecks, API);
        server.route("GET", "/api/v1/products/?", DeviceEndpoints::products, API);
        server.route("GET", "/api/v1/qoe_metrics/?", DeviceEndpoints::qualityOfExperience, WAN_HEALTH);
        server.route("GET", "/api/v1/failovers/summary/?", DeviceEndpoints::failoverSummary, WAN_HEALTH);
        server.route("GET", "/api/v1/failovers/?", DeviceEndpoints::activeFailovers, WAN_HEALTH);
        server.route("GET", "/api/v1/historical_locations/?", DeviceEndpoints::historicalLocations, GEOVIEW, ACCOUNTS);
        server.route("GET", "/api/v1/modems/?", DeviceEndpoints::modems, GEOVIEW, ACCOUNTS);
        server.route("GET", "/api/v1/cell_towers/?", DeviceEndpoints::cellTowers, GEOVIEW, ACCOUNTS);
        server.route("GET", "/api/v1/networks/?", DeviceEndpoints::overlayNetworks, OVERLAY);
        server.route("GET", "/api/v1/devices/?", DeviceEndpoints::overlayDevices, OVERLAY);
        server.route("GET", "/api/1/service/network/(\\d+)/?", DeviceEndpoints::overlayNetworkChildren, OVERLAY);
    }

    // ---- routers ----

    /**
     * GET router_grid/?limit&offset&parentAccount&device_type=1[&_or=field__icontains=q|…]
     * [&router_state__in=a,b][&order_by=[-]field]: the flat grid rows, one page.
     */
    private static MockResponse routerGrid(Exchange x) throws Exception {
        Account account = x.account("parentAccount");
        int deviceType = x.intQuery("device_type", 1);
        String search = search(x.query("_or"));
        List<String> states = list(x.query("router_state__in"));
        List<Router> rows = new ArrayList<>();
        for (Router router : x.data.routersUnder(account.id)) {
            if (router.product.deviceType != deviceType) continue;
            if (!states.isEmpty() && !states.contains(router.state)) continue;
            if (search != null && !matches(x, router, search)) continue;
            rows.add(router);
        }
        sort(x, rows, x.query("order_by"));
        JSONArray data = new JSONArray();
        for (Router router : rows) {
            data.put(gridRow(x, router));
        }
        return json(200, page(x, data));
    }

    /**
     * GET routers: the state counts (count_case=…&count=id), the counts per product and account
     * (group_by=product.name,product.id,account.id&count=id), a router by MAC (mac=), routers by
     * id (id__in=), or the list of a device type (product.device_type=, state__in, _or search,
     * order_by, offset/limit) with the fields named by expand.
     */
    private static MockResponse routers(Exchange x) throws Exception {
        Account account = x.account("parentAccount");
        List<Router> under = x.data.routersUnder(account.id);
        if (x.query("count_case") != null) {
            int online = 0, offline = 0, initialized = 0;
            for (Router router : under) {
                online += "online".equals(router.state) ? 1 : 0;
                offline += "offline".equals(router.state) ? 1 : 0;
                initialized += "initialized".equals(router.state) ? 1 : 0;
            }
            return json(200, obj("data", arr(obj("id_count", online + offline + initialized,
                    "state_online_count_case", online, "state_offline_count_case", offline,
                    "state_initialized_count_case", initialized)), "success", true));
        }
        if (x.query("group_by") != null) {
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            for (Router router : under) {
                JSONObject group = groups.computeIfAbsent(router.product.id + "/" + router.accountId,
                        k -> obj("product__id", router.product.id, "product__name", router.product.name,
                                "account__id", Integer.parseInt(router.accountId), "id_count", 0));
                group.put("id_count", group.getInt("id_count") + 1);
            }
            return json(200, obj("data", new JSONArray(groups.values()), "success", true));
        }
        List<String> expand = list(x.query("expand"));
        List<Router> rows = new ArrayList<>();
        if (x.query("mac") != null) {
            Router router = x.data.routerByMac(x.query("mac"));
            if (router != null && under.contains(router)) rows.add(router);
        } else if (x.query("id__in") != null) {
            List<String> ids = list(x.query("id__in"));
            for (Router router : under) {
                if (ids.contains(router.id)) rows.add(router);
            }
        } else {
            int deviceType = x.intQuery("product.device_type", 0);
            List<String> states = list(x.query("state__in"));
            String search = search(x.query("_or"));
            for (Router router : under) {
                if (deviceType != 0 && router.product.deviceType != deviceType) continue;
                if (!states.isEmpty() && !states.contains(router.state)) continue;
                if (search != null && !matches(x, router, search)) continue;
                rows.add(router);
            }
            sort(x, rows, x.query("order_by"));
        }
        JSONArray data = new JSONArray();
        for (Router router : rows) {
            data.put(routerJson(x, router, expand));
        }
        return json(200, page(x, data));
    }

    /** GET routers/{id}/?parentAccount&expand=…: one router. */
    private static MockResponse router(Exchange x) throws Exception {
        Router router = routerOf(x, x.path(1));
        return json(200, obj("data", routerJson(x, router, list(x.query("expand"))), "success", true));
    }

    /** PUT routers/{id}/?parentAccount {location_service_mode, …}: changes the location-service mode. */
    private static MockResponse updateRouter(Exchange x) throws Exception {
        Router router = routerOf(x, x.path(1));
        requireWrite(x, "routers");
        JSONObject body = x.body();
        if (body.has("location_service_mode")) {
            Object mode = body.opt("location_service_mode");
            if (mode != null && mode != JSONObject.NULL && !"off".equals(mode.toString())) requireLicence(x, router);
            router.locationServiceMode = mode == null || mode == JSONObject.NULL ? "off" : mode.toString();
        }
        if (body.has("name")) router.name = body.optString("name");
        if (body.has("desc")) router.description = body.optString("desc");
        return json(202, obj("data", routerJson(x, router, List.of("account", "product", "group")), "success", true));
    }

    /** The router of a path id, in an account the session may see; 404 otherwise. */
    static Router routerOf(Exchange x, String id) throws Exception {
        Router router = x.data.routers.get(id);
        if (router == null) throw new Reply(notFound("router"));
        x.session();
        for (StandInData.Authorization authorization : x.session().user.authorizations) {
            if (authorization.active && x.data.isUnder(router.accountId, authorization.accountId)) return router;
        }
        throw new Reply(notFound("router"));
    }

    /**
     * Location services run only on a licensed router: 402 when it has no licence, 426 when its
     * licence has run out and must be renewed or upgraded.
     */
    static void requireLicence(Exchange x, Router router) throws Exception {
        if (router.tier == null) {
            throw new Reply(errors(402, "NO_LICENSE", "This device has no license for this feature."));
        }
        if (router.licenceEnds < x.now) {
            throw new Reply(errors(426, "LICENSE_UPGRADE_REQUIRED", "Upgrade the device license to use this feature."));
        }
    }

    /** 403 unless the session's user's role may change the subject. */
    static void requireWrite(Exchange x, String subject) throws Exception {
        for (StandInData.Authorization authorization : x.session().user.authorizations) {
            List<String> operations = x.data.roles.get(authorization.roleId).permissions.get(subject);
            if (authorization.active && operations != null && (operations.contains("post") || operations.contains("put"))) {
                return;
            }
        }
        throw new Reply(errors(403, "FORBIDDEN", "The user's role does not allow this action."));
    }

    private static JSONObject gridRow(Exchange x, Router router) throws Exception {
        Account account = x.data.accounts.get(router.accountId);
        Group group = router.groupId == null ? null : x.data.groups.get(router.groupId);
        return obj("resource_uri", "/api/v1/router_grid/" + router.id + "/", "id", Integer.parseInt(router.id),
                "router", router.uri(), "router_id", Integer.parseInt(router.id), "account_id", Integer.parseInt(account.id),
                "account", account.uri(), "account_name", account.name, "is_individually_configured", false,
                "active_2gz_ssid_count", router.product.deviceType == 2 ? 2 : 1, "active_5gz_ssid_count", 1,
                "bluetooth_radio", "disabled", "router_state", router.state, "router_state_ts", ncmTime(router.stateSince),
                "location_service_mode", router.locationServiceMode, "asset_id", router.assetId, "channels", "1,36",
                "config_status", "synched", "custom1", router.custom1, "custom2", router.custom2, "desc", router.description,
                "full_product_name", router.product.name, "ip_address", router.ipAddress, "actual_ips_version", "1.0.2",
                "mac", router.mac, "name", router.name, "serial_number", router.serial, "country_code", "US",
                "pc_removed", "", "actual_firmware_id", 700, "target_firmware_id", 700, "product_id", router.product.id,
                "group_id", group == null ? null : Integer.parseInt(group.id), "group", group == null ? null : "/api/v1/groups/" + group.id + "/",
                "group_name", group == null ? null : group.name, "reboot_required", false,
                "actual_firmware_version", router.firmware, "actual_firmware_build_timestamp", "2024-03-01T00:00:00+00:00",
                "actual_firmware_custom", "", "actual_firmware_deprecated", false,
                "actual_firmware_expires_at", "2027-03-01T00:00:00+00:00", "actual_firmware_product_id", router.product.id,
                "actual_firmware_multi_image", false, "target_firmware_version", router.targetFirmware,
                "target_firmware_build_timestamp", "2024-03-01T00:00:00+00:00", "target_firmware_custom", "",
                "target_firmware_deprecated", false, "target_firmware_expires_at", "2027-03-01T00:00:00+00:00",
                "target_firmware_product_id", router.product.id, "target_firmware_multi_image", false,
                "product_name", router.product.name, "product_uuid", router.product.uuid, "product_supports_wifi", true,
                "product_supports_ncx", router.product.hardwareSeries.equals("E300"), "product_can_be_captive_modem", false, "device_type", router.product.deviceType,
                "search_text", router.name + " " + router.mac, "upgrade_pending", false, "actual_firmware_unsupported", false,
                "target_firmware_unsupported", false, "product", "/api/v1/products/" + router.product.id + "/",
                "actual_firmware", "/api/v1/firmwares/700/", "target_firmware", "/api/v1/firmwares/700/");
    }

    /** A router as /api/v1/routers writes it; the expanded fields are objects, the others URIs (net_devices only expanded). */
    static JSONObject routerJson(Exchange x, Router router, List<String> expand) throws Exception {
        Account account = x.data.accounts.get(router.accountId);
        Group group = router.groupId == null ? null : x.data.groups.get(router.groupId);
        JSONObject json = obj("id", router.id, "resource_uri", router.uri(), "name", router.name, "state", router.state,
                "state_ts", ncmTime(router.stateSince), "mac", router.mac, "serial_number", router.serial,
                "ip_address", router.ipAddress, "desc", router.description, "asset_id", router.assetId,
                "custom1", router.custom1, "custom2", router.custom2, "full_product_name", router.product.name,
                "config_status", "synched", "location_service_mode", router.locationServiceMode,
                "channels", "1,36", "active_2gz_ssid_count", 1, "active_5gz_ssid_count", 1, "bluetooth_radio", "disabled",
                "actual_ips_version", "1.0.2", "country_code", "US", "update_ts", ncmTime(x.now - 60_000),
                "geofence", null, "upgrade_pending", false, "reboot_required", false,
                "account", expand.contains("account") ? obj("id", account.id, "name", account.name, "resource_uri", account.uri())
                        : account.uri(),
                "product", expand.contains("product") ? obj("id", router.product.id, "name", router.product.name,
                        "uuid", router.product.uuid, "device_type", router.product.deviceType, "series", 3,
                        "supports_wifi", true, "supports_ncx", router.product.hardwareSeries.equals("E300"),
                        "resource_uri", "/api/v1/products/" + router.product.id + "/")
                        : "/api/v1/products/" + router.product.id + "/",
                "group", group == null ? null : expand.contains("group") ? obj("id", group.id, "name", group.name,
                        "resource_uri", "/api/v1/groups/" + group.id + "/") : "/api/v1/groups/" + group.id + "/",
                "actual_firmware", expand.contains("actual_firmware") ? obj("id", "700", "version", router.firmware,
                        "resource_uri", "/api/v1/firmwares/700/") : "/api/v1/firmwares/700/",
                "target_firmware", expand.contains("target_firmware") ? obj("id", "700", "version", router.targetFirmware,
                        "resource_uri", "/api/v1/firmwares/700/") : "/api/v1/firmwares/700/",
                "overlay_network_binding", expand.contains("overlay_network_binding") ? null : null);
        if (expand.contains("last_known_location")) {
            Location location = lastLocation(x, router);
            json.put("last_known_location", location == null ? JSONObject.NULL : obj("id", location.id,
                    "latitude", location.latitude, "longitude", location.longitude, "accuracy", location.accuracy,
                    "method", location.method, "updated_at", ncmTime(location.updatedAt),
                    "resource_uri", "/api/v1/locations/" + location.id + "/"));
        }
        // The app reads net_devices only as objects, so they are written only when expanded.
        if (expand.contains("net_devices")) {
            JSONArray netDevices = new JSONArray();
            for (NetDevice device : router.netDevices) {
                netDevices.put(netDeviceJson(x, router, device, false));
            }
            json.put("net_devices", netDevices);
        }
        return json;
    }

    static Location lastLocation(Exchange x, Router router) throws Exception {
        Location last = null;
        for (Location location : x.data.locations.values()) {
            if (location.routerId.equals(router.id) && (last == null || location.updatedAt >= last.updatedAt)) last = location;
        }
        return last;
    }

    /** An interface as /api/v1/net_devices writes it, with its latest signal figures. */
    static JSONObject netDeviceJson(Exchange x, Router router, NetDevice device, boolean expandRouter) throws Exception {
        boolean up = "connected".equals(device.connectionState) && "online".equals(router.state);
        double factor = vary(x, device.id, x.now);
        JSONObject json = obj("id", device.id, "resource_uri", "/api/v1/net_devices/" + device.id + "/",
                "name", device.name, "type", device.type, "mode", device.mode, "connection_state", device.connectionState,
                "account", x.data.accounts.get(router.accountId).uri(),
                "router", expandRouter ? routerJson(x, router, List.of("product", "account")) : router.uri(),
                "is_asset", device.isModem(), "mac", device.mac, "ip_address", device.ipAddress, "uid", device.id,
                "created_at", ncmTime(router.stateSince - 30 * DAY), "update_ts", ncmTime(x.now - 60_000),
                "metrics_update_ts", ncmTime(x.now - 60_000), "service_type", device.serviceType,
                "supports_gps", device.supportsGps, "port", device.port, "priority", device.priority,
                "bytes_in", String.valueOf(device.bytesIn), "bytes_out", String.valueOf(device.bytesOut),
                "uptime", up ? (double) ((x.now - router.stateSince) / 1000) : 0.0, "mtu", 1500,
                "netmask", "255.255.255.0", "gateway", device.ipAddress.isEmpty() ? "" : device.ipAddress.replaceAll("\\.\\d+$", ".1"),
                "dns0", "8.8.8.8", "dns1", "8.8.4.4", "hostname", router.name.toLowerCase().replace(' ', '-'),
                "summary", device.connectionState, "manufacturer", device.isModem() ? "Sierra Wireless" : "",
                "alias", null, "wimax_realm", "", "health", device.healthCategory);
        if (device.isModem()) {
            json.put("carrier", device.carrier).put("carrier_id", device.carrier).put("homecarrid", device.homeCarrier)
                    .put("carrid", device.carrier).put("model", device.model).put("mfg_model", device.model)
                    .put("product", device.model).put("iccid", device.iccid).put("imei", device.imei)
                    .put("rfband", device.rfband).put("tech", device.serviceType).put("version", "SWI9X30C_02.33")
                    .put("modem_fw", "02.33.03.00").put("rssi", up ? Math.round(device.rssi * factor / factor) : null)
                    .put("rsrp", up ? Math.round(device.rsrp) : null).put("rsrq", up ? Math.round(device.rsrq) : null)
                    .put("sinr", up ? device.sinr : null).put("dbm", up ? Math.round(device.rssi) : null)
                    .put("signal_strength", up ? (int) Math.max(0, Math.min(100, 2 * (device.rssi + 113))) : 0)
                    .put("cell_id", "0A1B2C").put("ssid", "").put("roam", 0).put("pin_status", "READY")
                    .put("signal5g", "5G".equals(device.serviceType) ? obj("id", device.id, "rfband", "n41",
                            "rsrp", String.valueOf(Math.round(device.rsrp + 5)), "rsrq", String.valueOf(Math.round(device.rsrq)),
                            "sinr", String.valueOf(device.sinr + 3), "net_device", "/api/v1/net_devices/" + device.id + "/")
                            : JSONObject.NULL);
        } else {
            json.put("ssid", "wwan".equals(device.type) ? "Harbor-Uplink" : "").put("model", "").put("signal_strength", 0);
        }
        return json;
    }

    /** A page of rows for offset/limit, with the NCM meta (next is a URI or null). */
    static JSONObject page(Exchange x, JSONArray rows) throws Exception {
        int offset = x.intQuery("offset", 0);
        int limit = x.intQuery("limit", 20);
        JSONArray data = new JSONArray();
        for (int i = offset; i < Math.min(rows.length(), offset + limit); i++) {
            data.put(rows.get(i));
        }
        Object next = offset + limit < rows.length()
                ? x.url.newBuilder().setQueryParameter("offset", String.valueOf(offset + limit)).build().encodedPath() + "?"
                + x.url.newBuilder().setQueryParameter("offset", String.valueOf(offset + limit)).build().encodedQuery()
                : null;
        return obj("data", data, "meta", obj("offset", offset, "limit", limit, "total_count", rows.length(),
                "next", next, "previous", null), "success", true);
    }

    /** The search text of an "_or=field__icontains=q|…" filter, lower-cased. */
    private static String search(String or) {
        if (or == null) return null;
        String first = or.split("\\|")[0];
        int equals = first.indexOf('=');
        return equals < 0 ? null : first.substring(equals + 1).toLowerCase();
    }

    private static boolean matches(Exchange x, Router router, String search) {
        Account account = x.data.accounts.get(router.accountId);
        Group group = router.groupId == null ? null : x.data.groups.get(router.groupId);
        String text = String.join("\n", router.id, router.name, router.description, router.assetId, router.mac,
                router.ipAddress, router.serial, router.product.name, router.firmware, account.name,
                group == null ? "" : group.name, router.custom1, router.custom2).toLowerCase();
        return text.contains(search);
    }

    private static void sort(Exchange x, List<Router> rows, String orderBy) throws Exception {
        if (orderBy == null) return;
        boolean descending = orderBy.startsWith("-");
        String field = descending ? orderBy.substring(1) : orderBy;
        Comparator<Router> comparator;
        switch (field) {
            case "state":
            case "router_state":
                comparator = Comparator.comparing(router -> router.state);
                break;
            case "group_name":
                comparator = Comparator.comparing(router -> router.groupId == null ? "" : x.data.groups.get(router.groupId).name);
                break;
            case "account_name":
                comparator = Comparator.comparing(router -> x.data.accounts.get(router.accountId).name);
                break;
            case "product_name":
                comparator = Comparator.comparing(router -> router.product.name);
                break;
            default:
                comparator = Comparator.comparing(router -> router.name.toLowerCase());
        }
        rows.sort(descending ? comparator.reversed() : comparator);
    }

    static List<String> list(String commaSeparated) {
        List<String> values = new ArrayList<>();
        if (commaSeparated == null) return values;
        for (String value : commaSeparated.split(",")) {
            if (!value.trim().isEmpty()) values.add(value.trim());
        }
        return values;
    }

    // ---- interfaces, signal and usage ----

    /**
     * GET net_devices/?router.id|router__id=&…: the router's interfaces (type__nin, is_asset,
     * order_by=name, offset/limit); with group_by=health.cellular_health_category,homecarrid&count=id
     * the account's modems counted per health category and carrier.
     */
    private static MockResponse netDevices(Exchange x) throws Exception {
        Account account = x.account("parentAccount");
        if (x.query("group_by") != null) {
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            String only = x.query("router.id");
            for (Router router : x.data.routersUnder(account.id)) {
                if (only != null && !only.equals(router.id)) continue;
                for (NetDevice device : router.netDevices) {
                    if (!device.isModem() || device.healthCategory == null) continue;
                    JSONObject group = groups.computeIfAbsent(device.healthCategory + "/" + device.homeCarrier,
                            k -> obj("health__cellular_health_category", device.healthCategory,
                                    "homecarrid", device.homeCarrier, "id_count", 0));
                    group.put("id_count", group.getInt("id_count") + 1);
                }
            }
            return json(200, obj("data", new JSONArray(groups.values()), "success", true));
        }
        String routerId = x.query("router.id") != null ? x.query("router.id") : x.query("router__id");
        List<String> excluded = list(x.query("type__nin"));
        boolean assetsOnly = "true".equals(x.query("is_asset"));
        List<String> expand = list(x.query("expand"));
        JSONArray data = new JSONArray();
        for (Router router : x.data.routersUnder(account.id)) {
            if (routerId != null && !routerId.equals(router.id)) continue;
            List<NetDevice> devices = new ArrayList<>(router.netDevices);
            if ("name".equals(x.query("order_by"))) devices.sort(Comparator.comparing(device -> device.name));
            for (NetDevice device : devices) {
                if (excluded.contains(device.type) || (assetsOnly && !device.isModem())) continue;
                data.put(netDeviceJson(x, router, device, expand.contains("router")));
            }
        }
        JSONObject page = page(x, data);
        if (x.query("limit") == null) page.put("data", data);
        return json(200, page);
    }

    /**
     * GET net_device_signal_samples_big_data/?created_at__gt|gte&created_at__lte&net_device_id__in
     * &limit&parentAccount: hourly signal samples of the modems, oldest first.
     */
    private static MockResponse signalSamples(Exchange x) throws Exception {
        x.account("parentAccount");
        long from = x.query("created_at__gte") != null ? x.timeQuery("created_at__gte", x.now - DAY)
                : x.timeQuery("created_at__gt", x.now - DAY);
        long to = Math.min(x.timeQuery("created_at__lte", x.now), x.now);
        int limit = x.intQuery("limit", 9000);
        JSONArray data = new JSONArray();
        for (String id : list(x.query("net_device_id__in"))) {
            NetDevice device = x.data.netDevice(id);
            if (device == null || !device.isModem()) continue;
            Router router = routerOf(x, device.routerId);
            for (long at = from - Math.floorMod(from, HOUR) + HOUR; at <= to && data.length() < limit; at += HOUR) {
                if ("offline".equals(router.state) && at > router.stateSince) break;
                double wobble = vary(x, device.id, at) - 1;
                data.put(obj("id", device.id, "net_device_id", Long.parseLong(device.id), "created_at", iso(at),
                        "created_at_timeuuid", StandInData.timeUuid(at, 0), "uptime", (double) ((at - router.stateSince) / 1000),
                        "rssi", Math.round(device.rssi + 6 * wobble), "rsrp", Math.round(device.rsrp + 8 * wobble),
                        "rsrq", Math.round(device.rsrq + 3 * wobble), "sinr", Math.round((device.sinr + 5 * wobble) * 10) / 10.0,
                        "dbm", Math.round(device.rssi + 6 * wobble), "ecio", -7, "cinr", 11, "rssnr", 9,
                        "signal_percent", (int) Math.max(0, Math.min(100, 2 * (device.rssi + 113))),
                        "rsrp5g", "5G".equals(device.serviceType) ? Math.round(device.rsrp + 5 + 8 * wobble) : null,
                        "rsrq5g", "5G".equals(device.serviceType) ? Math.round(device.rsrq + 3 * wobble) : null,
                        "sinr5g", "5G".equals(device.serviceType) ? Math.round(device.sinr + 3) : null));
            }
        }
        return json(200, obj("data", data, "meta", obj("limit", limit, "offset", 0, "total_count", data.length()),
                "success", true));
    }

    /**
     * GET net_device_usage_day_view/?sum=bytes_in,bytes_out&day__gt&group_by=net_device_type&net_device=: bytes since
     * the day, each summed field under its name with "_sum".
     */
    private static MockResponse dayUsage(Exchange x) throws Exception {
        x.account("parentAccount");
        NetDevice device = x.data.netDevice(x.query("net_device"));
        if (device == null) return json(200, obj("data", new JSONArray(), "success", true));
        routerOf(x, device.routerId);
        double days = Math.max(1, (x.now - x.timeQuery("day__gt", x.now - 7 * DAY)) / (double) DAY);
        return json(200, obj("data", arr(obj("net_device_type", device.type,
                "bytes_in_sum", Math.round(device.bytesIn / 30.0 * days), "bytes_out_sum", Math.round(device.bytesOut / 30.0 * days))),
                "success", true));
    }

    // ---- locations ----

    /** GET locations/?router_id&parentAccount: the router's location records (JSON:API). */
    private static MockResponse locations(Exchange x) throws Exception {
        x.account("parentAccount");
        Router router = routerOf(x, x.query("router_id"));
        JSONArray data = new JSONArray();
        for (Location location : x.data.locations.values()) {
            if (location.routerId.equals(router.id)) data.put(locationJson(x, router, location));
        }
        return json(200, obj("data", data, "meta", obj("total_count", data.length())));
    }

    private static JSONObject locationJson(Exchange x, Router router, Location location) throws Exception {
        Group group = router.groupId == null ? null : x.data.groups.get(router.groupId);
        return obj("id", location.id, "type", "locations", "attributes", obj("account_id", Integer.parseInt(router.accountId),
                "tenant_id", x.data.accounts.get(router.accountId).tenantId, "router_id", Integer.parseInt(router.id),
                "router_name", router.name, "geofence_id", null, "group_id", group == null ? null : Integer.parseInt(group.id),
                "group_name", group == null ? null : group.name, "point", null, "latitude", location.latitude,
                "longitude", location.longitude, "created_at", iso(location.createdAt), "updated_at", iso(location.updatedAt),
                "method", location.method, "accuracy", location.accuracy, "connected_carrier_names", null,
                "router_state", router.state));
    }

    /** POST locations/?parentAccount {data:{attributes:{router_id, latitude, longitude, method:"manual"}}}. */
    private static MockResponse createLocation(Exchange x) throws Exception {
        x.account("parentAccount");
        JSONObject attributes = attributes(x.body());
        Router router = routerOf(x, attributes.optString("router_id"));
        requireWrite(x, "routers");
        requireLicence(x, router);
        Location location = new Location("loc-" + x.data.newId(), router.id, attributes.optDouble("latitude"),
                attributes.optDouble("longitude"), attributes.optDouble("accuracy", 0), attributes.optString("method", "manual"), x.now);
        x.data.locations.put(location.id, location);
        router.latitude = location.latitude;
        router.longitude = location.longitude;
        router.locationServiceMode = "manual";
        return json(201, obj("data", locationJson(x, router, location)));
    }

    /** PATCH locations/{id}?parentAccount {data:{id, attributes:{latitude, longitude, …}}}: a place set by hand, as POST. */
    private static MockResponse updateLocation(Exchange x) throws Exception {
        Location location = x.data.locations.get(x.path(1));
        if (location == null) return notFound("location");
        Router router = routerOf(x, location.routerId);
        requireWrite(x, "routers");
        requireLicence(x, router);
        router.locationServiceMode = "manual";
        JSONObject attributes = attributes(x.body());
        if (attributes.has("latitude")) location.latitude = attributes.optDouble("latitude");
        if (attributes.has("longitude")) location.longitude = attributes.optDouble("longitude");
        location.method = attributes.optString("method", location.method);
        location.updatedAt = x.now;
        router.latitude = location.latitude;
        router.longitude = location.longitude;
        return json(200, obj("data", locationJson(x, router, location)));
    }

    /** DELETE locations/{id}?parentAccount: the manual location goes; the router reports its own again. */
    private static MockResponse deleteLocation(Exchange x) throws Exception {
        Location location = x.data.locations.get(x.path(1));
        if (location == null) return notFound("location");
        Router router = routerOf(x, location.routerId);
        requireWrite(x, "routers");
        x.data.locations.remove(location.id);
        if ("manual".equals(router.locationServiceMode)) router.locationServiceMode = "on";
        return new MockResponse().setResponseCode(204);
    }

    /** A GPS fix's time: the UTC time of day as the number hhmmss. */
    private static final DateTimeFormatter HHMMSS = DateTimeFormatter.ofPattern("HHmmss").withZone(ZoneOffset.UTC);

    /** GET remote/status/gps/fix?id=: the router's GPS fix in degrees, minutes and seconds. */
    private static MockResponse gpsFix(Exchange x) throws Exception {
        Router router = routerOf(x, x.query("id"));
        boolean fix = "online".equals(router.state) && !"off".equals(router.locationServiceMode);
        return json(200, obj("data", arr(obj("id", Integer.parseInt(router.id), "success", true, "data", fix
                ? obj("accuracy", 4.5, "age", 2.0, "altitude_meters", 56.0, "ground_speed_knots", 0.0, "heading", 0.0,
                "latitude", dms(router.latitude), "longitude", dms(router.longitude), "lock", true, "satellites", 9,
                "time", Integer.parseInt(HHMMSS.format(Instant.ofEpochMilli(x.now))))
                : obj("lock", false, "satellites", 0))), "success", true));
    }

    private static JSONObject dms(double value) throws Exception {
        double degrees = (int) value;
        double minutes = (int) ((Math.abs(value) - Math.abs(degrees)) * 60);
        double seconds = ((Math.abs(value) - Math.abs(degrees)) * 60 - minutes) * 60;
        return obj("degree", degrees, "minute", minutes, "second", Math.round(seconds * 100) / 100.0);
    }

    /** GET historical_locations?router=&created_at__gt&created_at__lte&parentAccount: the router's track. */
    private static MockResponse historicalLocations(Exchange x) throws Exception {
        x.account("parentAccount");
        Router router = routerOf(x, x.query("router"));
        long from = x.timeQuery("created_at__gt", x.now - DAY);
        long to = Math.min(x.timeQuery("created_at__lte", x.now), x.now);
        JSONArray values = new JSONArray();
        for (long at = from - Math.floorMod(from, HOUR) + HOUR; at <= to; at += 2 * HOUR) {
            double t = (at % DAY) / (double) DAY;
            values.put(obj("lat", router.latitude + 0.02 * Math.sin(2 * Math.PI * t), "lng",
                    router.longitude + 0.02 * Math.cos(2 * Math.PI * t), "created_at", iso(at)));
        }
        return json(200, obj("data", arr(obj("id", router.id, "type", "historical_locations",
                "attributes", obj("router_id", Integer.parseInt(router.id), "values", values)))));
    }

    // ---- health: failovers, quality of experience ----

    /** GET failovers/summary?filter[parent_account]&filter[ended_at__gte|lte]&filter[router_id]. */
    private static MockResponse failoverSummary(Exchange x) throws Exception {
        x.account("filter[parent_account]");
        Router router = routerOf(x, x.query("filter[router_id]"));
        long from = x.timeQuery("filter[ended_at__gte]", 0);
        long to = x.timeQuery("filter[ended_at__lte]", x.now);
        long usage = 0;
        long elapsed = 0;
        int count = 0;
        long started = 0;
        for (Failover failover : x.data.failovers) {
            if (!failover.routerId.equals(router.id) || failover.endedAt == 0) continue;
            if (failover.endedAt < from || failover.endedAt > to) continue;
            usage += failover.dataUsage;
            elapsed += (failover.endedAt - failover.startedAt) / 1000;
            count++;
            started = Math.max(started, failover.startedAt);
        }
        Group group = router.groupId == null ? null : x.data.groups.get(router.groupId);
        return json(200, obj("data", obj("id", router.id, "type", "failover_summary", "attributes", obj(
                "data_usage", usage, "elapsed_time", (int) elapsed, "group_name", group == null ? null : group.name,
                "router_count", count, "router_id", router.id, "router_name", router.name,
                "started_at", started == 0 ? null : iso(started)))));
    }

    /** GET failovers?filter[ended_at__isnull]=true&filter[router_id]&page[limit]: the failovers still open. */
    private static MockResponse activeFailovers(Exchange x) throws Exception {
        x.account("filter[parent_account]");
        Router router = routerOf(x, x.query("filter[router_id]"));
        boolean open = "true".equals(x.query("filter[ended_at__isnull]"));
        JSONArray data = new JSONArray();
        for (Failover failover : x.data.failovers) {
            if (!failover.routerId.equals(router.id) || (open && failover.endedAt != 0)) continue;
            data.put(obj("id", failover.id, "type", "failovers", "attributes", obj("data_usage", failover.dataUsage,
                    "elapsed_time", (int) (((failover.endedAt == 0 ? x.now : failover.endedAt) - failover.startedAt) / 1000),
                    "router_id", router.id, "router_name", router.name, "router_count", 1,
                    "started_at", iso(failover.startedAt))));
        }
        return json(200, obj("data", data));
    }

    /** GET qoe_metrics?start_time&end_time&fields=qoe_score&filter[router_id]&kind=composite: the router's score. */
    private static MockResponse qualityOfExperience(Exchange x) throws Exception {
        x.account("filter[parent_account]");
        Router router = routerOf(x, x.query("filter[router_id]"));
        String category = "poor";
        for (NetDevice device : router.netDevices) {
            if (device.isModem() && "connected".equals(device.connectionState) && device.healthCategory != null) {
                category = device.healthCategory;
            } else if ("ethernet".equals(device.type) && "connected".equals(device.connectionState)) {
                category = "excellent";
            }
        }
        if ("initialized".equals(router.state)) return json(200, obj("data", new JSONArray()));
        int score = "excellent".equals(category) ? 92 : "good".equals(category) ? 78 : "fair".equals(category) ? 61 : 35;
        return json(200, obj("data", arr(obj("type", "qoe_metrics", "id", router.id,
                "attributes", obj("qoe_cat", category, "qoe_score", score)))));
    }

    // ---- batteries, device checks, products ----

    /** GET batteries/?parentAccount&router=: the router's batteries. */
    private static MockResponse batteries(Exchange x) throws Exception {
        x.account("parentAccount");
        Router router = routerOf(x, x.query("router"));
        JSONArray data = new JSONArray();
        for (Battery battery : router.batteries) {
            data.put(obj("id", battery.id, "resource_uri", "/api/v1/batteries/" + battery.id + "/", "router", router.uri(),
                    "health", 94, "manufacturer", "PowerCell", "milliamps", -420, "millivolts", 12400, "rsoc", battery.rsoc,
                    "serial", battery.serial, "status", battery.status, "temp", 31, "time_remaining", battery.rsoc * 3,
                    "type", "li-ion"));
        }
        return json(200, obj("data", data, "meta", obj("total_count", data.length()), "success", true));
    }

    /** GET feature_opt_in/?[name=BATTERY_STATUS_CHECK&]parentAccount: the device checks, with the products they run on. */
    private static MockResponse deviceChecks(Exchange x) throws Exception {
        x.account("parentAccount");
        JSONArray data = new JSONArray();
        if (x.query("name") == null || "BATTERY_STATUS_CHECK".equals(x.query("name"))) {
            data.put(obj("id", "11", "name", "BATTERY_STATUS_CHECK", "category", "device_checks", "opted_in", true,
                    "created_at", ncmTime(x.now - 90 * DAY), "updated_at", ncmTime(x.now - 90 * DAY),
                    "resource_uri", "/api/v1/feature_opt_in/11/",
                    "meta", obj("product_series", arr("ibr900-uuid"), "firmware_compatibility", arr(">=7.0.0"))));
        }
        return json(200, obj("data", data, "meta", obj("total_count", data.length()), "success", true));
    }

    /** GET products/?uuid__in=a%2Cb%2C&parentAccount: products by uuid. */
    private static MockResponse products(Exchange x) throws Exception {
        x.account("parentAccount");
        List<String> uuids = list(x.query("uuid__in"));
        JSONArray data = new JSONArray();
        for (StandInData.Product product : x.data.products.values()) {
            if (uuids.isEmpty() || uuids.contains(product.uuid)) {
                data.put(obj("id", String.valueOf(product.id), "name", product.name, "uuid", product.uuid,
                        "device_type", product.deviceType, "resource_uri", "/api/v1/products/" + product.id + "/"));
            }
        }
        return json(200, obj("data", data, "meta", obj("total_count", data.length()), "success", true));
    }

    /** GET firmwares/?product__id&parentAccount: the firmware versions of a product. */
    private static MockResponse firmwares(Exchange x) throws Exception {
        x.account("parentAccount");
        int product = x.intQuery("product__id", 0);
        JSONArray data = new JSONArray();
        String[] versions = {"7.24.40", "7.23.80", "7.22.60"};
        for (int i = 0; i < versions.length; i++) {
            data.put(obj("id", String.valueOf(700 - i), "version", versions[i], "product", "/api/v1/products/" + product + "/",
                    "released_at", ncmTime(x.now - (i + 1) * 60 * DAY), "deprecated", false,
                    "resource_uri", "/api/v1/firmwares/" + (700 - i) + "/"));
        }
        return json(200, obj("data", data, "meta", obj("total_count", data.length()), "success", true));
    }

    /** GET async_tasks/?offset&limit&parentAccount: the account's firmware tasks (none running). */
    private static MockResponse asyncTasks(Exchange x) throws Exception {
        x.account("parentAccount");
        return json(200, page(x, new JSONArray()));
    }

    // ---- actions ----

    /** POST reboot_activity/ or factory_defaults_activity/ {data:[{account, router}]}: queued per router. */
    private static MockResponse deviceAction(Exchange x, String action) throws Exception {
        requireWrite(x, "reboot".equals(action) ? "reboot_activity" : "factory_defaults_activity");
        JSONArray items = x.body().optJSONArray("data");
        if (items == null || items.length() == 0) return errors(400, "BAD_REQUEST", "No router was named.");
        JSONArray done = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            Router router = routerOf(x, lastSegment(item.optString("router")));
            if (!"online".equals(router.state)) {
                return errors(409, "ROUTER_OFFLINE", router.name + " is not online.");
            }
            if ("reboot".equals(action)) {
                router.reboots++;
                router.stateSince = x.now;
            } else {
                router.factoryResets++;
            }
            x.data.activities.add(new StandInData.Activity(x.data.activities.size() + 95000L, x.now,
                    x.data.accounts.get(router.accountId).tenantId, 4, 2, x.session().user.email, 4, router.id,
                    router.name, router.mac, action));
            done.put(obj("account", item.optString("account"), "router", router.uri(), "id", x.data.newId()));
        }
        return json(201, obj("data", done, "success", true));
    }

    /** POST wireless_site_survey/ "[\"id\"]": starts a WiFi site survey on the routers. */
    private static MockResponse siteSurvey(Exchange x) throws Exception {
        String body = x.request.getBody().clone().readUtf8();
        try {
            Object parsed = new org.json.JSONTokener(body).nextValue();
            JSONArray ids = parsed instanceof String ? new JSONArray((String) parsed) : (JSONArray) parsed;
            for (int i = 0; i < ids.length(); i++) {
                routerOf(x, ids.getString(i)).siteSurveys++;
            }
        } catch (Reply reply) {
            throw reply;
        } catch (Exception e) {
            return errors(400, "BAD_REQUEST", "The body is not a list of router ids.");
        }
        return json(202, obj("success", true));
    }

    static String lastSegment(String uri) {
        String[] parts = uri.replaceAll("/+$", "").split("/");
        return parts[parts.length - 1];
    }

    // ---- remote ping and traceroute ----

    /**
     * PUT remote_ping/control/ping/start?id= {host, size, df, srcaddr} starts a run (an empty
     * body stops the running one); the traceroute form takes {host, packetlen, -F, -s}.
     */
    private static MockResponse startRun(Exchange x, String kind) throws Exception {
        Router router = routerOf(x, x.query("id"));
        requireDiagnostics(x, kind);
        Map<String, RemoteRun> runs = "remote_ping".equals(kind) ? x.data.pings : x.data.traceroutes;
        JSONObject body = x.body();
        if (body.length() == 0) {
            RemoteRun run = runs.get(router.id);
            if (run != null) run.stopped = true;
            return json(200, obj("data", arr(obj("id", Integer.parseInt(router.id), "data", obj("status", "stopped"))),
                    "success", true));
        }
        if (!"online".equals(router.state)) return errors(409, "ROUTER_OFFLINE", router.name + " is not online.");
        String host = body.optString("host");
        if (host.isEmpty()) return errors(400, "BAD_REQUEST", "A host is required.");
        RemoteRun run = new RemoteRun(router.id);
        String address = host.matches("[\\d.]+") ? host : "93.184.216." + Math.floorMod(host.hashCode(), 200);
        if ("remote_ping".equals(kind)) {
            int size = body.optInt("size", 56);
            run.lines.add("PING " + host + " (" + address + "): " + size + " data bytes");
            for (int i = 0; i < 5; i++) {
                run.lines.add((size + 8) + " bytes from " + address + ": seq=" + i + " ttl=54 time="
                        + String.format(java.util.Locale.US, "%.3f", 18 + 4 * vary(x, host, x.now + i * HOUR)) + " ms");
            }
            run.lines.add("--- " + host + " ping statistics ---\n5 packets transmitted, 5 packets received, 0% packet loss");
        } else {
            run.lines.add("traceroute to " + host + " (" + address + "), 30 hops max, "
                    + body.optString("packetlen", "60") + " byte packets");
            String[] hops = {router.netDevices.isEmpty() ? "10.0.0.1" : "10.20." + router.id.substring(3) + ".1",
                    "172.16.4.1", "198.51.100.9", address};
            for (int i = 0; i < hops.length; i++) {
                run.lines.add(" " + (i + 1) + "  " + hops[i] + "  " + String.format(java.util.Locale.US, "%.3f", 5.0 + 6 * i) + " ms");
            }
        }
        runs.put(router.id, run);
        return json(200, obj("data", arr(obj("id", Integer.parseInt(router.id), "data", obj("status", "running"))),
                "success", true));
    }

    /** GET remote_ping/control/ping?id=: the next line of the run while it runs, then its end. */
    private static MockResponse pollRun(Exchange x, String kind) throws Exception {
        Router router = routerOf(x, x.query("id"));
        RemoteRun run = ("remote_ping".equals(kind) ? x.data.pings : x.data.traceroutes).get(router.id);
        if (run == null) {
            return json(200, obj("data", arr(obj("id", Integer.parseInt(router.id), "data", obj("status", "idle",
                    "result", "remote_ping".equals(kind) ? "" : new JSONArray()))), "success", true));
        }
        List<String> chunk = new ArrayList<>();
        if (run.running()) chunk.add(run.lines.get(run.printed++));
        String status = run.stopped ? "userstopped" : run.running() ? "running" : "complete";
        Object result = "remote_ping".equals(kind) ? String.join("\n", chunk) : new JSONArray(chunk);
        return json(200, obj("data", arr(obj("id", Integer.parseInt(router.id), "data", obj("status", status,
                "result", result))), "success", true));
    }

    private static void requireDiagnostics(Exchange x, String subject) throws Exception {
        for (StandInData.Authorization authorization : x.session().user.authorizations) {
            List<String> operations = x.data.roles.get(authorization.roleId).permissions.get(subject);
            if (authorization.active && operations != null && operations.contains("post")) return;
        }
        throw new Reply(errors(403, "FORBIDDEN", "The user's role does not allow remote diagnostics."));
    }

    // ---- speed test v1 (netperf) ----

    /** GET remote_speedtest/state/system/netperf?id=: how many netperf runs the router has made. */
    private static MockResponse netperfRunCount(Exchange x) throws Exception {
        Router router = routerOf(x, x.query("id"));
        int runs = x.data.netperfRunCounts.getOrDefault(router.id, 0);
        return json(200, obj("data", arr(obj("id", Integer.parseInt(router.id), "data", obj("run_count", runs,
                "max_runs", 10))), "success", true));
    }

    /**
     * GET remote_speedtest/status/wan/devices/?id=: the router's WANs (config, status with the
     * last perf_results, info, diagnostics) keyed by interface uid.
     */
    private static MockResponse speedTestStatus(Exchange x) throws Exception {
        Router router = routerOf(x, x.query("id"));
        RemoteRun run = x.data.netperfs.get(router.id);
        JSONObject wans = new JSONObject();
        for (NetDevice device : router.netDevices) {
            if (!"wan".equals(device.mode)) continue;
            JSONObject status = obj("connection_state", "online".equals(router.state) ? device.connectionState : "disconnected");
            if (run != null && !run.running() && device.priority == 1) status.put("perf_results", perfResults(x, device));
            wans.put(device.name, obj("config", obj("priority", String.valueOf(device.priority)), "status", status,
                    "info", obj("type", device.isModem() ? "mdm" : device.type, "port", device.port, "iface",
                            device.isModem() ? "wwan" + device.priority : "eth" + device.port,
                            "product", device.model.isEmpty() ? "unset" : device.model, "model", device.model,
                            "uid", device.name),
                    "diagnostics", obj("HOMECARRID", device.homeCarrier)));
        }
        return json(200, obj("data", arr(obj("id", Integer.parseInt(router.id), "data", wans)), "success", true));
    }

    /**
     * The last run's results on a WAN over 10 seconds: a wired WAN's throughput is its link's, a
     * modem's follows its signal (SINR); upload is a quarter of download.
     */
    private static JSONObject perfResults(Exchange x, NetDevice device) throws Exception {
        double down = device.isModem() ? Math.max(1, Math.round(30 * (device.sinr + 4)) / 10.0) : 94.1;
        long latency = 24870;
        JSONObject results = new JSONObject();
        for (String test : new String[] {"tcp_down", "tcp_up", "tcp_rr"}) {
            // tcp_rr's throughput is its round trips a second.
            double mbps = test.equals("tcp_down") ? down : test.equals("tcp_up") ? Math.round(down * 2.5) / 10.0
                    : Math.round(1e7 / latency) / 10.0;
            String bytes = String.valueOf(Math.round(mbps * 125_000 * 10));
            results.put(test, obj("TIME", iso(x.now), "ELAPSED_TIME", "10.01", "THROUGHPUT", String.valueOf(mbps),
                    "LOCAL_BYTES_RECVD", test.equals("tcp_down") ? bytes : "1200",
                    "LOCAL_BYTES_SENT", test.equals("tcp_up") ? bytes : "1200",
                    "REMOTE_BYTES_RECVD", test.equals("tcp_up") ? bytes : "1200",
                    "REMOTE_BYTES_SENT", test.equals("tcp_down") ? bytes : "1200",
                    "RT_LATENCY", String.valueOf(latency), "STDDEV_LATENCY", "3120"));
        }
        return results;
    }

    /** PUT remote_speedtest/control/netperf?id= {run, input}: run 1 starts a test, run -1 (or 0) stops it. */
    private static MockResponse startNetperf(Exchange x) throws Exception {
        Router router = routerOf(x, x.query("id"));
        requireDiagnostics(x, "remote_speedtest");
        int run = x.body().optInt("run", 1);
        RemoteRun current = x.data.netperfs.get(router.id);
        if (run <= 0) {
            if (current != null) current.stopped = true;
            return json(200, obj("data", arr(obj("id", Integer.parseInt(router.id), "data", obj("run", -1))), "success", true));
        }
        if (!"online".equals(router.state)) return errors(409, "ROUTER_OFFLINE", router.name + " is not online.");
        int runs = x.data.netperfRunCounts.getOrDefault(router.id, 0);
        if (runs >= 10) return errors(429, "RUN_LIMIT", "The router has used its speed tests for this month.");
        RemoteRun started = new RemoteRun(router.id);
        started.lines.addAll(Arrays.asList("connecting", "25", "50", "75", "100"));
        x.data.netperfs.put(router.id, started);
        x.data.netperfRunCounts.put(router.id, runs + 1);
        return json(200, obj("data", arr(obj("id", Integer.parseInt(router.id), "data", obj("run", 1))), "success", true));
    }

    /** GET remote_speedtest/control/netperf?id=: output.status connecting, running with progress, then complete. */
    private static MockResponse pollNetperf(Exchange x) throws Exception {
        Router router = routerOf(x, x.query("id"));
        RemoteRun run = x.data.netperfs.get(router.id);
        JSONObject output;
        if (run == null) {
            output = obj("status", "idle", "progress", "done");
        } else if (run.stopped) {
            output = obj("status", "error", "progress", "done", "error", "The test was stopped.");
        } else if (run.running()) {
            String step = run.lines.get(run.printed++);
            output = "connecting".equals(step) ? obj("status", "connecting", "progress", "0")
                    : obj("status", "running", "progress", step);
        } else {
            output = obj("status", "complete", "progress", "done");
        }
        return json(200, obj("data", arr(obj("id", Integer.parseInt(router.id), "data", obj("output", output))),
                "success", true));
    }

    // ---- speed test v2 ----

    /**
     * POST speed-test?parentAccount {data:{type:"SpeedTest", attributes:{router_id, net_device_id,
     * args:{iface, source}}}}: a task whose progress its WebSocket then streams.
     */
    private static MockResponse createSpeedTest(Exchange x) throws Exception {
        x.account("parentAccount");
        JSONObject attributes = attributes(x.body());
        Router router = routerOf(x, attributes.optString("router_id"));
        requireDiagnostics(x, "remote_speedtest");
        if (!"online".equals(router.state)) {
            return json(400, obj("errors", arr(obj("status", "400", "detail", router.name + " is not online."))));
        }
        JSONObject args = attributes.optJSONObject("args");
        SpeedTestTask task = new SpeedTestTask(x.data.newId(), router.id, args == null ? "" : args.optString("iface"), x.now);
        x.data.speedTests.put(task.id, task);
        List<String> frames = speedTestFrames(x, task);
        List<WebSocket> open = SPEED_TEST_SOCKETS.getOrDefault(router.id, List.of());
        // A test created before its router's socket is open streams once the socket opens.
        if (open.isEmpty()) PENDING_FRAMES.put(router.id, frames);
        for (WebSocket socket : open) sendFrames(socket, frames);
        return json(201, obj("data", obj("id", task.id, "type", "SpeedTest", "attributes", obj("router_id",
                Integer.parseInt(router.id), "state", "created", "created_at", iso(task.createdAt), "updated_at",
                iso(task.createdAt), "args", obj("iface", task.iface), "result", null))));
    }

    private static void sendFrames(WebSocket socket, List<String> frames) {
        for (int i = 0; i < frames.size(); i++) {
            String frame = frames.get(i);
            FRAMES.schedule(() -> socket.send("{\"data\":" + frame + "}"), 150L * (i + 1), TimeUnit.MILLISECONDS);
        }
    }

    /**
     * A router's speed-test WebSocket (/ws/speed-test/{routerId}?parentAccount), opened before a
     * test starts: each test created on the router then sends its frames to it.
     */
    private static MockResponse speedTestSocket(Exchange x) throws Exception {
        Router router = x.data.routers.get(x.path(1));
        if (router == null) return notFound("router");
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                SPEED_TEST_SOCKETS.computeIfAbsent(router.id, k -> new CopyOnWriteArrayList<>()).add(socket);
                List<String> pending = PENDING_FRAMES.remove(router.id);
                if (pending != null) sendFrames(socket, pending);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                SPEED_TEST_SOCKETS.get(router.id).remove(socket);
            }
        });
    }

    /**
     * A test's frames {"data":[id, event, payload]}: app_install, ping, speed_metric (download,
     * then upload), test_summary and speedtest_end, computed from the router's primary WAN.
     * Speeds are in bytes per second and the duration in milliseconds, as the app reads them.
     */
    private static List<String> speedTestFrames(Exchange x, SpeedTestTask task) throws Exception {
        Router router = x.data.routers.get(task.routerId);
        long id = Long.parseLong(task.id);
        // The download speed in Mbps; a megabit per second is 125,000 bytes per second.
        double base = 40 + 20 * vary(x, router.id, x.now);
        List<String> frames = new ArrayList<>();
        frames.add(arr(id, "app_install", obj("status", "initializing")).toString());
        frames.add(arr(id, "ping", obj("type", "ping", "timestamp", iso(x.now), "ping", obj("jitter", 3.4, "latency", 24.8,
                "progress", 1))).toString());
        for (String type : new String[] {"download", "upload"}) {
            for (int step = 1; step <= 4; step++) {
                int speed = (int) (("download".equals(type) ? base : base / 4) * 125_000 * (0.7 + step * 0.1));
                frames.add(arr(id, "speed_metric", obj("type", type, "speed", speed, "timestamp", iso(x.now + step * 1000),
                        "ping", obj("jitter", 3.4, "latency", 24.8, "progress", step / 4.0))).toString());
            }
        }
        JSONObject results = obj("download", obj("avg_speed", (int) (base * 125_000), "bytes_xfr", (int) (base * 1_250_000),
                "time_taken", 10), "upload", obj("avg_speed", (int) (base * 31_250), "bytes_xfr", (int) (base * 312_500),
                "time_taken", 10), "duration", 24_600, "interface", obj("externalIp", router.ipAddress, "internalIp",
                "10.0.0.2", "isVpn", false, "macAddr", router.mac, "name", task.iface), "server", obj("country", "US",
                "host", "speed.example.net", "id", 4021, "ip", "198.51.100.50", "jitter", 3.4, "location", "Seattle, WA",
                "name", "Example Speed", "ping_time", 24.8, "port", 8080));
        frames.add(arr(id, "test_summary", obj("status", "success", "results", results)).toString());
        frames.add(arr(id, "speedtest_end", obj("status", "success", "results", results)).toString());
        return frames;
    }

    // ---- geo view: modems and cell towers ----

    /** GET modems?parentAccount&router_id: the router's modems with the towers they camp on. */
    private static MockResponse modems(Exchange x) throws Exception {
        Account account = x.account("parentAccount");
        Router router = routerOf(x, x.query("router_id"));
        JSONArray data = new JSONArray();
        for (NetDevice device : router.netDevices) {
            if (!device.isModem()) continue;
            int tower = Integer.parseInt(device.id) % 10000;
            data.put(obj("id", device.id, "type", "modems", "attributes", obj("account_id", Integer.parseInt(account.id),
                    "carrier_name", device.carrier, "cell_id", "0A1B" + tower, "cell_tower_id", tower,
                    "created_at", iso(x.now - DAY), "updated_at", iso(x.now - HOUR), "distance_from_tower", 1.8,
                    "net_device_name", device.name, "rfband", device.rfband, "router_id", Integer.parseInt(router.id),
                    "service_type", device.serviceType, "sim_slot", "1", "tenant_id", account.tenantId,
                    "lac", 1200, "mcc", 310, "mnc", 410, "tac", 5511)));
        }
        return json(200, obj("data", data, "links", obj("first", null, "last", null, "next", null, "prev", null),
                "meta", obj("pagination", obj("count", data.length(), "limit", 100, "offset", 0))));
    }

    /** GET cell_towers?parentAccount&filter[id__in]=a,b: the towers, placed near the routers that use them. */
    private static MockResponse cellTowers(Exchange x) throws Exception {
        x.account("parentAccount");
        JSONArray data = new JSONArray();
        for (String id : list(x.query("filter[id__in]"))) {
            for (Router router : x.data.routers.values()) {
                for (NetDevice device : router.netDevices) {
                    if (device.isModem() && String.valueOf(Integer.parseInt(device.id) % 10000).equals(id)) {
                        data.put(obj("id", id, "type", "cell_towers", "attributes", obj("accuracy", "500",
                                "cell_id", "0A1B" + id, "created_at", iso(x.now - 30 * DAY), "updated_at", iso(x.now - DAY),
                                "latitude", router.latitude + 0.012, "longitude", router.longitude - 0.009,
                                "radio_type", device.serviceType, "service_type", device.serviceType,
                                "mcc", "310", "mnc", "410", "tac", "5511", "lac", "1200")));
                    }
                }
            }
        }
        return json(200, obj("data", data, "links", obj("first", null, "last", null, "next", null, "prev", null),
                "meta", obj("pagination", obj("count", data.length(), "limit", 100, "offset", 0))));
    }

    // ---- overlay networks ----

    /** GET networks?: the overlay networks (owned ones first). */
    private static MockResponse overlayNetworks(Exchange x) throws Exception {
        x.session();
        JSONArray data = new JSONArray();
        for (OverlayNetwork network : x.data.overlayNetworks) {
            data.put(obj("id", network.id, "name", network.name, "isOwner", true, "totalUsedDevices", network.devices.size(),
                    "dnsConfig", obj("subdomain", network.subdomain, "suffix", ".overlay.example"),
                    "networkInfo", obj("resellerContactInfo", obj("isBillingEntity", network.id == 71))));
        }
        return json(200, obj("data", data, "success", true));
    }

    /** GET devices[?targetNetworkId=]: the overlay devices, of one network when named. */
    private static MockResponse overlayDevices(Exchange x) throws Exception {
        x.session();
        int network = x.intQuery("targetNetworkId", 0);
        JSONArray data = new JSONArray();
        for (OverlayNetwork candidate : x.data.overlayNetworks) {
            if (network > 0 && candidate.id != network) continue;
            for (JSONObject device : candidate.devices) {
                data.put(device);
            }
        }
        return json(200, obj("data", data, "success", true));
    }

    /** GET 1/service/network/{id}?offset&limit: the network's member devices. */
    private static MockResponse overlayNetworkChildren(Exchange x) throws Exception {
        x.session();
        for (OverlayNetwork network : x.data.overlayNetworks) {
            if (String.valueOf(network.id).equals(x.path(1))) {
                return json(200, paged(x, new JSONArray(network.devices), "offset", "limit"));
            }
        }
        return notFound("network");
    }

    static JSONObject attributes(JSONObject body) throws Exception {
        JSONObject data = body.optJSONObject("data");
        JSONObject attributes = data == null ? null : data.optJSONObject("attributes");
        if (attributes == null) throw new Reply(errors(400, "BAD_REQUEST", "data.attributes is missing."));
        return attributes;
    }
}

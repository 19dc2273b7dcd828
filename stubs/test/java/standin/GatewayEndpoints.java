/*
 * Each handler reads and writes the shared model in x.data, so a change made by one request, such
 * as a router going offline, shows in the next. register binds each handler to an HTTP method, a
 * path pattern and a host. liveStats hands a LiveStats listener to the mock server, and the
 * listener sends its frames from the shared FRAMES scheduler. The metric samples and live values
 * are computed by vary from a router's id and the time, not measured from a router.
 */
package standin;

import static standin.StandInServer.Host.DEVICE_STATS;
import static standin.StandInServer.Host.NCX_CONNECTIVITY;
import static standin.StandInServer.Host.SOCKEYE;
import static standin.StandInServer.Host.VISIBILITY;
import static standin.StandInServer.arr;
import static standin.StandInServer.errors;
import static standin.StandInServer.iso;
import static standin.StandInServer.json;
import static standin.StandInServer.obj;
import static standin.DeviceEndpoints.FRAMES;
import static standin.DeviceEndpoints.list;
import static standin.DashboardEndpoints.vary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInData.Account;
import standin.StandInData.NetDevice;
import standin.StandInData.Router;
import standin.StandInData.Site;
import standin.StandInServer.Exchange;

/**
 * The service-gateway and live-stats endpoints of the stand-in server (StandInServer): the
 * tenant's service-gateway networks (sites) and their status, the visibility metrics of a site's
 * routers (CPU, memory, WAN/LAN throughput and interface state) for a time window with cursor
 * paging, and the live-stats WebSocket that streams a router's port status or cellular signal,
 * computed from the router's interfaces and state, or closes with the code the app explains (not
 * online, firmware too old, unknown router, no ports).
 */
final class GatewayEndpoints {

    private static final long MINUTE = 60_000L;
    private static final long STEP = 5 * MINUTE;

    private GatewayEndpoints() {
    }

    static void register(StandInServer server) {
        server.route("GET", "/+api/internal/v1/networks/?", GatewayEndpoints::networks, NCX_CONNECTIVITY);
        server.route("GET", "/+api/internal/v2/networks/?", GatewayEndpoints::siteStatus, SOCKEYE);
        server.route("GET", "/+api/internal/v1/metrics/?", GatewayEndpoints::metrics, VISIBILITY);
        server.route("GET", "/ws/live_stats/([^/]+)", GatewayEndpoints::liveStats, DEVICE_STATS);
    }

    /** GET networks?parentAccount&tenantId: the tenant's sites with the routers that serve them. */
    private static MockResponse networks(Exchange x) throws Exception {
        x.account("parentAccount");
        x.tenant("tenantId");
        JSONArray data = new JSONArray();
        for (Site site : x.data.sites) {
            if (!site.tenantId.equals(x.query("tenantId"))) continue;
            JSONArray gateways = new JSONArray();
            for (String routerId : site.routerIds) {
                gateways.put(arr(obj("device_id", Integer.parseInt(routerId))));
            }
            data.put(obj("type", "networks", "id", site.id, "attributes", obj("name", site.name,
                    "service_gateways", gateways)));
        }
        return json(200, obj("data", data));
    }

    /** GET v2 networks?filter[name]= {name} &filter[tenantId]: the status of the named site's nodes. */
    private static MockResponse siteStatus(Exchange x) throws Exception {
        x.tenant("filter[tenantId]");
        String name = x.query("filter[name]") == null ? "" : x.query("filter[name]").trim();
        JSONArray data = new JSONArray();
        for (Site site : x.data.sites) {
            if (!site.tenantId.equals(x.query("filter[tenantId]")) || !site.name.equals(name)) continue;
            data.put(obj("type", "networks", "id", site.id, "attributes", obj("name", site.name, "networkType", "SITE",
                    "nodeStates", obj("connected", site.connected, "caution", site.caution, "failover", site.failover,
                            "down", site.down))));
        }
        return json(200, obj("data", data));
    }

    /**
     * GET metrics?filter[metric_name]=system_cpu_usage|system_memory|network_throughput|
     * network_nic_interface_state&filter[network_id]&filter[router_id]&filter[timestamp][gte|lte]
     * [&page[after]]&page[size]&parentAccount&tenantId: five-minute samples of the router inside
     * the window (its bounds in either order), newest first, with the cursor of the next page.
     */
    private static MockResponse metrics(Exchange x) throws Exception {
        x.account("parentAccount");
        x.tenant("tenantId");
        Site site = null;
        for (Site candidate : x.data.sites) {
            if (candidate.id.equals(x.query("filter[network_id]"))) site = candidate;
        }
        String routerId = x.query("filter[router_id]");
        if (site == null || !site.routerIds.contains(routerId)) {
            return errors(404, "NOT_FOUND", "No such router in this network.");
        }
        Router router = DeviceEndpoints.routerOf(x, routerId);
        long a = x.timeQuery("filter[timestamp][gte]", x.now - 24 * 60 * MINUTE);
        long b = x.timeQuery("filter[timestamp][lte]", x.now);
        long to = Math.min(Math.max(a, b), x.now);
        long from = Math.min(a, b);
        String metric = x.query("filter[metric_name]");
        List<JSONObject> rows = new ArrayList<>();
        for (long at = to - Math.floorMod(to, STEP); at >= from; at -= STEP) {
            boolean up = !"offline".equals(router.state) || at < router.stateSince;
            if ("initialized".equals(router.state) || !up) continue;
            rows.addAll(samples(x, router, metric, at));
        }
        int size = Math.max(1, x.intQuery("page[size]", 1024));
        int start = x.query("page[after]") == null ? 0 : Integer.parseInt(x.query("page[after]"));
        JSONArray data = new JSONArray();
        for (int i = start; i < Math.min(rows.size(), start + size); i++) {
            data.put(rows.get(i));
        }
        String after = start + size < rows.size() ? String.valueOf(start + size) : null;
        return json(200, obj("data", data, "meta", obj("pagination", obj("before", start == 0 ? null : String.valueOf(
                Math.max(0, start - size)), "after", after))));
    }

    private static List<JSONObject> samples(Exchange x, Router router, String metric, long at) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        String time = iso(at);
        String id = router.id + "-" + at;
        if ("system_cpu_usage".equals(metric)) {
            for (int cpu = 0; cpu < 2; cpu++) {
                rows.add(obj("type", "metrics", "id", id + "-cpu" + cpu, "attributes", obj("timestamp", time,
                        "cpu", "cpu" + cpu, "busy", (int) (12 + 30 * (vary(x, router.id + cpu, at) - 0.6)))));
            }
        } else if ("system_memory".equals(metric)) {
            long total = 1_073_741_824L;
            rows.add(obj("type", "metrics", "id", id, "attributes", obj("timestamp", time, "total", total,
                    "available", (long) (total * (0.35 + 0.2 * (vary(x, router.id, at) - 0.6))))));
        } else if ("network_throughput".equals(metric)) {
            for (String name : new String[] {"wan0", "lan0"}) {
                double factor = vary(x, router.id + name, at);
                rows.add(obj("type", "metrics", "id", id + "-" + name, "attributes", obj("timestamp", time, "name", name,
                        "capacity", 1_000_000_000L, "time_diff", STEP / 1000, "rx_throughput", (long) (2_500_000 * factor),
                        "tx_throughput", (long) (600_000 * factor))));
            }
        } else if ("network_nic_interface_state".equals(metric)) {
            for (String name : new String[] {"wan0", "mgmt0", "lan0"}) {
                boolean up = !"wan0".equals(name) || primaryWanUp(router);
                // In the words the interface status screen matches: "up" and "Down".
                rows.add(obj("type", "metrics", "id", id + "-" + name, "attributes", obj("timestamp", time, "name", name,
                        "vrf", "default", "operstate", up ? "up" : "Down")));
            }
        }
        return rows;
    }

    private static boolean primaryWanUp(Router router) {
        for (NetDevice device : router.netDevices) {
            if ("wan".equals(device.mode) && "connected".equals(device.connectionState)) return true;
        }
        return false;
    }

    // ---- live stats ----

    /**
     * The live-stats WebSocket (/ws/live_stats/{routerId}?filter[parent_account]&filter[paths]=
     * port_status|cellular_signal[&filter[net_device_names]=a,b]): a frame a second while the
     * router is online; closes 4002 for an unknown router or account, 4000 when it is not
     * online, 4001 when its firmware is older than live stats need, 1001 when it has no ports.
     */
    private static MockResponse liveStats(Exchange x) throws Exception {
        Router router = x.data.routers.get(x.path(1));
        Account account = x.data.accounts.get(x.query("filter[parent_account]"));
        String paths = x.query("filter[paths]") == null ? "port_status" : x.query("filter[paths]");
        int close;
        if (router == null || account == null || !x.data.isUnder(router.accountId, account.id)) {
            close = 4002;
        } else if (!"online".equals(router.state)) {
            close = 4000;
        } else if (compare(router.firmware, "7.22.0") < 0) {
            close = 4001;
        } else if ("port_status".equals(paths) && router.product.deviceType != 1) {
            close = 1001;
        } else {
            close = 0;
        }
        List<String> names = list(x.query("filter[net_device_names]"));
        return new MockResponse().withWebSocketUpgrade(new LiveStats(x, router, paths, names, close));
    }

    private static int compare(String version, String minimum) {
        String[] a = version.split("\\.");
        String[] b = minimum.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int left = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "")) : 0;
            int right = i < b.length ? Integer.parseInt(b[i].replaceAll("\\D", "")) : 0;
            if (left != right) return Integer.compare(left, right);
        }
        return 0;
    }

    /** Streams one frame a second computed from the router's interfaces, until either side closes. */
    private static final class LiveStats extends WebSocketListener {
        private final Exchange exchange;
        private final Router router;
        private final String paths;
        private final List<String> names;
        private final int close;
        private ScheduledFuture<?> ticks;

        LiveStats(Exchange exchange, Router router, String paths, List<String> names, int close) {
            this.exchange = exchange;
            this.router = router;
            this.paths = paths;
            this.names = names;
            this.close = close;
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            if (close != 0) {
                FRAMES.schedule(() -> socket.close(close, reason(close)), 100, TimeUnit.MILLISECONDS);
                return;
            }
            ticks = FRAMES.scheduleAtFixedRate(() -> {
                long now = System.currentTimeMillis();
                if (!"online".equals(router.state)) {
                    socket.close(4000, reason(4000));
                    ticks.cancel(false);
                    return;
                }
                try {
                    socket.send(("cellular_signal".equals(paths) ? signalFrame(now) : portFrame(now)).toString());
                } catch (Exception e) {
                    socket.close(1011, "stand-in frame failed");
                }
            }, 200, 1000, TimeUnit.MILLISECONDS);
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            if (ticks != null) ticks.cancel(false);
            socket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable failure, Response response) {
            if (ticks != null) ticks.cancel(false);
        }

        private JSONObject portFrame(long now) throws Exception {
            JSONArray ports = new JSONArray();
            int count = "E300".equals(router.product.hardwareSeries) ? 5 : 4;
            for (int port = 0; port < count; port++) {
                NetDevice wan = null;
                for (NetDevice device : router.netDevices) {
                    if ("ethernet".equals(device.type) && String.valueOf(port).equals(device.port)) wan = device;
                }
                boolean linked = wan != null ? !"disconnected".equals(wan.connectionState) : port <= 2;
                long seconds = (now - router.stateSince) / 1000;
                double load = vary(exchange, router.id + port, now);
                ports.put(obj("port", port, "port_name", port == 0 ? "WAN" : "LAN " + port, "enabled", true,
                        "config", wan != null ? "wan" : "lan", "link", linked ? "up" : "down",
                        "link_speed", linked ? "1000FD" : "", "poe_power", port == 1 && linked ? "4.2" : null,
                        "poe_voltage", port == 1 && linked ? 48.0 : null, "poe_current", port == 1 && linked ? 0.087 : null,
                        "incoming", obj("bytes", linked ? (long) (seconds * 9_000 * load) : 0L, "errors", 0,
                                "packets", linked ? seconds * 12 : 0L),
                        "outgoing", obj("bytes", linked ? (long) (seconds * 3_000 * load) : 0L, "errors", 0,
                                "packets", linked ? seconds * 8 : 0L),
                        "vlan", obj("untagged", arr(wan != null ? 2 : 1), "tagged", new JSONArray())));
            }
            return obj("client_time", now / 1000.0, "port_status", ports);
        }

        private JSONObject signalFrame(long now) throws Exception {
            JSONObject signals = new JSONObject();
            for (NetDevice device : router.netDevices) {
                if (!device.isModem() || (!names.isEmpty() && !names.contains(device.name))) continue;
                if (!"connected".equals(device.connectionState)) continue;
                double wobble = vary(exchange, device.id, now / 60) - 1;
                JSONObject signal = obj("diagnostics.RSRP", String.valueOf(Math.round(device.rsrp + 6 * wobble)),
                        "diagnostics.RSRQ", String.valueOf(Math.round(device.rsrq + 2 * wobble)),
                        "diagnostics.SINR", String.valueOf(Math.round((device.sinr + 4 * wobble) * 10) / 10.0),
                        "diagnostics.DBM", String.valueOf(Math.round(device.rssi + 5 * wobble)));
                if ("5G".equals(device.serviceType)) {
                    signal.put("diagnostics.RSRP_5G", String.valueOf(Math.round(device.rsrp + 5 + 6 * wobble)))
                            .put("diagnostics.RSRQ_5G", String.valueOf(Math.round(device.rsrq + 2 * wobble)))
                            .put("diagnostics.SINR_5G", String.valueOf(Math.round(device.sinr + 3)));
                }
                signals.put(device.name, signal);
            }
            return obj("client_time", now / 1000, "cellular_signal", signals);
        }
    }

    private static String reason(int code) {
        switch (code) {
            case 4000:
                return "Router is not online";
            case 4001:
                return "Router has insufficient firmware";
            case 4002:
                return "Router has been unregistered";
            default:
                return "Router is not compatible";
        }
    }
}

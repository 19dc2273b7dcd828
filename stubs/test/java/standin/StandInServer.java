package standin;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the cloud service the app manages routers through: its accounts/login host, the
 * main (NCM) API and the service hosts that ui_settings names (activity log, alerts, licensing,
 * service gateway, ...). It is not that service. It is one in-process MockWebServer per host on
 * 127.0.0.1, over TLS with a certificate made at start-up that the JVM is told to trust, answering
 * from the in-memory data set StandInData in the JSON shapes the app's own parsers read. Test scope
 * only: the tests and the start command start it, and the app reaches it only through its own
 * server-stack setting (see StandInSetting). Endpoints are registered per area (SignInEndpoints,
 * DashboardEndpoints, DeviceEndpoints, LicenceEndpoints, AccountEndpoints, CustomRoleEndpoints,
 * ProfileEndpoints, GatewayEndpoints); WebSockets are upgraded from a route's answer.
 */
public final class StandInServer {

    /** The hosts of the service, each served on its own port. */
    public enum Host {
        ACCOUNTS, API, ACTIVITY_LOG, ALERTS, AUTHZ, DEVICE_STATS, EPA, GEOVIEW, NCX_CONNECTIVITY, OVERLAY, PDP,
        ROUTER_DIAGNOSTICS, SOCKEYE, VISIBILITY, VLS, WAN_HEALTH
    }

    /**
     * What ApiUrls appends to a stack-built host name. The stack value this server hands out ends in
     * "?", so that suffix and the endpoint path that follows it arrive as the query of "/".
     */
    static final String STACK_HOST_SUFFIX = ".vendorcloud.example";
    public static final String SESSION_COOKIE = "standin_session";
    private static final String PASS = "standin";

    /** One endpoint: computes the answer to a matched request. */
    public interface Handler {
        MockResponse handle(Exchange exchange) throws Exception;
    }

    /** Thrown by a handler to answer at once, e.g. with the session error. */
    public static final class Reply extends RuntimeException {
        final MockResponse response;

        public Reply(MockResponse response) {
            super(null, null, false, false);
            this.response = response;
        }
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;
        final EnumSet<Host> hosts;
        final int failure;

        Route(String method, String path, Handler handler, EnumSet<Host> hosts, int failure) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
            this.hosts = hosts;
            this.failure = failure;
        }
    }

    /** One request as an endpoint sees it, with the stack prefix taken off its path. */
    public final class Exchange {
        public final Host host;
        public final RecordedRequest request;
        public final HttpUrl url;
        public final StandInData data;
        public final long now = System.currentTimeMillis();
        private final Matcher match;

        Exchange(Host host, RecordedRequest request, HttpUrl url, Matcher match) {
            this.host = host;
            this.request = request;
            this.url = url;
            this.match = match;
            this.data = StandInServer.this.data;
        }

        /** A group of the route's path pattern. */
        public String path(int group) {
            return match.group(group);
        }

        public String query(String name) {
            return url.queryParameter(name);
        }

        public String header(String name) {
            return request.getHeader(name);
        }

        /** The request body as a JSON object; a body that is not one answers 400. */
        public JSONObject body() {
            try {
                return new JSONObject(request.getBody().clone().readUtf8());
            } catch (Exception e) {
                throw new Reply(errors(400, "BAD_REQUEST", "The request body is not a JSON object."));
            }
        }

        /** The base URL of a host of this server. */
        public String url(Host host) {
            return StandInServer.this.url(host);
        }

        /**
         * The live session of the session cookie. Without one the main API answers 412 (the code
         * the app reads as an expired session) and the other hosts 401.
         */
        public StandInData.Session session() {
            StandInData.Session session = data.touchSession(sessionToken(), now);
            if (session == null) {
                throw new Reply(host == Host.API
                        ? errors(412, "SESSION_EXPIRED", "The session has expired.")
                        : errors(401, "UNAUTHORIZED", "Not signed in or the session has expired."));
            }
            return session;
        }

        /** An integer query parameter, or the default when absent or not a number. */
        public int intQuery(String name, int defaultValue) {
            try {
                return Integer.parseInt(query(name).trim());
            } catch (RuntimeException e) {
                return defaultValue;
            }
        }

        /** A time query parameter (see parseTime), or the default when absent. */
        public long timeQuery(String name, long defaultValue) {
            return parseTime(query(name), defaultValue);
        }

        /**
         * The NCM account a query parameter names (parentAccount, accountId ...). It must be one
         * the session's user holds a role on, directly or through a parent account; else 403.
         */
        public StandInData.Account account(String parameter) {
            StandInData.Session session = session();
            StandInData.Account account = data.accounts.get(query(parameter));
            if (account == null) throw new Reply(errors(404, "NOT_FOUND", "No such account."));
            for (StandInData.Authorization authorization : session.user.authorizations) {
                if (authorization.active && data.isUnder(account.id, authorization.accountId)) return account;
            }
            throw new Reply(errors(403, "FORBIDDEN", "The user has no access to this account."));
        }

        /** The tenant a query parameter names; it must be the session's user's tenant, else 403. */
        public StandInData.Tenant tenant(String parameter) {
            StandInData.Session session = session();
            StandInData.Tenant tenant = data.tenants.get(query(parameter));
            if (tenant == null) throw new Reply(errors(404, "NOT_FOUND", "No such tenant."));
            if (!tenant.id.equals(session.tenantId)) {
                throw new Reply(errors(403, "FORBIDDEN", "The user has no access to this tenant."));
            }
            return tenant;
        }

        public String sessionToken() {
            String cookies = request.getHeader("Cookie");
            if (cookies == null) return null;
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(SESSION_COOKIE)) return pair[1];
            }
            return null;
        }
    }

    private static StandInServer instance;
    /** MockWebServer's per-request log lines, kept referenced so the level holds. */
    private static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());

    private final Map<Host, MockWebServer> servers = new EnumMap<>(Host.class);
    private final List<Route> routes = new ArrayList<>();
    private final List<Route> failures = new ArrayList<>();
    private StandInData data = new StandInData();

    /** The JVM's stand-in server, started on first use with the seed data. */
    public static synchronized StandInServer get() {
        if (instance == null) {
            try {
                StandInServer server = new StandInServer();
                server.start();
                instance = server;
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return instance;
    }

    private void start() throws Exception {
        QUIET.setLevel(Level.WARNING);
        SSLContext tls = tls();
        for (Host host : Host.values()) {
            MockWebServer server = new MockWebServer();
            server.useHttps(tls.getSocketFactory(), false);
            // One call a connection: the app's pool keeps no idle connection, and closing a shared
            // HTTP/2 connection the moment it idles fails the call that was about to use it.
            server.setProtocols(java.util.List.of(okhttp3.Protocol.HTTP_1_1));
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return StandInServer.this.dispatch(host, request);
                }
            });
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            servers.put(host, server);
        }
        SignInEndpoints.register(this);
        DashboardEndpoints.register(this);
        DeviceEndpoints.register(this);
        LicenceEndpoints.register(this);
        AccountEndpoints.register(this);
        CustomRoleEndpoints.register(this);
        ProfileEndpoints.register(this);
        GatewayEndpoints.register(this);
    }

    /**
     * A key pair and certificate for 127.0.0.1 made with the JDK's keytool, and a trust store of the
     * JDK's roots plus that certificate made the JVM's default, so the app's clients trust this server
     * as a device trusts its service.
     */
    private static SSLContext tls() throws Exception {
        Path dir = Files.createTempDirectory("standin-tls");
        Path keys = dir.resolve("server.p12");
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "standin", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-validity", "3650", "-storetype", "PKCS12",
                "-keystore", keys.toString(), "-storepass", PASS, "-keypass", PASS)
                .redirectErrorStream(true).redirectOutput(dir.resolve("keytool.log").toFile()).start();
        if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed, see " + dir);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keys)) {
            keyStore.load(in, PASS.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASS.toCharArray());
        SSLContext context;
        try {
            // Conscrypt where it is on the class path (Robolectric's), so the server's TLS does not
            // depend on which security provider comes first when it runs.
            context = SSLContext.getInstance("TLS",
                    (Provider) Class.forName("org.conscrypt.OpenSSLProvider").getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            context = SSLContext.getInstance("TLS");
        }
        context.init(keyManagers.getKeyManagers(), null, null);

        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        Path roots = Paths.get(System.getProperty("javax.net.ssl.trustStore",
                Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts").toString()));
        if (Files.isReadable(roots)) {
            KeyStore jdk = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = Files.newInputStream(roots)) {
                jdk.load(in, System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray());
            }
            for (String alias : Collections.list(jdk.aliases())) {
                if (jdk.isCertificateEntry(alias)) trust.setCertificateEntry(alias, jdk.getCertificate(alias));
            }
        }
        // Its own alias, so a second instance (another Robolectric sandbox) keeps the first one trusted.
        trust.setCertificateEntry(dir.getFileName().toString(), keyStore.getCertificate("standin"));
        Path trustFile = dir.resolve("trust.p12");
        try (OutputStream out = Files.newOutputStream(trustFile)) {
            trust.store(out, PASS.toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.toString());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        return context;
    }

    /** The base URL of a host, e.g. https://127.0.0.1:40123 (no trailing slash). */
    public String url(Host host) {
        return "https://127.0.0.1:" + servers.get(host).getPort();
    }

    /**
     * The value for the app's server-stack setting. ApiUrls builds "https://accounts-" + stack +
     * ".vendorcloud.example", which with this value is the accounts host of this server, the rest
     * arriving as the query of "/". The other stack-built hosts (geoview, and all of them until
     * ui_settings is loaded) arrive there too.
     */
    public String stack() {
        return "standin@127.0.0.1:" + servers.get(Host.ACCOUNTS).getPort() + "?";
    }

    public synchronized StandInData data() {
        return data;
    }

    /** Back to the seed data, with no sessions and no failures. */
    public synchronized void reset() {
        data = new StandInData();
        failures.clear();
    }

    /** Ends every session, as their time running out would. */
    public synchronized void expireSessions() {
        data.sessions.clear();
    }

    /** From now on the matching requests of any host answer the code (5xx with no body). */
    public synchronized void failWith(String method, String pathPattern, int code) {
        failures.add(new Route(method, pathPattern, null, EnumSet.allOf(Host.class), code));
    }

    /** Registers an endpoint: method, a regular expression of the whole path, the hosts that serve it. */
    public synchronized void route(String method, String pathPattern, Handler handler, Host... hosts) {
        routes.add(new Route(method, pathPattern, handler, EnumSet.of(hosts[0], hosts), 0));
    }

    private synchronized MockResponse dispatch(Host host, RecordedRequest request) {
        String target = request.getPath() == null ? "/" : request.getPath();
        if (target.startsWith("/?" + STACK_HOST_SUFFIX)) {
            target = target.substring(2 + STACK_HOST_SUFFIX.length());
        }
        HttpUrl url = HttpUrl.get(url(host) + (target.startsWith("/") ? target : "/" + target));
        String path = url.encodedPath();
        for (Route failure : failures) {
            if (failure.method.equals(request.getMethod()) && failure.path.matcher(path).matches()) {
                return failure.failure >= 500 ? new MockResponse().setResponseCode(failure.failure)
                        : errors(failure.failure, "FAILED", "The stand-in was told to fail this request.");
            }
        }
        for (Route route : routes) {
            Matcher match = route.path.matcher(path);
            if (route.hosts.contains(host) && route.method.equals(request.getMethod()) && match.matches()) {
                try {
                    return route.handler.handle(new Exchange(host, request, url, match));
                } catch (Reply reply) {
                    return reply.response;
                } catch (Exception e) {
                    e.printStackTrace();
                    return new MockResponse().setResponseCode(500);
                }
            }
        }
        return errors(404, "NOT_FOUND", "No " + request.getMethod() + " " + path + " on " + host);
    }

    /**
     * Epoch millis of a time as the app writes them in queries: 2024-05-01, 2024-5-1T07:00:00.000Z,
     * 2024-05-01T23:59:59-07:00 or with a "+" offset that query decoding turned into a space.
     */
    public static long parseTime(String text, long defaultValue) {
        if (text == null) return defaultValue;
        Matcher m = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[T ](\\d{1,2}):(\\d{2})(?::(\\d{2})(?:\\.(\\d{1,3})\\d*)?)?)?"
                + "\\s*(Z|[+ -]\\d{2}:?\\d{2})?").matcher(text.trim());
        if (!m.lookingAt()) return defaultValue;
        java.time.LocalDateTime local = java.time.LocalDateTime.of(Integer.parseInt(m.group(1)),
                Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                m.group(4) == null ? 0 : Integer.parseInt(m.group(4)), m.group(5) == null ? 0 : Integer.parseInt(m.group(5)),
                m.group(6) == null ? 0 : Integer.parseInt(m.group(6)),
                m.group(7) == null ? 0 : Integer.parseInt((m.group(7) + "00").substring(0, 3)) * 1_000_000);
        String zone = m.group(8) == null || m.group(8).equals("Z") ? "+00:00" : m.group(8).replace(' ', '+');
        if (!zone.contains(":")) zone = zone.substring(0, 3) + ":" + zone.substring(3);
        return local.toInstant(java.time.ZoneOffset.of(zone)).toEpochMilli();
    }

    /** A time as the JSON:API services write it: 2024-05-01T12:00:00.000Z. */
    public static String iso(long millis) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.ofEpochMilli(millis));
    }

    /** A time as the NCM API writes it: 2024-05-01T12:00:00+00:00. */
    public static String ncmTime(long millis) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'+00:00'")
                .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.ofEpochMilli(millis));
    }

    /** A JSON answer. */
    public static MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
                .setBody(body.toString());
    }

    /** An error answer in the JSON:API form the app's error models read (errors[0].code/.message). */
    public static MockResponse errors(int code, String errorCode, String message) {
        return json(code, obj("errors", arr(obj("status", String.valueOf(code), "code", errorCode,
                "title", message, "message", message))));
    }

    /** A JSON object from name/value pairs; a null value is written as JSON null. */
    public static JSONObject obj(Object... pairs) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                object.put((String) pairs[i], pairs[i + 1] == null ? JSONObject.NULL : pairs[i + 1]);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return object;
    }

    public static JSONArray arr(Object... values) {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.put(value);
        }
        return array;
    }
}

package com.altetia.cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's cloud service (not part of the app): a small HTTP server on 127.0.0.1
 * that serves the endpoints of data/internal/web/WebService from in-memory state seeded from
 * stubs/stub-data.json (users, hubs, cameras, events, versions, time zones), plus the event clips
 * (raw H.264) and images (JPEG) under /files/ from stubs/cloud/.
 * <p>
 * Base URLs (src/main/assets/walle_channel.json): account = http://127.0.0.1:18080/auth/,
 * api = device = http://127.0.0.1:18080/api/v4/.
 * <p>
 * id_token: three dot-separated parts, each base64url: a JWT-style header, the account JSON
 * (name, userID, email, timezone, exp in epoch seconds) and an HMAC-SHA256 of the first two parts
 * with a key made at start. Calls other than token, signup and password/reset need
 * "Authorization: Bearer &lt;id_token&gt;".
 * <p>
 * Start in-process with {@link #start()} / {@link #stop()}, or from {@link #main(String[])}; the
 * working directory must be /work/main's project root (the seed and files are read relative to it).
 */
public final class CloudStub {
    public static final int PORT = 18080;
    public static final String SEED = "stubs/stub-data.json";
    public static final String FILES_DIR = "stubs/cloud";
    /** Lifetime of an id_token, in seconds (the token answer's expires_in). */
    static final long EXPIRES_IN = 3600;
    static final int PAGE_SIZE = 15;
    /** Paths of the account and the api (= device) base URLs. */
    static final String AUTH = "/auth/";
    static final String API = "/api/v4/";
    /** Format of an event's "at" and of the events query's sdate. */
    static final DateTimeFormatter AT_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

    private static CloudStub running;

    private final HttpServer server;
    private final String baseUrl;
    private final byte[] key = new byte[32];
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> hubs = new ArrayList<>();
    private final List<JsonObject> cameras = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final JsonArray versions;
    private final JsonArray timezones;
    /** refresh_token -> userID */
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** what was sent: password resets (e-mails), feedbacks, push tokens, logouts */
    final List<String> passwordResets = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final List<JsonObject> appTokens = new ArrayList<>();
    final List<JsonObject> logouts = new ArrayList<>();

    private CloudStub(int port) throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(new File(SEED).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        addAll(users, seed.getAsJsonArray("users"));
        addAll(hubs, seed.getAsJsonArray("hubs"));
        addAll(cameras, seed.getAsJsonArray("cameras"));
        addAll(events, seed.getAsJsonArray("events"));
        versions = seed.getAsJsonArray("versions");
        timezones = seed.getAsJsonArray("timezones");
        new SecureRandom().nextBytes(key);
        baseUrl = "http://127.0.0.1:" + port + "/";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private static void addAll(List<JsonObject> list, JsonArray array) {
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject().deepCopy());
            }
        }
    }

    public static synchronized CloudStub start() throws IOException {
        return start(PORT);
    }

    /** Starts the server unless it runs already; a new start after stop() begins from the seed again. */
    public static synchronized CloudStub start(int port) throws IOException {
        if (running == null) {
            running = new CloudStub(port);
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        CloudStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("cloud stand-in listening on " + stub.baseUrl);
    }

    // ---- HTTP ----

    private static final class Reply extends Exception {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    private static Reply error(int status, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("error_description", message);
        o.addProperty("data", message);
        return new Reply(status, o);
    }

    private static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private static JsonObject data(JsonArray data) {
        JsonObject o = success();
        o.add("data", data);
        return o;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        int status;
        try {
            if (path.startsWith("/files/") && "GET".equals(method)) {
                status = sendFile(ex, path.substring("/files/".length()));
            } else {
                JsonObject body;
                try {
                    body = route(ex, method, path);
                    status = 200;
                } catch (Reply r) {
                    status = r.status;
                    body = r.body;
                }
                send(ex, status, "application/json;charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            send(ex, status, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        System.out.println("cloud stand-in: " + method + " " + ex.getRequestURI() + " -> " + status);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private int sendFile(HttpExchange ex, String name) throws IOException {
        File dir = new File(FILES_DIR);
        File file = new File(dir, name);
        if (!file.isFile() || !dir.getAbsoluteFile().equals(file.getAbsoluteFile().getParentFile())) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return 404;
        }
        send(ex, 200, name.endsWith(".jpg") ? "image/jpeg" : "video/h264", Files.readAllBytes(file.toPath()));
        return 200;
    }

    private JsonObject route(HttpExchange ex, String method, String path) throws Reply, IOException {
        String route = method + " " + path;
        // account base URL: no Bearer token except for the user update
        if (route.equals("POST " + AUTH + "token")) {
            return token(form(ex));
        }
        if (route.equals("POST " + AUTH + "signup")) {
            return signup(json(ex));
        }
        if (route.equals("POST " + AUTH + "password/reset")) {
            return resetPassword(json(ex));
        }
        if (method.equals("PATCH") && path.startsWith(AUTH + "api/v2/users/")) {
            return updateUser(bearer(ex), path.substring((AUTH + "api/v2/users/").length()), json(ex));
        }
        // api base URL: every call carries the Bearer token
        if (!path.startsWith(API)) {
            throw error(404, "not_found", "no such endpoint");
        }
        JsonObject user = bearer(ex);
        String sub = path.substring(API.length());
        Map<String, String> query = parse(ex.getRequestURI().getRawQuery());
        if (route.equals("GET " + API + "devices")) {
            String type = query.get("type");
            JsonArray list = new JsonArray();
            if (!"2".equals(type)) {
                list.addAll(hubList(user));
            }
            if (!"1".equals(type)) {
                list.addAll(camList(user));
            }
            return data(list);
        }
        if (route.equals("PUT " + API + "devices")) {
            return bindHub(user, json(ex));
        }
        if (sub.startsWith("devices/") && method.equals("DELETE")) {
            return unbindHub(user, sub.substring("devices/".length()));
        }
        if (sub.startsWith("devices/") && method.equals("PATCH")) {
            return renameCam(user, sub.substring("devices/".length()), json(ex));
        }
        if (route.equals("GET " + API + "events")) {
            return events(user, query.get("sdate"));
        }
        if (route.equals("GET " + API + "versions")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : versions) {
                JsonObject v = e.getAsJsonObject();
                if ((query.get("model") == null || query.get("model").equals(v.get("model").getAsString()))
                        && (query.get("hver") == null || query.get("hver").equals(v.get("hver").getAsString()))) {
                    list.add(v);
                }
            }
            return data(list);
        }
        if (route.equals("GET " + API + "timezones")) {
            return data(timezones);
        }
        if (route.equals("POST " + API + "feedbacks")) {
            return store(feedbacks, user, json(ex));
        }
        if (route.equals("POST " + API + "app-tokens")) {
            return store(appTokens, user, json(ex));
        }
        if (route.equals("POST " + API + "user/logout")) {
            return store(logouts, user, json(ex));
        }
        throw error(404, "not_found", "no such endpoint");
    }

    // ---- request bodies ----

    private static String read(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static JsonObject json(HttpExchange ex) throws IOException, Reply {
        try {
            JsonElement e = new JsonParser().parse(read(ex));
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw error(400, "invalid_request", "body is no JSON object");
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        return parse(read(ex));
    }

    private static Map<String, String> parse(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        return map;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---- accounts and tokens ----

    private JsonObject userByEmail(String email) {
        for (JsonObject u : users) {
            if (str(u, "email").equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userById(String id) {
        for (JsonObject u : users) {
            if (str(u, "userID").equals(id)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject token(Map<String, String> form) throws Reply {
        String grant = form.get("grant_type");
        JsonObject user;
        String refresh;
        if ("password".equals(grant)) {
            user = form.get("username") == null ? null : userByEmail(form.get("username"));
            if (user == null || !str(user, "password").equals(form.get("password"))) {
                throw error(400, "invalid_grant", "wrong e-mail or password");
            }
            refresh = UUID.randomUUID().toString();
            refreshTokens.put(refresh, str(user, "userID"));
        } else if ("refresh_token".equals(grant)) {
            refresh = form.get("refresh_token");
            String id = refresh == null ? null : refreshTokens.get(refresh);
            user = id == null ? null : userById(id);
            if (user == null) {
                throw error(400, "invalid_grant", "unknown refresh token");
            }
        } else {
            throw error(400, "unsupported_grant_type", "grant_type must be password or refresh_token");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id_token", idToken(user));
        o.addProperty("refresh_token", refresh);
        o.addProperty("expires_in", EXPIRES_IN);
        o.addProperty("token_type", "Bearer");
        return o;
    }

    private String idToken(JsonObject user) {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        JsonObject payload = new JsonObject();
        payload.addProperty("name", str(user, "name"));
        payload.addProperty("userID", str(user, "userID"));
        payload.addProperty("email", str(user, "email"));
        payload.add("timezone", user.get("timezone"));
        payload.addProperty("exp", Instant.now().getEpochSecond() + EXPIRES_IN);
        String signed = b64(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + b64(payload.toString().getBytes(StandardCharsets.UTF_8));
        return signed + "." + b64(hmac(signed));
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user of a valid, unexpired "Authorization: Bearer &lt;id_token&gt;", else 401. */
    private JsonObject bearer(HttpExchange ex) throws Reply {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            String[] parts = auth.substring("Bearer ".length()).trim().split("\\.");
            if (parts.length == 3 && b64(hmac(parts[0] + "." + parts[1])).equals(parts[2])) {
                JsonObject payload = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject user = userById(str(payload, "userID"));
                if (user != null && payload.get("exp").getAsLong() > Instant.now().getEpochSecond()) {
                    return user;
                }
            }
        }
        throw error(401, "invalid_token", "missing, wrong or expired Bearer token");
    }

    private JsonObject signup(JsonObject body) throws Reply {
        String email = str(body, "email");
        String password = str(body, "password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw error(400, "invalid_request", "email and password are required");
        }
        if (userByEmail(email) != null) {
            throw error(400, "invalid_request", "email has exists");
        }
        int id = 1000;
        for (JsonObject u : users) {
            id = Math.max(id, Integer.parseInt(str(u, "userID")));
        }
        JsonObject user = new JsonObject();
        user.addProperty("userID", String.valueOf(id + 1));
        user.addProperty("name", str(body, "username") == null ? email : str(body, "username"));
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("timezone", 0);
        users.add(user);
        return success();
    }

    private JsonObject resetPassword(JsonObject body) throws Reply {
        String email = str(body, "email");
        if (email == null || userByEmail(email) == null) {
            throw error(404, "not_found", "email not found");
        }
        passwordResets.add(email);
        return success();
    }

    private JsonObject updateUser(JsonObject user, String userID, JsonObject body) throws Reply {
        if (!str(user, "userID").equals(userID)) {
            throw error(403, "forbidden", "not this user");
        }
        if (body.get("timezone") == null || body.get("timezone").isJsonNull()) {
            throw error(400, "invalid_request", "timezone is required");
        }
        user.addProperty("timezone", body.get("timezone").getAsInt());
        return success();
    }

    private JsonObject store(List<JsonObject> list, JsonObject user, JsonObject body) {
        body.addProperty("userID", str(user, "userID"));
        list.add(body);
        return success();
    }

    // ---- devices ----

    private JsonObject hub(String sn) {
        for (JsonObject h : hubs) {
            if (str(h, "sn").equals(sn)) {
                return h;
            }
        }
        return null;
    }

    private boolean owns(JsonObject user, JsonObject hub) {
        return hub != null && str(user, "email").equalsIgnoreCase(String.valueOf(str(hub, "owner")));
    }

    /** The user's camera with this sn (one on a hub the user owns), or null. */
    private JsonObject camera(JsonObject user, String sn) {
        for (JsonObject c : cameras) {
            if (str(c, "sn").equals(sn) && owns(user, hub(str(c, "parent_sn")))) {
                return c;
            }
        }
        return null;
    }

    private JsonArray hubList(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject h : hubs) {
            if (owns(user, h)) {
                JsonObject stats = new JsonObject();
                for (String k : new String[]{"tutk_uid", "tutk_pwd", "tutk_username", "mac1", "status"}) {
                    stats.add(k, h.get(k));
                }
                JsonObject o = new JsonObject();
                o.addProperty("sn", str(h, "sn"));
                o.add("stats", stats);
                list.add(o);
            }
        }
        return list;
    }

    private JsonArray camList(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject c : cameras) {
            JsonObject h = hub(str(c, "parent_sn"));
            if (owns(user, h)) {
                JsonObject stats = new JsonObject();
                for (String k : new String[]{"mac", "monitoring", "battery", "rssi", "status"}) {
                    stats.add(k, c.get(k));
                }
                // a camera is reached through its hub
                stats.add("tutk_uid", h.get("tutk_uid"));
                JsonObject o = new JsonObject();
                o.addProperty("sn", str(c, "sn"));
                o.addProperty("alias", str(c, "alias"));
                o.addProperty("parent_sn", str(c, "parent_sn"));
                o.add("stats", stats);
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject bindHub(JsonObject user, JsonObject body) throws Reply {
        JsonObject h = hub(str(body, "sn"));
        if (h == null) {
            throw error(404, "not_found", "Device not found");
        }
        if (str(h, "owner") != null) {
            throw error(400, "invalid_request", "Device has associated");
        }
        h.addProperty("owner", str(user, "email"));
        return success();
    }

    /** Unbinding a hub takes its cameras with it: they are listed through the hub's owner. */
    private JsonObject unbindHub(JsonObject user, String sn) throws Reply {
        JsonObject h = hub(sn);
        if (!owns(user, h)) {
            throw error(404, "not_found", "Device not found");
        }
        h.add("owner", null);
        return success();
    }

    /** What a hub reports when a camera is unbound from it: the camera is listed no more. */
    public static synchronized void cameraLeftHub(String hubSn, String mac) {
        if (running != null) {
            synchronized (running) {
                running.cameras.removeIf(c -> hubSn.equals(str(c, "parent_sn")) && mac.equalsIgnoreCase(str(c, "mac")));
            }
        }
    }

    private JsonObject renameCam(JsonObject user, String sn, JsonObject body) throws Reply {
        JsonObject c = camera(user, sn);
        if (c == null) {
            throw error(404, "not_found", "Device not found");
        }
        String name = str(body, "name");
        if (name == null || name.isEmpty()) {
            throw error(400, "invalid_request", "name is required");
        }
        c.addProperty("alias", name);
        return success();
    }

    // ---- events ----

    /**
     * sdate as the app sends it: DataTimeUtils.formatTimestamp's "yyyy-MM-dd HH:mm:ss" in UTC for a
     * chosen day, or the last event's "at" (AT_FORMAT) when paging.
     */
    private static Instant parseDate(String s) throws Reply {
        try {
            if (s.indexOf('T') > 0) {
                return OffsetDateTime.parse(s).toInstant();
            }
            return LocalDateTime.parse(s.trim().replace(' ', 'T')).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException e) {
            throw error(400, "invalid_request", "bad sdate: " + s);
        }
    }

    /** The user's events newest first, PAGE_SIZE of them, older than sdate when one is given. */
    private JsonObject events(JsonObject user, String sdate) throws Reply {
        Instant before = sdate == null || sdate.isEmpty() ? null : parseDate(sdate);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject e : events) {
            Instant at = Instant.parse(str(e, "at"));
            if (camera(user, str(e, "device_sn")) != null && (before == null || at.isBefore(before))) {
                mine.add(e);
            }
        }
        mine.sort((a, b) -> Instant.parse(str(b, "at")).compareTo(Instant.parse(str(a, "at"))));
        JsonArray list = new JsonArray();
        for (JsonObject e : mine.subList(0, Math.min(PAGE_SIZE, mine.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("device_sn", str(e, "device_sn"));
            o.addProperty("device_alias", str(camera(user, str(e, "device_sn")), "alias"));
            o.add("type", e.get("type"));
            o.addProperty("at", AT_FORMAT.format(Instant.parse(str(e, "at"))));
            o.addProperty("video_url", baseUrl + "files/" + str(e, "video"));
            o.addProperty("image_url", baseUrl + "files/" + str(e, "image"));
            list.add(o);
        }
        return data(list);
    }
}

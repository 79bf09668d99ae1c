/*
 * Stand-in: the app's mobile API server (http(s)://<host>/mobile_api/api/v1/<endpoint>), which cannot
 * be had here. A small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) answers every
 * endpoint the app calls from the seed data (stubs/data/backend-seed.json) and from what the app sent
 * before; HostRedirect sends the app's hosts to it. One server per JVM, shared by all class loaders.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class Backend {

    private static final String CORE = "backend.core";
    private static Backend instance;

    private final Function<Object[], Object> core;

    private Backend(Function<Object[], Object> core) {
        this.core = core;
    }

    /** Starts the one server of this JVM (or finds it, when another class loader started it). */
    @SuppressWarnings("unchecked")
    public static synchronized Backend start() {
        if (instance == null) {
            Object shared;
            synchronized (System.getProperties()) {
                shared = System.getProperties().get(CORE);
                if (shared == null) {
                    shared = new Core();
                    System.getProperties().put(CORE, shared);
                }
            }
            instance = new Backend((Function<Object[], Object>) shared);
            HostRedirect.install(instance.port());
        }
        return instance;
    }

    public int port() {
        return (Integer) core.apply(new Object[]{"port"});
    }

    /** Reloads the seed and forgets everything stored, every token and the clock. */
    public void reset() {
        core.apply(new Object[]{"reset"});
    }

    /** The stand-in's clock, "yyyy-MM-dd HH:mm:ss"; it stays where it is set. */
    public void setClock(String dateTime) {
        core.apply(new Object[]{"clock", dateTime});
    }

    /** A seed setting; "down" names an endpoint answered with 503, "refuse" one answered with status false. */
    public void set(String key, String value) {
        core.apply(new Object[]{"set", key, value});
    }

    /** Every request body received on that endpoint since the last reset, in order. */
    @SuppressWarnings("unchecked")
    public List<JsonObject> received(String endpoint) {
        List<JsonObject> list = new ArrayList<>();
        for (String body : (List<String>) core.apply(new Object[]{"received", endpoint})) {
            JsonElement e = body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body);
            list.add(e.isJsonObject() ? e.getAsJsonObject() : new JsonObject());
        }
        return list;
    }

    /** The server and its data; only JDK types cross its boundary, so any class loader can drive it. */
    static final class Core implements Function<Object[], Object>, HttpHandler {

        private static final String API = "/mobile_api/api/v1/";
        private static final String UPLOADS = "http://backend.example/uploads/";
        private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        private static final DateTimeFormatter TIME_12 = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
        private static final DateTimeFormatter DAY_MON_YEAR = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
        private static final DateTimeFormatter HOLIDAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        private static final Set<String> LIST_BODIES = new HashSet<>(java.util.Arrays.asList(
                "get-outlet", "get-products", "get-brands", "get-other-users", "get-distributor-list",
                "get-last-location-history", "get-attendance-history", "get-holiday", "get-executive-activities-count",
                "get-user-activity", "get-stock-by-activity", "get-payment-history", "get-meeting-history",
                "get-campaigns", "get-kyc-done-outlet-list", "get-birthday-anniversary-outlet-list",
                "get-feedback-notify-data"));
        private static final Set<String> INT_BODIES = new HashSet<>(java.util.Arrays.asList(
                "get-route-outlet-status", "get-outlet-kyc-status"));

        private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
        private final int port;

        private JsonObject seed;
        private LocalDateTime clock;
        private final Map<String, String> settings = new HashMap<>();
        private final Map<String, String> tokens = new HashMap<>();
        private final Map<String, List<String>> received = new HashMap<>();
        private final Map<String, byte[]> uploads = new HashMap<>();
        private final Map<String, String> profiles = new HashMap<>();
        private final Map<String, JsonObject> outletInfo = new HashMap<>();
        private final Map<String, JsonObject> kyc = new LinkedHashMap<>();
        private final Map<String, Integer> routesDownloaded = new HashMap<>();
        private final List<JsonObject> attendance = new ArrayList<>();
        private final List<JsonObject> leaves = new ArrayList<>();
        private final List<JsonObject> payments = new ArrayList<>();
        private final List<JsonObject> meetings = new ArrayList<>();
        private final List<JsonObject> feedback = new ArrayList<>();
        private final List<JsonObject> merchandising = new ArrayList<>();
        private final List<JsonObject> activities = new ArrayList<>();
        private int routeRevision;
        private int nextId;

        Core() {
            reset();
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", this);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-stand-in");
                    t.setDaemon(true);
                    return t;
                }));
                // Started from a daemon thread, so that the server's dispatcher thread is a daemon too.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                port = server.getAddress().getPort();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public synchronized Object apply(Object[] a) {
            switch ((String) a[0]) {
                case "port":
                    return port;
                case "reset":
                    reset();
                    return null;
                case "clock":
                    clock = LocalDateTime.parse((String) a[1], DATE_TIME);
                    return null;
                case "set":
                    settings.put((String) a[1], (String) a[2]);
                    return null;
                case "received":
                    return new ArrayList<>(received.getOrDefault((String) a[1], Collections.emptyList()));
                default:
                    throw new IllegalArgumentException((String) a[0]);
            }
        }

        private void reset() {
            try (InputStream in = Core.class.getClassLoader().getResourceAsStream("backend-seed.json")) {
                seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            clock = LocalDate.now().atTime(10, 0, 0);
            settings.clear();
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("settings").entrySet()) {
                settings.put(e.getKey(), e.getValue().getAsString());
            }
            tokens.clear();
            received.clear();
            uploads.clear();
            profiles.clear();
            outletInfo.clear();
            kyc.clear();
            routesDownloaded.clear();
            attendance.clear();
            leaves.clear();
            payments.clear();
            meetings.clear();
            feedback.clear();
            merchandising.clear();
            activities.clear();
            routeRevision = 1;
            nextId = 1;
        }

        // ------------------------------------------------------------------ HTTP

        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                String path = ex.getRequestURI().getPath();
                if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/uploads/")) {
                    byte[] image;
                    synchronized (this) {
                        image = uploads.get(path.substring("/uploads/".length()));
                    }
                    send(ex, image == null ? 404 : 200, "image/jpeg", image == null ? new byte[0] : image);
                    return;
                }
                String endpoint = path.startsWith(API) ? path.substring(API.length()) : "";
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                JsonElement reply;
                synchronized (this) {
                    JsonObject request;
                    try {
                        JsonElement e = body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body);
                        request = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                    } catch (RuntimeException badJson) {
                        send(ex, 400, "text/plain", "Bad JSON".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    if (endpoint.equals(settings.get("down"))) {
                        send(ex, 503, "text/plain", "Unavailable".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    reply = answer(endpoint, request);
                    if (reply != null) {
                        received.computeIfAbsent(endpoint, k -> new ArrayList<>()).add(body);
                    }
                }
                if (reply == null) {
                    send(ex, 404, "text/plain", "Unknown endpoint".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
            } catch (RuntimeException e) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }

        // ------------------------------------------------------------------ endpoints

        /** The reply envelope, or null for an unknown endpoint. */
        private JsonObject answer(String endpoint, JsonObject req) {
            if ("login".equals(endpoint)) {
                return login(req);
            }
            if (!isKnown(endpoint)) {
                return null;
            }
            String userId = str(req, "user_id");
            String token = str(req, "access_token");
            if (!userId.equals(tokens.get(token))) {
                JsonElement body = LIST_BODIES.contains(endpoint) ? new JsonArray()
                        : INT_BODIES.contains(endpoint) ? new JsonPrimitive(0) : message("Invalid user token");
                return envelope(false, "Invalid user token", body);
            }
            if (endpoint.equals(settings.get("refuse"))) {
                return envelope(false, "Refused", message("Refused"));
            }
            JsonObject user = user(userId);
            switch (endpoint) {
                case "logout":
                    tokens.remove(token);
                    return ok(message("Logout successfully"));
                case "get-server-datetime": {
                    JsonObject reply = ok(new JsonObject());
                    JsonObject header = reply.getAsJsonObject("header");
                    header.addProperty("date", clock.format(DATE));
                    header.addProperty("time", clock.format(TIME_12));
                    header.addProperty("datetime", clock.format(DATE_TIME));
                    return reply;
                }
                case "get-app-version": {
                    JsonObject body = message("Success");
                    body.addProperty("app_version", settings.get("app_version"));
                    return ok(body);
                }
                case "get-route-outlet-status":
                    return ok(new JsonPrimitive(routesDownloaded.getOrDefault(userId, 0) == routeRevision ? 0 : 1));
                case "get-route-outlet":
                    return routeOutlet(user);
                case "get-outlet": {
                    routesDownloaded.put(userId, routeRevision);
                    JsonArray body = new JsonArray();
                    for (JsonObject o : visibleOutlets(user)) {
                        body.add(outletRow(o));
                    }
                    return ok(body);
                }
                case "get-products": {
                    String brand = str(req, "brand_id");
                    JsonArray body = new JsonArray();
                    for (JsonObject p : seedList("products")) {
                        if (brand.isEmpty() || brand.equals(str(p, "brand_id"))) {
                            body.add(p.deepCopy());
                        }
                    }
                    return ok(body);
                }
                case "get-brands":
                    return ok(seed.getAsJsonArray("brands").deepCopy());
                case "get-distributor-list":
                    return ok(seed.getAsJsonArray("distributors").deepCopy());
                case "get-visual-merchandise-brands": {
                    JsonObject body = new JsonObject();
                    body.add("brand_data", seed.getAsJsonArray("visual_merchandise_brands").deepCopy());
                    body.add("brand_competitior_data", seed.getAsJsonArray("competitors").deepCopy());
                    return ok(body);
                }
                case "get-other-users": {
                    JsonArray body = new JsonArray();
                    for (JsonObject u : seedList("users")) {
                        if (!userId.equals(str(u, "id"))) {
                            JsonObject row = new JsonObject();
                            row.addProperty("id", str(u, "id"));
                            row.addProperty("first_name", str(u, "first_name"));
                            row.addProperty("last_name", str(u, "last_name"));
                            body.add(row);
                        }
                    }
                    return ok(body);
                }
                case "get-campaigns": {
                    JsonArray body = new JsonArray();
                    String today = clock.format(DATE);
                    for (JsonObject c : seedList("campaigns")) {
                        JsonObject row = new JsonObject();
                        for (Map.Entry<String, JsonElement> e : c.entrySet()) {
                            row.addProperty(e.getKey(), fill(e.getValue().getAsString()));
                        }
                        if (str(row, "from_date").compareTo(today) <= 0 && str(row, "to_date").compareTo(today) >= 0) {
                            body.add(row);
                        }
                    }
                    return ok(body);
                }
                case "get-holiday":
                    return holidays(str(req, "month"), str(req, "year"));
                case "get-birthday-anniversary-outlet-list": {
                    JsonArray body = new JsonArray();
                    for (JsonObject o : visibleOutlets(user)) {
                        JsonObject row = new JsonObject();
                        row.addProperty("outlet_id", str(o, "outlet_id"));
                        row.addProperty("outlet_name", str(o, "outlet_name"));
                        row.addProperty("birthday_date", thisYear(info(o, "birthday")));
                        row.addProperty("anniversary_date", thisYear(info(o, "anniversary")));
                        body.add(row);
                    }
                    return ok(body);
                }
                case "save-attendance-log":
                    for (JsonObject log : items(req, "attendance_log")) {
                        log.addProperty("user_id", userId);
                        attendance.add(log);
                    }
                    return ok(message("Attendance saved successfully"));
                case "get-last-location-history": {
                    JsonArray body = new JsonArray();
                    for (int i = attendance.size() - 1; i >= 0; i--) {
                        JsonObject log = attendance.get(i);
                        if (userId.equals(str(log, "user_id"))) {
                            JsonObject row = new JsonObject();
                            row.addProperty("date", str(log, "log_date"));
                            row.addProperty("address", address(log));
                            body.add(row);
                        }
                    }
                    return ok(body);
                }
                case "get-attendance-history":
                    return attendanceHistory(userId, str(req, "month_type"));
                case "save-user-profile": {
                    String url = upload("profile-" + userId, str(req, "image"));
                    profiles.put(userId, url);
                    JsonObject body = message("Profile image updated successfully");
                    body.addProperty("profile_pic", url);
                    return ok(body);
                }
                case "save-leave-logs":
                    return saveLeaves(userId, req);
                case "save-stock-logs":
                    for (JsonObject log : items(req, "stock_log")) {
                        JsonObject activity = activity(userId, str(log, "outlet_id"), str(log, "upload_date"));
                        if (!"2".equals(str(activity, "is_completed"))) {
                            activity.addProperty("is_completed", "1");
                        }
                        for (JsonObject item : items(log, "product_items")) {
                            activity.getAsJsonArray("products").add(item);
                        }
                    }
                    return ok(message("Stock saved successfully"));
                case "save-shelf-posm-brand":
                    req.addProperty("user_id", userId);
                    merchandising.add(req);
                    activity(userId, str(req, "outlet_id"), str(req, "upload_date"));
                    return ok(message("Merchandising saved successfully"));
                case "save-campaign-logs":
                    for (JsonObject log : items(req, "question_logs")) {
                        log.addProperty("user_id", userId);
                        merchandising.add(log);
                        activity(userId, str(log, "outlet_id"), str(log, "upload_date"));
                    }
                    return ok(message("Campaign saved successfully"));
                case "save-outlet-other-info-logs":
                    for (JsonObject log : items(req, "outlet_other_info_logs")) {
                        JsonObject info = outletInfo.computeIfAbsent(str(log, "outlet_id"), k -> new JsonObject());
                        if (!str(log, "contact_person_name").isEmpty()) {
                            info.addProperty("contact_person_name", str(log, "contact_person_name"));
                        }
                        if (str(log, "birthday_date").length() >= 10) {
                            info.addProperty("birthday", str(log, "birthday_date").substring(5, 10));
                        }
                        if (str(log, "anniversary_date").length() >= 10) {
                            info.addProperty("anniversary", str(log, "anniversary_date").substring(5, 10));
                        }
                        activity(userId, str(log, "outlet_id"), str(log, "created_date"));
                    }
                    return ok(message("Outlet information saved successfully"));
                case "save-outlet-close-info-logs":
                    for (JsonObject log : items(req, "outlet_close_info_logs")) {
                        activity(userId, str(log, "outlet_id"), str(log, "close_date")).addProperty("is_completed", "2");
                    }
                    return ok(message("Outlet closed successfully"));
                case "get-user-activity": {
                    String date = str(req, "date");
                    JsonArray body = new JsonArray();
                    for (JsonObject a : activities) {
                        if (userId.equals(str(a, "user_id")) && date.equals(str(a, "date"))) {
                            JsonObject row = new JsonObject();
                            row.addProperty("id", str(a, "id"));
                            row.addProperty("upload_date", str(a, "upload_date"));
                            row.addProperty("outlet_name", str(outlet(str(a, "outlet_id")), "outlet_name"));
                            row.addProperty("is_completed", str(a, "is_completed"));
                            body.add(row);
                        }
                    }
                    JsonObject reply = ok(body);
                    Duration worked = workedOn(userId, date);
                    reply.getAsJsonObject("header").addProperty("total-working-time",
                            worked == null ? "00:00" : hoursMinutes(worked));
                    return reply;
                }
                case "get-stock-by-activity": {
                    JsonArray body = new JsonArray();
                    for (JsonObject a : activities) {
                        if (userId.equals(str(a, "user_id")) && str(req, "user_activies_id").equals(str(a, "id"))) {
                            for (JsonElement e : a.getAsJsonArray("products")) {
                                JsonObject row = new JsonObject();
                                row.addProperty("product_name",
                                        str(find("products", "id", str(e.getAsJsonObject(), "product_id")), "product_name"));
                                row.addProperty("qty", str(e.getAsJsonObject(), "qty"));
                                body.add(row);
                            }
                        }
                    }
                    return ok(body);
                }
                case "get-leaderboard-activities":
                    return leaderBoard(user, str(req, "month"), str(req, "year"));
                case "get-executive-activities-count": {
                    String date = str(req, "date");
                    JsonArray body = new JsonArray();
                    for (JsonObject u : team(userId)) {
                        int count = 0;
                        for (JsonObject a : activities) {
                            if (str(u, "id").equals(str(a, "user_id")) && date.equals(str(a, "date"))) {
                                count++;
                            }
                        }
                        JsonObject row = new JsonObject();
                        row.addProperty("first_name", str(u, "first_name"));
                        row.addProperty("last_name", str(u, "last_name"));
                        row.addProperty("user_name", str(u, "username"));
                        row.addProperty("user_count", String.valueOf(count));
                        body.add(row);
                    }
                    return ok(body);
                }
                case "save-payment-logs":
                    for (JsonObject log : items(req, "payment_log")) {
                        log.addProperty("user_id", userId);
                        log.addProperty("upload_image", upload("payment", str(log, "upload_image")));
                        payments.add(log);
                        activity(userId, str(log, "outlet_id"), str(log, "payment_date"));
                    }
                    return ok(message("Payment saved successfully"));
                case "get-payment-history": {
                    JsonArray body = new JsonArray();
                    for (int i = payments.size() - 1; i >= 0; i--) {
                        JsonObject p = payments.get(i);
                        if (userId.equals(str(p, "user_id"))
                                && inRange(str(p, "payment_date"), str(req, "start_date"), str(req, "end_date"))) {
                            JsonObject row = new JsonObject();
                            row.addProperty("user_name", displayName(user));
                            row.addProperty("payment_mode", str(p, "payment_mode"));
                            row.addProperty("payment_number", str(p, "payment_number"));
                            row.addProperty("outlet_name", str(outlet(str(p, "outlet_id")), "outlet_name"));
                            row.addProperty("amount", str(p, "amount"));
                            row.addProperty("refrence_date", str(p, "refrence_date"));
                            row.addProperty("payment_date", str(p, "payment_date"));
                            row.addProperty("image", str(p, "upload_image"));
                            body.add(row);
                        }
                    }
                    return ok(body);
                }
                case "save-meeting-logs":
                    for (JsonObject log : items(req, "metting_log")) {
                        log.addProperty("user_id", userId);
                        log.addProperty("upload_image", upload("meeting", str(log, "upload_image")));
                        meetings.add(log);
                    }
                    return ok(message("Meeting saved successfully"));
                case "get-meeting-history": {
                    JsonArray body = new JsonArray();
                    for (int i = meetings.size() - 1; i >= 0; i--) {
                        JsonObject m = meetings.get(i);
                        if (userId.equals(str(m, "user_id"))
                                && inRange(str(m, "meeting_date"), str(req, "start_date"), str(req, "end_date"))) {
                            JsonObject place = outlet(str(m, "outlet_id"));
                            if (place == null) {
                                place = find("distributors", "id", str(m, "distributor_id"));
                            }
                            JsonObject with = find("users", "id", str(m, "other_user_id"));
                            JsonObject row = new JsonObject();
                            row.addProperty("type_of_meeting", str(m, "type_of_meeting"));
                            row.addProperty("outlet_name",
                                    place == null ? "" : str(place, place.has("outlet_name") ? "outlet_name" : "distributor_name"));
                            row.addProperty("remarks", str(m, "remarks"));
                            row.addProperty("meeting_date", str(m, "meeting_date"));
                            row.addProperty("meeting_with", with == null ? "Self" : displayName(with));
                            row.addProperty("image", str(m, "upload_image"));
                            body.add(row);
                        }
                    }
                    return ok(body);
                }
                case "save-feedback-logs":
                    for (JsonObject log : items(req, "feedBack_log")) {
                        log.addProperty("user_id", userId);
                        log.addProperty("upload_image", upload("feedback", str(log, "upload_image")));
                        feedback.add(log);
                        activity(userId, str(log, "outlet_id"), str(log, "upload_date"));
                    }
                    return ok(message("Feedback saved successfully"));
                case "get-feedback-notify-data": {
                    String date = str(req, "upload_date");
                    Set<String> team = new HashSet<>();
                    for (JsonObject u : team(userId)) {
                        team.add(str(u, "id"));
                    }
                    JsonArray body = new JsonArray();
                    for (JsonObject f : feedback) {
                        if (team.contains(str(f, "user_id")) && str(f, "upload_date").startsWith(date)) {
                            JsonObject row = new JsonObject();
                            row.addProperty("feedback_type", str(f, "feedback_type"));
                            row.addProperty("user_name", displayName(user(str(f, "user_id"))));
                            row.addProperty("outlet_id", str(f, "outlet_id"));
                            row.addProperty("outlet_name", str(outlet(str(f, "outlet_id")), "outlet_name"));
                            body.add(row);
                        }
                    }
                    return ok(body);
                }
                case "get-outlet-kyc-status":
                    return ok(new JsonPrimitive(kyc.containsKey(str(req, "outlet_id")) ? 1 : 0));
                case "upload-outlet-kyc":
                case "edit-outlet-kyc": {
                    String outletId = str(req, "outlet_id");
                    JsonObject k = kyc.computeIfAbsent(outletId, id -> new JsonObject());
                    k.addProperty("outlet_id", outletId);
                    k.addProperty("contact_person_name", str(req, "contact_person_name"));
                    k.addProperty("contact_person_mobile", str(req, "contact_person_mobile"));
                    for (String key : new String[]{"lat", "lon"}) {
                        if (!str(req, key).isEmpty() || !k.has(key)) {
                            k.addProperty(key, str(req, key));
                        }
                    }
                    if (!str(req, "outlet_image").isEmpty()) {
                        k.addProperty("outlet_image_src", upload("kyc-" + outletId, str(req, "outlet_image")));
                    } else if (!k.has("outlet_image_src")) {
                        k.addProperty("outlet_image_src", "");
                    }
                    k.addProperty("updated", clock.format(DATE_TIME));
                    JsonObject info = outletInfo.computeIfAbsent(outletId, id -> new JsonObject());
                    info.addProperty("contact_person_name", str(req, "contact_person_name"));
                    info.addProperty("contact_person_mobile", str(req, "contact_person_mobile"));
                    routeRevision++;
                    return ok(message("upload-outlet-kyc".equals(endpoint)
                            ? "Outlet KYC uploaded successfully" : "Outlet KYC updated successfully"));
                }
                case "get-kyc-done-outlet-list": {
                    JsonArray body = new JsonArray();
                    for (JsonObject o : visibleOutlets(user)) {
                        JsonObject k = kyc.get(str(o, "outlet_id"));
                        if (k != null) {
                            JsonObject row = new JsonObject();
                            row.addProperty("outlet_id", str(o, "outlet_id"));
                            row.addProperty("outlet_name", str(o, "outlet_name"));
                            row.addProperty("contact_person_name", str(k, "contact_person_name"));
                            row.addProperty("contact_person_mobile", str(k, "contact_person_mobile"));
                            row.addProperty("lat", str(k, "lat"));
                            row.addProperty("lon", str(k, "lon"));
                            row.addProperty("outlet_image_src", str(k, "outlet_image_src"));
                            body.add(row);
                        }
                    }
                    return ok(body);
                }
                default:
                    return null;
            }
        }

        private static boolean isKnown(String endpoint) {
            switch (endpoint) {
                case "logout": case "get-server-datetime": case "get-app-version": case "get-route-outlet-status":
                case "get-route-outlet": case "get-outlet": case "get-products": case "get-brands":
                case "get-distributor-list": case "get-visual-merchandise-brands": case "get-other-users":
                case "get-campaigns": case "get-holiday": case "get-birthday-anniversary-outlet-list":
                case "save-attendance-log": case "get-last-location-history": case "get-attendance-history":
                case "save-user-profile": case "save-leave-logs": case "save-stock-logs": case "save-shelf-posm-brand":
                case "save-campaign-logs": case "save-outlet-other-info-logs": case "save-outlet-close-info-logs":
                case "get-user-activity": case "get-stock-by-activity": case "get-leaderboard-activities":
                case "get-executive-activities-count": case "save-payment-logs": case "get-payment-history":
                case "save-meeting-logs": case "get-meeting-history": case "save-feedback-logs":
                case "get-feedback-notify-data": case "get-outlet-kyc-status": case "upload-outlet-kyc":
                case "edit-outlet-kyc": case "get-kyc-done-outlet-list":
                    return true;
                default:
                    return false;
            }
        }

        private JsonObject login(JsonObject req) {
            for (JsonObject u : seedList("users")) {
                if (str(u, "username").equals(str(req, "username")) && str(u, "password").equals(str(req, "password"))) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(token, str(u, "id"));
                    JsonObject body = message("Login successful");
                    body.addProperty("user_id", str(u, "id"));
                    body.addProperty("access_token", token);
                    body.addProperty("display_name", displayName(u));
                    body.addProperty("designation", str(u, "designation"));
                    body.addProperty("profile_image_url", profiles.getOrDefault(str(u, "id"), ""));
                    return ok(body);
                }
            }
            return envelope(false, "Invalid username or password", message("Invalid username or password"));
        }

        private JsonObject routeOutlet(JsonObject user) {
            routesDownloaded.put(str(user, "id"), routeRevision);
            JsonArray routes = new JsonArray();
            for (JsonElement id : user.getAsJsonArray("routes")) {
                JsonObject r = find("routes", "id", id.getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("id", str(r, "id"));
                row.addProperty("route_name", str(r, "route_name"));
                row.addProperty("month", fill(str(r, "month")));
                row.addProperty("days", fill(str(r, "days")));
                row.addProperty("year", fill(str(r, "year")));
                routes.add(row);
            }
            JsonArray outlets = new JsonArray();
            for (JsonObject o : visibleOutlets(user)) {
                outlets.add(outletRow(o));
            }
            JsonObject body = new JsonObject();
            body.add("route_data", routes);
            body.add("route_outlet_data", outlets);
            return ok(body);
        }

        private JsonObject outletRow(JsonObject o) {
            JsonObject row = new JsonObject();
            row.addProperty("outlet_id", str(o, "outlet_id"));
            row.addProperty("route_id", str(o, "route_id"));
            row.addProperty("outlet_name", str(o, "outlet_name"));
            JsonObject k = kyc.get(str(o, "outlet_id"));
            row.addProperty("image", k == null ? "" : str(k, "outlet_image_src"));
            return row;
        }

        /** The seed's holidays recur every year on their day: those of the asked year (and month, when given). */
        private JsonObject holidays(String month, String year) {
            int askedYear = year.matches("\\d{4}") ? Integer.parseInt(year) : clock.getYear();
            TreeMap<LocalDate, String> days = new TreeMap<>();
            for (JsonObject h : seedList("holidays")) {
                java.time.MonthDay day = java.time.MonthDay.from(LocalDate.parse(fill(str(h, "date")), DATE));
                days.put(day.atYear(askedYear), str(h, "event_name"));
            }
            JsonArray body = new JsonArray();
            for (Map.Entry<LocalDate, String> e : days.entrySet()) {
                LocalDate date = e.getKey();
                if (month.isEmpty() || Integer.parseInt(month) == date.getMonthValue()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("holiday_date", date.format(HOLIDAY));
                    row.addProperty("month", date.getMonth().getDisplayName(TextStyle.FULL, Locale.US));
                    row.addProperty("event_name", e.getValue());
                    body.add(row);
                }
            }
            JsonObject reply = ok(body);
            reply.getAsJsonObject("header").addProperty("page", "1");
            return reply;
        }

        private JsonObject attendanceHistory(String userId, String monthType) {
            YearMonth month = YearMonth.from(clock);
            if ("last_month".equals(monthType)) {
                month = month.minusMonths(1);
            }
            TreeMap<LocalDate, LocalDateTime[]> days = new TreeMap<>(Collections.reverseOrder());
            for (JsonObject log : attendance) {
                LocalDateTime at = dateTime(str(log, "log_date"));
                if (userId.equals(str(log, "user_id")) && at != null && YearMonth.from(at).equals(month)) {
                    LocalDateTime[] inOut = days.computeIfAbsent(at.toLocalDate(), d -> new LocalDateTime[2]);
                    if ("1".equals(str(log, "log_type")) && (inOut[0] == null || at.isBefore(inOut[0]))) {
                        inOut[0] = at;
                    } else if ("2".equals(str(log, "log_type")) && (inOut[1] == null || at.isAfter(inOut[1]))) {
                        inOut[1] = at;
                    }
                }
            }
            JsonArray body = new JsonArray();
            for (Map.Entry<LocalDate, LocalDateTime[]> e : days.entrySet()) {
                LocalDateTime in = e.getValue()[0];
                LocalDateTime out = e.getValue()[1];
                JsonObject row = new JsonObject();
                row.addProperty("log_date", e.getKey().format(DAY_MON_YEAR));
                row.addProperty("day_in", in == null ? "" : in.format(TIME_12));
                row.addProperty("day_out", out == null ? "" : out.format(TIME_12));
                row.addProperty("total_working_time",
                        in == null || out == null ? "" : hoursMinutes(Duration.between(in, out)));
                body.add(row);
            }
            JsonObject reply = ok(body);
            JsonObject header = reply.getAsJsonObject("header");
            header.addProperty("month", month.getMonth().getDisplayName(TextStyle.FULL, Locale.US) + " " + month.getYear());
            header.addProperty("page", "1");
            return reply;
        }

        private JsonObject saveLeaves(String userId, JsonObject req) {
            for (JsonObject log : items(req, "leave_log")) {
                LocalDate start = LocalDate.parse(str(log, "start_date"), DATE);
                LocalDate end = str(log, "end_date").isEmpty() ? start : LocalDate.parse(str(log, "end_date"), DATE);
                for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                    JsonObject leave = new JsonObject();
                    leave.addProperty("user_id", userId);
                    leave.addProperty("date", d.format(DATE));
                    leave.addProperty("type", str(log, "leave_type"));
                    leave.addProperty("leave_mode", str(log, "leave_mode"));
                    leave.addProperty("remarks", str(log, "remarks"));
                    leaves.add(leave);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject leave : leaves) {
                if (userId.equals(str(leave, "user_id"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("date", str(leave, "date"));
                    row.addProperty("type", str(leave, "type"));
                    list.add(row);
                }
            }
            JsonObject body = message("Leave applied successfully");
            body.add("leaves", list);
            return ok(body);
        }

        private JsonObject leaderBoard(JsonObject user, String monthLabel, String yearLabel) {
            int month = clock.getMonthValue();
            String label = monthLabel.trim().toLowerCase(Locale.US);
            if (label.matches("\\d{1,2}")) {
                month = Integer.parseInt(label);
            } else {
                for (java.time.Month m : java.time.Month.values()) {
                    if (label.length() >= 3 && m.getDisplayName(TextStyle.FULL, Locale.US).toLowerCase(Locale.US).startsWith(label.substring(0, 3))) {
                        month = m.getValue();
                    }
                }
            }
            int year = yearLabel.trim().matches("\\d{4}") ? Integer.parseInt(yearLabel.trim()) : clock.getYear();
            String prefix = YearMonth.of(year, month).toString();
            String userId = str(user, "id");
            Set<String> visited = new HashSet<>();
            for (JsonObject a : activities) {
                if (userId.equals(str(a, "user_id")) && str(a, "date").startsWith(prefix)) {
                    visited.add(str(a, "outlet_id"));
                }
            }
            Set<String> worked = new HashSet<>();
            for (JsonObject log : attendance) {
                if (userId.equals(str(log, "user_id")) && "1".equals(str(log, "log_type"))
                        && str(log, "log_date").startsWith(prefix)) {
                    worked.add(str(log, "log_date").substring(0, 10));
                }
            }
            int target = Integer.parseInt(settings.get("total_days_target"));
            JsonObject body = new JsonObject();
            body.addProperty("total_universe", String.valueOf(visibleOutlets(user).size()));
            body.addProperty("total_shop_visit", String.valueOf(visited.size()));
            body.addProperty("number_of_days_worked", String.valueOf(worked.size()));
            body.addProperty("total_days_target", String.valueOf(target));
            body.addProperty("short_fall", String.valueOf(Math.max(0, target - worked.size())));
            return ok(body);
        }

        // ------------------------------------------------------------------ data helpers

        private JsonObject activity(String userId, String outletId, String uploadDate) {
            String stamp = dateTime(uploadDate) != null ? uploadDate
                    : uploadDate.matches("\\d{4}-\\d{2}-\\d{2}") ? uploadDate + " " + clock.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm:ss"))
                    : clock.format(DATE_TIME);
            String date = stamp.substring(0, 10);
            for (JsonObject a : activities) {
                if (userId.equals(str(a, "user_id")) && outletId.equals(str(a, "outlet_id")) && date.equals(str(a, "date"))) {
                    return a;
                }
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", String.valueOf(nextId++));
            a.addProperty("user_id", userId);
            a.addProperty("outlet_id", outletId);
            a.addProperty("date", date);
            a.addProperty("upload_date", stamp);
            a.addProperty("is_completed", "0");
            a.add("products", new JsonArray());
            activities.add(a);
            return a;
        }

        /** Stores a Base64 JPEG and answers its URL, or "" when there is no picture. */
        private String upload(String prefix, String base64) {
            if (base64.isEmpty() || "null".equals(base64)) {
                return "";
            }
            String name = prefix + "-" + (nextId++) + ".jpg";
            uploads.put(name, Base64.getMimeDecoder().decode(base64));
            return UPLOADS + name;
        }

        /** The outlets on the user's routes; a manager without routes sees his team's, or all. */
        private List<JsonObject> visibleOutlets(JsonObject user) {
            Set<String> routes = new HashSet<>();
            for (JsonElement r : user.getAsJsonArray("routes")) {
                routes.add(r.getAsString());
            }
            if (routes.isEmpty()) {
                for (JsonObject member : team(str(user, "id"))) {
                    for (JsonElement r : member.getAsJsonArray("routes")) {
                        routes.add(r.getAsString());
                    }
                }
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : seedList("outlets")) {
                if (routes.isEmpty() || routes.contains(str(o, "route_id"))) {
                    list.add(o);
                }
            }
            return list;
        }

        /** The users reporting to this one. */
        private List<JsonObject> team(String userId) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : seedList("users")) {
                if (userId.equals(str(u, "reports_to"))) {
                    list.add(u);
                }
            }
            return list;
        }

        private String info(JsonObject outlet, String key) {
            JsonObject info = outletInfo.get(str(outlet, "outlet_id"));
            String value = info != null && info.has(key) ? str(info, key) : str(outlet, key);
            return "today".equals(value) ? clock.format(DateTimeFormatter.ofPattern("MM-dd")) : value;
        }

        private String thisYear(String monthDay) {
            return monthDay.isEmpty() ? "" : clock.getYear() + "-" + monthDay;
        }

        private Duration workedOn(String userId, String date) {
            LocalDateTime in = null;
            LocalDateTime out = null;
            for (JsonObject log : attendance) {
                LocalDateTime at = dateTime(str(log, "log_date"));
                if (userId.equals(str(log, "user_id")) && at != null && date.equals(at.toLocalDate().format(DATE))) {
                    if ("1".equals(str(log, "log_type")) && (in == null || at.isBefore(in))) {
                        in = at;
                    } else if ("2".equals(str(log, "log_type")) && (out == null || at.isAfter(out))) {
                        out = at;
                    }
                }
            }
            return in == null || out == null ? null : Duration.between(in, out);
        }

        private static String hoursMinutes(Duration d) {
            return String.format(Locale.US, "%02d:%02d", d.toHours(), d.toMinutes() % 60);
        }

        private static boolean inRange(String dateTime, String start, String end) {
            String date = dateTime.length() >= 10 ? dateTime.substring(0, 10) : dateTime;
            return (start.isEmpty() || date.compareTo(start) >= 0) && (end.isEmpty() || date.compareTo(end) <= 0);
        }

        private static LocalDateTime dateTime(String s) {
            try {
                return LocalDateTime.parse(s, DATE_TIME);
            } catch (RuntimeException e) {
                return null;
            }
        }

        private static String address(JsonObject log) {
            StringBuilder sb = new StringBuilder();
            for (String key : new String[]{"geo_area_net", "geo_subarea_net", "geo_city_net", "geo_state_net"}) {
                if (!str(log, key).isEmpty()) {
                    sb.append(sb.length() == 0 ? "" : ", ").append(str(log, key));
                }
            }
            if (sb.length() == 0 && !str(log, "geo_lat_net").isEmpty()) {
                sb.append(str(log, "geo_lat_net")).append(", ").append(str(log, "geo_lon_net"));
            }
            return sb.toString();
        }

        /** Fills {yyyy} {MM} {dd} {d} {nyyyy} {nMM} from the clock. */
        private String fill(String s) {
            LocalDate today = clock.toLocalDate();
            LocalDate next = today.plusMonths(1);
            return s.replace("{yyyy}", String.valueOf(today.getYear()))
                    .replace("{MM}", String.format(Locale.US, "%02d", today.getMonthValue()))
                    .replace("{dd}", String.format(Locale.US, "%02d", today.getDayOfMonth()))
                    .replace("{d}", String.valueOf(today.getDayOfMonth()))
                    .replace("{nyyyy}", String.valueOf(next.getYear()))
                    .replace("{nMM}", String.format(Locale.US, "%02d", next.getMonthValue()));
        }

        private List<JsonObject> seedList(String name) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray(name)) {
                list.add(e.getAsJsonObject());
            }
            return list;
        }

        private JsonObject find(String list, String key, String value) {
            for (JsonObject o : seedList(list)) {
                if (str(o, key).equals(value)) {
                    return o;
                }
            }
            return null;
        }

        private JsonObject outlet(String outletId) {
            return find("outlets", "outlet_id", outletId);
        }

        private JsonObject user(String userId) {
            return find("users", "id", userId);
        }

        private static String displayName(JsonObject user) {
            return str(user, "first_name") + " " + str(user, "last_name");
        }

        /** The objects of a list field (copies), none when it is missing or null. */
        private static List<JsonObject> items(JsonObject o, String key) {
            List<JsonObject> list = new ArrayList<>();
            if (o.has(key) && o.get(key).isJsonArray()) {
                for (JsonElement e : o.getAsJsonArray(key)) {
                    if (e.isJsonObject()) {
                        list.add(e.getAsJsonObject().deepCopy());
                    }
                }
            }
            return list;
        }

        private static String str(JsonObject o, String key) {
            if (o == null || !o.has(key) || o.get(key).isJsonNull() || !o.get(key).isJsonPrimitive()) {
                return "";
            }
            return o.get(key).getAsString();
        }

        private static JsonObject message(String text) {
            JsonObject body = new JsonObject();
            body.addProperty("message", text);
            return body;
        }

        private static JsonObject ok(JsonElement body) {
            return envelope(true, "Success", body);
        }

        private static JsonObject envelope(boolean status, String text, JsonElement body) {
            JsonObject header = new JsonObject();
            header.addProperty("status", status);
            header.addProperty("message", text);
            JsonObject reply = new JsonObject();
            reply.add("header", header);
            reply.add("body", body);
            return reply;
        }
    }
}

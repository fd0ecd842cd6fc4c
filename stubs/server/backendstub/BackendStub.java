// Stand-in for the app's outside servers, written for this project from the app's Retrofit interfaces
// (app/api, remote/api) and response classes: the backend (element/v2, core/v1, accounts/v2, booster),
// the photo search API (/search/photos, /photos/<id>/download) and the video oEmbed API (/oembed?url=). One in-process JDK
// HTTP server on localhost; items come from the JSON files in stubs/data, images and the font from
// stubs/data/media. Start: BackendStub.start() (tests), or main([port]) (stubs/README.md).
package backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStub {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern PHOTO_DOWNLOAD = Pattern.compile("/photos/([^/]+)/download");
    private static final Pattern VIDEO_ID = Pattern.compile("(?:v=|youtu\\.be/|/shorts/|/embed/)([A-Za-z0-9_-]{11})");

    private final HttpServer server;
    private final Path data;
    private final String base;
    private final Map<String, JsonArray> tables = new HashMap<>();
    /** token -> account (login by a Google id token) */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** Google id token -> account, so a second login finds the same account */
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    private final Map<Integer, JsonArray> orders = new ConcurrentHashMap<>();
    private int nextId = 1;
    private final ThreadLocal<String> requestPath = new ThreadLocal<>();
    /** ids of the photos whose download link was called, in order */
    private final List<String> downloads = new java.util.concurrent.CopyOnWriteArrayList<>();

    private static BackendStub running;
    /** While true the backend (/api/) answers every call as a server that is down would (503). */
    public static volatile boolean down;

    /** Starts the stand-in once per JVM on a free port and returns its base URL (ends with "/"). */
    public static synchronized String start() {
        if (running == null) running = new BackendStub(0);
        return running.base;
    }

    public static void main(String[] args) {
        BackendStub stub = new BackendStub(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8080")));
        System.out.println("-Dbackend.url=" + stub.base + "api/ -Dphotos.url=" + stub.base + " -Doembed.url=" + stub.base + "oembed");
    }

    /** The backend, photo search and oEmbed addresses for the app's settings (see AppComponent). */
    public static void pointAppAtStub() {
        String base = start();
        System.setProperty("backend.url", base + "api/");
        System.setProperty("photos.url", base);
        System.setProperty("oembed.url", base + "oembed");
    }

    /** The photos whose download link the app has called, oldest first. */
    public static List<String> photoDownloads() {
        return running.downloads;
    }

    private BackendStub(int port) {
        data = findData();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        for (String name : new String[]{"categories", "templates", "elements", "fonts", "configs", "products", "photos", "videos"}) {
            tables.put(name, read(name + ".json").getAsJsonArray());
        }
        // each photo's download link, as the photo service gives it, points back here
        for (JsonElement p : tables.get("photos")) {
            JsonObject links = new JsonObject();
            links.addProperty("download_location", base + "photos/" + str(p.getAsJsonObject(), "id") + "/download");
            p.getAsJsonObject().add("links", links);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    private static Path findData() {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            if (Files.isDirectory(dir.resolve("stubs/data"))) return dir.resolve("stubs/data");
        }
        throw new IllegalStateException("stubs/data not found above " + Paths.get("").toAbsolutePath());
    }

    /** Data files name media as "media:<file>"; they are served from this server. */
    private JsonElement read(String file) {
        try {
            String text = new String(Files.readAllBytes(data.resolve(file)), StandardCharsets.UTF_8);
            return JsonParser.parseString(text.replace("media:", base + "media/"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            requestPath.set(path);
            Map<String, List<String>> q = query(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod();
            if (path.startsWith("/media/")) {
                Path file = data.resolve("media").resolve(Paths.get(path.substring(7)).getFileName().toString());
                if (!Files.isRegularFile(file)) { send(ex, 404, error("not found")); return; }
                byte[] bytes = Files.readAllBytes(file);
                ex.getResponseHeaders().set("Content-Type", file.toString().endsWith(".png") ? "image/png" : "font/ttf");
                ex.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
                return;
            }
            JsonElement body;
            Matcher download = PHOTO_DOWNLOAD.matcher(path);
            if (download.matches()) { send(ex, 200, photoDownload(q, download.group(1))); return; }
            if (down && path.startsWith("/api/")) throw new Failure(503, "server down");
            switch (path) {
                case "/api/element/v2/elements/": body = elements(q); break;
                case "/api/element/v2/templates/": body = templates(q); break;
                case "/api/element/v2/templates/item/": body = template(q); break;
                case "/api/element/v2/categories/": body = categories(q); break;
                case "/api/element/v2/fonts/": body = fonts(q); break;
                case "/api/core/v1/remote-configs/": body = tables.get("configs"); break;
                case "/api/accounts/v2/login/google/": body = login(ex); break;
                case "/api/booster/profile/v1/profile/": body = profile(account(ex)); break;
                case "/api/booster/order/v1/orders/": body = "POST".equals(method) ? createOrder(ex) : orders(account(ex)); break;
                case "/api/booster/product/v1/products/": body = filter(tables.get("products"), p -> p.get("is_active").getAsBoolean()); break;
                case "/api/booster/purchase/v1/purchases/": account(ex); throw new Failure(402, "purchase not verified: no store here, unpaid");
                case "/search/photos": body = photos(q); break;
                case "/oembed": body = oembed(q); break;
                default: throw new Failure(404, "no such endpoint: " + path);
            }
            send(ex, 200, body);
        } catch (Failure f) {
            send(ex, f.status, error(f.getMessage()));
        } catch (RuntimeException e) {
            send(ex, 400, error(String.valueOf(e)));
        }
    }

    // ---- element/v2 ----

    private JsonElement categories(Map<String, List<String>> q) {
        String type = first(q, "type"), slug = first(q, "slug"), parent = first(q, "parent");
        List<String> ancestors = all(q, "ancestors");
        boolean leafs = "true".equals(first(q, "leafs")), parents = "true".equals(first(q, "parents"));
        JsonArray all = tables.get("categories");
        JsonArray found = filter(all, c -> (type == null || type.equals(str(c, "type")))
                && (slug == null || slug.isEmpty() || slug.equals(str(c, "slug")))
                && (parent == null || parent.equals(str(c, "parent")))
                && (ancestors.isEmpty() || ids(c.getAsJsonArray("ancestors")).containsAll(ancestors))
                && (!parents || c.get("parent").isJsonNull())
                && (!leafs || filter(all, o -> str(c, "id").equals(str(o, "parent"))).size() == 0));
        JsonArray withItems = new JsonArray();
        for (JsonElement e : found) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            String id = str(c, "id");
            JsonArray top = "template".equals(str(c, "type"))
                    ? filter(tables.get("templates"), t -> id.equals(str(t, "category")))
                    : filter(tables.get("elements"), el -> ids(el.getAsJsonArray("categories")).contains(id));
            JsonArray firstItems = new JsonArray();
            for (int i = 0; i < Math.min(10, top.size()); i++) firstItems.add(top.get(i));
            c.add("top_items", firstItems);
            withItems.add(c);
        }
        return page(ordered(withItems, first(q, "ordering")), q);
    }

    private JsonElement templates(Map<String, List<String>> q) {
        String idList = first(q, "id"), category = first(q, "category"), text = first(q, "search_text");
        List<String> wanted = idList == null || idList.isEmpty() ? null : Arrays.asList(idList.split(","));
        JsonArray found = filter(tables.get("templates"), t -> (wanted == null || wanted.contains(str(t, "id")))
                && (category == null || category.equals(str(t, "category")))
                && matches(t, text, "tags"));
        return page(ordered(found, first(q, "ordering")), q);
    }

    private JsonElement template(Map<String, List<String>> q) {
        String id = first(q, "id");
        JsonArray found = filter(tables.get("templates"), t -> str(t, "id").equals(id));
        if (found.size() == 0) throw new Failure(404, "no template " + id);
        return found.get(0);
    }

    private JsonElement elements(Map<String, List<String>> q) {
        List<String> categories = all(q, "categories");
        String type = first(q, "categories__type"), text = first(q, "search_text");
        JsonArray cats = tables.get("categories");
        JsonArray found = filter(tables.get("elements"), e -> {
            List<String> own = ids(e.getAsJsonArray("categories"));
            boolean inCategory = categories.isEmpty() || own.stream().anyMatch(categories::contains);
            boolean ofType = type == null || filter(cats, c -> own.contains(str(c, "id")) && type.equals(str(c, "type"))).size() > 0;
            return inCategory && ofType && matches(e, text, "tags");
        });
        return page(ordered(found, first(q, "ordering")), q);
    }

    private JsonElement fonts(Map<String, List<String>> q) {
        String category = first(q, "category"), italic = first(q, "italic"), weight = first(q, "weight");
        JsonArray found = filter(tables.get("fonts"), f -> (category == null || category.equals(str(f, "category")))
                && (italic == null || italic.equals(str(f, "italic")))
                && (weight == null || weight.equals(str(f, "weight"))));
        return page(ordered(found, first(q, "ordering")), q);
    }

    // ---- photo search, oEmbed ----

    private JsonElement photos(Map<String, List<String>> q) {
        // Only the presence of a client_id query parameter is checked, never its value; the real
        // photo service also takes the key as an Authorization: Client-ID header, which this stub
        // answers with 401.
        if (first(q, "client_id") == null) throw new Failure(401, "client_id required");
        String text = first(q, "query");
        if (text == null || text.isEmpty()) throw new Failure(400, "query required");
        // Matching is a plain substring test over title, description and tags, in data-file order;
        // order_by, orientation, color and the other filters the real photo search takes are
        // ignored here.
        JsonArray found = filter(tables.get("photos"), p -> matches(p, text, "tags"));
        // per_page has no upper limit here, unlike the real photo search, which caps it at 30.
        int perPage = Integer.parseInt(orElse(first(q, "per_page"), "10"));
        int pageNo = Integer.parseInt(orElse(first(q, "page"), "1"));
        JsonObject out = new JsonObject();
        out.addProperty("total", found.size());
        out.addProperty("total_pages", (found.size() + perPage - 1) / perPage);
        out.add("results", slice(found, (pageNo - 1) * perPage, perPage));
        return out;
    }

    /** The photo service's download link: counts the photo as used and answers its file's address. */
    private JsonElement photoDownload(Map<String, List<String>> q, String id) {
        // As in search, only a client_id query parameter counts here, never its value or an
        // Authorization header.
        if (first(q, "client_id") == null) throw new Failure(401, "client_id required");
        JsonArray found = filter(tables.get("photos"), p -> id.equals(str(p, "id")));
        if (found.size() == 0) throw new Failure(404, "no photo " + id);
        // The real service counts the download on its own side; here the id is only kept in
        // memory, for photoDownloads() to read.
        downloads.add(id);
        JsonObject out = new JsonObject();
        out.addProperty("url", str(found.get(0).getAsJsonObject().getAsJsonObject("urls"), "full"));
        return out;
    }

    private JsonElement oembed(Map<String, List<String>> q) {
        // Only an 11-character id after v=, youtu.be/, /shorts/ or /embed/ is recognised, and the
        // video must be in the videos data file, not merely on the real site.
        Matcher m = VIDEO_ID.matcher(orElse(first(q, "url"), ""));
        if (!m.find()) throw new Failure(404, "not a video link");
        String id = m.group(1);
        JsonArray found = filter(tables.get("videos"), v -> id.equals(str(v, "video_id")));
        if (found.size() == 0) throw new Failure(404, "no such video");
        // The real oEmbed answer also carries author, provider, width, height, thumbnail size and
        // version fields; this stub sends only type, title, thumbnail_url and html, all built from
        // the videos data file.
        JsonObject v = found.get(0).getAsJsonObject(), out = new JsonObject();
        out.addProperty("type", "video");
        out.addProperty("title", str(v, "title"));
        out.addProperty("thumbnail_url", str(v, "thumbnail"));
        out.addProperty("html", "<iframe width=\"200\" height=\"113\" src=\"https://www.youtube.com/embed/" + id
                + "?feature=oembed\" frameborder=\"0\" allowfullscreen title=\"" + str(v, "title") + "\"></iframe>");
        return out;
    }

    // ---- accounts, profile, orders ----

    private synchronized JsonElement login(HttpExchange ex) throws IOException {
        JsonObject req = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        String code = str(req, "auth_code");
        if (code == null || code.isEmpty()) throw new Failure(400, "auth_code required");
        JsonObject account = accounts.computeIfAbsent(code, c -> {
            JsonObject a = new JsonObject();
            int id = nextId++;
            a.addProperty("id", id);
            a.addProperty("username", "user" + id);
            a.addProperty("email", "user" + id + "@example.com");
            a.addProperty("first_name", "User");
            a.addProperty("last_name", String.valueOf(id));
            JsonObject billing = new JsonObject();
            billing.addProperty("booster", 3.0);
            a.add("billing_profile", billing);
            orders.put(id, new JsonArray());
            return a;
        });
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account);
        JsonObject out = new JsonObject();
        out.addProperty("access_token", token);
        out.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        out.addProperty("expires_at", java.time.Instant.now().plusSeconds(86400).toString());
        out.addProperty("token", token);
        return out;
    }

    private JsonObject account(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        JsonObject account = auth != null && auth.startsWith("Token ") ? sessions.get(auth.substring(6)) : null;
        if (account == null) throw new Failure(401, "Authentication credentials were not provided.");
        return account;
    }

    private JsonElement profile(JsonObject account) {
        synchronized (account) { return account.deepCopy(); }
    }

    private JsonElement orders(JsonObject account) {
        JsonArray list = orders.get(account.get("id").getAsInt());
        synchronized (account) { return list.deepCopy(); }
    }

    /** Body: the video id (a JSON string, or an object holding video_id). Costs one boost. */
    private JsonElement createOrder(HttpExchange ex) throws IOException {
        JsonObject account = account(ex);
        JsonElement req = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
        String videoId = req.isJsonObject() ? str(req.getAsJsonObject(), "video_id") : req.getAsString();
        JsonArray found = filter(tables.get("videos"), v -> str(v, "video_id").equals(videoId));
        if (found.size() == 0) throw new Failure(400, "unknown video " + videoId);
        JsonObject video = found.get(0).getAsJsonObject();
        synchronized (account) {
            JsonObject billing = account.getAsJsonObject("billing_profile");
            double balance = billing.get("booster").getAsDouble();
            if (balance < 1) throw new Failure(402, "no boosts left");
            billing.addProperty("booster", balance - 1);
            JsonArray list = orders.get(account.get("id").getAsInt());
            String now = java.time.Instant.now().toString();
            JsonObject order = new JsonObject();
            order.addProperty("id", list.size() + 1);
            order.addProperty("video_id", videoId);
            order.addProperty("thumbnail", str(video, "thumbnail"));
            order.addProperty("title", str(video, "title"));
            order.addProperty("state", "pending");
            order.addProperty("created_date", now);
            order.addProperty("modified_date", now);
            for (String k : new String[]{"views", "likes", "subscribes"}) {
                order.addProperty("rem_" + k, 100);
                order.addProperty("total_" + k, "100");
            }
            list.add(order);
            return order;
        }
    }

    // ---- helpers ----

    /** Django-REST-style page: count, next, previous, results; page from 1. */
    private JsonObject page(JsonArray items, Map<String, List<String>> q) {
        int size = Integer.parseInt(orElse(first(q, "page_size"), "10"));
        int pageNo = Integer.parseInt(orElse(first(q, "page"), "1"));
        if (size < 1 || pageNo < 1) throw new Failure(400, "bad page");
        int from = (pageNo - 1) * size;
        if (from >= items.size() && pageNo > 1) throw new Failure(404, "Invalid page.");
        JsonObject out = new JsonObject();
        out.addProperty("count", items.size());
        out.addProperty("next", from + size < items.size() ? link(q, pageNo + 1) : null);
        out.addProperty("previous", pageNo > 1 ? link(q, pageNo - 1) : null);
        out.add("results", slice(items, from, size));
        return out;
    }

    private String link(Map<String, List<String>> q, int pageNo) {
        StringBuilder url = new StringBuilder(base).append(requestPath.get().substring(1)).append("?page=").append(pageNo);
        q.forEach((k, values) -> {
            if (!k.equals("page")) values.forEach(v -> url.append('&').append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)));
        });
        return url.toString();
    }

    private static JsonArray slice(JsonArray items, int from, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(items.size(), from + size); i++) out.add(items.get(i));
        return out;
    }

    /** ordering=field or -field (descending); the data files' order otherwise. */
    private static JsonArray ordered(JsonArray items, String ordering) {
        if (ordering == null || ordering.isEmpty()) return items;
        boolean desc = ordering.startsWith("-");
        String field = desc ? ordering.substring(1) : ordering;
        List<JsonElement> list = new ArrayList<>();
        items.forEach(list::add);
        Comparator<JsonElement> byField = Comparator.comparing(e -> {
            JsonElement v = e.getAsJsonObject().get(field);
            return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()
                    ? String.format("%020.4f", v.getAsDouble()) : v.getAsString();
        });
        list.sort(desc ? byField.reversed() : byField);
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** Case-insensitive search over title, description and the given list field. */
    private static boolean matches(JsonObject item, String text, String listField) {
        if (text == null || text.trim().isEmpty()) return true;
        String needle = text.trim().toLowerCase();
        StringBuilder hay = new StringBuilder(orElse(str(item, "title"), "") + " " + orElse(str(item, "description"), ""));
        JsonArray list = item.getAsJsonArray(listField);
        if (list != null) list.forEach(t -> hay.append(' ').append(t.getAsString()));
        JsonElement content = item.get("content");
        if (content != null && content.isJsonObject()) hay.append(' ').append(orElse(str(content.getAsJsonObject(), "title"), ""));
        return hay.toString().toLowerCase().contains(needle);
    }

    private static JsonArray filter(JsonArray items, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    private static List<String> ids(JsonArray array) {
        List<String> out = new ArrayList<>();
        if (array != null) array.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static String orElse(String v, String other) { return v == null ? other : v; }

    private static String first(Map<String, List<String>> q, String key) {
        List<String> v = q.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static List<String> all(Map<String, List<String>> q, String key) {
        return q.getOrDefault(key, new ArrayList<>());
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("detail", message);
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static final class Failure extends RuntimeException {
        final int status;
        Failure(int status, String message) { super(message); this.status = status; }
    }
}

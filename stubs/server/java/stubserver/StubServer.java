// Stand-in for the company's backend (not available here): one local HTTP origin that serves the sell backend (/api/*),
// the lawyer backend (/zdzLawyerApi/*), the upload service (/zdzFile/*), uploaded files (/files/*) and the H5 pages (/h5/*),
// with answers computed from an in-memory store seeded from seed.json.
// The "sign" of sell requests is not verified (the key lives in the app's Constant class; the app never checks the answer's sign either).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    /** A route body: returns a JsonElement (read) or a {@link Msg} (write), or throws {@link ApiError}. */
    interface H { Object h(Req r) throws Exception; }

    static final int SELL = 1, BASE = 2, OPEN = 4;

    /** The no-data answer of a write: the text becomes "msg" (sell) or "message" (BASE). */
    static final class Msg {
        final String text;
        Msg(String text) { this.text = text; }
    }

    static final class ApiError extends RuntimeException {
        final String code;
        ApiError(String code, String msg) { super(msg); this.code = code; }
    }

    private static final class Route {
        final int flags;
        final H h;
        Route(int flags, H h) { this.flags = flags; this.h = h; }
    }

    private static final class Session {
        final String token, sid;
        final long userId;
        long expires;
        Session(String token, String sid, long userId) { this.token = token; this.sid = sid; this.userId = userId; }
    }

    static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Map<String, Session> TOKENS = new HashMap<>(), SIDS = new HashMap<>();
    static Store store;
    static HttpServer server;
    private static ExecutorService pool;

    private StubServer() {}

    // ---------------------------------------------------------------- registration helpers
    static void sell(String path, H h) { ROUTES.put(path, new Route(SELL, h)); }

    static void base(String path, H h) { ROUTES.put(path, new Route(BASE, h)); }

    static void add(String path, int flags, H h) { ROUTES.put(path, new Route(flags, h)); }

    static Msg ok(String text) { return new Msg(text); }

    /** Application error with the generic code "1" (shown as a toast by the app). */
    static ApiError fail(String msg) { return new ApiError("1", msg); }

    static ApiError fail(String code, String msg) { return new ApiError(code, msg); }

    // ---------------------------------------------------------------- lifecycle
    public static synchronized int start(int port) {
        if (server != null) stop();
        store = Store.load();
        TOKENS.clear();
        SIDS.clear();
        ROUTES.clear();
        AccountRoutes.register();
        OrgRoutes.register();
        CustomerRoutes.register();
        VisitRoutes.register();
        ScheduleRoutes.register();
        SalesRoutes.register();
        CaseRoutes.register();
        LawyerRoutes.register();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind port " + port, e);
        }
        server.createContext("/", StubServer::handle);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("http://localhost:" + port);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- sessions
    static long ttlMs() { return Long.getLong("stubserver.sessionMinutes", 120L) * 60_000L; }

    static JsonObject openSession(JsonObject user) {
        Session s = new Session(UUID.randomUUID().toString().replace("-", ""), UUID.randomUUID().toString().replace("-", ""), J.l(user, "id"));
        s.expires = System.currentTimeMillis() + ttlMs();
        TOKENS.put(s.token, s);
        SIDS.put(s.sid, s);
        return J.o("token", s.token, "sid", s.sid);
    }

    static void closeSession(Req r) {
        for (String k : new String[]{r.headerToken, r.bodyToken}) {
            Session s = k == null ? null : TOKENS.remove(k);
            if (s != null) SIDS.remove(s.sid);
        }
        Session s = r.sid == null ? null : SIDS.remove(r.sid);
        if (s != null) TOKENS.remove(s.token);
    }

    /** Ends every session of a user (used after a password reset; a password change keeps them). */
    static void closeSessions(long userId) {
        for (Iterator<Session> it = TOKENS.values().iterator(); it.hasNext(); ) {
            Session s = it.next();
            if (s.userId == userId) { it.remove(); SIDS.remove(s.sid); }
        }
    }

    /** The user of a live token or sid (H5 pages), or null. */
    static JsonObject userOf(String token, String sid) {
        Session s = token == null ? null : TOKENS.get(token);
        if (s == null && sid != null) s = SIDS.get(sid);
        if (s == null || s.expires < System.currentTimeMillis()) return null;
        s.expires = System.currentTimeMillis() + ttlMs();
        return store.user(s.userId);
    }

    private static void auth(Req r, int flags) {
        long now = System.currentTimeMillis();
        boolean presented = false, expired = false;
        Session found = null;
        Object[][] tries = {{TOKENS, r.headerToken}, {TOKENS, r.bodyToken}, {SIDS, r.sid}};
        for (Object[] t : tries) {
            String key = (String) t[1];
            if (key == null || key.isEmpty() || key.equals("-1")) continue;
            presented = true;
            @SuppressWarnings("unchecked") Session s = ((Map<String, Session>) t[0]).get(key);
            if (s == null) continue;
            if (s.expires < now) {
                expired = true;
                TOKENS.remove(s.token);
                SIDS.remove(s.sid);
            } else if (found == null) found = s;
        }
        JsonObject user = found == null ? null : store.user(found.userId);
        if (user == null) {
            if ((flags & SELL) != 0)
                throw expired ? fail("I0002", "登录已过期，请重新登录") : fail("I0001", presented ? "登录已失效，请重新登录" : "请先登录");
            throw fail("99", expired ? "登录已过期，请重新登录" : "登录已失效，请重新登录");
        }
        found.expires = now + ttlMs();
        r.user = user;
    }

    // ---------------------------------------------------------------- HTTP
    private static void handle(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath();
            String path = decode(raw);
            Req r = new Req(path);
            String host = ex.getRequestHeaders().getFirst("Host");
            r.origin = "http://" + (host != null ? host : "localhost:" + server.getAddress().getPort());
            byte[] body = readAll(ex.getRequestBody());
            parse(ex, r, body);
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
            } else if (path.equals("/h5") || path.startsWith("/h5/")) {
                String html;
                synchronized (StubServer.class) { html = H5Pages.page(r, ex.getRequestMethod()); }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "<h1>404</h1>" : html).getBytes(StandardCharsets.UTF_8));
            } else {
                Route route = ROUTES.get(path);
                if (route == null) {
                    send(ex, 404, "application/json; charset=utf-8", "{\"error\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JsonObject env = call(route, r);
                send(ex, 200, "application/json; charset=utf-8", J.GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JsonObject call(Route route, Req r) throws Exception {
        boolean sell = (route.flags & SELL) != 0;
        Object out;
        try {
            synchronized (StubServer.class) {
                if ((route.flags & OPEN) == 0) auth(r, route.flags);
                out = route.h.h(r);
            }
        } catch (ApiError e) {
            return sell ? J.o("code", e.code, "msg", e.getMessage()) : J.o("success", false, "code", e.code, "message", e.getMessage());
        }
        if (out instanceof Msg) {
            String m = ((Msg) out).text;
            return sell ? J.o("code", "0", "msg", m) : J.o("success", true, "code", "0", "message", m);
        }
        JsonElement data = out == null ? new JsonObject() : J.el(out);
        return sell ? J.o("code", "0", "msg", "操作成功", "datas", data) : J.o("success", true, "code", "0", "message", "操作成功", "data", data);
    }

    private static void parse(HttpExchange ex, Req r, byte[] body) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(r.p, q);
        r.headerToken = ex.getRequestHeaders().getFirst("token");
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            Matcher m = Pattern.compile("(?:^|;\\s*)sid=([^;]*)").matcher(cookie);
            if (m.find()) r.sid = m.group(1);
        }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct.toLowerCase();
        if (body.length == 0) return;
        if (ct.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) multipart(r, body, m.group(1));
        } else if (ct.contains("json") || (body[0] == '{')) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) return;
            JsonObject o = e.getAsJsonObject();
            if (o.has("datas") || o.has("reqTime") || o.has("sign")) {
                r.bodyToken = J.s(o, "token");
                JsonElement d = o.get("datas");
                if (d != null && d.isJsonPrimitive()) d = JsonParser.parseString(d.getAsString());
                if (d != null && d.isJsonObject()) for (Map.Entry<String, JsonElement> x : d.getAsJsonObject().entrySet()) r.p.add(x.getKey(), x.getValue());
            } else {
                for (Map.Entry<String, JsonElement> x : o.entrySet()) r.p.add(x.getKey(), x.getValue());
            }
        } else {
            form(r.p, new String(body, StandardCharsets.UTF_8));
        }
    }

    /** Form fields; a repeated key becomes an array (accids=a&accids=b). */
    private static void form(JsonObject p, String s) throws UnsupportedEncodingException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            JsonElement old = p.get(k);
            if (old == null) p.addProperty(k, v);
            else if (old.isJsonArray()) old.getAsJsonArray().add(v);
            else { com.google.gson.JsonArray a = new com.google.gson.JsonArray(); a.add(old); a.add(v); p.add(k, a); }
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), hEnd = indexOf(body, sep, start);
            if (next < 0 || hEnd < 0 || hEnd > next) break;
            String headers = new String(body, start, hEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, hEnd + 4, Math.max(hEnd + 4, next - 2));
            String name = header(headers, "(?i)[;\\s]name=\"([^\"]*)\""), file = header(headers, "(?i)filename=\"([^\"]*)\"");
            String type = header(headers, "(?im)^content-type:\\s*(.+)$");
            if (file != null) r.uploads.add(new Req.Upload(name, file, type == null ? null : type.trim(), data));
            else if (name != null) r.p.addProperty(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String header(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        String type;
        synchronized (StubServer.class) {
            data = store.files.get(name);
            type = store.fileTypes.get(name);
        }
        if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The app's clients do not retry: a pooled connection that this server closed when idle would fail a call.
        ex.getResponseHeaders().set("Connection", "close");
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(data); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String decode(String raw) {
        try { return URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8"); } catch (UnsupportedEncodingException e) { return raw; }
    }
}

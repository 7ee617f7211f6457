// Stand-in for the company's backend (not available here): the in-memory store, seeded from seed.json,
// with the organisation, region, dictionary and file helpers the routes share.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Store {
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    JsonObject cfg = new JsonObject();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>(), fileNames = new HashMap<>();
    private int fileSeq;

    // ---------------------------------------------------------------- loading
    static Store load() {
        Store st = new Store();
        JsonObject seed = readSeed();
        resolveDates(seed);
        if (seed.has("config")) st.cfg = seed.getAsJsonObject("config");
        if (seed.has("tables"))
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tables").entrySet())
                st.tables.put(e.getKey(), J.objs(e.getValue().getAsJsonArray()));
        if (seed.has("images")) for (JsonObject img : J.objs(seed.getAsJsonArray("images"))) st.drawImage(img);
        if (seed.has("documents")) for (JsonObject d : J.objs(seed.getAsJsonArray("documents"))) st.putDocument(d);
        JsonObject version = st.cfg.getAsJsonObject("appVersion");
        if (version != null && J.s(version, "apkFile") != null) st.putPackage(J.s(version, "apkFile"), J.s(version, "version"));
        return st;
    }

    /** The release package the version check points to: a zip archive (as an apk is) naming its version. */
    private void putPackage(String name, String version) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(String.valueOf(version).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) { throw new IllegalStateException(e); }
        files.put(name, out.toByteArray());
        fileTypes.put(name, "application/vnd.android.package-archive");
        fileNames.put(name, name);
    }

    /** Seeded attachments (of case resources) are served as their text. */
    private void putDocument(JsonObject d) {
        String name = J.s(d, "file");
        files.put(name, J.s(d, "text").getBytes(StandardCharsets.UTF_8));
        fileTypes.put(name, J.s(d, "type"));
        fileNames.put(name, name);
    }

    private static JsonObject readSeed() {
        try {
            String prop = System.getProperty("stubserver.seed");
            if (prop != null) return parse(Files.newBufferedReader(new File(prop).toPath(), StandardCharsets.UTF_8));
            InputStream in = Store.class.getResourceAsStream("/seed.json");
            if (in != null) return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String f : new String[]{"stubs/server/seed.json", "seed.json"})
                if (new File(f).isFile()) return parse(Files.newBufferedReader(new File(f).toPath(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        throw new IllegalStateException("seed.json not found (classpath /seed.json or stubs/server/seed.json)");
    }

    private static JsonObject parse(Reader r) throws IOException {
        try (Reader in = r) { return JsonParser.parseReader(in).getAsJsonObject(); }
    }

    private static final Pattern REL = Pattern.compile("@(d|ms|m)([+-]\\d+)(?: (\\d{2}:\\d{2}(?::\\d{2})?))?");

    /** Seed dates relative to today: "@d-2 09:30" (date-time), "@d+0" (day), "@m-1" (yyyy-MM), "@ms-3" (epoch ms), "@year", "@month". */
    private static void resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                JsonElement r = rel(x.getValue());
                if (r != null) x.setValue(r); else resolveDates(x.getValue());
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement r = rel(a.get(i));
                if (r != null) a.set(i, r); else resolveDates(a.get(i));
            }
        }
    }

    private static JsonElement rel(JsonElement v) {
        if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isString()) return null;
        if (v.getAsString().equals("@year")) return new JsonPrimitive(LocalDate.now().getYear());
        if (v.getAsString().equals("@month")) return new JsonPrimitive(LocalDate.now().getMonthValue());
        Matcher m = REL.matcher(v.getAsString());
        if (!m.matches()) return null;
        int n = Integer.parseInt(m.group(2));
        LocalDate day = LocalDate.now().plusDays(n);
        switch (m.group(1)) {
            case "m": return new JsonPrimitive(LocalDate.now().plusMonths(n).toString().substring(0, 7));
            case "ms": return new JsonPrimitive(J.ms(LocalDateTime.now().plusDays(n).withMinute(0).withSecond(0).withNano(0)));
            default:
                if (m.group(3) == null) return new JsonPrimitive(day.format(J.D));
                return new JsonPrimitive(J.fmt(LocalDateTime.of(day, LocalTime.parse(m.group(3)))));
        }
    }

    /** Seeded pictures (ads, avatars) are drawn at start so their URLs serve real PNG bytes. */
    private void drawImage(JsonObject img) {
        int w = J.i(img, "w") > 0 ? J.i(img, "w") : 200, h = J.i(img, "h") > 0 ? J.i(img, "h") : 200;
        BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = bi.createGraphics();
        g.setColor(Color.decode(J.s(img, "bg") == null ? "#1E88E5" : J.s(img, "bg")));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillOval(w / 4, h / 4, w / 2, h / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(bi, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        String name = J.s(img, "file");
        files.put(name, out.toByteArray());
        fileTypes.put(name, "image/png");
        fileNames.put(name, name);
    }

    // ---------------------------------------------------------------- tables
    List<JsonObject> t(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    JsonObject find(String table, Predicate<JsonObject> p) {
        for (JsonObject r : t(table)) if (p.test(r)) return r;
        return null;
    }

    JsonObject byId(String table, long id) { return find(table, r -> J.l(r, "id") == id); }

    /** Row by id, or a "not found" error. */
    JsonObject need(String table, Long id, String what) {
        JsonObject r = id == null ? null : byId(table, id);
        if (r == null) throw StubServer.fail(what + "不存在或已删除");
        return r;
    }

    long nextId(String table) {
        long max = 0;
        for (JsonObject r : t(table)) max = Math.max(max, J.l(r, "id"));
        return max + 1;
    }

    JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", nextId(table));
        t(table).add(row);
        return row;
    }

    boolean remove(String table, long id) { return t(table).removeIf(r -> J.l(r, "id") == id); }

    void log(String table, Req r, JsonObject row) {
        row.addProperty("userId", r.uid());
        row.addProperty("createDate", J.now());
        insert(table, row);
    }

    // ---------------------------------------------------------------- users and organisation
    JsonObject user(long id) { return byId("users", id); }

    String userName(long id) { JsonObject u = user(id); return u == null ? null : J.s(u, "trueName"); }

    JsonObject role(JsonObject user) { return byId("roles", J.l(user, "roleId")); }

    JsonObject org(long id) { return byId("orgs", id); }

    List<JsonObject> childOrgs(long id) { return where("orgs", o -> J.l(o, "parentId") == id); }

    Set<Long> subtree(long orgId) {
        Set<Long> ids = new LinkedHashSet<>();
        ids.add(orgId);
        for (JsonObject c : childOrgs(orgId)) ids.addAll(subtree(J.l(c, "id")));
        return ids;
    }

    List<JsonObject> usersIn(Set<Long> orgIds) { return where("users", u -> orgIds.contains(J.l(u, "orgId"))); }

    List<JsonObject> usersInOrg(long orgId) { return usersIn(subtree(orgId)); }

    /** Top-most organisations the user leads (an org led by the user inside another one it leads is skipped). */
    List<JsonObject> ledOrgs(long uid) {
        List<JsonObject> led = where("orgs", o -> J.l(o, "leaderId") == uid);
        return led.stream().filter(o -> {
            for (JsonObject a = org(J.l(o, "parentId")); a != null; a = org(J.l(a, "parentId")))
                if (J.l(a, "leaderId") == uid) return false;
            return true;
        }).collect(Collectors.toList());
    }

    /** All organisations under the ones the user leads. */
    Set<Long> scopeOrgs(long uid) {
        Set<Long> ids = new LinkedHashSet<>();
        for (JsonObject o : ledOrgs(uid)) ids.addAll(subtree(J.l(o, "id")));
        return ids;
    }

    /** People under the user (in the organisations the user leads), the user excluded. */
    List<JsonObject> subordinates(long uid) {
        Set<Long> orgs = scopeOrgs(uid);
        return where("users", u -> orgs.contains(J.l(u, "orgId")) && J.l(u, "id") != uid);
    }

    /** Subordinates, narrowed to one organisation node when given (a node outside the scope yields none). */
    Set<Long> subordinateIds(long uid, Long orgId) {
        Set<Long> orgs = scopeOrgs(uid);
        if (orgId != null) {
            if (!orgs.contains(orgId)) return new LinkedHashSet<>();
            orgs = subtree(orgId);
        }
        Set<Long> in = orgs;
        return where("users", u -> in.contains(J.l(u, "orgId")) && J.l(u, "id") != uid).stream()
                .map(u -> J.l(u, "id")).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /** Leaders of the user's organisation chain (report recipients), the user excluded. */
    Set<Long> leaders(JsonObject user) {
        Set<Long> ids = new LinkedHashSet<>();
        for (JsonObject o = org(J.l(user, "orgId")); o != null; o = org(J.l(o, "parentId"))) {
            long l = J.l(o, "leaderId");
            if (l != 0 && l != J.l(user, "id")) ids.add(l);
        }
        return ids;
    }

    JsonObject company(long id) { return byId("companies", id); }

    /** Organisation node as the pickers read it. */
    static JsonObject node(JsonObject org) { return J.o("id", J.l(org, "id"), "name", J.s(org, "name"), "type", J.i(org, "type")); }

    // ---------------------------------------------------------------- IM accounts
    /** Staff user (users table) or outside IM user (imUsers table) by IM account. */
    JsonObject im(String accid) {
        if (accid == null) return null;
        JsonObject u = find("users", x -> accid.equals(J.s(x, "imAccount")));
        return u != null ? u : find("imUsers", x -> accid.equals(J.s(x, "accid")));
    }

    String imName(String accid) {
        JsonObject u = im(accid);
        return u == null ? accid : u.has("trueName") ? J.s(u, "trueName") : J.s(u, "name");
    }

    // ---------------------------------------------------------------- regions and dictionaries
    String region(long id) { JsonObject r = byId("regions", id); return r == null ? null : J.s(r, "name"); }

    Long regionId(String name, Long parentId) {
        if (name == null) return null;
        JsonObject r = find("regions", x -> name.equals(J.s(x, "name")) && (parentId == null || J.l(x, "parentId") == parentId));
        return r == null ? null : J.l(r, "id");
    }

    JsonArray dict(String code) {
        JsonObject d = cfg.getAsJsonObject("dicts");
        return d != null && d.has(code) ? d.getAsJsonArray(code) : new JsonArray();
    }

    String dictName(String code, long value) {
        for (JsonObject e : J.objs(dict(code))) if (J.l(e, "value") == value) return J.s(e, "name");
        return null;
    }

    /** Label of a numeric-keyed config map, e.g. cfg.schedule.scheduleType["1"]. */
    String label(String section, String map, long key) {
        JsonObject s = cfg.getAsJsonObject(section);
        JsonObject m = s == null ? null : s.getAsJsonObject(map);
        return m == null ? null : J.s(m, String.valueOf(key));
    }

    // ---------------------------------------------------------------- files
    String saveFile(String original, byte[] data, String type) {
        String ext = "";
        int dot = original == null ? -1 : original.lastIndexOf('.');
        if (dot >= 0) ext = original.substring(dot).toLowerCase().replaceAll("[^a-z0-9.]", "");
        String name = "f" + (++fileSeq) + "_" + Long.toString(System.currentTimeMillis(), 36) + ext;
        files.put(name, data);
        fileTypes.put(name, type == null ? "application/octet-stream" : type);
        fileNames.put(name, original == null ? name : original);
        return name;
    }

    /** The original name of an uploaded file, from its URL (the last path segment otherwise). */
    String fileNameOf(String url) {
        if (url == null || url.isEmpty()) return null;
        String seg = url.substring(url.lastIndexOf('/') + 1);
        return fileNames.getOrDefault(seg, seg);
    }

    static JsonObject fileBean(String name, String url, Integer type) { return J.o("fileName", name, "fileUrl", url, "type", type); }
}

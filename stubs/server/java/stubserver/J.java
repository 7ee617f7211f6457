// Stand-in for the company's backend (not available here): JSON, paging and date helpers shared by the route classes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class J {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter D = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private J() {}

    /** Builds an object from key/value pairs; null values are left out (the app's Gson never sees null keys). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.remove(k); else o.add(k, el(v));
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) put(o, String.valueOf(e.getKey()), e.getValue());
            return o;
        }
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Collection<?> c) { return (JsonArray) el(c); }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Trimmed string, or null when absent or blank. */
    static String str(JsonObject o, String k) {
        String s = s(o, k);
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    static Long ln(JsonObject o, String k) {
        String s = str(o, k);
        if (s == null) return null;
        try { return Long.parseLong(s); } catch (NumberFormatException e) {
            try { return (long) Double.parseDouble(s); } catch (NumberFormatException e2) { return null; }
        }
    }

    static long l(JsonObject o, String k) { Long v = ln(o, k); return v == null ? 0 : v; }

    static int i(JsonObject o, String k) { return (int) l(o, k); }

    static Double dn(JsonObject o, String k) {
        String s = str(o, k);
        if (s == null) return null;
        try { return Double.parseDouble(s); } catch (NumberFormatException e) { return null; }
    }

    static double d(JsonObject o, String k) { Double v = dn(o, k); return v == null ? 0 : v; }

    static boolean b(JsonObject o, String k) {
        String s = str(o, k);
        return s != null && (s.equals("true") || s.equals("1"));
    }

    /** The array under k, created (and attached) when missing. */
    static JsonArray a(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray();
        o.add(k, a);
        return a;
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) r.add(e.getAsJsonObject());
        return r;
    }

    static List<Long> longs(JsonElement e) {
        List<Long> r = new ArrayList<>();
        if (e == null || e.isJsonNull()) return r;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) r.add(x.getAsLong());
        } else {
            for (String p : e.getAsString().split(",")) if (!p.trim().isEmpty()) r.add(Long.parseLong(p.trim()));
        }
        return r;
    }

    static boolean hasLong(JsonElement e, long v) { return longs(e).contains(v); }

    /** Copies the named keys; "to=from" copies from another key name. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            int eq = k.indexOf('=');
            String to = eq < 0 ? k : k.substring(0, eq), from = eq < 0 ? k : k.substring(eq + 1);
            JsonElement e = src.get(from);
            if (e != null && !e.isJsonNull()) o.add(to, e.deepCopy());
        }
        return o;
    }

    /** Null-safe substring test; an empty needle matches everything. */
    static boolean like(String needle, String... hay) {
        if (needle == null || needle.trim().isEmpty()) return true;
        for (String h : hay) if (h != null && h.contains(needle.trim())) return true;
        return false;
    }

    static String nz(String s) { return s == null ? "" : s; }

    /** MyBatis-Plus style page; page numbers start at 1. */
    static JsonObject page(List<JsonObject> rows, int pageNo, int size) {
        if (pageNo < 1) pageNo = 1;
        if (size < 1) size = 15;
        int from = Math.min((pageNo - 1) * size, rows.size()), to = Math.min(from + size, rows.size());
        return o("records", arr(rows.subList(from, to)), "total", rows.size(), "size", size,
                "current", pageNo, "pages", (rows.size() + size - 1) / size);
    }

    static <T> List<T> slice(List<T> rows, int pageNo, int size) {
        if (pageNo < 1) pageNo = 1;
        if (size < 1) size = 15;
        int from = Math.min((pageNo - 1) * size, rows.size());
        return rows.subList(from, Math.min(from + size, rows.size()));
    }

    static Comparator<JsonObject> by(String k) { return Comparator.comparing(r -> nz(s(r, k))); }

    static Comparator<JsonObject> byDesc(String k) { return by(k).reversed(); }

    // ---- dates ----
    static String now() { return LocalDateTime.now().withNano(0).format(DT); }

    static String today() { return LocalDate.now().format(D); }

    static long nowMs() { return System.currentTimeMillis(); }

    /** Parses yyyy-MM-dd[ HH:mm[:ss]] (also single-digit month/day); null when not a date. */
    static LocalDateTime dt(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        s = s.trim();
        if (s.matches("\\d{10,}")) return LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(s)), ZoneId.systemDefault());
        String[] dt = s.split("[ T]");
        String[] d = dt[0].split("-");
        try {
            int y = Integer.parseInt(d[0]), m = d.length > 1 ? Integer.parseInt(d[1]) : 1, day = d.length > 2 ? Integer.parseInt(d[2]) : 1;
            int hh = 0, mm = 0, ss = 0;
            if (dt.length > 1) {
                String[] t = dt[1].split(":");
                hh = Integer.parseInt(t[0]);
                if (t.length > 1) mm = Integer.parseInt(t[1]);
                if (t.length > 2) ss = (int) Double.parseDouble(t[2]);
            }
            return LocalDateTime.of(y, m, day, hh, mm, ss);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String fmt(LocalDateTime t) { return t == null ? null : t.format(DT); }

    static long ms(LocalDateTime t) { return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(); }

    static LocalDateTime ofMs(long ms) { return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()); }

    /** Normalises a date-time text to yyyy-MM-dd HH:mm:ss (keeps the text when it is not a date). */
    static String norm(String s) { LocalDateTime t = dt(s); return t == null ? s : fmt(t); }

    /** Inclusive day range test on a yyyy-MM-dd... value; null bounds are open. */
    static boolean inDays(String value, String from, String to) {
        LocalDateTime v = dt(value);
        if (v == null) return from == null && to == null;
        LocalDate d = v.toLocalDate();
        LocalDateTime f = dt(from), t = dt(to);
        return (f == null || !d.isBefore(f.toLocalDate())) && (t == null || !d.isAfter(t.toLocalDate()));
    }

    /** Inclusive date-time range test (bounds as sent; a bare day as end covers the whole day). */
    static boolean inRange(String value, String from, String to) {
        LocalDateTime v = dt(value), f = dt(from), t = dt(to);
        if (v == null) return false;
        if (t != null && to.trim().length() <= 10) t = t.plusDays(1).minusSeconds(1);
        return (f == null || !v.isBefore(f)) && (t == null || !v.isAfter(t));
    }

    static String week(LocalDateTime t) {
        DayOfWeek w = t.getDayOfWeek();
        return "星期" + "一二三四五六日".charAt(w.getValue() - 1);
    }

    static String money(double v) { return String.format("%.2f", v); }
}

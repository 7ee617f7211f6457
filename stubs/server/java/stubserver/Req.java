// Stand-in for the company's backend (not available here): one parsed request (parameters, uploads, caller).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Req {
    /** One uploaded multipart file. */
    static final class Upload {
        final String field, fileName, contentType;
        final byte[] data;

        Upload(String field, String fileName, String contentType, byte[] data) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    final String path;
    /** Request parameters: the sell "datas" object, the form fields, or the plain JSON body. */
    JsonObject p = new JsonObject();
    final List<Upload> uploads = new ArrayList<>();
    String origin, headerToken, bodyToken, sid;
    JsonObject user;

    Req(String path) { this.path = path; }

    String s(String k) { return J.s(p, k); }

    String str(String k) { return J.str(p, k); }

    Long ln(String k) { return J.ln(p, k); }

    long l(String k) { return J.l(p, k); }

    long l(String k, long def) { Long v = J.ln(p, k); return v == null ? def : v; }

    int i(String k, int def) { Long v = J.ln(p, k); return v == null ? def : v.intValue(); }

    Double dn(String k) { return J.dn(p, k); }

    /** Optional filter value: absent, blank or a negative "none" marker count as no filter. */
    Long filter(String k) { Long v = J.ln(p, k); return v == null || v < 0 ? null : v; }

    long uid() { return J.l(user, "id"); }

    String fileUrl(String name) { return origin + "/files/" + name; }

    /** First array found in the parameters (request bodies whose key name the app does not fix). */
    JsonArray firstArray() {
        for (java.util.Map.Entry<String, JsonElement> e : p.entrySet()) if (e.getValue().isJsonArray()) return e.getValue().getAsJsonArray();
        for (java.util.Map.Entry<String, JsonElement> e : p.entrySet())
            if (e.getValue().isJsonObject()) for (java.util.Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet())
                if (f.getValue().isJsonArray()) return f.getValue().getAsJsonArray();
        return new JsonArray();
    }

    /** Value that must be present, else a "missing field" error. */
    String need(String k, String label) {
        String v = str(k);
        if (v == null) throw StubServer.fail("请填写" + label);
        return v;
    }
}

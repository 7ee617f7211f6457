// Stand-in for the company's backend (not available here): what the backend keeps in step on the IM service, read by
// the in-process IM stand-in (com.netease.nimlib.impl) at each query: each IM account's name and profile extension
// (its companies, as the app reads them), each group's IM team (name, announcement, roster) as the group routes
// change it, and the files sent in chats, stored as uploads are. Only JDK types cross over: under the tests,
// Robolectric loads the IM stand-in in a class loader of its own, which reaches this class through the system one.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class ImSync {
    private ImSync() {}

    /** {name, extension JSON} of an IM account, or null when the backend does not know it. */
    public static String[] user(String accid) {
        synchronized (StubServer.class) {
            JsonObject u = StubServer.store == null ? null : StubServer.store.im(accid);
            return u == null ? null : new String[]{StubServer.store.imName(accid), J.o("companyList", LawyerRoutes.companies(u)).toString()};
        }
    }

    /** {name (the client company), announcement, creation time in ms} of a group's team, or null. */
    public static String[] team(String tid) {
        synchronized (StubServer.class) {
            JsonObject t = group(tid);
            return t == null ? null : new String[]{J.s(t, "name"), J.s(t, "announcement"), J.s(t, "createTime")};
        }
    }

    /** The team's roster: the group's sales people (the first one created the team), then its members; null when unknown. */
    public static List<String> members(String tid) {
        synchronized (StubServer.class) {
            JsonObject t = group(tid);
            if (t == null) return null;
            List<String> list = new ArrayList<>();
            for (String key : new String[]{"sales", "members"}) for (JsonElement e : J.a(t, key)) list.add(e.getAsString());
            return list;
        }
    }

    /** Stores a file sent in a chat; answers its address on this server. */
    public static String saveFile(String name, byte[] data) {
        synchronized (StubServer.class) {
            return StubServer.server == null ? null
                    : "http://localhost:" + StubServer.server.getAddress().getPort() + "/files/" + StubServer.store.saveFile(name, data, null);
        }
    }

    private static JsonObject group(String tid) {
        return StubServer.store == null || tid == null ? null : StubServer.store.find("teams", x -> tid.equals(J.s(x, "tid")));
    }
}

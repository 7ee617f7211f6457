// Stand-in for the company's backend (not available here): customer visit records, their statistics and maps,
// and visits to operators (with a generated visit document).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.StubServer.*;

final class VisitRoutes {
    static final int PERSON_STAT = 11;

    private VisitRoutes() {}

    /** Region (ids) and day-range filters of the visit lists; absent = no filter. */
    static Predicate<JsonObject> area(Req r, String dateKey) {
        Long prov = r.filter("provinceId"), city = r.filter("cityId"), dist = r.filter("districtId");
        String from = r.str("startDate"), to = r.str("endDate");
        return v -> (prov == null || J.l(v, "provinceId") == prov) && (city == null || J.l(v, "cityId") == city)
                && (dist == null || J.l(v, "districtId") == dist) && (from == null && to == null || J.inDays(J.s(v, dateKey), from, to));
    }

    static boolean involves(JsonObject v, long uid) { return J.l(v, "userId") == uid || J.hasLong(v.get("accompanyUserIds"), uid); }

    /** 1 = author, 3 = accompanying colleague. */
    static int identity(JsonObject v, long uid) { return J.l(v, "userId") == uid ? 1 : 3; }

    static JsonObject listRow(JsonObject v, long uid) {
        JsonObject o = J.pick(v, "id", "createDate", "title", "type", "address");
        o.addProperty("date", J.s(v, "createDate").substring(0, 10));
        J.put(o, "trueName", store.userName(J.l(v, "userId")));
        o.addProperty("userIdentity", identity(v, uid));
        return o;
    }

    static List<JsonObject> sorted(List<JsonObject> rows) { rows.sort(J.byDesc("createDate")); return rows; }

    static void register() {
        Store st = store;
        sell("/api/client/visis/record/add.json", r -> {
            int type = r.i("type", 1);
            JsonObject v = J.o("userId", r.uid(), "type", type, "createDate", J.now());
            if (type == 1) {
                JsonObject c = st.need("customers", r.ln("clientId"), "客户");
                long uid = r.uid();
                if (J.l(c, "ownerId") != uid && J.l(c, "visitAgentId") != uid) throw fail("只能拜访自己或代理的客户");
                v.addProperty("clientId", J.l(c, "id"));
                v.addProperty("clientName", J.s(c, "companyName"));
            } else {
                v.addProperty("clientId", -1);
                v.addProperty("clientName", r.need("clientName", "客户名称"));
            }
            if (r.dn("lat") == null || r.dn("lng") == null) throw fail("请选择拜访位置");
            for (String k : new String[]{"title", "content", "lng", "lat", "address", "provinceName", "cityName", "districtName", "imgs"}) J.put(v, k, r.p.get(k));
            if (r.str("title") == null) v.addProperty("title", "拜访了" + J.s(v, "clientName"));
            if (J.nz(r.str("content")).length() > 200) throw fail("拜访内容不能超过200字");
            Long prov = st.regionId(r.str("provinceName"), -1L), city = st.regionId(r.str("cityName"), prov);
            J.put(v, "provinceId", prov);
            J.put(v, "cityId", city);
            J.put(v, "districtId", st.regionId(r.str("districtName"), city));
            Set<Long> acc = new LinkedHashSet<>(J.longs(r.p.get("accompanyUserIds")));
            acc.remove(r.uid());
            if (acc.size() > 5) throw fail("陪同人员最多5人");
            for (long a : acc) if (st.user(a) == null) throw fail("陪同人员不存在");
            v.add("accompanyUserIds", J.arr(acc));
            st.insert("visits", v);
            return ok("添加\u62dc\u8bbf\u8bb0\u5f55成功");
        });
        sell("/api/client/visis/record/findPage.json", r -> {
            long uid = r.uid();
            List<JsonObject> rows = sorted(st.where("visits", v -> involves(v, uid) && area(r, "createDate").test(v)));
            return J.page(rows.stream().map(v -> listRow(v, uid)).collect(Collectors.toList()), r.i("pageNo", 1), r.i("pageSize", 15));
        });
        sell("/api/client/visis/record/findSubordinatePage.json", r -> {
            Set<Long> subs = st.subordinateIds(r.uid(), r.filter("organizationId"));
            List<JsonObject> rows = sorted(st.where("visits", v -> subs.contains(J.l(v, "userId")) && area(r, "createDate").test(v)));
            return J.page(rows.stream().map(v -> listRow(v, J.l(v, "userId"))).collect(Collectors.toList()), r.i("pageNo", 1), r.i("pageSize", 15));
        });
        sell("/api/client/visis/record/getById.json", r -> {
            JsonObject v = visible(r);
            JsonObject e = J.pick(v, "id", "title", "address", "createDate", "content", "imgs", "type", "clientName", "lat", "lng");
            e.addProperty("week", J.week(J.dt(J.s(v, "createDate"))));
            J.put(e, "userTrueName", st.userName(J.l(v, "userId")));
            JsonArray acc = new JsonArray();
            for (long a : J.longs(v.get("accompanyUserIds"))) acc.add(J.o("userId", a, "userTrueName", st.userName(a)));
            e.add("accompanyDetailList", acc);
            // attachments come from the customer's visit follow-up record of that day
            String day = J.s(v, "createDate").substring(0, 10);
            JsonObject track = st.find("tracks", t -> J.l(t, "clientId") == J.l(v, "clientId") && J.l(t, "userId") == J.l(v, "userId")
                    && J.l(t, "type") == CustomerRoutes.VISIT_TRACK && J.nz(J.s(t, "createDate")).startsWith(day));
            JsonObject files = track == null ? new JsonObject() : J.pick(track, "fileName1", "fileName2", "fileName3", "fileName4",
                    "fileUrl1", "fileUrl2", "fileUrl3", "fileUrl4");
            return J.o("editStatus", J.l(v, "userId") == r.uid() ? 2 : 1, "entity", e, "trackDetailEntity", files);
        });
        sell("/api/client/visis/record/supplement.json", r -> {
            JsonObject v = mine(r);
            String content = r.need("content", "拜访内容");
            if (content.length() > 200) throw fail("拜访内容不能超过200字");
            v.addProperty("content", content);
            J.put(v, "imgs", r.str("imgs"));
            v.addProperty("modifyDate", J.now());
            return ok("保存成功");
        });
        sell("/api/client/visis/record/deleteById.json", r -> { st.remove("visits", J.l(mine(r), "id")); return ok("删除成功"); });
        sell("/api/client/visis/record/getPaths.json", r -> {
            JsonObject v = visible(r);
            String day = J.s(v, "createDate").substring(0, 10);
            List<JsonObject> same = st.where("visits", x -> J.l(x, "userId") == J.l(v, "userId") && J.s(x, "createDate").startsWith(day));
            same.sort(J.by("createDate"));
            JsonArray list = new JsonArray();
            for (JsonObject x : same) list.add(J.o("id", J.l(x, "id"), "title", J.s(x, "title"), "content", J.s(x, "content"),
                    "createDate", J.s(x, "createDate"), "address", J.s(x, "address"), "lat", J.d(x, "lat"), "lng", J.d(x, "lng")));
            return J.o("list", list);
        });
        sell("/api/client/visis/record/findClientPage.json", r -> {
            long uid = r.uid();
            String kw = r.str("keyword");
            List<JsonObject> cs = st.where("customers", c -> (J.l(c, "ownerId") == uid || J.l(c, "visitAgentId") == uid) && J.like(kw, J.s(c, "companyName")));
            cs.sort(J.byDesc("createDate"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : cs) out.add(J.o("id", J.l(c, "id"), "companyName", J.s(c, "companyName"), "myClientFlag", J.l(c, "ownerId") == uid ? 1 : 0));
            return J.page(out, r.i("pageNo", 1), r.i("pageSize", 15));
        });
        sell("/api/client/visis/statistics/statistics.json", r -> {
            JsonObject org = statOrg(r);
            long oid = J.l(org, "id");
            Map<Long, List<JsonObject>> visits = visitsByUser(r, st.usersInOrg(oid));
            List<JsonObject> kids = st.childOrgs(oid);
            JsonArray list = new JsonArray();
            for (JsonObject k : kids) {
                List<JsonObject> us = st.usersInOrg(J.l(k, "id"));
                int have = (int) us.stream().filter(u -> !visits.get(J.l(u, "id")).isEmpty()).count();
                int total = (int) us.stream().flatMap(u -> visits.get(J.l(u, "id")).stream()).distinct().count();
                list.add(J.o("id", J.l(k, "id"), "type", J.i(k, "type"), "name", J.s(k, "name"), "totalUserNum", us.size(),
                        "haveVisitUserNum", have, "unVisitUserNum", us.size() - have, "totalVisitNum", total));
            }
            for (JsonObject u : st.where("users", u -> J.l(u, "orgId") == oid)) list.add(person(r, u, visits.get(J.l(u, "id"))));
            int have = (int) visits.values().stream().filter(l -> !l.isEmpty()).count();
            return J.o("haveVisitUserNum", have, "unVisitUserNum", visits.size() - have, "isDetailPage", kids.isEmpty(),
                    "detailPageTitle", J.s(org, "name"), "currOrganizationId", oid, "currOrganizationType", J.i(org, "type"), "list", list);
        });
        sell("/api/client/visis/statistics/findUserVisitList.json", r -> {
            JsonObject u = st.user(r.l("userId"));
            if (u == null || (J.l(u, "id") != r.uid() && !st.subordinateIds(r.uid(), null).contains(J.l(u, "id")))) throw fail("无权查看该人员的\u62dc\u8bbf\u8bb0\u5f55");
            long id = J.l(u, "id");
            List<JsonObject> rows = sorted(st.where("visits", v -> involves(v, id) && area(r, "createDate").test(v)));
            List<JsonObject> page = J.slice(rows, r.i("pageNo", 1), r.i("pageSize", 15));
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject v : page) {
                JsonObject o = listRow(v, id);
                o.addProperty("lat", String.valueOf(J.d(v, "lat")));
                o.addProperty("lng", String.valueOf(J.d(v, "lng")));
                groups.computeIfAbsent(J.s(o, "date"), k -> new JsonArray()).add(o);
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) out.add(J.o("date", g.getKey(), "list", g.getValue()));
            return J.o("groups", out, "total", rows.size());
        });
        sell("/api/client/visis/statistics/findTempAtlas.json", r -> {
            JsonObject org = statOrg(r);
            Map<Long, List<JsonObject>> visits = visitsByUser(r, st.usersInOrg(J.l(org, "id")));
            JsonArray users = new JsonArray(), data = new JsonArray();
            for (Map.Entry<Long, List<JsonObject>> e : visits.entrySet()) {
                if (e.getValue().isEmpty()) continue;
                JsonObject u = st.user(e.getKey());
                users.add(J.o("userId", e.getKey(), "userName", J.s(u, "trueName"), "userImageUrl", AccountRoutes.url(r, J.s(u, "imageUrl"))));
                for (JsonObject v : e.getValue()) data.add(J.o("id", J.l(v, "id"), "userId", e.getKey(), "userName", J.s(u, "trueName"),
                        "title", J.s(v, "title"), "address", J.s(v, "address"), "createDate", J.s(v, "createDate"),
                        "lat", String.valueOf(J.d(v, "lat")), "lng", String.valueOf(J.d(v, "lng"))));
            }
            return J.o("userList", users, "dataList", data);
        });

        sell("/api/client/operation/record/add.json", r -> {
            JsonObject co = st.need("operatorCompanies", r.ln("companyId"), "运营商");
            String phone = r.need("receiverPhoneNo", "接待人手机号");
            if (!phone.matches("1\\d{10}")) throw fail("接待人手机号格式不正确");
            if (r.dn("lat") == null || r.dn("lng") == null) throw fail("请选择拜访位置");
            JsonObject rec = J.o("userId", r.uid(), "companyId", J.l(co, "id"), "createDate", J.now(), "receiverPhoneNo", phone,
                    "operationMatter", r.need("operationMatter", "拜访事项"), "signatureFileUrl", r.need("signatureFileUrl", "签名"));
            for (String k : new String[]{"lng", "lat", "provinceName", "cityName", "districtName", "address", "imgs", "receiverId"}) J.put(rec, k, r.p.get(k));
            Long prov = st.regionId(r.str("provinceName"), -1L), city = st.regionId(r.str("cityName"), prov);
            J.put(rec, "provinceId", prov);
            J.put(rec, "cityId", city);
            J.put(rec, "districtId", st.regionId(r.str("districtName"), city));
            st.insert("operatorVisits", rec);
            rec.addProperty("operationFile", st.saveFile("\u62dc\u8bbf\u8bb0\u5f55" + J.l(rec, "id") + ".txt", document(rec).getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8"));
            return ok("添加\u62dc\u8bbf\u8bb0\u5f55成功");
        });
        sell("/api/client/operation/record/findMyPage.json", r -> operatorPage(r, new LinkedHashSet<>(java.util.Collections.singleton(r.uid()))));
        sell("/api/client/operation/record/findMySubPage.json", r -> operatorPage(r, st.subordinateIds(r.uid(), null)));
    }

    private static JsonObject visible(Req r) {
        JsonObject v = store.need("visits", r.ln("id"), "\u62dc\u8bbf\u8bb0\u5f55");
        if (!involves(v, r.uid()) && !store.subordinateIds(r.uid(), null).contains(J.l(v, "userId"))) throw fail("无权查看该\u62dc\u8bbf\u8bb0\u5f55");
        return v;
    }

    private static JsonObject mine(Req r) {
        JsonObject v = store.need("visits", r.ln("id"), "\u62dc\u8bbf\u8bb0\u5f55");
        if (J.l(v, "userId") != r.uid()) throw fail("只能修改自己的\u62dc\u8bbf\u8bb0\u5f55");
        return v;
    }

    /** The organisation the statistics are about: the one asked for (inside the caller's scope) or the caller's own. */
    private static JsonObject statOrg(Req r) {
        Long id = r.filter("organizationId");
        if (id != null && !store.scopeOrgs(r.uid()).contains(id)) throw fail("无权查看该部门");
        JsonObject org = id != null ? store.org(id) : store.ledOrgs(r.uid()).isEmpty() ? store.org(J.l(r.user, "orgId")) : store.ledOrgs(r.uid()).get(0);
        if (org == null) throw fail("部门不存在");
        return org;
    }

    /** Visits per person in the period (default today); every person gets an entry. */
    private static Map<Long, List<JsonObject>> visitsByUser(Req r, List<JsonObject> users) {
        if (r.str("startDate") == null && r.str("endDate") == null) { r.p.addProperty("startDate", J.today()); r.p.addProperty("endDate", J.today()); }
        Predicate<JsonObject> f = area(r, "createDate");
        Map<Long, List<JsonObject>> m = new LinkedHashMap<>();
        for (JsonObject u : users) {
            long id = J.l(u, "id");
            m.put(id, sorted(store.where("visits", v -> involves(v, id) && f.test(v))));
        }
        return m;
    }

    private static JsonObject person(Req r, JsonObject u, List<JsonObject> visits) {
        String names = visits.stream().map(v -> J.s(v, "clientName")).distinct().collect(Collectors.joining("、"));
        return J.o("id", J.l(u, "id"), "type", PERSON_STAT, "name", J.s(u, "trueName"), "imageUrl", AccountRoutes.url(r, J.s(u, "imageUrl")),
                "totalVisitNum", visits.size(), "visitCompanyNames", names, "totalUserNum", 1,
                "haveVisitUserNum", visits.isEmpty() ? 0 : 1, "unVisitUserNum", visits.isEmpty() ? 1 : 0);
    }

    private static JsonElement operatorPage(Req r, Set<Long> users) {
        List<JsonObject> rows = sorted(store.where("operatorVisits", v -> users.contains(J.l(v, "userId")) && area(r, "createDate").test(v)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : rows) {
            // seeded records get their document on first listing, as added ones do on add
            if (!v.has("operationFile")) v.addProperty("operationFile", store.saveFile("\u62dc\u8bbf\u8bb0\u5f55" + J.l(v, "id") + ".txt", document(v).getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8"));
            JsonObject u = store.user(J.l(v, "userId")), co = store.byId("operatorCompanies", J.l(v, "companyId"));
            out.add(J.o("id", J.l(v, "id"), "companyName", co == null ? null : J.s(co, "name"), "createDate", J.s(v, "createDate"),
                    "createTime", J.s(v, "createDate").substring(11, 16), "userName", J.s(u, "account"), "userTrueName", J.s(u, "trueName"),
                    "address", J.s(v, "address"), "operationFileUrl", v.has("operationFile") ? r.fileUrl(J.s(v, "operationFile")) : null));
        }
        return J.page(out, r.i("pageNo", 1), r.i("pageSize", 15));
    }

    /** The visit document behind operationFileUrl (plain text). */
    static String document(JsonObject v) {
        Store st = store;
        JsonObject co = st.byId("operatorCompanies", J.l(v, "companyId")), rec = st.byId("operatorUsers", J.l(v, "receiverId"));
        return "运营商\u62dc\u8bbf\u8bb0\u5f55\n"
                + "拜访单位：" + (co == null ? "" : J.s(co, "name")) + "\n"
                + "拜访人：" + st.userName(J.l(v, "userId")) + "\n"
                + "拜访时间：" + J.s(v, "createDate") + "\n"
                + "拜访地点：" + J.nz(J.s(v, "provinceName")) + J.nz(J.s(v, "cityName")) + J.nz(J.s(v, "districtName")) + " " + J.nz(J.s(v, "address")) + "\n"
                + "接待人：" + (rec == null ? "" : J.s(rec, "name")) + " " + J.s(v, "receiverPhoneNo") + "\n"
                + "拜访事项：" + J.s(v, "operationMatter") + "\n"
                + "现场照片：" + J.nz(J.s(v, "imgs")) + "\n"
                + "接待人签名：" + J.s(v, "signatureFileUrl") + "\n";
    }
}

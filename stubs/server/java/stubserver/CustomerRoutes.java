// Stand-in for the company's backend (not available here): customers (private sea, high seas, allotment, visit
// agents, modification requests, follow-up records, statistics) and the phonebook contacts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.StubServer.*;

final class CustomerRoutes {
    private CustomerRoutes() {}

    static JsonObject conf() { return store.cfg.getAsJsonObject("customer"); }

    static boolean ordered(JsonObject c) { long id = J.l(c, "id"); return store.find("orders", o -> J.l(o, "clientId") == id) != null; }

    static boolean visited(JsonObject c) {
        long id = J.l(c, "id");
        return store.find("visits", v -> J.l(v, "clientId") == id) != null
                || store.find("tracks", t -> J.l(t, "clientId") == id && J.l(t, "type") == VISIT_TRACK) != null;
    }

    static final long VISIT_TRACK = 8;

    static boolean highSeas(JsonObject c) { return J.l(c, "ownerId") == 0; }

    static int privateCount(long uid) { return store.where("customers", c -> J.l(c, "ownerId") == uid && !ordered(c)).size(); }

    /** 2 = may take from the high seas at once, 1 = must apply (own former customer still protected, or quota full). */
    static int isGet(JsonObject c, long uid) {
        LocalDateTime over = J.dt(J.s(c, "overdueDate"));
        boolean ownFormer = J.l(c, "lastOwnerId") == uid && over != null && over.isAfter(LocalDateTime.now());
        return ownFormer || privateCount(uid) >= J.i(conf(), "privateQuota") ? 1 : 2;
    }

    static JsonObject row(JsonObject c, String... keys) {
        JsonObject o = J.pick(c, keys);
        J.put(o, "provinceName", store.region(J.l(c, "provinceId")));
        J.put(o, "cityName", store.region(J.l(c, "cityId")));
        return o;
    }

    /** The filters the customer lists share (S28, S29, all-customers list). */
    static Predicate<JsonObject> filters(Req r) {
        String key = r.str("key"), str1 = r.str("str1"), start = r.str("startTime"), end = r.str("expireTime");
        Long int1 = r.filter("int1"), int2 = r.filter("int2"), int3 = r.filter("int3"), prov = r.filter("provinceId"), city = r.filter("cityId");
        Set<Long> industries = str1 == null ? null : Arrays.stream(str1.split(",")).filter(s -> !s.trim().isEmpty())
                .map(s -> Long.parseLong(s.trim())).collect(Collectors.toSet());
        return c -> J.like(key, J.s(c, "companyName"), J.s(c, "dutyParagraph"))
                && (int1 == null || J.l(c, "clientType") == int1)
                && (industries == null || industries.isEmpty() || industries.contains(J.l(c, "industry")))
                && (int3 == null || (ordered(c) ? 1 : 2) == int3)
                && (int2 == null || (visited(c) ? 1 : 2) == int2)
                && (prov == null || J.l(c, "provinceId") == prov) && (city == null || J.l(c, "cityId") == city)
                && (start == null && end == null || J.inDays(J.s(c, "createDate"), start, end));
    }

    static JsonObject customer(Req r, String key) { return store.need("customers", r.ln(key), "客户"); }

    static JsonObject owned(Req r) {
        JsonObject c = customer(r, "clientId");
        if (J.l(c, "ownerId") != r.uid()) throw fail("该客户不在您的客户库中");
        return c;
    }

    static void setOwner(JsonObject c, long uid) {
        c.addProperty("ownerId", uid);
        c.addProperty("protectionDate", J.fmt(LocalDateTime.now().withNano(0).plusDays(J.i(conf(), "protectDays"))));
        c.remove("highSeasDate");
        c.remove("overdueDate");
        c.addProperty("visitAgentId", 0);
        c.addProperty("modifyDate", J.now());
    }

    static void register() {
        Store st = store;
        sell("/api/client/findClientCheckRepetitionList.json", r -> {
            String key = r.need("key", "客户全称或税号");
            JsonObject c = st.find("customers", x -> key.equals(J.s(x, "companyName")) || key.equals(J.s(x, "dutyParagraph")));
            if (c == null) {
                if (key.length() >= 2 && st.find("customers", x -> J.like(key, J.s(x, "companyName"))) != null)
                    throw fail("client_404", "请输入客户的完整名称或税号进行查重");
                return J.o("records", new JsonArray());
            }
            long owner = J.l(c, "ownerId");
            if (owner != 0 && owner != r.uid()) {
                if (ordered(c)) throw fail("client_414", "该客户已下单，归属" + st.userName(owner) + "，不可领用");
                throw fail("client_403", "该客户已被" + st.userName(owner) + "录入，处于保护期内");
            }
            JsonObject legal = legalContact(c);
            JsonObject o = J.pick(c, "id", "companyName", "dutyParagraph", "protectionDate", "overdueDate");
            J.put(o, "contactsName", legal == null ? null : J.s(legal, "contactsName"));
            J.put(o, "phone", legal == null ? null : J.s(legal, "phone"));
            J.put(o, "trueName", owner == 0 ? "公海" : st.userName(owner));
            JsonObject co = owner == 0 ? null : st.company(J.l(st.user(owner), "companyId"));
            J.put(o, "affiliationName", co == null ? "公海" : J.s(co, "name"));
            J.put(o, "orderedStr", ordered(c) ? "已下单" : "未下单");
            if (owner == 0) J.put(o, "protectionDate", J.s(c, "highSeasDate"));
            o.addProperty("isGet", owner == r.uid() ? 3 : isGet(c, r.uid()));
            return J.o("records", J.arr(Arrays.asList(o)));
        });
        sell("/api/client/findMyClientList.json", r -> {
            long uid = r.uid();
            List<JsonObject> rows = st.where("customers", c -> (J.l(c, "ownerId") == uid || J.l(c, "visitAgentId") == uid) && filters(r).test(c));
            rows.sort(J.byDesc("createDate"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : rows) {
                JsonObject o = row(c, "id", "companyName", "protectionDate", "visitAgentId");
                o.addProperty("myClientFlag", J.l(c, "ownerId") == uid ? 1 : 0);
                o.addProperty("visitAgentFlag", J.l(c, "visitAgentId") != 0 ? 1 : 0);
                J.put(o, "visitAgentName", J.l(c, "visitAgentId") != 0 ? st.userName(J.l(c, "visitAgentId")) : null);
                out.add(o);
            }
            return J.page(out, r.i("pageNo", 1), r.i("pageSize", 15));
        });
        sell("/api/client/findClientHighSeasList.json", r -> {
            List<JsonObject> rows = st.where("customers", c -> highSeas(c) && filters(r).test(c));
            rows.sort(J.byDesc("highSeasDate"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : rows) {
                JsonObject o = row(c, "id", "companyName", "protectionDate=highSeasDate", "overdueDate");
                o.addProperty("isGet", isGet(c, r.uid()));
                out.add(o);
            }
            return J.page(out, r.i("pageNo", 1), r.i("pageSize", 15));
        });
        // All customers of the caller's company and the high seas (manager view; CustomerManagementApi.getCustomerList).
        sell("/api/client/findClientList.json", r -> {
            JsonObject root = OrgRoutes.rootOrg(r.user);
            Set<Long> staff = st.usersIn(st.subtree(J.l(root, "id"))).stream().map(u -> J.l(u, "id")).collect(Collectors.toSet());
            List<JsonObject> rows = st.where("customers", c -> (highSeas(c) || staff.contains(J.l(c, "ownerId"))) && filters(r).test(c));
            rows.sort(J.byDesc("createDate"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : rows) {
                JsonObject o = row(c, "id", "companyName", "protectionDate");
                long owner = J.l(c, "ownerId");
                if (owner == 0) J.put(o, "protectionDate", J.s(c, "highSeasDate"));
                J.put(o, "userName", owner == 0 ? "公海" : st.userName(owner));
                JsonObject co = owner == 0 ? null : st.company(J.l(st.user(owner), "companyId"));
                J.put(o, "userCompany", co == null ? "" : J.s(co, "name"));
                out.add(o);
            }
            return J.page(out, r.i("pageNo", 1), r.i("pageSize", 15));
        });
        sell("/api/client/allotClient.json", r -> {
            JsonObject c = customer(r, "clientId"), to = st.user(r.l("userId"));
            if (to == null || OrgRoutes.roleType(to) != 2) throw fail("请选择销售人员");
            if (J.l(c, "ownerId") == J.l(to, "id")) throw fail("该客户已在" + J.s(to, "trueName") + "的客户库中");
            if (J.l(c, "ownerId") != 0) c.addProperty("lastOwnerId", J.l(c, "ownerId"));
            setOwner(c, J.l(to, "id"));
            return ok("分配成功");
        });
        sell("/api/client/receiveClientById.json", r -> {
            JsonObject c = customer(r, "clientId");
            if (!highSeas(c)) throw fail("该客户已被领用");
            if (isGet(c, r.uid()) != 2) throw fail("该客户需要申请后才能领用");
            setOwner(c, r.uid());
            return ok("领用成功");
        });
        sell("/api/client/applyHighSeasClient.json", r -> {
            JsonObject c = customer(r, "clientId");
            if (J.l(c, "ownerId") == r.uid()) throw fail("该客户已在您的客户库中");
            long cid = J.l(c, "id");
            if (st.find("clientApplications", a -> J.l(a, "clientId") == cid && J.l(a, "userId") == r.uid() && J.i(a, "status") == 0) != null)
                throw fail("您已提交过申请，请等待审核");
            st.log("clientApplications", r, J.o("clientId", cid, "imgUrl", r.need("imgUrl", "申请凭证"), "status", 0));
            return ok("申请已提交，请等待审核");
        });
        sell("/api/client/doVisitAgent.json", r -> {
            JsonObject c = owned(r), agent = st.user(r.l("agentId"));
            if (agent == null) throw fail("代理人不存在");
            if (J.l(agent, "id") == r.uid()) throw fail("不能指定自己为代理人");
            c.addProperty("visitAgentId", J.l(agent, "id"));
            return ok("分配代理人成功");
        });
        sell("/api/client/doCancelVisitAgent.json", r -> {
            JsonObject c = owned(r);
            if (J.l(c, "visitAgentId") == 0 || J.l(c, "visitAgentId") != r.l("agentId")) throw fail("该客户没有此代理人");
            c.addProperty("visitAgentId", 0);
            return ok("取消代理成功");
        });
        sell("/api/client/addHighSeasById.json", r -> {
            JsonObject c = owned(r);
            LocalDateTime now = LocalDateTime.now().withNano(0);
            c.addProperty("lastOwnerId", r.uid());
            c.addProperty("ownerId", 0);
            c.addProperty("visitAgentId", 0);
            c.addProperty("highSeasDate", J.fmt(now));
            c.addProperty("overdueDate", J.fmt(now.plusDays(J.i(conf(), "highSeasProtectDays"))));
            c.remove("protectionDate");
            return ok("加入公海成功");
        });
        sell("/api/client/findClientInfoById.json", r -> {
            JsonObject c = customer(r, "clientId");
            JsonObject info = row(c, "id", "companyName", "address", "dutyParagraph", "ownership", "registeredCapital", "clientSource",
                    "businessScope", "industry", "provinceId", "cityId", "established", "companyIntroduction", "clientType", "remark");
            J.put(info, "ownershipStr", st.dictName("ownership", J.l(c, "ownership")));
            J.put(info, "registeredCapitalStr", st.dictName("registered_capital", J.l(c, "registeredCapital")));
            J.put(info, "clientSourceStr", st.dictName("client_source", J.l(c, "clientSource")));
            J.put(info, "industryStr", st.dictName("industry", J.l(c, "industry")));
            J.put(info, "clientTypeStr", st.dictName("client_type", J.l(c, "clientType")));
            info.addProperty("identity", J.l(c, "ownerId") == r.uid() ? 1 : 0);
            JsonObject legal = legalContact(c);
            if (legal != null) {
                J.put(info, "contacts1Name", J.s(legal, "contactsName"));
                info.addProperty("contacts1Id", J.l(legal, "id"));
                J.put(info, "contacts1Phone", J.s(legal, "phone"));
                J.put(info, "identity1Str", st.dictName("identity", 1));
            }
            JsonArray list = new JsonArray();
            for (JsonObject link : J.objs(J.a(c, "contacts"))) {
                JsonObject ct = st.byId("contacts", J.l(link, "id"));
                if (ct != null) list.add(J.o("id", J.l(ct, "id"), "contactsName", J.s(ct, "contactsName"), "phone", J.s(ct, "phone"),
                        "identity", J.i(link, "identity")));
            }
            return J.o("clientInfo", info, "contactsListInfo", list);
        });
        sell("/api/client/addClient.json", r -> {
            JsonObject in = r.p.getAsJsonObject("clientInfo");
            if (in == null) throw fail("请填写客户信息");
            JsonObject c = new JsonObject();
            saveClient(r, c, in, null);
            LocalDateTime now = LocalDateTime.now().withNano(0);
            c.addProperty("createDate", J.fmt(now));
            c.addProperty("createUserId", r.uid());
            setOwner(c, r.uid());
            st.insert("customers", c);
            return ok("保存成功");
        });
        sell("/api/client/editClient.json", r -> {
            JsonObject in = r.p.getAsJsonObject("clientInfo");
            if (in == null) throw fail("请填写客户信息");
            JsonObject c = st.need("customers", J.ln(in, "id"), "客户");
            long owner = J.l(c, "ownerId");
            if (owner != r.uid() && !st.subordinates(r.uid()).stream().anyMatch(u -> J.l(u, "id") == owner)) throw fail("无权编辑该客户");
            saveClient(r, c, in, J.l(c, "id"));
            c.addProperty("modifyDate", J.now());
            return ok("保存成功");
        });
        sell("/api/client/applyUpdateClient.json", r -> {
            JsonObject c = customer(r, "clientId");
            if (J.l(c, "ownerId") != r.uid()) throw fail("该客户不在您的客户库中");
            if (r.str("remark") == null) throw fail("请填写申请原因");
            JsonObject a = r.p.deepCopy();
            a.addProperty("status", 0);
            st.log("clientModifyApplications", r, a);
            return ok("提交申请成功");
        });
        sell("/api/client/checkIsOrdered.json", r -> {
            JsonObject c = customer(r, "clientId");
            boolean o = ordered(c);
            long owner = J.l(c, "ownerId");
            String msg = o ? "该客户已下单" + (owner != 0 ? "，归属" + st.userName(owner) : "") + "，确定重新分配吗？" : "该客户未下单，可以分配";
            return J.o("isOrdered", o ? 1 : 0, "msg", msg);
        });
        sell("/api/client/addClientTrackDetail.json", r -> {
            JsonObject c = customer(r, "clientId");
            long type = r.l("type");
            if (st.dictName("sale_type", type) == null) throw fail("请选择跟进类型");
            JsonObject t = J.o("clientId", J.l(c, "id"), "type", type, "content", r.need("content", "跟进内容"),
                    "createDate", J.norm(r.str("createDate") == null ? J.now() : r.str("createDate")), "modifyDate", J.now(), "userId", r.uid());
            for (int i = 1; i <= 4; i++) {
                String url = r.str("fileUrl" + i);
                if (url != null) { t.addProperty("fileUrl" + i, url); t.addProperty("fileName" + i, st.fileNameOf(url)); }
            }
            if (type == VISIT_TRACK) {
                if (r.dn("lat") == null || r.dn("lng") == null) throw fail("请选择拜访位置");
                for (String k : new String[]{"lng", "lat", "address", "provinceId", "cityId", "districtId"}) J.put(t, k, r.p.get(k));
            }
            st.insert("tracks", t);
            c.addProperty("modifyDate", J.now());
            return ok("提交成功");
        });
        sell("/api/client/findClientTrackList.json", r -> {
            JsonObject c = customer(r, "clientId");
            long cid = J.l(c, "id");
            List<JsonObject> ts = st.where("tracks", t -> J.l(t, "clientId") == cid);
            ts.sort(J.byDesc("createDate"));
            JsonArray list = new JsonArray();
            for (JsonObject t : ts) {
                JsonObject o = J.pick(t, "id", "content", "createDate", "modifyDate", "address", "fileName1", "fileName2", "fileName3", "fileName4",
                        "fileUrl1", "fileUrl2", "fileUrl3", "fileUrl4");
                J.put(o, "typeName", st.dictName("sale_type", J.l(t, "type")));
                J.put(o, "userName", st.userName(J.l(t, "userId")));
                list.add(o);
            }
            return J.o("clientType", J.l(c, "clientType"), "clientTypeName", st.dictName("client_type", J.l(c, "clientType")), "clientTrackList", list);
        });
        sell("/api/client/searchClientCountMsg.json", r -> J.o("orgList", OrgRoutes.tree(st.ledOrgs(r.uid()), "subList")));
        sell("/api/client/findClientCountList.json", r -> {
            Long id = r.filter("id");
            Set<Long> scope = st.scopeOrgs(r.uid());
            List<JsonObject> orgs;
            List<JsonObject> people = new ArrayList<>();
            if (id == null) orgs = st.ledOrgs(r.uid());
            else {
                if (!scope.contains(id)) throw fail("无权查看该部门");
                orgs = st.childOrgs(id);
                people = st.where("users", u -> J.l(u, "orgId") == id && OrgRoutes.roleType(u) == 2);
            }
            if (orgs.isEmpty() && people.isEmpty() && id == null) people.add(r.user);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : orgs) {
                List<JsonObject> us = st.usersInOrg(J.l(o, "id")).stream().filter(u -> OrgRoutes.roleType(u) == 2).collect(Collectors.toList());
                rows.add(counts(J.o("id", J.l(o, "id"), "name", J.s(o, "name"), "type", 2, "topType", J.i(o, "type")), us));
            }
            for (JsonObject u : people) rows.add(counts(J.o("id", J.l(u, "id"), "name", J.s(u, "trueName"), "type", 1, "topType", 0), Arrays.asList(u)));
            return J.page(rows, r.i("pageNo", 1), r.i("pageSize", 15));
        });

        sell("/api/contactsList/findContactsList.json", r -> {
            Set<Long> staff = companyStaff(r.user);
            String key = r.str("key");
            List<JsonObject> rows = st.where("contacts", c -> staff.contains(J.l(c, "ownerId"))
                    && J.like(key, J.s(c, "contactsName"), J.s(c, "phone"), J.s(c, "phone2"), J.s(c, "company")));
            rows.sort(J.byDesc("createDate"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : rows) {
                JsonObject o = J.pick(c, "id", "contactsName", "phone", "phone2", "sex", "email", "company", "department", "post", "createDate");
                o.addProperty("isEdit", J.l(c, "ownerId") == r.uid() ? 1 : 0);
                out.add(o);
            }
            return J.page(out, r.i("pageNo", 1), r.i("pageSize", 15));
        });
        sell("/api/contactsList/addContactsList.json", r -> {
            JsonObject c = new JsonObject();
            saveContact(r, c, null);
            c.addProperty("ownerId", r.uid());
            c.addProperty("createDate", J.now());
            st.insert("contacts", c);
            return ok("添加成功");
        });
        sell("/api/contactsList/editContactsList.json", r -> {
            JsonObject c = st.need("contacts", r.ln("id"), "联系人");
            if (J.l(c, "ownerId") != r.uid()) throw fail("无权编辑该联系人");
            saveContact(r, c, J.l(c, "id"));
            return ok("修改成功");
        });
    }

    static Set<Long> companyStaff(JsonObject user) {
        JsonObject root = OrgRoutes.rootOrg(user);
        return store.usersIn(store.subtree(J.l(root, "id"))).stream().map(u -> J.l(u, "id")).collect(Collectors.toSet());
    }

    static JsonObject legalContact(JsonObject c) {
        for (JsonObject link : J.objs(J.a(c, "contacts")))
            if (J.i(link, "identity") == 1) return store.byId("contacts", J.l(link, "id"));
        return null;
    }

    private static JsonObject counts(JsonObject row, List<JsonObject> users) {
        Set<Long> ids = users.stream().map(u -> J.l(u, "id")).collect(Collectors.toSet());
        List<JsonObject> cs = store.where("customers", c -> ids.contains(J.l(c, "ownerId")));
        LocalDateTime soon = LocalDateTime.now().plusDays(J.i(conf(), "renewWithinDays"));
        int ord = 0, renew = 0;
        for (JsonObject c : cs) {
            if (!ordered(c)) continue;
            ord++;
            long cid = J.l(c, "id");
            if (store.find("orders", o -> J.l(o, "clientId") == cid && J.l(o, "endTime") > 0 && J.ofMs(J.l(o, "endTime")).isBefore(soon)) != null) renew++;
        }
        row.addProperty("userCount", users.size());
        row.addProperty("num", J.i(conf(), "privateQuota"));
        row.addProperty("clientCount", cs.size());
        row.addProperty("privateSeaCount", cs.size() - ord);
        row.addProperty("orderedCount", ord);
        row.addProperty("renewCount", renew);
        return row;
    }

    private static void saveClient(Req r, JsonObject c, JsonObject in, Long selfId) {
        Store st = store;
        String name = J.str(in, "companyName"), duty = J.str(in, "dutyParagraph");
        if (name == null) throw fail("请填写客户名称");
        if (st.find("customers", x -> (selfId == null || J.l(x, "id") != selfId)
                && (name.equals(J.s(x, "companyName")) || duty != null && duty.equals(J.s(x, "dutyParagraph")))) != null)
            throw fail("该客户已存在，请先查重");
        JsonArray links = new JsonArray();
        int legal = 0;
        Set<Long> seen = new HashSet<>();
        JsonElement cl = r.p.get("contactsLists");
        for (JsonObject x : cl != null && cl.isJsonArray() ? J.objs(cl.getAsJsonArray()) : new ArrayList<JsonObject>()) {
            long id = J.l(x, "id");
            if (st.byId("contacts", id) == null) throw fail("联系人不存在");
            if (!seen.add(id)) continue;
            if (J.i(x, "identity") == 1) legal++;
            links.add(J.o("id", id, "identity", J.i(x, "identity")));
        }
        if (legal != 1) throw fail("请设置一位法人联系人");
        for (String k : new String[]{"companyName", "dutyParagraph", "provinceId", "cityId", "address", "established", "registeredCapital",
                "clientSource", "ownership", "industry", "businessScope", "companyIntroduction", "remark"}) J.put(c, k, in.get(k));
        J.put(c, "clientType", in.has("types") ? in.get("types") : in.get("clientType"));
        c.add("contacts", links);
    }

    private static void saveContact(Req r, JsonObject c, Long selfId) {
        String name = r.need("contactsName", "联系人姓名"), phone = r.need("phone", "手机号");
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
        if (store.find("contacts", x -> J.l(x, "ownerId") == r.uid() && phone.equals(J.s(x, "phone")) && (selfId == null || J.l(x, "id") != selfId)) != null)
            throw fail("该手机号的联系人已存在");
        c.addProperty("contactsName", name);
        c.addProperty("phone", phone);
        for (String k : new String[]{"phone2", "email", "company", "department", "post"}) J.put(c, k, r.str(k));
        c.addProperty("sex", r.i("sex", 1));
        c.addProperty("modifyDate", J.now());
    }
}

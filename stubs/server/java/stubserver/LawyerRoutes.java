// Stand-in for the company's backend (not available here): the lawyer backend (/zdzLawyerApi): orders, invoices and
// client companies of customer groups, service tickets with their progress logs, and the IM side data (groups,
// members, contacts, friends, to-do sessions, complaints). The chat itself runs in the in-process IM stand-in.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.*;

final class LawyerRoutes {
    /** Ticket form fields kept as sent (B19/B21); serviceTime and deadline are stored as epoch ms. */
    private static final String[] TICKET_KEYS = {"serviceMode", "doorType", "title", "content", "contacts", "contactsPhone", "provinceId", "cityId",
            "address", "categoryId", "servePersonId", "receiveCompany", "principalId", "clientCompany", "clientContract", "clientPhone", "company",
            "contract", "contractPhone", "cost", "isLetter", "isSecret", "program"};

    private LawyerRoutes() {}

    // ---------------------------------------------------------------- teams and orders
    static JsonObject team(String tid) {
        if (tid == null) throw fail("群不存在");
        JsonObject t = store.find("teams", x -> tid.equals(J.s(x, "tid")));
        if (t == null) throw fail("群不存在");
        return t;
    }

    static boolean member(JsonObject team, String accid) {
        for (JsonElement e : J.a(team, "members")) if (e.getAsString().equals(accid)) return true;
        for (JsonElement e : J.a(team, "sales")) if (e.getAsString().equals(accid)) return true;
        return false;
    }

    static String me(Req r) { return J.s(r.user, "imAccount"); }

    static JsonObject order(String tid) {
        JsonObject t = team(tid), o = store.byId("orders", J.l(t, "ordersId"));
        if (o == null) throw fail("该群没有关联订单");
        return o;
    }

    static JsonObject client(JsonObject order) { return store.byId("customers", J.l(order, "clientId")); }

    static String clientName(JsonObject order) { JsonObject c = client(order); return c == null ? null : J.s(c, "companyName"); }

    static String typeName(long type) { return store.label("tickets", "types", type); }

    /** The order's service quotas with the remaining count. */
    static JsonArray stock(JsonObject order) {
        JsonArray a = new JsonArray();
        for (JsonObject s : J.objs(J.a(order, "stockList"))) {
            JsonObject o = J.pick(s, "serviceType", "total", "used");
            J.put(o, "serviceTypeName", typeName(J.l(s, "serviceType")));
            o.addProperty("elder", J.l(s, "total") - J.l(s, "used"));
            a.add(o);
        }
        return a;
    }

    // ---------------------------------------------------------------- tickets
    static JsonObject ticket(Req r, String key) {
        JsonObject t = store.need("tickets", r.ln(key), "工单");
        if (J.b(t, "deleted")) throw fail("工单申请已删除，无法查看");
        return t;
    }

    static JsonObject status(JsonObject t) {
        JsonObject s = store.cfg.getAsJsonObject("tickets").getAsJsonObject("status");
        return s.getAsJsonObject(String.valueOf(J.l(t, "status")));
    }

    static List<JsonObject> files(JsonObject t) { return J.objs(J.a(t, "files")); }

    static Long timeMs(String v) {
        if (v == null) return null;
        LocalDateTime d = J.dt(v);
        return d == null ? null : J.ms(d);
    }

    static JsonObject serviceRow(Req r, JsonObject t) {
        JsonObject o = store.byId("orders", J.l(t, "ordersId")), st = status(t), creator = store.user(J.l(t, "creatorId"));
        return J.o("serviceId", J.l(t, "id"), "serviceType", J.i(t, "serviceType"), "serviceTypeName", typeName(J.l(t, "serviceType")),
                "service_avata", creator == null ? null : AccountRoutes.url(r, J.s(creator, "imageUrl")), "serviceOn", J.s(t, "title"),
                "createDate", J.l(t, "createDate"), "practicalTime", t.get("serviceTime"), "serviceContent", J.s(t, "content"),
                "statusName", J.s(st, "name"), "statusColor", J.s(st, "color"), "serviceNo", J.s(t, "serviceNo"),
                "companyName", o == null ? null : clientName(o), "provincName", store.region(J.l(t, "provinceId")), "cityName", store.region(J.l(t, "cityId")),
                "address", J.s(t, "address"), "name", J.s(t, "contacts"), "phone", J.s(t, "contactsPhone"), "isSecret", J.i(t, "isSecret"));
    }

    static JsonArray people(int roleType) {
        JsonArray a = new JsonArray();
        for (JsonObject u : store.t("users")) if (OrgRoutes.roleType(u) == roleType && !J.b(u, "disabled"))
            a.add(J.o("userId", J.l(u, "id"), "trueName", J.s(u, "trueName"), "roleId", J.l(u, "roleId")));
        return a;
    }

    /** Copies the form fields of B19/B21 into the ticket. */
    static void fill(Req r, JsonObject t) {
        for (String k : TICKET_KEYS) if (r.str(k) != null) t.addProperty(k, r.str(k));
        for (String k : new String[]{"serviceTime", "deadline"}) {
            Long ms = timeMs(r.str(k));
            if (r.str(k) != null && ms == null) throw fail("时间格式不正确");
            if (ms != null) t.addProperty(k, ms);
        }
        String files = r.str("fileUrlArr");
        if (files != null) {
            JsonArray fs = new JsonArray();
            for (JsonObject f : J.objs(JsonParser.parseString(files).getAsJsonArray())) fs.add(J.pick(f, "fileName", "fileUrl"));
            t.add("files", fs);
        }
        if (J.str(t, "content") == null) throw fail("请填写服务内容");
        long type = J.l(t, "serviceType");
        if ((type == 6 || type == 4) && J.str(t, "contactsPhone") != null && !J.s(t, "contactsPhone").matches("1\\d{10}")) throw fail("联系电话格式不正确");
        if (type == 6 && !t.has("serviceTime")) throw fail("请选择服务时间");
        if (type == 9 && J.dn(t, "cost") == null) throw fail("请填写催收金额");
    }

    static void log(JsonObject t, Req r, String typeContent, String content) {
        JsonObject e = J.o("userId", r.uid(), "createDate", J.nowMs(), "typeContent", typeContent, "content", content);
        String[] urls = {r.str("fileUrl"), r.str("file2Url"), r.str("file3Url"), r.str("file4Url")};
        String[] keys = {"file", "file2", "file3", "file4"};
        for (int i = 0; i < 4; i++) {
            if (urls[i] == null) continue;
            e.addProperty(keys[i] + "Url", urls[i]);
            e.addProperty(keys[i] + "Name", i == 0 && r.str("fileName") != null ? r.str("fileName") : store.fileNameOf(urls[i]));
        }
        J.a(t, "tracks").add(e);
    }

    // ---------------------------------------------------------------- IM contacts
    static JsonObject contact(Req r, String accid) {
        JsonObject u = store.im(accid);
        if (u == null) return null;
        JsonObject c;
        if (u.has("trueName")) {
            c = J.o("accid", accid, "icon", AccountRoutes.url(r, J.s(u, "imageUrl")), "name", J.s(u, "trueName"), "phone", J.s(u, "phone"),
                    "email", J.s(u, "email"), "roleName", J.s(store.role(u), "name"), "type", 1, "companyList", companies(u));
        } else {
            c = J.o("accid", accid, "icon", AccountRoutes.url(r, J.s(u, "icon")), "name", J.s(u, "name"), "phone", J.s(u, "phone"),
                    "email", J.s(u, "email"), "roleName", J.s(u, "roleName"), "type", 2, "companyList", companies(u));
        }
        String mine = me(r);
        JsonObject f = store.find("friends", x -> mine.equals(J.s(x, "accid")) && accid.equals(J.s(x, "friendAccid")));
        c.addProperty("isFriend", f == null ? 0 : 1);
        if (f != null) c.addProperty("addFriendTime", J.l(f, "addFriendTime"));
        return c;
    }

    /** A staff user's company and role, or an outside IM user's companies. */
    static JsonArray companies(JsonObject u) {
        if (!u.has("trueName")) return J.a(u, "companyList").deepCopy();
        JsonObject role = store.role(u), co = store.company(J.l(u, "companyId"));
        return J.arr(java.util.Collections.singletonList(J.o("companyName", co == null ? null : J.s(co, "name"), "identity", J.s(role, "name"))));
    }

    static JsonArray contacts(Req r, List<String> accids, String kw) {
        JsonArray a = new JsonArray();
        for (String acc : accids) {
            JsonObject c = contact(r, acc);
            if (c != null && J.like(kw, J.s(c, "name"), J.s(c, "phone"))) a.add(c);
        }
        return a;
    }

    static List<String> colleagues(Req r) {
        return store.t("users").stream().filter(u -> J.l(u, "id") != r.uid() && !J.b(u, "disabled") && J.s(u, "imAccount") != null)
                .map(u -> J.s(u, "imAccount")).collect(Collectors.toList());
    }

    static JsonObject group(Req r, JsonObject t) {
        return J.o("tid", J.s(t, "tid"), "icon", AccountRoutes.url(r, J.s(t, "icon")), "groupName", J.s(t, "groupName"), "name", J.s(t, "name"),
                "isExpire", J.i(t, "isExpire"), "announcement", J.s(t, "announcement"));
    }

    static JsonArray memberRows(JsonObject t, String key) {
        JsonArray a = new JsonArray();
        for (JsonElement e : J.a(t, key)) a.add(J.o("tid", J.s(t, "tid"), "accid", e.getAsString(), "name", store.imName(e.getAsString())));
        return a;
    }

    // ---------------------------------------------------------------- routes
    static void register() {
        Store st = store;
        base("/zdzLawyerApi/orders/v1/orderInfo", r -> {
            JsonObject o = order(r.need("tid", "群"));
            JsonObject out = J.pick(o, "orderCode", "cost", "goodsName", "statusName", "auditstatusName", "startTime", "endTime");
            out.addProperty("ordersId", J.l(o, "id"));
            J.put(out, "companyName", clientName(o));
            J.put(out, "compressUrl", o.has("contractFile") ? r.fileUrl(J.s(o, "contractFile")) : null);
            out.add("stockList", stock(o));
            return out;
        });
        base("/zdzLawyerApi/ordersInvoice/v1/InvoiceInfo", r -> {
            JsonObject o = order(r.need("tid", "群"));
            JsonObject inv = st.find("invoices", x -> J.l(x, "ordersId") == J.l(o, "id"));
            if (inv == null) throw fail("该订单暂无发票信息");
            return J.pick(inv, "id", "addrName", "address", "addrPhone", "money", "status", "invoiceType", "header", "fileUrl");
        });
        base("/zdzLawyerApi/client/v1/clientInfo", r -> {
            JsonObject c = client(order(r.need("tid", "群")));
            if (c == null) throw fail("客户信息不存在");
            JsonObject out = J.pick(c, "dutyParagraph", "companyName", "address", "businessScope", "clientId=id");
            J.put(out, "provinceName", st.region(J.l(c, "provinceId")));
            J.put(out, "cityName", st.region(J.l(c, "cityId")));
            J.put(out, "registeredCapital", st.dictName("registered_capital", J.l(c, "registeredCapital")));
            J.put(out, "industry", st.dictName("industry", J.l(c, "industry")));
            JsonArray list = new JsonArray();
            for (JsonObject link : J.objs(J.a(c, "contacts"))) {
                JsonObject ct = st.byId("contacts", J.l(link, "id"));
                if (ct != null) list.add(J.o("name", J.s(ct, "contactsName"), "phone", J.s(ct, "phone"), "email", J.s(ct, "email"),
                        "identity", st.dictName("identity", J.l(link, "identity"))));
            }
            out.add("contactsList", list);
            return out;
        });

        base("/zdzLawyerApi/serve/v1/serviceTypeList", r -> {
            JsonObject o = order(r.need("tid", "群"));
            JsonArray states = new JsonArray();
            for (Map.Entry<String, JsonElement> e : st.cfg.getAsJsonObject("tickets").getAsJsonObject("status").entrySet())
                states.add(J.o("key", Integer.parseInt(e.getKey()), "value", J.s(e.getValue().getAsJsonObject(), "name")));
            JsonArray list = new JsonArray();
            list.add(J.o("serviceType", 0, "serviceTypeName", "全部", "statusList", states)); // the list starts with type 0: every type
            for (JsonObject s : J.objs(stock(o))) list.add(J.o("serviceType", J.i(s, "serviceType"), "serviceTypeName", J.s(s, "serviceTypeName"), "statusList", states));
            return J.o("companyName", clientName(o), "goodsName", J.s(o, "goodsName"), "list", list);
        });
        base("/zdzLawyerApi/serve/v1/serviceList", r -> {
            long ordersId = r.l("ordersId"), type = r.l("serviceType"), status = r.l("status");
            List<JsonObject> rows = st.where("tickets", t -> !J.b(t, "deleted") && J.l(t, "ordersId") == ordersId
                    && (type == 0 || J.l(t, "serviceType") == type) && (status == 0 || J.l(t, "status") == status));
            Comparator<JsonObject> c = Comparator.comparingLong(t -> J.l(t, "createDate"));
            rows.sort("1".equals(r.str("orderBy")) ? c : c.reversed());
            return J.arr(J.slice(rows, r.i("page", 1), r.i("pageSize", 15)).stream().map(t -> serviceRow(r, t)).collect(Collectors.toList()));
        });
        base("/zdzLawyerApi/serve/v1/doorServiceList", r -> {
            String kw = r.str("key"), mine = me(r);
            List<JsonObject> rows = st.where("tickets", t -> !J.b(t, "deleted") && J.l(t, "serviceType") == 6
                    && st.find("teams", x -> J.l(x, "ordersId") == J.l(t, "ordersId") && member(x, mine)) != null
                    && J.like(kw, J.s(t, "title"), J.s(t, "content"), J.s(t, "contacts"), J.s(t, "address")));
            rows.sort(Comparator.comparingLong((JsonObject t) -> J.l(t, "createDate")).reversed());
            return J.arr(J.slice(rows, r.i("page", 1), r.i("pageSize", 15)).stream().map(t -> serviceRow(r, t)).collect(Collectors.toList()));
        });
        base("/zdzLawyerApi/serve/v1/detail", r -> {
            JsonObject t = ticket(r, "serviceId"), o = st.byId("orders", J.l(t, "ordersId")), s = status(t);
            JsonObject d = J.pick(t, "title", "content", "serviceMode", "createDate", "allotTime", "deadline", "contacts", "contactsPhone", "address",
                    "receiveCompany", "cost", "clientCompany", "clientContract", "clientPhone", "company", "contract", "contractPhone", "serviceTime",
                    "practicalTime", "program", "isLetter");
            J.put(d, "companyName", o == null ? null : clientName(o));
            J.put(d, "goodsName", o == null ? null : J.s(o, "goodsName"));
            J.put(d, "serviceTypeName", typeName(J.l(t, "serviceType")));
            J.put(d, "statusName", J.s(s, "name"));
            J.put(d, "categoryName", categoryName(J.l(t, "categoryId")));
            List<JsonObject> fs = files(t);
            if (!fs.isEmpty()) { J.put(d, "fileName", J.s(fs.get(0), "fileName")); J.put(d, "fileUrl", J.s(fs.get(0), "fileUrl")); }
            d.add("serviceRecordFiles", J.arr(fs));
            J.put(d, "servicePersonName", st.userName(J.l(t, "servePersonId")));
            J.put(d, "lawyerName", st.userName(J.l(t, "servePersonId")));
            J.put(d, "principalName", st.userName(J.l(t, "principalId")));
            J.put(d, "doorTypeName", st.label("tickets", "doorTypes", J.l(t, "doorType")));
            J.put(d, "province", J.nz(st.region(J.l(t, "provinceId"))) + J.nz(st.region(J.l(t, "cityId"))));
            d.addProperty("canEdit", J.l(t, "creatorId") == r.uid() || J.l(t, "servePersonId") == r.uid() || J.l(t, "principalId") == r.uid() ? 1 : 0);
            return d;
        });
        base("/zdzLawyerApi/serve/v1/serveTrack", r -> {
            JsonObject t = ticket(r, "serviceId");
            JsonArray out = new JsonArray();
            List<JsonObject> ts = J.objs(J.a(t, "tracks"));
            for (int i = ts.size() - 1; i >= 0; i--) {
                JsonObject e = ts.get(i).deepCopy(), u = st.user(J.l(e, "userId"));
                J.put(e, "trueName", J.s(u, "trueName"));
                J.put(e, "roleName", u == null ? null : J.s(st.role(u), "name"));
                // the logs colour a type that comes with a content themselves: plain text then (HTML only for a type alone)
                if (J.str(e, "content") != null) J.put(e, "typeContent", J.nz(J.s(e, "typeContent")).replaceAll("<[^>]*>", ""));
                out.add(e);
            }
            return J.o("serviceId", J.l(t, "id"), "serveTrack", out);
        });
        base("/zdzLawyerApi/serve/v1/trackPublish", r -> {
            JsonObject t = ticket(r, "serviceId");
            if (r.str("status") != null) {
                long score = r.l("status");
                if (score < 1 || score > 5) throw fail("评分不正确");
                log(t, r, "<font color='#F5A623'>【服务评价】" + score + "星</font>", J.nz(r.str("content")));
                t.addProperty("score", score);
                return ok("评价成功");
            }
            String content = r.need("content", "进展内容");
            String cat = r.str("categoryId") == null ? null : categoryName(r.l("categoryId"));
            if (r.str("categoryId") != null && cat == null) throw fail("咨询分类不存在");
            log(t, r, cat != null ? "<font color='#1E88E5'>【咨询分类】" + cat + "</font>" : "<font color='#1E88E5'>【服务进展】</font>", content);
            if (J.l(t, "status") == 1) t.addProperty("status", 2);
            return ok("发布成功");
        });
        base("/zdzLawyerApi/serve/v1/addServeMsg", r -> {
            String tid = r.need("tid", "群");
            JsonObject o = order(tid), c = client(o), legal = c == null ? null : CustomerRoutes.legalContact(c);
            if (!member(team(tid), me(r))) throw fail("您不是该群成员");
            return J.o("companyName", clientName(o), "goodsName", J.s(o, "goodsName"), "ordersId", J.l(o, "id"),
                    "userInfo", J.o("userId", J.s(r.user, "id"), "name", J.s(r.user, "trueName"), "roleName", J.s(st.role(r.user), "name")),
                    "contactList", legal == null ? null : J.o("name", J.s(legal, "contactsName"), "phone", J.s(legal, "phone")),
                    "serviceTypeList", stock(o), "servePersonList", people(1), "principalList", people(1));
        });
        base("/zdzLawyerApi/serve/v1/addServeSave", r -> {
            JsonObject o = st.need("orders", r.ln("ordersId"), "订单");
            long type = r.l("serviceType");
            JsonObject quota = null;
            for (JsonObject s : J.objs(J.a(o, "stockList"))) if (J.l(s, "serviceType") == type) quota = s;
            if (quota == null) throw fail("该订单不包含此服务类型");
            if (J.l(quota, "total") - J.l(quota, "used") <= 0) throw fail("该服务类型剩余次数不足");
            JsonObject t = J.o("ordersId", J.l(o, "id"), "serviceType", type, "status", 1, "creatorId", r.uid(), "createDate", J.nowMs(), "files", new JsonArray());
            fill(r, t);
            if (J.str(t, "title") == null) t.addProperty("title", typeName(type));
            st.insert("tickets", t);
            t.addProperty("serviceNo", "FW" + LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", J.l(t, "id")));
            if (t.has("servePersonId") || t.has("principalId")) t.addProperty("allotTime", J.nowMs());
            t.addProperty("sendCard", "1".equals(r.str("addServeAndSendMsg")));
            quota.addProperty("used", J.l(quota, "used") + 1);
            log(t, r, "<font color='#43A047'>【创建工单】</font>", J.s(t, "title"));
            return ok("提交成功");
        });
        base("/zdzLawyerApi/serve/v1/editServeMsg", r -> {
            JsonObject t = ticket(r, "serviceId"), o = st.byId("orders", J.l(t, "ordersId"));
            JsonObject e = J.pick(t, "serviceType", "ordersId", "title", "content", "categoryId", "contacts", "contactsPhone", "serviceTime", "provinceId",
                    "cityId", "address", "receiveCompany", "deadline", "clientCompany", "clientContract", "clientPhone", "company", "contract",
                    "contractPhone", "cost", "program");
            J.put(e, "serviceTypeName", typeName(J.l(t, "serviceType")));
            J.put(e, "companyName", o == null ? null : clientName(o));
            J.put(e, "goodsName", o == null ? null : J.s(o, "goodsName"));
            J.put(e, "serviceModeStr", st.label("tickets", "serviceModes", J.l(t, "serviceMode")));
            e.addProperty("isSecret", J.l(t, "isSecret") == 1);
            List<JsonObject> fs = files(t);
            if (!fs.isEmpty()) { J.put(e, "fileName", J.s(fs.get(0), "fileName")); J.put(e, "fileUrl", J.s(fs.get(0), "fileUrl")); }
            e.add("serviceRecordFiles", J.arr(fs));
            J.put(e, "categoryName", categoryName(J.l(t, "categoryId")));
            J.put(e, "servicePeopleId", J.s(t, "servePersonId"));
            J.put(e, "servicePersonName", st.userName(J.l(t, "servePersonId")));
            e.add("servePersonList", people(1));
            J.put(e, "principalName", st.userName(J.l(t, "principalId")));
            e.add("principalList", people(1));
            J.put(e, "province", J.nz(st.region(J.l(t, "provinceId"))) + J.nz(st.region(J.l(t, "cityId"))));
            J.put(e, "isLetterStr", J.l(t, "isLetter") == 1 ? "是" : "否");
            return e;
        });
        base("/zdzLawyerApi/serve/v1/editServeSave", r -> {
            JsonObject t = st.need("tickets", r.ln("serviceRecordId") != null ? r.ln("serviceRecordId") : r.ln("serviceId"), "工单");
            if (J.b(t, "deleted")) throw fail("工单申请已删除，无法编辑");
            if (r.str("serviceType") != null && r.l("serviceType") != J.l(t, "serviceType")) throw fail("不能修改服务类型");
            fill(r, t);
            log(t, r, "<font color='#1E88E5'>【编辑工单】</font>", J.s(t, "title"));
            return ok("提交成功");
        });
        base("/zdzLawyerApi/serve/v2/serviceNotDel", r -> {
            JsonObject t = st.byId("tickets", r.l("serviceId"));
            return J.el(t != null && !J.b(t, "deleted"));
        });

        // IM side data
        base("/zdzLawyerApi/imGroup/v1/imGroupList", r -> {
            String kw = r.str("keyWords"), mine = me(r);
            Long exp = r.filter("isExpire");
            return J.arr(st.where("teams", t -> member(t, mine) && (exp == null || J.l(t, "isExpire") == exp) && J.like(kw, J.s(t, "groupName"), J.s(t, "name")))
                    .stream().map(t -> group(r, t)).collect(Collectors.toList()));
        });
        base("/zdzLawyerApi/imGroup/v1/findImGroupByAccid", r -> {
            String acc = r.need("accid", "账号");
            return J.arr(st.where("teams", t -> member(t, acc)).stream().map(t -> group(r, t)).collect(Collectors.toList()));
        });
        base("/zdzLawyerApi/imGroup/v1/findImGroupMember", r -> memberRows(team(r.str("tid")), "members"));
        base("/zdzLawyerApi/imGroup/v1/findImGroupSale", r -> memberRows(team(r.str("tid")), "sales"));
        base("/zdzLawyerApi/imGroup/v1/addMember", r -> {
            JsonObject t = team(r.str("tid"));
            String name = r.need("name", "名称"), phone = r.need("phone", "手机号");
            if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
            String idLabel = st.label("im", "identity", r.l("identity"));
            if (idLabel == null) throw fail("请选择角色");
            JsonObject u = st.find("users", x -> phone.equals(J.s(x, "phone")));
            if (u == null) u = st.find("imUsers", x -> phone.equals(J.s(x, "phone")));
            String company = t.has("ordersId") ? clientName(st.byId("orders", J.l(t, "ordersId"))) : J.s(t, "name");
            if (u == null) {
                u = st.insert("imUsers", J.o("accid", phone, "imPassword", Long.toString(System.nanoTime(), 36), "name", name, "phone", phone,
                        "email", r.str("email"), "roleName", "客户", "companyList", J.arr(java.util.Collections.singletonList(J.o("companyName", company, "identity", idLabel)))));
            }
            String acc = u.has("imAccount") ? J.s(u, "imAccount") : J.s(u, "accid");
            if (member(t, acc)) throw fail("该成员已在群中");
            J.a(t, "members").add(acc);
            if (r.l("isRemind") == 1) st.log("smsLogs", r, J.o("phone", phone, "content", "您已被加入群聊：" + J.s(t, "groupName")));
            return ok("添加成功");
        });
        base("/zdzLawyerApi/imGroup/v1/delMember", r -> {
            JsonObject t = team(r.str("tid"));
            JsonElement e = r.p.get("accids");
            if (e == null) throw fail("请选择成员");
            List<String> accs = new ArrayList<>();
            if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) accs.add(x.getAsString()); else accs.add(e.getAsString());
            JsonArray keep = new JsonArray();
            int removed = 0;
            for (JsonElement x : J.a(t, "members")) if (accs.contains(x.getAsString())) removed++; else keep.add(x);
            if (removed == 0) throw fail("成员不在群中");
            t.add("members", keep);
            return ok("删除成功");
        });
        base("/zdzLawyerApi/imGroup/v1/updateGroupAnnouncement", r -> {
            JsonObject t = team(r.str("tid"));
            if (!member(t, me(r))) throw fail("您不是该群成员");
            J.put(t, "announcement", r.s("announcement"));
            return ok("修改成功");
        });
        base("/zdzLawyerApi/imUser/v1/serviceImFriendListGroup", r -> {
            String kw = r.str("keyWords");
            JsonArray out = new JsonArray();
            for (JsonObject org : st.t("orgs")) {
                List<String> accs = st.where("users", u -> J.l(u, "orgId") == J.l(org, "id") && J.l(u, "id") != r.uid() && J.s(u, "imAccount") != null)
                        .stream().map(u -> J.s(u, "imAccount")).collect(Collectors.toList());
                JsonArray list = contacts(r, accs, kw);
                if (list.size() > 0) out.add(J.o("groupName", J.s(org, "name"), "isExpansion", true, "imList", list));
            }
            return out;
        });
        base("/zdzLawyerApi/imUser/v1/serviceImFriendList", r -> contacts(r, colleagues(r), r.str("keyWords")));
        base("/zdzLawyerApi/imUser/v1/clientImFriendList", r -> {
            String mine = me(r);
            List<String> accs = new ArrayList<>();
            for (JsonObject t : st.where("teams", t -> member(t, mine)))
                for (JsonElement e : J.a(t, "members")) if (st.find("imUsers", x -> e.getAsString().equals(J.s(x, "accid"))) != null && !accs.contains(e.getAsString())) accs.add(e.getAsString());
            for (JsonObject f : st.where("friends", f -> mine.equals(J.s(f, "accid"))))
                if (st.find("imUsers", x -> J.s(f, "friendAccid").equals(J.s(x, "accid"))) != null && !accs.contains(J.s(f, "friendAccid"))) accs.add(J.s(f, "friendAccid"));
            return contacts(r, accs, r.str("keyWords"));
        });
        base("/zdzLawyerApi/imUser/v1/imUserInfo", r -> {
            JsonObject c = contact(r, r.need("accid", "账号"));
            if (c == null) throw fail("用户不存在");
            return c;
        });
        base("/zdzLawyerApi/imFriend/v1/addFriend", r -> {
            String acc = r.need("fAccid", "账号"), mine = me(r);
            if (st.im(acc) == null) throw fail("用户不存在");
            if (acc.equals(mine)) throw fail("不能添加自己为好友");
            if (st.find("friends", f -> mine.equals(J.s(f, "accid")) && acc.equals(J.s(f, "friendAccid"))) != null) throw fail("对方已经是您的好友");
            st.insert("friends", J.o("accid", mine, "friendAccid", acc, "addFriendTime", J.nowMs()));
            return ok("添加成功");
        });
        base("/zdzLawyerApi/imFriend/v1/delFriend", r -> {
            String acc = r.need("fAccid", "账号"), mine = me(r);
            if (!st.t("friends").removeIf(f -> mine.equals(J.s(f, "accid")) && acc.equals(J.s(f, "friendAccid")))) throw fail("对方不是您的好友");
            return ok("删除成功");
        });
        base("/zdzLawyerApi/imPlanWork/v1/getImPlanWorkList", r -> {
            String mine = r.str("myAccid") == null ? me(r) : r.str("myAccid");
            if (!mine.equals(me(r))) throw fail("只能查看自己的待办");
            JsonArray out = new JsonArray();
            for (JsonObject w : st.where("planWork", w -> mine.equals(J.s(w, "myAccid")))) {
                String acc = J.s(w, "account");
                boolean team = "team".equals(J.s(w, "scene"));
                JsonObject t = team ? st.find("teams", x -> acc.equals(J.s(x, "tid"))) : null;
                JsonObject c = team ? null : contact(r, acc);
                out.add(J.o("account", acc, "scene", J.s(w, "scene"), "name", team ? (t == null ? acc : J.s(t, "groupName")) : c == null ? acc : J.s(c, "name"),
                        "img", team ? (t == null ? null : AccountRoutes.url(r, J.s(t, "icon"))) : c == null ? null : J.s(c, "icon")));
            }
            return out;
        });
        base("/zdzLawyerApi/imPlanWork/v1/setImPlanWork", r -> {
            String mine = r.need("myAccid", "账号"), to = r.need("toAccount", "会话"), scene = r.need("scene", "会话类型");
            if (!mine.equals(me(r))) throw fail("只能设置自己的待办");
            if (!scene.equals("team") && !scene.equals("p2p")) throw fail("会话类型不正确");
            long status = r.l("status");
            List<JsonObject> list = st.t("planWork");
            JsonObject w = st.find("planWork", x -> mine.equals(J.s(x, "myAccid")) && to.equals(J.s(x, "account")) && scene.equals(J.s(x, "scene")));
            if (status == 1 || status == 3) {
                if (w == null) w = st.insert("planWork", J.o("myAccid", mine, "account", to, "scene", scene, "createDate", J.now()));
                if (status == 3) { list.remove(w); list.add(0, w); }
                return ok(status == 1 ? "加入待办成功" : "置顶成功");
            }
            if (w == null) throw fail("该会话不在待办中");
            list.remove(w);
            return ok("移除待办成功");
        });
        base("/zdzLawyerApi/imMsgComplain/v1/addImMsgComplain", r -> {
            st.log("imComplaints", r, J.pick(r.p, "sendAcc", "imAcc", "accType", "content", "sendTime", "msgType"));
            return ok("举报成功，工作人员将会及时核实处理");
        });
        base("/zdzLawyerApi/imMessageSee/v1/addImMessageSee", r -> {
            st.log("imMessageSee", r, J.pick(r.p, "applicationNo", "accid", "operationType", "ex"));
            return ok("操作成功");
        });
    }

    static String categoryName(long id) {
        if (id == 0) return null;
        String[] found = {null};
        find(J.objs(store.cfg.getAsJsonArray("adviceCategories")), id, null, found);
        return found[0];
    }

    private static void find(List<JsonObject> cats, long id, String parent, String[] found) {
        for (JsonObject c : cats) {
            String full = parent == null ? J.s(c, "value") : parent + "-" + J.s(c, "value");
            if (J.l(c, "id") == id) found[0] = full;
            if (c.has("nextCategory")) find(J.objs(c.getAsJsonArray("nextCategory")), id, full, found);
        }
    }
}

// Stand-in for the company's backend (not available here): department targets, work reports, business figures,
// report tables and order details of the sales side; every figure is computed from orders, visits and customers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static stubserver.StubServer.*;

final class SalesRoutes {
    private static final String[] REPORT_TYPES = {"", "日报", "周报", "月报"};

    private SalesRoutes() {}

    // ---------------------------------------------------------------- figures
    /** Paid orders of the given sellers with the pay day inside [from, to] (null = open). */
    static List<JsonObject> paid(Set<Long> users, LocalDate from, LocalDate to) {
        return store.where("orders", o -> users.contains(J.l(o, "userId")) && J.s(o, "payDate") != null
                && J.inDays(J.s(o, "payDate"), from == null ? null : from.toString(), to == null ? null : to.toString()));
    }

    static double sum(List<JsonObject> orders) { return orders.stream().mapToDouble(o -> J.d(o, "cost")).sum(); }

    static Set<Long> ids(List<JsonObject> users) { return users.stream().map(u -> J.l(u, "id")).collect(Collectors.toCollection(LinkedHashSet::new)); }

    /** Period of a (type 1 month / 2 quarter / 3 year, year, variable) triple. */
    static LocalDate[] period(long type, int year, Long variable) {
        if (year <= 0) year = LocalDate.now().getYear();
        if (type == 1) { LocalDate a = LocalDate.of(year, variable == null ? 1 : variable.intValue(), 1); return new LocalDate[]{a, a.plusMonths(1).minusDays(1)}; }
        if (type == 2) { LocalDate a = LocalDate.of(year, (int) ((variable == null ? 1 : variable) - 1) * 3 + 1, 1); return new LocalDate[]{a, a.plusMonths(3).minusDays(1)}; }
        return new LocalDate[]{LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 31)};
    }

    static String periodName(long type, long year, Long variable) {
        return type == 1 ? year + "年" + variable + "月" : type == 2 ? year + "年第" + variable + "季度" : year + "年";
    }

    /** The units a manager looks at: the orgs the caller leads plus the caller alone. */
    static List<Object[]> units(JsonObject user) {
        List<Object[]> out = new ArrayList<>();
        for (JsonObject o : store.ledOrgs(J.l(user, "id"))) out.add(new Object[]{J.s(o, "name"), ids(store.usersInOrg(J.l(o, "id"))), J.l(o, "id")});
        Set<Long> me = new LinkedHashSet<>();
        me.add(J.l(user, "id"));
        out.add(new Object[]{"个人", me, null});
        return out;
    }

    static String pct(double part, double whole) { return whole <= 0 ? "0%" : Math.round(part * 100 / whole) + "%"; }

    // ---------------------------------------------------------------- routes
    static void register() {
        Store st = store;
        // department targets
        sell("/api/sales/target/getConfig.json", r -> J.pick(st.cfg.getAsJsonObject("target"), "targetType", "targetOrgType"));
        sell("/api/sales/target/findSubOrgList.json", r -> J.o("orgList", OrgRoutes.tree(st.ledOrgs(r.uid()), "subList")));
        sell("/api/sales/target/findHasSavedList.json", r -> {
            long type = r.l("type"), year = r.l("year");
            Long var = r.ln("variable");
            JsonArray list = new JsonArray();
            for (JsonObject t : targets(r)) if (samePeriod(t, type, year, var)) list.add(J.o("orgId", J.l(t, "orgId"), "id", J.l(t, "id")));
            return J.o("list", list);
        });
        sell("/api/sales/target/findPage.json", r -> {
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            List<JsonObject> ts = targets(r);
            ts.sort(Comparator.comparingLong((JsonObject t) -> -J.l(t, "year")).thenComparingLong(t -> J.l(t, "type")).thenComparingLong(t -> -J.l(t, "variable")));
            for (JsonObject t : ts) groups.computeIfAbsent(periodName(J.l(t, "type"), J.l(t, "year"), J.ln(t, "variable")), k -> new ArrayList<>()).add(t);
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
                JsonArray inf = new JsonArray();
                for (JsonObject t : g.getValue()) {
                    JsonObject org = st.org(J.l(t, "orgId"));
                    inf.add(J.o("id", J.l(t, "id"), "orgId", J.l(t, "orgId"), "orgName", org == null ? null : J.s(org, "name"), "value", J.d(t, "value")));
                }
                out.add(J.o("goupName", g.getKey(), "infList", inf));
            }
            List<JsonObject> page = J.slice(out, r.i("pageNo", 1), r.i("pageSize", 15));
            return J.o("groups", J.arr(page), "total", out.size());
        });
        sell("/api/sales/target/add.json", r -> {
            Set<Long> scope = st.scopeOrgs(r.uid());
            int n = 0;
            for (JsonElement e : r.firstArray()) {
                JsonObject x = e.getAsJsonObject();
                long org = x.has("orgId") ? J.l(x, "orgId") : J.l(x, "id"), type = J.l(x, "type"), year = J.l(x, "year");
                Long var = type == 3 ? null : J.ln(x, "variable");
                double value = J.d(x, "value");
                if (!scope.contains(org)) throw fail("无权为该部门设定目标");
                if (type < 1 || type > 3 || year <= 0 || (type != 3 && var == null)) throw fail("目标周期不正确");
                if (value <= 0) continue;
                JsonObject t = st.find("targets", y -> J.l(y, "orgId") == org && samePeriod(y, type, year, var));
                if (t == null) t = st.insert("targets", J.o("orgId", org, "orgType", J.i(st.org(org), "type"), "type", type, "year", year, "variable", var));
                t.addProperty("value", value);
                n++;
            }
            if (n == 0) throw fail("请至少填写一个目标值");
            return ok("保存成功");
        });
        sell("/api/sales/target/update.json", r -> {
            for (JsonElement e : r.firstArray()) {
                JsonObject x = e.getAsJsonObject(), t = target(r, J.ln(x, "id"));
                if (J.d(x, "value") <= 0) throw fail("目标值必须大于0");
                t.addProperty("value", J.d(x, "value"));
            }
            return ok("修改成功");
        });
        sell("/api/sales/target/deleteById.json", r -> { st.remove("targets", J.l(target(r, r.ln("id")), "id")); return ok("删除成功"); });

        // work reports
        sell("/api/sales/word/report/findPage.json", r -> {
            long uid = r.uid();
            int tab = r.i("int1", 1);
            String key = r.str("key");
            Set<Long> subs = st.subordinateIds(uid, null);
            List<JsonObject> rows = st.where("reports", x -> {
                boolean mine = J.l(x, "userId") == uid, toMe = J.hasLong(x.get("recipients"), uid);
                boolean pass = tab == 2 ? mine : tab == 3 ? toMe : tab == 4 ? toMe && !J.hasLong(x.get("readBy"), uid)
                        : mine || toMe || subs.contains(J.l(x, "userId"));
                return pass && J.like(key, title(x), J.s(x, "summary"), J.s(x, "plan"));
            });
            rows.sort(J.byDesc("createDate"));
            return J.page(rows.stream().map(x -> J.o("id", J.l(x, "id"), "title", title(x), "createDate", J.s(x, "createDate"), "type", J.i(x, "type"),
                    "trueName", st.userName(J.l(x, "userId")), "isRead", J.hasLong(x.get("readBy"), uid) ? 1 : 0)).collect(Collectors.toList()),
                    r.i("page", 1), r.i("limit", 15));
        });
        sell("/api/sales/word/report/getSalesReportDetail.json", r -> {
            JsonObject x = st.need("reports", r.ln("id"), "工作报告");
            long uid = r.uid();
            boolean toMe = J.hasLong(x.get("recipients"), uid);
            if (J.l(x, "userId") != uid && !toMe && !st.subordinateIds(uid, null).contains(J.l(x, "userId"))) throw fail("无权查看该报告");
            if (toMe && !J.hasLong(x.get("readBy"), uid)) J.a(x, "readBy").add(uid);
            JsonObject u = st.user(J.l(x, "userId"));
            String files = J.s(x, "fileUrl");
            String first = files == null ? null : files.split(",")[0];
            return J.o("id", J.l(x, "id"), "type", J.i(x, "type"), "crateDate", J.s(x, "createDate"), "timeText", timeText(x), "trueName", J.s(u, "trueName"),
                    "ordersCost", J.d(x, "ordersCost"), "clientCount", J.i(x, "clientCount"), "visitCount", J.i(x, "visitCount"),
                    "summary", J.s(x, "summary"), "plan", J.s(x, "plan"), "fileUrl", files, "fileName", st.fileNameOf(first),
                    "imageUrl", AccountRoutes.url(r, J.s(u, "imageUrl")));
        });
        sell("/api/sales/word/report/getConfig.json", r -> {
            LocalDate today = LocalDate.now(), monday = today.minusDays(today.getDayOfWeek().getValue() - DayOfWeek.MONDAY.getValue());
            JsonArray weeks = new JsonArray(), months = new JsonArray();
            for (int i = 0; i < 4; i++) {
                LocalDate a = monday.minusWeeks(i), b = a.plusDays(6);
                weeks.add(J.o("optionDate", a + "至" + b, "startDate", a.toString(), "endDate", b.toString()));
            }
            for (int i = 0; i < 3; i++) {
                LocalDate a = today.withDayOfMonth(1).minusMonths(i), b = a.plusMonths(1).minusDays(1);
                months.add(J.o("optionDate", a.getYear() + "年" + a.getMonthValue() + "月", "startDate", a.toString(), "endDate", b.toString()));
            }
            return J.o("weekList", weeks, "monthList", months);
        });
        sell("/api/sales/word/report/getSalesReportDate.json", r -> {
            Set<Long> who = reportUsers(r);
            String from = r.need("startDate", "开始日期"), to = r.need("endDate", "结束日期");
            LocalDate a = J.dt(from).toLocalDate(), b = J.dt(to).toLocalDate();
            return J.o("cost", sum(paid(who, a, b)),
                    "visitCount", st.where("visits", v -> who.contains(J.l(v, "userId")) && J.inDays(J.s(v, "createDate"), from, to)).size(),
                    "clientCount", st.where("customers", c -> who.contains(J.l(c, "createUserId")) && J.inDays(J.s(c, "createDate"), from, to)).size());
        });
        sell("/api/sales/word/report/addReport.json", r -> {
            int type = r.i("type", 0);
            if (type < 1 || type > 3) throw fail("请选择报告类型");
            LocalDateTime a = J.dt(r.need("startDate", "开始日期")), b = J.dt(r.need("endDate", "结束日期"));
            if (a == null || b == null || b.isBefore(a)) throw fail("报告日期不正确");
            String start = a.toLocalDate().toString();
            if (st.find("reports", x -> J.l(x, "userId") == r.uid() && J.i(x, "type") == type && start.equals(J.s(x, "startDate"))) != null)
                throw fail("该时间段已提交过" + REPORT_TYPES[type]);
            JsonObject x = J.o("userId", r.uid(), "type", type, "startDate", start, "endDate", b.toLocalDate().toString(),
                    "containHeeler", r.i("containHeeler", 0), "ordersCost", r.dn("ordersCost") == null ? 0 : r.dn("ordersCost"),
                    "clientCount", r.i("clientCount", 0), "visitCount", r.i("visitCount", 0), "summary", r.need("summary", "工作总结"),
                    "plan", r.str("plan"), "fileUrl", r.str("fileUrl"), "createDate", J.now(), "recipients", st.leaders(r.user), "readBy", new JsonArray());
            st.insert("reports", x);
            return ok("提交成功");
        });

        // business figures
        sell("/api/myself/business/getConfig.json", r -> {
            int y = LocalDate.now().getYear();
            JsonArray years = new JsonArray();
            for (int i = 2; i >= 0; i--) years.add(y - i);
            return J.o("performanceTimeType", st.cfg.getAsJsonObject("business").get("performanceTimeType"),
                    "currYear", String.valueOf(y), "currMonth", String.valueOf(LocalDate.now().getMonthValue()), "yearList", years);
        });
        sell("/api/myself/business/performance.json", r -> {
            long type = r.l("timeType", 1);
            int year = r.i("year", LocalDate.now().getYear());
            Long var = r.ln("variable");
            LocalDate[] p = period(type, year, var);
            JsonArray list = new JsonArray();
            for (Object[] u : units(r.user)) {
                @SuppressWarnings("unchecked") List<JsonObject> os = paid((Set<Long>) u[1], p[0], p[1]);
                double total = sum(os), cs = sum(kind(os, "case")), mem = sum(kind(os, "member"));
                double target = u[2] == null ? 0 : st.where("targets", t -> J.l(t, "orgId") == (Long) u[2] && samePeriod(t, type, year, var))
                        .stream().mapToDouble(t -> J.d(t, "value")).sum();
                list.add(J.o("title", u[0] + " " + periodName(type, year, var), "targetText", "目标业绩(元)", "targetValue", J.money(target),
                        "totalTurnoverText", "总业绩(元)", "totalTurnoverValue", J.money(total),
                        "caseTurnoverText", "案件业绩(元)", "caseTurnoverValue", J.money(cs), "caseTurnoverPercent", pct(cs, total), "caseTurnoverPercentText", "案件占比",
                        "memberTurnoverText", "会员业绩(元)", "memberTurnoverValue", J.money(mem), "memberTurnoverPercent", pct(mem, total),
                        "memberTurnoverPercentText", "会员占比"));
            }
            return J.o("list", list);
        });
        sell("/api/myself/business/behavior.json", r -> {
            long type = r.l("timeType", 1);
            int year = r.i("year", LocalDate.now().getYear());
            LocalDate[] p = period(type, year, r.ln("variable"));
            JsonArray list = new JsonArray();
            for (Object[] u : units(r.user)) {
                @SuppressWarnings("unchecked") Set<Long> who = (Set<Long>) u[1];
                List<JsonObject> os = paid(who, p[0], p[1]), cs = kind(os, "case"), mem = kind(os, "member");
                long visited = st.where("visits", v -> who.contains(J.l(v, "userId")) && J.inDays(J.s(v, "createDate"), p[0].toString(), p[1].toString()))
                        .stream().map(v -> J.s(v, "clientName")).distinct().count();
                int added = st.where("customers", c -> who.contains(J.l(c, "createUserId")) && J.inDays(J.s(c, "createDate"), p[0].toString(), p[1].toString())).size();
                list.add(J.o("title", u[0] + " " + periodName(type, year, r.ln("variable")),
                        "totalOrderNum", os.size(), "totalOrderNumText", "总订单数", "totalTurnoverText", "总金额(元)", "totalTurnoverValue", J.money(sum(os)),
                        "caseOrderNum", cs.size(), "caseOrderNumText", "案件订单数", "caseTurnoverText", "案件金额(元)", "caseTurnoverValue", J.money(sum(cs)),
                        "memberOrderNum", mem.size(), "memberOrderNumText", "会员订单数", "memberTurnoverText", "会员金额(元)", "memberTurnoverValue", J.money(sum(mem)),
                        "visitClientNum", visited, "visitClientNumText", "拜访客户数", "newClientNum", added, "newClientNumText", "新增客户数"));
            }
            return J.o("list", list);
        });

        // report tables
        sell("/api/sales/report/getConfig.json", r -> J.pick(st.cfg.getAsJsonObject("reportTable"), "reportTimeType", "siLingType"));
        sell("/api/sales/report/getJuniorList.json", r -> {
            Long id = r.filter("juniorId");
            List<JsonObject> orgs = id == null ? st.ledOrgs(r.uid()) : st.scopeOrgs(r.uid()).contains(id) ? st.childOrgs(id) : new ArrayList<>();
            return J.o("list", OrgRoutes.nodes(orgs));
        });
        sell("/api/sales/report/getPerCapitaReport.json", r -> {
            LocalDate[] p = tablePeriod(r);
            JsonArray list = new JsonArray();
            for (JsonObject o : tableOrgs(r)) {
                List<JsonObject> us = st.usersInOrg(J.l(o, "id"));
                Set<Long> sales = ids(us.stream().filter(u -> OrgRoutes.roleType(u) == 2).collect(Collectors.toList()));
                double money = sum(paid(ids(us), p[0], p[1]));
                list.add(J.o("juniorId", J.l(o, "id"), "juniorName", J.s(o, "name"), "juniorType", J.i(o, "type"), "totalMoney", J.money(money),
                        "totalPersonQuantity", us.size(), "totalPerCapitaMoney", J.money(us.isEmpty() ? 0 : money / us.size()),
                        "salesManQuantity", sales.size(), "salesManPerCapitaMoney", J.money(sales.isEmpty() ? 0 : sum(paid(sales, p[0], p[1])) / sales.size())));
            }
            return J.o("list", list);
        });
        sell("/api/sales/report/getSiLingReport.json", r -> {
            JsonObject band = st.cfg.getAsJsonObject("reportTable").getAsJsonObject("siLingMonths").getAsJsonObject(String.valueOf(r.l("siLingType", 1)));
            if (band == null) throw fail("请选择司龄");
            long min = J.l(band, "from"), max = band.has("to") ? J.l(band, "to") : Long.MAX_VALUE;
            LocalDate yearStart = LocalDate.now().withDayOfYear(1);
            JsonArray list = new JsonArray();
            for (JsonObject o : tableOrgs(r)) {
                List<JsonObject> us = st.usersInOrg(J.l(o, "id"));
                List<JsonObject> in = us.stream().filter(u -> {
                    LocalDateTime j = J.dt(J.s(u, "joinDate"));
                    long m = j == null ? 0 : ChronoUnit.MONTHS.between(j.toLocalDate(), LocalDate.now());
                    return m >= min && m < max;
                }).collect(Collectors.toList());
                double all = sum(paid(ids(us), yearStart, null)), part = sum(paid(ids(in), yearStart, null));
                double per = in.isEmpty() ? 0 : part / in.size(), perAll = us.isEmpty() ? 0 : all / us.size();
                list.add(J.o("juniorId", J.l(o, "id"), "juniorName", J.s(o, "name"), "juniorType", J.i(o, "type"), "personQuantity", in.size(),
                        "totalPersonQuantity", us.size(), "totalPersonPercent", pct(in.size(), us.size()), "personPerCapitaMoney", J.money(per),
                        "personPerCapitaMoneyPercent", pct(per, perAll), "totalMoney", J.money(part)));
            }
            return J.o("list", list);
        });

        sell("/api/orders/getOrdersDetail.json", r -> {
            JsonObject o = st.need("orders", r.ln("id"), "订单");
            JsonObject c = st.byId("customers", J.l(o, "clientId"));
            JsonObject m = J.pick(o, "orderCode", "cost", "goodsName", "auditstatus", "auditstatusName", "status", "payDate", "payType", "tid");
            m.addProperty("ordersId", J.l(o, "id"));
            J.put(m, "companyName", c == null ? null : J.s(c, "companyName"));
            return J.o("ordersMap", m);
        });
    }

    private static List<JsonObject> kind(List<JsonObject> orders, String k) {
        return orders.stream().filter(o -> k.equals(J.s(o, "goodsType"))).collect(Collectors.toList());
    }

    private static boolean samePeriod(JsonObject t, long type, long year, Long var) {
        return J.l(t, "type") == type && J.l(t, "year") == year && (type == 3 || var == null || J.l(t, "variable") == var);
    }

    private static List<JsonObject> targets(Req r) {
        Set<Long> scope = store.scopeOrgs(r.uid());
        return store.where("targets", t -> scope.contains(J.l(t, "orgId")));
    }

    private static JsonObject target(Req r, Long id) {
        JsonObject t = store.need("targets", id, "目标");
        if (!store.scopeOrgs(r.uid()).contains(J.l(t, "orgId"))) throw fail("无权修改该目标");
        return t;
    }

    private static Set<Long> reportUsers(Req r) {
        Set<Long> who = new LinkedHashSet<>();
        who.add(r.uid());
        if (r.i("containHeeler", 0) == 1) who.addAll(store.subordinateIds(r.uid(), null));
        return who;
    }

    static String timeText(JsonObject x) {
        return J.i(x, "type") == 1 ? J.s(x, "startDate") : J.s(x, "startDate") + "至" + J.s(x, "endDate");
    }

    static String title(JsonObject x) {
        return store.userName(J.l(x, "userId")) + "的" + REPORT_TYPES[J.i(x, "type")] + "【" + timeText(x) + "】";
    }

    /** Rows of a report table: the children of the chosen department (or the led departments at the root). */
    private static List<JsonObject> tableOrgs(Req r) {
        Long id = r.filter("juniorId");
        if (id == null) return store.ledOrgs(r.uid());
        if (!store.scopeOrgs(r.uid()).contains(id)) throw fail("无权查看该部门");
        List<JsonObject> kids = store.childOrgs(id);
        return kids.isEmpty() ? java.util.Collections.singletonList(store.org(id)) : kids;
    }

    /** reportTimeType: 1 today, 2 this week, 3 this month, 4 this year, 99 custom range. */
    private static LocalDate[] tablePeriod(Req r) {
        LocalDate t = LocalDate.now();
        switch ((int) r.l("timeType", 1)) {
            case 2: return new LocalDate[]{t.minusDays(t.getDayOfWeek().getValue() - 1), t};
            case 3: return new LocalDate[]{t.withDayOfMonth(1), t};
            case 4: return new LocalDate[]{t.withDayOfYear(1), t};
            case 99: // the app's "自定义" (TableFragment sends 99 with the chosen range)
                LocalDateTime a = J.dt(r.need("startDate", "开始日期")), b = J.dt(r.need("endDate", "结束日期"));
                if (a == null || b == null || b.isBefore(a)) throw fail("日期范围不正确");
                return new LocalDate[]{a.toLocalDate(), b.toLocalDate()};
            default: return new LocalDate[]{t, t};
        }
    }
}

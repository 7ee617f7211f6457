// Stand-in for the company's backend (not available here): door services, case resources and law cases of the
// service role (/api/v3), with their status machines, tracks, consultation info and stage records.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.*;

final class CaseRoutes {
    static final int DOOR = 1, RESOURCE = 2, LAW = 3;
    static final int LAW_ACTIVE = 2, LAW_CLOSED = 5;
    private static final String[] STAGES = {"", "委托", "收费", "收案", "提交立案", "立案", "缴费", "开庭日", "开庭", "判决"};
    private static final String[] SAVE_PATHS = {"", "Entrust", "Charge", "Gather", "Appcase", "AppcaseSucceed", "Payment", "CourtDate", "CourtOpen", "Judgment"};
    private static final String[][] STAGE_KEYS = {{}, {"caseType", "plaintiff", "defendant", "markAmount", "signContractTime", "signLawerFee"},
            {"arriveDate", "amount", "remark"}, {"isGather", "remark"}, {"appointmentDate", "remark"}, {"caseNo", "paymentExpireDate"}, {"paymentDate"},
            {"courtOpenTime", "courtName", "judgeName", "judgePhone"}, {"courtOpenTime", "describe"}, {"judgmentDate", "resultType", "isClosed", "isAppeal", "remark"}};
    private static final String[][] STAGE_REQUIRED = {{}, {"caseType"}, {"arriveDate", "amount"}, {"isGather"}, {"appointmentDate"}, {"caseNo"},
            {"paymentDate"}, {"courtOpenTime"}, {"courtOpenTime"}, {"judgmentDate", "resultType"}};
    private static final Map<String, String> LABELS = new LinkedHashMap<>();
    static final String[] INFO_KEYS = {"clientName", "clientType", "provinceId", "provinceName", "cityId", "cityName", "address", "phone", "faxNo",
            "bailorName", "nominalType", "principalName", "principalSex", "principalPhone", "principalEmail", "principalDepartment", "principalPosition",
            "dockingName", "dockingSex", "dockingPhone", "dockingEmail", "dockingDepartment", "dockingPosition", "caseTitle", "caseDescribe", "reasonType",
            "reasonOtherDesc", "isLaw", "isTwoYear", "casePartyPersonList"};

    static {
        String[] kv = {"caseType", "案件类型", "plaintiff", "原告", "defendant", "被告", "markAmount", "标的额(元)", "signContractTime", "签约时间",
                "signLawerFee", "律师费(元)", "arriveDate", "到账日期", "amount", "收费金额(元)", "isGather", "是否收案", "appointmentDate", "预约立案时间",
                "caseNo", "案号", "paymentExpireDate", "缴费截止日期", "paymentDate", "缴费日期", "courtOpenTime", "开庭时间", "courtName", "法院",
                "judgeName", "法官", "judgePhone", "法官电话", "describe", "开庭情况", "judgmentDate", "判决日期", "resultType", "判决结果",
                "isClosed", "是否结案", "isAppeal", "是否上诉", "remark", "备注"};
        for (int i = 0; i < kv.length; i += 2) LABELS.put(kv[i], kv[i + 1]);
    }

    private CaseRoutes() {}

    static String statusDesc(String table, JsonObject x) { return store.label("cases", table + "Status", J.l(x, "status")); }

    static JsonObject own(String table, Long id, long uid, String what) {
        JsonObject x = store.need(table, id, what);
        if (J.l(x, "userId") != uid) throw fail("无权操作该" + what);
        return x;
    }

    static void track(JsonObject x, Req r, String content, JsonArray fields) {
        J.a(x, "tracks").add(J.o("userName", J.s(r.user, "trueName"), "handleTime", J.now(), "handleContent", content,
                "baseFieldDTOList", fields == null ? new JsonArray() : fields));
    }

    static JsonObject nv(String name, Object value) { return J.o("name", name, "value", value == null ? "" : String.valueOf(value)); }

    static String cut(String dt) { return dt == null || dt.length() < 16 ? J.nz(dt) : dt.substring(0, 16); }

    // ---------------------------------------------------------------- list rows
    static JsonObject door(JsonObject d) {
        JsonObject o = J.pick(d, "caseLawId", "title", "status", "clientName", "companyName", "contactsName", "phone", "address", "lat", "lng");
        o.addProperty("dataType", DOOR);
        o.addProperty("serviceId", J.l(d, "id"));
        o.addProperty("resourceId", 0);
        if (!o.has("caseLawId")) o.addProperty("caseLawId", 0);
        J.put(o, "statusDesc", statusDesc("door", d));
        int s = J.i(d, "status");
        J.put(o, "serviceTimeDesc", s == 2 ? "预约时间：" + cut(J.s(d, "serviceTime")) : s == 7 ? "上门时间：" + cut(J.s(d, "practicalTime"))
                : s == 3 ? "完成时间：" + cut(J.s(d, "finishTime")) : "取消时间：" + cut(J.s(d, "cancelTime")));
        return o;
    }

    static JsonObject resource(JsonObject c) {
        JsonObject o = J.pick(c, "caseLawId", "title", "status", "clientName", "companyName", "contactsName", "phone", "address", "lat", "lng");
        o.addProperty("dataType", RESOURCE);
        o.addProperty("resourceId", J.l(c, "id"));
        o.addProperty("serviceId", 0);
        if (!o.has("caseLawId")) o.addProperty("caseLawId", 0);
        J.put(o, "statusDesc", statusDesc("resource", c));
        int s = J.i(c, "status");
        J.put(o, "serviceTimeDesc", s == 4 ? "提交时间：" + cut(J.s(c, "createDate")) : s == 5 ? "联系时间：" + cut(J.s(c, "confirmTime"))
                : s == 6 ? "转律案时间：" + cut(J.s(c, "convertTime")) : "关闭时间：" + cut(J.s(c, "closeTime")));
        return o;
    }

    static JsonObject law(JsonObject l) {
        JsonObject o = J.pick(l, "status", "clientName", "companyName", "phone", "address", "lat", "lng", "title=caseTitle");
        o.addProperty("dataType", LAW);
        o.addProperty("caseLawId", J.l(l, "id"));
        o.addProperty("serviceId", 0);
        o.addProperty("resourceId", 0);
        J.put(o, "statusDesc", statusDesc("law", l));
        long level = J.l(l, "stageLevel");
        J.put(o, "stageLevelDesc", store.label("cases", "stageLevel", level));
        JsonObject last = store.where("stages", s -> J.l(s, "caseLawId") == J.l(l, "id") && J.l(s, "level") == level).stream()
                .max((a, b) -> Long.compare(J.l(a, "stageType"), J.l(b, "stageType"))).orElse(null);
        if (last != null) o.addProperty("stageTypeDesc", STAGES[J.i(last, "stageType")]);
        JsonObject info = l.getAsJsonObject("info");
        boolean complete = true;
        for (String k : new String[]{"clientName", "clientType", "phone", "caseTitle", "caseDescribe", "reasonType", "principalName"})
            if (J.str(info, k) == null) complete = false;
        o.addProperty("infoCompleteDesc", complete ? "资料已完善" : "资料待完善");
        return o;
    }

    /** List filter tabs: door 1 ongoing / 2 done / 3 cancelled, resource 1 ongoing / 2 closed, law case 1 ongoing / 2 closed. */
    static boolean tab(String table, JsonObject x, Long tab) {
        if (tab == null) return true;
        int s = J.i(x, "status");
        switch (table) {
            case "doorServices": return tab == 1 ? s == 2 || s == 7 : tab == 2 ? s == 3 : s == 4;
            case "caseResources": return tab == 1 ? s == 4 || s == 5 || s == 6 : s == 99;
            default: return tab == 1 ? s == LAW_ACTIVE : s == LAW_CLOSED;
        }
    }

    static Object list(Req r, String table, String key, java.util.function.Function<JsonObject, JsonObject> row) {
        Long id = r.filter("id"), tab = r.filter("status");
        List<JsonObject> rows = store.where(table, x -> J.l(x, "userId") == r.uid() && (id == null ? tab(table, x, tab) : J.l(x, "id") == id));
        rows.sort(J.byDesc("createDate"));
        List<JsonObject> page = J.slice(rows, r.i("page", 1), r.i("limit", 15));
        return J.o(key, J.arr(page.stream().map(row).collect(Collectors.toList())), "count", rows.size());
    }

    // ---------------------------------------------------------------- details
    static JsonObject detail(Req r, JsonObject x, boolean isDoor) {
        JsonObject o = J.pick(x, "status", "content", "caseDesc", "caseLawId");
        if (!o.has("caseLawId")) o.addProperty("caseLawId", 0);
        J.put(o, "statusDesc", statusDesc(isDoor ? "door" : "resource", x));
        J.put(o, "timeSpecificDesc", (isDoor ? door(x) : resource(x)).get("serviceTimeDesc"));
        String spec = J.s(x, isDoor ? "feedback" : "cancelDesc");
        if (spec == null) spec = J.s(x, "cancelRemark");
        J.put(o, "specificDesc", spec);
        JsonArray info = new JsonArray();
        info.add(nv(isDoor ? "服务编号" : "案源编号", J.s(x, "serviceNo")));
        info.add(nv("客户名称", J.s(x, "clientName")));
        info.add(nv("公司名称", J.s(x, "companyName")));
        info.add(nv("联系人", J.s(x, "contactsName")));
        info.add(nv("联系电话", J.s(x, "phone")));
        info.add(nv("地址", J.s(x, "address")));
        if (isDoor) { info.add(nv("预约上门时间", cut(J.s(x, "serviceTime")))); info.add(nv("实际上门时间", cut(J.s(x, "practicalTime")))); }
        else info.add(nv("案源来源", store.dictName("case_v2_source", J.l(x, "sourceType"))));
        o.add("serviceInfoFieldList", info);
        JsonObject u = store.user(J.l(x, "userId"));
        JsonArray person = new JsonArray();
        person.add(nv("服务人员", J.s(u, "trueName")));
        person.add(nv("联系电话", J.s(u, "phone")));
        o.add("servicePersonFieldList", person);
        o.add("insuranceFieldList", J.a(x, "insurance").deepCopy());
        JsonArray files = J.a(x, "files").deepCopy();
        for (JsonObject f : J.objs(files)) J.put(f, "fileUrl", AccountRoutes.url(r, J.s(f, "fileUrl"))); // seeded files by name
        if (J.s(x, "clientSignUrl") != null) files.add(Store.fileBean("客户签名.png", J.s(x, "clientSignUrl"), 0));
        o.add("serviceFileFieldList", files);
        JsonArray tracks = new JsonArray();
        List<JsonObject> ts = J.objs(J.a(x, "tracks"));
        for (int i = ts.size() - 1; i >= 0; i--) tracks.add(ts.get(i));
        o.add("serviceTrackList", tracks);
        return o;
    }

    /** A new law case from a door service or case resource. */
    static JsonObject newCase(Req r, JsonObject src, int sourceType, long nominalType, int status) {
        JsonObject info = J.o("clientName", J.s(src, "clientName"), "phone", J.s(src, "phone"), "address", J.s(src, "address"),
                "caseTitle", J.s(src, "title"), "caseDescribe", J.s(src, "caseDesc") != null ? J.s(src, "caseDesc") : J.s(src, "content"),
                "nominalType", nominalType, "principalName", J.s(src, "contactsName"), "principalPhone", J.s(src, "phone"));
        JsonObject l = J.o("userId", J.l(src, "userId"), "caseTitle", J.s(src, "title"), "status", status, "stageLevel", 1,
                "clientName", J.s(src, "clientName"), "companyName", J.s(src, "companyName"), "phone", J.s(src, "phone"), "address", J.s(src, "address"),
                "lat", src.get("lat"), "lng", src.get("lng"), "createDate", J.now(), "sourceType", sourceType, "sourceId", J.l(src, "id"),
                "info", info, "insurance", J.a(src, "insurance").deepCopy());
        store.insert("lawCases", l);
        track(l, r, "由" + (sourceType == DOOR ? "上门服务" : "案源") + "转为律案", null);
        src.addProperty("caseLawId", J.l(l, "id"));
        return l;
    }

    // ---------------------------------------------------------------- stages
    static List<JsonObject> stages(long caseId, long level, int type) {
        List<JsonObject> s = store.where("stages", x -> J.l(x, "caseLawId") == caseId && J.l(x, "level") == level && J.i(x, "stageType") == type);
        s.sort(J.byDesc("createDate"));
        return s;
    }

    static JsonArray fields(JsonObject st) {
        JsonArray a = new JsonArray();
        JsonObject d = st.getAsJsonObject("data");
        for (String k : STAGE_KEYS[J.i(st, "stageType")]) {
            String v = J.str(d, k);
            if (v == null) continue;
            if (k.equals("caseType")) v = J.nz(store.dictName("case_v2_law_reason", J.l(d, k)));
            else if (k.equals("resultType")) v = J.nz(store.label("cases", "resultType", J.l(d, k)));
            else if (k.startsWith("is")) v = J.l(d, k) == 1 ? "是" : "否";
            a.add(nv(LABELS.get(k), v));
        }
        return a;
    }

    static JsonObject stageRow(List<JsonObject> entries, int type) {
        JsonObject o = J.o("stageType", type, "stageTypeDesc", STAGES[type], "sort", type, "stageId", 0);
        JsonArray files = new JsonArray(), fl = new JsonArray();
        if (!entries.isEmpty()) {
            JsonObject s = entries.get(0);
            o.addProperty("stageId", J.l(s, "id"));
            J.put(o, "userName", store.userName(J.l(s, "userId")));
            J.put(o, "createDate", J.s(s, "createDate"));
            if (type == 2) {
                double sum = entries.stream().mapToDouble(e -> J.d(e.getAsJsonObject("data"), "amount")).sum();
                fl.add(nv("已收费用(元)", J.money(sum)));
                fl.add(nv("收费笔数", entries.size()));
            } else fl = fields(s);
            for (JsonObject e : entries) J.a(e, "files").forEach(files::add);
        }
        o.add("stageFieldList", fl);
        o.add("stageFileList", files);
        return o;
    }

    static JsonObject stageDetail(JsonObject s) {
        JsonObject d = s.getAsJsonObject("data").deepCopy();
        d.addProperty("id", J.l(s, "id"));
        d.addProperty("stageType", J.i(s, "stageType"));
        d.addProperty("caseLawId", J.l(s, "caseLawId"));
        d.addProperty("type", J.l(s, "level"));
        if (d.has("caseType")) J.put(d, "caseTypeDesc", store.dictName("case_v2_law_reason", J.l(d, "caseType")));
        if (d.has("resultType")) J.put(d, "resultTypeDesc", store.label("cases", "resultType", J.l(d, "resultType")));
        d.add("caseFileList", J.a(s, "files").deepCopy());
        return d;
    }

    static Object saveStage(Req r, int type) {
        JsonObject l = own("lawCases", r.ln("caseLawId"), r.uid(), "案件");
        if (J.i(l, "status") != LAW_ACTIVE) throw fail("案件已结案，不能修改");
        long level = r.l("type", J.l(l, "stageLevel"));
        if (store.label("cases", "stageLevel", level) == null) throw fail("审级不正确");
        for (String k : STAGE_REQUIRED[type]) if (r.str(k) == null) throw fail("请填写" + LABELS.get(k));
        if (type == 2 && (r.dn("amount") == null || r.dn("amount") <= 0)) throw fail("收费金额必须大于0");
        Long id = r.filter("id");
        JsonObject s = id != null && id > 0 ? store.need("stages", id, "阶段记录") : type == 2 ? null : stages(J.l(l, "id"), level, type).stream().findFirst().orElse(null);
        if (s != null && J.l(s, "caseLawId") != J.l(l, "id")) throw fail("阶段记录不属于该案件");
        if (s == null) s = store.insert("stages", J.o("caseLawId", J.l(l, "id"), "level", level, "stageType", type, "createDate", J.now()));
        JsonObject d = new JsonObject();
        for (String k : STAGE_KEYS[type]) if (r.p.has(k) && !r.p.get(k).isJsonNull()) d.add(k, r.p.get(k));
        s.add("data", d);
        s.addProperty("userId", r.uid());
        s.addProperty("modifyDate", J.now());
        JsonElement files = r.p.get("caseFileList");
        JsonArray fs = new JsonArray();
        if (files != null && files.isJsonArray()) for (JsonObject f : J.objs(files.getAsJsonArray())) fs.add(J.pick(f, "fileName", "fileUrl", "type"));
        s.add("files", fs);
        if (type == 9) {
            if (J.l(d, "isAppeal") == 1 && level == 1 && J.l(l, "stageLevel") < 2) l.addProperty("stageLevel", 2);
            if (J.l(d, "isClosed") == 1) { l.addProperty("status", LAW_CLOSED); l.addProperty("closeReason", "判决结案"); }
        }
        track(l, r, "更新" + store.label("cases", "stageLevel", level) + "阶段：" + STAGES[type], fields(s));
        return ok("保存成功");
    }

    // ---------------------------------------------------------------- routes
    static void register() {
        Store st = store;
        sell("/api/v3/case/caseCount.json", r -> {
            long uid = r.uid();
            return J.o("caseResourceCount", st.where("caseResources", x -> J.l(x, "userId") == uid && tab("caseResources", x, 1L)).size(),
                    "doorServiceCount", st.where("doorServices", x -> J.l(x, "userId") == uid && tab("doorServices", x, 1L)).size(),
                    "caseLawCount", st.where("lawCases", x -> J.l(x, "userId") == uid && tab("lawCases", x, 1L)).size());
        });
        sell("/api/v3/door/service/list.json", r -> list(r, "doorServices", "doorServiceList", CaseRoutes::door));
        sell("/api/v3/resource/list.json", r -> list(r, "caseResources", "caseResourceList", CaseRoutes::resource));
        sell("/api/v3/case/list.json", r -> list(r, "lawCases", "caseLawList", CaseRoutes::law));
        sell("/api/v3/case/caseSearch.json", r -> {
            String k = r.str("searchKey");
            long uid = r.uid();
            java.util.function.Predicate<JsonObject> m = x -> k != null && J.l(x, "userId") == uid
                    && J.like(k, J.s(x, "title"), J.s(x, "caseTitle"), J.s(x, "clientName"), J.s(x, "companyName"), J.s(x, "phone"), J.s(x, "contactsName"));
            return J.o("caseResourceList", J.arr(st.where("caseResources", m).stream().map(CaseRoutes::resource).collect(Collectors.toList())),
                    "doorServiceList", J.arr(st.where("doorServices", m).stream().map(CaseRoutes::door).collect(Collectors.toList())),
                    "caseLawList", J.arr(st.where("lawCases", m).stream().map(CaseRoutes::law).collect(Collectors.toList())));
        });
        sell("/api/v3/door/service/detail.json", r -> J.o("doorServiceDetail", detail(r, own("doorServices", r.ln("serviceId"), r.uid(), "上门服务"), true)));
        sell("/api/v3/resource/detail.json", r -> J.o("caseResourceDetail", detail(r, own("caseResources", r.ln("caseResourceId"), r.uid(), "案源"), false)));

        sell("/api/v3/resource/confirm.json", r -> {
            JsonObject c = own("caseResources", r.ln("caseResourceId"), r.uid(), "案源");
            if (J.i(c, "status") != 4 && J.i(c, "status") != 5) throw fail("当前状态不能确认联系时间");
            String t = J.norm(r.need("confirmTime", "联系时间"));
            c.addProperty("status", 5);
            c.addProperty("confirmTime", t);
            track(c, r, "确认联系时间：" + cut(t), null);
            return ok("确认成功");
        });
        sell("/api/v3/resource/cancel.json", r -> {
            JsonObject c = own("caseResources", r.ln("caseResourceId"), r.uid(), "案源");
            if (J.i(c, "status") != 4 && J.i(c, "status") != 5) throw fail("当前状态不能关闭案源");
            long type = r.l("closeType");
            String reason = st.dictName("case_v2_close_reason", type);
            if (reason == null) throw fail("请选择关闭原因");
            c.addProperty("status", 99);
            c.addProperty("closeType", type);
            c.addProperty("closeTime", J.now());
            c.addProperty("cancelDesc", reason + (r.str("cancelDesc") == null ? "" : "：" + r.str("cancelDesc")));
            track(c, r, "关闭案源：" + J.s(c, "cancelDesc"), null);
            return ok("关闭成功");
        });
        sell("/api/v3/resource/againAudit.json", r -> {
            JsonObject c = own("caseResources", r.ln("caseResourceId"), r.uid(), "案源");
            if (J.i(c, "status") != 99) throw fail("只有已关闭的案源可以重新审核");
            c.addProperty("status", 4);
            c.remove("closeType");
            c.remove("cancelDesc");
            track(c, r, "提交重新审核", null);
            return ok("已提交重新审核");
        });
        sell("/api/v3/case/convertLaw.json", r -> {
            long conv = r.l("convertType"), nominal = r.l("nominalType", 1);
            if (conv == RESOURCE) {
                JsonObject c = own("caseResources", r.ln("serviceId"), r.uid(), "案源");
                if (J.i(c, "status") != 5 && J.i(c, "status") != 4) throw fail("当前状态不能转律案");
                newCase(r, c, RESOURCE, nominal, LAW_ACTIVE);
                c.addProperty("status", 6);
                c.addProperty("convertTime", J.now());
                track(c, r, "转为律案", null);
            } else if (conv == DOOR) {
                JsonObject d = own("doorServices", r.ln("serviceId"), r.uid(), "上门服务");
                if (J.i(d, "status") != 3 && J.i(d, "status") != 4) throw fail("当前状态不能转律案");
                if (J.l(d, "caseLawId") != 0) throw fail("该上门服务已转律案");
                newCase(r, d, DOOR, nominal, LAW_ACTIVE);
                track(d, r, "转为律案", null);
            } else throw fail("转律案类型不正确");
            return ok("转律案成功");
        });
        sell("/api/v3/door/service/confirmPracticalTime.json", r -> practicalTime(r, 2, "确认上门时间：", "确认成功"));
        sell("/api/v3/door/service/modifyPracticalTime.json", r -> practicalTime(r, 7, "修改上门时间：", "修改成功"));
        sell("/api/v3/door/service/cancel.json", r -> {
            JsonObject d = own("doorServices", r.ln("serviceId"), r.uid(), "上门服务");
            if (J.i(d, "status") != 2 && J.i(d, "status") != 7) throw fail("当前状态不能取消上门");
            d.addProperty("status", 4);
            d.addProperty("cancelTime", J.now());
            d.addProperty("cancelRemark", r.need("cancelRemark", "取消原因"));
            track(d, r, "取消上门：" + J.s(d, "cancelRemark"), null);
            if (r.l("isChangeCase") == 1) newCase(r, d, DOOR, 1, LAW_CLOSED);
            return ok("取消成功");
        });
        sell("/api/v3/door/service/confirmDoorService.json", r -> {
            JsonObject d = own("doorServices", r.ln("serviceId"), r.uid(), "上门服务");
            if (J.i(d, "status") != 7) throw fail("请先确认上门时间");
            String feedback = r.need("context", "上门反馈");
            boolean done = r.l("isFinishDoorService") == 1;
            d.addProperty("status", done ? 3 : 4);
            d.addProperty(done ? "finishTime" : "cancelTime", J.now());
            d.addProperty("feedback", feedback);
            J.put(d, "clientSignUrl", r.str("clientSignUrl"));
            track(d, r, (done ? "完成上门：" : "未完成上门：") + feedback, null);
            if (r.l("isChangeCase") == 1 && J.l(d, "caseLawId") == 0) newCase(r, d, DOOR, 1, LAW_ACTIVE);
            return ok("提交成功");
        });

        sell("/api/v3/case/caseStageDetail.json", r -> {
            JsonObject l = own("lawCases", r.ln("caseLawId"), r.uid(), "案件");
            long id = J.l(l, "id"), cur = J.l(l, "stageLevel");
            JsonObject map = new JsonObject();
            for (long level : cur > 1 ? new long[]{1, cur} : new long[]{1}) {
                JsonArray rows = new JsonArray();
                for (int t = 1; t < STAGES.length; t++) rows.add(stageRow(stages(id, level, t), t));
                map.add(level == 1 ? "first" : "second", rows);
            }
            JsonObject info = l.getAsJsonObject("info");
            JsonArray caseInfo = new JsonArray();
            caseInfo.add(nv("客户名称", J.s(info, "clientName")));
            caseInfo.add(nv("联系电话", J.s(info, "phone")));
            caseInfo.add(nv("案由", st.dictName("case_v2_reason", J.l(info, "reasonType"))));
            caseInfo.add(nv("案情描述", J.s(info, "caseDescribe")));
            caseInfo.add(nv("案件来源", st.dictName("case_v2_source", J.l(l, "sourceType"))));
            return J.o("caseLawDetail", J.o("caseLawId", id, "caseTitle", J.s(l, "caseTitle"), "stageLevel", cur,
                    "stageLevelDesc", st.label("cases", "stageLevel", cur), "status", J.i(l, "status"), "caseInfoFieldList", caseInfo,
                    "insuranceFieldList", J.a(l, "insurance").deepCopy(), "stageDetailMap", map));
        });
        sell("/api/v3/case/caseLawInfoDetail.json", r -> {
            JsonObject l = own("lawCases", r.ln("caseLawId"), r.uid(), "案件");
            JsonObject info = l.getAsJsonObject("info").deepCopy();
            info.addProperty("caseLawId", J.l(l, "id"));
            J.put(info, "clientTypeDesc", st.dictName("client_type", J.l(info, "clientType")));
            J.put(info, "reasonTypeDesc", st.dictName("case_v2_reason", J.l(info, "reasonType")));
            J.put(info, "sourceTypeDesc", st.dictName("case_v2_source", J.l(l, "sourceType")));
            info.addProperty("editNominalType", J.i(l, "sourceType") != RESOURCE);
            if (!info.has("casePartyPersonList")) info.add("casePartyPersonList", new JsonArray());
            return J.o("caseLawInfo", info);
        });
        sell("/api/v3/case/modifyCaseLawInfo.json", r -> {
            JsonObject l = own("lawCases", r.ln("caseLawId"), r.uid(), "案件");
            JsonObject info = l.getAsJsonObject("info");
            JsonElement nominal = info.get("nominalType");
            for (String k : INFO_KEYS) if (r.p.has(k)) info.add(k, r.p.get(k));
            // the nominal type of a converted case resource is fixed (editNominalType false)
            if (J.i(l, "sourceType") == RESOURCE && nominal != null) info.add("nominalType", nominal);
            if (J.str(info, "caseTitle") == null) throw fail("请填写案件标题");
            for (String k : new String[]{"caseTitle", "clientName", "phone", "address"}) J.put(l, k, info.get(k));
            track(l, r, "修改咨询信息", null);
            return ok("保存成功");
        });
        sell("/api/v3/case/getCaseLawStage.json", r -> {
            JsonObject l = own("lawCases", r.ln("caseLawId"), r.uid(), "案件");
            Long stageId = r.filter("stageId");
            int type = r.i("stageType", 1);
            JsonObject s = stageId != null && stageId > 0 ? st.need("stages", stageId, "阶段记录")
                    : type == 2 ? null : stages(J.l(l, "id"), r.l("stageLevel", J.l(l, "stageLevel")), type).stream().findFirst().orElse(null);
            return s == null ? new JsonObject() : J.o("stageDetail", stageDetail(s));
        });
        for (int t = 1; t < SAVE_PATHS.length; t++) {
            int type = t;
            sell("/api/v3/case/saveStage" + SAVE_PATHS[t] + ".json", r -> saveStage(r, type));
        }
        sell("/api/v3/case/getCaseStageChargeList.json", r -> {
            JsonObject l = own("lawCases", r.ln("caseLawId"), r.uid(), "案件");
            List<JsonObject> es = stages(J.l(l, "id"), r.l("stageLevel", 1), 2);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : J.slice(es, r.i("page", 1), r.i("limit", 15))) {
                JsonObject row = stageRow(java.util.Collections.singletonList(s), 2);
                row.add("stageFieldList", fields(s));
                out.add(row);
            }
            return J.o("stageChargeList", J.arr(out), "total", es.size());
        });
        sell("/api/v3/case/addTrack.json", r -> {
            JsonObject l = own("lawCases", r.ln("caseLawId"), r.uid(), "案件");
            String content = r.need("content", "跟进内容");
            JsonArray fields = new JsonArray();
            JsonElement files = r.p.get("caseFileList");
            if (files != null && files.isJsonArray()) for (JsonObject f : J.objs(files.getAsJsonArray())) fields.add(nv("附件", J.s(f, "fileName") + " " + J.s(f, "fileUrl")));
            track(l, r, content, fields);
            return ok("提交成功");
        });
        sell("/api/v3/case/closeCase.json", r -> {
            JsonObject l = own("lawCases", r.ln("caseLawId"), r.uid(), "案件");
            if (J.i(l, "status") != LAW_ACTIVE) throw fail("案件已结案");
            long type = r.l("cancelType");
            if (type < 1 || type > 3) throw fail("结案类型不正确");
            l.addProperty("status", LAW_CLOSED);
            l.addProperty("closeType", type);
            l.addProperty("closeReason", r.need("closeReason", "原因"));
            track(l, r, (type == 1 ? "取消委托：" : type == 2 ? "案件终止：" : "结束：") + J.s(l, "closeReason"), null);
            return ok("操作成功");
        });
    }

    private static Object practicalTime(Req r, int fromStatus, String what, String msg) {
        JsonObject d = own("doorServices", r.ln("serviceId"), r.uid(), "上门服务");
        if (J.i(d, "status") != fromStatus) throw fail("当前状态不能设置上门时间");
        String t = J.norm(r.need("practicalTime", "上门时间"));
        if (J.dt(t) == null) throw fail("上门时间格式不正确");
        d.addProperty("status", 7);
        d.addProperty("practicalTime", t);
        track(d, r, what + cut(t), null);
        return ok(msg);
    }
}

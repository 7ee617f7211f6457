// Stand-in for the company's backend (not available here): the small H5 site the app's WebViews load
// (/h5/loading and the order, receipt, invoice, cash-flow and data pages). The pages call the "$App" bridge the app
// registers (finish, toastMessage, newUrl, save, refreshPage, getDataFormVue) and answer changeState(id).
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.*;

final class H5Pages {
    private H5Pages() {}

    private static final String SCRIPT = "<script>"
            + "(function(){var q=location.search;if(!/[?&]token=/.test(q)){var t='';try{t=localStorage.getItem('token')||''}catch(e){}"
            + "if(t){location.replace(location.pathname+q+(q?'&':'?')+'token='+encodeURIComponent(t));}}})();"
            + "function call(m){var a=[].slice.call(arguments,1);if(window.$App&&typeof $App[m]==='function'){return $App[m].apply($App,a);}console.log('$App.'+m,a);}"
            + "function go(path){call('newUrl',JSON.stringify({path:path}));}"
            + "function changeState(id){location.reload();}"
            + "</script>";

    static String page(Req r, String method) {
        String p = r.path.substring("/h5".length());
        if (p.isEmpty() || p.equals("/")) p = "/loading";
        if (p.equals("/loading")) return loading();
        if (p.equals("/pay")) return pay(r);
        JsonObject u = userOf(r.str("token"), r.str("sid"));
        if (u == null) return html("请先登录", "<p>登录已失效，请返回应用重新登录。</p><button onclick=\"call('finish')\">返回</button>");
        long uid = J.l(u, "id");
        Set<Long> team = new LinkedHashSet<>();
        team.add(uid);
        team.addAll(store.subordinateIds(uid, null));
        String tk = "token=" + enc(r.str("token"));
        switch (p) {
            case "/table": return table(u, team);
            case "/order": return orders(team, tk);
            case "/order/detail": return detail(r, team, tk);
            case "/shopping": return refine(r, method, team, tk);
            case "/receipt": return receipt(r, method, u, tk);
            case "/invoice": return invoices(team);
            case "/water": return water(team);
            default: return null;
        }
    }

    private static String loading() {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>加载中</title><script>"
                + "function getDataFromNative(s){var d=typeof s==='string'?JSON.parse(s):s;"
                + "try{localStorage.setItem('token',d.token||'');localStorage.setItem('sid',d.sid||'');}catch(e){}"
                + "var tag=d.tag||'/table';location.replace('/h5'+tag+(tag.indexOf('?')<0?'?':'&')+'token='+encodeURIComponent(d.token||'')+'&sid='+encodeURIComponent(d.sid||''));}"
                + "</script></head><body></body></html>";
    }

    private static String table(JsonObject me, Set<Long> team) {
        LocalDate from = LocalDate.now().withDayOfMonth(1);
        StringBuilder b = new StringBuilder("<p>统计周期：" + from + " 至 " + LocalDate.now() + "</p><table><tr><th>姓名</th><th>客户数</th><th>本月拜访</th><th>本月订单</th><th>本月成交(元)</th></tr>");
        for (long id : team) {
            Set<Long> one = new LinkedHashSet<>();
            one.add(id);
            List<JsonObject> paid = SalesRoutes.paid(one, from, null);
            b.append("<tr><td>").append(esc(store.userName(id))).append("</td><td>").append(store.where("customers", c -> J.l(c, "ownerId") == id).size())
                    .append("</td><td>").append(store.where("visits", v -> J.l(v, "userId") == id && J.inDays(J.s(v, "createDate"), from.toString(), null)).size())
                    .append("</td><td>").append(paid.size()).append("</td><td>").append(J.money(SalesRoutes.sum(paid))).append("</td></tr>");
        }
        return html("团队月报", b + "</table><button onclick=\"go('/order')\">查看订单</button>");
    }

    private static String orders(Set<Long> team, String tk) {
        List<JsonObject> os = store.where("orders", o -> team.contains(J.l(o, "userId")));
        os.sort(J.byDesc("createDate"));
        StringBuilder b = new StringBuilder("<table><tr><th>订单号</th><th>客户</th><th>商品</th><th>金额</th><th>状态</th></tr>");
        for (JsonObject o : os) {
            String company = LawyerRoutes.clientName(o);
            String path = J.i(o, "auditstatus") == 12 ? "/shopping?type=refine&id=" + J.l(o, "id") : "/order/detail?id=" + J.l(o, "id") + "&companyName=" + enc(company);
            b.append("<tr id='o").append(J.l(o, "id")).append("' onclick=\"go('").append(path).append("')\"><td>").append(esc(J.s(o, "orderCode")))
                    .append("</td><td>").append(esc(company)).append("</td><td>").append(esc(J.s(o, "goodsName"))).append("</td><td>")
                    .append(J.money(J.d(o, "cost"))).append("</td><td>").append(esc(J.s(o, "statusName"))).append(" / ").append(esc(J.s(o, "auditstatusName"))).append("</td></tr>");
        }
        return html("订单列表", b + "</table>");
    }

    private static JsonObject order(Req r, Set<Long> team) {
        JsonObject o = store.byId("orders", r.l("id"));
        return o != null && team.contains(J.l(o, "userId")) ? o : null;
    }

    private static String detail(Req r, Set<Long> team, String tk) {
        JsonObject o = order(r, team);
        if (o == null) return html("订单详情", "<p>订单不存在</p><button onclick=\"call('finish')\">返回</button>");
        StringBuilder b = new StringBuilder("<table>");
        row(b, "订单号", J.s(o, "orderCode"));
        row(b, "客户", r.str("companyName") != null ? r.str("companyName") : LawyerRoutes.clientName(o));
        row(b, "商品", J.s(o, "goodsName"));
        row(b, "金额(元)", J.money(J.d(o, "cost")));
        row(b, "订单状态", J.s(o, "statusName"));
        row(b, "审核状态", J.s(o, "auditstatusName"));
        row(b, "支付时间", J.s(o, "payDate"));
        row(b, "支付方式", J.s(o, "payType"));
        if (o.has("startTime")) row(b, "服务期", J.ofMs(J.l(o, "startTime")).toLocalDate() + " 至 " + J.ofMs(J.l(o, "endTime")).toLocalDate());
        for (JsonObject s : J.objs(LawyerRoutes.stock(o))) row(b, J.s(s, "serviceTypeName"), "共" + J.l(s, "total") + "次，已用" + J.l(s, "used") + "次");
        b.append("</table>");
        if (J.s(o, "payDate") == null) b.append(qrButton(r, o));
        b.append("<button onclick=\"call('refreshPage','order','").append(J.l(o, "id")).append("')\">刷新订单列表</button>")
                .append("<button onclick=\"call('finish')\">返回</button>");
        return html("订单详情", b.toString());
    }

    /** "$App.save" draws and saves the payment QR code of an unpaid order. */
    private static String qrButton(Req r, JsonObject o) {
        JsonObject data = J.o("qrUrl", r.origin + "/h5/pay?id=" + J.l(o, "id"), "goodsName", J.s(o, "goodsName"), "money", J.money(J.d(o, "cost")),
                "companyName", LawyerRoutes.clientName(o));
        return "<button onclick='call(\"save\"," + esc(J.GSON.toJson(J.GSON.toJson(data))) + ")'>保存收款码</button>";
    }

    private static String refine(Req r, String method, Set<Long> team, String tk) {
        JsonObject o = order(r, team);
        if (o == null) return html("完善订单", "<p>订单不存在</p>");
        if (method.equals("POST")) {
            LocalDateTime start = J.dt(r.str("startDate"));
            if (start == null) return html("完善订单", "<p>请选择服务开始日期</p><button onclick='history.back()'>返回</button>");
            o.addProperty("auditstatus", 3);
            o.addProperty("auditstatusName", "已审核");
            o.addProperty("startTime", J.ms(start));
            o.addProperty("endTime", J.ms(start.plusYears(1).minusDays(1)));
            return html("完善订单", "<p>提交成功</p><script>call('toastMessage','提交成功');call('refreshPage','order','" + J.l(o, "id") + "');</script>"
                    + "<button onclick=\"call('finish')\">返回</button>");
        }
        if (J.i(o, "auditstatus") != 12) return detail(r, team, tk);
        return html("完善订单", "<p>" + esc(J.s(o, "orderCode")) + " " + esc(J.s(o, "goodsName")) + "</p><form method='post' action='/h5/shopping?type=refine&id="
                + J.l(o, "id") + "&" + tk + "'>服务开始日期 <input type='date' name='startDate' value='" + LocalDate.now() + "'><button type='submit'>提交</button></form>");
    }

    private static String receipt(Req r, String method, JsonObject u, String tk) {
        long uid = J.l(u, "id");
        if (method.equals("POST")) {
            JsonObject c = store.byId("customers", r.l("clientId"));
            Double money = r.dn("money");
            String goods = r.str("goodsName");
            if (c == null || J.l(c, "ownerId") != uid || money == null || money <= 0 || goods == null)
                return html("快速收款", "<p>请选择客户、商品并填写金额</p><button onclick='history.back()'>返回</button>");
            JsonObject g = store.find("goods", x -> goods.equals(J.s(x, "name")));
            JsonObject o = store.insert("orders", J.o("orderCode", "DD" + System.currentTimeMillis(), "clientId", J.l(c, "id"), "userId", uid, "goodsName", goods,
                    "goodsType", g == null ? "member" : J.s(g, "goodsType"), "cost", money, "statusName", "待支付", "auditstatus", 1, "auditstatusName", "待审核",
                    "createDate", J.now(), "stockList", g == null ? new com.google.gson.JsonArray() : g.get("stockList").deepCopy()));
            return html("快速收款", "<p>已生成订单 " + esc(J.s(o, "orderCode")) + "，金额 " + J.money(money) + " 元</p>" + qrButton(r, o)
                    + "<button onclick=\"go('/order')\">查看订单</button>");
        }
        StringBuilder b = new StringBuilder("<form method='post' action='/h5/receipt?" + tk + "'><p>客户 <select name='clientId'>");
        for (JsonObject c : store.where("customers", c -> J.l(c, "ownerId") == uid))
            b.append("<option value='").append(J.l(c, "id")).append("'>").append(esc(J.s(c, "companyName"))).append("</option>");
        b.append("</select></p><p>商品 <select name='goodsName'>");
        for (JsonObject g : store.t("goods")) b.append("<option>").append(esc(J.s(g, "name"))).append("</option>");
        return html("快速收款", b + "</select></p><p>金额 <input name='money' type='number' step='0.01'></p><button type='submit'>生成收款码</button></form>");
    }

    /** The page behind the payment QR code: as a billing stand-in it takes no payment, so the order stays unpaid. */
    private static String pay(Req r) {
        JsonObject o = store.byId("orders", r.l("id"));
        if (o == null) return html("支付", "<p>订单不存在</p>");
        return html("支付", "<p>" + esc(LawyerRoutes.clientName(o)) + "：" + esc(J.s(o, "goodsName")) + "，应付 " + J.money(J.d(o, "cost")) + " 元，未支付</p>");
    }

    private static String invoices(Set<Long> team) {
        StringBuilder b = new StringBuilder("<table><tr><th>订单号</th><th>抬头</th><th>金额</th><th>状态</th></tr>");
        for (JsonObject i : store.t("invoices")) {
            JsonObject o = store.byId("orders", J.l(i, "ordersId"));
            if (o == null || !team.contains(J.l(o, "userId"))) continue;
            b.append("<tr><td>").append(esc(J.s(o, "orderCode"))).append("</td><td>").append(esc(J.s(i, "header"))).append("</td><td>")
                    .append(J.money(J.d(i, "money"))).append("</td><td>").append(esc(store.label("tickets", "invoiceStatus", J.l(i, "status")))).append("</td></tr>");
        }
        return html("发票信息", b + "</table>");
    }

    private static String water(Set<Long> team) {
        List<JsonObject> os = SalesRoutes.paid(team, null, null);
        os.sort(J.byDesc("payDate"));
        StringBuilder b = new StringBuilder("<p>合计：" + J.money(SalesRoutes.sum(os)) + " 元</p><table><tr><th>时间</th><th>客户</th><th>金额</th><th>方式</th><th>销售</th></tr>");
        for (JsonObject o : os)
            b.append("<tr><td>").append(esc(J.s(o, "payDate"))).append("</td><td>").append(esc(LawyerRoutes.clientName(o))).append("</td><td>")
                    .append(J.money(J.d(o, "cost"))).append("</td><td>").append(esc(J.s(o, "payType"))).append("</td><td>")
                    .append(esc(store.userName(J.l(o, "userId")))).append("</td></tr>");
        return html("订单流水", b + "</table>");
    }

    private static void row(StringBuilder b, String k, String v) {
        b.append("<tr><th>").append(esc(k)).append("</th><td>").append(esc(v)).append("</td></tr>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>" + esc(title) + "</title>" + SCRIPT
                + "<style>body{font-family:sans-serif;margin:12px}table{border-collapse:collapse;width:100%}td,th{border:1px solid #ddd;padding:6px;text-align:left}"
                + "button{margin:8px 8px 0 0;padding:8px 12px}</style></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    private static String enc(String s) {
        try { return java.net.URLEncoder.encode(s == null ? "" : s, "UTF-8"); } catch (java.io.UnsupportedEncodingException e) { return ""; }
    }
}

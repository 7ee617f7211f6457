// Stand-in for the company's backend (not available here): login, sessions, own profile, passwords, permissions,
// switches, feedback/permission logs, app version, splash ads and file upload.
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.*;

final class AccountRoutes {
    private static final SecureRandom RND = new SecureRandom();
    /** phone -> {code, expires, verified} */
    private static final Map<String, JsonObject> CODES = new HashMap<>();

    private AccountRoutes() {}

    static void register() {
        Store st = store;
        CODES.clear();
        add("/api/user/login.json", SELL | OPEN, r -> {
            String name = r.need("name", "账号"), pwd = r.need("pwd", "密码");
            JsonObject u = st.find("users", x -> name.equals(J.s(x, "account")) || name.equals(J.s(x, "phone")));
            if (u == null || !pwd.equals(J.s(u, "password"))) throw fail("1001", "账号或密码错误");
            if (J.b(u, "disabled")) throw fail("1002", "账号已停用，请联系管理员");
            u.addProperty("lastLoginDate", J.now());
            J.put(u, "lastLoginDevice", r.str("modelStr"));
            J.put(u, "lastAppVersion", r.str("appVersion"));
            JsonObject s = openSession(u);
            JsonObject role = st.role(u);
            return J.o("account", J.s(u, "account"), "imAccount", J.s(u, "imAccount"), "imPassword", J.s(u, "imPassword"),
                    "token", J.s(s, "token"), "sid", J.s(s, "sid"), "picUrl", url(r, J.s(u, "imageUrl")), "name", J.s(u, "trueName"),
                    "roleName", J.s(role, "name"), "type", J.i(role, "type"), "userId", J.s(u, "id"));
        });
        sell("/api/user/logout.json", r -> { closeSession(r); return ok("退出成功"); });
        sell("/api/user/isLogin.json", r -> ok("已登录"));
        sell("/zdzLawyerApi/appPermission/v1/setAppPermission", r -> {
            st.log("appPermissionLogs", r, J.pick(r.p, "modelStr", "appVersion", "permissionType", "isSwitch", "accountType"));
            return ok("操作成功");
        });
        sell("/api/user/getPermissions.json", r -> J.o("list", st.role(r.user).get("permissions")));
        sell("/api/user/getUserInfo.json", r -> {
            JsonObject u = r.user, org = st.org(J.l(u, "orgId")), co = st.company(J.l(u, "companyId")), role = st.role(u);
            return J.o("userDetailPO", J.o("id", J.l(u, "id"), "trueName", J.s(u, "trueName"), "nickName", J.s(u, "nickName"),
                            "imageUrl", url(r, J.s(u, "imageUrl")), "email", J.s(u, "email"), "phone", J.s(u, "phone"), "remark", J.s(u, "remark")),
                    "companyPO", co == null ? null : J.pick(co, "id", "name"), "departmentPO", org == null ? null : J.pick(org, "id", "name"),
                    "rolePO", role == null ? null : J.pick(role, "id", "name"));
        });
        sell("/api/user/update.json", r -> {
            String phone = r.str("phone"), email = r.str("email");
            if (phone != null && !phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
            if (phone != null && st.find("users", x -> phone.equals(J.s(x, "phone")) && J.l(x, "id") != r.uid()) != null)
                throw fail("该手机号已被其他账号使用");
            if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式不正确");
            for (String k : new String[]{"imageUrl", "nickName", "email", "phone", "remark"}) if (r.p.has(k)) J.put(r.user, k, r.s(k));
            return ok("修改成功");
        });
        sell("/api/user/updatePwd.json", r -> {
            String ori = r.need("oriPwd", "原密码"), pwd = r.need("newPwd", "新密码");
            if (!ori.equals(J.s(r.user, "password"))) throw fail("原密码错误");
            setPassword(r.user, pwd, r.str("cfiPwd"));
            return ok("修改成功");
        });
        add("/api/user/retrievePwd/sendAuthCode.json", SELL | OPEN, r -> {
            String phone = r.need("phone", "手机号");
            if (st.find("users", x -> phone.equals(J.s(x, "phone"))) == null) throw fail("该手机号未注册");
            String code = System.getProperty("stubserver.smsCode", String.format("%06d", RND.nextInt(1_000_000)));
            CODES.put(phone, J.o("code", code, "expires", System.currentTimeMillis() + 5 * 60_000L, "verified", false));
            System.out.println("[stubserver] SMS code for " + phone + ": " + code);
            return ok("验证码已发送");
        });
        add("/api/user/retrievePwd/checkCode.json", SELL | OPEN, r -> {
            JsonObject c = checkCode(r.need("phone", "手机号"), r.need("code", "验证码"));
            c.addProperty("verified", true);
            return ok("验证成功");
        });
        add("/api/user/retrievePwd/reset.json", SELL | OPEN, r -> {
            String phone = r.need("phone", "手机号");
            checkCode(phone, r.need("authCode", "验证码"));
            JsonObject u = st.find("users", x -> phone.equals(J.s(x, "phone")));
            setPassword(u, r.need("newPwd", "新密码"), r.str("cfiPwd"));
            CODES.remove(phone);
            closeSessions(J.l(u, "id"));
            return ok("密码重置成功");
        });
        sell("/api/user/feedback/addFeedback.json", r -> {
            r.need("content", "反馈内容");
            st.log("feedback", r, J.pick(r.p, "type", "equipment", "content", "fileUrl"));
            return ok("提交成功");
        });

        base("/zdzLawyerApi/user/v1/userInfo", r -> {
            JsonObject u = r.user, role = st.role(u);
            return J.o("account", J.s(u, "account"), "userId", J.s(u, "id"), "name", J.s(u, "trueName"), "roleName", J.s(role, "name"),
                    "picUrl", url(r, J.s(u, "imageUrl")), "type", J.i(role, "type"), "imAccount", J.s(u, "imAccount"));
        });
        add("/zdzLawyerApi/appVersion/check", BASE | OPEN, r -> {
            JsonObject v = st.cfg.getAsJsonObject("appVersion");
            String mine = r.need("version", "版本号"), latest = J.s(v, "version");
            boolean update = compare(mine, latest) < 0;
            return J.o("version", latest, "isUpdate", update, "forceUpdate", update && compare(mine, J.s(v, "minVersion")) < 0,
                    "updateMsg", J.s(v, "updateMsg"), "apkUrl", r.fileUrl(J.s(v, "apkFile")));
        });
        base("/zdzLawyerApi/applicationSwitch/v1/setSwitch", r -> {
            String code = r.need("code", "开关"), on = r.need("isSwitch", "开关状态");
            if (!on.equals("0") && !on.equals("1")) throw fail("开关状态不正确");
            JsonObject sw = switches(r.user);
            sw.addProperty(code, Integer.parseInt(on));
            return ok("设置成功");
        });
        base("/zdzLawyerApi/applicationSwitch/v1/findSwitchByCodes", r -> {
            JsonObject sw = switches(r.user), defaults = st.cfg.getAsJsonObject("switchDefaults"), out = new JsonObject();
            for (String c : r.need("codes", "开关").split(",")) {
                String k = c.trim();
                if (!k.isEmpty()) out.addProperty(k, sw.has(k) ? J.i(sw, k) : defaults != null && defaults.has(k) ? J.i(defaults, k) : 0);
            }
            return out;
        });
        base("/zdzLawyerApi/appImage/v1/getImage", r -> {
            List<String> urls = new ArrayList<>();
            for (JsonObject a : st.t("ads")) if (!J.b(a, "disabled")) urls.add(r.fileUrl(J.s(a, "file")));
            return J.o("imageUrl", urls);
        });
        base("/zdzFile/files/v1/upload", r -> {
            if (r.uploads.isEmpty()) throw fail("请选择要上传的文件");
            List<String> urls = new ArrayList<>();
            JsonObject first = null;
            for (Req.Upload u : r.uploads) {
                String name = u.fileName == null || u.fileName.isEmpty() ? "file" : u.fileName;
                String url = r.fileUrl(st.saveFile(name, u.data, u.contentType));
                urls.add(url);
                if (first == null) first = J.o("fileUrl", url, "fileName", name);
            }
            // one part answers UpdateFile; the several-parts overload expects a String
            return r.uploads.size() == 1 ? first : J.el(String.join(",", urls));
        });
    }

    /** Seed pictures are stored by file name; the app needs absolute URLs. */
    static String url(Req r, String v) {
        return v == null || v.isEmpty() || v.startsWith("http") ? v : r.fileUrl(v);
    }

    private static JsonObject switches(JsonObject user) {
        if (!user.has("switchValues")) user.add("switchValues", new JsonObject());
        return user.getAsJsonObject("switchValues");
    }

    private static JsonObject checkCode(String phone, String code) {
        JsonObject c = CODES.get(phone);
        if (c == null || J.l(c, "expires") < System.currentTimeMillis()) throw fail("验证码已过期，请重新获取");
        if (!code.equals(J.s(c, "code"))) throw fail("验证码错误");
        return c;
    }

    private static void setPassword(JsonObject u, String pwd, String confirm) {
        if (confirm != null && !confirm.equals(pwd)) throw fail("两次输入的密码不一致");
        if (pwd.length() < 6) throw fail("密码长度不能少于6位");
        u.addProperty("password", pwd);
    }

    /** Compares dotted version names numerically ("1.4.10" > "1.4.7"). */
    static int compare(String a, String b) {
        if (b == null) return 0;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }
}

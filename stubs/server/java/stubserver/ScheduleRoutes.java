// Stand-in for the company's backend (not available here): schedules (calendar dots, day lists, add, postpone, delete).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.StubServer.*;

final class ScheduleRoutes {
    private ScheduleRoutes() {}

    /** The schedule overlaps the given day. */
    static boolean onDay(JsonObject s, LocalDate day) {
        LocalDateTime a = J.dt(J.s(s, "startTime")), b = J.dt(J.s(s, "endTime"));
        if (a == null) return false;
        if (b == null) b = a;
        return !a.toLocalDate().isAfter(day) && !b.toLocalDate().isBefore(day);
    }

    static Object dayPage(Req r, Predicate<JsonObject> who) {
        LocalDateTime d = J.dt(r.need("date", "日期"));
        if (d == null) throw fail("日期格式不正确");
        String kw = r.str("keyword");
        List<JsonObject> rows = store.where("schedules", s -> who.test(s) && onDay(s, d.toLocalDate()) && J.like(kw, J.s(s, "subject"), J.s(s, "remark")));
        rows.sort(J.by("startTime"));
        return J.page(rows.stream().map(s -> {
            JsonObject o = J.pick(s, "id", "subject", "startTime", "endTime", "type", "remindStatus", "daylongFlag", "userId");
            J.put(o, "trueName", store.userName(J.l(s, "userId")));
            return o;
        }).collect(Collectors.toList()), r.i("pageNo", 1), r.i("pageSize", 15));
    }

    static JsonObject own(Req r) {
        JsonObject s = store.need("schedules", r.ln("id"), "\u65e5\u7a0b");
        if (J.l(s, "userId") != r.uid()) throw fail("只能操作自己的\u65e5\u7a0b");
        return s;
    }

    static void register() {
        Store st = store;
        sell("/api/user/schedule/getConfig.json", r -> {
            JsonObject c = st.cfg.getAsJsonObject("schedule");
            return J.pick(c, "scheduleType", "ScheduleRepetitionStatus", "ScheduleDelayType", "ScheduleRemindStatus");
        });
        sell("/api/user/schedule/findIdentity.json", r -> {
            LocalDateTime m = J.dt(r.need("month", "月份"));
            if (m == null) throw fail("月份格式不正确");
            YearMonth ym = YearMonth.from(m);
            long uid = r.uid();
            List<JsonObject> mine = st.where("schedules", s -> J.l(s, "userId") == uid);
            JsonArray list = new JsonArray();
            for (int d = 1; d <= ym.lengthOfMonth(); d++) {
                LocalDate day = ym.atDay(d);
                long n = mine.stream().filter(s -> onDay(s, day)).count();
                // the calendar painter compares "<year>-<month without padding>-<2-digit day>"
                if (n > 0) list.add(J.o("date", ym.getYear() + "-" + ym.getMonthValue() + "-" + String.format("%02d", d), "num", n));
            }
            return J.o("list", list);
        });
        sell("/api/user/schedule/findPage.json", r -> dayPage(r, s -> J.l(s, "userId") == r.uid()));
        sell("/api/user/schedule/findSubordinatePage.json", r -> {
            Set<Long> subs = st.subordinateIds(r.uid(), r.filter("organizationId"));
            return dayPage(r, s -> subs.contains(J.l(s, "userId")));
        });
        sell("/api/user/schedule/getById.json", r -> {
            JsonObject s = st.need("schedules", r.ln("id"), "\u65e5\u7a0b");
            if (J.l(s, "userId") != r.uid() && !st.subordinateIds(r.uid(), null).contains(J.l(s, "userId"))) throw fail("无权查看该\u65e5\u7a0b");
            JsonObject e = J.pick(s, "id", "subject", "type", "startTime", "endTime", "daylongFlag", "remindStatus", "repetitionStatus", "remark", "imgs");
            J.put(e, "trueName", st.userName(J.l(s, "userId")));
            return J.o("entity", e);
        });
        sell("/api/user/schedule/add.json", r -> {
            long type = r.l("type");
            if (st.label("schedule", "scheduleType", type) == null) throw fail("请选择\u65e5\u7a0b主题");
            LocalDateTime a = J.dt(r.need("startTime", "开始时间")), b = J.dt(r.need("endTime", "结束时间"));
            if (a == null || b == null) throw fail("时间格式不正确");
            if (b.isBefore(a)) throw fail("结束时间不能早于开始时间");
            JsonObject s = J.o("userId", r.uid(), "subject", r.str("subject") == null ? st.label("schedule", "scheduleType", type) : r.str("subject"),
                    "type", type, "remindStatus", r.l("remindStatus"), "startTime", J.fmt(a), "endTime", J.fmt(b), "daylongFlag", J.b(r.p, "daylongFlag"),
                    "repetitionStatus", r.l("repetitionStatus"), "remark", r.need("remark", "\u65e5\u7a0b描述"), "imgs", r.str("imgs"), "createDate", J.now());
            st.insert("schedules", s);
            return ok("提交成功");
        });
        sell("/api/user/schedule/doDelayTime.json", r -> {
            JsonObject s = own(r);
            JsonObject mins = st.cfg.getAsJsonObject("schedule").getAsJsonObject("delayMinutes");
            String key = String.valueOf(r.l("type"));
            if (!mins.has(key)) throw fail("请选择延时类型");
            long m = J.l(mins, key);
            s.addProperty("startTime", J.fmt(J.dt(J.s(s, "startTime")).plusMinutes(m)));
            s.addProperty("endTime", J.fmt(J.dt(J.s(s, "endTime")).plusMinutes(m)));
            return ok("延时成功");
        });
        sell("/api/user/schedule/delById.json", r -> { st.remove("schedules", J.l(own(r), "id")); return ok("删除成功"); });
    }
}

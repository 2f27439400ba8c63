// Stand-in for the app's backend: the pzhlw API of RequestApiInterface, the zip upload and the file server (state in memory, from seed.json).
package stubserver;

import com.google.gson.*;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.*;
import java.util.regex.*;
import java.util.zip.*;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String P = "pzhlw/a/";
    /** Endpoints that answer without a token (besides file serving). */
    private static final List<String> OPEN = Arrays.asList(P + "user/login", P + "pm/pmUser/login", P + "cu/cuser/login",
            P + "sysAppVersion/androidVersion", P + "pm/sysAppVersion/androidVersion", P + "cu/sysAppVersion/androidVersion");
    private static final String[] INFO_KEYS = {"empSexCode", "certNationCode", "empOrigo", "empOrigoAddress", "certBirthday",
            "empEducationCode", "empPoliticsCode", "contactName", "contactMobile"};

    /** The whole state: the seed's collections plus sessions (token → {id, role}), uploads and the id sequence. */
    public final JsonObject db;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Path dir;
    private final String base;
    private final Map<String, Handler> api = new HashMap<>();
    private final String seed;

    interface Handler { Object run(Req r) throws Exception; }

    static class Req {
        JsonObject body = new JsonObject(), user;
        Map<String, String> query = new HashMap<>();
        String token, contentType;
        int role;
        byte[] raw;

        String q(String k) { return query.get(k); }
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(Integer.getInteger("laowu.server.port", 8089));
        System.out.println("stub server at " + s.base);
    }

    public static ApiServer start(int port) throws IOException { return new ApiServer(port); }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            Files.walk(dir).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + port() + "/";
        dir = Files.createTempDirectory("stubserver");
        try (InputStream in = ApiServer.class.getResourceAsStream("/stubserver/seed.json")) {
            seed = new String(readAll(in), UTF_8);
        }
        Matcher m = Pattern.compile("\\{base}files/([^\"]+)").matcher(seed);
        while (m.find()) file(m.group(1));
        db = new JsonObject();
        reset();
        for (JsonElement g : db.getAsJsonArray("groups")) qr(s(g.getAsJsonObject(), "groupSerialNumber"));
        routes();
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Back to the seeded state: tests call it before each test. */
    public synchronized void reset() throws IOException {
        for (String k : new ArrayList<>(db.keySet())) db.remove(k);
        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(dates(seed.replace("{base}", base))).getAsJsonObject().entrySet())
            db.add(e.getKey(), e.getValue());
        db.add("sessions", new JsonObject());
        fileMeta(db);
    }

    /** {dN} → yyyy-MM-dd, {mN} → yyyy-MM, {yN} → yyyy, {msN} → epoch ms at 09:00, all N days/months/years from today. */
    private static String dates(String text) {
        Matcher m = Pattern.compile("\\{(d|m|y|ms)(-?\\d+)}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int n = Integer.parseInt(m.group(2));
            LocalDate d = LocalDate.now().plusDays(n);
            String v = m.group(1).equals("d") ? d.toString() : m.group(1).equals("m") ? YearMonth.now().plusMonths(n).toString()
                    : m.group(1).equals("y") ? String.valueOf(LocalDate.now().getYear() + n)
                    : String.valueOf(d.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            m.appendReplacement(sb, v);
        }
        return m.appendTail(sb).toString();
    }

    // ------------------------------------------------------------------ endpoints

    private void on(String path, Handler h) { api.put(path, h); }

    private void routes() {
        on(P + "user/login", r -> login(r, "employees", "empCertNo", 1));
        on(P + "pm/pmUser/login", r -> login(r, "managers", "managerMobile", 2));
        on(P + "cu/cuser/login", r -> login(r, "cusers", "userIdcardNo", 3));
        for (String v : new String[]{"", "pm/", "cu/"}) on(P + v + "sysAppVersion/androidVersion", this::version);
        for (String v : new String[]{"user/", "pm/pmUser/", "cu/cuser/"}) {
            int role = v.equals("user/") ? 1 : v.equals("pm/pmUser/") ? 2 : 3;
            on(P + v + "logout", r -> {
                if (r.role != role) throw new ApiError(3004, "登录失效"); // each role's own sessions
                db.getAsJsonObject("sessions").remove(r.token);
                return null;
            });
            on(P + v + "updateUserPassword", r -> {
                if (r.role != role) throw new ApiError(3004, "登录失效");
                return password(r);
            });
        }
        for (String v : new String[]{"user/", "pm/user/", "cu/user/"}) on(P + v + "ymDeviceToken", r -> {
            r.user.add("device", r.body);
            return null;
        });
        on("pzhgc-p/system/uploadZip/resource/v2", this::upload);
        on("upload", this::upload);

        // worker
        on(P + "user/info", r -> {
            int pid = n(r.body, "busProjectId");
            return workerInfo(r.user, has(r.user, "projectIds", pid) ? pid : cur(r));
        });
        on(P + "user/projectList", r -> {
            JsonArray l = new JsonArray();
            for (JsonElement id : r.user.getAsJsonArray("projectIds"))
                l.add(obj("busProjectId", id, "projectName", s(project(id.getAsInt()), "projectName")));
            return obj("projectList", l);
        });
        on(P + "user/saveProject", this::saveProject);
        on(P + "clock/index", this::signInfo);
        on(P + "clock/doClock", this::clock);
        on(P + "attendanceRecord/getListRecord", r -> obj("list", syncsOut(record(uid(r), cur(r), date(s(r.body, "recordAttendanceDate"))))));
        on(P + "attendanceRecord/getList", this::attendance);
        on(P + "employee/getEmployeeinfo", this::personInfo);
        on(P + "employee/updateEmployee", r -> {
            for (String k : INFO_KEYS) if (r.body.has(k)) r.user.add(k, r.body.get(k));
            return null;
        });
        on(P + "salary/getSummary", r -> sums(salary(uid(r), cur(r), YearMonth.now().toString())));
        on(P + "salary/getMonthSalary", this::monthSalary);
        on(P + "employeeJoinleave/getList", r -> obj("list", page(mine(r, "joinLeaves", this::joinLeave), r.body)));
        on(P + "employeeJoinleave/getDetail", r -> {
            JsonObject j = first("joinLeaves", o -> n(o, "employeeId") == uid(r) && s(o, "joinLeaveId").equals(r.q("joinLeaveId")));
            if (j == null) throw err("记录不存在");
            return obj("details", joinLeave(j));
        });
        on(P + "employeeContract/getList", r -> obj("list", page(mine(r, "contracts", c -> with(c, "busContractorName",
                s(byId("contractors", "busContractorId", s(c, "busContractorId")), "busContractorName"),
                "eeContractStatusName", code(c.get("eeContractStatusCode")))), r.body)));
        on(P + "employeeSafeEducation/getList", r -> {
            List<JsonObject> l = mine(r, "educations", e -> with(e, "eeSafeStatusName", code(e.get("eeSafeStatusCode"))));
            return obj("list", page(l, r.body), "page", obj("total", l.size(), "pageSize", size(r.body), "pageNum", n(r.body, "pageNum")));
        });
        on(P + "attendanceRecord/getAppealParam", r -> obj("list", db.get("appealTypes")));
        on(P + "attendanceRecord/appeal", this::appeal);
        on(P + "approval/getList", this::approvals);
        on(P + "approval/getType", r -> obj("list", db.get("approvalTypes")));
        on(P + "eeaAppeal/getDetail", this::approvalDetail);
        on(P + "approval/submit", this::submitApproval);
        on(P + "employeeAuth/getAuth", r -> sub(r.user, "auth"));
        on(P + "employeeAuth/getHighAuth", this::highAuth);
        on(P + "employeeAuth/updateAuth", this::updateAuth);
        on(P + "advanceCertification/personVerify", this::personVerify);
        on(P + "employeeGroup/getGroupInfo", r -> {
            JsonObject g = groupOf(r.user, cur(r));
            return g == null ? null : groupOut(g);
        });
        on(P + "employeeGroup/getGroupInfoByQr", r -> groupOut(groupByQr(r.q("groupSerialNumber"))));
        on(P + "group/addEmployeeToGroup", this::joinGroup);

        // project manager
        on(P + "pm/projectManager/getAppProjectManagerInfo", this::pmInfo);
        on(P + "pm/projectManager/saveProject", this::saveProject);
        on(P + "pm/projectManager/clock/index", this::signInfo);
        on(P + "pm/projectManager/clock/doClock", this::clock);
        on(P + "pm/projectManager/getAppProjectManagerAttend", this::pmAttendance);
        on(P + "pm/projectManager/getAppProjectManagerAttendRecord", r -> obj("list", syncsOut(record(uid(r), cur(r), date(r.q("attendDate"))))));
        on(P + "pm/managerAuth/getAuth", r -> sub(r.user, "auth"));
        on(P + "pm/managerAuth/getHighAuth", this::highAuth);
        on(P + "pm/managerAuth/updateAuth", this::updateAuth);
        on(P + "pm/advanceCertification/personVerify", this::personVerify);

        // labour contractor
        on(P + "cu/cuser/info", this::lzyInfo);
        on(P + "cu/cuser/projectList", r -> {
            JsonArray organs = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("organisations")) {
                JsonObject og = e.getAsJsonObject();
                JsonArray l = new JsonArray();
                for (JsonObject p : all("projects", p -> n(p, "organId") == n(og, "organId") && has(r.user, "projectIds", n(p, "busProjectId"))))
                    l.add(pick(p, "busProjectId", "projectName"));
                if (l.size() > 0) organs.add(obj("organName", s(og, "organName"), "projectList", l));
            }
            return obj("organList", organs);
        });
        on(P + "cu/cuser/personInfo", r -> obj("userInfo", with(pick(r.user, "userLoginName", "userName", "userBirthday", "userSex",
                "userMobile", "userIdcardNo", "userEmail"), "busUserId", uid(r))));
        on(P + "cu/getGroupAttendanceRate", r -> attendanceRate(r, false));
        on(P + "cu/getGroupAttendanceRateInfo", r -> attendanceRate(r, true));
        on(P + "cu/appSalary/statistics", r -> salaryStats(r, false));
        on(P + "cu/appSalary/list", r -> salaryStats(r, true));
        on(P + "cu/getGroupSafeEducation", r -> education(r, false));
        on(P + "cu/getGroupSafeEducationInfo", r -> education(r, true));
    }

    /** Checks enterprise code + account + password of that role and opens a session. */
    private Object login(Req r, String coll, String account, int role) {
        String ent = s(r.body, "entCode"), acc = s(r.body, "loginName"), pwd = s(r.body, "password");
        if (byId("enterprises", "entCode", ent) == null) throw err("企业编码不存在");
        JsonObject u = first(coll, o -> ent.equals(s(o, "entCode")) && acc != null && acc.equals(s(o, account))
                && pwd != null && pwd.equals(s(o, "password")));
        if (u == null) throw err("账号或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        db.getAsJsonObject("sessions").add(token, obj("id", n(u, "id"), "role", role));
        return role == 1 ? with(workerInfo(u, n(u, "busProjectId")), "token", token) : obj("token", token);
    }

    private Object password(Req r) {
        if (!String.valueOf(s(r.body, "oldPassword")).equals(s(r.user, "password"))) throw err("原密码错误");
        if (empty(s(r.body, "newPassword"))) throw err("新密码不能为空");
        r.user.addProperty("password", s(r.body, "newPassword"));
        return null;
    }

    private Object version(Req r) throws IOException {
        JsonObject v = db.getAsJsonObject("version");
        String name = s(v, "versionName"), apk = "app/laowu-" + name + ".apk";
        boolean older = compareVersion(r.q("currentVersion"), name) < 0;
        return with(pick(v, "versionName", "versionContent", "versionPublishTime"), "versionDownLoadUrl", base + "files/" + apk,
                "versionFileSize", kb(file(apk)), "currentVersionUseFlag", older && v.get("forced").getAsBoolean());
    }

    private static int compareVersion(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private Object saveProject(Req r) {
        int pid = num(r.q("busProjectId"));
        if (!has(r.user, "projectIds", pid)) throw err("您不在该项目中");
        r.user.addProperty("busProjectId", pid);
        return null;
    }

    private JsonObject workerInfo(JsonObject e, int pid) {
        return with(pick(e, "empName", "empCertNo", "eeProfessionName", "daySalary", "empAuthStatusCode", "empHeadImageUrl"),
                "employeeId", n(e, "id"), "busProjectId", pid, "projectName", s(project(pid), "projectName"),
                "eeGroupName", s(groupOf(e, pid), "groupName"));
    }

    private Object pmInfo(Req r) {
        JsonObject a = sub(r.user, "auth");
        JsonArray vos = new JsonArray();
        for (JsonElement id : r.user.getAsJsonArray("projectIds"))
            vos.add(obj("busProjectId", id, "busProjectName", s(project(id.getAsInt()), "projectName")));
        return with(pick(r.user, "managerName", "managerMobile", "managerCertNo", "departmentName", "jobName", "photoUrl", "authFlag", "busProjectId"),
                "busProjectName", s(project(cur(r)), "projectName"),
                "certIconUrl", s(a, "certIconPhotoUrl"), "certEmblemUrl", s(a, "certEmblemPhotoUrl"), "faceUrl", s(a, "eecFacePhotoUrl"),
                "certHoldUrl", s(a, "certHoldPhotoUrl"), "managerProjectListVos", vos);
    }

    private Object lzyInfo(Req r) {
        int pid = n(r.body, "busProjectId");
        if (!has(r.user, "projectIds", pid)) pid = r.user.getAsJsonArray("projectIds").get(0).getAsInt();
        JsonObject p = project(pid);
        return with(pick(r.user, "headImage", "userName", "userNature", "contractorType", "userLoginName", "userMobile", "userDesc",
                "moduleCodeList", "userPostName", "userDeptName", "userCompanyName"), "busUserId", String.valueOf(uid(r)),
                "busProjectId", pid, "projectName", s(p, "projectName"), "projectCompanyName", s(p, "companyName"));
    }

    // ---- attendance

    /** Today's rule of the current project and today's first / last punch. */
    private Object signInfo(Req r) {
        JsonObject p = project(cur(r)), rule = p.getAsJsonObject("rule");
        String today = LocalDate.now().toString();
        JsonArray syncs = syncs(record(uid(r), cur(r), today));
        JsonObject info = rule == null ? obj("canRule", 0) : with(pick(rule, "latitude", "longitude", "range", "canRule", "canPhoto"),
                "startTime", today + " " + s(rule, "start"), "endTime", today + " " + s(rule, "end"));
        return obj("info", with(info, "busProjectId", cur(r), "busProjectName", s(p, "projectName"),
                "startWorkTime", syncs.size() > 0 ? s(syncs.get(0).getAsJsonObject(), "time").substring(11) : "",
                "endWorkTime", syncs.size() > 1 ? s(last(syncs), "time").substring(11) : ""));
    }

    /** A mobile punch: checks the project's rule, then adds it to that day's record (first = in, later = out). */
    private Object clock(Req r) {
        String t = s(r.body, "syncAttendanceDate"), date = t.substring(0, 10);
        JsonObject rule = project(cur(r)).getAsJsonObject("rule");
        if (rule == null || n(rule, "canRule") != 1) throw err("当前项目未设置考勤规则");
        String hms = t.substring(11);
        if (hms.compareTo(s(rule, "start")) < 0 || hms.compareTo(s(rule, "end")) > 0) throw err("不在打卡时间内");
        if (n(rule, "range") != -1 && distance(rule, r.body) >= n(rule, "range")) throw err("不在打卡范围内");
        JsonObject rec = record(uid(r), cur(r), date);
        if (rec == null) {
            rec = obj("recordId", "R" + next(), "personId", uid(r), "busProjectId", cur(r), "date", date, "syncs", new JsonArray());
            db.getAsJsonArray("attendance").add(rec);
        }
        JsonArray syncs = syncs(rec);
        syncs.add(obj("time", t, "type", syncs.size() == 0 ? 1079501 : 1079502, "source", 1079509, "addr", s(r.body, "address"),
                "latitude", r.body.get("latitude"), "longitude", r.body.get("longitude"),
                "clockImage", s(r.body, "clockImage"), "remark", s(r.body, "remark")));
        rec.addProperty("status", syncs.size() > 1 ? 1080501 : 1080502);
        rec.addProperty("reason", syncs.size() > 1 ? "" : "缺少出场记录");
        return null;
    }

    private static double distance(JsonObject a, JsonObject b) {
        double la1 = Math.toRadians(d(a, "latitude")), la2 = Math.toRadians(d(b, "latitude"));
        double dl = Math.toRadians(d(b, "longitude") - d(a, "longitude"));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private Object attendance(Req r) {
        String b = date(s(r.body, "beginDate")), e = date(s(r.body, "endDate"));
        JsonArray l = new JsonArray();
        for (JsonObject rec : records(uid(r), cur(r), d -> d.compareTo(b) >= 0 && d.compareTo(e) <= 0)) {
            int st = n(rec, "status");
            l.add(obj("recordId", s(rec, "recordId"), "recordAttendanceDate", s(rec, "date"), "recordHourEffective", hours(rec),
                    "recordStatusCode", st, "recordStatusName", code(st), "recordApplyCode", n(rec, "applyCode"),
                    "recordApplyName", s(rec, "applyName"), "recordErrorReason", s(rec, "reason"),
                    "syncCount", syncs(rec).size(), "syncList", syncsOut(rec)));
        }
        return obj("list", l);
    }

    private Object pmAttendance(Req r) {
        String month = month(r.q("attendMonth"));
        JsonArray l = new JsonArray();
        for (JsonObject rec : records(uid(r), cur(r), d -> d.startsWith(month))) {
            JsonArray sy = syncs(rec);
            JsonObject in = sy.size() > 0 ? sy.get(0).getAsJsonObject() : null, out = sy.size() > 1 ? last(sy) : null;
            boolean mobile = false;
            for (JsonElement x : sy) mobile |= n(x.getAsJsonObject(), "source") == 1079509;
            l.add(obj("recordAttendanceDate", s(rec, "date"), "recordStatusCode", n(rec, "status"), "recordSourceTypeCode", mobile ? 1080519 : 1080511,
                    "recordAttendanceStime", s(in, "time"), "recordAttendanceEtime", s(out, "time"), "recordHourEffective", hours(rec),
                    "times", sy.size(), "remark", s(in, "remark"), "outRemark", s(out, "remark"), "clockImage", s(in, "clockImage"),
                    "outClockImage", s(out, "clockImage"), "recordErrorReason", s(rec, "reason"),
                    "syncInDeviceAddr", s(in, "addr"), "syncOutDeviceAddr", s(out, "addr")));
        }
        return l;
    }

    private JsonObject record(int personId, int pid, String date) {
        List<JsonObject> l = records(personId, pid, date::equals);
        return l.isEmpty() ? null : l.get(0);
    }

    private List<JsonObject> records(int personId, int pid, Predicate<String> date) {
        List<JsonObject> l = all("attendance", o -> n(o, "personId") == personId && n(o, "busProjectId") == pid && date.test(s(o, "date")));
        l.sort(Comparator.comparing(o -> s(o, "date")));
        return l;
    }

    private static JsonArray syncs(JsonObject rec) { return rec == null ? new JsonArray() : rec.getAsJsonArray("syncs"); }

    private JsonArray syncsOut(JsonObject rec) {
        JsonArray l = new JsonArray();
        for (JsonElement e : syncs(rec)) {
            JsonObject x = e.getAsJsonObject();
            l.add(obj("syncTypeCode", n(x, "type"), "syncTypeName", code(x.get("type")), "syncSourceTypeCode", n(x, "source"),
                    "syncSourceTypeName", code(x.get("source")), "syncAttendanceTime", s(x, "time"), "syncDeviceAddr", s(x, "addr"),
                    "clockImage", s(x, "clockImage"), "remark", s(x, "remark")));
        }
        return l;
    }

    /** Hours from the first to the last punch of the day, one decimal. */
    private static double hours(JsonObject rec) {
        JsonArray sy = syncs(rec);
        if (sy.size() < 2) return 0;
        long min = Duration.between(LocalDateTime.parse(s(sy.get(0).getAsJsonObject(), "time"), TIME),
                LocalDateTime.parse(s(last(sy), "time"), TIME)).toMinutes();
        return Math.round(min / 6.0) / 10.0;
    }

    // ---- salary, person info, lists

    private JsonObject salary(int employeeId, int pid, String month) {
        return first("salaries", o -> n(o, "employeeId") == employeeId && n(o, "busProjectId") == pid && month.equals(s(o, "month")));
    }

    /** Month totals; paid = day + settlement + reissue. */
    private static JsonObject sums(JsonObject sal) {
        double a = d(sal, "daySalarySum"), b = d(sal, "settlementSalarySum"), c = d(sal, "reissueSalarySum");
        return obj("daySalarySum", a, "settlementSalarySum", b, "reissueSalarySum", c, "paidSalarySum", a + b + c);
    }

    private Object monthSalary(Req r) {
        JsonObject sal = salary(uid(r), cur(r), month(s(r.body, "salaryMonth")));
        if (sal == null) return obj("haveNot", 0);
        JsonObject g = groupOf(r.user, cur(r)), a = sub(r.user, "auth");
        return with(sums(sal), "haveNot", 1, "sourceTypeCode", n(sal, "sourceTypeCode"), "projectName", s(project(cur(r)), "projectName"),
                "contractorName", s(byId("contractors", "busContractorId", s(g, "busContractorId")), "busContractorName"),
                "groupName", s(g, "groupName"), "bankName", s(a, "bankName"), "bankCardNo", s(a, "cardNo"),
                "professionName", s(r.user, "eeProfessionName"), "giveUnitName", s(sal, "giveUnitName"),
                "amdAttendanceDayFull", d(sal, "attendanceDayFull"), "amdAttendanceDay", d(sal, "attendanceDay"), "remark", s(sal, "remark"));
    }

    private Object personInfo(Req r) {
        JsonObject u = r.user, a = sub(u, "auth"), e = pick(u, INFO_KEYS);
        with(e, "empSexName", option("empSexList", n(u, "empSexCode")), "certNation", option("empNationList", n(u, "certNationCode")),
                "empEducationName", option("empEducationList", n(u, "empEducationCode")),
                "empPoliticsName", option("empPoliticsList", n(u, "empPoliticsCode")),
                "age", empty(s(u, "certBirthday")) ? null : Period.between(LocalDate.parse(s(u, "certBirthday")), LocalDate.now()).getYears());
        return obj("employeeInfo", e, "paramData", db.get("paramData"), "eeCertInfo", a, "eeBankCardInfo", a);
    }

    private String option(String list, int value) {
        for (JsonElement o : db.getAsJsonObject("paramData").getAsJsonArray(list))
            if (n(o.getAsJsonObject(), "value") == value) return s(o.getAsJsonObject(), "name");
        return null;
    }

    private Integer optionValue(String list, String name) {
        for (JsonElement o : db.getAsJsonObject("paramData").getAsJsonArray(list))
            if (s(o.getAsJsonObject(), "name").equals(name)) return n(o.getAsJsonObject(), "value");
        return null;
    }

    /** The caller's rows of a collection (by employeeId), each shaped by out. */
    private List<JsonObject> mine(Req r, String coll, Function<JsonObject, JsonObject> out) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all(coll, o -> n(o, "employeeId") == uid(r))) l.add(out.apply(o.deepCopy()));
        return l;
    }

    private JsonObject joinLeave(JsonObject j) {
        JsonObject g = byId("groups", "groupId", n(j, "groupId"));
        return with(j.deepCopy(), "busProjectName", s(project(n(j, "busProjectId")), "projectName"), "eecGroupName", s(g, "groupName"),
                "busContractorName", s(byId("contractors", "busContractorId", s(g, "busContractorId")), "busContractorName"),
                "ejaCtypeName", code(j.get("ejaCtypeCode")));
    }

    private static int size(JsonObject p) { return n(p, "pageSize") > 0 ? n(p, "pageSize") : 10; }

    private static JsonArray page(List<JsonObject> l, JsonObject p) {
        int num = Math.max(1, n(p, "pageNum")), size = size(p);
        JsonArray a = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(l.size(), num * size); i++) a.add(l.get(i));
        return a;
    }

    // ---- verification

    private Object highAuth(Req r) { return obj("highAuth", byId("enterprises", "entCode", s(r.user, "entCode")).get("highAuth").getAsBoolean()); }

    /** Police check: passes when name and ID number match the caller's record and a photo is given. */
    private Object personVerify(Req r) {
        boolean ok = String.valueOf(s(r.body, "name")).equals(name(r.user)) && !empty(s(r.body, "image"))
                && String.valueOf(s(r.body, "idCardNumber")).equalsIgnoreCase(any(r.user, "empCertNo", "managerCertNo"));
        return obj("result", obj("score", ok ? "96.50" : "0", "verifyPassed", ok ? "1" : "0"), "log_id", String.valueOf(next()));
    }

    private Object updateAuth(Req r) {
        if (!String.valueOf(s(r.body, "certNo")).equalsIgnoreCase(any(r.user, "empCertNo", "managerCertNo")))
            throw err("身份证号与当前账号不一致");
        JsonObject a = sub(r.user, "auth");
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) a.add(e.getKey(), e.getValue());
        with(a, "certSexCode", optionValue("empSexList", s(a, "certSex")), "certNationCode", optionValue("empNationList", s(a, "certNation")));
        if (r.role == 1) r.user.addProperty("empAuthStatusCode", "1075526");
        else r.user.addProperty("authFlag", "true");
        return null;
    }

    // ---- groups

    private JsonObject groupOf(JsonObject emp, int pid) {
        for (JsonElement id : emp.getAsJsonArray("groups")) {
            JsonObject g = byId("groups", "groupId", id.getAsInt());
            if (g != null && n(g, "busProjectId") == pid) return g;
        }
        return null;
    }

    /** QR text "1040631.<serial>" (or the bare serial) → group. */
    private JsonObject groupByQr(String text) {
        JsonObject g = byId("groups", "groupSerialNumber", String.valueOf(text).replaceFirst("^1040631\\.", ""));
        if (g == null) throw err("未找到该班组");
        return g;
    }

    private JsonObject groupOut(JsonObject g) {
        JsonObject creator = person(n(g, "createUserId"));
        return with(g.deepCopy(), "groupLeaderName", name(person(n(g, "groupLeaderId"))),
                "busProjectName", s(project(n(g, "busProjectId")), "projectName"),
                "busContractorName", s(byId("contractors", "busContractorId", s(g, "busContractorId")), "busContractorName"),
                "groupQrCodeHttpUrl", base + "files/qr/" + s(g, "groupSerialNumber") + ".png",
                "createUserId", name(creator), "userDesc", any(creator, "jobName", "userPostName", "eeProfessionName"));
    }

    /** Puts the worker in the scanned group (leaving any other group of that project) and records the entry. */
    private Object joinGroup(Req r) {
        JsonObject g = groupByQr(r.q("groupSerialNumber"));
        int pid = n(g, "busProjectId"), gid = n(g, "groupId");
        if (has(r.user, "groups", gid)) throw err("您已在该班组中");
        JsonObject old = groupOf(r.user, pid);
        JsonArray groups = r.user.getAsJsonArray("groups");
        if (old != null) groups.remove(GSON.toJsonTree(n(old, "groupId")));
        groups.add(gid);
        if (!has(r.user, "projectIds", pid)) r.user.getAsJsonArray("projectIds").add(pid);
        db.getAsJsonArray("joinLeaves").add(obj("joinLeaveId", next(), "employeeId", uid(r), "busProjectId", pid, "groupId", gid,
                "ejaCtypeCode", "1082501", "ejaTime", now(), "executeNotes", "扫码加入" + s(g, "groupName"), "executeAccessory", new JsonArray()));
        return null;
    }

    // ---- approvals

    private JsonObject approval(String id) {
        JsonObject a = byId("approvals", "combinationId", id);
        if (a == null) throw err("审批不存在");
        return a;
    }

    /** The caller approves the current node of an approval still in progress. */
    private static boolean current(JsonObject a, int me) {
        JsonArray nodes = a.getAsJsonArray("nodes");
        return n(a, "approvalStatusCode") == 1106513 && n(a, "node") < nodes.size() && has(nodes.get(n(a, "node")).getAsJsonObject(), "userIds", me);
    }

    private static boolean inTab(JsonObject a, int me, int tab) {
        boolean approver = false;
        for (JsonElement nd : a.getAsJsonArray("nodes")) approver |= has(nd.getAsJsonObject(), "userIds", me);
        int st = n(a, "approvalStatusCode");
        switch (tab) {
            case 1106502: return current(a, me);
            case 1106503: return has(a, "deciders", me);
            case 1106504: return approver && st == 1106522;
            case 1106505: return approver && st == 1106516;
            case 1106506: return n(a, "applicantId") == me;
            default: return approver;
        }
    }

    private Object approvals(Req r) {
        int me = uid(r), tab = n(r.body, "approvalTabCode");
        String b = s(r.body, "beginDate"), e = s(r.body, "endDate");
        List<String> types = new ArrayList<>();
        if (r.body.has("approvalTypeList") && r.body.get("approvalTypeList").isJsonArray())
            for (JsonElement t : r.body.getAsJsonArray("approvalTypeList")) types.add(t.getAsString());
        JsonObject counts = new JsonObject();
        for (int t = 1106501; t <= 1106506; t++) {
            int tt = t;
            counts.addProperty("state" + t, all("approvals", a -> inTab(a, me, tt)).size());
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : all("approvals", a -> inTab(a, me, tab) && (types.isEmpty() || types.contains(s(a, "approvalType")))
                && (empty(b) || s(a, "applyTime").substring(0, 10).compareTo(date(b)) >= 0)
                && (empty(e) || s(a, "applyTime").substring(0, 10).compareTo(date(e)) <= 0))) {
            JsonArray content = new JsonArray();
            for (JsonElement i : a.getAsJsonArray("applyInfo"))
                if (n(i.getAsJsonObject(), "type") == 1) content.add(pick(i.getAsJsonObject(), "name", "value"));
            l.add(with(pick(a, "combinationId", "title", "applyTime", "approvalType", "approvalStatusCode"),
                    "approvalStatusCodeName", code(a.get("approvalStatusCode")), "content", content));
        }
        l.sort(Comparator.comparing((JsonObject o) -> s(o, "applyTime")).reversed());
        return obj("stateCount", counts, "list", page(l, r.body.getAsJsonObject("page")));
    }

    private Object approvalDetail(Req r) {
        JsonObject a = approval(r.q("combinationId"));
        JsonArray nodes = new JsonArray();
        for (JsonElement nd : a.getAsJsonArray("nodes")) {
            JsonArray users = new JsonArray();
            for (JsonElement id : nd.getAsJsonObject().getAsJsonArray("userIds")) {
                JsonObject p = person(id.getAsInt());
                users.add(obj("userName", name(p), "userDesc", any(p, "jobName", "userPostName", "eeProfessionName")));
            }
            nodes.add(obj("nodeName", s(nd.getAsJsonObject(), "nodeName"), "nodeApprovalUser", users));
        }
        return with(pick(a, "combinationId", "title", "approvalStatusCode", "applyInfo"), "approvalFlag", current(a, uid(r)),
                "approvalStatusCodeName", code(a.get("approvalStatusCode")), "executeInfo", a.has("executeInfo") ? a.get("executeInfo") : new JsonArray(),
                "workFlowInfo", obj("flowImageHttpUrl", base + "files/flow/" + s(a, "combinationId") + ".png",
                        "flowProgress", a.get("progress"), "flowNodes", nodes));
    }

    /** Agree (1106514) moves to the next node or finishes (1106523); disagree (1106515) rejects. An appeal's outcome goes onto its attendance record. */
    private Object submitApproval(Req r) {
        JsonObject a = approval(s(r.body, "combinationId"));
        int me = uid(r), node = n(a, "node"), decision = n(r.body, "approvalTypeCode");
        if (!current(a, me)) throw err("您不是当前节点的审批人");
        if (decision != 1106514 && decision != 1106515) throw err("审批结果无效");
        JsonArray nodes = a.getAsJsonArray("nodes"), progress = a.getAsJsonArray("progress");
        String begin = s(last(progress), "nodeEndTime"), now = now();
        long min = Duration.between(LocalDateTime.parse(begin, TIME), LocalDateTime.parse(now, TIME)).toMinutes();
        progress.add(obj("nodeName", s(nodes.get(node).getAsJsonObject(), "nodeName"), "nodeExecuteUser", name(r.user),
                "nodeApprovalStatusCode", String.valueOf(decision), "nodeApprovalStatusName", decision == 1106514 ? "同意" : "拒绝",
                "nodeRemark", s(r.body, "approvalNotes"), "nodeBeginTime", begin, "nodeEndTime", now,
                "nodeDuration", min / 60 + "小时" + min % 60 + "分钟"));
        if (!a.has("deciders")) a.add("deciders", new JsonArray());
        a.getAsJsonArray("deciders").add(me);
        int st = decision == 1106515 ? 1106515 : node + 1 < nodes.size() ? 1106513 : 1106523;
        a.addProperty("node", node + 1);
        a.addProperty("approvalStatusCode", st);
        JsonObject rec = "attendanceAppeal".equals(s(a, "approvalType")) ? record(n(a, "applicantId"), n(a, "busProjectId"), s(a, "recordDate")) : null;
        if (rec != null && st != 1106513) {
            with(rec, "applyCode", st, "applyName", code(st));
            if (st == 1106523) with(rec, "status", 1080501, "reason", "");
        }
        return null;
    }

    /** An attendance appeal becomes an approval: group leader (if not the applicant), then the project's manager. */
    private Object appeal(Req r) {
        int me = uid(r), pid = cur(r);
        String date = date(s(r.body, "recordAttendanceDate")), now = now(), type = null;
        for (JsonElement t : db.getAsJsonArray("appealTypes"))
            if (n(r.body, "appealTypeCode") == n(t.getAsJsonObject(), "value")) type = s(t.getAsJsonObject(), "name");
        if (type == null) throw err("请选择申诉类型");
        JsonArray nodes = new JsonArray(), info = new JsonArray();
        int leader = n(groupOf(r.user, pid), "groupLeaderId");
        if (leader != 0 && leader != me) nodes.add(obj("nodeName", "班组长审批", "userIds", Collections.singletonList(leader)));
        JsonObject pm = first("managers", m -> has(m, "projectIds", pid));
        if (pm != null) nodes.add(obj("nodeName", "项目经理审批", "userIds", Collections.singletonList(n(pm, "id"))));
        info.add(obj("name", "申诉日期", "value", date, "type", 1));
        info.add(obj("name", "申诉类型", "value", type, "type", 1));
        info.add(obj("name", "申诉原因", "value", s(r.body, "appealReason"), "type", 1));
        String id = "SP" + next();
        db.getAsJsonArray("approvals").add(obj("combinationId", id, "approvalType", "attendanceAppeal", "title", name(r.user) + "的考勤申诉",
                "applicantId", me, "busProjectId", pid, "applyTime", now, "approvalStatusCode", 1106513, "recordDate", date,
                "applyInfo", info, "nodes", nodes, "node", 0, "progress", Collections.singletonList(obj("nodeName", "发起申请",
                        "nodeExecuteUser", name(r.user), "nodeApprovalStatusCode", "1106511", "nodeApprovalStatusName", "发起",
                        "nodeRemark", s(r.body, "appealReason"), "nodeBeginTime", now, "nodeEndTime", now, "nodeDuration", "0分钟"))));
        JsonObject rec = record(me, pid, date);
        if (rec != null) with(rec, "applyCode", 1106513, "applyName", code(1106513));
        return null;
    }

    // ---- labour contractor statistics (project from the body, by group)

    private int proj(Req r) {
        int pid = num(s(r.body, "busProjectId"));
        if (!has(r.user, "projectIds", pid)) throw err("您不在该项目中");
        return pid;
    }

    private List<JsonObject> members(JsonObject g) { return all("employees", e -> has(e, "groups", n(g, "groupId"))); }

    /** Present = at least one punch that day. Info types: 1 all, 2 present, 3 absent. */
    private Object attendanceRate(Req r, boolean info) {
        int pid = proj(r), type = n(r.body, "type"), total = 0, present = 0;
        String date = date(s(r.body, "attendanceDate"));
        JsonArray groups = new JsonArray();
        for (JsonObject g : all("groups", g -> n(g, "busProjectId") == pid)) {
            JsonArray l = new JsonArray();
            for (JsonObject e : members(g)) {
                JsonObject rec = record(n(e, "id"), pid, date);
                JsonArray sy = syncs(rec);
                boolean here = sy.size() > 0;
                total++;
                if (here) present++;
                if (type == 2 && !here || type == 3 && here) continue;
                int st = here ? n(rec, "status") : 1080503;
                l.add(obj("empName", s(e, "empName"), "beginTime", here ? s(sy.get(0).getAsJsonObject(), "time").substring(11) : "",
                        "endTime", sy.size() > 1 ? s(last(sy), "time").substring(11) : "", "attendanceTime", String.valueOf(hours(rec)),
                        "attendanceStatus", code(st), "attendanceStatusCode", st));
            }
            if (l.size() > 0) groups.add(obj("num", String.valueOf(l.size()), "groupId", n(g, "groupId"), "groupName", s(g, "groupName"),
                    "groupLeaderName", name(person(n(g, "groupLeaderId"))), "list", l));
        }
        return info ? obj("groupList", groups) : obj("totalNum", total, "attendanceNum", present, "noAttendanceNum", total - present);
    }

    /** Status 1103601 normal, 1103603 deferred, 1103602 written off. */
    private Object salaryStats(Req r, boolean list) {
        int pid = proj(r), type = n(r.body, "type");
        String month = month(s(r.body, "payMonth"));
        Map<Integer, Integer> count = new HashMap<>();
        JsonArray groups = new JsonArray();
        for (JsonObject g : all("groups", g -> n(g, "busProjectId") == pid)) {
            JsonArray items = new JsonArray();
            for (JsonObject e : members(g)) {
                JsonObject sal = salary(n(e, "id"), pid, month);
                if (sal == null) continue;
                count.merge(n(sal, "statusCode"), 1, Integer::sum);
                if (n(sal, "statusCode") == type) items.add(obj("employeeName", s(e, "empName"), "daySalary", s(e, "daySalary"),
                        "attendanceDay", n(sal, "attendanceDay"), "paidSalary", money(d(sums(sal), "paidSalarySum"))));
            }
            if (items.size() > 0) groups.add(obj("eecGroupName", s(g, "groupName"), "eecGroupLeader", name(person(n(g, "groupLeaderId"))),
                    "employeeNum", items.size(), "items", items));
        }
        return list ? obj("list", groups) : obj("salaryInfo", obj("employeeNormalNum", count.getOrDefault(1103601, 0),
                "employeeDelaySalaryNum", count.getOrDefault(1103603, 0), "employeeVerificationNum", count.getOrDefault(1103602, 0)));
    }

    /** Completed = an education record of the project with status 1075512. Info types: 1 all, 2 done, 3 not done. */
    private Object education(Req r, boolean info) {
        int pid = proj(r), type = n(r.body, "type"), total = 0, done = 0;
        JsonArray groups = new JsonArray();
        for (JsonObject g : all("groups", g -> n(g, "busProjectId") == pid)) {
            JsonArray l = new JsonArray();
            for (JsonObject e : members(g)) {
                boolean ok = first("educations", o -> n(o, "employeeId") == n(e, "id") && n(o, "busProjectId") == pid
                        && n(o, "eeSafeStatusCode") == 1075512) != null;
                total++;
                if (ok) done++;
                if (type == 2 && !ok || type == 3 && ok) continue;
                l.add(obj("empName", s(e, "empName"), "empMobile", s(e, "mobile"), "completeFlag", ok));
            }
            if (l.size() > 0) groups.add(obj("groupId", n(g, "groupId"), "groupName", s(g, "groupName"),
                    "groupLeaderName", name(person(n(g, "groupLeaderId"))), "num", l.size(), "list", l));
        }
        return info ? obj("list", groups) : obj("totalNum", total, "completeNum", done, "noFinishNum", total - done);
    }

    // ---- upload and files

    /** Multipart: each file part is stored (a zip is unpacked, entries by file name) under files/upload/<n>. */
    private Object upload(Req r) throws IOException {
        String n = String.valueOf(next()), body = new String(r.raw, ISO_8859_1);
        Path d = Files.createDirectories(dir.resolve("upload/" + n));
        JsonArray names = new JsonArray();
        for (String part : body.split(Pattern.quote("--" + r.contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1")))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!m.find()) continue;
            byte[] data = part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1);
            String fn = Paths.get(new String(m.group(1).getBytes(ISO_8859_1), UTF_8)).getFileName().toString();
            if (!fn.toLowerCase().endsWith(".zip")) {
                Files.write(d.resolve(fn), data);
                names.add(fn);
                continue;
            }
            try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(data))) {
                for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                    if (e.isDirectory()) continue;
                    String en = Paths.get(e.getName()).getFileName().toString();
                    Files.copy(zin, d.resolve(en), StandardCopyOption.REPLACE_EXISTING);
                    names.add(en);
                }
            }
        }
        if (names.size() == 0) throw err("上传文件为空");
        String tmpPath = base + "files/upload/" + n;
        db.getAsJsonArray("uploads").add(obj("tmpPath", tmpPath, "files", names));
        return obj("tmpPath", tmpPath);
    }

    /** A file under files/ for a seeded attachment or the APK, made (by its extension) when absent. */
    private Path file(String rel) throws IOException {
        Path f = dir.resolve(rel);
        if (Files.exists(f)) return f;
        Files.createDirectories(f.getParent());
        String name = f.getFileName().toString(), ext = name.substring(name.lastIndexOf('.') + 1);
        int hash = name.hashCode();
        byte[] data;
        if (ext.equals("png") || ext.equals("jpg")) data = image(ext, 160, 120, g -> {
            g.setColor(new Color(hash & 0xffffff));
            g.fillRect(0, 0, 160, 120);
            g.setColor(Color.WHITE);
            g.fillOval(50, 30, 60, 60);
        });
        else if (ext.equals("pdf")) data = pdf("Document " + name);
        else if (ext.equals("apk")) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(b)) {
                z.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                z.write(("<manifest package=\"com.renteto.hs.laowu\" android:versionName=\"" + name + "\"/>").getBytes(UTF_8));
            }
            data = b.toByteArray();
        } else if (ext.equals("doc")) data = ("{\\rtf1\\ansi Document " + name + "\\par}").getBytes(UTF_8);
        else data = ("文件：" + name + "\n").getBytes(UTF_8);
        Files.write(f, data);
        return f;
    }

    private void qr(String serial) throws IOException {
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode("1040631." + serial, BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage im = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) im.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        Files.createDirectories(dir.resolve("qr"));
        ImageIO.write(im, "png", dir.resolve("qr/" + serial + ".png").toFile());
    }

    /** Flow chart of an approval: a box per node, green = done, blue = current, grey = to come. */
    private byte[] flowImage(String id) throws IOException {
        JsonObject a = approval(id);
        int count = a.getAsJsonArray("nodes").size() + 1, node = n(a, "node") + 1;
        return image("png", 100 * count + 20, 80, g -> {
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 100 * count + 20, 80);
            for (int i = 0; i < count; i++) {
                g.setColor(i < node ? new Color(0x4caf50) : i == node && n(a, "approvalStatusCode") == 1106513 ? new Color(0x1e88e5) : Color.LIGHT_GRAY);
                g.fillRoundRect(20 + 100 * i, 20, 70, 40, 10, 10);
                if (i > 0) g.fillRect(100 * i - 10, 38, 30, 4);
            }
        });
    }

    private static byte[] image(String format, int w, int h, Consumer<Graphics2D> paint) throws IOException {
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        paint.accept(g);
        g.dispose();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(im, format, b);
        return b.toByteArray();
    }

    /** A one-page PDF showing text (ASCII). */
    private static byte[] pdf(String text) {
        String stream = "BT /F1 14 Tf 20 100 Td (" + text + ") Tj ET";
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 200]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<</Size ").append(objs.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(ISO_8859_1);
    }

    /** Fills fileExtension and fileSize of every attachment (object with fileHttpPath) from the served file. */
    private void fileMeta(JsonElement e) throws IOException {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) fileMeta(x);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        String u = s(o, "fileHttpPath");
        if (u != null && u.startsWith(base + "files/"))
            with(o, "fileExtension", u.substring(u.lastIndexOf('.') + 1).toLowerCase(), "fileSize", kb(file(u.substring(base.length() + 6))));
        for (Map.Entry<String, JsonElement> x : o.entrySet()) fileMeta(x.getValue());
    }

    private static String kb(Path f) throws IOException { return money(Math.max(0.1, Math.round(Files.size(f) / 102.4) / 10.0)) + "KB"; }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").substring(1);
        try {
            byte[] raw = readAll(ex.getRequestBody());
            if (path.equals("ahtml/echarts")) send(ex, 200, "text/html;charset=UTF-8", ECHARTS.getBytes(UTF_8));
            else if (path.equals("resources/pdf/web/index.html")) send(ex, 200, "text/html;charset=UTF-8", PDF_VIEWER.getBytes(UTF_8));
            else if (path.startsWith("files/flow/")) {
                synchronized (db) {
                    send(ex, 200, "image/png", flowImage(path.substring(11).replace(".png", "")));
                }
            } else if (path.startsWith("files/")) {
                Path f = dir.resolve(path.substring(6)).normalize();
                if (!f.startsWith(dir) || !Files.isRegularFile(f)) throw err("文件不存在");
                String ext = path.substring(path.lastIndexOf('.') + 1);
                int t = TYPES.indexOf(ext);
                send(ex, 200, t >= 0 && t % 2 == 0 ? TYPES.get(t + 1) : "application/octet-stream", Files.readAllBytes(f));
            } else if (!api.containsKey(path)) send(ex, 404, "text/plain", ("no such endpoint: " + path).getBytes(UTF_8));
            else {
                Req r = new Req();
                r.raw = raw;
                r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                r.token = ex.getRequestHeaders().getFirst("token");
                String query = ex.getRequestURI().getRawQuery();
                if (query != null) for (String kv : query.split("&")) {
                    String[] p = kv.split("=", 2);
                    r.query.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
                }
                if (r.contentType.contains("json") && raw.length > 0) {
                    JsonElement b = new JsonParser().parse(new String(raw, UTF_8));
                    if (b.isJsonObject()) r.body = b.getAsJsonObject();
                }
                Object data;
                synchronized (db) {
                    JsonObject session = r.token == null ? null : db.getAsJsonObject("sessions").getAsJsonObject(r.token);
                    if (session != null) {
                        r.user = person(n(session, "id"));
                        r.role = n(session, "role");
                    }
                    if (r.user == null && !OPEN.contains(path)) throw new ApiError(3004, "登录失效");
                    data = api.get(path).run(r);
                }
                reply(ex, 200, "成功", data == null ? new JsonObject() : data);
            }
        } catch (ApiError e) {
            if (path.startsWith("files/")) send(ex, 404, "text/plain", e.getMessage().getBytes(UTF_8));
            else reply(ex, e.code, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "服务器错误：" + e, null);
        }
    }

    private void reply(HttpExchange ex, int code, String msg, Object data) throws IOException {
        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(obj("code", code, "msg", msg, "data", data)).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int k; (k = in.read(buf)) > 0; ) b.write(buf, 0, k);
        return b.toByteArray();
    }

    private static final List<String> TYPES = Arrays.asList("png", "image/png", "jpg", "image/jpeg", "pdf", "application/pdf",
            "txt", "text/plain;charset=UTF-8", "doc", "application/msword", "apk", "application/vnd.android.package-archive");

    /** The labour contractor's dashboard (LzyHomeFragment's WebView, bridge object androidJs). */
    private static final String ECHARTS = "<!DOCTYPE html><html><head><meta charset='utf-8'>"
            + "<meta name='viewport' content='width=device-width,initial-scale=1'><title>项目看板</title><style>"
            + "body{font-family:sans-serif;margin:0;padding:12px;color:#333;background:#f5f5f5}"
            + ".card{background:#fff;border-radius:8px;padding:12px;margin-bottom:12px}h3{margin:0 0 8px;font-size:16px}"
            + "a{float:right;color:#1e88e5}b{font-size:20px;margin:0 12px 0 4px}</style></head><body>"
            + "<div class='card'><a id='attend' onclick='androidJs.toAndroidAttend()'>详情</a><h3>今日考勤</h3>"
            + "总人数<b id='a0'>-</b>出勤<b id='a1'>-</b>缺勤<b id='a2'>-</b></div>"
            + "<div class='card'><a id='salary' onclick='androidJs.toAndroidSalary()'>详情</a><h3>本月工资</h3>"
            + "正常发放<b id='s0'>-</b>缓发<b id='s1'>-</b>核销<b id='s2'>-</b></div>"
            + "<div class='card'><a id='education' onclick='androidJs.toAndroidSafeEducation()'>详情</a><h3>安全教育</h3>"
            + "总人数<b id='e0'>-</b>已完成<b id='e1'>-</b>未完成<b id='e2'>-</b></div><script>"
            + "var d=new Date(),p=function(n){return(n<10?'0':'')+n},month=d.getFullYear()+'-'+p(d.getMonth()+1),"
            + "pid=androidJs.getBusProjectId();"
            + "function load(path,body,id,keys){var x=new XMLHttpRequest();x.open('POST','/pzhlw/a/'+path);"
            + "x.setRequestHeader('Content-Type','application/json');x.setRequestHeader('token',androidJs.getToken());"
            + "x.onload=function(){var r=JSON.parse(x.responseText),o=r.data&&(r.data.salaryInfo||r.data);"
            + "for(var i=0;i<3;i++)document.getElementById(id+i).textContent=r.code==200?o[keys[i]]:'-';};"
            + "body.busProjectId=pid;x.send(JSON.stringify(body));}"
            + "load('cu/getGroupAttendanceRate',{attendanceDate:month+'-'+p(d.getDate())},'a',['totalNum','attendanceNum','noAttendanceNum']);"
            + "load('cu/appSalary/statistics',{payMonth:month},'s',['employeeNormalNum','employeeDelaySalaryNum','employeeVerificationNum']);"
            + "load('cu/getGroupSafeEducation',{},'e',['totalNum','completeNum','noFinishNum']);"
            + "</script></body></html>";

    /** PDF page (FileTransMgr.openFileActivity): shows the text of a simple PDF given as ?file=<url>, with a download link. */
    private static final String PDF_VIEWER = "<!DOCTYPE html><html><head><meta charset='utf-8'>"
            + "<meta name='viewport' content='width=device-width,initial-scale=1'><title>PDF</title></head>"
            + "<body style='font-family:sans-serif'><p><a id='file'>下载文件</a></p><pre id='text'>加载中…</pre><script>"
            + "var f=decodeURIComponent((location.search.match(/[?&]file=(.*)$/)||[])[1]||''),t=document.getElementById('text');"
            + "document.getElementById('file').href=f;var x=new XMLHttpRequest();x.open('GET',f);"
            + "x.onload=function(){var r=/\\((([^()\\\\]|\\\\.)*)\\)\\s*Tj/g,m,o=[];while(m=r.exec(x.responseText))o.push(m[1]);"
            + "t.textContent=x.status==200?o.join('\\n')||'(无文字)':'加载失败';};x.onerror=function(){t.textContent='加载失败';};x.send();"
            + "</script></body></html>";

    // ------------------------------------------------------------------ JSON helpers

    private static ApiError err(String msg) { return new ApiError(500, msg); }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int n(JsonObject o, String k) { return num(s(o, k)); }

    private static double d(JsonObject o, String k) {
        String v = s(o, k);
        return empty(v) ? 0 : Double.parseDouble(v);
    }

    private static int num(String v) { return empty(v) ? 0 : (int) Double.parseDouble(v); }
    private static boolean empty(String v) { return v == null || v.isEmpty(); }
    private static String money(double v) { return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString(); }

    private static String any(JsonObject o, String... keys) {
        for (String k : keys) if (s(o, k) != null) return s(o, k);
        return null;
    }

    private static boolean has(JsonObject o, String arrayKey, int v) {
        if (o == null || !o.has(arrayKey)) return false;
        for (JsonElement e : o.getAsJsonArray(arrayKey)) if (e.getAsInt() == v) return true;
        return false;
    }

    private static JsonObject last(JsonArray a) { return a.get(a.size() - 1).getAsJsonObject(); }
    private static JsonObject obj(Object... kv) { return with(new JsonObject(), kv); }

    private static JsonObject with(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1]
                    : kv[i + 1] == null ? JsonNull.INSTANCE : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k));
        return o;
    }

    /** The child object k of o, created when absent. */
    private static JsonObject sub(JsonObject o, String k) {
        if (!o.has(k)) o.add(k, new JsonObject());
        return o.getAsJsonObject(k);
    }

    private List<JsonObject> all(String coll, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(coll)) if (p.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject first(String coll, Predicate<JsonObject> p) {
        List<JsonObject> l = all(coll, p);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject byId(String coll, String key, Object v) { return first(coll, o -> String.valueOf(v).equals(s(o, key))); }

    private JsonObject person(int id) {
        for (String c : new String[]{"employees", "managers", "cusers"}) {
            JsonObject p = byId(c, "id", id);
            if (p != null) return p;
        }
        return null;
    }

    private static String name(JsonObject p) { return any(p, "empName", "managerName", "userName"); }
    private JsonObject project(int id) { return byId("projects", "busProjectId", id); }
    private static int uid(Req r) { return n(r.user, "id"); }
    private static int cur(Req r) { return n(r.user, "busProjectId"); }

    private String code(Object c) {
        return s(db.getAsJsonObject("codes"), c instanceof JsonElement ? ((JsonElement) c).getAsString() : String.valueOf(c));
    }

    private int next() {
        int v = n(db, "seq") + 1;
        db.addProperty("seq", v);
        return v;
    }

    private static String now() { return LocalDateTime.now().format(TIME); }

    /** "2024-5-3" → "2024-05-03". */
    private static String date(String v) { return LocalDate.parse(v, DateTimeFormatter.ofPattern("yyyy-M-d")).toString(); }

    /** "2024-5" → "2024-05". */
    private static String month(String v) { return YearMonth.parse(v, DateTimeFormatter.ofPattern("yyyy-M")).toString(); }
}

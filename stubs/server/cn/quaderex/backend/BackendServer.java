/*
 * Stands in for the app's server, which cannot be had: the HTTP API under /api/ (the ApiService
 * endpoints the app calls, the PDF report of ShowPDFActivity, the follow-up visit POST of
 * VisitPresenter), the APK download of UpdateAppService, the files the replies point to, and the
 * web-screen websocket of WebSocketHelper. OkHttp's MockWebServer on 127.0.0.1 with a Dispatcher;
 * state in memory, seeded from backend-seed.json beside this file; every reply is computed from
 * that state and the request, in the envelope the app's callbacks parse.
 */
package cn.quaderex.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer extends Dispatcher {
    private static final Gson GSON = new Gson();
    private static final String SEED = "stubs/server/cn/quaderex/backend/backend-seed.json";
    private static final String EXPIRED = "登录已过期，请重新登录";
    /** MockWebServer's log of every request, held so that its level stays set. */
    private static final java.util.logging.Logger QUIET = java.util.logging.Logger.getLogger(MockWebServer.class.getName());
    private static BackendServer shared;

    private final MockWebServer server = new MockWebServer();
    private final Random random = new Random();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<RecordedRequest> received = new ArrayList<>();
    private JsonObject db;
    private int serial;

    /**
     * Starts the server once, on a free port of 127.0.0.1, and points the app at it through the
     * properties feitu.base_url, feitu.ws_url and feitu.apk_url; so call it before AppConfig is first loaded.
     */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            BackendServer b = new BackendServer();
            b.reset();
            QUIET.setLevel(java.util.logging.Level.WARNING);
            b.server.setDispatcher(b);
            try {
                b.server.start(InetAddress.getByName("127.0.0.1"), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("feitu.base_url", b.root() + "/api/");
            System.setProperty("feitu.ws_url", "ws://127.0.0.1:" + b.server.getPort() + "/websocket");
            System.setProperty("feitu.apk_url", b.root() + "/apk2/app.apk");
            shared = b;
        }
        return shared;
    }

    /** Reloads the seed state; issued SMS codes, uploads and recorded requests are forgotten. */
    public synchronized void reset() {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null && !new File(dir, SEED).isFile()) dir = dir.getParentFile();
        if (dir == null) throw new IllegalStateException(SEED + " not found above " + System.getProperty("user.dir"));
        try {
            Matcher m = Pattern.compile("\"-(\\d+) (\\d\\d:\\d\\d:\\d\\d)\"")
                    .matcher(new String(Files.readAllBytes(new File(dir, SEED).toPath()), UTF_8));
            StringBuffer text = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(text, "\"" + LocalDate.now().minusDays(Long.parseLong(m.group(1))) + " " + m.group(2) + "\"");
            }
            db = JsonParser.parseString(m.appendTail(text).toString()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        sms.clear();
        lastSms.clear();
        files.clear();
        received.clear();
    }

    /** The SMS code last issued to this mobile (any type), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /** Logs the web viewer of this user in or out; the screen push answers by it. */
    public synchronized void setWebViewerLoggedIn(String mobile, boolean loggedIn) {
        find("users", "mobile", mobile).addProperty("webLogin", loggedIn);
    }

    /** The latest request received under /api/ + path (e.g. "studies/addition/uploadImage"), or null. */
    public synchronized RecordedRequest lastRequest(String path) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).getPath().startsWith("/api/" + path)) return received.get(i);
        }
        return null;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        received.add(request);
        try {
            return route(new Req(request));
        } catch (RuntimeException e) {
            e.printStackTrace();
            return no("服务器内部错误");
        }
    }

    private MockResponse route(Req r) {
        String path = r.path;
        if (path.equals("websocket")) return new MockResponse().withWebSocketUpgrade(new Screen());
        if (path.endsWith(".apk")) return apk();
        if (path.startsWith("api/files/")) return file(path.substring(10));
        if (!path.startsWith("api/")) return new MockResponse().setResponseCode(404);
        path = path.substring(4);
        String mobile = r.p("mobile");
        JsonObject known = find("users", "mobile", mobile);
        switch (r.method + " " + path) {
            case "POST user/smsV2": {
                int type = r.i("type", 0);
                if (!mobile.matches("1\\d{10}")) return refuse("手机号码格式不正确");
                if (type == 1 && known != null) return refuse("该手机号已注册");
                if (type != 1 && known == null) return refuse("该手机号未注册");
                String code = String.format("%06d", random.nextInt(1000000));
                sms.put(mobile + "#" + type, code);
                lastSms.put(mobile, code);
                return ok("", "验证码已发送");
            }
            case "POST user/login":
                if (known == null) return refuse("该手机号未注册");
                if (r.q.containsKey("pwd") ? !r.p("pwd").equals(str(known, "pwd")) : !useSms(mobile, 2, r.p("verifyCode"))) {
                    return refuse(r.q.containsKey("pwd") ? "密码错误" : "验证码错误");
                }
                token(known);
                return ok(userOut(known), "登录成功");
            case "POST user/register": {
                if (known != null) return no("该手机号已注册");
                if (!useSms(mobile, 1, r.p("verifyCode"))) return no("验证码错误");
                JsonObject u = db.getAsJsonObject("newUser").deepCopy();
                u.addProperty("id", "U" + (2000 + ++serial));
                u.addProperty("mobile", mobile);
                u.addProperty("pwd", r.p("password"));
                db.getAsJsonArray("users").add(u);
                return ok("", "注册成功");
            }
            case "PUT user/changePwd":
                if (known == null) return no("该手机号未注册");
                if (!useSms(mobile, 3, r.p("verifyCode"))) return no("验证码错误");
                known.addProperty("pwd", r.p("pwd"));
                return ok("", "密码修改成功");
            case "POST user/wechat/checkBindStatus": {
                JsonObject w = find("wechat", "code", r.p("code"));
                if (w == null) return no("微信授权失败");
                JsonObject u = find("users", "openId", str(w, "openId"));
                return ok(obj("openId", str(w, "openId"), "accessToken", str(w, "accessToken"), "token", u == null ? "" : token(u)));
            }
            case "POST user/wechat/bind": {
                JsonObject w = find("wechat", "openId", r.p("openId"));
                if (w == null || !str(w, "accessToken").equals(r.p("accessToken"))) return no("微信授权已失效");
                if (known == null) return no("该手机号未注册");
                if (!useSms(mobile, 14, r.p("vcode"))) return no("验证码错误");
                for (JsonObject u : all("users")) if (str(u, "openId").equals(r.p("openId"))) u.remove("openId");
                known.addProperty("openId", r.p("openId"));
                return ok(obj("token", token(known)), "绑定成功");
            }
            case "GET user/version/list": {
                JsonObject v = newest(r.p("type"));
                return v == null ? no("暂无版本信息") : ok(obj("appVersion", str(v, "appVersion")));
            }
            case "GET user/getVerifyImg": {
                String code = "vc" + ++serial;
                table("verifies").add(obj("authCode", code));
                return ok(obj("authCode", code));
            }
            case "POST user/verify":
                return remove("verifies", "authCode", r.p("authCode")) ? ok("", "验证通过") : refuse("验证失败");
            case "POST user/loginQRCode/notify":
                table("qrcodes").add(obj("qrcode", r.p("qrcode"), "status", r.i("status", 0)));
                return ok("", "操作成功");
            default:
        }
        JsonObject u = find("users", "token", r.p("token"));
        if (path.startsWith("pat/report/") && !r.p("shareKey").isEmpty()) {
            JsonObject[] sr = report(path.substring(11), "");
            JsonObject share = find("shares", "shareKey", r.p("shareKey"));
            return sr == null || share == null || !str(share, "studyUuid").equals(str(sr[0], "studyUuid"))
                    ? refuse("分享已失效") : ok(reportOut(sr));
        }
        if (u == null) return reply("E0012", "", EXPIRED, EXPIRED, null);
        if (path.startsWith("tpl/")) return templates(r, u, path.split("/"));
        if (path.startsWith("series/report/") || path.startsWith("pat/report/") || path.equals("series/pdfreport")
                || path.equals("rpt/fuv/report")) {
            String seriesId = path.contains("pdf") ? r.p("seriesId") : path.substring(path.lastIndexOf('/') + 1);
            JsonObject[] sr = report(path.contains("fuv") ? "" : seriesId,
                    path.contains("fuv") ? first(r.p("reportSeriesUuid"), r.p("seriesUuid")) : r.p("seriesUuid"));
            if (sr == null || !sees(u, sr[0])) return refuse("报告不存在");
            return path.contains("pdf") ? new MockResponse().setHeader("Content-Type", "application/pdf")
                    .setBody(new Buffer().write(pdf(sr))) : ok(reportOut(sr));
        }
        JsonObject s = study(u, first(r.p("studyUuid"), r.p("pntStudyUuid")), r.p("studyId"), r.p("hospitalCode"));
        switch (r.method + " " + path) {
            case "GET user/info":
                return ok(userOut(u));
            case "POST user/loginout":
                u.remove("token");
                return ok("", "已退出登录");
            case "POST user/wechat/unbind":
                if (!u.has("openId")) return refuse("未绑定微信");
                u.remove("openId");
                return ok("", "解绑成功");
            case "PUT user/modify": {
                String type = r.p("type"), old = decode(r.p("oldValue")), value = decode(r.p("value"));
                if (!Arrays.asList("name", "mobile", "email", "skill", "introduce").contains(type)) return refuse("不支持修改该信息");
                if (!str(u, type).isEmpty() && !str(u, type).equals(old)) return refuse("原信息不正确");
                if (type.equals("mobile") && find("users", "mobile", value) != null) return refuse("该手机号已注册");
                u.addProperty(type, value);
                return ok("", "修改成功");
            }
            case "PUT user/update": {
                String key = r.p("imageKey");
                u.addProperty("skill", r.p("skill"));
                u.addProperty("introduce", r.p("introduce"));
                u.addProperty(files.containsKey(key) || key.equals(str(u, "photoKey")) ? "photoKey" : "esignature", key);
                return ok("", "保存成功");
            }
            case "GET user/doctor": {
                JsonObject d = find("users", "id", r.p("doctorId"));
                if (d == null) d = find("users", "mobile", r.p("doctorId"));
                if (d == null) return no("医生不存在");
                JsonObject o = userOut(d);
                o.remove("token");
                return ok(o);
            }
            case "GET user/picture": {
                // the path; for the scanned image of an application form a DownloadUrl {"icon": path}
                boolean form = false;
                for (JsonObject st : all("studies")) form |= r.p("key").equals(str(st.getAsJsonObject("form"), "imageKey"));
                if (!known(r.p("key"))) return refuse("图片不存在");
                return ok(form ? obj("icon", "files/" + r.p("key")) : "files/" + r.p("key"));
            }
            case "POST user/loginQRCode/confirm":
                table("qrcodes").add(obj("qrcode", r.p("qrcode"), "status", r.i("status", 0), "owner", str(u, "id")));
                if (r.i("status", 0) == 2) u.addProperty("webLogin", true);
                return ok("", "网页端已登录");
            case "POST user/notify/confirm":
                return ok("", "已确认");
            case "GET hospital/check": {
                JsonObject h = hospital(u, r.p("hospitalCode"));
                return h == null ? refuse("无权访问该医院") : ok(check(h));
            }
            case "GET hospital/check2": {
                JsonObject map = new JsonObject();
                for (String c : r.p("hospitalCode").split(",")) {
                    JsonObject h = hospital(u, c);
                    if (h != null) map.add(c, check(h));
                }
                return ok(map);
            }
            case "GET hospital/config": {
                JsonObject h = hospital(u, r.p("hospitalCode"));
                return h == null ? no("无权访问该医院") : ok(obj("hospitalCode", str(h, "hospitalCode"), "checkField", str(h, "checkField")));
            }
            case "GET apartment/list": {
                JsonArray l = new JsonArray();
                // without a parentCode (getAllApartments): the departments of all the user's hospitals
                for (String code : r.p("parentCode").isEmpty() ? allowed(u) : Arrays.asList(r.p("parentCode"))) {
                    JsonObject h = hospital(u, code);
                    if (h == null) return no("无权访问该医院");
                    List<String> depts = strs(h.get("depts"));
                    for (int i = 0; i < depts.size(); i++) {
                        l.add(obj("code", code + "-" + (i + 1), "name", depts.get(i), "parentCode", code));
                    }
                }
                return ok(l);
            }
            case "GET diagnosis/hospital/authSenders": {
                // the hospitals that may send applications to one of the user's hospitals
                JsonArray l = new JsonArray();
                for (JsonObject h : all("hospitals")) {
                    if (strs(h.get("receivers")).stream().anyMatch(allowed(u)::contains)) {
                        l.add(obj("hospitalCode", str(h, "hospitalCode"), "hospitalName", str(h, "hospitalName")));
                    }
                }
                return ok(l);
            }
            case "GET studies":
                return studies(r, u, false);
            case "GET rpt/studies":
                return studies(r, u, true);
            case "GET diagnosis/studies/sender":
                return diagnoses(r, u, false);
            case "GET diagnosis/studies/receiver":
                return diagnoses(r, u, true);
            case "GET studies/favor": {
                JsonArray l = new JsonArray();
                String hc = r.p("hospitalCode"), cid = r.p("classifyId");
                long from = (long) r.i("page", 0) * r.i("size", 20), total = 0;
                List<JsonObject> favs = all("favorites");
                for (int i = favs.size() - 1; i >= 0; i--) {
                    JsonObject f = favs.get(i), st = find("studies", "studyUuid", str(f, "studyUuid"));
                    if (st == null || !str(f, "owner").equals(str(u, "id")) || !hc.isEmpty() && !hc.equals("ALL") && !hc.equals(str(st, "hospitalCode"))
                            || !cid.isEmpty() && !cid.equals(str(f, "classifyId"))) continue;
                    if (total >= from && total < from + r.i("size", 20)) l.add(studyOut(st));
                    total++;
                }
                return ok(obj("list", l, "total", total));
            }
            case "GET studies/favor/classify": {
                JsonArray l = new JsonArray();
                for (JsonObject c : all("classifies")) {
                    if (str(c, "owner").equals(str(u, "id")) && str(c, "hospitalCode").equals(r.p("hospitalCode"))) {
                        l.add(obj("id", c.get("id"), "name", str(c, "name")));
                    }
                }
                return ok(l);
            }
            case "POST studies/favor/classify/add": {
                String name = r.p("name").trim();
                if (name.isEmpty()) return no("类别名不能为空");
                int id = 0;
                for (JsonObject c : all("classifies")) {
                    if (str(c, "owner").equals(str(u, "id")) && str(c, "hospitalCode").equals(r.p("hospitalCode")) && str(c, "name").equals(name)) {
                        return reply("E0000", "", "类别名重复", "类别名重复", null);
                    }
                    id = Math.max(id, c.get("id").getAsInt());
                }
                JsonObject c = obj("id", id + 1, "name", name, "hospitalCode", r.p("hospitalCode"), "owner", str(u, "id"));
                table("classifies").add(c);
                return ok(obj("id", id + 1, "name", name), "添加成功");
            }
            case "POST studies/favor/update": {
                if (s == null) return no("检查不存在");
                String cid = r.p("classifyId");
                JsonObject c = null;
                for (JsonObject x : all("classifies")) {
                    if (str(x, "owner").equals(str(u, "id")) && (cid.equals(str(x, "id")) || cid.equals(str(x, "name")))) c = x;
                }
                if (!cid.isEmpty() && c == null) return no("关注类别不存在");
                JsonArray favs = table("favorites");
                for (int i = favs.size() - 1; i >= 0; i--) {
                    JsonObject f = favs.get(i).getAsJsonObject();
                    if (str(f, "owner").equals(str(u, "id")) && str(f, "studyUuid").equals(str(s, "studyUuid"))) favs.remove(i);
                }
                if (c == null) return ok("", "已取消关注");
                favs.add(obj("owner", str(u, "id"), "studyUuid", str(s, "studyUuid"), "classifyId", c.get("id")));
                return ok("", "关注成功");
            }
            case "POST share": {
                if (s == null) return no("检查不存在");
                String key = "sk" + ++serial + Integer.toHexString(random.nextInt());
                table("shares").add(obj("shareKey", key, "studyUuid", str(s, "studyUuid"), "owner", str(u, "id"),
                        "anonymous", r.p("imageQrAnony"), "viewHistory", r.p("viewHistory")));
                return ok(obj("url", root() + "/share/" + key, "shareKey", key));
            }
            case "POST pat/register": {
                if (r.p("name").trim().isEmpty()) return no("姓名不能为空");
                String id = "RG" + ++serial;
                JsonObject a = r.values();
                a.addProperty("registerId", id);
                a.addProperty("owner", str(u, "id"));
                table("appointments").add(a);
                return ok(obj("registerId", id), "登记成功");
            }
            case "POST upload": {
                if (r.file == null) return no("未收到文件");
                String id = "img-" + ++serial + ".jpg";
                files.put(id, r.file);
                return ok(id, "上传成功");
            }
            case "POST rpt/V2/report/save": {
                if (s == null) return refuse("检查不存在");
                s.add("draft", r.values());
                if (r.q.containsKey("status")) s.addProperty("reportStatus", r.i("status", 1));
                return ok("", "保存成功");
            }
            default:
        }
        if (s == null && !path.equals("empi/byQueryKey")) return no("检查不存在");
        switch (r.method + " " + path) {
            case "GET patient/getDetail": {
                String d = r.p("studyDate").replaceAll("\\D", "");
                return stamp(s).startsWith(d) ? ok(studyOut(s)) : no("检查日期不符");
            }
            case "GET series/list": {
                JsonArray l = new JsonArray();
                for (JsonObject rp : objs(s.get("reports"))) {
                    l.add(obj("seriesId", str(rp, "seriesId"), "seriesUuid", str(rp, "seriesUuid"), "hospitalCode",
                            str(s, "hospitalCode"), "doctor", str(rp, "doctor"), "reportTime", str(rp, "reportTime")));
                }
                return ok(l);
            }
            case "GET rpt/report/requisition":
                return s.has("form") ? ok(s.get("form")) : no("暂无申请单");
            case "GET rpt/report/image":
                for (JsonObject rp : objs(s.get("reports"))) if (rp.has("image")) return ok("files/" + str(rp, "image"));
                return no("暂无报告图像");
            case "POST rpt/report/submit":
                for (JsonObject rp : objs(s.get("reports"))) {
                    if (str(rp, "seriesId").equals(r.p("seriesId"))) {
                        rp.addProperty("remark", r.p("reportRemark"));
                        return ok("", "提交成功");
                    }
                }
                return no("报告不存在");
            case "GET empi/byQueryKey": {
                String[] names = r.p("queryKey").split("\\|"), values = r.p("queryValue").split("\\|", -1);
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject st : all("studies")) {
                    boolean match = names.length == values.length && allowed(u).contains(str(st, "hospitalCode"));
                    for (int i = 0; match && i < names.length; i++) match = st.has(names[i]) && str(st, names[i]).equals(values[i]);
                    if (match) hits.add(st);
                }
                return ok(page(hits, 0, Integer.MAX_VALUE));
            }
            case "GET studies/addition/getInfo": {
                JsonArray l = new JsonArray();
                for (String f : strs(s.get("additions"))) l.add(obj("file", f, "url", "files/" + f));
                return ok(l);
            }
            case "POST studies/addition/uploadImage": {
                if (r.file == null) return no("未收到文件");
                String id = "add-" + ++serial;
                files.put(id, r.file);
                if (!s.has("additions")) s.add("additions", new JsonArray());
                s.getAsJsonArray("additions").add(id);
                return ok(id, "上传成功");
            }
            case "POST studies/addition/save": {
                JsonArray ids = new JsonArray();
                for (String id : list(r.p("additionImageIds"))) {
                    if (!files.containsKey(id) && !strs(s.get("additions")).contains(id)) return no("附件不存在");
                    ids.add(id);
                }
                s.add("additions", ids);
                return ok("", "保存成功");
            }
            case "GET rpt/fuv/visits": {
                JsonArray l = new JsonArray();
                for (JsonObject v : all("visits")) {
                    if (str(v, "studyUuid").equals(str(s, "studyUuid")) && (r.p("reportSeriesUuid").isEmpty()
                            || r.p("reportSeriesUuid").equals(str(v, "reportSeriesUuid")))) l.add(v);
                }
                return ok(obj("studyUuid", str(s, "studyUuid"), "reportSeriesUuid", r.p("reportSeriesUuid"),
                        "visitsStatus", s.get("visitsStatus"), "visits", l));
            }
            case "POST rpt/fuv/visits": {
                if (r.p("visitsRemark").trim().isEmpty()) return no("随访内容不能为空");
                String id = String.valueOf(table("visits").size() + 1);
                table("visits").add(obj("visitsId", id, "hospitalCode", str(s, "hospitalCode"), "studyId", str(s, "studyId"),
                        "studyUuid", str(s, "studyUuid"), "reportSeriesUuid", r.p("reportSeriesUuid"), "modality", r.p("modality"),
                        "visitsRemark", r.p("visitsRemark"), "owner", str(u, "id"),
                        "createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
                s.addProperty("visitsStatus", 1);
                return ok(obj("visitsId", id), "随访已提交");
            }
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    /** Patient list (listStudies) and cloud PACS (searchStudies, cloud) search over the user's hospitals. */
    private MockResponse studies(Req r, JsonObject u, boolean cloud) {
        Set<String> codes = new LinkedHashSet<>();
        String hc = r.p("hospitalCode");
        if (hc.isEmpty() || hc.equals("ALL")) codes.addAll(allowed(u));
        for (String c : hc.isEmpty() || hc.equals("ALL") ? new String[0] : hc.split(",")) {
            if (!allowed(u).contains(c)) return no("无权查看该医院的检查");
            codes.add(c);
        }
        List<String> mods = list(r.p("modality")), pacs = list(r.p("status")), attrs = list(r.p("attributesList"));
        List<String> sections = list(r.p("patSection")), depts = list(r.p("authDepartments")), wards = list(r.p("authWards"));
        int report = r.i("quadeRexStatus", -1), status = r.i("status", -1);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject s : all("studies")) {
            if (!codes.contains(str(s, "hospitalCode")) || !fits(r, s)
                    || !mods.isEmpty() && !mods.contains("全选") && !mods.contains(str(s, "modality"))) continue;
            if (!sections.isEmpty() && !sections.contains(str(s, "patSection")) || !depts.isEmpty() && !depts.contains(str(s, "patSection"))
                    || !wards.isEmpty() && !wards.contains(str(s, "ward"))) continue;
            if (cloud ? !pacs.isEmpty() && !pacs.contains(str(s, "status")) || !strs(s.get("attributes")).containsAll(attrs)
                    || !r.p("visitsStatus").isEmpty() && !r.p("visitsStatus").equals(str(s, "visitsStatus"))
                    : report != -1 && report != s.get("reportStatus").getAsInt() || status != -1 && status != s.get("status").getAsInt()) continue;
            hits.add(s);
        }
        return reply("N0000", page(hits, r.i("page", 0), r.i("size", 20)), "查询成功", "", "共" + hits.size() + "条检查");
    }

    /**
     * Diagnosis applications (seed "diagnoses": a study that its hospital sent to the receiver, with
     * a status) that the user's hospitals sent (listSenderStudies) or received (listReceiverStudies).
     */
    private MockResponse diagnoses(Req r, JsonObject u, boolean received) {
        String own = r.p(received ? "receiver" : "hospitalCode");
        if (!own.isEmpty() && !allowed(u).contains(own)) return no("无权查看该医院的申请");
        List<String> senders = list(r.p("hospitalCodes")), mods = list(r.p("modality")), status = list(r.p("status"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject d : all("diagnoses")) {
            JsonObject s = find("studies", "studyUuid", str(d, "studyUuid"));
            String side = received ? str(d, "receiver") : str(s, "hospitalCode");
            if (own.isEmpty() ? !allowed(u).contains(side) : !own.equals(side)) continue;
            if (!senders.isEmpty() && !senders.contains(str(s, "hospitalCode"))
                    || !status.isEmpty() && !status.contains("-1") && !status.contains(str(d, "status"))) continue;
            if (!fits(r, s) || !mods.isEmpty() && !mods.contains(str(s, "modality"))) continue;
            hits.add(s);
        }
        return reply("N0000", page(hits, r.i("page", 0), r.i("size", 20)), "查询成功", "", "共" + hits.size() + "条申请");
    }

    /**
     * The conditions that both study lists take: the time range (end exclusive when paging up),
     * the patient's name and number, the study number and clinic id in part, the clinic type.
     */
    private static boolean fits(Req r, JsonObject s) {
        String t = stamp(s), begin = r.p("beginDate"), end = r.p("endDate");
        return (begin.isEmpty() || t.compareTo(begin) >= 0) && (end.isEmpty() || (r.p("up").equals("0") ? t.compareTo(end) < 0 : t.compareTo(end) <= 0))
                && like(s, "patName", r.p("patName")) && like(s, "patNo", r.p("patNo")) && like(s, "studyNo", r.p("studyNo"))
                && like(s, "clinicId", r.p("clinicId"))
                && (r.p("clinicSource").isEmpty() || r.p("clinicSource").equals(str(s, "clinicSource")));
    }

    /** Hospital folders (tpl/{type}/{pid}) and template items (tpl/{type}) of the hospital or the user. */
    private MockResponse templates(Req r, JsonObject u, String[] seg) {
        String type = seg[1];
        if (!Arrays.asList("public", "hospitalTemplate", "custom").contains(type)) return refuse("模板类型不存在");
        JsonArray l = new JsonArray();
        for (JsonObject t : all("templates")) {
            if (!type.equals(str(t, "type")) || type.equals("hospitalTemplate") && !str(t, "hospitalCode").equals(r.p("hospitalCode"))
                    || type.equals("custom") && !str(t, "owner").equals(str(u, "id"))) continue;
            if (seg.length > 2 ? !t.has("content") && seg[2].equals(str(t, "pid")) : t.has("content")) l.add(t);
        }
        return ok(l);
    }

    /** The newest app version (type 3, as UpdatePresenter asks for it). */
    private MockResponse apk() {
        JsonObject v = newest("3");
        if (v == null) return new MockResponse().setResponseCode(404);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The body is a zip with a single text entry and no AndroidManifest.xml, classes or
        // signature, so the Android package installer cannot install it, unlike a real APK; only
        // code that opens the download as a zip and reads assets/version.txt gets the version and
        // release note from it.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(("appVersion=" + str(v, "appVersion") + "\n" + str(v, "releaseNote") + "\n").getBytes(UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody(new Buffer().write(out.toByteArray()));
    }

    /** An uploaded file as it was sent; a file the state names but that nobody uploaded is a tile coloured by its key. */
    private MockResponse file(String key) {
        byte[] bytes = files.get(key);
        if (bytes == null && known(key)) {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(new Color(key.hashCode() & 0xffffff));
            g.fillRect(0, 0, 96, 96);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            bytes = out.toByteArray();
        }
        return bytes == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new Buffer().write(bytes));
    }

    /** A one-page PDF of the report text, in the Adobe-GB1 song font (UCS-2 text), computed from the state. */
    private byte[] pdf(JsonObject[] sr) {
        JsonObject s = sr[0], rp = sr[1];
        List<String> lines = new ArrayList<>(Arrays.asList(hname(str(s, "hospitalCode")) + " 影像检查报告", "",
                "姓名：" + str(s, "patName") + "  性别：" + str(s, "patGender") + "  年龄：" + str(s, "patAge"),
                "检查号：" + str(s, "studyNo") + "  类型：" + str(s, "modality") + "  检查时间：" + str(s, "studyTime"), "", "检查所见："));
        wrap(lines, str(rp, "findings"));
        lines.add("诊断意见：");
        wrap(lines, str(rp, "conclusion"));
        lines.add("报告医生：" + str(rp, "doctor") + "  报告时间：" + str(rp, "reportTime"));
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 18 TL 50 790 Td\n");
        for (String line : lines) {
            content.append('<');
            for (char c : line.toCharArray()) content.append(String.format("%04X", (int) c));
            content.append("> Tj T*\n");
        }
        content.append("ET");
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 5 0 R>>>>/Contents 4 0 R>>",
                "<</Length " + content.length() + ">>\nstream\n" + content + "\nendstream",
                "<</Type/Font/Subtype/Type0/BaseFont/STSong-Light/Encoding/UniGB-UCS2-H/DescendantFonts[6 0 R]>>",
                "<</Type/Font/Subtype/CIDFontType0/BaseFont/STSong-Light/CIDSystemInfo<</Registry(Adobe)/Ordering(GB1)/Supplement 2>>/FontDescriptor 7 0 R>>",
                "<</Type/FontDescriptor/FontName/STSong-Light/Flags 6/FontBBox[0 -200 1000 900]/ItalicAngle 0/Ascent 880/Descent -120/CapHeight 700/StemV 80>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<</Size ").append(objects.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(ISO_8859_1);
    }

    private static void wrap(List<String> lines, String text) {
        for (int i = 0; i < text.length(); i += 36) lines.add("    " + text.substring(i, Math.min(text.length(), i + 36)));
    }

    /** The web screen: {"messageId","status"} with status 1 when the user's web viewer is logged in, else 0. */
    private final class Screen extends WebSocketListener {
        @Override
        public void onMessage(WebSocket socket, String text) {
            synchronized (BackendServer.this) {
                JsonObject m = JsonParser.parseString(text).getAsJsonObject();
                JsonObject u = find("users", "token", str(m, "token"));
                boolean shown = u != null && "screen".equals(str(m, "type")) && str(u, "webLogin").equals("true");
                if (shown) u.addProperty("webScreen", str(m, "studyUuid"));
                socket.send(obj("messageId", m.get("messageId"), "status", shown ? 1 : 0,
                        "message", shown ? "已投屏到网页端" : "网页端未登录").toString());
            }
        }
    }

    // ---- state ----

    private String root() {
        return "http://127.0.0.1:" + server.getPort();
    }

    private String token(JsonObject u) {
        if (str(u, "token").isEmpty()) u.addProperty("token", "tk-" + str(u, "id") + "-" + ++serial + Integer.toHexString(random.nextInt()));
        return str(u, "token");
    }

    private boolean useSms(String mobile, int type, String code) {
        boolean valid = !code.isEmpty() && code.equals(sms.get(mobile + "#" + type));
        if (valid) sms.remove(mobile + "#" + type);
        return valid;
    }

    private Set<String> allowed(JsonObject u) {
        Set<String> codes = new LinkedHashSet<>();
        if (!str(u, "ownHospitalCode").isEmpty()) codes.add(str(u, "ownHospitalCode"));
        codes.addAll(strs(u.get("authHospitals")));
        return codes;
    }

    private JsonObject hospital(JsonObject u, String code) {
        return allowed(u).contains(code) ? find("hospitals", "hospitalCode", code) : null;
    }

    private String hname(String code) {
        return str(find("hospitals", "hospitalCode", code), "hospitalName");
    }

    /** A study of the user's hospitals, by uuid, or by id (and hospital) when no uuid is given. */
    private JsonObject study(JsonObject u, String uuid, String studyId, String hospitalCode) {
        for (JsonObject s : all("studies")) {
            boolean match = uuid.isEmpty() ? !studyId.isEmpty() && studyId.equals(str(s, "studyId"))
                    && (hospitalCode.isEmpty() || hospitalCode.equals(str(s, "hospitalCode"))) : uuid.equals(str(s, "studyUuid"));
            if (match && sees(u, s)) return s;
        }
        return null;
    }

    /** Whether one of the user's hospitals made the study, or received it in a diagnosis application. */
    private boolean sees(JsonObject u, JsonObject s) {
        boolean received = false;
        for (JsonObject d : all("diagnoses")) received |= str(d, "studyUuid").equals(str(s, "studyUuid")) && allowed(u).contains(str(d, "receiver"));
        return received || allowed(u).contains(str(s, "hospitalCode"));
    }

    /** {study, report} of a report series, by id or uuid. */
    private JsonObject[] report(String seriesId, String seriesUuid) {
        for (JsonObject s : all("studies")) {
            for (JsonObject rp : objs(s.get("reports"))) {
                if (!seriesId.isEmpty() ? seriesId.equals(str(rp, "seriesId")) && (seriesUuid.isEmpty() || seriesUuid.equals(str(rp, "seriesUuid")))
                        : !seriesUuid.isEmpty() && seriesUuid.equals(str(rp, "seriesUuid"))) return new JsonObject[]{s, rp};
            }
        }
        return null;
    }

    private JsonObject newest(String type) {
        JsonObject best = null;
        for (JsonObject v : all("versions")) {
            if (type.equals(str(v, "type")) && (best == null || compare(str(v, "appVersion"), str(best, "appVersion")) > 0)) best = v;
        }
        return best;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("[/.]"), y = b.split("[/.]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** Whether the key names a file: uploaded, or named somewhere in the state. */
    private boolean known(String key) {
        return !key.isEmpty() && (files.containsKey(key) || db.toString().contains("\"" + key + "\""));
    }

    private JsonObject check(JsonObject h) {
        JsonArray types = new JsonArray();
        for (String t : list(str(h, "types"))) {
            types.add(obj("imageType", t.split(":")[0], "operType", Integer.parseInt(t.split(":")[1])));
        }
        return obj("hospitalCode", str(h, "hospitalCode"), "typeList", types, "deptList", h.get("depts"), "authWards", h.get("wards"));
    }

    private JsonObject userOut(JsonObject u) {
        JsonObject o = u.deepCopy();
        for (String k : new String[]{"pwd", "openId", "webLogin", "webScreen"}) o.remove(k);
        o.addProperty("ownHospitalName", hname(str(u, "ownHospitalCode")));
        o.addProperty("wechatBind", u.has("openId") ? 1 : 0);
        JsonArray auth = new JsonArray(), areas = new JsonArray();
        Map<String, JsonArray> zones = new LinkedHashMap<>();
        for (String c : strs(u.get("authHospitals"))) {
            JsonObject h = find("hospitals", "hospitalCode", c), b = obj("hospitalCode", c, "hospitalName", str(h, "hospitalName"));
            auth.add(b);
            zones.computeIfAbsent(str(h, "zone"), z -> new JsonArray()).add(b);
        }
        zones.forEach((zone, l) -> areas.add(obj("zoneName", zone, "areaHospitalList", l)));
        o.add("authHospitals", auth);
        o.add("areaHospitals", areas);
        return o;
    }

    private JsonObject studyOut(JsonObject s) {
        JsonObject o = s.deepCopy();
        for (String k : new String[]{"reports", "form", "additions", "draft"}) o.remove(k);
        o.addProperty("hospitalName", hname(str(s, "hospitalCode")));
        return o;
    }

    private JsonObject reportOut(JsonObject[] sr) {
        JsonObject o = sr[1].deepCopy();
        for (String k : new String[]{"studyId", "studyUuid", "hospitalCode", "patName", "patGender", "patAge", "modality", "studyTime"}) {
            o.add(k, sr[0].get(k));
        }
        o.addProperty("hospitalName", hname(str(sr[0], "hospitalCode")));
        if (o.has("image")) o.addProperty("image", "files/" + str(o, "image"));
        return o;
    }

    /** Newest first, one page (0-based). */
    private JsonArray page(List<JsonObject> hits, int page, int size) {
        hits.sort((a, b) -> stamp(b).compareTo(stamp(a)));
        JsonArray l = new JsonArray();
        for (long i = (long) page * size; i < Math.min(hits.size(), (long) page * size + size); i++) l.add(studyOut(hits.get((int) i)));
        return l;
    }

    // ---- JSON helpers ----

    private JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> all(String name) {
        return objs(table(name));
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonObject o : all(name)) if (!value.isEmpty() && value.equals(str(o, key))) return o;
        return null;
    }

    private boolean remove(String name, String key, String value) {
        JsonObject o = find(name, key, value);
        return o != null && table(name).remove(o);
    }

    private static List<JsonObject> objs(JsonElement e) {
        List<JsonObject> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsJsonObject());
        return l;
    }

    private static List<String> strs(JsonElement e) {
        List<String> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsString());
        return l;
    }

    /** A request list value: JSON array text or comma separated; empty for none. */
    private static List<String> list(String value) {
        if (value.startsWith("[")) return strs(JsonParser.parseString(value));
        List<String> l = new ArrayList<>();
        if (value.equals("null")) return l;
        for (String v : value.split(",")) if (!v.trim().isEmpty()) l.add(v.trim());
        return l;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean like(JsonObject o, String key, String value) {
        return str(o, key).toLowerCase().contains(value.toLowerCase());
    }

    private static String stamp(JsonObject s) {
        return str(s, "studyTime").replaceAll("\\D", "");
    }

    private static String first(String a, String b) {
        return a.isEmpty() ? b : a;
    }

    private static String decode(String base64) {
        try {
            return new String(Base64.getDecoder().decode(base64), UTF_8);
        } catch (IllegalArgumentException e) {
            return base64;
        }
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    // ---- replies ----

    private static MockResponse ok(Object result) {
        return ok(result, "操作成功");
    }

    private static MockResponse ok(Object result, String message) {
        return reply("N0000", result, message, "", null);
    }

    private static MockResponse no(String message) {
        return reply("N9999", "", message, message, null);
    }

    /**
     * A refusal in a code outside ErrorHelper's table, for the endpoints whose callbacks show a
     * refusal only through handleMessage or onError (N9999 reaches neither).
     */
    private static MockResponse refuse(String message) {
        return reply("E0001", "", message, message, null);
    }

    private static MockResponse reply(String code, Object result, String message, String messageTxt, String notice) {
        JsonObject o = obj("code", code, "result", result, "message", message, "messageTxt", messageTxt);
        if (notice != null) o.addProperty("noticeContent", notice);
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(o.toString());
    }

    /** A request: path without the leading "/", query, form, JSON or multipart values (first wins), the uploaded file. */
    private static final class Req {
        final String method, path;
        final Map<String, String> q = new HashMap<>();
        byte[] file;

        Req(RecordedRequest request) {
            method = request.getMethod();
            HttpUrl url = request.getRequestUrl();
            path = String.join("/", url.pathSegments());
            for (String n : url.queryParameterNames()) q.put(n, url.queryParameter(n));
            byte[] body = request.getBody().clone().readByteArray();
            String type = String.valueOf(request.getHeader("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                HttpUrl form = HttpUrl.get("http://form/?" + new String(body, UTF_8));
                for (String n : form.queryParameterNames()) q.putIfAbsent(n, form.queryParameter(n));
            } else if (type.startsWith("application/json")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject().entrySet()) {
                    q.putIfAbsent(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
                }
            } else if (type.startsWith("multipart/")) {
                String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
                for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                    int split = part.indexOf("\r\n\r\n");
                    Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
                    if (!name.find()) continue;
                    byte[] data = part.substring(split + 4, part.length() - 2).getBytes(ISO_8859_1);
                    if (part.substring(0, split).contains("filename=")) file = data;
                    else q.putIfAbsent(name.group(1), new String(data, UTF_8));
                }
            }
        }

        String p(String key) {
            String v = q.get(key);
            return v == null ? "" : v;
        }

        /** The values sent, less the token. */
        JsonObject values() {
            JsonObject o = new JsonObject();
            q.forEach((k, v) -> { if (!k.equals("token")) o.addProperty(k, v); });
            return o;
        }

        int i(String key, int fallback) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }
}

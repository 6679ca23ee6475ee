/*
 * Answers the app's HTTP calls from one in-memory JsonObject. exchange holds the server's lock
 * around each request, so handlers run one at a time. handle routes by path to generated images,
 * uploaded files, the update record, WeChat's sns paths, HTML pages, or api, which first times out
 * overdue bookings through sweep. Each api answer is wrapped as {code, msg, data}: code 1 with a
 * String result as msg or a JsonElement result as data, or else an Err's code and message with
 * null data, while an Err with code 404 becomes a plain HTTP 404. Rows take ids from one shared
 * next_id counter, and a usertoken header or parameter maps through db's tokens to a user row.
 * start sets base before reset because reset replaces every "{base}" in the seed text with it.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend (net/ApiService and the URLs in net/Api), the update file host and
 * WeChat's OAuth web API. Data lives in memory in one JsonObject, seeded from /backend-seed.json.
 * SMS sending is an outside service: each code issued is written to stderr and kept for lastCode().
 * The platform's reviews (settle-in, services) and payment confirmation are public methods.
 */
public class BackendServer {
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final int PAGE = 10;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    final Random random = new Random();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Map<String, List<String>>> lastParams = new HashMap<>();
    final List<String> failing = new ArrayList<>();
    JsonObject db;
    HttpServer server;
    String base;
    long clockShift;

    /** An error answer: the code (not 1) and the message the app shows. */
    static class Err extends RuntimeException {
        final int code;
        Err(int code, String msg) { super(msg); this.code = code; }
    }

    static Err fail(String msg) { return new Err(0, msg); }

    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer();
        int port = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.err.println("[backend] listening on " + s.baseUrl() + " (commands: pass MOBILE | fail MOBILE CAUSE |"
                + " goods ID pass|fail CAUSE | wechat CODE OPENID NICKNAME | code MOBILE)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] a = line.trim().split("\\s+");
            boolean ok = true;
            if (a[0].equals("pass") && a.length > 1) ok = s.reviewSettle(a[1], true, "");
            else if (a[0].equals("fail") && a.length > 2) ok = s.reviewSettle(a[1], false, a[2]);
            else if (a[0].equals("goods") && a.length > 2) ok = s.reviewGoods(Integer.parseInt(a[1]), a[2].equals("pass"), a.length > 3 ? a[3] : "");
            else if (a[0].equals("wechat") && a.length > 3) s.wechatCode(a[1], a[2], a[3]);
            else if (a[0].equals("code") && a.length > 1) System.err.println(s.lastCode(a[1]));
            else ok = false;
            System.err.println(ok ? "ok" : "not done");
        }
        Thread.currentThread().join();
    }

    /** Binds 127.0.0.1:port (0 picks a free port), seeds the data and returns the bound port. */
    public synchronized int start(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        reset();
        server.createContext("/", this::exchange);
        server.start();
        return server.getAddress().getPort();
    }

    /** Puts the data back to the seed, as at start. */
    public synchronized void reset() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
            db = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
        }
        lastCodes.clear();
        lastParams.clear();
        failing.clear();
        clockShift = 0;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return base; }

    // ------------------------------------------------------------------ hooks for tests and people

    /** The last SMS code issued to this mobile (any type), or null. */
    public synchronized String lastCode(String mobile) { return lastCodes.get(mobile); }

    /** The next request to this path (or to "path?page=N" for that page) answers HTTP 500, as a server that is down does. */
    public synchronized void failNext(String path) { failing.add(path); }

    /** Adds n copies of the table's row with this id, each under a new id, as if it happened n more times. */
    public synchronized void repeat(String table, int id, int n) {
        JsonObject row = first(table, r -> n(r, "id") == id);
        for (int i = 0; i < n; i++) {
            JsonObject copy = row.deepCopy();
            copy.addProperty("id", newId());
            t(table).add(copy);
        }
    }

    /** A parameter of the last request to this path (query or form body), or null. */
    public synchronized String lastParam(String path, String name) {
        List<String> v = lastParams.getOrDefault(path, Map.of()).get(name);
        return v == null ? null : v.get(0);
    }

    /** The platform's review of the settle-in (or shop edit) in review for the seller with this mobile. */
    public synchronized boolean reviewSettle(String sellerMobile, boolean pass, String cause) {
        JsonObject u = first("users", r -> s(r, "role").equals("seller") && s(r, "mobile").equals(sellerMobile));
        JsonObject shop = u == null ? null : shopOf(u);
        if (shop == null || n(shop, "status") != 1) return false;
        if (pass) {
            if (shop.has("pending")) {
                for (Map.Entry<String, JsonElement> e : shop.getAsJsonObject("pending").entrySet()) shop.add(e.getKey(), e.getValue());
                shop.remove("pending");
            }
            shop.addProperty("status", 2);
            shop.addProperty("cause", "");
            shop.addProperty("shop_id", n(shop, "id"));
            if (!shop.has("xinyong")) shop.addProperty("xinyong", "100");
            message(n(u, "id"), "您的入驻资料已审核通过", "");
        } else {
            shop.addProperty("status", 3);
            shop.addProperty("cause", cause);
            message(n(u, "id"), "您的入驻资料审核未通过：" + cause, "");
        }
        return true;
    }

    /** The platform's review of a service in review: passed ones are listed if the seller asked (stu 1). */
    public synchronized boolean reviewGoods(int goodsId, boolean pass, String cause) {
        JsonObject g = byId("goods", goodsId);
        if (g == null || n(g, "status") != 3) return false;
        g.addProperty("status", pass ? (n(g, "stu") == 1 ? 1 : 2) : 4);
        g.addProperty("cause", pass ? "" : cause);
        return true;
    }

    /** Registers a WeChat authorization code, as WeChat would issue after the user's consent. */
    public synchronized void wechatCode(String code, String openid, String nickname) {
        JsonObject c = new JsonObject();
        c.addProperty("openid", openid);
        c.addProperty("nickname", nickname);
        obj("wx_codes").add(code, c);
    }

    /** Confirms a payment (VIP or deposit); no stand-in calls this, only a test may. */
    public synchronized boolean confirmPayment(String tradeNo) {
        JsonObject p = first("pays", r -> s(r, "trade_no").equals(tradeNo));
        if (p == null || n(p, "paid") == 1) return false;
        p.addProperty("paid", 1);
        JsonObject shop = byId("shops", n(p, "shop_id"));
        if (s(p, "kind").equals("vip")) {
            LocalDateTime from = now();
            if (vip(shop)) from = LocalDateTime.parse(s(shop, "vip_time"), DT);
            shop.addProperty("vip_time", from.plusDays(n(p, "days")).format(DT));
        } else {
            shop.addProperty("is_bzj", 1);
            shop.addProperty("baozhengjin", s(p, "money"));
        }
        return true;
    }

    /** The platform publishes a newer build: the update file names it and offers its package for download. */
    public synchronized void publishVersion(int versionCode, String versionName, String content, byte[] apk) {
        String path = "uploads/app-" + versionCode + ".apk";
        files.put(path, apk);
        JsonObject v = db.getAsJsonObject("version");
        v.addProperty("VersionCode", versionCode);
        v.addProperty("VersionName", versionName);
        v.addProperty("ModifyContent", content);
        v.addProperty("DownloadUrl", base + path);
        v.addProperty("ApkSize", apk.length / 1024);
    }

    /** Moves the server's clock (for booking time-outs). */
    public synchronized void advanceClock(long minutes) { clockShift += minutes; }

    /** A deep copy of everything the server holds. */
    public synchronized JsonObject snapshot() { return db.deepCopy(); }

    // ------------------------------------------------------------------ HTTP

    void exchange(HttpExchange ex) {
        try {
            synchronized (this) { handle(ex); }
        } catch (Throwable t) {
            t.printStackTrace();
            try { send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8)); } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, List<String>> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = ex.getRequestBody().readAllBytes();
        if (ct.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8), p);
        lastParams.put(path, p);
        if (failing.remove(path) || failing.remove(path + "?page=" + p.getOrDefault("page", List.of("")).get(0))) { send(ex, 500, "text/plain", "failed".getBytes(StandardCharsets.UTF_8)); return; }
        if (path.startsWith("img/")) { send(ex, 200, "image/png", png(path)); return; }
        if (path.startsWith("uploads/") && files.containsKey(path)) {
            send(ex, 200, path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png" : "image/jpeg", files.get(path));
            return;
        }
        if (path.equals("AppVersion.txt")) { json(ex, version(p)); return; }
        if (path.startsWith("sns/")) { json(ex, wechat(path, p)); return; }
        if (path.startsWith("api/article/index/id/") || path.startsWith("api/article/news/id/") || path.startsWith("api/login/info")
                || path.equals("api/login/about")) { page(ex, path); return; }
        JsonObject env = new JsonObject();
        try {
            Object data;
            if (path.equals("api/upload/uploadImg")) data = upload(ct, body);
            else data = api(path, new P(p, user(ex, p)));
            env.addProperty("code", 1);
            env.addProperty("msg", data instanceof String ? (String) data : "操作成功");
            env.add("data", data instanceof JsonElement ? (JsonElement) data : new JsonObject());
        } catch (Err e) {
            if (e.code == 404) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
            env.addProperty("code", e.code);
            env.addProperty("msg", e.getMessage());
            env.add("data", JsonNull.INSTANCE);
        }
        json(ex, env);
    }

    static void parse(String q, Map<String, List<String>> p) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            p.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    void json(HttpExchange ex, JsonElement e) throws Exception {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }

    /** Request parameters (xxx[] lists included) and the user named by the usertoken header. */
    class P {
        final Map<String, List<String>> m;
        final JsonObject me;
        P(Map<String, List<String>> m, JsonObject me) { this.m = m; this.me = me; }
        String get(String k) { List<String> l = m.get(k); return l == null || l.isEmpty() || l.get(0) == null ? "" : l.get(0).trim(); }
        int num(String k) { try { return (int) Double.parseDouble(get(k)); } catch (Exception e) { return 0; } }
        String need(String k, String msg) { if (get(k).isEmpty()) throw fail(msg); return get(k); }
        JsonArray list(String k) {
            JsonArray a = new JsonArray();
            for (String v : m.getOrDefault(k + "[]", new ArrayList<>())) if (!v.isEmpty()) a.add(v);
            return a;
        }
        JsonObject user(String role) {
            if (me == null || !s(me, "role").equals(role)) throw new Err(-1, "请先登录");
            return me;
        }
    }

    JsonObject user(HttpExchange ex, Map<String, List<String>> p) {
        String t = ex.getRequestHeaders().getFirst("usertoken");
        if ((t == null || t.isEmpty()) && p.containsKey("usertoken")) t = p.get("usertoken").get(0);
        if (t == null || t.isEmpty() || !obj("tokens").has(t)) return null;
        return byId("users", obj("tokens").get(t).getAsInt());
    }

    // ------------------------------------------------------------------ data helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k) { try { return (int) Double.parseDouble(s(o, k)); } catch (Exception e) { return 0; } }

    static double d(JsonObject o, String k) { try { return Double.parseDouble(s(o, k)); } catch (Exception e) { return 0; } }

    JsonArray t(String name) { if (!db.has(name)) db.add(name, new JsonArray()); return db.getAsJsonArray(name); }

    JsonObject obj(String name) { if (!db.has(name)) db.add(name, new JsonObject()); return db.getAsJsonObject(name); }

    List<JsonObject> rows(String name, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : t(name)) if (f.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    JsonObject first(String name, Predicate<JsonObject> f) { List<JsonObject> l = rows(name, f); return l.isEmpty() ? null : l.get(0); }

    JsonObject byId(String name, int id) { return first(name, r -> n(r, "id") == id); }

    int newId() { int id = n(db, "next_id"); db.addProperty("next_id", id + 1); return id; }

    JsonObject insert(String name, JsonObject r) {
        r.addProperty("id", newId());
        r.addProperty("createtime", now().format(DT));
        t(name).add(r);
        return r;
    }

    void delete(String name, Predicate<JsonObject> f) {
        for (JsonObject r : rows(name, f)) t(name).remove(r);
    }

    LocalDateTime now() { return LocalDateTime.now().plusMinutes(clockShift); }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.add(k, o.has(k) ? o.get(k) : new JsonPrimitive(""));
        return r;
    }

    /** One page of the list, with next = 1 when a further page exists, else 0. */
    static JsonObject paged(JsonObject out, String key, List<? extends JsonElement> all, P p) {
        int page = Math.max(1, p.num("page"));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) a.add(all.get(i));
        out.add(key, a);
        out.addProperty("next", all.size() > page * PAGE ? 1 : 0);
        return out;
    }

    static JsonObject of(String k, JsonElement v) { JsonObject o = new JsonObject(); o.add(k, v); return o; }

    static JsonArray arr(List<JsonObject> l) { JsonArray a = new JsonArray(); l.forEach(a::add); return a; }

    static String money(double v) { return String.format("%.2f", v); }

    static boolean like(String text, String kw) { return kw.isEmpty() || text.contains(kw); }

    void message(int userId, String content, String orderNo) {
        JsonObject m = new JsonObject();
        m.addProperty("user_id", userId);
        m.addProperty("content", content);
        m.addProperty("order_no", orderNo);
        m.addProperty("status", 0);
        insert("xiaoxi", m);
    }

    JsonObject shopOf(JsonObject seller) { return first("shops", r -> n(r, "user_id") == n(seller, "id") && n(r, "deleted") == 0); }

    JsonObject myShop(P p) {
        JsonObject shop = shopOf(p.user("seller"));
        if (shop == null) throw fail("请先提交入驻申请");
        return shop;
    }

    boolean listed(JsonObject shop) { return shop != null && n(shop, "shop_id") != 0 && n(shop, "deleted") == 0; }

    boolean vip(JsonObject shop) { return !s(shop, "vip_time").isEmpty() && LocalDateTime.parse(s(shop, "vip_time"), DT).isAfter(now()); }

    JsonObject area(int id) {
        for (JsonElement a : t("areas")) {
            if (n(a.getAsJsonObject(), "id") == id) return a.getAsJsonObject();
            for (JsonElement b : a.getAsJsonObject().getAsJsonArray("diqu")) {
                if (n(b.getAsJsonObject(), "id") == id) return b.getAsJsonObject();
                for (JsonElement c : b.getAsJsonObject().getAsJsonArray("diqu")) if (n(c.getAsJsonObject(), "id") == id) return c.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject cate2(int id) {
        for (JsonElement a : t("cates")) for (JsonElement b : a.getAsJsonObject().getAsJsonArray("cate")) if (n(b.getAsJsonObject(), "id") == id) return b.getAsJsonObject();
        return null;
    }

    boolean inArea(JsonObject shop, int areaId) {
        return areaId == 0 || n(shop, "diqu_id") == areaId || n(shop, "diqu_id2") == areaId || n(shop, "diqu_id3") == areaId;
    }

    boolean hasCate(JsonObject shop, int cid) {
        if (cid == 0) return true;
        for (JsonElement e : shop.getAsJsonArray("cids")) if (e.getAsInt() == cid) return true;
        return false;
    }

    /** Open now: within business hours and outside the rest dates. */
    int open(JsonObject shop) {
        try {
            LocalDateTime now = now();
            if (resting(shop, now.toLocalDate())) return 0;
            LocalTime t = now.toLocalTime();
            return !t.isBefore(LocalTime.parse(s(shop, "stime"))) && t.isBefore(LocalTime.parse(s(shop, "etime"))) ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    boolean resting(JsonObject shop, LocalDate day) {
        if (s(shop, "xx_stime").isEmpty() || s(shop, "xx_etime").isEmpty()) return false;
        return !day.isBefore(LocalDate.parse(s(shop, "xx_stime"), DAY)) && !day.isAfter(LocalDate.parse(s(shop, "xx_etime"), DAY));
    }

    int count(String table, Predicate<JsonObject> f) { return rows(table, f).size(); }

    JsonObject shopBean(JsonObject shop) {
        JsonObject b = pick(shop, "id", "user_id", "title", "intro", "image", "stime", "etime", "address");
        b.addProperty("pingfen", d(shop, "pingfen"));
        b.addProperty("is_rz", n(shop, "type") == 2 ? 1 : 0);
        b.addProperty("is_bzj", n(shop, "is_bzj"));
        return b;
    }

    JsonObject nick(JsonObject r, int userId) {
        JsonObject u = byId("users", userId);
        JsonObject shop = u != null && s(u, "role").equals("seller") ? shopOf(u) : null;
        r.addProperty("nickname", shop != null ? s(shop, "title") : u == null ? "已注销用户" : s(u, "nickname"));
        r.addProperty("avatar", shop != null ? s(shop, "image") : s(u, "avatar"));
        return r;
    }

    JsonObject comment(JsonObject c) {
        JsonObject r = nick(pick(c, "id", "content", "createtime", "images"), n(c, "user_id"));
        r.addProperty("pingfen", d(c, "pingfen"));
        return r;
    }

    JsonObject question(JsonObject w) {
        JsonObject r = nick(pick(w, "id", "content", "createtime"), n(w, "user_id"));
        JsonArray h = new JsonArray();
        for (JsonObject a : rows("huida", x -> n(x, "wenda_id") == n(w, "id"))) h.add(nick(pick(a, "id", "content", "createtime"), n(a, "user_id")));
        r.add("huida", h);
        return r;
    }

    // ------------------------------------------------------------------ the API

    Object api(String path, P p) {
        sweep();
        switch (path) {
            // ---------------- accounts
            case "api/login/sms": return sms(p, "buyer", p.get("type"));
            case "api/slogin/sms": return sms(p, "seller", p.get("type"));
            case "api/user/sms": return smsCancel(p.user("buyer"));
            case "api/sindex/sms": return smsCancel(p.user("seller"));
            case "api/login/login": return login(p, "buyer");
            case "api/slogin/login": return login(p, "seller");
            case "api/login/zhuce": return register(p, "buyer");
            case "api/slogin/zhuce": return register(p, "seller");
            case "api/login/pwd": return resetPassword(p, "buyer");
            case "api/slogin/pwd": return resetPassword(p, "seller");
            case "api/login/zcLogin": {
                String mobile = mobile(p);
                String code = p.get("code").isEmpty() ? p.get("password") : p.get("code");
                if (!checkCode(mobile, "1", code) && !checkCode(mobile, "2", code)) throw fail("验证码错误");
                JsonObject u = account("buyer", mobile);
                if (u == null) u = newUser("buyer", mobile, "");
                link(u, p.num("user_id"));
                return token(u);
            }
            case "api/login/shouquan": {
                String no = p.need("no", "授权信息缺失");
                JsonObject u = first("users", r -> s(r, "role").equals("buyer") && s(r, "openid").equals(no));
                if (u == null) { JsonObject b = new JsonObject(); b.addProperty("token", ""); b.addProperty("stu", 0); return b; }
                link(u, p.num("user_id"));
                return token(u);
            }
            case "api/login/bangding": {
                String mobile = mobile(p);
                if (!checkCode(mobile, "4", p.get("code"))) throw fail("验证码错误");
                String no = p.need("no", "授权信息缺失");
                JsonObject u = account("buyer", mobile);
                if (u == null) u = newUser("buyer", mobile, "");
                else if (!s(u, "openid").isEmpty() && !s(u, "openid").equals(no)) throw fail("该手机号已绑定其他微信");
                u.addProperty("openid", no);
                JsonObject info = obj("wx_users").getAsJsonObject(no);
                if (info != null && s(u, "nickname").startsWith("用户")) u.addProperty("nickname", s(info, "nickname"));
                return token(u);
            }
            case "api/user/zhuxiao": return cancelAccount(p.user("buyer"), p);
            case "api/sindex/zhuxiao": return cancelAccount(p.user("seller"), p);
            case "api/login/shiming": {
                JsonObject u = p.user("buyer");
                String name = p.need("name", "请输入真实姓名"), card = p.need("card_no", "请输入身份证号").toUpperCase();
                if (!card.matches("\\d{15}|\\d{17}[0-9X]")) throw fail("身份证号格式不正确");
                if (!p.get("yqm").isEmpty()) invite(u, p.get("yqm"));
                u.addProperty("name", name);
                u.addProperty("card_no", card);
                u.addProperty("is_real", 1);
                return "认证成功";
            }
            case "api/login/danye": {
                JsonObject a = obj("articles").getAsJsonObject(p.get("id"));
                if (a == null) throw fail("内容不存在");
                JsonObject r = pick(a, "title", "content");
                r.addProperty("updatetime", System.currentTimeMillis() / 1000);
                return of("danye", r);
            }

            // ---------------- buyer profile, points, invitations
            case "api/user/index": {
                JsonObject u = p.user("buyer");
                JsonObject r = pick(u, "nickname", "mobile", "avatar");
                r.addProperty("is_msg", count("xiaoxi", x -> n(x, "user_id") == n(u, "id") && n(x, "status") == 0) > 0 ? 1 : 0);
                r.addProperty("xinyong", String.valueOf(credit(u)));
                return of("user", r);
            }
            case "api/user/doinfo": {
                JsonObject u = p.user("buyer");
                u.addProperty("nickname", p.need("nickname", "请输入昵称"));
                if (!p.get("avatar").isEmpty()) u.addProperty("avatar", p.get("avatar"));
                return "保存成功";
            }
            case "api/user/yijian": {
                JsonObject r = new JsonObject();
                r.addProperty("user_id", n(p.user("buyer"), "id"));
                r.addProperty("content", p.need("content", "请输入内容"));
                r.add("images", p.list("images"));
                insert("advice", r);
                return "提交成功";
            }
            case "api/user/jubao": case "api/sindex/jubao": {
                JsonObject u = p.user(path.contains("sindex") ? "seller" : "buyer");
                JsonObject r = new JsonObject();
                r.addProperty("user_id", n(u, "id"));
                r.addProperty("uid", p.get("uid"));
                r.addProperty("content", p.need("content", "请输入内容"));
                r.add("images", p.list("images"));
                insert("reports", r);
                return "举报成功";
            }
            case "api/user/money": {
                JsonObject u = p.user("buyer");
                JsonObject r = new JsonObject();
                r.addProperty("money", money(d(u, "money")));
                r.addProperty("min_tixian", s(db, "min_tixian"));
                return of("user", r);
            }
            case "api/user/money_log": {
                JsonObject u = p.user("buyer");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : rows("money_log", x -> n(x, "user_id") == n(u, "id"))) {
                    JsonObject r = pick(g, "memo", "createtime", "money", "type");
                    if (n(g, "from_id") != 0) r.add("user", nick(new JsonObject(), n(g, "from_id")));
                    l.add(0, r);
                }
                JsonObject me = pick(u, "id");
                me.addProperty("money", money(d(u, "money")));
                JsonObject out = new JsonObject();
                out.add("user", me);
                return paged(out, "log", l, p);
            }
            case "api/user/yaoqing": return of("user", pick(p.user("buyer"), "id"));
            case "api/user/yaoqingma": invite(p.user("buyer"), p.need("yqm", "请输入邀请码")); return "邀请码填写成功";
            case "api/user/tixian": {
                JsonObject u = p.user("buyer");
                String name = p.need("alipay_name", "请输入账号姓名"), no = p.need("alipay_no", "请输入账号");
                double m;
                try { m = Double.parseDouble(p.need("money", "请输入金额")); } catch (NumberFormatException e) { throw fail("金额格式不正确"); }
                if (m <= 0) throw fail("金额格式不正确");
                if (m < d(db, "min_tixian")) throw fail("最低提现" + s(db, "min_tixian"));
                if (m > d(u, "money")) throw fail("余额不足");
                u.addProperty("money", money(d(u, "money") - m));
                moneyLog(n(u, "id"), 2, m, "提现", 0);
                withdrawal(u, name, no, money(m));
                return "提现申请已提交";
            }

            // ---------------- discover
            case "api/index/diqu": return of("diqu", t("areas"));
            case "api/index/index": {
                int areaId = p.num("diqu_id");
                JsonObject a1 = t("areas").get(0).getAsJsonObject(), a2 = null;
                for (JsonElement a : t("areas"))
                    for (JsonElement b : a.getAsJsonObject().getAsJsonArray("diqu")) {
                        JsonObject bo = b.getAsJsonObject();
                        if (a2 == null && (n(bo, "id") == areaId || containsArea(bo, areaId) || n(a.getAsJsonObject(), "id") == areaId)) {
                            a1 = a.getAsJsonObject();
                            a2 = bo;
                        }
                    }
                if (a2 == null) a2 = a1.getAsJsonArray("diqu").get(0).getAsJsonObject();
                JsonObject out = new JsonObject();
                JsonArray cate = new JsonArray();
                for (JsonElement a : t("cates"))
                    for (JsonElement b : a.getAsJsonObject().getAsJsonArray("cate")) {
                        JsonObject g = pick(b.getAsJsonObject(), "id", "title");
                        g.addProperty("home_image", s(b.getAsJsonObject(), "image"));
                        cate.add(g);
                    }
                out.add("cate", cate);
                List<JsonObject> shops = rows("shops", r -> listed(r) && inArea(r, areaId));
                shops.sort(Comparator.comparingDouble(r -> -d(r, "pingfen")));
                JsonArray sa = new JsonArray();
                for (JsonObject r : shops.subList(0, Math.min(PAGE, shops.size()))) sa.add(shopBean(r));
                out.add("shop", sa);
                out.add("news", newsList(p.me, "1", p).get("news"));
                JsonObject diqu = pick(a1, "id", "title");
                JsonObject child = pick(a2, "id", "title");
                child.addProperty("pid", s(a1, "id"));
                diqu.add("diqu", child);
                out.add("diqu", diqu);
                return out;
            }
            case "api/index/cate": {
                int areaId = p.num("diqu_id");
                JsonArray out = new JsonArray();
                for (JsonElement a : t("cates")) {
                    JsonObject c1 = pick(a.getAsJsonObject(), "id", "title", "image");
                    JsonArray kids = new JsonArray();
                    for (JsonElement b : a.getAsJsonObject().getAsJsonArray("cate")) {
                        JsonObject c2 = pick(b.getAsJsonObject(), "id", "title", "image");
                        JsonArray sa = new JsonArray();
                        for (JsonObject r : rows("shops", r -> listed(r) && inArea(r, areaId) && hasCate(r, n(c2, "id")))) sa.add(shopBean(r));
                        c2.add("shop", sa);
                        kids.add(c2);
                    }
                    c1.add("cate", kids);
                    out.add(c1);
                }
                return of("cate", out);
            }
            case "api/index/sreach": {
                List<Map.Entry<String, JsonElement>> hot = new ArrayList<>(obj("hot").entrySet());
                hot.sort(Comparator.comparingInt(e -> -e.getValue().getAsInt()));
                JsonArray a = new JsonArray();
                for (Map.Entry<String, JsonElement> e : hot.subList(0, Math.min(PAGE, hot.size()))) a.add(e.getKey());
                return of("sreach", a);
            }
            case "api/shop/index": {
                String kw = p.get("keyword");
                if (!kw.isEmpty()) obj("hot").addProperty(kw, obj("hot").has(kw) ? obj("hot").get(kw).getAsInt() + 1 : 1);
                List<JsonObject> shops = rows("shops", r -> listed(r) && hasCate(r, p.num("cid2")) && inArea(r, p.num("diqu_id"))
                        && inArea(r, p.num("diqu_id2")) && inArea(r, p.num("diqu_id3")) && (like(s(r, "title") + s(r, "intro"), kw)
                        || count("goods", g -> n(g, "shop_id") == n(r, "id") && n(g, "status") == 1 && like(s(g, "title"), kw)) > 0));
                switch (p.get("px")) {
                    case "ping": shops.sort(Comparator.comparingDouble(r -> -d(r, "pingfen"))); break;
                    case "coll": shops.sort(Comparator.comparingInt(r -> -count("colls", c -> s(c, "kind").equals("s") && n(c, "target") == n(r, "id")))); break;
                    case "yuyue": shops.sort(Comparator.comparingInt(r -> -count("orders", o -> n(o, "shop_id") == n(r, "id")))); break;
                    case "juli":
                        if (!p.get("lat").isEmpty())
                            shops.sort(Comparator.comparingDouble(r -> Math.hypot(d(r, "lat") - Double.parseDouble(p.get("lat")), d(r, "lng") - Double.parseDouble(p.get("lng")))));
                        break;
                    default:
                }
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject r : shops) { JsonObject b = shopBean(r); b.addProperty("is_vip", vip(r) ? 1 : 0); l.add(b); }
                return paged(new JsonObject(), "shop", l, p);
            }
            case "api/shop/detail": {
                JsonObject shop = byId("shops", p.num("id"));
                if (!listed(shop)) throw fail("店铺不存在");
                view(p.me, "s", n(shop, "id"), n(shop, "id"));
                JsonObject b = shopBean(shop);
                for (String k : new String[]{"lx_mobile", "xx_stime", "xx_etime", "vr_url", "zizhi", "content", "lat", "lng"}) b.add(k, shop.get(k));
                b.addProperty("coll_count", count("colls", c -> s(c, "kind").equals("s") && n(c, "target") == n(shop, "id")));
                b.addProperty("yy_count", count("orders", o -> n(o, "shop_id") == n(shop, "id")));
                b.addProperty("is_coll", collected(p.me, "s", n(shop, "id")));
                b.addProperty("yy_stu", open(shop));
                JsonObject out = new JsonObject();
                out.add("shop", b);
                out.add("cate", fcates(shop));
                return out;
            }
            case "api/shop/fuwu": {
                JsonObject shop = byId("shops", p.num("id"));
                if (!listed(shop)) throw fail("店铺不存在");
                JsonArray a = new JsonArray();
                for (JsonObject g : rows("goods", g -> n(g, "shop_id") == n(shop, "id") && n(g, "status") == 1
                        && (p.num("cid") == 0 || n(g, "cid") == p.num("cid")) && like(s(g, "title") + s(g, "intro"), p.get("keyword"))))
                    a.add(pick(g, "id", "title", "intro", "price", "image"));
                JsonObject out = of("goods", a);
                out.addProperty("shop_id", s(shop, "id"));
                return out;
            }
            case "api/shop/fuwu_detail": {
                JsonObject g = visibleGoods(p.num("id"));
                view(p.me, "g", n(g, "id"), n(g, "shop_id"));
                JsonObject r = pick(g, "id", "title", "intro", "content", "price", "image", "shop_id");
                r.addProperty("is_coll", collected(p.me, "g", n(g, "id")));
                return of("goods", r);
            }
            case "api/shop/fuwu_detail_xc": return of("goods", pick(visibleGoods(p.num("id")), "images", "video"));
            case "api/shop/comments": return comments(p.num("id"));
            case "api/shop/shop_coll": case "api/shop/fuwu_coll": {
                JsonObject u = p.user("buyer");
                String kind = path.endsWith("shop_coll") ? "s" : "g";
                int id = p.num("id");
                JsonObject target = kind.equals("s") ? byId("shops", id) : byId("goods", id);
                if (target == null || (kind.equals("s") ? !listed(target) : n(target, "status") != 1)) throw fail("内容不存在");
                Predicate<JsonObject> mine = c -> n(c, "user_id") == n(u, "id") && s(c, "kind").equals(kind) && n(c, "target") == id;
                if (count("colls", mine) > 0) { delete("colls", mine); return "取消收藏"; }
                JsonObject c = new JsonObject();
                c.addProperty("user_id", n(u, "id"));
                c.addProperty("kind", kind);
                c.addProperty("target", id);
                c.addProperty("shop_id", kind.equals("s") ? id : n(target, "shop_id"));
                insert("colls", c);
                return "收藏成功";
            }
            case "api/shop/wenda": {
                JsonArray a = new JsonArray();
                for (JsonObject w : rows("wenda", w -> n(w, "shop_id") == p.num("id"))) a.add(question(w));
                return of("wenda", a);
            }
            case "api/shop/addwenda": {
                JsonObject u = p.user("buyer");
                if (!listed(byId("shops", p.num("id")))) throw fail("店铺不存在");
                JsonObject w = new JsonObject();
                w.addProperty("shop_id", p.num("id"));
                w.addProperty("user_id", n(u, "id"));
                w.addProperty("content", p.need("content", "请输入内容"));
                insert("wenda", w);
                return "提问成功";
            }
            case "api/shop/huida": case "api/sindex/huida": {
                JsonObject w = byId("wenda", p.num("id"));
                if (w == null) throw fail("问题不存在");
                JsonObject q = question(w);
                JsonObject out = new JsonObject();
                out.add("huida", q.remove("huida"));
                out.add("wenda", q);
                return out;
            }
            case "api/shop/addhuida": case "api/sindex/addhuida": {
                JsonObject u = path.contains("sindex") ? p.user("seller") : p.user("buyer");
                JsonObject w = byId("wenda", p.num("id"));
                if (w == null) throw fail("问题不存在");
                if (path.contains("sindex") && n(w, "shop_id") != n(myShop(p), "id")) throw fail("问题不存在");
                JsonObject h = new JsonObject();
                h.addProperty("wenda_id", n(w, "id"));
                h.addProperty("user_id", n(u, "id"));
                h.addProperty("content", p.need("content", "请输入内容"));
                insert("huida", h);
                return "回答成功";
            }
            case "api/shop/yuyue": {
                JsonObject u = p.user("buyer");
                JsonObject shop = byId("shops", p.num("id"));
                if (!listed(shop)) throw fail("店铺不存在");
                LocalDateTime time = bookable(shop, p.need("time", "请选择预约时间"));
                if (count("orders", o -> n(o, "user_id") == n(u, "id") && n(o, "shop_id") == n(shop, "id") && n(o, "status") == 1) > 0)
                    throw fail("您已预约该店铺，请勿重复预约");
                JsonObject o = new JsonObject();
                o.addProperty("user_id", n(u, "id"));
                o.addProperty("shop_id", n(shop, "id"));
                o.addProperty("yytime", time.format(DT));
                o.addProperty("status", 1);
                insert("orders", o);
                o.addProperty("order_no", now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmm")) + n(o, "id"));
                message(n(shop, "user_id"), "您有新的预约订单" + s(o, "order_no"), s(o, "order_no"));
                return "预约成功";
            }

            // ---------------- notices, messages, quick phrases, contact
            case "api/index/news_nodu": {
                String type = p.me == null ? "1" : s(p.me, "role").equals("seller") ? "2" : "1";
                JsonArray news = newsList(p.me, type, null).getAsJsonArray("news");
                int unread = 0;
                for (JsonElement e : news) unread |= n(e.getAsJsonObject(), "is_du") == 0 ? 1 : 0;
                JsonObject r = new JsonObject();
                r.addProperty("is_news", p.me == null ? 0 : unread);
                return r;
            }
            case "api/index/news": return newsList(p.me, p.get("type").isEmpty() ? "1" : p.get("type"), p);
            case "api/index/news_du": {
                if (p.me == null) throw new Err(-1, "请先登录");
                for (JsonObject nw : rows("news", x -> s(x, "type").equals(p.get("type")))) read(p.me, n(nw, "id"));
                return "已全部已读";
            }
            case "api/index/news_detail": {
                JsonObject nw = byId("news", p.num("id"));
                if (nw == null) throw fail("公告不存在");
                if (p.me != null) read(p.me, n(nw, "id"));
                JsonObject r = pick(nw, "id", "title", "image", "content", "createtime");
                r.addProperty("is_du", p.me == null ? 0 : 1);
                return of("news", r);
            }
            case "api/user/xiaoxi": return messages(p.user("buyer"), p);
            case "api/sindex/xiaoxi": return messages(p.user("seller"), p);
            case "api/user/xiaoxi_new": case "api/sindex/xiaoxi_new": {
                JsonObject u = p.user(path.contains("sindex") ? "seller" : "buyer");
                List<JsonObject> l = rows("xiaoxi", x -> n(x, "user_id") == n(u, "id") && n(x, "status") == 0);
                JsonObject r = new JsonObject();
                r.add("msg", l.isEmpty() ? JsonNull.INSTANCE : pick(l.get(l.size() - 1), "id", "content", "createtime", "order_no", "status"));
                return r;
            }
            case "api/index/kuaijie": return of("kuaijie", t("kuaijie"));
            case "api/index/kefu": return of("image", db.get("kefu"));
            case "api/index/shop_id": {
                JsonObject u = byId("users", p.num("user_id"));
                JsonObject shop = u == null ? null : shopOf(u);
                if (!listed(shop)) throw fail("对方不是商家");
                return of("shop_id", new JsonPrimitive(s(shop, "id")));
            }

            // ---------------- buyer orders, history, collections
            case "api/user/order_list": {
                JsonObject u = p.user("buyer");
                return orders(p, o -> n(o, "user_id") == n(u, "id"));
            }
            case "api/user/order_count": { JsonObject u = p.user("buyer"); return orderCount(o -> n(o, "user_id") == n(u, "id")); }
            case "api/sindex/order_count": { JsonObject shop = myShop(p); return orderCount(o -> n(o, "shop_id") == n(shop, "id")); }
            case "api/user/order_yy": {
                JsonObject o = myOrder(p);
                if (n(o, "status") != 1 || n(orderBean(o), "is_edit") != 1) throw fail("该订单不能改约");
                o.addProperty("yytime", bookable(byId("shops", n(o, "shop_id")), p.need("time", "请选择预约时间")).format(DT));
                message(n(byId("shops", n(o, "shop_id")), "user_id"), "订单" + s(o, "order_no") + "已改约至" + s(o, "yytime"), s(o, "order_no"));
                return "改约成功";
            }
            case "api/user/order_quxiao": {
                JsonObject o = myOrder(p);
                if (n(o, "status") != 1) throw fail("该订单不能取消");
                o.addProperty("status", -1);
                message(n(byId("shops", n(o, "shop_id")), "user_id"), "订单" + s(o, "order_no") + "已被用户取消", s(o, "order_no"));
                return "取消成功";
            }
            case "api/user/order_dd": return arrive(myOrder(p), p, true);
            case "api/sindex/order_dd": {
                JsonObject shop = myShop(p);
                JsonObject o = byId("orders", p.num("id"));
                if (o == null || n(o, "shop_id") != n(shop, "id")) throw fail("订单不存在");
                return arrive(o, p, false);
            }
            case "api/user/order_ping": {
                JsonObject o = myOrder(p);
                if (n(o, "status") != 2) throw fail("该订单不能评价");
                double score = Double.parseDouble(p.get("pingfen").isEmpty() ? "5" : p.get("pingfen"));
                if (score < 1 || score > 5) throw fail("请选择评分");
                JsonObject c = new JsonObject();
                c.addProperty("shop_id", n(o, "shop_id"));
                c.addProperty("order_id", n(o, "id"));
                c.addProperty("user_id", n(o, "user_id"));
                c.addProperty("content", p.need("content", "请输入评价内容"));
                c.addProperty("pingfen", score);
                c.add("images", p.list("images"));
                insert("comments", c);
                o.addProperty("status", 3);
                JsonObject shop = byId("shops", n(o, "shop_id"));
                double sum = 0;
                List<JsonObject> all = rows("comments", x -> n(x, "shop_id") == n(shop, "id"));
                for (JsonObject x : all) sum += d(x, "pingfen");
                shop.addProperty("pingfen", Math.round(sum / all.size() * 10) / 10.0);
                return "评价成功";
            }
            case "api/user/order_comment": {
                JsonObject o = myOrder(p);
                JsonObject c = first("comments", x -> n(x, "order_id") == n(o, "id"));
                if (c == null) throw fail("该订单尚未评价");
                return of("comment", comment(c));
            }
            case "api/user/liulan_shop": {
                JsonObject u = p.user("buyer");
                List<JsonObject> l = rows("views", v -> n(v, "user_id") == n(u, "id") && s(v, "kind").equals("s") && listed(byId("shops", n(v, "target")))
                        && like(s(byId("shops", n(v, "target")), "title"), p.get("keyword")));
                JsonObject out = paged(new JsonObject(), "shop", newest(l), p);
                out.add("shop", byDay(out.getAsJsonArray("shop"), v -> shopBean(byId("shops", n(v, "target"))), "shop"));
                return out;
            }
            case "api/user/liulan": {
                JsonObject u = p.user("buyer");
                List<JsonObject> l = rows("views", v -> n(v, "user_id") == n(u, "id") && s(v, "kind").equals("g") && byId("goods", n(v, "target")) != null
                        && like(s(byId("goods", n(v, "target")), "title"), p.get("keyword")));
                JsonObject out = paged(new JsonObject(), "liulan", newest(l), p);
                JsonArray days = byDay(out.getAsJsonArray("liulan"), v -> byId("goods", n(v, "target")), "shop");
                for (JsonElement day : days) day.getAsJsonObject().add("shop", byShop(day.getAsJsonObject().getAsJsonArray("shop")));
                out.add("liulan", days);
                return out;
            }
            case "api/user/coll_shop": {
                JsonObject u = p.user("buyer");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : newest(rows("colls", c -> n(c, "user_id") == n(u, "id") && s(c, "kind").equals("s"))))
                    if (listed(byId("shops", n(c, "target"))) && like(s(byId("shops", n(c, "target")), "title"), p.get("keyword"))) l.add(shopBean(byId("shops", n(c, "target"))));
                return paged(new JsonObject(), "shop", l, p);
            }
            case "api/user/coll_fuwu": {
                JsonObject u = p.user("buyer");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : newest(rows("colls", c -> n(c, "user_id") == n(u, "id") && s(c, "kind").equals("g"))))
                    if (byId("goods", n(c, "target")) != null && like(s(byId("goods", n(c, "target")), "title"), p.get("keyword"))) l.add(byId("goods", n(c, "target")));
                JsonObject out = paged(new JsonObject(), "coll", l, p);
                out.add("coll", byShop(out.getAsJsonArray("coll")));
                return out;
            }

            // ---------------- seller home, hours, data
            case "api/sindex/index": {
                JsonObject u = p.user("seller");
                JsonObject shop = myShop(p);
                JsonObject r = pick(shop, "title", "image", "stime", "etime", "xx_stime", "xx_etime", "xinyong");
                r.addProperty("is_vip", vip(shop) ? 1 : 0);
                r.addProperty("yy_stu", open(shop));
                r.addProperty("mobile", s(u, "mobile"));
                r.addProperty("is_msg", count("xiaoxi", x -> n(x, "user_id") == n(u, "id") && n(x, "status") == 0) > 0 ? 1 : 0);
                JsonObject out = of("shop", r);
                out.add("news", newsList(u, "2", p).get("news"));
                return out;
            }
            case "api/sindex/yingyeshijian": {
                JsonObject shop = myShop(p);
                LocalTime a, b;
                try { a = LocalTime.parse(p.get("stime")); b = LocalTime.parse(p.get("etime")); } catch (Exception e) { throw fail("请选择营业时间"); }
                if (!a.isBefore(b)) throw fail("开始时间需早于结束时间");
                shop.addProperty("stime", p.get("stime"));
                shop.addProperty("etime", p.get("etime"));
                return "营业时间设置成功";
            }
            case "api/sindex/xiuxi": {
                JsonObject shop = myShop(p);
                LocalDate a, b;
                try { a = LocalDate.parse(p.get("xx_stime"), DAY); b = LocalDate.parse(p.get("xx_etime"), DAY); } catch (Exception e) { throw fail("请选择休息时间"); }
                if (a.isAfter(b)) throw fail("开始时间不能晚于结束时间");
                shop.addProperty("xx_stime", p.get("xx_stime"));
                shop.addProperty("xx_etime", p.get("xx_etime"));
                return "休息时间设置成功";
            }
            case "api/sindex/shop_data": {
                JsonObject shop = myShop(p);
                int id = n(shop, "id");
                LocalDate today = now().toLocalDate();
                LocalDate from = p.get("stime").isEmpty() ? LocalDate.MIN : LocalDate.parse(p.get("stime"), DAY);
                LocalDate to = p.get("etime").isEmpty() ? LocalDate.MAX : LocalDate.parse(p.get("etime"), DAY);
                JsonObject out = new JsonObject(), sx = new JsonObject();
                Map<String, List<JsonObject>> sets = new LinkedHashMap<>();
                sets.put("view", rows("views", v -> s(v, "kind").equals("s") && n(v, "target") == id));
                sets.put("order", rows("orders", o -> n(o, "shop_id") == id));
                sets.put("coll", rows("colls", c -> n(c, "shop_id") == id));
                for (Map.Entry<String, List<JsonObject>> e : sets.entrySet()) {
                    JsonObject c = new JsonObject();
                    int total = 0, zuori = 0, jinri = 0, in = 0;
                    for (JsonObject r : e.getValue()) {
                        LocalDate day = LocalDateTime.parse(s(r, "createtime"), DT).toLocalDate();
                        total++;
                        if (day.equals(today)) jinri++;
                        if (day.equals(today.minusDays(1))) zuori++;
                        if (!day.isBefore(from) && !day.isAfter(to)) in++;
                    }
                    c.addProperty("total", total);
                    c.addProperty("zuori", zuori);
                    c.addProperty("jinri", jinri);
                    out.add(e.getKey(), c);
                    sx.addProperty(e.getKey(), in);
                }
                out.add("shaixuan", sx);
                return out;
            }
            case "api/sindex/comments": return comments(n(myShop(p), "id"));
            case "api/sindex/wenda": {
                JsonObject shop = myShop(p);
                JsonArray a = new JsonArray();
                for (JsonObject w : rows("wenda", w -> n(w, "shop_id") == n(shop, "id"))) a.add(question(w));
                return of("wenda", a);
            }
            case "api/sindex/order_list": {
                JsonObject shop = myShop(p);
                return orders(p, o -> n(o, "shop_id") == n(shop, "id"));
            }

            // ---------------- seller services and categories
            case "api/sindex/fuwu_cate": return of("cate", fcates(myShop(p)));
            case "api/sindex/cate_add": {
                JsonObject shop = myShop(p);
                String title = p.need("title", "请输入内容");
                if (count("fcates", c -> n(c, "shop_id") == n(shop, "id") && s(c, "title").equals(title)) > 0) throw fail("分类已存在");
                int max = 0;
                for (JsonObject c : rows("fcates", c -> n(c, "shop_id") == n(shop, "id"))) max = Math.max(max, n(c, "sort"));
                JsonObject c = new JsonObject();
                c.addProperty("shop_id", n(shop, "id"));
                c.addProperty("title", title);
                c.addProperty("sort", max + 1);
                insert("fcates", c);
                return "添加成功";
            }
            case "api/sindex/cate_edit": myCate(p).addProperty("title", p.need("title", "请输入内容")); return "修改成功";
            case "api/sindex/cate_del": {
                JsonObject c = myCate(p);
                if (count("goods", g -> n(g, "cid") == n(c, "id")) > 0) throw fail("该分类下还有服务，不能删除");
                t("fcates").remove(c);
                return "删除成功";
            }
            case "api/sindex/cate_sort": {
                JsonObject c = myCate(p);
                int sort = p.num("sort");
                JsonObject other = first("fcates", x -> n(x, "shop_id") == n(c, "shop_id") && n(x, "sort") == sort && x != c);
                if (other != null) other.addProperty("sort", n(c, "sort"));
                c.addProperty("sort", sort);
                return "排序成功";
            }
            case "api/sindex/goods_list": {
                JsonObject shop = myShop(p);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : newest(rows("goods", g -> n(g, "shop_id") == n(shop, "id") && (p.num("status") == 0 || n(g, "status") == p.num("status"))
                        && like(s(g, "title"), p.get("keyword")))))
                    l.add(pick(g, "id", "title", "image", "price", "cause", "status"));
                return paged(new JsonObject(), "goods", l, p);
            }
            case "api/sindex/goods_detail": {
                JsonObject g = myGoods(p, p.num("id"));
                JsonObject r = pick(g, "id", "title", "intro", "content", "price", "image", "images", "video", "status", "stu");
                r.addProperty("cid", s(g, "cid"));
                r.addProperty("cate", s(byId("fcates", n(g, "cid")), "title"));
                return of("goods", r);
            }
            case "api/sindex/goods_add": case "api/sindex/goods_edit": {
                JsonObject shop = myShop(p);
                JsonObject g = path.endsWith("add") ? new JsonObject() : myGoods(p, p.num("id"));
                String title = p.need("title", "请输入服务名称"), image = p.need("image", "请选择服务缩略图");
                JsonObject c = byId("fcates", p.num("cid"));
                if (c == null || n(c, "shop_id") != n(shop, "id")) throw fail("请选择服务分类");
                String price = p.get("price");
                try { price = money(Double.parseDouble(price)); } catch (Exception e) { throw fail("请输入正确的价格"); }
                g.addProperty("shop_id", n(shop, "id"));
                g.addProperty("cid", n(c, "id"));
                g.addProperty("title", title);
                g.addProperty("price", price);
                g.addProperty("intro", p.get("intro"));
                g.addProperty("content", p.get("content"));
                g.addProperty("image", image);
                g.add("images", p.list("images"));
                g.add("video", p.list("video"));
                g.addProperty("stu", p.num("stu"));
                g.addProperty("status", 3);
                g.addProperty("cause", "");
                if (path.endsWith("add")) { insert("goods", g); return "发布成功，等待审核"; }
                return "修改成功，等待审核";
            }
            case "api/sindex/goods_del": case "api/sindex/goods_del_pl": {
                List<JsonObject> l = new ArrayList<>();
                for (String id : p.need("id", "请选择服务").split(",")) l.add(myGoods(p, Integer.parseInt(id.trim())));
                for (JsonObject g : l) {
                    t("goods").remove(g);
                    delete("colls", c -> s(c, "kind").equals("g") && n(c, "target") == n(g, "id"));
                }
                return "删除成功";
            }
            case "api/sindex/goods_sx": case "api/sindex/goods_sx_pl": {
                int status = p.num("status");
                if (status != 1 && status != 2) throw fail("状态错误");
                List<JsonObject> l = new ArrayList<>();
                for (String id : p.need("id", "请选择服务").split(",")) l.add(myGoods(p, Integer.parseInt(id.trim())));
                for (JsonObject g : l) if (n(g, "status") != 1 && n(g, "status") != 2) throw fail("「" + s(g, "title") + "」" + (n(g, "status") == 3 ? "审核中" : "未通过审核") + "，不能上下架");
                for (JsonObject g : l) g.addProperty("status", status);
                return status == 1 ? "上架成功" : "下架成功";
            }

            // ---------------- settle-in and shop records
            case "api/slogin/ruzhu_yz": {
                JsonObject k = identity(p, p.num("type"));
                String key = UUID.randomUUID().toString().replace("-", "");
                obj("settle_keys").add(key, k);
                return of("key", new JsonPrimitive(key));
            }
            case "api/slogin/ruzhu_add": {
                JsonObject u = p.user("seller");
                JsonObject k = obj("settle_keys").getAsJsonObject(p.need("key", "请先填写入驻信息"));
                if (k == null) throw fail("入驻信息已失效，请重新填写");
                if (shopOf(u) != null) throw fail("您已提交过入驻申请");
                JsonObject shop = new JsonObject();
                shop.addProperty("user_id", n(u, "id"));
                shop.addProperty("shop_id", 0);
                for (String f : new String[]{"pingfen", "is_bzj", "deleted"}) shop.addProperty(f, 0);
                for (String f : new String[]{"stime", "etime", "xx_stime", "xx_etime", "vip_time", "vr_url", "intro", "content"}) shop.addProperty(f, "");
                shop.addProperty("baozhengjin", "0");
                shop.add("zizhi", new JsonArray());
                insert("shops", shop);
                for (Map.Entry<String, JsonElement> e : k.entrySet()) shop.add(e.getKey(), e.getValue());
                submit(shop, shopFields(p, shop));
                obj("settle_keys").remove(p.get("key"));
                return "提交成功，等待审核";
            }
            case "api/slogin/ruzhu_info": case "api/sindex/shop_rz": case "api/sindex/shop": {
                p.user("seller");
                return of("shop", sellerShop(myShop(p)));
            }
            case "api/slogin/ruzhu_edit": {
                JsonObject shop = myShop(p);
                if (n(shop, "status") != 3) throw fail(n(shop, "status") == 1 ? "资料审核中" : "资料已审核通过");
                if (p.num("id") != 0 && p.num("id") != n(shop, "id")) throw fail("入驻信息不存在");
                int type = n(shop, "shop_id") == 0 && p.num("type") != 0 ? p.num("type") : n(shop, "type");
                JsonObject f = identity(p, type);
                for (Map.Entry<String, JsonElement> e : shopFields(p, shop).entrySet()) f.add(e.getKey(), e.getValue());
                submit(shop, f);
                return of("shop", sellerShop(shop));
            }
            case "api/sindex/shop_rz_edit": {
                JsonObject shop = myShop(p);
                JsonObject f = shopFields(p, shop);
                if (!p.get("yy_image").isEmpty()) f.addProperty("yy_image", p.get("yy_image"));
                if (p.m.containsKey("jn_images[]")) f.add("jn_images", p.list("jn_images"));
                submit(shop, f);
                return of("shop", sellerShop(shop));
            }
            case "api/sindex/info": {
                JsonObject shop = myShop(p);
                JsonObject f = new JsonObject();
                f.addProperty("intro", p.need("intro", "请输入店铺简介"));
                f.addProperty("content", p.need("content", "请输入店铺详情"));
                f.add("jn_images", p.list("jn_images"));
                submit(shop, f);
                return "提交成功，等待审核";
            }

            // ---------------- VIP, deposit, withdrawals
            case "api/sindex/user": {
                JsonObject shop = myShop(p);
                JsonObject r = pick(shop, "image", "title", "vip_time");
                r.addProperty("is_vip", vip(shop) ? 1 : 0);
                if (!vip(shop)) r.addProperty("vip_time", "");
                JsonObject out = of("price", t("vip"));
                out.add("shop", r);
                return out;
            }
            case "api/sindex/user_pay": {
                JsonObject shop = myShop(p);
                JsonObject plan = first("vip", v -> s(v, "id").equals(p.get("id")));
                if (plan == null) throw fail("请选择套餐");
                return pay(p, shop, "vip", s(plan, "price"), n(plan, "sc"), s(plan, "title"));
            }
            case "api/sindex/baozhengjin": {
                JsonObject shop = myShop(p);
                JsonObject r = pick(shop, "image", "baozhengjin");
                r.addProperty("is_bzj", n(shop, "is_bzj"));
                r.addProperty("isBzj", n(shop, "is_bzj"));
                JsonObject w = null;
                for (JsonObject x : rows("cash", x -> n(x, "user_id") == n(shop, "user_id"))) w = x;
                r.addProperty("cause", w == null ? "" : "保证金退还申请已提交（" + s(w, "createtime") + "）");
                JsonObject out = of("shop", r);
                out.add("info", of("money", db.get("deposit")));
                return out;
            }
            case "api/sindex/baozhengjin_pay": {
                JsonObject shop = myShop(p);
                if (n(shop, "is_bzj") == 1) throw fail("您已缴纳保证金");
                return pay(p, shop, "bzj", s(db, "deposit"), 0, "保证金");
            }
            case "api/sindex/tixian": {
                JsonObject u = p.user("seller");
                JsonObject shop = myShop(p);
                String name = p.need("alipay_name", "请输入账号姓名"), no = p.need("alipay_no", "请输入账号");
                if (n(shop, "is_bzj") != 1) throw fail("您未缴纳保证金");
                withdrawal(u, name, no, s(shop, "baozhengjin"));
                shop.addProperty("is_bzj", 0);
                shop.addProperty("baozhengjin", "0");
                return "提现申请已提交";
            }
            default: throw new Err(404, "");
        }
    }

    // ------------------------------------------------------------------ accounts

    String mobile(P p) {
        String m = p.need("mobile", "请输入手机号");
        if (!m.matches("1\\d{10}")) throw fail("手机号格式不正确");
        return m;
    }

    JsonObject account(String role, String mobile) {
        return first("users", r -> s(r, "role").equals(role) && s(r, "mobile").equals(mobile));
    }

    JsonObject newUser(String role, String mobile, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("role", role);
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
        u.addProperty("avatar", base + "img/avatar.png");
        u.addProperty("is_real", 0);
        u.addProperty("money", "0.00");
        u.addProperty("band_id", 0);
        return insert("users", u);
    }

    Object sms(P p, String role, String type) {
        String mobile = mobile(p);
        JsonObject u = account(role, mobile);
        if (type.equals("2") && u != null) throw fail("该手机号已注册");
        if (type.equals("3") && u == null) throw fail("该手机号未注册");
        if (!type.matches("[1-4]")) throw fail("类型错误");
        issue(mobile, type);
        return "验证码已发送";
    }

    Object smsCancel(JsonObject u) { issue(s(u, "mobile"), "5"); return "验证码已发送"; }

    void issue(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        obj("sms").addProperty(mobile + "|" + type, code);
        lastCodes.put(mobile, code);
        System.err.println("[backend] SMS to " + mobile + " (type " + type + "): " + code);
    }

    /** Checks and uses up the code issued to this mobile for this type. */
    boolean checkCode(String mobile, String type, String code) {
        String k = mobile + "|" + type;
        if (code.isEmpty() || !obj("sms").has(k) || !obj("sms").get(k).getAsString().equals(code)) return false;
        obj("sms").remove(k);
        return true;
    }

    JsonObject token(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        obj("tokens").addProperty(token, n(u, "id"));
        JsonObject b = new JsonObject();
        b.addProperty("id", s(u, "id"));
        b.addProperty("token", token);
        b.addProperty("band_id", n(u, "band_id"));
        b.addProperty("is_real", n(u, "is_real"));
        JsonObject shop = s(u, "role").equals("seller") ? shopOf(u) : null;
        b.addProperty("stu", shop == null ? 0 : n(shop, "shop_id") != 0 ? 2 : n(shop, "status"));
        return b;
    }

    /** Links a buyer to the seller account that asked for it (band_id on both). */
    void link(JsonObject buyer, int sellerId) {
        JsonObject seller = byId("users", sellerId);
        if (seller == null || !s(seller, "role").equals("seller")) return;
        buyer.addProperty("band_id", sellerId);
        seller.addProperty("band_id", n(buyer, "id"));
    }

    Object login(P p, String role) {
        if (!p.get("user_id").isEmpty() && p.get("mobile").isEmpty()) {
            JsonObject other = byId("users", p.num("user_id"));
            JsonObject u = other == null || n(other, "band_id") == 0 ? null : byId("users", n(other, "band_id"));
            if (u == null || !s(u, "role").equals(role)) throw fail(role.equals("seller") ? "未绑定商家账号" : "未绑定用户账号");
            return token(u);
        }
        String mobile = mobile(p);
        JsonObject u = account(role, mobile);
        if (p.get("type").equals("2")) {
            if (!checkCode(mobile, "1", p.need("password", "请输入验证码"))) throw fail("验证码错误");
            if (u == null) u = newUser(role, mobile, "");
        } else {
            String pw = p.need("password", "请输入密码");
            if (u == null) throw fail("该手机号未注册");
            if (s(u, "password").isEmpty() || !s(u, "password").equals(pw)) throw fail("密码错误");
        }
        if (role.equals("buyer")) link(u, p.num("user_id"));
        return token(u);
    }

    Object register(P p, String role) {
        String mobile = mobile(p);
        String code = p.need("code", "请输入验证码"), pw = p.need("password", "请设置密码");
        if (account(role, mobile) != null) throw fail("该手机号已注册");
        if (pw.length() < 6) throw fail("密码不能少于6位");
        if (!checkCode(mobile, "2", code)) throw fail("验证码错误");
        return token(newUser(role, mobile, pw));
    }

    Object resetPassword(P p, String role) {
        String mobile = mobile(p);
        String code = p.need("code", "请输入验证码"), pw = p.need("password", "请设置密码");
        JsonObject u = account(role, mobile);
        if (u == null) throw fail("该手机号未注册");
        if (pw.length() < 6) throw fail("密码不能少于6位");
        if (!checkCode(mobile, "3", code)) throw fail("验证码错误");
        u.addProperty("password", pw);
        return "密码修改成功";
    }

    Object cancelAccount(JsonObject u, P p) {
        if (!checkCode(s(u, "mobile"), "5", p.need("code", "请输入验证码"))) throw fail("验证码错误");
        int id = n(u, "id");
        t("users").remove(u);
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(obj("tokens").entrySet())) if (e.getValue().getAsInt() == id) obj("tokens").remove(e.getKey());
        for (JsonObject o : rows("users", r -> n(r, "band_id") == id)) o.addProperty("band_id", 0);
        for (JsonObject shop : rows("shops", r -> n(r, "user_id") == id)) shop.addProperty("deleted", 1);
        delete("colls", c -> n(c, "user_id") == id);
        delete("views", c -> n(c, "user_id") == id);
        return "账号已注销";
    }

    int credit(JsonObject u) { return Math.max(0, 100 - 5 * count("orders", o -> n(o, "user_id") == n(u, "id") && n(o, "status") == -3)); }

    void invite(JsonObject u, String yqm) {
        JsonObject from = byId("users", Integer.parseInt(yqm.matches("\\d{1,9}") ? yqm : "0"));
        if (from == null || !s(from, "role").equals("buyer")) throw fail("邀请码不存在");
        if (n(from, "id") == n(u, "id")) throw fail("不能填写自己的邀请码");
        if (n(u, "inviter") != 0) throw fail("您已填写过邀请码");
        u.addProperty("inviter", n(from, "id"));
        double reward = d(db, "invite_reward");
        from.addProperty("money", money(d(from, "money") + reward));
        moneyLog(n(from, "id"), 1, reward, "邀请好友奖励", n(u, "id"));
    }

    void moneyLog(int userId, int type, double m, String memo, int fromId) {
        JsonObject g = new JsonObject();
        g.addProperty("user_id", userId);
        g.addProperty("type", type);
        g.addProperty("money", money(m));
        g.addProperty("memo", memo);
        g.addProperty("from_id", fromId);
        insert("money_log", g);
    }

    void withdrawal(JsonObject u, String name, String no, String m) {
        JsonObject w = new JsonObject();
        w.addProperty("user_id", n(u, "id"));
        w.addProperty("role", s(u, "role"));
        w.addProperty("alipay_name", name);
        w.addProperty("alipay_no", no);
        w.addProperty("money", m);
        insert("cash", w);
    }

    // ------------------------------------------------------------------ shops, settle-in

    JsonObject identity(P p, int type) {
        JsonObject k = new JsonObject();
        if (type != 1 && type != 2) throw fail("请选择入驻类型");
        k.addProperty("type", type);
        k.addProperty("name", p.need("name", "请输入姓名"));
        k.addProperty("card_no", p.need("card_no", "请输入身份证号"));
        if (!p.get("card_no").toUpperCase().matches("\\d{15}|\\d{17}[0-9X]")) throw fail("身份证号格式不正确");
        k.addProperty("yq_name", p.get("yq_name"));
        k.addProperty("yq_mobile", p.get("yq_mobile"));
        k.addProperty("yy_image", type == 2 ? p.need("yy_image", "请选择营业执照") : "");
        k.add("jn_images", p.list("jn_images"));
        return k;
    }

    /** The shop step's fields: name, logo, 1-3 platform categories, a 3-level area, address and map point. */
    JsonObject shopFields(P p, JsonObject shop) {
        JsonObject f = new JsonObject();
        f.addProperty("title", p.need("title", "请输入店铺名"));
        f.addProperty("image", p.need("image", "请上传店铺LOGO"));
        JsonArray cids = new JsonArray();
        for (JsonElement c : p.list("cid")) {
            if (cate2(Integer.parseInt(c.getAsString())) == null) throw fail("请选择入驻类目");
            cids.add(Integer.parseInt(c.getAsString()));
        }
        if (cids.size() == 0) throw fail("请选择入驻类目");
        if (cids.size() > 3) throw fail("最多选择3个类目");
        f.add("cids", cids);
        int a1 = p.num("diqu_id"), a2 = p.num("diqu_id2"), a3 = p.num("diqu_id3");
        JsonObject l1 = area(a1), l2 = area(a2);
        if (l1 == null || l2 == null || !containsArea(l1, a2) || a3 != 0 && !containsArea(l2, a3)) throw fail("请选择入驻地址");
        f.addProperty("diqu_id", a1);
        f.addProperty("diqu_id2", a2);
        f.addProperty("diqu_id3", a3);
        f.addProperty("address", p.need("address", "请输入店铺详细地址"));
        f.addProperty("addr", p.get("addr"));
        f.addProperty("lat", Double.parseDouble(p.get("lat").isEmpty() ? "0" : p.get("lat")));
        f.addProperty("lng", Double.parseDouble(p.get("lng").isEmpty() ? "0" : p.get("lng")));
        f.addProperty("lx_mobile", p.get("lx_mobile"));
        return f;
    }

    boolean containsArea(JsonObject parent, int id) {
        for (JsonElement e : parent.getAsJsonArray("diqu")) if (n(e.getAsJsonObject(), "id") == id) return true;
        return false;
    }

    /** A submission goes to review: live at once for a shop never passed, else kept pending until passed. */
    void submit(JsonObject shop, JsonObject fields) {
        JsonObject target = shop;
        if (n(shop, "shop_id") != 0) {
            if (!shop.has("pending")) shop.add("pending", new JsonObject());
            target = shop.getAsJsonObject("pending");
        }
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) target.add(e.getKey(), e.getValue());
        shop.addProperty("status", 1);
        shop.addProperty("cause", "");
    }

    /** The settle-in record as the seller sees it (SellerShopBean), pending edits included. */
    JsonObject sellerShop(JsonObject shop) {
        JsonObject v = shop.deepCopy();
        if (shop.has("pending")) for (Map.Entry<String, JsonElement> e : shop.getAsJsonObject("pending").entrySet()) v.add(e.getKey(), e.getValue());
        JsonObject r = pick(v, "id", "shop_id", "status", "type", "cause", "name", "card_no", "title", "image", "yy_image", "jn_images", "address",
                "addr", "lx_mobile", "yq_name", "yq_mobile", "intro", "content", "diqu_id", "diqu_id2", "diqu_id3", "lat", "lng");
        r.addProperty("diqu", s(area(n(v, "diqu_id")), "title"));
        r.addProperty("diqu2", s(area(n(v, "diqu_id2")), "title"));
        r.addProperty("diqu3", n(v, "diqu_id3") == 0 ? "全区" : s(area(n(v, "diqu_id3")), "title"));
        JsonArray cate = new JsonArray();
        for (JsonElement c : v.getAsJsonArray("cids")) if (cate2(c.getAsInt()) != null) cate.add(pick(cate2(c.getAsInt()), "id", "title", "image"));
        r.add("cate", cate);
        return r;
    }

    JsonArray fcates(JsonObject shop) {
        List<JsonObject> l = rows("fcates", c -> n(c, "shop_id") == n(shop, "id"));
        l.sort(Comparator.comparingInt(c -> -n(c, "sort")));
        JsonArray a = new JsonArray();
        for (JsonObject c : l) a.add(pick(c, "id", "title", "sort"));
        return a;
    }

    JsonObject myCate(P p) {
        JsonObject shop = myShop(p);
        JsonObject c = byId("fcates", p.num("id"));
        if (c == null || n(c, "shop_id") != n(shop, "id")) throw fail("分类不存在");
        return c;
    }

    JsonObject myGoods(P p, int id) {
        JsonObject shop = myShop(p);
        JsonObject g = byId("goods", id);
        if (g == null || n(g, "shop_id") != n(shop, "id")) throw fail("服务不存在");
        return g;
    }

    JsonObject visibleGoods(int id) {
        JsonObject g = byId("goods", id);
        if (g == null || n(g, "status") != 1 || !listed(byId("shops", n(g, "shop_id")))) throw fail("服务不存在或已下架");
        return g;
    }

    JsonObject comments(int shopId) {
        JsonObject shop = byId("shops", shopId);
        if (shop == null) throw fail("店铺不存在");
        JsonArray a = new JsonArray();
        for (JsonObject c : newest(rows("comments", c -> n(c, "shop_id") == shopId))) a.add(comment(c));
        JsonObject out = of("comments", a);
        out.addProperty("fen", d(shop, "pingfen"));
        return out;
    }

    Object pay(P p, JsonObject shop, String kind, String amount, int days, String title) {
        int paytype = p.num("paytype");
        if (paytype != 1 && paytype != 2) throw fail("请选择支付方式");
        JsonObject pay = new JsonObject();
        pay.addProperty("shop_id", n(shop, "id"));
        pay.addProperty("kind", kind);
        pay.addProperty("money", amount);
        pay.addProperty("days", days);
        pay.addProperty("paytype", paytype);
        pay.addProperty("paid", 0);
        insert("pays", pay);
        String no = now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + n(pay, "id");
        pay.addProperty("trade_no", no);
        JsonObject out = new JsonObject();
        if (paytype == 1) {
            JsonObject w = new JsonObject();
            w.addProperty("appid", "YOUR_WECHAT_APP_ID");
            w.addProperty("partnerid", "1900000000");
            w.addProperty("prepayid", "wx" + no);
            w.addProperty("package", "Sign=WXPay");
            w.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder sb = new StringBuilder();
            // The sign is an uppercase MD5 of the sorted fields joined with a trailing '&' and no
            // key. WeChat Pay's app-payment sign instead appends '&key=' and the merchant's API
            // key before hashing.
            for (String k : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) sb.append(k).append('=').append(s(w, k)).append('&');
            w.addProperty("sign", digest(sb.toString()));
            out.add("weixin", w);
            out.add("alipay", JsonNull.INSTANCE);
        } else {
            out.add("weixin", JsonNull.INSTANCE);
            // This Alipay string carries only the trade number, amount and subject. Alipay's
            // app-payment order string also carries app_id, biz_content and sign.
            out.addProperty("alipay", "out_trade_no=" + no + "&total_amount=" + amount + "&subject=" + title);
        }
        return out;
    }

    static String digest(String v) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ orders

    /** A booking time must parse, lie ahead, fall within business hours (closing hour included) and outside the rest dates. */
    LocalDateTime bookable(JsonObject shop, String time) {
        if (s(shop, "stime").isEmpty() || s(shop, "etime").isEmpty()) throw fail("该店铺未设置营业时间，暂时无法预约");
        LocalDateTime t;
        try { t = LocalDateTime.parse(time, DT); } catch (Exception e) { throw fail("预约时间格式不正确"); }
        if (!t.isAfter(now())) throw fail("请选择之后的时间");
        LocalTime h = t.toLocalTime();
        if (h.isBefore(LocalTime.parse(s(shop, "stime"))) || h.isAfter(LocalTime.parse(s(shop, "etime")))) throw fail("请选择营业时间内的时间");
        if (resting(shop, t.toLocalDate())) throw fail("店铺该日休息，请选择其他日期");
        return t;
    }

    /** A booking not settled by the end of its day's business hours times out. */
    void sweep() {
        for (JsonObject o : rows("orders", o -> n(o, "status") == 1)) {
            JsonObject shop = byId("shops", n(o, "shop_id"));
            LocalDateTime t = LocalDateTime.parse(s(o, "yytime"), DT);
            LocalDateTime end = t.toLocalDate().atTime(s(shop, "etime").isEmpty() ? LocalTime.MAX : LocalTime.parse(s(shop, "etime")));
            if (now().isAfter(end.isBefore(t) ? t : end)) {
                o.addProperty("status", -2);
                message(n(o, "user_id"), "订单" + s(o, "order_no") + "已超时", s(o, "order_no"));
            }
        }
    }

    JsonObject myOrder(P p) {
        JsonObject u = p.user("buyer");
        JsonObject o = byId("orders", p.num("id"));
        if (o == null || n(o, "user_id") != n(u, "id")) throw fail("订单不存在");
        return o;
    }

    Object arrive(JsonObject o, P p, boolean byBuyer) {
        int st = p.num("status");
        if (st != 1 && st != 2) throw fail("状态错误");
        if (n(orderBean(o), "is_cz") != 1 || !byBuyer && n(o, "status") != 1) throw fail("该订单不能操作");
        o.addProperty("status", st == 1 ? 2 : -3);
        int to = byBuyer ? n(byId("shops", n(o, "shop_id")), "user_id") : n(o, "user_id");
        message(to, "订单" + s(o, "order_no") + (st == 1 ? "已确认到店" : "已确认未到店"), s(o, "order_no"));
        return st == 1 ? "已确认到店" : "已确认未到店";
    }

    JsonObject orderBean(JsonObject o) {
        JsonObject shop = byId("shops", n(o, "shop_id"));
        JsonObject r = pick(o, "id", "order_no", "shop_id", "yytime", "status", "createtime");
        r.addProperty("shop_title", s(shop, "title"));
        r.addProperty("shop_image", s(shop, "image"));
        r.addProperty("stime", s(shop, "stime"));
        r.addProperty("etime", s(shop, "etime"));
        nick(r, n(o, "user_id"));
        int st = n(o, "status");
        r.addProperty("is_edit", st == 1 && LocalDateTime.parse(s(o, "yytime"), DT).isAfter(now()) ? 1 : 0);
        r.addProperty("is_cz", st == 1 || st == -2 ? 1 : 0);
        return r;
    }

    /** Tab status: 0 all, else the order status (1 booked, 2 to review, 3 reviewed, -1 cancelled, -2 timed out, -3 not arrived). */
    JsonObject orders(P p, Predicate<JsonObject> whose) {
        int st = p.num("status");
        String kw = p.get("keyword");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : newest(rows("orders", o -> whose.test(o) && (st == 0 || n(o, "status") == st)))) {
            JsonObject b = orderBean(o);
            if (like(s(b, "shop_title") + s(b, "order_no"), kw)) l.add(b);
        }
        return paged(new JsonObject(), "order", l, p);
    }

    JsonObject orderCount(Predicate<JsonObject> whose) {
        JsonObject c = new JsonObject();
        String[] keys = {"yiyuyue", "daipingjia", "yipingjia", "yiquxiao", "yichaoshi", "weidaodian"};
        int[] states = {1, 2, 3, -1, -2, -3};
        for (int i = 0; i < keys.length; i++) { int st = states[i]; c.addProperty(keys[i], count("orders", o -> whose.test(o) && n(o, "status") == st)); }
        return of("order", c);
    }

    // ------------------------------------------------------------------ views, collections, notices, messages

    void view(JsonObject u, String kind, int target, int shopId) {
        JsonObject v = new JsonObject();
        v.addProperty("user_id", u == null ? 0 : n(u, "id"));
        v.addProperty("kind", kind);
        v.addProperty("target", target);
        v.addProperty("shop_id", shopId);
        if (u != null) delete("views", x -> n(x, "user_id") == n(u, "id") && s(x, "kind").equals(kind) && n(x, "target") == target
                && s(x, "createtime").startsWith(now().format(DAY)));
        insert("views", v);
    }

    int collected(JsonObject u, String kind, int target) {
        return u != null && count("colls", c -> n(c, "user_id") == n(u, "id") && s(c, "kind").equals(kind) && n(c, "target") == target) > 0 ? 1 : 0;
    }

    static List<JsonObject> newest(List<JsonObject> l) {
        l.sort(Comparator.comparing((JsonObject r) -> s(r, "createtime")).thenComparingInt(r -> n(r, "id")).reversed());
        return l;
    }

    /** Groups records (newest first) by day: [{time, key: [item...]}]. */
    JsonArray byDay(JsonArray records, java.util.function.Function<JsonObject, JsonObject> item, String key) {
        JsonArray out = new JsonArray();
        JsonObject day = null;
        for (JsonElement e : records) {
            String t = s(e.getAsJsonObject(), "createtime").substring(0, 10);
            if (day == null || !s(day, "time").equals(t)) { day = new JsonObject(); day.addProperty("time", t); day.add(key, new JsonArray()); out.add(day); }
            day.getAsJsonArray(key).add(item.apply(e.getAsJsonObject()));
        }
        return out;
    }

    /** Groups services by shop: [{shop_id, title, image, fuwu: [{gid, title, intro, price, image}]}]. */
    JsonArray byShop(JsonArray goods) {
        JsonArray out = new JsonArray();
        Map<Integer, JsonObject> seen = new LinkedHashMap<>();
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            JsonObject s = seen.get(n(g, "shop_id"));
            if (s == null) {
                JsonObject shop = byId("shops", n(g, "shop_id"));
                s = pick(shop, "title", "image");
                s.addProperty("shop_id", s(shop, "id"));
                s.add("fuwu", new JsonArray());
                seen.put(n(g, "shop_id"), s);
                out.add(s);
            }
            JsonObject f = pick(g, "title", "intro", "price", "image");
            f.addProperty("gid", n(g, "id"));
            s.getAsJsonArray("fuwu").add(f);
        }
        return out;
    }

    JsonObject newsList(JsonObject u, String type, P p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject nw : newest(rows("news", x -> s(x, "type").equals(type)))) {
            JsonObject r = pick(nw, "id", "title", "image", "content", "createtime");
            r.addProperty("is_du", u != null && obj("reads").has(n(u, "id") + ":" + n(nw, "id")) ? 1 : 0);
            l.add(r);
        }
        if (p == null) { JsonObject o = new JsonObject(); o.add("news", arr(l)); return o; }
        return paged(new JsonObject(), "news", l, p);
    }

    void read(JsonObject u, int newsId) { obj("reads").addProperty(n(u, "id") + ":" + newsId, 1); }

    /** A page of system messages; those shown are read from then on. */
    JsonObject messages(JsonObject u, P p) {
        List<JsonObject> all = newest(rows("xiaoxi", x -> n(x, "user_id") == n(u, "id")));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : all) l.add(pick(x, "id", "content", "createtime", "order_no", "status"));
        JsonObject out = paged(new JsonObject(), "xiaoxi", l, p);
        for (JsonElement e : out.getAsJsonArray("xiaoxi")) byId("xiaoxi", n(e.getAsJsonObject(), "id")).addProperty("status", 1);
        return out;
    }

    // ------------------------------------------------------------------ files, pages, version, WeChat

    JsonObject upload(String ct, byte[] body) {
        int bi = ct.indexOf("boundary=");
        if (bi < 0) throw fail("请选择文件");
        String boundary = "--" + ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        String b = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : b.split(java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.substring(0, h).contains("name=\"file\"")) continue;
            String head = part.substring(0, h);
            String data = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (data.isEmpty()) throw fail("文件为空");
            String ext = head.matches("(?s).*filename=\"[^\"]*\\.(\\w+)\".*") ? head.replaceAll("(?s).*filename=\"[^\"]*\\.(\\w+)\".*", "$1").toLowerCase() : "jpg";
            String path = "uploads/" + newId() + "." + ext;
            files.put(path, data.getBytes(StandardCharsets.ISO_8859_1));
            return of("image", new JsonPrimitive(base + path));
        }
        throw fail("请选择文件");
    }

    /** A plain square PNG whose colour comes from the name (seed images). */
    static byte[] png(String name) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() | 0x404040).getRGB();
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    void page(HttpExchange ex, String path) throws Exception {
        String id = path.substring(path.lastIndexOf('/') + 1);
        JsonObject a = path.contains("/news/") ? byId("news", id.matches("\\d+") ? Integer.parseInt(id) : 0) : obj("articles").getAsJsonObject(id);
        if (a == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + s(a, "title") + "</title></head><body><h3>" + s(a, "title") + "</h3>" + s(a, "content") + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The update record in the update library's default JSON form; an update only for an older versionCode. */
    JsonObject version(Map<String, List<String>> p) {
        JsonObject v = db.getAsJsonObject("version").deepCopy();
        int mine;
        try { mine = Integer.parseInt(p.get("versionCode").get(0)); } catch (Exception e) { mine = Integer.MAX_VALUE; }
        v.addProperty("Code", 0);
        v.addProperty("Msg", "");
        v.addProperty("UpdateStatus", mine < n(v, "VersionCode") ? 1 : 0);
        return v;
    }

    JsonObject wechat(String path, Map<String, List<String>> q) {
        P p = new P(q, null);
        JsonObject r = new JsonObject();
        if (path.equals("sns/oauth2/access_token")) {
            JsonObject c = obj("wx_codes").getAsJsonObject(p.get("code"));
            // Only the code, a non-empty appid and grant_type are checked. WeChat's access_token
            // call also requires the app secret, which this stub never reads.
            if (c == null || p.get("appid").isEmpty() || !p.get("grant_type").equals("authorization_code")) {
                r.addProperty("errcode", 40029);
                r.addProperty("errmsg", "invalid code");
                return r;
            }
            obj("wx_codes").remove(p.get("code"));
            String token = UUID.randomUUID().toString().replace("-", "");
            obj("wx_tokens").add(token, c);
            obj("wx_users").add(s(c, "openid"), c);
            r.addProperty("access_token", token);
            // Tokens kept in wx_tokens never expire in this stub, even though the reply states
            // 7200 seconds as WeChat does.
            r.addProperty("expires_in", 7200);
            // The refresh token is not stored, and sns/oauth2/refresh_token falls through to
            // errcode 40066 below, whereas WeChat exchanges it for a new access token.
            r.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            r.addProperty("openid", s(c, "openid"));
            r.addProperty("scope", "snsapi_userinfo");
            return r;
        }
        if (path.equals("sns/userinfo")) {
            JsonObject c = obj("wx_tokens").getAsJsonObject(p.get("access_token"));
            if (c == null || !s(c, "openid").equals(p.get("openid"))) {
                r.addProperty("errcode", 40001);
                r.addProperty("errmsg", "invalid credential, access_token is invalid or not latest");
                return r;
            }
            r.addProperty("openid", s(c, "openid"));
            r.addProperty("nickname", s(c, "nickname"));
            // Sex is fixed at 0, and province, city and country are absent, though WeChat's
            // userinfo reply carries them.
            r.addProperty("sex", 0);
            r.addProperty("headimgurl", base + "img/wx-" + s(c, "openid") + ".png");
            r.add("privilege", new JsonArray());
            return r;
        }
        r.addProperty("errcode", 40066);
        r.addProperty("errmsg", "invalid url");
        return r;
    }
}

// Stand-in for the app's backend API server: serves the API of the app's OfficeApi interface on
// loopback, with its state in memory.
package wdy.aliyun.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import wdy.aliyun.backend.BackendModel.Comment;
import wdy.aliyun.backend.BackendModel.Message;
import wdy.aliyun.backend.BackendModel.Order;
import wdy.aliyun.backend.BackendModel.Plan;
import wdy.aliyun.backend.BackendModel.Post;
import wdy.aliyun.backend.BackendModel.Skill;
import wdy.aliyun.backend.BackendModel.User;

/**
 * The stand-in server. Each request is handled while holding the instance's lock; the public
 * fields are its whole state, so tests can read what was stored (synchronized on the instance).
 */
public class BackendServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public final int port;
    public final List<User> users = new ArrayList<>();
    /** Posts in publish order (the newest last). */
    public final List<Post> posts = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    /** Orders in order of creation; the wallet records are the paid ones. */
    public final List<Order> orders = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    /** SMS codes by phone + ":" + purpose (0 register, 1 reset password, 2 change phone). */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Follower id to the ids of the users followed. */
    public final Map<Integer, Set<Integer>> follows = new HashMap<>();
    /** User id to the ids of the videos collected, in collect order. */
    public final Map<Integer, Set<String>> collections = new HashMap<>();
    /** Uploaded files by stored name. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final List<Map<String, String>> feedbacks = new ArrayList<>();
    public final List<Map<String, String>> certifications = new ArrayList<>();
    public final List<Skill> skills;
    public final List<Plan> plans;

    private int nextUserId = 1;
    private int nextPostId = 1;
    private int nextCommentId = 1;
    private int nextOrderId = 1;
    private int nextMessageId = 1;
    private final Random random = new Random();
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService executor;

    private BackendServer(int port) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json");
        BackendModel.Data data = gson.fromJson(new InputStreamReader(in, UTF8), BackendModel.Data.class);
        in.close();
        skills = data.skills;
        plans = data.members;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = server.getAddress().getPort();
        executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    BackendServer.this.handle(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
    }

    /** Binds 127.0.0.1:port (0: any free port) and starts serving. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 18808);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + backend.port + "/");
    }

    /** A rejection: an HTTP error status, or HTTP 200 with a code other than "200". */
    private static class Refusal extends RuntimeException {
        final int status;
        final String code;

        Refusal(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static Refusal httpError(int status, String message) {
        return new Refusal(status, String.valueOf(status), message);
    }

    private static Refusal reject(String code, String message) {
        return new Refusal(200, code, message);
    }

    /** One request: query and form parameters, JSON body, uploaded file, Host header. */
    private static class Req {
        final Map<String, String> params = new HashMap<>();
        JsonObject json;
        byte[] file;
        String fileName;
        String host;

        String str(String name) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            return json != null && json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
        }

        String nz(String name) {
            return str(name) == null ? "" : str(name);
        }

        int num(String name) {
            return dbl(name) == null ? 0 : dbl(name).intValue();
        }

        Double dbl(String name) {
            String v = str(name);
            return v == null || v.trim().isEmpty() ? null : Double.valueOf(v.trim());
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            byte[] bytes;
            synchronized (this) {
                bytes = files.get(path.substring("/files/".length()));
            }
            String type = URLConnection.guessContentTypeFromName(path);
            if (bytes == null) {
                send(ex, 404, "text/plain; charset=UTF-8", "文件不存在".getBytes(UTF8));
            } else {
                send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
            }
            return;
        }
        int status = 200;
        JsonObject reply;
        try {
            Req r = read(ex);
            synchronized (this) {
                reply = dispatch(path.substring(1), r);
            }
        } catch (Refusal e) {
            status = e.status;
            reply = answer(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            status = 400;
            reply = answer("400", "请求有误", null);
        }
        send(ex, status, "application/json; charset=UTF-8", reply.toString().getBytes(UTF8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.host = ex.getRequestHeaders().getFirst("Host");
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        byte[] body = buf.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, UTF8), r.params);
        } else if (lower.startsWith("application/json") && body.length > 0) {
            r.json = JsonParser.parseString(new String(body, UTF8)).getAsJsonObject();
        } else if (lower.startsWith("multipart/form-data")) {
            String boundary = type.replaceFirst("(?i).*boundary=", "").replace("\"", "");
            parseMultipart(body, ("--" + boundary).getBytes(UTF8), r);
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Finds the part named "file" and keeps its bytes and file name. */
    private static void parseMultipart(byte[] body, byte[] delimiter, Req r) {
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(UTF8), headersStart);
            int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) {
                return;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, UTF8);
            if (headers.matches("(?is).*content-disposition:[^\r\n]*[;\\s]name=\"file\".*")) {
                r.file = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                r.fileName = headers.matches("(?is).*filename=\"[^\"]*\".*")
                        ? headers.replaceFirst("(?is).*filename=\"([^\"]*)\".*", "$1") : "";
                return;
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** {"code", "message", "result"}; no result when it is null. */
    private JsonObject answer(String code, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (result != null) {
            o.add("result", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        }
        return o;
    }

    private JsonObject ok(String message, Object result) {
        return answer("200", message, result);
    }

    private JsonObject dispatch(String path, Req r) {
        switch (path) {
            case "user/authCode": return authCode(r);
            case "user/register": return register(r, false);
            case "user/regThird": return register(r, true);
            case "user/login": return login(r);
            case "user/findPwd": return findPwd(r);
            case "user/loginThird": return loginThird(r);
            case "user/info": return ok("成功", userJson(r, need(r.num("userID"), true)));
            case "user/update": return updateUser(r);
            case "user/changePassword": return changePassword(r);
            case "user/changePhone": return changePhone(r);
            case "user/certification": return store(r, certifications, "认证资料已提交", "userID", "realName", "idCardNo", "frontUrl", "backUrl", "handheldUrl");
            case "user/feedback": return store(r, feedbacks, "反馈已提交", "userID", "userName", "title", "content", "picture");
            case "user/near": return near(r);
            case "user/fans": return fans(r);
            case "user/isFocus": return ok("成功", Collections.singletonList(setOf(follows, r.num("followerID")).contains(r.num("focusmanID"))));
            case "user/focus": return focus(r);
            case "user/isLookWx": return ok("成功", paidOrder(r.num("observerid"), 5, String.valueOf(r.num("observableid"))));
            case "chat/list": return chatList(r);
            case "chat/send": return chatSend(r);
            case "file/upload": return upload(r);
            case "video/publish": return publish(r);
            case "video/delete": return deleteVideo(r);
            case "video/list": case "video/meWorks": case "video/meCollection": case "video/search": case "video/classly":
                return postList(r, path);
            case "video/collect": return collect(r);
            case "video/info": return videoInfo(r);
            case "video/payVideos": return payVideos(r);
            case "comment/list": return commentList(r);
            case "comment/add": return commentAdd(r);
            case "comment/praise": return praise(r);
            case "skill/list": return ok("成功", skills);
            case "member/list": return ok("成功", plans);
            case "wallet/money": return money(r);
            case "wallet/records": return records(r);
            case "order/pay": return pay(r);
            default: throw httpError(404, "接口不存在");
        }
    }

    // ---- users ----

    /** The user with this id, or with this phone when phone is not null. */
    private User user(int id, String phone) {
        for (User u : users) {
            if (phone == null ? u.id == id : u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The user with this id; if none, an HTTP 404 (httpError) or HTTP 200 with code "404". */
    private User need(int id, boolean httpError) {
        User u = user(id, null);
        if (u == null) {
            throw httpError ? httpError(404, "用户不存在") : reject("404", "用户不存在");
        }
        return u;
    }

    /** Uses up the code sent to this phone for this purpose; false when it is wrong or missing. */
    private boolean takeCode(String phone, int purpose, String code) {
        String key = phone + ":" + purpose;
        if (code == null || !code.equals(smsCodes.get(key))) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** A bare stored name becomes a URL on the host the request came to; full URLs stay. */
    private static String url(Req r, String value) {
        if (value == null || value.isEmpty() || value.contains("://")) {
            return value;
        }
        return "http://" + r.host + "/files/" + value;
    }

    private JsonObject userJson(Req r, User u) {
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        o.addProperty("avatar", url(r, u.avatar));
        return o;
    }

    private JsonObject authCode(Req r) {
        String phone = r.str("phoneNumber");
        int type = r.num("type");
        if (phone == null || phone.isEmpty()) {
            throw httpError(400, "手机号不能为空");
        }
        boolean known = user(0, phone) != null;
        String isOk = "OK";
        if ((type == 0 || type == 2) && known) {
            isOk = "EXIST";
        } else if (type == 1 && !known) {
            isOk = "NOT_EXIST";
        } else {
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            smsCodes.put(phone + ":" + type, code);
            System.out.println("[SMS] to " + phone + ": 验证码 " + code);
        }
        return ok("成功", Collections.singletonMap("isOk", isOk));
    }

    /** register (form, with password) and regThird (JSON, with age, openid and channel "type"). */
    private JsonObject register(Req r, boolean third) {
        String phone = r.str("phone");
        if (user(0, phone) != null) {
            throw httpError(403, "手机号已注册");
        }
        if (!takeCode(phone, 0, r.str("smsCode"))) {
            throw httpError(400, "验证码错误");
        }
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.nickname = r.nz("nickname");
        u.avatar = r.nz("avatar");
        u.sex = String.valueOf(r.num("sex"));
        if (third) {
            u.age = r.nz("age");
            u.openid = r.str("openid");
            u.channel = r.num("type");
        } else {
            u.password = r.nz("password");
        }
        users.add(u);
        return ok("注册成功", u.id);
    }

    private JsonObject login(Req r) {
        User u = user(0, r.str("phone"));
        if (u == null || u.password.isEmpty() || !u.password.equals(r.str("password"))) {
            throw reject("401", "手机号或密码错误");
        }
        return ok("登录成功", userJson(r, u));
    }

    private JsonObject findPwd(Req r) {
        User u = user(0, r.str("phone"));
        if (u == null) {
            throw httpError(403, "用户不存在");
        }
        if (!takeCode(u.phone, 1, r.str("smsCode"))) {
            throw httpError(400, "验证码错误");
        }
        u.password = r.nz("password");
        return ok("密码已重置", null);
    }

    private JsonObject loginThird(Req r) {
        for (User u : users) {
            if (u.openid != null && u.openid.equals(r.str("openid")) && u.channel == r.num("type")) {
                return ok("登录成功", userJson(r, u));
            }
        }
        return answer("711", "该账号未注册", null);
    }

    private JsonObject updateUser(Req r) {
        User u = need(r.num("userID"), false);
        for (String field : new String[]{"avatar", "nickname", "sex", "age", "career", "wxid", "introduce", "skillids", "city"}) {
            if (r.str(field) != null) {
                try {
                    User.class.getField(field).set(u, r.str(field));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return ok("修改成功", userJson(r, u));
    }

    private JsonObject changePassword(Req r) {
        User u = need(r.num("userID"), false);
        if (!u.password.equals(r.str("oldPwd"))) {
            throw reject("400", "原密码错误");
        }
        u.password = r.nz("newPwd");
        return ok("密码修改成功", null);
    }

    private JsonObject changePhone(Req r) {
        User u = need(r.num("userID"), false);
        String newPhone = r.str("newPhone");
        if (!u.phone.equals(r.str("oldPhone"))) {
            throw reject("400", "原手机号不正确");
        }
        if (user(0, newPhone) != null) {
            throw reject("403", "该手机号已被使用");
        }
        if (!takeCode(newPhone, 2, r.str("smsCode"))) {
            throw reject("400", "验证码错误");
        }
        u.phone = newPhone;
        return ok("手机号更换成功", null);
    }

    /** Feedback and certification: kept as sent. */
    private JsonObject store(Req r, List<Map<String, String>> into, String message, String... fields) {
        need(r.num("userID"), false);
        Map<String, String> record = new HashMap<>();
        for (String f : fields) {
            record.put(f, r.str(f));
        }
        record.put("createtime", now());
        into.add(record);
        return ok(message, null);
    }

    private JsonObject near(Req r) {
        User me = need(r.num("userID"), true);
        if (r.dbl("longitude") != null && r.dbl("latitude") != null) {
            me.longitude = r.dbl("longitude");
            me.latitude = r.dbl("latitude");
        }
        List<JsonObject> found = new ArrayList<>();
        for (User u : users) {
            if (me.longitude != null && u != me && u.longitude != null && u.sex.equals(String.valueOf(r.num("sex")))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", u.id);
                o.addProperty("avatar", url(r, u.avatar));
                o.addProperty("nickname", u.nickname);
                o.addProperty("distance", km(me.latitude, me.longitude, u.latitude, u.longitude));
                o.addProperty("introduce", u.introduce);
                found.add(o);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble());
            }
        });
        return ok("成功", found);
    }

    /** Haversine distance in km, rounded to 2 decimals. */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return Math.round(2 * 6371 * Math.asin(Math.sqrt(a)) * 100) / 100.0;
    }

    // ---- follows and chat ----

    /** The set kept under this key, created when missing. */
    private static <T> Set<T> setOf(Map<Integer, Set<T>> map, int key) {
        if (!map.containsKey(key)) {
            map.put(key, new LinkedHashSet<T>());
        }
        return map.get(key);
    }

    private JsonObject fans(Req r) {
        int count = 0;
        for (Set<Integer> followed : follows.values()) {
            count += followed.contains(r.num("userID")) ? 1 : 0;
        }
        return ok("成功", count);
    }

    /** type 0 follows, 1 unfollows. */
    private JsonObject focus(Req r) {
        int focusman = need(r.num("focusmanID"), false).id;
        if (r.num("type") == 0) {
            setOf(follows, need(r.num("followerID"), false).id).add(focusman);
            return ok("关注成功", null);
        }
        setOf(follows, r.num("followerID")).remove(focusman);
        return ok("已取消关注", null);
    }

    private JsonObject chatList(Req r) {
        int userId = r.num("userID");
        int otherId = r.num("otherID");
        List<Message> between = new ArrayList<>();
        for (Message m : messages) {
            if ((m.fromID == userId && m.toID == otherId) || (m.fromID == otherId && m.toID == userId)) {
                between.add(m);
            }
        }
        return ok("成功", between);
    }

    private JsonObject chatSend(Req r) {
        Message m = new Message();
        m.fromID = need(r.num("fromID"), false).id;
        m.toID = need(r.num("toID"), false).id;
        m.id = nextMessageId++;
        m.content = r.str("content");
        m.createtime = now();
        messages.add(m);
        return ok("发送成功", m);
    }

    // ---- files and videos ----

    private JsonObject upload(Req r) {
        if (r.file == null) {
            throw httpError(400, "没有文件");
        }
        int dot = r.fileName.lastIndexOf('.');
        String name = UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : r.fileName.substring(dot));
        files.put(name, r.file);
        return ok("上传成功", name);
    }

    /** The post with this id; if none, null, or with need an HTTP 200 answer with code "404". */
    private Post post(String id, boolean need) {
        for (Post p : posts) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        if (need) {
            throw reject("404", "视频不存在");
        }
        return null;
    }

    private JsonObject publish(Req r) {
        Post p = new Post();
        p.userId = need(r.num("userID"), false).id;
        p.id = String.valueOf(nextPostId++);
        p.price = r.dbl("price") == null ? 0 : r.dbl("price");
        p.skillid = r.num("skillid");
        p.skillname = r.str("skillname");
        p.title = r.str("title");
        p.url = r.str("url");
        p.coverurl = r.str("coverurl");
        p.videotype = r.num("videotype");
        p.createdate = now();
        posts.add(p);
        return ok("发布成功", p.id);
    }

    private JsonObject deleteVideo(Req r) {
        Post p = post(r.str("videoID"), false);
        if (p == null || p.userId != r.num("userID")) {
            throw reject("403", "只能删除自己的作品");
        }
        posts.remove(p);
        return ok("删除成功", null);
    }

    /** A page of the list (page 1: the first size items); all of it when size <= 0. */
    private static <T> List<T> page(List<T> all, int size, int page) {
        int from = size <= 0 ? 0 : Math.min((Math.max(page, 1) - 1) * size, all.size());
        return all.subList(from, size <= 0 ? all.size() : Math.min(from + size, all.size()));
    }

    /**
     * video/list (type 1: the posts of the users userId follows, 2: all), meWorks (the user's
     * posts of that videotype), search and classly (by skill id; 0, "" or missing: all) and
     * meCollection (the last collected first): newest first, paged, each with its author. The feed
     * also says whether its viewer follows the author and has collected the post.
     */
    private JsonObject postList(Req r, String path) {
        boolean feed = path.equals("video/list");
        User viewer = feed ? user(r.num("userId"), null) : null;
        List<Post> list = new ArrayList<>();
        if (path.equals("video/meCollection")) {
            for (String id : setOf(collections, r.num("userID"))) {
                if (post(id, false) != null) {
                    list.add(0, post(id, false));
                }
            }
        }
        for (int i = posts.size() - 1; i >= 0 && !path.equals("video/meCollection"); i--) {
            Post p = posts.get(i);
            if (feed ? r.num("type") != 1 || (viewer != null && setOf(follows, viewer.id).contains(p.userId))
                    : path.equals("video/meWorks") ? p.userId == r.num("userID") && p.videotype == r.num("type")
                    : r.num("skillid") == 0 || p.skillid == r.num("skillid")) {
                list.add(p);
            }
        }
        JsonArray out = new JsonArray();
        for (Post p : page(list, path.equals("video/meWorks") ? 0 : r.num("size"), r.num("page"))) {
            JsonObject o = gson.toJsonTree(p).getAsJsonObject();
            o.addProperty("url", url(r, p.url));
            o.addProperty("coverurl", url(r, p.coverurl));
            User author = user(p.userId, null);
            JsonObject authorJson = new JsonObject();
            if (author != null) {
                authorJson.addProperty("id", author.id);
                authorJson.addProperty("nickname", author.nickname);
                authorJson.addProperty("avatar", url(r, author.avatar));
                authorJson.addProperty("sex", author.sex);
                authorJson.addProperty("age", author.age.matches("\\d+") ? Integer.parseInt(author.age) : 0);
                authorJson.addProperty("distance", 0);
            }
            o.add("user", authorJson);
            if (viewer != null) {
                o.addProperty("attention", setOf(follows, viewer.id).contains(p.userId));
                o.addProperty("collected", setOf(collections, viewer.id).contains(p.id));
            }
            out.add(o);
        }
        return ok("成功", out);
    }

    /** isCollected 1 adds, 0 removes. */
    private JsonObject collect(Req r) {
        Post p = post(r.str("videoID"), true);
        Set<String> collected = setOf(collections, need(r.num("userID"), false).id);
        if (r.num("isCollected") == 1) {
            collected.add(p.id);
            return ok("收藏成功", null);
        }
        collected.remove(p.id);
        return ok("已取消收藏", null);
    }

    private JsonObject videoInfo(Req r) {
        Post p = post(r.str("videoId"), true);
        p.watchnumber = r.num("watchnumber");
        p.likenum = r.num("likenum");
        return ok("成功", null);
    }

    private JsonObject payVideos(Req r) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.paid && o.userId == r.num("userID") && o.buyType == 6) {
                list.add(Collections.singletonMap("videoid", o.additionlID));
            }
        }
        return ok("成功", list);
    }

    // ---- comments ----

    /** {"count", "list"}: the video's comments, newest first, paged. */
    private JsonObject commentList(Req r) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.videoid.equals(r.str("videoId"))) {
                list.add(0, c);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", list.size());
        result.add("list", gson.toJsonTree(page(list, r.num("size"), r.num("page"))));
        return ok("成功", result);
    }

    private JsonObject commentAdd(Req r) {
        Comment c = new Comment();
        c.videoid = post(r.str("videoid"), true).id;
        c.id = nextCommentId++;
        c.visitorid = r.str("visitorid");
        c.visitorname = r.str("visitorname");
        c.avatar = r.str("avatar");
        c.comment = r.str("comment");
        c.createtime = now();
        comments.add(c);
        return ok("评论成功", c.id);
    }

    private JsonObject praise(Req r) {
        for (Comment c : comments) {
            if (c.id == r.num("id")) {
                c.likenum++;
                return ok("点赞成功", c.likenum);
            }
        }
        throw reject("404", "评论不存在");
    }

    // ---- wallet and orders ----

    private boolean paidOrder(int userId, int buyType, String additionlID) {
        for (Order o : orders) {
            if (o.paid && o.userId == userId && o.buyType == buyType && additionlID.equals(o.additionlID)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject money(Req r) {
        User u = need(r.num("userID"), true);
        JsonObject o = new JsonObject();
        o.addProperty("banlance", u.banlance);
        o.addProperty("availablebalance", u.availablebalance);
        o.addProperty("lockamount", u.lockamount);
        return ok("成功", o);
    }

    /** type 1 all paid orders, 2 withdrawals, 3 top-ups; newest first. A top-up has no order name. */
    private JsonObject records(Req r) {
        int type = r.num("type");
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (!o.paid || o.userId != r.num("userID") || (type == 2 && o.buyType != 2) || (type == 3 && o.buyType != 3)) {
                continue;
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("order_name", o.buyType == 1 ? "购买会员" : o.buyType == 2 ? "提现"
                    : o.buyType == 5 ? "查看微信号" : o.buyType == 6 ? "购买视频" : "");
            rec.addProperty("money", o.amount);
            rec.addProperty("amount", o.amount);
            list.add(rec);
        }
        return ok("成功", list);
    }

    /** The plan named by body, else the one with this price. */
    private Plan plan(String name, Double price) {
        for (Plan p : plans) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        for (Plan p : plans) {
            if (price != null && p.price == price) {
                return p;
            }
        }
        throw reject("404", "会员套餐不存在");
    }

    /**
     * payTypeID 2 (balance) pays a membership (1), a WeChat id (5) or a video (6) at once; a
     * withdrawal (2, payTypeID naming where it goes) locks the amount at once for review; otherwise
     * payTypeID 1 (WeChat) leaves a pending order that credits nothing.
     */
    private JsonObject pay(Req r) {
        User u = need(r.num("userID"), false);
        int payType = r.num("payTypeID");
        int buyType = r.num("buyType");
        Double amount = r.dbl("amountMoney");
        Plan plan = buyType == 1 ? plan(r.str("body"), amount) : null;
        if (plan != null) {
            amount = (double) plan.price;
        } else if (buyType == 6) {
            amount = post(r.str("additionlID"), true).price;
        } else if (buyType == 5) {
            need(r.num("additionlID"), false);
        }
        if (amount == null || amount < 0 || (amount == 0 && buyType != 6)) {
            throw reject("400", "金额有误");
        }
        if (payType != 1 && (payType != 2 || (buyType != 1 && buyType != 2 && buyType != 5 && buyType != 6))) {
            throw reject("400", "不支持的支付方式");
        }
        if ((payType == 2 || buyType == 2) && amount > u.availablebalance) {
            throw reject("402", buyType == 2 ? "可提现余额不足" : "余额不足");
        }
        Order o = new Order();
        o.id = nextOrderId++;
        o.userId = u.id;
        o.amount = amount;
        o.payTypeID = payType;
        o.buyType = buyType;
        o.additionlID = r.str("additionlID");
        o.body = r.str("body");
        o.createtime = now();
        orders.add(o);
        JsonObject result = new JsonObject();
        result.addProperty("paytypeid", payType);
        result.addProperty("orderid", o.id);
        if (payType == 1 && buyType != 2) {
            // WeChat Pay is billing: the order stays pending (paid false) and credits nothing. The
            // stand-in has no merchant key, so its sign is only a random value.
            JsonObject map = new JsonObject();
            map.addProperty("appid", "wx-stand-in");
            map.addProperty("partnerid", "stand-in");
            map.addProperty("prepayid", "prepay-" + o.id);
            map.addProperty("package", "Sign=WXPay");
            map.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            map.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            map.addProperty("sign", UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT));
            result.add("map", map);
            return ok("下单成功，等待支付", result);
        }
        o.paid = true;
        u.availablebalance -= amount;
        if (buyType == 2) {
            u.lockamount += amount;
        } else {
            u.banlance -= amount;
        }
        if (plan != null) {
            u.vipid = String.valueOf(plan.level);
        }
        return ok(buyType == 2 ? "提现申请已提交" : "支付成功", result);
    }
}

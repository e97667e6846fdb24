// Stand-in for the app's backend: answers every endpoint the app calls from in-memory state loaded from
// stubs/server/seed.json. HTTPS on 127.0.0.1:8080 (stub.jks); stubs/hosts points the app's host names at this
// address. Images named in answers and uploaded images are served under /files/ (also as
// "<file>-normal", the variant the image loaders ask for).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {
    private static final int PAGE_SIZE = 20;
    private static final String BASE = "https://app.example:8080";
    private static final String RUNNING = "stubserver.running";

    private static HttpsServer https;
    private static File dir;
    private static JSONObject state;
    private static final Map<String, JSONObject> tokens = new HashMap<>();
    private static final Map<String, byte[]> uploads = new HashMap<>();
    private static long lastId;

    /** Refused request: the status and the plain-text message the app shows. */
    static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static void main(String[] args) {
        start();
        // the listeners' threads keep the JVM running
        System.out.println("stub server on the addresses stubs/hosts gives, port 8080");
    }

    /** Loads the seed state again, in whichever class loader started the server: a fresh start for each test. */
    public static void reset() {
        ((Runnable) System.getProperties().get(RUNNING + ".reset")).run();
    }

    private static synchronized void load() throws IOException, JSONException {
        // All state is read from seed.json into memory here. Every change that later requests make
        // (gold, likes, comments, posts, uploads, tokens) lives only in these maps and objects. It
        // is dropped on the next reset() or restart, so no data outlives the JVM.
        state = new JSONObject(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8));
        tokens.clear();
        uploads.clear();
        lastId = 0;
        for (String kind : new String[]{"users", "posts", "comments", "articles", "pictures", "videos"}) {
            for (JSONObject o : all(kind)) {
                // New ids come from one counter shared by comments, posts and uploaded file names.
                // It starts above the largest id, nid or cid in the seed, so an id made here never
                // equals a seeded one of any kind.
                lastId = Math.max(lastId, Math.max(o.optLong("id"), Math.max(o.optLong("nid"), o.optLong("cid"))));
            }
        }
    }

    /** Starts once per JVM (a system property marks it, so other class loaders see it too). */
    public static synchronized void start() {
        if (System.getProperty(RUNNING) != null) {
            return;
        }
        try {
            File jks = new File(System.getProperty("javax.net.ssl.trustStore", "stubs/server/stub.jks")).getAbsoluteFile();
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "stubpass").toCharArray();
            dir = jks.getParentFile();
            load();
            System.getProperties().put(RUNNING + ".reset", (Runnable) () -> {
                try {
                    load();
                } catch (IOException | JSONException e) {
                    throw new IllegalStateException(e);
                }
            });
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(KeyStore.getInstance(jks, password), password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("app.example"), 8080), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            // each exchange on its own thread: a slow reader of one answer holds up no other
            https.setExecutor(Executors.newCachedThreadPool());
            https.createContext("/", StubServer::handle);
            https.start();
            System.setProperty(RUNNING, "true");
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public static synchronized void stop() {
        if (https != null) {
            https.stop(0);
            https = null;
            System.clearProperty(RUNNING);
        }
    }

    private static void handle(HttpExchange ex) {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            readParams(ex, p, files);
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            Object answer;
            synchronized (StubServer.class) {
                // Unknown, empty and missing tokens all resolve to null here. Only handlers that
                // call need() refuse them, with 403, so the title, version and catalog answers
                // never check the caller.
                answer = route(ex.getRequestURI().getPath(), p, files, tokens.get(auth.replaceFirst("^Bearer ", "")));
            }
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath());
                type = type == null ? "application/octet-stream" : type;
            } else if (answer instanceof String) {
                out = ((String) answer).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Refusal r) {
            status = r.status;
            out = r.getMessage().getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } catch (JSONException | NumberFormatException e) {
            status = 400;
            out = "参数错误".getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static Object route(String path, Map<String, String> p, Map<String, byte[]> files, JSONObject me) throws Exception {
        switch (path) {
            case "/api/authenticate":
                return login(p);
            case "/api/title":
                return state.getJSONObject("title");
            case "/api/version":
                return state.getJSONObject("version");
            case "/api/articles":
            case "/api/pictures":
            case "/api/videos":
                return catalog(path.substring(5), p);
            case "/api/news":
                return news(p, me);
            case "/api/comlists":
                return comments(p, me);
            case "/api/news/sends":
                return ranking(p);
            case "/api/getUserInfo":
                return new JSONObject().put("total", need(me).getLong("total")).put("gold", me.getInt("gold"))
                        .put("name", me.getString("name")).put("head", me.getString("head"))
                        .put("sign", String.valueOf(today().equals(me.optString("signed"))));
            case "/api/sign":
                if (today().equals(need(me).optString("signed"))) {
                    return result(null, "今天已经签到过了", null);
                }
                me.put("signed", today());
                return grant(me, "sign", 1, null);
            case "/api/news/praise":
                return praise(find("posts", "nid", number(p, "nid")), need(me));
            case "/api/comment/praise":
                return praise(find("comments", "cid", number(p, "cid")), need(me));
            case "/api/news/send":
                return send(find("posts", "nid", number(p, "nid")), (int) count(p, "snum"), need(me));
            case "/api/news/read":
                return grant(need(me), "read", (int) count(p, "rnum"), null);
            case "/api/share/article":
                need(me).put("shares", me.optInt("shares") + 1);
                return grant(me, "share", 1, null);
            case "/api/user/comment":
                return comment(find("posts", "nid", number(p, "nid")), p.get("content"), need(me));
            case "/api/user/publish":
                return publish(p.get("content"), files, need(me));
            case "/api/code":
                // Any non-empty code is accepted and can be sent again. The same code always
                // yields the same open id, whereas WeChat itself lets each code be used only once.
                if (isEmpty(p.get("code"))) {
                    throw new Refusal(400, "缺少code");
                }
                need(me).put("openid", openId(p.get("code")));
                return result(null, null, me.getString("openid"));
            default:
                if (path.startsWith("/files/")) {
                    return file(path.substring(7));
                } else if (path.startsWith("/page/")) {
                    return webPage(path.substring(6));
                }
                throw new Refusal(404, "没有这个接口");
        }
    }

    private static JSONObject login(Map<String, String> p) throws JSONException {
        if (isEmpty(p.get("username")) || isEmpty(p.get("password"))) {
            throw new Refusal(400, "请输入手机号和密码");
        }
        JSONObject u = null;
        for (JSONObject o : all("users")) {
            if (o.getString("phone").equals(p.get("username"))) {
                u = o;
            }
        }
        if (u == null || !u.getString("password").equals(p.get("password"))) {
            throw new Refusal(401, "手机号或密码错误");
        }
        // A token stays valid until reset() or a restart clears the map, with no expiry time. Each
        // login adds another token for the same user, and earlier ones keep working.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return new JSONObject().put("idToken", token).put("id", u.getLong("id")).put("phone", u.getString("phone"))
                .put("gold", u.getInt("gold")).put("total", u.getLong("total")).put("name", u.getString("name"))
                .put("head", u.getString("head")).put("auto", u.getString("openid"));
    }

    /** Articles answer [list page, banner]; pictures and videos answer the list page alone. */
    private static Object catalog(String kind, Map<String, String> p) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        List<JSONObject> banner = new ArrayList<>();
        for (JSONObject o : newestFirst(kind)) {
            if (String.valueOf(o.getInt("code")).equals(p.get("code"))) {
                items.add(o);
                if (banner.size() < 5 && o.getJSONArray("images").length() > 0) {
                    banner.add(o);
                }
            }
        }
        JSONObject page = listing(kind, page(items, p));
        return "articles".equals(kind) ? new JSONArray().put(page).put(listing(kind, banner)) : page;
    }

    private static JSONObject listing(String kind, List<JSONObject> items) throws JSONException {
        JSONArray lists = new JSONArray();
        for (JSONObject o : items) {
            lists.put(new JSONObject().put("id", o.getLong("id")).put("title", o.getString("title"))
                    .put("intro", o.getString("intro")).put("date", o.getString("date"))
                    .put("url", BASE + "/page/" + kind + "/" + o.getLong("id")).put("img_arr", imgArr(o)));
        }
        return new JSONObject().put("listNums", lists.length()).put("lists", lists);
    }

    private static JSONArray news(Map<String, String> p, JSONObject me) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject post : page(newestFirst("posts"), p)) {
            JSONObject author = find("users", "id", post.getLong("uid"));
            long scores = 0;
            for (Iterator<String> it = post.getJSONObject("sends").keys(); it.hasNext(); ) {
                scores += post.getJSONObject("sends").getLong(it.next());
            }
            out.put(new JSONObject().put("uid", author.getLong("id")).put("nid", post.getLong("nid"))
                    .put("name", author.getString("name")).put("head", author.getString("head"))
                    .put("content", post.getString("content")).put("img", imgArr(post))
                    .put("pnum", post.getJSONArray("likers").length()).put("cnum", commentsOf(post.getLong("nid")).size())
                    .put("snum", scores).put("click", liked(post, me)));
        }
        return out;
    }

    private static JSONObject comments(Map<String, String> p, JSONObject me) throws JSONException {
        List<JSONObject> all = commentsOf(number(p, "nid"));
        // page 0 opens with the hot comments (liked ones, most likes first, at most 3): "type" = how many
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : "0".equals(p.getOrDefault("page", "0")) ? all : new ArrayList<JSONObject>()) {
            if (c.getJSONArray("likers").length() > 0) {
                rows.add(c);
            }
        }
        rows.sort((a, b) -> b.optJSONArray("likers").length() - a.optJSONArray("likers").length());
        rows = new ArrayList<>(rows.subList(0, Math.min(3, rows.size())));
        int hot = rows.size();
        rows.addAll(page(all, p));
        JSONArray coms = new JSONArray();
        for (JSONObject c : rows) {
            JSONObject author = find("users", "id", c.getLong("uid"));
            coms.put(new JSONObject().put("cid", c.getLong("cid")).put("uid", author.getLong("id"))
                    .put("name", author.getString("name")).put("head", author.getString("head"))
                    .put("content", c.getString("content")).put("day", c.getString("day"))
                    .put("pnum", c.getJSONArray("likers").length()).put("click", liked(c, me)));
        }
        return new JSONObject().put("type", hot).put("coms", coms);
    }

    /** Reward ranking of one post, highest score first. */
    private static JSONArray ranking(Map<String, String> p) throws JSONException {
        JSONObject sends = find("posts", "nid", number(p, "nid")).getJSONObject("sends");
        List<JSONObject> rows = new ArrayList<>();
        for (Iterator<String> it = sends.keys(); it.hasNext(); ) {
            String uid = it.next();
            JSONObject u = find("users", "id", Long.parseLong(uid));
            rows.add(new JSONObject().put("uid", u.getLong("id")).put("score", sends.getLong(uid))
                    .put("name", u.getString("name")).put("head", u.getString("head")));
        }
        rows.sort((a, b) -> Long.compare(b.optLong("score"), a.optLong("score")));
        return new JSONArray(page(rows, p));
    }

    private static JSONObject praise(JSONObject target, JSONObject me) throws JSONException {
        if (liked(target, me)) {
            return result(null, "您已经点赞过了哦!", null);
        }
        target.getJSONArray("likers").put(me.getLong("id"));
        return grant(me, "praise", 1, null);
    }

    /** Moves snum times the send points from the caller to the post's author and ranks the caller. */
    private static JSONObject send(JSONObject post, int times, JSONObject me) throws JSONException {
        int amount = state.getJSONObject("points").getInt("send") * times;
        if (post.getLong("uid") == me.getLong("id")) {
            return result(null, "不能给自己赏分哦", null);
        } else if (me.getInt("gold") < amount) {
            return result(null, "金币不足,无法赏分", null);
        }
        JSONObject author = find("users", "id", post.getLong("uid"));
        me.put("gold", me.getInt("gold") - amount);
        author.put("gold", author.getInt("gold") + amount).put("total", author.getLong("total") + amount);
        String key = String.valueOf(me.getLong("id"));
        post.getJSONObject("sends").put(key, post.getJSONObject("sends").optLong(key) + amount);
        return result(amount, null, null);
    }

    private static JSONObject comment(JSONObject post, String content, JSONObject me) throws JSONException {
        if (isEmpty(content) || content.trim().isEmpty()) {
            return result(null, "请填写您的神评论哦!", null);
        }
        state.getJSONArray("comments").put(new JSONObject().put("cid", ++lastId).put("nid", post.getLong("nid"))
                .put("uid", me.getLong("id")).put("content", content.trim())
                .put("day", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
                .put("likers", new JSONArray()));
        return grant(me, "comment", 1, "评论成功");
    }

    private static JSONObject publish(String content, Map<String, byte[]> files, JSONObject me) throws JSONException {
        content = content == null ? "" : content.trim();
        if (content.isEmpty() && files.isEmpty()) {
            return result(null, "请输入要发表的内容", null);
        }
        JSONArray images = new JSONArray();
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            String name = f.getKey();
            name = "up" + (++lastId) + (name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".png");
            uploads.put(name, f.getValue());
            images.put(BASE + "/files/" + name);
        }
        state.getJSONArray("posts").put(new JSONObject().put("nid", ++lastId).put("uid", me.getLong("id"))
                .put("content", content).put("images", images).put("likers", new JSONArray()).put("sends", new JSONObject()));
        return grant(me, "publish", 1, "发表成功");
    }

    /** Grants the points of one action to the user: "type" of the answer. */
    private static JSONObject grant(JSONObject u, String action, int times, String flag) throws JSONException {
        int points = state.getJSONObject("points").getInt(action) * times;
        u.put("gold", u.getInt("gold") + points).put("total", u.getLong("total") + points);
        return result(points, null, flag);
    }

    /** Action answer: "type" = points granted, "ban" = refused with a reason, "flag" = a note. */
    private static JSONObject result(Object type, String ban, String flag) throws JSONException {
        return new JSONObject().put("type", type == null ? JSONObject.NULL : String.valueOf(type))
                .put("ban", ban == null ? JSONObject.NULL : ban).put("flag", flag == null ? JSONObject.NULL : flag);
    }

    private static byte[] file(String name) throws Exception {
        name = name.replaceFirst("-normal$", "");
        File f = new File(dir, "files/" + name);
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        } else if (name.matches("[\\w-]+\\.\\w+") && f.isFile()) {
            return Files.readAllBytes(f.toPath());
        }
        throw new Refusal(404, "文件不存在");
    }

    /** The page a list item's url opens: /page/{kind}/{id}, or /page/title for the title item. */
    private static String webPage(String name) throws JSONException {
        String title = state.getJSONObject("title").getString("title");
        String body = "";
        String[] kindId = name.split("/");
        if (kindId.length == 2 && Arrays.asList("articles", "pictures", "videos").contains(kindId[0])) {
            JSONObject o = find(kindId[0], "id", Long.parseLong(kindId[1]));
            title = o.getString("title");
            body = "<p>" + o.getString("intro") + "</p>";
            for (int i = 0; i < o.getJSONArray("images").length(); i++) {
                body += "<img src=\"" + o.getJSONArray("images").getString(i) + "\" width=\"100%\">";
            }
        } else if (!"title".equals(name)) {
            throw new Refusal(404, "页面不存在");
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
    }

    private static String imgArr(JSONObject o) throws JSONException {
        JSONArray images = o.getJSONArray("images");
        return images.length() == 0 ? "" : new JSONObject().put("imglist", images).toString();
    }

    private static boolean liked(JSONObject o, JSONObject me) throws JSONException {
        JSONArray likers = o.getJSONArray("likers");
        for (int i = 0; me != null && i < likers.length(); i++) {
            if (likers.getLong(i) == me.getLong("id")) {
                return true;
            }
        }
        return false;
    }

    private static List<JSONObject> commentsOf(long nid) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : newestFirst("comments")) {
            if (c.getLong("nid") == nid) {
                out.add(c);
            }
        }
        return out;
    }

    private static List<JSONObject> all(String kind) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONArray arr = state.getJSONArray(kind);
        for (int i = 0; i < arr.length(); i++) {
            out.add(arr.getJSONObject(i));
        }
        return out;
    }

    private static List<JSONObject> newestFirst(String kind) throws JSONException {
        List<JSONObject> out = all(kind);
        Collections.reverse(out);
        return out;
    }

    private static JSONObject find(String kind, String key, long id) throws JSONException {
        for (JSONObject o : all(kind)) {
            if (o.getLong(key) == id) {
                return o;
            }
        }
        throw new Refusal(400, "内容不存在");
    }

    /** Page {@code page} (0-based, PAGE_SIZE a page) of a list. */
    private static List<JSONObject> page(List<JSONObject> list, Map<String, String> p) {
        int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 0;
        if (page < 0) {
            throw new Refusal(400, "参数错误");
        }
        return list.subList(Math.min(list.size(), page * PAGE_SIZE), Math.min(list.size(), (page + 1) * PAGE_SIZE));
    }

    private static JSONObject need(JSONObject me) {
        if (me == null) {
            throw new Refusal(403, "登录过期,请重新登录!");
        }
        return me;
    }

    private static long number(Map<String, String> p, String key) {
        if (isEmpty(p.get(key))) {
            throw new Refusal(400, "参数错误");
        }
        return Long.parseLong(p.get(key));
    }

    private static long count(Map<String, String> p, String key) {
        long n = number(p, key);
        if (n <= 0) {
            throw new Refusal(400, "参数错误");
        }
        return n;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    /** The open id a WeChat code stands for (the stub has no WeChat to ask: it derives one). */
    private static String openId(String code) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(code.getBytes(StandardCharsets.UTF_8));
        StringBuilder id = new StringBuilder("o");
        for (int i = 0; i < 14; i++) {
            id.append(String.format("%02x", hash[i]));
        }
        // The id is "o" plus 28 hex digits taken from the hash's first 14 bytes, cut back to 28
        // characters in all. It is a fixed function of the code, not an id that any WeChat account
        // has.
        return id.substring(0, 28);
    }

    /** Query and body parameters: form-encoded, JSON object, or multipart (files by their file name). */
    private static void readParams(HttpExchange ex, Map<String, String> p, Map<String, byte[]> files) throws Exception {
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) {
            return;
        } else if (type.startsWith("application/json")) {
            JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                p.put(key, json.getString(key));
            }
        } else if (type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!m.find()) {
                throw new Refusal(400, "参数错误");
            }
            byte[] separator = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, separator, 0);
            while (at >= 0 && at + separator.length + 2 <= body.length && body[at + separator.length] != '-') {
                int headStart = at + separator.length + 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                int next = indexOf(body, separator, headEnd);
                if (headEnd < 0 || next < 0) {
                    throw new Refusal(400, "参数错误");
                }
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (fileName.find()) {
                    files.put(files.size() + "-" + fileName.group(1), data);
                } else if (name.find()) {
                    p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
                at = next;
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
    }

    private static void form(String s, Map<String, String> p) {
        if (isEmpty(s)) {
            return;
        }
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }
}

// Stand-in for the app's questionbank backend server, which can't be had here. It serves every
// endpoint of RequestDataServer (POST /questionbank/<endpoint>, form-encoded, ResultBean JSON
// answers) on 127.0.0.1 for the app and its tests. State is kept in memory only.
//
// Run from the project root: java -cp <classes>:<gson jar> QuestionBankServer
// Port: env STUB_PORT (default 18080). Seed data: -Dstub.data=<file> (default stubs/server/data.json).

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class QuestionBankServer {
    static final String OK = "000000";
    static final String REFUSED = "100001";
    static final String PREFIX = "/questionbank/";

    /** Thrown by a handler to answer with a refusal (resp_code 100001) and a Chinese reason. */
    static class Refusal extends RuntimeException {
        Refusal(String message) { super(message); }
    }

    static class User {
        int userId;
        String phone, password, userName, loginIp;
        int status = 1;

        Map<String, Object> view() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", userId);
            m.put("userMobile", phone);
            m.put("userName", userName);
            m.put("loginIp", loginIp);
            m.put("status", status);
            return m;
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final Object lock = new Object();
    final SecureRandom random = new SecureRandom();
    final int port;
    final List<JsonObject> knowledge = new ArrayList<>(), courses = new ArrayList<>(),
            announcements = new ArrayList<>(), questionLists = new ArrayList<>(),
            agreements = new ArrayList<>(), versions = new ArrayList<>();
    final Map<String, Integer> config = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Map<String, String>> feedbacks = new ArrayList<>();
    int nextUserId = 1;
    byte[] apk;

    QuestionBankServer(int port, String dataPath) throws IOException {
        this.port = port;
        JsonObject data;
        try (Reader r = Files.newBufferedReader(Paths.get(dataPath), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        addAll(knowledge, data, "knowledge");
        addAll(courses, data, "courses");
        addAll(announcements, data, "announcements");
        addAll(questionLists, data, "questionLists");
        addAll(agreements, data, "agreements");
        addAll(versions, data, "versions");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("config").entrySet()) {
            config.put(e.getKey(), e.getValue().getAsInt());
        }
        List<JsonObject> seedUsers = new ArrayList<>();
        addAll(seedUsers, data, "users");
        for (JsonObject o : seedUsers) {
            User u = new User();
            u.phone = o.get("phone").getAsString();
            u.password = o.get("password").getAsString();
            u.userId = o.get("userId").getAsInt();
            u.userName = o.get("userName").getAsString();
            u.loginIp = o.has("loginIp") ? o.get("loginIp").getAsString() : "127.0.0.1";
            users.put(u.phone, u);
            nextUserId = Math.max(nextUserId, u.userId + 1);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("Stand-in APK served by QuestionBankServer; not installable.\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        apk = bytes.toByteArray();
    }

    static void addAll(List<JsonObject> into, JsonObject data, String key) {
        JsonArray arr = data.getAsJsonArray(key);
        if (arr != null) for (JsonElement e : arr) into.add(e.getAsJsonObject());
    }

    public static void main(String[] args) throws IOException {
        String env = System.getenv("STUB_PORT");
        int port = env == null || env.trim().isEmpty() ? 18080 : Integer.parseInt(env.trim());
        QuestionBankServer app = new QuestionBankServer(port, System.getProperty("stub.data", "stubs/server/data.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", app::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("QuestionBankServer listening on 127.0.0.1:" + port);
        System.out.flush();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(PREFIX + "download/")) {
                download(ex);
                return;
            }
            String endpoint = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
            Map<String, String> form = parseForm(readBody(ex.getRequestBody()));
            Object[] answer;
            synchronized (lock) {
                answer = dispatch(endpoint, form);
            }
            sendJson(ex, 200, envelope(OK, (String) answer[0], answer[1]));
        } catch (Refusal r) {
            sendJson(ex, 200, envelope(REFUSED, r.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope("999999", "服务器内部错误", null));
        } finally {
            ex.close();
        }
    }

    Map<String, Object> envelope(String code, String message, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resp_code", code);
        m.put("resp_message", message);
        m.put("result", result);
        return m;
    }

    void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    void download(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, apk.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(apk); }
    }

    static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return form;
    }

    // ---------------------------------------------------------------- endpoints

    /** Returns {message, result} on success; throws Refusal to refuse. */
    Object[] dispatch(String endpoint, Map<String, String> f) {
        switch (endpoint) {
            case "user/getQuestionConfig": {
                Integer status = config.get(str(f, "systemName"));
                if (status == null) throw new Refusal("未找到该系统的配置：" + str(f, "systemName"));
                return ok("成功", map("status", status));
            }
            case "knowledge/findAll": return ok("成功", page(knowledge, f, "title", "content"));
            case "course/findAll": return ok("成功", page(courses, f, "title", "engTitle", "content"));
            case "announcement/findAll": return ok("成功", page(announcements, f, "content", "createTime", "author"));
            case "questionList/findAll": {
                List<JsonObject> ofType = new ArrayList<>();
                for (JsonObject l : questionLists) if (l.get("type").getAsString().equals(str(f, "type"))) ofType.add(l);
                return ok("成功", page(ofType, f, "id", "title", "viewNum", "answerNum"));
            }
            case "questionList/findAllQuestion": {
                JsonObject list = findList(integer(f, "id"));
                if (list == null) throw new Refusal("题目列表不存在");
                bump(list, "viewNum");
                List<Map<String, Object>> out = new ArrayList<>();
                for (JsonElement q : list.getAsJsonArray("questions")) {
                    out.add(pick(q.getAsJsonObject(), "id", "title", "optionA", "optionB", "optionC", "optionD",
                            "answer", "difficult", "answerNum", "correctNum"));
                }
                return ok("成功", out);
            }
            case "question/commit": {
                int id = integer(f, "id");
                String answer = str(f, "answer");
                if (!answer.equals("1") && !answer.equals("0")) throw new Refusal("答题结果参数错误");
                for (JsonObject list : questionLists) {
                    for (JsonElement e : list.getAsJsonArray("questions")) {
                        JsonObject q = e.getAsJsonObject();
                        if (q.get("id").getAsInt() != id) continue;
                        bump(q, "answerNum");
                        if (answer.equals("1")) bump(q, "correctNum");
                        bump(list, "answerNum");
                        return ok("提交成功", null);
                    }
                }
                throw new Refusal("题目不存在");
            }
            case "user/sendSmsCode": {
                String phone = str(f, "phone");
                if (phone.isEmpty()) throw new Refusal("手机号不能为空");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("SMS code for " + phone + ": " + code);
                System.out.flush();
                return ok("验证码已发送", null);
            }
            case "user/registered": {
                String phone = str(f, "phone"), password = str(f, "password");
                if (phone.isEmpty()) throw new Refusal("手机号不能为空");
                checkCode(phone, str(f, "smsCode"));
                if (users.containsKey(phone)) throw new Refusal("该手机号已注册");
                if (password.isEmpty()) throw new Refusal("密码不能为空");
                if (!password.equals(str(f, "confirmPassword"))) throw new Refusal("两次密码不一致");
                User u = new User();
                u.userId = nextUserId++;
                u.phone = phone;
                u.password = password;
                u.userName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
                u.loginIp = "127.0.0.1";
                users.put(phone, u);
                smsCodes.remove(phone);
                return ok("注册成功", u.view());
            }
            case "user/login": {
                User u = users.get(str(f, "phone"));
                if (u == null) throw new Refusal("用户不存在");
                if (!u.password.equals(str(f, "password"))) throw new Refusal("密码错误");
                return ok("登录成功", u.view());
            }
            case "user/forgetPassword": {
                String phone = str(f, "phone"), password = str(f, "password");
                checkCode(phone, str(f, "smsCode"));
                User u = users.get(phone);
                if (u == null) throw new Refusal("用户不存在");
                if (password.isEmpty()) throw new Refusal("密码不能为空");
                if (!password.equals(str(f, "confirmPassword"))) throw new Refusal("两次密码不一致");
                u.password = password;
                smsCodes.remove(phone);
                return ok("密码修改成功", u.view());
            }
            case "user/feedback": {
                String content = str(f, "content");
                if (content.trim().isEmpty()) throw new Refusal("反馈内容不能为空");
                Map<String, String> fb = new LinkedHashMap<>();
                for (String k : new String[]{"userMobile", "otherContact", "email", "content", "type"}) fb.put(k, str(f, k));
                feedbacks.add(fb);
                System.out.println("Feedback #" + feedbacks.size() + ": " + gson.toJson(fb));
                System.out.flush();
                return ok("反馈成功", null);
            }
            case "protocol/find": {
                for (JsonObject a : agreements) {
                    if (a.get("title").getAsString().equals(str(f, "type"))) return ok("成功", pick(a, "title", "content"));
                }
                throw new Refusal("协议不存在");
            }
            case "version/findLast": {
                JsonObject newest = null;
                for (JsonObject v : versions) {
                    if (!v.get("kind").getAsString().equals(str(f, "kind"))) continue;
                    if (newest == null || v.get("id").getAsInt() > newest.get("id").getAsInt()) newest = v;
                }
                if (newest == null) throw new Refusal("暂无版本信息");
                Map<String, Object> out = pick(newest, "id", "name");
                out.put("filePath", "http://127.0.0.1:" + port + PREFIX + "download/yihe-" + newest.get("name").getAsString() + ".apk");
                return ok("成功", out);
            }
            default:
                throw new IllegalArgumentException("no handler for " + endpoint);
        }
    }

    // ---------------------------------------------------------------- helpers

    static Object[] ok(String message, Object result) { return new Object[]{message, result}; }

    static Map<String, Object> map(String k, Object v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k, v);
        return m;
    }

    static String str(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v.trim();
    }

    static int integer(Map<String, String> f, String key) {
        try {
            return Integer.parseInt(str(f, key));
        } catch (NumberFormatException e) {
            throw new Refusal("参数" + key + "格式错误");
        }
    }

    void checkCode(String phone, String code) {
        if (code.isEmpty()) throw new Refusal("验证码不能为空");
        if (!code.equals(smsCodes.get(phone))) throw new Refusal("验证码错误");
    }

    JsonObject findList(int id) {
        for (JsonObject l : questionLists) if (l.get("id").getAsInt() == id) return l;
        return null;
    }

    static void bump(JsonObject o, String key) {
        o.addProperty(key, (o.has(key) ? o.get(key).getAsInt() : 0) + 1);
    }

    /** Copies the named fields of a seed object into a map, keeping JSON types. */
    Map<String, Object> pick(JsonObject o, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, o.get(k));
        return m;
    }

    /** {content: [...]} with page number (zero-based) of the given size; past the end is empty. */
    Map<String, Object> page(List<JsonObject> all, Map<String, String> f, String... keys) {
        int number = f.containsKey("number") ? integer(f, "number") : 0;
        int size = f.containsKey("size") ? integer(f, "size") : 10;
        if (number < 0 || size <= 0) throw new Refusal("分页参数错误");
        List<Map<String, Object>> content = new ArrayList<>();
        long from = (long) number * size;
        for (long i = from; i < all.size() && i < from + size; i++) content.add(pick(all.get((int) i), keys));
        return map("content", content);
    }
}

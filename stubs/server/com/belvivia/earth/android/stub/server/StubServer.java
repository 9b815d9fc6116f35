package com.belvivia.earth.android.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's own server (the API host, the portal share page and the static 3D viewer
 * page that BaseUrlManager hands out) on 127.0.0.1 and a free port, on the JDK's built-in HTTP
 * server. State lives in memory ({@link Store}) and comes only from what the calls send, plus the
 * operator-entered seed file stubs/server/seed.json. The 3D reconstruction is not rebuilt: a build
 * runs on the stand-in's clock and gets a placeholder model address; payment only records the attempt.
 *
 * <p>Use: {@code String base = StubServer.start();} starts it once per JVM and sets the system
 * property {@code earth.server} to the base URL, which makes BaseUrlManager (and the camera address
 * in ImageListFragment) point at it. Run alone: {@code java ... StubServer [port]}.
 */
public final class StubServer {

    public static final String PROPERTY = "earth.server";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static StubServer running;

    final HttpServer http;
    final String base;
    final Store store;
    private final List<Route> routes = new ArrayList<>();

    private StubServer(int port) throws IOException {
        // Binds to the loopback address only, so only processes on this machine can reach it,
        // unlike the app's remote API host. With port 0, the OS chooses a free port, and base
        // reads that port back from the bound address.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new Store(base, Seed.load());
        AccountApi.register(this);
        DataSetApi.register(this);
        ShopApi.register(this);
        Pages.register(this);
        CameraApi.register(this);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();
    }

    /** Starts the stand-in once per JVM, sets {@value #PROPERTY} and returns the base URL. */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new StubServer(Integer.getInteger(PROPERTY + ".port", 0));
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        System.setProperty(PROPERTY, running.base);
        return running.base;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
            System.clearProperty(PROPERTY);
        }
    }

    /** The last SMS code the stand-in "sent" to a phone (it prints each one too). */
    public static String lastSmsCode(String phone) {
        Store s = started().store;
        synchronized (s) {
            return s.lastCode.get(phone);
        }
    }

    /** Moves the stand-in's clock (builds, reviews, certificates, shares, sign-in days). */
    public static void advanceClock(long millis) {
        Store s = started().store;
        synchronized (s) {
            s.clockOffset += millis;
        }
    }

    /** The reviewer refuses a model under review, with the reason the owner is shown (reviews pass by themselves otherwise). */
    public static void refuseReview(String dataSetId, String remark) {
        Store s = started().store;
        synchronized (s) {
            Store.DataSet d = s.dataSets.get(dataSetId);
            if (d == null || d.applyStatus != 0) {
                throw new IllegalStateException("not under review: " + dataSetId);
            }
            d.applyStatus = -1;
            d.viewPermission = "PERSONAL";
            d.reviewAt = 0;
            d.dspaRemark = remark;
            d.updateTime = s.now();
        }
    }

    static StubServer started() {
        start();
        return running;
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty(PROPERTY + ".port", args[0]);
        }
        System.out.println(start());
    }

    // ------------------------------------------------------------------ routing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** auth: 2 = token required, 1 = token optional (an unknown one still answers 401), 0 = none. */
    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final int auth;
        final Handler handler;

        Route(String method, String path, int auth, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)(\\*?)}").matcher(path);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(sb, m.group(2).isEmpty() ? "([^/]+)" : "(.+)");
            }
            m.appendTail(sb);
            pattern = Pattern.compile(sb.toString());
        }
    }

    /** Literal routes should be added before parameterised ones that could shadow them. */
    void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, 2, h));
    }

    void open(String method, String path, Handler h) {
        routes.add(new Route(method, path, 1, h));
    }

    void raw(String method, String path, Handler h) {
        routes.add(new Route(method, path, 0, h));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex, base);
            String path = ex.getRequestURI().getRawPath();
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) {
                    continue;
                }
                pathKnown = true;
                if (!route.method.equals(r.method) && !("PUT".equals(route.method) && route.auth == 0 && "POST".equals(r.method))) {
                    continue;
                }
                for (int i = 0; i < route.names.size(); i++) {
                    r.path.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                }
                Object out;
                synchronized (store) {
                    if (route.auth > 0) {
                        String token = r.token();
                        r.user = token == null ? null : store.userByToken(token);
                        if (r.user == null && (route.auth == 2 || token != null)) {
                            send(ex, 401, "application/json", envelope(1, "无效的用户凭证", null));
                            return;
                        }
                    }
                    out = route.handler.handle(r);
                }
                if (out instanceof Raw) {
                    Raw raw = (Raw) out;
                    send(ex, raw.status, raw.type, raw.body);
                } else {
                    send(ex, 200, "application/json", envelope(0, null, out));
                }
                return;
            }
            send(ex, pathKnown ? 405 : 404, "application/json",
                    envelope(pathKnown ? 405 : 404, (pathKnown ? "method not allowed: " : "no such path: ") + path, null));
        } catch (Biz b) {
            send(ex, b.status, "application/json", envelope(b.code, b.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", envelope(500, String.valueOf(e), null));
        }
    }

    static byte[] envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("text/") || type.endsWith("json") ? "; charset=utf-8" : ""));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    // ------------------------------------------------------------------ request / response helpers

    /** A business failure: HTTP status (200 unless said) with {code, msg, data:null}. */
    static final class Biz extends RuntimeException {
        final int code;
        final int status;

        Biz(int code, String msg) {
            this(200, code, msg);
        }

        Biz(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    /** A response that is not the envelope. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw json(int status, Object o) {
            return new Raw(status, "application/json", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Raw html(String html) {
            return new Raw(200, "text/html", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] bytes;
    }

    /** One request: params from the query, a form, a multipart body or a JSON object body. */
    static final class Req {
        final String method;
        final HttpExchange ex;
        final String base;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> path = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        byte[] body = new byte[0];
        JsonElement json;
        Store.User user;

        Req(HttpExchange ex, String base) throws IOException {
            this.ex = ex;
            this.base = base;
            this.method = ex.getRequestMethod().toUpperCase();
            parseForm(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                byte[] buf = new byte[65536];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bo.write(buf, 0, n);
                }
                body = bo.toByteArray();
            }
            String type = header("Content-Type");
            type = type == null ? "" : type.toLowerCase();
            if (body.length == 0) {
                return;
            }
            if (type.startsWith("application/x-www-form-urlencoded") && !ex.getRequestURI().getRawPath().startsWith("/upload/")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                parseMultipart(header("Content-Type"));
            } else if (type.contains("json") || (type.isEmpty() && body[0] == '{')) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String token() {
            String t = params.get("access_token");
            if (t == null || t.isEmpty()) {
                t = header("Authorization");
                if (t != null && t.regionMatches(true, 0, "Bearer ", 0, 7)) {
                    t = t.substring(7);
                }
            }
            return t == null || t.trim().isEmpty() ? null : t.trim();
        }

        String p(String name) {
            String v = path.get(name);
            if (v == null) {
                v = params.get(name);
            }
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        String need(String name) {
            String v = p(name);
            if (v == null) {
                throw new Biz(400, "缺少参数: " + name);
            }
            return v;
        }

        int i(String name, int dflt) {
            String v = p(name);
            try {
                return v == null ? dflt : (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new Biz(400, "参数错误: " + name);
            }
        }

        JsonObject obj() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        Part file() {
            for (Part f : files) {
                if (f.bytes.length > 0 && f.filename != null) {
                    return f;
                }
            }
            return null;
        }

        private void parseForm(String s) throws IOException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String kv : s.split("&")) {
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
                params.put(k, v);
            }
        }

        private void parseMultipart(String contentType) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (!m.find()) {
                return;
            }
            byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    pos = next;
                    continue;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataStart = headerEnd + 4;
                int dataEnd = Math.max(dataStart, next - 2);
                Part part = new Part();
                part.bytes = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                part.name = n.find() ? n.group(1) : "";
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                part.filename = f.find() ? f.group(1) : null;
                Matcher t = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
                part.contentType = t.find() ? t.group(1).trim() : null;
                if (part.filename == null) {
                    if (!part.name.isEmpty()) {
                        params.put(part.name, new String(part.bytes, StandardCharsets.UTF_8));
                    }
                } else {
                    files.add(part);
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}

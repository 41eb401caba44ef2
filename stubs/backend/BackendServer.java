// Stand-in for the app's backend server (the server behind ApiProvider.AppApi and the OSS image
// bucket): the JDK's HTTP server on this machine, state in memory, seeded at start.
package backend;

import com.android.dos.data.DesCipher;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Every AppApi endpoint is a GET answered with BaseResult JSON {"error", "desc", "data"}, where
 * data is the JSON payload encrypted by DesCipher ("" when there is none or on an error). A PUT of
 * any other path stores an uploaded object (OSS path style /bucket/key, or virtual-host style with
 * the bucket in the Host header); a GET of it serves the bytes back. The agreement pages (PAGES)
 * are plain HTML.
 */
public final class BackendServer {

    /** The port of the app's setting api_base_url (http://127.0.0.1:8686/). */
    public static final int DEFAULT_PORT = 8686;
    static final String UPDATE_PATH = "download/app-update.apk";
    /** The pages the app's agreement links open in WebActivity, under its base URL. */
    static final Map<String, String> PAGES = Map.of(
            "v1/agreement", page("用户协议", "<p>欢迎使用本平台。注册即表示您同意以真实身份交友，不发布虚假、违法或骚扰信息。</p>"
                    + "<p>会员服务购买后即时生效，到期自动失效。违反本协议的账号将被限制或封禁。</p>"),
            "v1/privacy_agreement", page("隐私政策", "<p>我们收集您的手机号、资料、照片和位置，仅用于登录、推荐与展示。</p>"
                    + "<p>未经您的同意，我们不会向第三方提供您的个人信息；注销账号后相关资料将被删除。</p>"));

    interface Endpoint {
        Object handle(Request request) throws ApiError;
    }

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService executor;
    private Store store;
    private PurchaseApi purchases;
    private byte[] updateFile;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new BackendServer().start(port);
        System.out.println("[backend] listening on http://127.0.0.1:" + port + "/");
    }

    public synchronized void start(int port) throws IOException {
        if (server != null) return;
        store = new Store("http://127.0.0.1:" + port + "/");
        endpoints.clear();
        new AccountApi(store).register(endpoints);
        new MatchApi(store).register(endpoints);
        new MomentApi(store).register(endpoints);
        purchases = new PurchaseApi(store);
        purchases.register(endpoints);
        Seed.seed(store);
        updateFile = zip("README.txt", "Update package served by the backend stand-in.");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        store = null;
    }

    // ---- hooks for tests (nothing in the app calls these) ------------------------------------

    /** The last sign-in code made by send-code for this mobile, or null. */
    public String lastCode(String mobile) {
        synchronized (store) {
            String[] sent = store.codes.get(mobile);
            return sent == null ? null : sent[0];
        }
    }

    /** The number of the newest order get_order made for this member, or null. */
    public String latestOrderNo(int uid) {
        synchronized (store) {
            String last = null;
            for (Store.Order o : store.orders.values()) {
                if (o.uid == uid) last = o.orderNo;
            }
            return last;
        }
    }

    /** Whether the order is paid. */
    public boolean isOrderPaid(String orderNo) {
        synchronized (store) {
            Store.Order o = store.orders.get(orderNo);
            return o != null && o.paid;
        }
    }

    /**
     * Marks an order paid and grants what it bought: VIP days (type 1), the certification fee
     * (type 2) or C-position exposure days (type 3). False for an unknown or already paid order.
     */
    public boolean markOrderPaid(String orderNo) {
        synchronized (store) {
            return purchases.pay(store.orders.get(orderNo));
        }
    }

    /** Makes a member VIP by creating a VIP order (price id 1..3) and marking it paid. */
    public String makeVip(int uid, int vipPriceId) {
        synchronized (store) {
            try {
                Store.Order o = purchases.createOrder(store.member(uid), PurchaseApi.TYPE_VIP, vipPriceId, "ALIPAY");
                purchases.pay(o);
                return o.orderNo;
            } catch (ApiError e) {
                throw new IllegalArgumentException(e.getMessage());
            }
        }
    }

    /**
     * The customer service's review: sets a member's verification of this type (1 real name,
     * 3 house, 4 education, 5 car) to a status (0 none, 1 under review, 2 verified, 3 refused).
     */
    public void review(int uid, int type, int status) {
        synchronized (store) {
            Store.Member m = store.members.get(uid);
            Map<String, Object> v = m.verifications.get(type);
            if (v == null) {
                v = Store.obj("uid", uid, "type", type, "content", "", "content2", "", "img1", "", "img2", "",
                        "img3", "", "update_time", Store.now());
                m.verifications.put(type, v);
            }
            v.put("status", status);
        }
    }

    /** Publishes a newer app version, so check-version answers is_update 1 with the download URL. */
    public void publishUpdate(String desc, boolean force) {
        synchronized (store) {
            purchases.publishUpdate(desc, force);
        }
    }

    /** The next call of this endpoint answers -2000 (服务器错误), as a failing server would. */
    public void failNext(String endpoint) {
        failing.add(endpoint);
    }

    /** Takes the published update back, so check-version answers is_update 0 again. */
    public void withdrawUpdate() {
        synchronized (store) {
            purchases.withdrawUpdate();
        }
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String name = path.startsWith("/") ? path.substring(1) : path;
            if ("PUT".equals(method)) {
                byte[] body = readAll(ex.getRequestBody());
                store.objects.put(objectKey(ex, path), body);
                ex.getResponseHeaders().set("ETag", "\"" + hex(MessageDigest.getInstance("MD5").digest(body)).toUpperCase() + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
                ex.sendResponseHeaders(200, -1);
                return;
            }
            Endpoint endpoint = endpoints.get(name);
            if (endpoint != null) {
                send(ex, 200, "application/json; charset=utf-8", answer(name, endpoint, ex.getRequestURI().getRawQuery()));
            } else if (PAGES.containsKey(name)) {
                send(ex, 200, "text/html; charset=utf-8", PAGES.get(name).getBytes(StandardCharsets.UTF_8));
            } else if (UPDATE_PATH.equals(name)) {
                send(ex, 200, "application/vnd.android.package-archive", updateFile);
            } else {
                byte[] bytes = store.objects.get(objectKey(ex, path));
                if (bytes == null) {
                    send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(name), bytes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private byte[] answer(String name, Endpoint endpoint, String rawQuery) {
        Map<String, String> params = parseQuery(rawQuery);
        int error = 0;
        String desc;
        Object data = null;
        synchronized (store) {
            Request request = new Request(params, store);
            try {
                if (failing.remove(name)) throw new ApiError(-2000, "服务器错误");
                data = endpoint.handle(request);
                desc = request.desc;
            } catch (ApiError e) {
                error = e.code;
                desc = e.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                error = -2000;
                desc = "服务器错误";
            }
        }
        System.out.println("[backend] " + name + " -> " + error + (error == 0 ? "" : " " + desc));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("error", error);
        result.put("desc", desc);
        result.put("data", data == null ? "" : DesCipher.INSTANCE.encrypt(gson.toJson(data).getBytes(StandardCharsets.UTF_8)));
        return gson.toJson(result).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return params;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** "bucket/key": from the path (path style, host is an IP) or from Host "bucket.endpoint". */
    private static String objectKey(HttpExchange ex, String path) {
        String key = path.startsWith("/") ? path.substring(1) : path;
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host != null) {
            host = host.replaceFirst(":\\d+$", "");
            boolean plainHost = host.matches("[0-9.]+") || host.startsWith("[") || "localhost".equals(host)
                    || !host.contains(".");
            if (!plainHost) key = host.substring(0, host.indexOf('.')) + "/" + key;
        }
        return key;
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static byte[] zip(String entry, String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}

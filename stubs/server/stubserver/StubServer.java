// Stand-in for the app's HTTP backend (a server that can't be had): the HTTP front, test hooks and standalone start.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves POST/GET <host>/api/<suffix> and <host>/webChart/... (form-urlencoded, multipart, query
 * string or JSON fields), GET <host>/files/<name> from data/files, and GET <host>/img/<name>.png
 * (plain generated pictures for covers and avatars). State lives in memory, seeded from data/seed.json.
 */
public class StubServer {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private final HttpServer http;
    private final ExecutorService pool;
    private final Path data;
    private volatile Api api;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Set<String> down = ConcurrentHashMap.newKeySet();

    private StubServer(int port) throws IOException {
        data = dataDir();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        reset();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", ex -> {
            try {
                serve(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    /** Binds 127.0.0.1:port (0 = any free port) and starts serving. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String host() { return "http://127.0.0.1:" + port() + "/"; }

    public String apiBase() { return host() + "api/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Back to the seeded state (each test starts from it). */
    public void reset() {
        try {
            Model model = Api.GSON.fromJson(Files.readString(data.resolve("seed.json")), Model.class);
            model.link(LocalDate.now());
            api = new Api(model, host());
            down.clear();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The version index/checkVersion answers (default "1.0", the app's own: no update prompt). */
    public void setVersion(String version) {
        synchronized (api) {
            api.version = version;
        }
    }

    /** Sets how many chat messages from the head teacher of schoolId the user of phone has not read. */
    public void setChatUnread(String phone, int schoolId, int count) {
        synchronized (api) {
            api.userByPhone(phone).chat_unread.put(schoolId, count);
        }
    }

    /** Whether index/checkVersion asks for a forced update (is_mustup 1; the seed says 0). */
    public void setMustUpdate(boolean must) {
        synchronized (api) {
            api.m.version.is_mustup = must ? 1 : 0;
        }
    }

    /** Runs task while the backend answers nothing: requests sent meanwhile are answered after it. */
    public void holding(Runnable task) {
        synchronized (api) {
            task.run();
        }
    }

    /** Until the next reset, suffix answers HTTP 500 with no JSON, as a backend that is down would. */
    public void breakDown(String suffix) {
        down.add(suffix);
    }

    /** Until the next reset, suffix answers {"code": code, "msg": msg} and does nothing else. */
    public void refuse(String suffix, int code, String msg) {
        synchronized (api) {
            api.refusals.put(suffix, new Api.Fail(code, msg));
        }
    }

    /** How many times the suffix was asked for since the last reset. */
    public int requests(String suffix) {
        synchronized (api) {
            return api.calls.getOrDefault(suffix, 0);
        }
    }

    /** The last SMS code sent to phone (doSendSms), or null. */
    public String lastSmsCode(String phone) {
        synchronized (api) {
            return api.sentSms.get(phone);
        }
    }

    /** Adds count unread messages (about course 101, older than the seeded ones) for the user with this phone. */
    public void addMessages(String phone, int count) {
        synchronized (api) {
            Model.User u = api.userByPhone(phone);
            for (int i = 0; i < count; i++) {
                Model.Msg x = new Model.Msg();
                x.id = api.m.messages.size() + 1;
                x.user_id = u.user_id;
                x.course_id = 101;
                x.text = "上课提醒" + x.id;
                x.msg_time = Model.stamp(LocalDate.now(), -30, x.id);
                api.m.messages.add(x);
            }
        }
    }

    /** Adds a subject with no kinds and no course after the seeded ones. */
    public void addSubject(int id, String name) {
        synchronized (api) {
            Model.Subject x = new Model.Subject();
            x.id = id;
            x.name = name;
            api.m.subjects.add(x);
        }
    }

    /** Standalone: port [--version=X]; stays up until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = 8080;
        String version = null;
        for (String a : args) {
            if (a.startsWith("--version=")) version = a.substring(10);
            else if (!a.isBlank()) port = Integer.parseInt(a.trim());
        }
        StubServer s = start(port);
        if (version != null) s.setVersion(version);
        s.api.verbose = true;
        Model.User u = s.api.m.users.get(0);
        System.out.println("Stand-in backend: " + s.apiBase() + " (chat host " + s.host() + ", version " + s.api.version + ")");
        System.out.println("Seeded account: phone " + u.phone + ", password " + u.password);
        System.out.println("App settings: -Dlongde.api.base=" + s.apiBase() + " -Dlongde.chat.host=" + s.host());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            Path dir = data.resolve("files"), f = dir.resolve(path.substring(7)).normalize();
            if (!f.startsWith(dir) || !Files.isRegularFile(f)) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, f.toString().endsWith(".pdf") ? "application/pdf" : "application/vnd.android.package-archive", Files.readAllBytes(f));
            }
            return;
        }
        if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", images.computeIfAbsent(path.substring(5), StubServer::picture));
            return;
        }
        String suffix = path.startsWith("/api/") ? path.substring(5) : path.startsWith("/webChart/") ? path.substring(1) : "";
        if (down.contains(suffix)) {
            send(ex, 500, "text/plain", "down".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String json = api.call(suffix, params(ex));
        if (json == null) {
            send(ex, 404, "application/json; charset=utf-8", "{\"code\":404,\"msg\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** Query string plus the body's fields; the first value of a repeated field wins. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.toLowerCase().startsWith("multipart/")) {
            String s = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : s.split(Pattern.quote("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher n = NAME.matcher(h < 0 ? "" : part.substring(0, h));
                if (!n.find() || part.substring(0, h).contains("filename=")) continue;
                String v = part.substring(h + 4).replaceFirst("\r\n$", "");
                p.putIfAbsent(n.group(1), new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (type.toLowerCase().contains("json") && body.length > 0) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                p.putIfAbsent(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
            if (!k.isEmpty()) p.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** A plain PNG (a coloured field with a lighter disc), its colour taken from the name; square for heads and teachers. */
    private static byte[] picture(String name) {
        boolean square = name.startsWith("head") || name.startsWith("teacher");
        int w = square ? 160 : 320, h = square ? 160 : 180;
        java.awt.Color base = java.awt.Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean disc = (x - w / 2) * (x - w / 2) + (y - h / 2) * (y - h / 2) < h * h / 9;
                img.setRGB(x, y, disc ? base.brighter().getRGB() : base.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** data/ next to this source: -Dstubserver.data, else found from the working directory or the class path upwards. */
    private static Path dataDir() {
        List<Path> tries = new ArrayList<>();
        if (System.getProperty("stubserver.data") != null) tries.add(Paths.get(System.getProperty("stubserver.data")));
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            tries.add(p.resolve("stubs/server/data"));
            tries.add(p.resolve("data"));
        }
        try {
            for (Path p = Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()); p != null; p = p.getParent()) {
                tries.add(p.resolve("stubs/server/data"));
            }
        } catch (Exception ignored) {
            // no code source (unusual class loader): the working directory must do
        }
        for (Path p : tries) if (Files.isRegularFile(p.resolve("seed.json"))) return p;
        throw new IllegalStateException("stubs/server/data/seed.json not found; set -Dstubserver.data=<dir>");
    }
}

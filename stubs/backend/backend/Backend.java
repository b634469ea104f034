// Stand-in for the app's backend (stubs/backend): a small HTTP server that speaks the app's protocol
// (POST form field or multipart part `data` = encrypted request JSON; encrypted JSON replies), keeps the
// state of one run in memory and reads its catalogue from stubs/backend/catalogue.json. Routes come from
// the Area classes in package backend.areas; /files/ serves stored files, /banners/ Home's banner images,
// /pay/ the payment page (PaymentPage). act() plays the pharmacy's and the lab's part. Tests: Backend.start(); by hand: see README.md.
package backend;

import backend.areas.LabRoutes;
import backend.areas.Pharmacist;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class Backend {

    /** The path of the app's base URL (https://api.example/pharma_v7/user/api/). */
    public static final String API_PATH = "/pharma_v7/user/api/";

    private static Backend shared;

    private final Crypto crypto = new Crypto(Crypto.KEY_CODE);
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastReply = System.nanoTime();
    private String root;
    /** The state of the run; replaced by reset(). */
    public volatile State state;

    public Backend() {
        state = new State(Catalogue.load(projectFile("stubs/backend/catalogue.json")));
        registerAreas();
    }

    /**
     * For tests: one call. Starts the stand-in on a free port of this machine (one server per JVM, so an
     * ApiService the app has already built keeps working), gives it a fresh state, sets the system
     * property api.base.url to its base URL and returns it.
     */
    public static synchronized Backend start() {
        if (shared == null) {
            shared = new Backend().listen(0);
        } else {
            shared.awaitQuiet();
            shared.reset();
        }
        System.setProperty("api.base.url", shared.baseUrl());
        return shared;
    }

    /**
     * The other side of an order acting, for a person trying the app (the launcher's `pharmacy ...` and
     * `lab ...` commands; ORDER is the number the app shows): returns what was done, or "! why not".
     */
    public synchronized String act(String command) {
        String[] w = command.trim().split("\\s+", 4);
        String rest = w.length > 3 ? w[3] : "";
        if (w.length > 2 && w[0].equals("pharmacy") && w[1].equals("next")) {
            JsonObject o = Pharmacist.order(state, w[2]);
            return o == null ? "! no medicine order " + w[2] : Pharmacist.next(state, o, rest);
        }
        if (w.length > 2 && w[0].equals("lab") && (w[1].equals("quote") || w[1].equals("report"))) {
            JsonObject o = LabRoutes.order(state, w[2]);
            if (o == null) return "! no lab order " + w[2];
            return w[1].equals("quote") ? LabRoutes.labQuotes(state, o, rest) : LabRoutes.labReports(this, o);
        }
        return "! commands: pharmacy next ORDER [AMOUNT], lab quote ORDER [TESTS], lab report ORDER";
    }

    /** From the command line: port as the first argument (0 or none = a free port). */
    public static void main(String[] args) {
        Backend b = new Backend().listen(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening; api.base.url=" + b.baseUrl());
    }

    public synchronized Backend listen(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", ex -> {
            inFlight.incrementAndGet();
            try {
                serve(ex);
            } finally {
                lastReply = System.nanoTime();
                inFlight.decrementAndGet();
            }
        });
        // Exchanges run on their own (daemon) threads, so a slow upload doesn't hold up other calls;
        // route handlers still run one at a time (serve synchronizes on the backend).
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The URL the app's Retrofit must use: http://127.0.0.1:<port>/pharma_v7/user/api/ */
    public String baseUrl() {
        return root + API_PATH.substring(1);
    }

    /** The full URL of a stored file path (from State.store). */
    public String fileUrl(String path) {
        return root + path;
    }

    /**
     * Waits (at most 10 s) until no call has been open for 200 ms, so that the replies to an earlier
     * test's calls have reached its client before the state is replaced.
     */
    private void awaitQuiet() {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while ((inFlight.get() > 0 || System.nanoTime() - lastReply < 200_000_000L) && System.nanoTime() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A fresh, empty state (the catalogue is read again). */
    public synchronized void reset() {
        state = new State(Catalogue.load(projectFile("stubs/backend/catalogue.json")));
    }

    /** Adds a route; the name is the path after the base URL, as in ApiService (e.g. "get_address"). */
    public void route(String name, Route handler) {
        if (routes.put(name, handler) != null) throw new IllegalStateException("route registered twice: " + name);
    }

    /** The last OTP the sign-in service sent to that number (what a user reads in the SMS). */
    public String otp(String mobile) {
        return state.otp.lastIssued(mobile);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") && "GET".equals(ex.getRequestMethod())) {
                Upload f = state.file(path.substring(1));
                if (f == null) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, f.contentType == null ? "application/octet-stream" : f.contentType, f.bytes);
                }
                return;
            }
            if (path.startsWith("/banners/") && "GET".equals(ex.getRequestMethod())) {
                // Home's banner images: plain placeholders shipped with the stand-in (stubs/backend/banners)
                Path f = projectFile("stubs/backend" + path);
                if (f.toFile().isFile()) send(ex, 200, "image/png", java.nio.file.Files.readAllBytes(f));
                else send(ex, 404, "text/plain", "no such banner".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/pay/")) {
                String page;
                synchronized (this) {
                    page = PaymentPage.answer(state, ex.getRequestMethod(), path.substring(5));
                }
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route r = path.startsWith(API_PATH) ? routes.get(path.substring(API_PATH.length())) : null;
            if (r == null) {
                send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request req = read(ex, path.substring(API_PATH.length()));
            JsonElement reply;
            synchronized (this) {
                reply = r.handle(req);
            }
            if (Boolean.getBoolean("backend.log")) {
                System.out.println("backend: " + req.route + " " + req.json + " -> " + Json.GSON.toJson(reply));
            }
            String body = crypto.encrypt(Json.GSON.toJson(reply));
            send(ex, 200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Request read(HttpExchange ex, String route) throws Exception {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = new LinkedHashMap<>();
        List<Upload> files = new ArrayList<>();
        if (type != null && type.startsWith("multipart/")) {
            readMultipart(body, type, fields, files);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            fields.putAll(decodeForm(new String(body, StandardCharsets.UTF_8)));
        }
        String rawQuery = ex.getRequestURI().getRawQuery();
        Map<String, String> query = rawQuery == null ? new HashMap<>() : decodeForm(rawQuery);
        String data = fields.get("data");
        JsonObject json = new JsonObject();
        if (data != null && !data.trim().isEmpty()) {
            json = Json.parse(crypto.decrypt(data)).getAsJsonObject();
        }
        return new Request(route, ex.getRequestMethod(), json, ex.getRequestHeaders().getFirst("Authorization"),
                files, query, state);
    }

    private static Map<String, String> decodeForm(String form) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            out.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    /** Splits a multipart/form-data body: parts without a filename are fields, the others files. */
    private static void readMultipart(byte[] body, String type, Map<String, String> fields, List<Upload> files) {
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2; // CRLF before the next boundary
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            String partType = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) partType = line.substring(13).trim();
            }
            if (fileName == null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                files.add(new Upload(name, fileName, guessType(fileName, partType), content));
            }
            pos = next;
        }
    }

    /** The app sends files as "multipart/form-data"; the stored file is served with the type its name tells. */
    private static String guessType(String fileName, String partType) {
        String n = fileName.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".m4a") || n.endsWith(".aac")) return "audio/aac";
        return partType == null || partType.startsWith("multipart/") ? "application/octet-stream" : partType;
    }

    private static String headerParam(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- areas and files of the project ----

    /** Registers every public, concrete Area in package backend.areas (found on the class path). */
    private void registerAreas() {
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> dirs = Backend.class.getClassLoader().getResources("backend/areas");
            while (dirs.hasMoreElements()) {
                URL u = dirs.nextElement();
                if (!"file".equals(u.getProtocol())) continue;
                String[] list = new File(u.toURI()).list();
                if (list == null) continue;
                for (String f : list) {
                    if (f.endsWith(".class") && !f.contains("$")) names.add("backend.areas." + f.substring(0, f.length() - 6));
                }
            }
            for (String n : names) {
                Class<?> c = Class.forName(n);
                if (Area.class.isAssignableFrom(c) && Modifier.isPublic(c.getModifiers()) && !Modifier.isAbstract(c.getModifiers())) {
                    ((Area) c.getDeclaredConstructor().newInstance()).register(this);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot register the backend areas", e);
        }
    }

    /** A file of the project, found from the working directory (the project folder, or one below it). */
    public static Path projectFile(String relative) {
        Path dir = Paths.get("").toAbsolutePath();
        for (Path d = dir; d != null; d = d.getParent()) {
            if (d.resolve(relative).toFile().exists()) return d.resolve(relative);
        }
        return dir.resolve(relative);
    }
}

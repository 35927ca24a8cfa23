// Stand-in for the app's HTTP/JSON server (not available here), with in-memory state seeded from seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the app's HTTP/JSON server, which can't be had here. It answers every endpoint the
 * app calls (AccountService's URL constants, PoolingHandler's get/?key=, and the photo/video
 * uploads to the app config's photo_write_server/video_write_server) from in-memory state seeded
 * from stubs/server/seed.json; see {@link Api} for the endpoints and {@link Store} for the state.
 *
 * HTTP on localhost:8089 (the BASE_SERVER_API_URL string) and HTTPS on the next port (8090) for the
 * uploads, which the app sends to https://. The TLS key is made at start with the JDK's keytool;
 * its certificate, together with the JDK's default CAs, goes into a trust store that the JVM's
 * javax.net.ssl.trustStore properties point at, so OkHttp clients built afterwards trust it.
 *
 * Standalone: java -cp target/classes:<gson.jar> server.Server [port] [tlsPort]
 * In-process (tests): Server.start(8089) ... Server.stop().
 */
public final class Server {
    public static final String SESSION_COOKIE = "hiplersess";
    private static final char[] STORE_PASSWORD = "changeit".toCharArray();
    private static Server running;
    private static KeyStore keys;   // made once per JVM, so a restarted server keeps a certificate clients already trust

    public final int port, tlsPort;
    /** The trust store (server certificate + the JDK's CAs) that javax.net.ssl.trustStore points at. */
    public final Path trustStore;
    private final Store store;
    private final Api api;
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService pool;

    /** Starts the server on port (HTTP) and port + 1 (HTTPS), or returns the one already running. */
    public static synchronized Server start(int port) {
        return start(port, port + 1);
    }

    public static synchronized Server start(int port, int tlsPort) {
        if (running == null) {
            try {
                running = new Server(port, tlsPort);
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server failed to start on " + port + "/" + tlsPort, e);
            }
        }
        return running;
    }

    /** Stops the running server; its state is dropped, so the next start begins from the seed again. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.https.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    /** A copy of what the running server keeps of a user's media source and deletion reason, or null for no such user. */
    public static synchronized JsonObject mediaSource(long userId) {
        synchronized (running.store) {
            Store.User u = running.store.users.get(userId);
            return u == null ? null : u.mediaSource.deepCopy();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Server s = start(port, args.length > 1 ? Integer.parseInt(args[1]) : port + 1);
        System.out.println("Stand-in server: http://localhost:" + s.port + "/  https://localhost:" + s.tlsPort + "/");
        System.out.println("Trust store for other JVMs: -Djavax.net.ssl.trustStore=" + s.trustStore
                + " -Djavax.net.ssl.trustStorePassword=" + new String(STORE_PASSWORD) + " -Djavax.net.ssl.trustStoreType=PKCS12");
    }

    private Server(int port, int tlsPort) throws Exception {
        this.port = port;
        this.tlsPort = tlsPort;
        store = new Store("http://localhost:" + port + "/", "localhost:" + tlsPort, loadSeed());
        api = new Api(store);
        InetAddress lo = InetAddress.getLoopbackAddress();
        HttpServer plain = null;
        try {
            plain = HttpServer.create(new InetSocketAddress(lo, port), 0);
            https = HttpsServer.create(new InetSocketAddress(lo, tlsPort), 0);
        } catch (BindException e) {
            if (plain != null) plain.stop(0);
            throw new BindException("port " + port + " or " + tlsPort + " is in use (another server running?)");
        }
        http = plain;
        // one folder per JVM: runs side by side must not overwrite each other's key and trust store
        Path dir = Paths.get(System.getProperty("java.io.tmpdir"), "stand-in-server-" + tlsPort + "-" + ProcessHandle.current().pid());
        trustStore = dir.resolve("truststore.p12");
        try {
            Files.createDirectories(dir);
            https.setHttpsConfigurator(new HttpsConfigurator(makeTls(dir)));
        } catch (Exception e) {
            http.stop(0);
            https.stop(0);
            throw e;
        }
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", this::handle);
            s.setExecutor(pool);
            s.start();
        }
    }

    /** seed.json from stubs/server (relative to the project root), the server.seed property, or the class path. */
    private static JsonObject loadSeed() throws IOException {
        for (String p : new String[]{System.getProperty("server.seed"), "stubs/server/seed.json"})
            if (p != null && new File(p).isFile())
                return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(p)), StandardCharsets.UTF_8)).getAsJsonObject();
        InputStream in = Server.class.getResourceAsStream("seed.json");
        if (in == null) throw new IOException("seed.json not found: run from the project root or set -Dserver.seed");
        try (InputStreamReader rd = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(rd).getAsJsonObject();
        }
    }

    // ---- TLS ----

    /** Makes a self-signed key for localhost with keytool, and trusts its certificate JVM-wide. */
    private static SSLContext makeTls(Path dir) throws Exception {
        if (keys == null) {
            Path file = dir.resolve("server.p12");
            Files.deleteIfExists(file);
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            String pw = new String(STORE_PASSWORD);
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                    "-keystore", file.toString(), "-storetype", "PKCS12", "-storepass", pw, "-keypass", pw)
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(file)) {
                ks.load(in, STORE_PASSWORD);
            }
            keys = ks;
        }
        KeyStore ks = keys;
        trust(ks.getCertificate("server"), dir.resolve("truststore.p12"));
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, STORE_PASSWORD);
        // The JVM's first TLS provider: Conscrypt under Robolectric (SunJSSE can't start its
        // engine once Conscrypt is the first provider), SunJSSE on a plain JVM.
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /**
     * Writes a trust store holding the server certificate plus the CAs the JVM trusted so far, and
     * points javax.net.ssl.trustStore at it: OkHttp's default trust manager (and Conscrypt's, which
     * copies the JDK's) reads it when a client is built. SSLContext's default is set to it too.
     */
    private static void trust(Certificate cert, Path file) throws Exception {
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        String current = System.getProperty("javax.net.ssl.trustStore");
        Path jdk = Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts");
        Path from = current != null ? Paths.get(current) : jdk;
        if (Files.isReadable(from)) {
            String type = current != null ? System.getProperty("javax.net.ssl.trustStoreType", KeyStore.getDefaultType()) : KeyStore.getDefaultType();
            String pass = current != null ? System.getProperty("javax.net.ssl.trustStorePassword") : null;
            KeyStore old = KeyStore.getInstance(type);
            try (InputStream in = Files.newInputStream(from)) {
                old.load(in, pass == null ? null : pass.toCharArray());
            }
            for (String alias : Collections.list(old.aliases()))
                if (old.isCertificateEntry(alias)) ts.setCertificateEntry(alias, old.getCertificate(alias));
        }
        ts.setCertificateEntry("stand-in-server-" + Integer.toHexString(cert.hashCode()), cert);
        try (OutputStream out = Files.newOutputStream(file)) {
            ts.store(out, STORE_PASSWORD);
        }
        System.setProperty("javax.net.ssl.trustStore", file.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(STORE_PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ts);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(ctx);
    }

    // ---- requests ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            byte[] media = media(path);
            if (media == NOT_FOUND) {
                send(ex, 404, "text/plain", media);
            } else if (media != null) {
                send(ex, 200, path.startsWith("page/") ? "text/html; charset=utf-8" : path.endsWith(".mp4") ? "video/mp4"
                        : path.endsWith(".jpg") ? "image/jpeg" : "image/png", media);
            } else {
                Req r = new Req(ex);
                JsonObject reply;
                synchronized (store) {
                    reply = api.call(path, r);
                }
                send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static final byte[] NOT_FOUND = new byte[0];

    /** Photos (img/p<id>_<size>.<ext>), placeholders, avatars, stickers, videos and the config's web pages; null if path is none of these. */
    private byte[] media(String path) {
        if (path.startsWith("page/")) {
            String name = path.substring(5);
            return ("<html><body><h1>" + name + "</h1><p>Page '" + name + "' of the stand-in server; the real service's text is not available here.</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        }
        byte[] b;
        synchronized (store) {
            if (path.matches("img/p\\d+_.*")) {
                Store.Photo p = store.photos.get(Long.parseLong(path.replaceAll("^img/p(\\d+).*", "$1")));
                b = p == null ? null : p.data;
            } else if (path.matches("img/v\\d+_.*")) {   // video preview placeholder
                b = store.videos.containsKey(Long.parseLong(path.replaceAll("^img/v(\\d+).*", "$1"))) ? Store.png("#37474f") : null;
            } else if (path.matches("media/v\\d+\\.mp4")) {
                Store.Video v = store.videos.get(Long.parseLong(path.replaceAll("^media/v(\\d+).*", "$1")));
                b = v == null ? null : v.data;
            } else if (path.matches("(img|avatars|stickers)/[^/]+")) {
                b = store.images.get(path.substring(path.indexOf('/') + 1));
            } else {
                return null;
            }
        }
        return b == null ? NOT_FOUND : b;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    /**
     * One request: query parameters and the body (JSON as HttpUtil sends it, form-encoded, or
     * multipart with a "file" part) merged into p; cookies in and out.
     */
    static final class Req {
        final JsonObject p = new JsonObject();
        final Map<String, String> cookies = new HashMap<>();
        private final HttpExchange ex;
        byte[] file;
        String bad;   // why the body could not be read

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            form(ex.getRequestURI().getRawQuery());
            for (String h : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList()))
                for (String c : h.split(";")) {
                    int i = c.indexOf('=');
                    if (i > 0) cookies.put(c.substring(0, i).trim(), c.substring(i + 1).trim());
                }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            if (body.length == 0) return;
            if (type.startsWith("multipart/")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            else if (type.contains("x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8));
            else {
                try {
                    JsonElement j = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (j.isJsonObject()) for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet()) p.add(e.getKey(), e.getValue());
                    else bad = "The body is not a JSON object";
                } catch (RuntimeException e) {
                    bad = "The body is not JSON: " + e.getMessage();
                }
            }
        }

        private void form(String q) {
            if (q == null) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (kv.isEmpty()) continue;
                p.addProperty(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);   // byte-for-byte
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String name = headers.replaceAll("(?s)^.*?[; ]name=\"([^\"]*)\".*", "$1");
                String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                if (headers.contains("filename=")) file = value.getBytes(StandardCharsets.ISO_8859_1);
                else p.addProperty(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        boolean has(String k) { return p.has(k) && !p.get(k).isJsonNull(); }

        /** The value as text (objects and arrays as their JSON). */
        String s(String k) {
            if (!has(k)) return null;
            JsonElement e = p.get(k);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        long l(String k, long def) {
            String v = s(k);
            if (v == null || v.isEmpty()) return def;
            return v.contains(".") ? (long) Double.parseDouble(v) : Api.parseLong(v);
        }

        double d(String k, double def) {
            String v = s(k);
            try {
                return v == null || v.isEmpty() ? def : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Api.Fail(9, "Not a number: " + v);
            }
        }

        /** A JSON array value, also when it came as text (form posts, §LSB§-escaped strings). */
        JsonArray arr(String k) {
            JsonElement e = has(k) ? p.get(k) : new JsonArray();
            if (e.isJsonPrimitive()) {
                try {
                    e = JsonParser.parseString(e.getAsString());
                } catch (RuntimeException bad) {
                    throw new Api.Fail(9, k + " must be a JSON array");
                }
            }
            if (!e.isJsonArray()) {
                JsonArray one = new JsonArray();
                one.add(e);
                return one;
            }
            return e.getAsJsonArray();
        }

        JsonObject obj(String k) {
            JsonElement e = has(k) ? p.get(k) : null;
            if (e != null && e.isJsonPrimitive()) {
                try {
                    e = JsonParser.parseString(e.getAsString());
                } catch (RuntimeException bad) {
                    return null;
                }
            }
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }

        String cookie(String name) { return cookies.get(name); }

        void setCookie(String name, String value, long maxAge) {
            ex.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Path=/; Max-Age=" + maxAge);
            if (maxAge > 0) cookies.put(name, value);
            else cookies.remove(name);
        }
    }
}

/*
 * Stand-in, for the host, of the group's web service: JSON over HTTP at ws.host, the sign-in over HTTPS at
 * ws.login.host (both from supervise-host.properties, each overridable by a system property of the same name), the
 * file server (pictures, uploaded heads, the app's update file, the log upload) at ws.host too, and the distribution
 * server of live shows (LiveApi/Client/GetMS). Loopback only. Paths are matched case-insensitively; query and
 * multipart form values are URL-decoded as UTF-8. The data come from the class-path resource
 * /standin/web-data.json (see WebData) and change in memory; the endpoints are in WebApi.
 */
package standin.web;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class WebServiceStandIn {
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Object LOCK = new Object();
    private static final Map<String, H> ROUTES = new HashMap<String, H>();
    private static final Set<String> OPEN = new HashSet<String>();
    private static final List<HttpServer> SERVERS = new ArrayList<HttpServer>();
    private static ExecutorService pool;
    private static final Map<String, Properties> PROPS = new HashMap<String, Properties>();
    /** Prefix of the JVM-wide mark (a system property) of a port that a copy of this class in this JVM listens on. */
    private static final String MARK = "standin.web.listening.";

    /** One endpoint: gets the request, gives a JsonElement (JSON), a String (HTML page) or a Raw (file). */
    interface H {
        Object run(Req r) throws Exception;
    }

    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** A request: lower-case path without slashes at the ends, parameters (case-insensitive), uploaded files. */
    static final class Req {
        String path, method;
        boolean https;
        final Map<String, String> q = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        final List<String> fileNames = new ArrayList<String>();
        final List<byte[]> files = new ArrayList<byte[]>();
        JsonObject me;

        String s(String k) {
            String v = q.get(k);
            return v == null ? "" : v.trim();
        }

        boolean has(String k) {
            return s(k).length() > 0;
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int me() {
            return me == null ? 0 : me.get("id").getAsInt();
        }
    }

    private WebServiceStandIn() {
    }

    /** Registers an endpoint under one or more paths ("A/B|C/D"); open ones need no ValidationToken. */
    static void on(String paths, boolean open, H h) {
        for (String p : paths.split("\\|")) {
            ROUTES.put(p.toLowerCase(), h);
            if (open) OPEN.add(p.toLowerCase());
        }
    }

    /**
     * Starts the HTTP and HTTPS servers (once; later calls do nothing while they run). A port that another program
     * holds stops it with a message naming the setting to change (see bind).
     */
    public static synchronized void start() {
        if (!SERVERS.isEmpty()) return;
        synchronized (LOCK) {
            WebData.load();
            if (ROUTES.isEmpty()) WebApi.register();
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "web-standin");
            t.setDaemon(true);
            return t;
        });
        HttpHandler handler = WebServiceStandIn::serve;
        try {
            URI ws = URI.create(wsHost()), login = URI.create(loginHost());
            boolean mine = bind(ws, null, handler, "ws.host");
            boolean same = ws.getPort() == login.getPort() && ws.getScheme().equals(login.getScheme());
            if (mine && !same) {
                SSLContext ssl = "https".equalsIgnoreCase(login.getScheme()) ? ssl() : null;
                if (ssl != null || "http".equalsIgnoreCase(login.getScheme())) mine = bind(login, ssl, handler, "ws.login.host");
            }
            // another copy of this class in this JVM (loaded by another class loader) serves these ports
            if (!mine) stop();
        } catch (IOException e) {
            stop();
            throw new IllegalStateException("web service stand-in could not start: " + e, e);
        } catch (RuntimeException e) { // a port held by another program
            stop();
            throw e;
        }
    }

    /** Stops the servers; the data are read again at the next start. */
    public static synchronized void stop() {
        for (HttpServer s : SERVERS) {
            System.clearProperty(MARK + s.getAddress().getPort());
            s.stop(0);
        }
        synchronized (PROPS) {
            PROPS.clear();
        }
        SERVERS.clear();
        if (pool != null) pool.shutdownNow();
        pool = null;
    }

    public static synchronized boolean isRunning() {
        return !SERVERS.isEmpty();
    }

    /** The service's address as the app has it, ending in "/" (also the file server's address). */
    public static String wsHost() {
        return slash(setting("ws.host", "http://localhost:18080/"));
    }

    public static String loginHost() {
        return slash(setting("ws.login.host", "https://localhost:18443/"));
    }

    private static String slash(String s) {
        return s.endsWith("/") ? s : s + "/";
    }

    static String setting(String key, String def) {
        String v = System.getProperty(key);
        if (v != null && v.trim().length() > 0) return v.trim();
        return props("/supervise-host.properties").getProperty(key, def).trim();
    }

    /** A setting of the device stand-in (standin/standin.properties): where cameras, gates and streams are. */
    static String device(String key, String def) {
        String v = System.getProperty(key);
        if (v != null && v.trim().length() > 0) return v.trim();
        return props("/standin/standin.properties").getProperty(key, def).trim();
    }

    private static Properties props(String resource) {
        synchronized (PROPS) {
            Properties p = PROPS.get(resource);
            if (p != null) return p;
            PROPS.put(resource, p = new Properties());
            InputStream in = WebServiceStandIn.class.getResourceAsStream(resource);
            if (in != null) {
                try {
                    p.load(new java.io.InputStreamReader(in, UTF8));
                    in.close();
                } catch (IOException ignored) {
                }
            }
            return p;
        }
    }

    /**
     * Listens on u's port at its loopback addresses and marks the port as this JVM's (the system property MARK + port).
     * False when the port is marked: another copy of this class in this JVM serves it. A port that another program
     * holds stops the start with a message naming the setting (key) to change.
     */
    private static boolean bind(URI u, SSLContext ssl, HttpHandler handler, String key) throws IOException {
        int port = u.getPort() > 0 ? u.getPort() : (ssl != null ? 443 : 80);
        if (System.getProperty(MARK + port) != null) return false;
        List<InetAddress> addrs = new ArrayList<InetAddress>();
        try {
            for (InetAddress a : InetAddress.getAllByName(u.getHost())) if (a.isLoopbackAddress()) addrs.add(a);
        } catch (IOException ignored) {
        }
        if (addrs.isEmpty()) addrs.add(InetAddress.getLoopbackAddress());
        IOException first = null;
        int bound = 0;
        for (InetAddress a : addrs) {
            try {
                HttpServer s;
                if (ssl != null) {
                    HttpsServer hs = HttpsServer.create(new InetSocketAddress(a, port), 50);
                    hs.setHttpsConfigurator(new HttpsConfigurator(ssl));
                    s = hs;
                } else {
                    s = HttpServer.create(new InetSocketAddress(a, port), 50);
                }
                s.createContext("/", handler);
                s.setExecutor(pool);
                s.start();
                SERVERS.add(s);
                bound++;
            } catch (IOException e) {
                if (first == null) first = e;
                if (listening(a, port))
                    throw new IllegalStateException("web service stand-in: another program holds " + a.getHostAddress() + ":"
                            + port + ", the port of " + key + " (" + u + "); give " + key + " a free port, e.g. -D" + key + "="
                            + u.getScheme() + "://" + u.getHost() + ":PORT/", e);
            }
        }
        if (bound == 0) throw first;
        System.setProperty(MARK + port, "web service stand-in");
        return true;
    }

    /** Whether a server answers on that address and port. */
    private static boolean listening(InetAddress a, int port) {
        try (java.net.Socket s = new java.net.Socket()) {
            s.connect(new InetSocketAddress(a, port), 1000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Key of the HTTPS server: target/standin.jks (password and alias "standin"), made at build time. */
    private static SSLContext ssl() {
        String path = System.getProperty("standin.keystore");
        String trust = System.getProperty("javax.net.ssl.trustStore");
        if (path == null && trust != null && trust.endsWith("standin.jks")) path = trust;
        if (path == null) path = "target" + File.separator + "standin.jks";
        try {
            KeyStore ks = KeyStore.getInstance("JKS");
            InputStream in = new FileInputStream(path);
            ks.load(in, "standin".toCharArray());
            in.close();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "standin".toCharArray());
            SSLContext c = SSLContext.getInstance("TLS");
            c.init(kmf.getKeyManagers(), null, null);
            return c;
        } catch (Exception e) {
            System.err.println("web stand-in: no HTTPS, key store " + path + " unusable: " + e);
            return null;
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            Req r = parse(ex);
            out = dispatch(r);
            if (out == null) {
                status = 404;
                out = new Raw("text/plain; charset=utf-8", ("no such path: " + r.path).getBytes(UTF8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            status = 500;
            out = new Raw("text/plain; charset=utf-8", String.valueOf(t).getBytes(UTF8));
        }
        byte[] b;
        String type;
        if (out instanceof Raw) {
            b = ((Raw) out).body;
            type = ((Raw) out).type;
        } else if (out instanceof String) {
            b = ((String) out).getBytes(UTF8);
            type = "text/html; charset=utf-8";
        } else {
            b = GSON.toJson((JsonElement) out).getBytes(UTF8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || b.length == 0 ? -1 : b.length);
        OutputStream os = ex.getResponseBody();
        if (!head) os.write(b);
        os.close();
    }

    private static Object dispatch(Req r) throws Exception {
        String p = r.path;
        if (p.startsWith("img/") || p.startsWith("upload/") || p.startsWith("download/")) {
            synchronized (LOCK) {
                return WebData.file(p);
            }
        }
        H h = ROUTES.get(p);
        if (h == null && p.replace("/", "").contains("fileserver")) h = ROUTES.get("*fileserver");
        if (h == null) return null;
        synchronized (LOCK) {
            r.me = WebData.auth(r);
            if (r.me == null && !OPEN.contains(p)) {
                if (p.endsWith("getschoolcameravideolist")) return WebData.o("result", "10000");
                return WebData.err(10000, "登录已失效，请重新登录");
            }
            return h.run(r);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.https = ex instanceof com.sun.net.httpserver.HttpsExchange;
        String path = decode(ex.getRequestURI().getRawPath(), false);
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        r.path = path.toLowerCase();
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = read(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.toLowerCase().startsWith("multipart/")) multipart(r, body, ct);
        else if (body.length > 0) form(r, new String(body, LATIN1));
        return r;
    }

    private static void form(Req r, String raw) {
        if (raw == null) return;
        for (String kv : raw.split("&")) {
            if (kv.length() == 0) continue;
            int eq = kv.indexOf('=');
            String k = decode(eq < 0 ? kv : kv.substring(0, eq), true);
            if (!r.q.containsKey(k)) r.q.put(k, eq < 0 ? "" : decode(kv.substring(eq + 1), true));
        }
    }

    /** Percent-decoding to UTF-8; characters that came unencoded (read as ISO-8859-1) keep their bytes. */
    static String decode(String s, boolean plus) {
        if (s == null) return "";
        byte[] in = s.getBytes(LATIN1);
        ByteArrayOutputStream out = new ByteArrayOutputStream(in.length);
        for (int i = 0; i < in.length; i++) {
            byte c = in[i];
            if (c == '+' && plus) out.write(' ');
            else if (c == '%' && i + 2 < in.length && hex(in[i + 1]) >= 0 && hex(in[i + 2]) >= 0) {
                out.write(hex(in[i + 1]) * 16 + hex(in[i + 2]));
                i += 2;
            } else out.write(c);
        }
        return new String(out.toByteArray(), UTF8);
    }

    private static int hex(byte c) {
        return Character.digit((char) c, 16);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** multipart/form-data: text parts become parameters, parts with a file name become files. */
    private static void multipart(Req r, byte[] body, String ct) {
        int bi = ct.toLowerCase().indexOf("boundary=");
        if (bi < 0) return;
        String boundary = ct.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(LATIN1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int hEnd = indexOf(body, "\r\n\r\n".getBytes(LATIN1), start);
            if (hEnd > 0 && hEnd < next) {
                String headers = new String(body, start, hEnd - start, UTF8);
                int end = next;
                if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
                byte[] data = java.util.Arrays.copyOfRange(body, hEnd + 4, Math.max(hEnd + 4, end));
                String name = attr(headers, "name"), file = attr(headers, "filename");
                if (file != null) {
                    r.fileNames.add(file);
                    r.files.add(data);
                } else if (name != null && !r.q.containsKey(name)) {
                    r.q.put(name, new String(data, UTF8).trim());
                }
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("[;\\s]" + key + "=\"([^\"]*)\"", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}

/*
 * Stand-in, for the host, of the schools' video devices (classroom cameras, IC gate machines) and of the live and
 * replay stream servers that the web service names. It listens on loopback at the ports of standin/standin.properties
 * (device.port, device.http.port, stream.port; every port answers every request, the first bytes tell them apart)
 * and speaks the devices' protocol as the parsers of cn.com.zalrifen.vedio read it (see Session). The devices are
 * those of the web service's data (cameras and IC machines, with their codes, named by the web service stand-in when
 * it reads its data: addDevice); the stream server takes the tokens that the web service stand-in hands out (grant). It keeps counts the tests can read:
 * connections accepted per kind, frames sent, talk-back bytes received, heartbeats, requests.
 */
package standin.device;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class DeviceStandIn {
    private static final Properties P = new Properties();
    private static final List<ServerSocket> SERVERS = new ArrayList<ServerSocket>();
    static final Set<Socket> OPEN = Collections.synchronizedSet(new HashSet<Socket>());
    private static final Map<String, AtomicLong> STATS = new ConcurrentHashMap<String, AtomicLong>();
    private static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());
    private static boolean running;
    /** The devices of the data by id: {code, acode}; the stream tokens granted, by stream id (live show or IC machine). */
    private static final Map<Integer, String[]> DEVICES = new ConcurrentHashMap<Integer, String[]>();
    private static final Map<Integer, Set<String>> GRANTS = new ConcurrentHashMap<Integer, Set<String>>();
    /** Prefix of the JVM-wide mark (a system property) of a port that a copy of this class in this JVM listens on. */
    private static final String MARK = "standin.device.listening.";

    private DeviceStandIn() {
    }

    /**
     * Opens the listening ports (once; later calls do nothing while it runs). A port that another copy of this class
     * in this JVM (another class loader's) listens on is left to it; one that another program holds stops the start
     * with a message naming the setting to change.
     */
    public static synchronized void start() {
        if (running) return;
        load();
        Set<Integer> seen = new HashSet<Integer>();
        String[] keys = {"device.port", "device.http.port", "stream.port"};
        for (int k = 0; k < keys.length; k++) {
            String key = keys[k];
            int port = num(key, 18600 + k);
            if (port <= 0 || !seen.add(port)) continue;
            String host = setting(key.startsWith("stream") ? "stream.host" : "device.host", "127.0.0.1");
            if (System.getProperty(MARK + port) != null) continue;
            try {
                final ServerSocket ss = new ServerSocket();
                ss.setReuseAddress(true);
                ss.bind(new InetSocketAddress(InetAddress.getByName(host), port));
                SERVERS.add(ss);
                System.setProperty(MARK + port, "device stand-in");
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        accept(ss);
                    }
                }, "device-standin-" + port);
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                stop();
                throw new IllegalStateException("device stand-in: cannot listen on " + host + ":" + port + ", the port of "
                        + key + " (" + e.getMessage() + "); give " + key + " a free port, e.g. -D" + key + "=PORT", e);
            }
        }
        running = true;
    }

    /** Closes the ports and every open connection. */
    public static synchronized void stop() {
        for (ServerSocket ss : SERVERS) {
            System.clearProperty(MARK + ss.getLocalPort());
            close(ss);
        }
        SERVERS.clear();
        Socket[] open;
        synchronized (OPEN) {
            open = OPEN.toArray(new Socket[0]);
            OPEN.clear();
        }
        for (Socket s : open) close(s);
        running = false;
    }

    public static synchronized boolean isRunning() {
        return running;
    }

    private static void accept(ServerSocket ss) {
        while (!ss.isClosed()) {
            try {
                Socket s = ss.accept();
                OPEN.add(s);
                Thread t = new Thread(new Session(s), "device-session-" + s.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!ss.isClosed()) System.err.println("DeviceStandIn: accept: " + e);
            }
        }
    }

    static void close(java.io.Closeable c) {
        try {
            if (c != null) c.close();
        } catch (IOException ignored) {
        }
    }

    // ---- settings ----

    private static void load() {
        P.clear();
        InputStream in = null;
        try {
            in = DeviceStandIn.class.getClassLoader().getResourceAsStream("standin/standin.properties");
            File f = new File("stubs/host-data/standin/standin.properties");
            if (in == null && f.isFile()) in = new FileInputStream(f);
            if (in != null) P.load(in);
        } catch (IOException e) {
            System.err.println("DeviceStandIn: settings: " + e);
        } finally {
            close(in);
        }
    }

    /** The web service stand-in names each camera and IC machine of its data, with its codes. */
    public static void addDevice(int id, String code, String acode) {
        DEVICES.put(id, new String[]{code, acode});
    }

    /** A device of the data: {code, acode}, or null. */
    static String[] device(int id) {
        return DEVICES.get(id);
    }

    /** The web service hands out a token for the stream of a live show or an IC machine (id). */
    public static void grant(int id, String token) {
        GRANTS.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet()).add(token);
    }

    /** A request to the stream server for id: 200 when it carries a token granted for id, 400 when none was, else 401. */
    static int granted(int id, String request) {
        Set<String> tokens = GRANTS.get(id);
        if (tokens == null) return 400;
        for (String t : tokens) if (request.contains(t)) return 200;
        return 401;
    }

    /** A setting: a system property of the same name wins over standin.properties. */
    public static String setting(String key, String def) {
        return System.getProperty(key, P.getProperty(key, def)).trim();
    }

    static int num(String key, int def) {
        try {
            return Integer.parseInt(setting(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- statistics ----

    static void count(String key, long n) {
        AtomicLong a = STATS.get(key);
        if (a == null) {
            STATS.putIfAbsent(key, new AtomicLong());
            a = STATS.get(key);
        }
        a.addAndGet(n);
    }

    static void log(String request) {
        LOG.add(request);
    }

    public static long stat(String key) {
        AtomicLong a = STATS.get(key);
        return a == null ? 0 : a.get();
    }

    /**
     * Connections accepted of a kind: live, oldReplay, replay (new protocol / ring), cloud, share (camera streams on
     * device.port), check, talk, dateList, videoList, aliveLive, aliveReplay, attendance (stream server), unknown.
     */
    public static int accepted(String kind) {
        return (int) stat("accepted." + kind);
    }

    /** Video and audio frames sent, all kinds (end and clear marks not counted). */
    public static long framesSent() {
        return stat("frames");
    }

    public static long framesSent(String kind) {
        return stat("frames." + kind);
    }

    public static long talkBytesReceived() {
        return stat("talk.bytes.in");
    }

    public static long heartbeats() {
        return stat("heartbeats");
    }

    /** Every counter by name (accepted.*, frames, frames.*, talk.*, heartbeats, command.*). */
    public static Map<String, Long> stats() {
        Map<String, Long> m = new TreeMap<String, Long>();
        for (Map.Entry<String, AtomicLong> e : STATS.entrySet()) m.put(e.getKey(), e.getValue().get());
        return m;
    }

    /** The requests understood so far, one line each, e.g. "attendance id=7 begin=2024-05-02 08:50:00 ...". */
    public static List<String> requests() {
        synchronized (LOG) {
            return new ArrayList<String>(LOG);
        }
    }

    public static void resetStats() {
        STATS.clear();
        LOG.clear();
    }
}

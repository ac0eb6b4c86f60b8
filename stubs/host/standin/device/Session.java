/*
 * Stand-in for one connection to a school's video device or to a live/replay stream server (see DeviceStandIn).
 * It speaks the protocol as the parsers of cn.com.zalrifen.vedio read it. Stream headers and frames are written in
 * the byte order the parsers decode them (ByteOrder.nativeOrder()); binary requests are read in the order their
 * 0x87654321 mark arrives in; the replies the app reads with CommonFunc.bytesToInt use that method's own order.
 * - Camera, text request "GET /PlayE/dev/ch/0/audio/code/acode?tslimit=n HTTP/1.1" (EliuStreamParser, live):
 *   25-byte header (int mark, dev, channel, code 200, short width, height, byte only-I 0, byte fps), then frames
 *   (byte type 10 key / 9 other / 8 audio, int length, data) for stream.seconds; the line stays open until the phone
 *   closes it or stream.hold.ms pass. "GET /VideoPlayE/dev/video/progress/tottime/code/acode?" (old-protocol replay)
 *   and the binary replays (0x30000202 new/ring, 0x30000008 cloud with 23-byte frame headers, 0x30000200/201 share)
 *   send the same for the times asked (at most stream.seconds) and end by closing the line.
 * - A camera answers from the data (DeviceStandIn): an id that the data has not, or a device off line, gets the code
 *   400, a wrong code or acode 401 (a binary replay must carry the device's code among its bytes, the cloud's its
 *   acode too), as the header's code, the check's result or the reply's result.
 * - Stream server, binary requests (mark, int total length, int command, int id, ...): 0x8B000001 IC gate replay
 *   (begin/end times), 0x8B00000A its seek by seconds, 0x86000001 live replay (resume at a frame time), 0x8600000A
 *   its seek by seconds, 0x85000001 a live show; the line of any other command is closed. The request must carry a
 *   token that the web service granted for the id (else result 401; 400 for an id with none, or one off line).
 *   Answer: 39-byte header (mark, version, stream id, result, total length, total ms, long start us, byte format 1,
 *   byte fps, short width, height, byte audio type), frames (byte type, int length, long time us, data), an end
 *   frame (type 0, length 0). Commands taken meanwhile: 2 pause, 3 continue, 4 seek (int seconds; a type 13 frame
 *   clears the phone's queue), 5 heartbeat.
 * - "/Check/dev/ch/code/acode?" is answered as HTTP with JSON {"result":"200","alarm":{...}} ("400", "401" refused).
 * - "/ChatA/dev/code/acode?": 25 bytes (mark, length 25, command, result, byte format, int fps, int frame size), then
 *   A-law silence in frame-size pieces while the talk-back audio sent is counted.
 * - "/VideoDateListA/dev/ch/code/acode?" and "/VideoListA/dev/ch/yyyy-MM-dd/code/acode?": 21 bytes (mark, total
 *   length, command, result, device id, byte channel), then the dates ("d1","d2") or the date and the recordings
 *   as JSON objects separated by commas (["FALSE"] and a newline for a day without recordings).
 */
package standin.device;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static standin.device.DeviceStandIn.count;
import static standin.device.DeviceStandIn.num;

final class Session implements Runnable {
    private static final int MAGIC = 0x87654321;
    private static final ByteOrder NATIVE = ByteOrder.nativeOrder();
    private static final Charset L1 = Charset.forName("ISO-8859-1"), UTF8 = Charset.forName("UTF-8");
    private static final byte[] AAC = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x02, 0x1F, (byte) 0xFC, 0x21,
            0x00, 0x49, (byte) 0x90, 0x02, 0x19, 0x00, 0x23, (byte) 0x80};
    private static final String[][] RECORDINGS = {{"1", "08:00:00", "11:30:00"}, {"2", "13:30:00", "17:00:00"}};
    /** Start (us) of the last IC gate replay asked per gate, so a later seek by seconds continues it. */
    private static final Map<Integer, Long> GATE_START = new ConcurrentHashMap<Integer, Long>();

    private final Socket s;
    private final int fps = Math.max(10, Math.min(30, num("stream.fps", 10)));
    private final int secs = Math.max(1, Math.min(10, num("stream.seconds", 2)));
    private final boolean audio = num("stream.audio", 0) == 1;
    private DataInputStream in;
    private OutputStream out;
    private ByteOrder order = ByteOrder.BIG_ENDIAN;
    private volatile boolean closed, paused;
    private volatile int seekTo = -1;

    Session(Socket s) {
        this.s = s;
    }

    public void run() {
        try {
            s.setSoTimeout(num("device.read.timeout.ms", 15000));
            s.setTcpNoDelay(true);
            in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            out = s.getOutputStream();
            byte[] h = new byte[4];
            in.readFully(h);
            if (mark(h)) binary(packet(h));
            else http(h);
        } catch (Exception e) {
            // the phone went away or sent something unreadable: the line is closed as a device would
        } finally {
            closed = true;
            DeviceStandIn.OPEN.remove(s);
            DeviceStandIn.close(s);
        }
    }

    private boolean mark(byte[] h) {
        int le = ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN).getInt(), be = ByteBuffer.wrap(h).getInt();
        if (le == MAGIC) order = ByteOrder.LITTLE_ENDIAN;
        else if (be == MAGIC) order = ByteOrder.BIG_ENDIAN;
        return le == MAGIC || be == MAGIC;
    }

    /** A binary packet: the mark, an int with the length of the whole packet, the rest. */
    private byte[] packet(byte[] head) throws IOException {
        byte[] l = new byte[4];
        in.readFully(l);
        int len = ByteBuffer.wrap(l).order(order).getInt();
        if (len < 8 || len > 65536) throw new IOException("bad packet length " + len);
        byte[] p = new byte[len];
        System.arraycopy(head, 0, p, 0, 4);
        System.arraycopy(l, 0, p, 4, 4);
        in.readFully(p, 8, len - 8);
        return p;
    }

    private int i(byte[] p, int off) {
        return off >= 0 && p.length >= off + 4 ? ByteBuffer.wrap(p).order(order).getInt(off) : 0;
    }

    private long l(byte[] p, int off) {
        return off >= 0 && p.length >= off + 8 ? ByteBuffer.wrap(p).order(order).getLong(off) : 0;
    }

    // ---- binary requests ----

    private void binary(byte[] p) throws Exception {
        int cmd = i(p, 8), id = i(p, 12), op = cmd & 0xff;
        if (cmd == 0x30000202 || cmd == 0x30000008 || cmd == 0x30000200 || cmd == 0x30000201) {
            String kind = cmd == 0x30000008 ? "cloud" : cmd == 0x30000200 || cmd == 0x30000201 ? "share" : "replay";
            int ch = p.length > 16 ? p[16] : 0;
            long[] t = times(p);
            accepted(kind, kind + " dev=" + id + " ch=" + ch + span(t));
            int code = answer(id, p, kind.equals("cloud"));
            if (code == 200 && noVideo(t)) code = 300;
            eliu(kind, id, ch, code, t == null ? 0 : frameCount((t[1] - t[0]) / 1000), t == null ? 0 : t[0] * 1000,
                    kind.equals("cloud") ? 23 : 5, false, audio);
            return;
        }
        boolean seek = cmd == 0x8600000A || cmd == 0x8B00000A, gate = cmd == 0x8B000001 || cmd == 0x8B00000A;
        if (!gate && !seek && cmd != 0x86000001 && cmd != 0x85000001) {
            accepted("unknown", "unknown id=" + id + " cmd=0x" + Integer.toHexString(cmd));
            return;
        }
        String kind = gate ? "attendance" : cmd >>> 24 == 0x86 ? "aliveReplay" : "aliveLive";
        boolean live = kind.equals("aliveLive");
        long step = 1000000L / fps, startUs = live ? nowUs() : todayUs(9), pts = 0;
        int total = secs, from = 0, result = 200;
        long[] t = null;
        if (gate && !seek) {
            t = times(p);
            if (noVideo(t)) result = 300;
            else {
                startUs = t[0] * 1000;
                total = (int) Math.min(secs, (t[1] - t[0]) / 1000);
                GATE_START.put(id, startUs);
            }
            pts = l(p, p.length - 12);
            from = i(p, p.length - 4) * fps;
        } else if (gate) {
            startUs = GATE_START.getOrDefault(id, startUs);
        } else if (!live && op == 1) {
            pts = l(p, 17);
        }
        if (seek) from = i(p, 16) * fps;
        if (pts > startUs && pts < startUs + total * 1000000L) from = (int) ((pts - startUs) / step) + 1;
        from = Math.max(0, Math.min(from, total * fps));
        accepted(kind, kind + " id=" + id + " cmd=0x" + Integer.toHexString(cmd) + span(t) + " from=" + from / fps + "s");
        int token = DeviceStandIn.granted(id, new String(p, L1));
        if (offline(id)) result = 400;
        else if (token != 200) result = token;
        ByteBuffer b = ByteBuffer.allocate(39).order(NATIVE);
        b.putInt(MAGIC).putInt(1).putInt(id).putInt(result).putInt(0).putInt(live ? 0 : total * 1000).putLong(startUs)
                .put((byte) 1).put((byte) fps).putShort((short) num("stream.width", 640))
                .putShort((short) num("stream.height", 360)).put((byte) 1);
        send(b.array());
        if (result != 200) return;
        reader(1);
        frames(kind, from, total * fps, startUs, 13, audio);
        if (!closed) frame(kind, 0, new byte[0], startUs + total * 1000000L, 13, false);
        hold();
    }

    /** Taken while streaming: pause, continue, seek, heartbeat. */
    private void command(byte[] p) {
        int cmd = i(p, 8), op = cmd & 0xff;
        count("command.0x" + Integer.toHexString(cmd), 1);
        if (op == 2) paused = true;
        else if (op == 3) paused = false;
        else if (op == 4) {
            seekTo = Math.max(0, i(p, 12));
            paused = false;
        } else if (op == 5) count("heartbeats", 1);
    }

    // ---- streams ----

    private void eliu(String kind, int dev, int ch, int code, int n, long startUs, int headLen, boolean live,
                      boolean withAudio) throws Exception {
        ByteBuffer b = ByteBuffer.allocate(25).order(NATIVE);
        b.putInt(MAGIC).putInt(dev).putInt(ch).putInt(code).putShort((short) num("stream.width", 640))
                .putShort((short) num("stream.height", 360)).put((byte) 0).put((byte) fps);
        send(b.array());
        if (code != 200) return;
        reader(0);
        frames(kind, 0, n, startUs, headLen, withAudio);
        if (live) hold();
        else Thread.sleep(500); // lets the phone play the last frames out before the line closes
    }

    private void frames(String kind, int from, int n, long startUs, int headLen, boolean withAudio) throws Exception {
        long step = 1000000L / fps;
        boolean key = true;
        for (int i = from; i < n && !closed; i++) {
            while (paused && !closed) Thread.sleep(20);
            int sk = seekTo;
            if (sk >= 0) {
                seekTo = -1;
                i = Math.min(sk * fps, n);
                frame(kind, 13, new byte[0], 0, headLen, false);
                key = true;
                if (i >= n) break;
            }
            key |= i % fps == 0;
            long ts = startUs + i * step;
            frame(kind, key ? 10 : 9, payload(key, i), ts, headLen, true);
            if (withAudio) frame(kind, 8, AAC, ts, headLen, true);
            key = false;
            Thread.sleep(1000 / fps);
        }
    }

    private void frame(String kind, int type, byte[] data, long ts, int headLen, boolean counted) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(headLen + data.length).order(NATIVE);
        b.put((byte) type).putInt(data.length);
        if (headLen >= 13) b.putLong(ts);
        b.position(headLen);
        b.put(data);
        send(b.array());
        if (counted) {
            count("frames", 1);
            count("frames." + kind, 1);
        }
    }

    /**
     * Made-up frame: an H.264 start code and NAL type, then filler; a key frame starts with a real sequence parameter
     * set (NAL type 7) of the header's picture size, as a camera sends, so that a decoder finds that size.
     */
    private static byte[] payload(boolean key, int i) {
        byte[] sps = key ? sps(num("stream.width", 640), num("stream.height", 360)) : new byte[0];
        byte[] b = new byte[sps.length + 16];
        System.arraycopy(sps, 0, b, 0, sps.length);
        b[sps.length + 3] = 1;
        b[sps.length + 4] = (byte) (key ? 0x65 : 0x41);
        for (int j = sps.length + 5; j < b.length; j++) b[j] = (byte) (i + j);
        return b;
    }

    /** Start code and a baseline SPS: profile 66, level 30, POC type 2, one reference frame, cropped to w x h. */
    private static byte[] sps(int w, int h) {
        int mbW = (w + 15) / 16, mbH = (h + 15) / 16, cropR = (mbW * 16 - w) / 2, cropB = (mbH * 16 - h) / 2;
        String bits = "010000100000000000011110" + ue(0) + ue(0) + ue(2) + ue(1) + "0" + ue(mbW - 1) + ue(mbH - 1) + "11"
                + (cropR + cropB == 0 ? "0" : "1" + ue(0) + ue(cropR) + ue(0) + ue(cropB)) + "0" + "1";
        byte[] b = new byte[5 + (bits.length() + 7) / 8];
        b[3] = 1;
        b[4] = 0x67;
        for (int k = 0; k < bits.length(); k++) if (bits.charAt(k) == '1') b[5 + k / 8] |= 0x80 >> (k % 8);
        return b;
    }

    /** Exp-Golomb code of v as bits. */
    private static String ue(int v) {
        String s = Integer.toBinaryString(v + 1);
        return s.replaceAll(".", "0").substring(1) + s;
    }

    private void send(byte[] b) throws IOException {
        synchronized (out) {
            out.write(b);
            out.flush();
        }
    }

    /** Reads what the phone sends next: 0 drains it, 1 takes commands, 2 counts talk-back audio. */
    private void reader(final int mode) throws IOException {
        s.setSoTimeout(0);
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    byte[] buf = new byte[4096];
                    while (!closed) {
                        if (mode == 1) {
                            in.readFully(buf, 0, 4);
                            if (mark(buf)) command(packet(Arrays.copyOf(buf, 4)));
                        } else {
                            int n = in.read(buf);
                            if (n < 0) break;
                            if (mode == 2) count("talk.bytes.in", n);
                        }
                    }
                } catch (IOException ignored) {
                    // closed by either side
                }
                synchronized (Session.this) {
                    closed = true;
                    Session.this.notifyAll();
                }
            }
        }, "device-reader");
        t.setDaemon(true);
        t.start();
    }

    /** Keeps the line open until the phone closes it or stream.hold.ms pass. */
    private synchronized void hold() throws InterruptedException {
        long end = System.currentTimeMillis() + num("stream.hold.ms", 20000);
        while (!closed && System.currentTimeMillis() < end) wait(Math.max(1, end - System.currentTimeMillis()));
    }

    // ---- text requests ----

    private void http(byte[] first) throws Exception {
        StringBuilder sb = new StringBuilder(new String(first, L1));
        while (sb.length() < 16384 && !(sb.length() >= 4 && sb.substring(sb.length() - 4).equals("\r\n\r\n"))) {
            int c = in.read();
            if (c < 0) break;
            sb.append((char) c);
        }
        String line = sb.toString().split("\r?\n", 2)[0];
        String[] w = line.split(" ");
        String path = w.length > 1 ? w[1] : "/";
        int q = path.indexOf('?');
        String[] seg = (q < 0 ? path : path.substring(0, q)).split("/");
        String what = seg.length > 1 ? seg[1].toLowerCase(Locale.ROOT) : "";
        int dev = arg(seg, 2), ch = arg(seg, 3);
        if (what.equals("playe")) {
            boolean a = arg(seg, 5) == 1;
            accepted("live", "live dev=" + dev + " ch=" + ch + " audio=" + a + (q < 0 ? "" : " " + path.substring(q + 1)));
            eliu("live", dev, ch, answer(dev, str(seg, 6), str(seg, 7)), frameCount(secs), nowUs(), 5, true, audio && a);
        } else if (what.equals("videoplaye")) {
            int left = arg(seg, 5) - arg(seg, 4), code = answer(dev, str(seg, 6), str(seg, 7));
            accepted("oldReplay", "oldReplay dev=" + dev + " video=" + ch + " from=" + arg(seg, 4) + "s of " + arg(seg, 5) + "s");
            eliu("oldReplay", dev, 0, code != 200 ? code : left > 0 ? 200 : 300, frameCount(left), nowUs(), 5, false, audio);
        } else if (what.equals("check")) {
            accepted("check", "check dev=" + dev + " ch=" + ch);
            String list = "";
            for (int type : new int[]{1, 2, 13})
                list += (list.isEmpty() ? "" : ",") + "{\"enable\":false,\"alarm_type\":" + type + ",\"mode_input\":0}";
            int code = answer(dev, str(seg, 4), str(seg, 5));
            httpReply(200, code != 200 ? "{\"result\":\"" + code + "\"}"
                    : "{\"result\":\"200\",\"alarm\":{\"alarm_id\":" + dev + ",\"status\":false,\"list\":[" + list + "]}}");
        } else if (what.equals("chata")) {
            talk(dev, answer(dev, str(seg, 3), str(seg, 4)));
        } else if (what.equals("videodatelista")) {
            accepted("dateList", "dateList dev=" + dev + " ch=" + ch);
            String t = "";
            for (String d : days()) t += (t.isEmpty() ? "" : ",") + "\"" + d + "\"";
            send(listReply(0x40000001, answer(dev, str(seg, 4), str(seg, 5)), dev, ch, t));
        } else if (what.equals("videolista")) {
            String day = seg.length > 4 ? seg[4] : "";
            accepted("videoList", "videoList dev=" + dev + " ch=" + ch + " date=" + day);
            String t = "";
            for (String[] r : RECORDINGS) {
                int tot = (int) ((parse(day + " " + r[2]) - parse(day + " " + r[1])) / 1000);
                t += (t.isEmpty() ? "" : ",") + "{\"id\":\"" + r[0] + "\",\"begindatetime\":\"" + day + " " + r[1]
                        + "\",\"enddatetime\":\"" + day + " " + r[2] + "\",\"begintime\":\"" + r[1] + "\",\"endtime\":\""
                        + r[2] + "\",\"tottime\":\"" + tot + "\"}";
            }
            if (!days().contains(day)) t = "[\"FALSE\"]\n";
            String ten = (day + "          ").substring(0, 10);
            send(listReply(0x40000002, answer(dev, str(seg, 5), str(seg, 6)), dev, ch, ten + t));
        } else {
            accepted("unknown", "unknown " + line);
            httpReply(404, "{\"result\":\"404\"}");
        }
    }

    private void talk(int dev, int result) throws Exception {
        int size = Math.max(8, num("talk.framesize", 320));
        accepted("talk", "talk dev=" + dev);
        ByteBuffer b = ByteBuffer.allocate(25).order(listOrder());
        b.putInt(MAGIC).putInt(25).putInt(0x40000003).putInt(result).put((byte) 1).putInt(25).putInt(size);
        send(b.array());
        if (result != 200) return;
        reader(2);
        Thread.sleep(300);
        byte[] silence = new byte[size];
        Arrays.fill(silence, (byte) 0xD5);
        long end = System.currentTimeMillis() + num("talk.seconds", 60) * 1000L;
        while (!closed && System.currentTimeMillis() < end) {
            send(silence);
            count("talk.bytes.out", size);
            Thread.sleep(Math.max(10, size / 8));
        }
    }

    private void httpReply(int status, String body) throws IOException {
        byte[] b = body.getBytes(UTF8);
        String h = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found")
                + "\r\nContent-Type: application/json;charset=utf-8\r\nContent-Length: " + b.length
                + "\r\nConnection: close\r\n\r\n";
        byte[] hb = h.getBytes(L1), all = Arrays.copyOf(hb, hb.length + b.length);
        System.arraycopy(b, 0, all, hb.length, b.length);
        send(all);
    }

    /** mark, total length, command, result, device id, byte channel, then the text. */
    private static byte[] listReply(int cmd, int result, int dev, int ch, String text) {
        byte[] t = text.getBytes(UTF8);
        ByteBuffer b = ByteBuffer.allocate(21 + t.length).order(listOrder());
        b.putInt(MAGIC).putInt(21 + t.length).putInt(cmd).putInt(result).putInt(dev).put((byte) ch).put(t);
        return b.array();
    }

    /** The order CommonFunc.bytesToInt reads (asked of the method itself), else device.reply.order, else native. */
    private static ByteOrder listOrder() {
        String o = DeviceStandIn.setting("device.reply.order", "");
        if (o.equalsIgnoreCase("LE")) return ByteOrder.LITTLE_ENDIAN;
        if (o.equalsIgnoreCase("BE")) return ByteOrder.BIG_ENDIAN;
        try {
            Class<?> c = Class.forName("cn.com.zalrifen.vedio.utils.CommonFunc", true, Session.class.getClassLoader());
            Object v = c.getMethod("bytesToInt", byte[].class, int.class).invoke(null, new byte[]{1, 0, 0, 0}, 0);
            return ((Number) v).intValue() == 1 ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
        } catch (Throwable e) {
            return NATIVE;
        }
    }

    // ---- helpers ----

    private void accepted(String kind, String request) {
        count("accepted." + kind, 1);
        DeviceStandIn.log(request);
    }

    private int frameCount(long seconds) {
        return (int) Math.max(0, Math.min(seconds, secs)) * fps;
    }

    private static int arg(String[] seg, int k) {
        try {
            return Integer.parseInt(seg[k].trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String str(String[] seg, int k) {
        return k < seg.length ? seg[k] : "";
    }

    /** A camera's answer to a request with these codes: 400 for an id the data has not or one off line, 401 for a wrong code. */
    private static int answer(int dev, String code, String acode) {
        String[] d = DeviceStandIn.device(dev);
        if (d == null || offline(dev)) return 400;
        return d[0].equals(code) && d[1].equals(acode) ? 200 : 401;
    }

    /** The same for a binary request, which carries the camera's code (and the acode too, if asked) among its bytes. */
    private static int answer(int dev, byte[] p, boolean withAcode) {
        String[] d = DeviceStandIn.device(dev);
        if (d == null || offline(dev)) return 400;
        String s = new String(p, L1);
        return s.contains(d[0]) && (!withAcode || s.contains(d[1])) ? 200 : 401;
    }

    private static boolean offline(int dev) {
        return ("," + DeviceStandIn.setting("device.offline", "").replace(" ", "") + ",").contains("," + dev + ",");
    }

    /** The first two date-times in a request (begin, end) in ms, or null; they may follow each other directly. */
    private static long[] times(byte[] p) {
        String s = new String(p, L1);
        long[] t = new long[2];
        int k = 0;
        for (int i = 0; i < s.length() && k < 2; i++) {
            for (int len : new int[]{19, 14}) {
                String c = i + len <= s.length() ? s.substring(i, i + len) : "";
                long v = c.matches(len == 14 ? "\\d{14}" : "\\d{4}-\\d{2}-\\d{2}[ T]\\d{2}:\\d{2}:\\d{2}") ? parse(c) : -1;
                if (v > 0) {
                    t[k++] = v;
                    i += len - 1;
                    break;
                }
            }
        }
        return k == 2 ? t : null;
    }

    private static long parse(String s) {
        String f = s.length() == 14 ? "yyyyMMddHHmmss" : s.length() > 10 && s.charAt(10) == 'T'
                ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat d = new SimpleDateFormat(f, Locale.ROOT);
        d.setLenient(false);
        try {
            return d.parse(s).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    private static boolean noVideo(long[] t) {
        return t == null || t[1] <= t[0] || t[0] > System.currentTimeMillis();
    }

    private static String span(long[] t) {
        if (t == null) return "";
        SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        return " begin=" + d.format(t[0]) + " end=" + d.format(t[1]);
    }

    /** Days with recordings: today and the replay.days - 1 days before, oldest first. */
    private static List<String> days() {
        List<String> l = new ArrayList<String>();
        SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        int n = Math.max(1, num("replay.days", 3));
        for (int k = n - 1; k >= 0; k--) l.add(d.format(System.currentTimeMillis() - k * 86400000L));
        return l;
    }

    private static long nowUs() {
        return System.currentTimeMillis() * 1000;
    }

    private static long todayUs(int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() * 1000;
    }
}

/*
 * getNet and getNetDebug run one private GET routine and differ only in logging the status and
 * body through ELog; each call opens and disconnects its own connection, so calls share no state.
 */
package cn.com.zalrifen.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * GET over HTTPS with the platform's default certificate checks (no trust-all manager). Returns
 * the body as UTF-8 text on status 200, otherwise null.
 */
public class GetNetHttpsByGet {

    /**
     * Ten seconds, used for both the connect and the read timeout.
     */
    private static final int TIME_OUT = 10 * 1000;

    public String getNet(String u) {
        return get(u, false);
    }

    /** the same request, with the status and reply written to the log */
    public String getNetDebug(String u) {
        return get(u, true);
    }

    private String get(String u, boolean log) {
        if (u == null) return null;
        HttpsURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpsURLConnection) new URL(u).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            int code = conn.getResponseCode();
            if (log) ELog.i("GetNetHttpsByGet", "code=" + code + " url=" + u);
            // The body of a non-200 reply is never read; the finally block still disconnects.
            if (code != 200) return null;
            is = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decodes only after the whole body is buffered, so multi-byte characters split across
            // chunks come out whole.
            String body = new String(out.toByteArray(), "UTF-8");
            if (log) ELog.i("GetNetHttpsByGet", body);
            return body;
        } catch (IOException | ClassCastException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            // Runs on every path, the early returns included.
            if (conn != null) conn.disconnect();
        }
    }
}

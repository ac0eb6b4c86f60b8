package cn.com.zalrifen.utils.interfaces;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The web service hosts, read once from the class path file supervise-host.properties
 * (keys ws.host and ws.login.host). A Java system property of the same name overrides the file.
 */
public final class ConstHost {

    private static final String SETTING_FILE = "supervise-host.properties";

    /** host of the web service (http), ends with "/" */
    public static final String HOST_IP_WS;
    /** host used for signing in (https), ends with "/" */
    public static final String HOST_HTTPS_LOGIN_WS;

    static {
        Properties properties = new Properties();
        InputStream in = ConstHost.class.getClassLoader().getResourceAsStream(SETTING_FILE);
        if (in != null) {
            try {
                properties.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        HOST_IP_WS = read(properties, "ws.host");
        HOST_HTTPS_LOGIN_WS = read(properties, "ws.login.host");
    }

    private ConstHost() {
    }

    private static String read(Properties properties, String key) {
        String value = System.getProperty(key);
        if (value == null || value.trim().length() == 0) {
            value = properties.getProperty(key);
        }
        if (value == null || value.trim().length() == 0) {
            throw new IllegalStateException(key + " is not set in " + SETTING_FILE + " or as a system property");
        }
        return value.trim();
    }
}

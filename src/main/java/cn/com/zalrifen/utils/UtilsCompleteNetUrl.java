package cn.com.zalrifen.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the web service addresses: host + path parts joined by "/" + "?Name1=v1&Name2=v2".
 * Example: completeUrl("http://h:1/", {"GMApi","Login"}, {"A","B"}, {"1","x y"})
 * gives "http://h:1/GMApi/Login?A=1&B=x+y". Values are URL-encoded (UTF-8), names are not.
 */
public class UtilsCompleteNetUrl {

    public static String completeUrl(String host, String[] paths, String[] names, String[] values) {
        StringBuilder sb = new StringBuilder(host == null ? "" : host);
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '/') {
            sb.append('/');
        }
        for (int i = 0; paths != null && i < paths.length; i++) {
            if (i != 0) sb.append('/');
            sb.append(paths[i]);
        }
        for (int i = 0; names != null && i < names.length; i++) {
            sb.append(i == 0 ? '?' : '&').append(names[i]).append('=');
            String value = values != null && i < values.length ? values[i] : null;
            sb.append(encode(value));
        }
        return sb.toString();
    }

    /**
     * Same as completeUrl, then appends the user's sign-in part as given, e.g. "&ValidationToken=...".
     * With no other parameter its leading "&" becomes the "?" of the query.
     */
    public static String completeUrlWitchUser(String host, String[] paths, String[] names, String[] values,
                                              String userLoginToken) {
        String url = completeUrl(host, paths, names, values);
        if (userLoginToken == null || userLoginToken.length() == 0) {
            return url;
        }
        if (names == null || names.length == 0) {
            return url + "?" + (userLoginToken.charAt(0) == '&' ? userLoginToken.substring(1) : userLoginToken);
        }
        return url + userLoginToken;
    }

    private static String encode(String value) {
        if (value == null) return "";
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}

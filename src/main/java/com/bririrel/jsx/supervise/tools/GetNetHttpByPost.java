/*
 * Sends HTTP POST requests in three body formats. uploadFile builds multipart/form-data with text
 * fields and file parts, and uploadByPost reuses it to send fields only. submitPostData sends a
 * URL-encoded form and getNetByJson sends JSON; both go through the private post method. Every
 * path returns the response body decoded as UTF-8, or null when the status is not 200. uploadFile
 * prints and swallows I/O errors and returns null, while post lets IOException reach the caller.
 */
package com.bririrel.jsx.supervise.tools;

import android.util.Log;

import cn.com.zalrifen.utils.ELog;

import com.bririrel.jsx.supervise.interfaces.Const;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;

public class GetNetHttpByPost {

    /**
     * 以表单方式提交键值对
     */
    public String uploadByPost(String[] pars, String keys[], String[] values) {
        // The URL is Const.HOST_IP_WS followed by pars joined with "/". For example,
        // {"user","list"} appends "user/list", with no slash added before the first element.
        StringBuffer sb = new StringBuffer(Const.HOST_IP_WS);

        for (int ii = 0; ii < pars.length; ii++) {
            if (ii != 0) {
                sb.append("/");
            }
            sb.append(pars[ii]);
        }

        // With a null file list, only the key/value fields are sent as multipart parts.
        return uploadFile(null, sb.toString(), keys, values);
    }

    /**
     * The context is ignored; this overload only forwards to the four-argument uploadFile.
     */
    public String uploadFile(android.content.Context context, ArrayList<File> files, String actionUrl, String keys[], String[] values) {
        return uploadFile(files, actionUrl, keys, values);
    }

    /**
     * POSTs the map as an application/x-www-form-urlencoded body in the given encoding.
     */
    public String submitPostData(String actionUrl, java.util.Map<String, String> params, String encode) throws IOException {
        StringBuilder body = new StringBuilder();
        for (java.util.Map.Entry<String, String> entry : params.entrySet()) {
            // A '&' goes only between pairs. For example, {"a":"1","b":"x y"} in UTF-8 becomes
            // a=1&b=x+y.
            if (body.length() > 0) body.append('&');
            // A null value is sent as an empty value, e.g. "k=", so the key is still present.
            body.append(java.net.URLEncoder.encode(entry.getKey(), encode)).append('=')
                    .append(java.net.URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), encode));
        }
        return post(actionUrl, "application/x-www-form-urlencoded; charset=" + encode, body.toString().getBytes(encode));
    }

    /**
     * POSTs the JSON text as the request body.
     */
    public String getNetByJson(android.content.Context context, String actionUrl, String json) throws IOException {
        // A null json string sends an empty body rather than failing.
        return post(actionUrl, "application/json; charset=utf-8", (json == null ? "" : json).getBytes("UTF-8"));
    }

    /**
     * Writes the whole body, then reads the full response in 1 KB chunks. The connection is
     * disconnected in finally whether the call returns or throws.
     */
    private String post(String actionUrl, String contentType, byte[] body) throws IOException {
        ELog.i("post", actionUrl);
        HttpURLConnection conn = (HttpURLConnection) new URL(actionUrl).openConnection();
        try {
            conn.setReadTimeout(20 * 1000);
            conn.setConnectTimeout(10 * 1000);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", contentType);
            // The body must be written before getResponseCode, since asking for the code completes
            // the request.
            DataOutputStream ds = new DataOutputStream(conn.getOutputStream());
            ds.write(body);
            ds.flush();
            ds.close();
            // Any status other than 200 returns null without reading the response.
            if (conn.getResponseCode() != 200) return null;
            InputStream is = conn.getInputStream();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) out.write(buffer, 0, len);
            is.close();
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    public String uploadFile(ArrayList<File> files, String actionUrl, String keys[], String[] values) {
        ELog.i("uploadFile", actionUrl);
        // A random UUID is used as the multipart boundary so that it is unlikely to appear inside
        // field or file data.
        String boundary = UUID.randomUUID().toString();
        String uploadUrl = actionUrl;
        String end = "\r\n";
        String twoHyphens = "--";

        String result = null;
        final String UTF_8 = "utf-8";

        HttpURLConnection conn = null;
        try {
            URL url = new URL(uploadUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(20 * 1000);
            conn.setConnectTimeout(10 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", UTF_8);
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            DataOutputStream ds = new DataOutputStream(conn.getOutputStream());
            // Fields are written only when both arrays are non-null.
            if (values != null && keys != null) {
                if (values.length != keys.length) {
                    new IllegalAccessError();
                }
                // The loop runs over values.length and indexes keys with the same i, so keys needs
                // at least as many entries as values.
                for (int i = 0; i < values.length; i++) {
                    // A null value omits that field entirely rather than sending it empty.
                    if (values[i] != null) {
                        ds.write(("--" + boundary + end).getBytes());
                        ds.write(("Content-Disposition: form-data;name=\"" + keys[i] + "\"" + end).getBytes());
                        ds.write((end).getBytes());
                        // Field headers and values are encoded with getBytes() in the platform
                        // default charset, not an explicit UTF-8.
                        ds.write((values[i].toString()).getBytes());
                        ds.write(end.getBytes());
                        ds.flush();
                    }
                }
                //文件
            }
            if (files != null) {
                for (int k = 0; k < files.size(); k++) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(twoHyphens).append(boundary).append(end);

                    final File file = files.get(k);
                    // Null files are skipped, but k still advances, so [f, null, g] produces parts
                    // named "0" and "2".
                    if (file != null) {
                        // Each file part is named by its list index: the first file is "0", the
                        // second "1", and so on.
                        sb.append("Content-Disposition: form-data; name=\"" + k + "\"" + "; filename=\"" + file.getName() + "\"" + end);
                        sb.append("Content-Type: application/octet-stream; charset=" + UTF_8 + end);
                        sb.append(end);
                        ds.write(sb.toString().getBytes());

                        InputStream is = new FileInputStream(file);
                        try {
                            byte[] buffer = new byte[1024];
                            int len = 0;
                            while ((len = is.read(buffer)) != -1) {
                                ds.write(buffer, 0, len);
                                ds.flush();
                            }
                        } finally {
                            is.close();
                        }
                        ds.write(end.getBytes());
                    }
                }

            } else {
                // With no file list, only a blank line is written before the closing delimiter.
                ds.write(end.getBytes());
            }
            // The closing delimiter "--boundary--" ends the multipart body and must come last.
            ds.write((twoHyphens + boundary + twoHyphens + end).getBytes());
            ds.flush();
            ds.close();
            /**
             * 获取响应码 200=成功 当响应成功，获取响应的流
             */
            int res = conn.getResponseCode();

            if (res == 200) {
                Log.e("uploadFile", "request success");
                InputStream is = conn.getInputStream();
                //获取到主体的长度
                int length = conn.getContentLength();
                byte[] buffer;
                //看知道能否知道获取到输入流的长度
                if (length != -1) {//有长度
                    //根据读取内容的长度创建一个byte数组
                    buffer = new byte[length];
                } else {//返回的数据没有「content—length」没有长度
                    // As in the GET helper, a response with no Content-Length is capped at 102400
                    // bytes.
                    buffer = new byte[1024 * 100];
                }
                //剩余可读取的长度
                int remaining = buffer.length;
                //目前读取到的位置
                int currentPos = 0;
                while (remaining > 0) {
                    int readLength = is.read(buffer, currentPos, remaining);
                    if (readLength == -1) {
                        break;
                    }
                    remaining -= readLength;
                    currentPos += readLength;
                }

                is.close();
                // Unlike the GET helper, a body shorter than its declared length is returned as it
                // is, without being rejected.
                result = new String(buffer, 0, currentPos, "UTF-8");
                Log.e("uploadFile", "result : " + result);
                return result;
            } else {
                Log.e("uploadFile", "request error");
                return null;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }
}

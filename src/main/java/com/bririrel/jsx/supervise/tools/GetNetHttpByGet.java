/*
 * Performs a blocking HTTP GET and returns the body decoded as UTF-8. It returns null on a non-200
 * status, on a body shorter than its declared length, or on an error. The connection is kept in a
 * field, so calls on one instance share it, and the finally block disconnects it after every call.
 * Passing a null URL closes the stored connection instead of fetching anything.
 */
package com.bririrel.jsx.supervise.tools;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class GetNetHttpByGet {

    InputStream is;//输入流
    /**
     * Holds the connection opened by the latest getNet call. A null-URL call or the finally block
     * disconnects it.
     */
    HttpURLConnection conn;

    public String getNet(String u) {
        // The default is 10000 ms, used for both the connect and the read timeout.
        return getNet(u, 1000 * 10);
    }

    /** used by the library's ToolsObjectWithNet; the context is not needed here */
    public String getNet(android.content.Context context, String u, int time) {
        // The context is ignored, so this overload behaves the same as getNet(u, time).
        return getNet(u, time);
    }

    public String getNet(String u, int time) {
        // A null URL works as a close request: it releases the stored stream and connection and
        // returns null.
        if (u == null) {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != conn) {
                conn.disconnect();
            }
            return null;
        }
        try {
            URL url = new URL(u);

            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(time);
            conn.setReadTimeout(time);
            conn.connect();
            if (conn.getResponseCode() == 200) {
                InputStream inputStream = conn.getInputStream();
                //获取到主体的长度
                int length = conn.getContentLength();
                byte[] buffer;
                //看知道能否知道获取到输入流的长度
                if (length != -1) {//有长度
                    //根据读取内容的长度创建一个byte数组
                    buffer = new byte[length];
                } else {//返回的数据没有「content—length」没有长度
                    // When the server sends no Content-Length, the body is capped at 102400 bytes
                    // and anything beyond that is not read.
                    buffer = new byte[1024 * 100];
                }
                //剩余可读取的长度
                int remaining = buffer.length;
                //目前读取到的位置
                int currentPos = 0;
                // Reads until the buffer is full or the stream ends, because a single read may
                // return fewer bytes than requested.
                while (remaining > 0) {
                    int readLength = inputStream.read(buffer, currentPos, remaining);
                    if (readLength == -1) {
                        break;
                    }
                    remaining -= readLength;
                    currentPos += readLength;
                }

                // With a declared length, a short body is rejected. For example, length 500 with
                // 320 bytes read returns null.
                if (length != -1) {//知道主体长度时判断内容是否全部读取
                    if (currentPos == buffer.length) {
                        return new String(buffer, 0, currentPos, "UTF-8");
                    }
                    return null;
                }
                return new String(buffer, 0, currentPos, "UTF-8");
            }
            return null;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (null != conn) {
                conn.disconnect();
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            if (null != conn) {
                conn.disconnect();
            }
            return null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            if (null != conn) {
                conn.disconnect();
            }
            return null;
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != conn) {
                conn.disconnect();
            }
        }
    }
}

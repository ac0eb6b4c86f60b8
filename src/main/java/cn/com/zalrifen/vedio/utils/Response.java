package cn.com.zalrifen.vedio.utils;

import cn.com.zalrifen.utils.ELog;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.Arrays;

/**
 * Requests to the devices' own HTTP-like ports.
 */
public class Response {
	private static final int TIME_OUT = 10 * 1000;

	/** GET of a full URL; the body as text, or null on any failure. */
	public static String getHttpString(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(TIME_OUT);
			conn.setRequestMethod("GET");
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int len;
			while ((len = in.read(b)) != -1) {
				out.write(b, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			ELog.e("Response", "getHttpString " + url, e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Sends "GET path HTTP/1.1" to ip:port and reads the device's binary answer: an 8-byte head
	 * whose int at offset 4 is the answer's total length, then the rest up to that length. Returns
	 * the bytes read (fewer when the device closes early), or null when nothing came.
	 */
	public static byte[] getHttpBytes(String ip, String port, String path) {
		Socket socket = null;
		try {
			socket = new Socket(ip, Integer.parseInt(port));
			socket.setSoTimeout(TIME_OUT);
			OutputStream out = socket.getOutputStream();
			out.write(("GET " + path + " HTTP/1.1\r\n\r\n").getBytes());
			out.flush();
			DataInputStream in = new DataInputStream(socket.getInputStream());
			byte[] head = new byte[8];
			in.readFully(head);
			int total = Math.max(8, CommonFunc.bytesToInt(head, 4));
			byte[] buf = Arrays.copyOf(head, total);
			int len = 8;
			while (len < total) {
				int n = in.read(buf, len, total - len);
				if (n == -1) {
					break;
				}
				len += n;
			}
			return len == total ? buf : Arrays.copyOf(buf, len);
		} catch (IOException | NumberFormatException e) {
			ELog.e("Response", "getHttpBytes " + ip + ":" + port + path, e);
			return null;
		} finally {
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}

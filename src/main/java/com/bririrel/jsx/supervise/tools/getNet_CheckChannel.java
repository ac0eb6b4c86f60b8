/*
 * Runnable that sends a GET to url, reads the alarm state from the JSON reply and writes it into
 * the shared TerminalInfo before calling the listener. run reads the whole body and passes it to
 * json. json packs result, status and two enable flags into a dash-joined string. setValues splits
 * that string back into the info fields. Some failures are reported through setValues(…, false)
 * with only info.result set.
 */
package com.bririrel.jsx.supervise.tools;

import cn.com.zalrifen.vedio.domian.TerminalInfo;

import com.bririrel.jsx.supervise.interfaces.OnCheckOnLineCompleteListener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * get获取网络数据
 *       异步任务用于获取通道是否开启
 */
class getNet_CheckChannel implements Runnable {
	/**
	 * Filled in place and handed to the listener, so the caller sees the same instance change.
	 */
	private TerminalInfo info;
	private OnCheckOnLineCompleteListener checkOnLineCompleteListener;
	String url;

	public getNet_CheckChannel(String url, TerminalInfo info, OnCheckOnLineCompleteListener checkOnLineCompleteListener) {
		super();
		this.url = url;
		this.info = info;
		this.checkOnLineCompleteListener = checkOnLineCompleteListener;
	}

	@Override
	public void run() {
		URL httpUrl;
		HttpURLConnection conn = null;
		try {
			httpUrl = new URL(url);
			conn = (HttpURLConnection) httpUrl.openConnection();
			// Only a 5000 connect timeout is set; no read timeout is applied.
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			conn.connect();
			InputStream in = conn.getInputStream();
			byte[] b = new byte[1024];
			StringBuffer str = new StringBuffer();
			int len = -1;
			try {
				while ((len = in.read(b)) != -1) {
					str.append(new String(b, 0, len));
				}
			} finally {
				in.close();
			}
			json(str.toString());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			// Any other failure reports the exception text as an unsuccessful result.
			setValues(e.toString(), false);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 数据    {"result":"auth error"}      {"alarm":{"alarm_id":24,"status":false,"list":[{"enable":false,"alarm_type":1,"mode_input":0},{"enable":false,"alarm_type":2,"mode_input":0},{"enable":false,"alarm_type":13,"mode_input":0}]},"result":"ok"}
	 * @param str
	 */
	public void json(String str) {
		String result = null;
		try {
			JSONObject obj = new JSONObject(str);
			// A missing "result" key throws JSONException, which is reported with the exception
			// text because result is still null.
			result = (String) obj.get("result"); // 取出的信息
			 String data = null;
			try {
				// A reply without "alarm", such as {"result":"auth error"}, reports result as a
				// failure, and data stays null so parsing stops.
				data = obj.getString("alarm");
			} catch (Exception e) {
				setValues(result, false);
			}
			if (data != null) { 
				JSONObject alarmObject=new JSONObject(data);
				//布防的
				boolean status=alarmObject.getBoolean("status");
				String list=alarmObject.getString("list");
				JSONArray jarray=new JSONArray(list);
				//移动 
				int index0=0;
				// Element 0's enable becomes yidong and element 1's becomes tantou; later elements
				// are ignored, and a list shorter than two throws JSONException.
				JSONObject item= new JSONObject(jarray.get(index0).toString());
				boolean yidong=item.getBoolean("enable");
				//探头  
				int index1=1;
				item=new JSONObject(jarray.get(index1).toString());
				boolean tantou=item.getBoolean("enable");
				// For the sample reply this produces "ok-false-false-false".
				setValues(result+"-"+status+"-"+yidong+"-"+tantou, true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			setValues(result != null ? result : e.toString(), false);
		}
	}
	
	public void setValues(String result,boolean isSucess) {
		if (isSucess) {
			// "ok-false-false-false" splits into result "ok" and three false flags, in the same
			// order json joined them.
			String results[]=result.split("-");
			info.result=results[0];
			info.isBufangOpen=Boolean.parseBoolean(results[1]);
			info.isYidongOpen=Boolean.parseBoolean(results[2]);
			info.isTantouOpen=Boolean.parseBoolean(results[3]);
			if (checkOnLineCompleteListener != null) {
				checkOnLineCompleteListener.checklineComplete(info);
			}
		}else{
			// On failure only info.result is set, and only when a listener exists.
			if(checkOnLineCompleteListener!=null){
				info.result=result;
				checkOnLineCompleteListener.checklineComplete(info);
			}
		}
	}
}

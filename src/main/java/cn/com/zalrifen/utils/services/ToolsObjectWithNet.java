/*
 * Fetches JSON over HTTP GET, POST, multipart upload or HTTPS through helper classes and turns it
 * into objects of a given class with Gson. Most fetch methods log the request and the reply, catch
 * every exception, print it and return null, so null stands for any failure. The WithTest methods
 * wrap a fetch in callbacks: testGetNetStart before the request, then getResultForDoing sends
 * testGetNetOver and one of testNull, testNot200 or testSuccess. maxItem, minItem and pageIndex
 * are passed through to those callbacks unchanged.
 */
package cn.com.zalrifen.utils.services;

import android.content.Context;

import cn.com.zalrifen.utils.ELog;
import com.bririrel.jsx.supervise.tools.GetNetHttpByGet;
import com.bririrel.jsx.supervise.tools.GetNetHttpByPost;
import cn.com.zalrifen.utils.GetNetHttpsByGet;
import cn.com.zalrifen.utils.activity.BaseActivity;
import cn.com.zalrifen.utils.domains.JustForResultCode;
import cn.com.zalrifen.utils.interfaces.DebugValuse;
import cn.com.zalrifen.utils.interfaces.OnTestJustForResultCodeListener;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ToolsObjectWithNet {

	/**
	 * 得到JustForResultCode对象,采用GET方式
	 * 
	 * @param context
	 * @param url
	 * @return
	 */
	public JustForResultCode getObjectFromNetGson_JustForResultCode(
			Context context, String url) {
		return getObjectFromNetGson(context, url, JustForResultCode.class);
	}

	/**
	 * 
	 * 通过str返回指定clazz对象
	 * 
	 * @param str
	 * @param clazz
	 *            对象如果JustForResultCode.class
	 * @return
	 */
	public <T> T getObjectByStr(String str, Class<T> clazz) {
		// Has no try block, so a Gson parse error propagates; the fetch methods call it inside
		// their own try blocks and turn that error into null.
		return new Gson().fromJson(str, clazz);
	}

	/**
	 * 
	 * 通过post 得到json，并反序列化成clazz类
	 * 
	 * @param clazz
	 * @param url
	 * @param keys
	 * @param values
	 * @return
	 */
	public <T> T getObjectFormNetByPost(Class<T> clazz, String url,
			String[] keys, String[] values) {
		try {
			ELog.i("net_send", "post :" + url);
			GetNetHttpByPost netHttp = new GetNetHttpByPost();
			// These checks throw inside the try, so missing or mismatched arrays end in the catch
			// and return null instead of reaching the caller.
			if (keys == null || values == null) {
				throw new RuntimeException("key or valuse in not allow null");
			}
			if (keys.length != values.length) {
				throw new RuntimeException("key.length != valuse.length");
			}

			// Pairs keys with values by index: keys {"a","b"} and values {"1","2"} give {a=1,
			// b=2}; a repeated key keeps the later value.
			HashMap<String, String> map = new HashMap<String, String>();
			int index = 0;
			for (String string : keys) {
				map.put(string, values[index]);
				index++;
			}
			String str = netHttp.submitPostData(url, map, "UTF-8");
			ELog.i("net_receive", "netByJson = " + str);
			return getObjectByStr(str, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 
	 * 过post json 并反序列化成clazz 类对象
	 * 
	 * @param context
	 * @param url
	 * @param json
	 * @param clazz
	 * @return
	 */
	public <T> T getObjectFormNetGsonByPostJosn(Context context, String url,
			String json, Class<T> clazz) {
		try {
			ELog.i("net_send", url + "\n..." + json);
			GetNetHttpByPost netHttp = new GetNetHttpByPost();
			// The json string is sent as the request body; the reply is logged before parsing.
			String netByJson = netHttp.getNetByJson(context, url, json);
			ELog.i("net_receive", "netByJson = " + netByJson);
			return getObjectByStr(netByJson, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public <T> T getObjectForNetByUploadFiles(Context context,
			Class<T> clazz, String url, String[] keys, String[] values,
			ArrayList<File> files) {
		try {
			ELog.i("net_send", "post :" + url);
			GetNetHttpByPost netHttp = new GetNetHttpByPost();
			if (keys == null || values == null) {
				throw new RuntimeException("key or valuse in not allow null");
			}
			if (keys.length != values.length) {
				throw new RuntimeException("key.length != valuse.length");
			}

			// Passes keys and values as parallel arrays alongside the files, after the same checks
			// as the form POST above.
			String str = netHttp.uploadFile(context, files, url, keys, values);
			ELog.i("net_receive", "netByJson = " + str);
			return getObjectByStr(str, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 得到任意对象
	 * 
	 * @param context
	 * @param urlPath
	 *            gson
	 * @param clazz
	 * @return
	 */
	public <T> T getObjectFromNetGson(Context context, String urlPath,
			Class<T> clazz) {

		// Uses a default timeout of 10000, which the four-argument overload documents as
		// milliseconds, so 10 seconds.
		return getObjectFromNetGson(context, urlPath, clazz, 10000);

	}

	/**
	 * 采用gson得到对应的对象
	 * 
	 * @param gsonStr
	 * @param clazz
	 * @return
	 */
	public static <T> T getObjectFromGson(String gsonStr, Class<T> clazz) {
		// Unlike getObjectByStr, this catches parse errors itself and returns null, and being
		// static it needs no instance.
		try {
			return new Gson().fromJson(gsonStr, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 
	 * 得到任意对象
	 * 
	 * @param context
	 * @param urlPath
	 *            gson
	 * @param clazz
	 * @param timeOut
	 *            毫秒
	 * @return
	 */
	public <T> T getObjectFromNetGson(Context context, String urlPath,
			Class<T> clazz, int timeOut) {
		GetNetHttpByGet httpByGet;
		try {
			httpByGet = new GetNetHttpByGet();
			String netByJson = httpByGet.getNet(context, urlPath, timeOut);
			return getObjectByStr(netByJson, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 采用了JustForResultCode基类 进行回调 testSuccess处理Object的逻辑 testNull，testNot200处理错误的逻辑
	 * 
	 * 
	 * @param baseActivity
	 * @param urlPath
	 * @param clazz
	 * @param finishWhenError
	 * @param onTestJustForResultCodeListener
	 */
	public <T extends JustForResultCode> void getObjectFromNetGsonWithTest(
			BaseActivity baseActivity, String urlPath, Class<T> clazz,
			boolean finishWhenError,
			OnTestJustForResultCodeListener<T> onTestJustForResultCodeListener) {
		// Sends no max/min values and page index 0, and passes finishWhenError as given; the other
		// public WithTest overloads always pass false for it.
		this.getObjectFromNetGsonWithTest_PageIndex_Max_Min(baseActivity,
				urlPath, null, null, 0, clazz, finishWhenError,
				onTestJustForResultCodeListener);
	}

	/**
	 * 回调有 max 与 min 的
	 * 
	 * @param baseActivity
	 * @param urlPath
	 * @param maxItem
	 * @param minItem
	 * @param clazz
	 * @param onTestJustForResultCodeListener
	 */
	public <T extends JustForResultCode> void getObjectFromNetGsonWithTest_Max_Min(
			BaseActivity baseActivity, String urlPath, String maxItem,
			String minItem, Class<T> clazz,
			OnTestJustForResultCodeListener<T> onTestJustForResultCodeListener) {
		this.getObjectFromNetGsonWithTest_PageIndex_Max_Min(baseActivity,
				urlPath, maxItem, minItem, 0, clazz, false,
				onTestJustForResultCodeListener);
	}

	/**
	 * 回调为页码的
	 * 
	 * @param baseActivity
	 * @param urlPath
	 * @param clazz
	 * @param onTestJustForResultCodeListener
	 */
	public <T extends JustForResultCode> void getObjectFromNetGsonWithTest(
			BaseActivity baseActivity, String urlPath, Class<T> clazz,
			OnTestJustForResultCodeListener<T> onTestJustForResultCodeListener) {
		// Same as the page-index overload with page index 0, so finishWhenError is false.
		this.getObjectFromNetGsonWithTest_PageIndex(baseActivity, urlPath, 0,
				clazz, onTestJustForResultCodeListener);

	}

	/**
	 * 回调有pageIndex的
	 * 
	 * @param baseActivity
	 * @param urlPath
	 * @param pageIndex
	 * @param clazz
	 * @param onTestJustForResultCodeListener
	 */
	public <T extends JustForResultCode> void getObjectFromNetGsonWithTest_PageIndex(
			BaseActivity baseActivity, String urlPath, int pageIndex,
			Class<T> clazz,
			OnTestJustForResultCodeListener<T> onTestJustForResultCodeListener) {
		this.getObjectFromNetGsonWithTest_PageIndex_Max_Min(baseActivity,
				urlPath, null, null, pageIndex, clazz, false,
				onTestJustForResultCodeListener);
	}

	private <T extends JustForResultCode> void getObjectFromNetGsonWithTest_PageIndex_Max_Min(
			BaseActivity baseActivity, String urlPath, String maxItem,
			String minItem, int pageIndex, Class<T> clazz,
			final boolean finishWhenError,
			OnTestJustForResultCodeListener<T> onTestJustForResultCodeListener) {
		if (onTestJustForResultCodeListener != null) {
			onTestJustForResultCodeListener.testGetNetStart();
		}
		// Always a GET with the 10-second default timeout; the cast to T below holds because the
		// object was parsed with clazz.
		JustForResultCode t = getObjectFromNetGson(baseActivity, urlPath, clazz);
		ELog.i("testNot200",
				"getObjectFromNetGsonWithTest_PageIndex_Max_Min...onTestJustForResultCodeListener :"
						+ onTestJustForResultCodeListener);
		getResultForDoing(baseActivity, (T) t, maxItem, minItem, pageIndex,
				finishWhenError, onTestJustForResultCodeListener);
	}

	/**
	 * Same flow as the GET variant, but it POSTs json as the body and sends no max/min values to
	 * the callbacks.
	 */
	public <T extends JustForResultCode> void getObjectFormNetByPostWithTest_Index(
			final BaseActivity baseActivity, String urlPath, int pageIndex,
			String json, final Class<T> clazz, final boolean finishWhenError,
			OnTestJustForResultCodeListener<T> onTestJustForResultCodeListener) {
		if (onTestJustForResultCodeListener != null) {
			onTestJustForResultCodeListener.testGetNetStart();
		}
		T obj = getObjectFormNetGsonByPostJosn(baseActivity, urlPath, json,
				clazz);

		getResultForDoing(baseActivity, obj, null, null, pageIndex,
				finishWhenError, onTestJustForResultCodeListener);
	}

	/**
	 * testGetNetOver runs first in every case, even when t is null. A null t, meaning any fetch or
	 * parse failure, calls testNull; a result code other than 200 calls testNot200; only 200 calls
	 * testSuccess. The activity is finished with finishByUI only in the two failure branches, only
	 * when finishWhenError is set, and only after the listener has run.
	 */
	private <T extends JustForResultCode> void getResultForDoing(
			final BaseActivity baseActivity, T t, String maxItem,
			String minItem, int pageIndex, final boolean finishWhenError,
			OnTestJustForResultCodeListener<T> onTestJustForResultCodeListener) {
		if (onTestJustForResultCodeListener != null) {
			onTestJustForResultCodeListener.testGetNetOver();
		}

		ELog.i("testNot200", "getResultForDoing...t:" + t);
		if (t == null) {
			if (onTestJustForResultCodeListener != null) {
				// testNull is the only result callback that receives finishWhenError; testNot200
				// and testSuccess get the result object instead.
				onTestJustForResultCodeListener.testNull(maxItem, minItem,
						pageIndex, finishWhenError);
			}
			if (finishWhenError) {
				baseActivity.finishByUI();
			}
		} else {
			if (t.getResultCode(baseActivity) != 200) {
				ELog.i("testNot200",
						"getResultForDoing...onTestJustForResultCodeListener :"
								+ onTestJustForResultCodeListener);
				if (onTestJustForResultCodeListener != null) {
					onTestJustForResultCodeListener.testNot200(t, maxItem,
							minItem, pageIndex);
				}
				if (finishWhenError) {
					baseActivity.finishByUI();
				}
			} else {
				if (onTestJustForResultCodeListener != null) {
					onTestJustForResultCodeListener.testSuccess(t, maxItem,
							minItem, pageIndex);
				}
			}
		}
	}

	/**
	 * Takes no context or timeout; DebugValuse.deBug_Loca chooses getNetDebug over getNet. It logs
	 * the URL and the raw reply, parses inline and returns null on any exception.
	 */
	public <T> T getObjectFromNetGsonByHttps(String urlPath, Class<T> clazz) {
		GetNetHttpsByGet netHttp;
		try {
			ELog.i("net_send", urlPath);
			netHttp = new GetNetHttpsByGet();
			String json;
			if (DebugValuse.deBug_Loca) {
				json = netHttp.getNetDebug(urlPath);
			} else {
				json = netHttp.getNet(urlPath);
			}
			ELog.i("net_receive", json);
			return new Gson().fromJson(json, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

}

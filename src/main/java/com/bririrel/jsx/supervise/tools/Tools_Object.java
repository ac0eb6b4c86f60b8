/*
 * Static helpers that keep login state in Java-serialized files and turn HTTP JSON replies into
 * objects with Gson. The current user is written to "curLoginUserInfo" by saveObject and read back
 * by loginByLocation. Past logins are kept as a list in "hadloginsucessaccount", newest first.
 * ErrorMsgNeedReLogin uses the shared MyApplication.isPassWordError flag, so it deletes the stored
 * user, broadcasts the ClearPreActivityReceiver action and opens LoginActivity only while that
 * flag is false. The network and parse helpers log or swallow every exception and return null, so
 * callers must check for null.
 */
package com.bririrel.jsx.supervise.tools;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.GetNetHttpsByGet;
import cn.com.zalrifen.utils.receivers.ClearPreActivityReceiver;

import com.google.gson.Gson;
import com.bririrel.jsx.supervise.LoginActivity;
import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.domain.CheckUser;
import com.bririrel.jsx.supervise.domain.SimpleUser_LogIn;
import com.bririrel.jsx.supervise.domain.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

/**
 * 工具类
 * 
 */
public class Tools_Object {

	/**
	 * Same as ErrorMsgNeedReLogin with no message, so LoginActivity receives a null "errorMsg"
	 * extra.
	 */
	public static void passwordErrorNeedReLogin(Context context) {
		ErrorMsgNeedReLogin(context, null);
	}

	/**
	 * 提示重新登录
	 * @param context
	 * @param errorMsg 错误消息
	 */
	public static void ErrorMsgNeedReLogin(Context context, String errorMsg) {
		ELog.i("activityRegisterReceriver", "ErrorMsgNeedReLogin");
		// Once the shared flag is true, later calls return here, so several failing requests open
		// the login screen only once; nothing in this class sets it back to false.
		if (MyApplication.isPassWordError) {
			return;
		}
		MyApplication.isPassWordError = true;
		ELog.i("activityRegisterReceriver", "passwordErrorNeedReLogin");
		// User data is cleared and the receivers are signalled before LoginActivity starts, so the
		// new screen does not find the old user file.
		clearAllUserData(context);
		Intent intent = new Intent(context, LoginActivity.class);
		// NEW_TASK is required when context is not an Activity, for example the application
		// context; CLEAR_TOP reuses an existing LoginActivity and closes those above it.
		intent.setFlags(
				// Intent.FLAG_ACTIVITY_CLEAR_TOP不重构在栈内存在的ACTIVITY
				Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK); // 载入的Activity放在新的栈内
		intent.putExtra("isPasswordError", true);
		intent.putExtra("errorMsg", errorMsg);
		intent.putExtra("isNeedText2PassWordError", true);
		context.startActivity(intent);
	}

	/**
	 * 清除用户相关数据
	 * @param context
	 */
	public static void clearAllUserData(Context context) {
		// Only the current-user file under DOMAIN_PATH is deleted; the broadcast action string is
		// the receiver's canonical class name.
		delObject(MyApplication.DOMAIN_PATH + File.separator + "curLoginUserInfo");
		context.sendBroadcast(new Intent(ClearPreActivityReceiver.class.getCanonicalName()));
	}

	/**
	 * 删除对象文件
	 * 
	 * @param filepath
	 */
	public static void delObject(String filepath) {
		File file = new File(filepath);
		// A missing file is a no-op, and the result of delete is ignored.
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 利用Gson包获取网络数据并解析为对象
	 * @param url
	 * @param cla
	 * @param timeout
	 * @return
	 */
	public <T> T getObjectFromNetGson(String url, Class<T> cla, int timeout) {
		// t stays null when cla is null or any exception is thrown; Gson also returns null for a
		// null or empty body.
		T t = null;
		try {
			ELog.i("net_send", url);
			String key = new GetNetHttpByGet().getNet(url, timeout);
			if (cla != null) {
				Gson gson = new Gson();
				t = gson.fromJson(key, cla);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	/**
	 * HTTPS variant: it passes no timeout and logs the raw reply before parsing.
	 */
	public <T> T getObjectFromNetGsonHttps(String url, Class<T> cla) {
		T t = null;
		try {
			ELog.i("net_send", url);
			String key = new GetNetHttpsByGet().getNetDebug(url);
			ELog.i("net_receive", key);
			if (cla != null) {
				Gson gson = new Gson();
				t = gson.fromJson(key, cla);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}
	/**
	 * Delegates with a timeout value of 10000.
	 */
	public <T> T getObjectFromNetGson(String url, Class<T> cla) {
		return getObjectFromNetGson(url, cla, 10000);
	}
	
	public static <T> T getObjectFromGson(String url, Class<T> cla) {
		T t = null;
		try {
			Gson gson = new Gson();
			// The string argument is parsed as JSON text itself, not fetched; parse errors are
			// swallowed and null is returned.
			t = gson.fromJson(url, cla);
		} catch (Exception e) {

		}
		return t;
	}

	/**
	 * 得到对象文件
	 * 
	 * @param filepath
	 *            文件路径
	 * @return 获取到的对象
	 */
	public static Object getObject(String filepath) {
		ObjectInputStream in = null;
		FileInputStream fis = null;
		Object obj = null;
		try {
			// A missing file, a bad stream header or an unknown class all end in null.
			fis = new FileInputStream(filepath);
			in = new ObjectInputStream(fis);
			obj = in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		} finally {

			// Closing in also closes fis, so fis is closed on its own only when the
			// ObjectInputStream constructor failed.
			if (in == null && fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return obj;
	}

	/**
	 * 保存对象文件
	 * 
	 * @param objectdomainfilepath
	 *            保存的文件的文件夹名称
	 * @param objectFileName
	 *            文件名称
	 * @param obj
	 *            要保存的对象
	 */
	public static void saveObject(String objectdomainfilepath, String objectFileName, Object obj) {
		File objectfilepath = new File(objectdomainfilepath);
		if (!objectfilepath.exists()) {
			objectfilepath.mkdirs();
		}
		File objectfile = new File(objectfilepath, objectFileName);
		// The old file is deleted before writing, so a failed write leaves no earlier copy; errors
		// are only logged and the caller is not told.
		if (objectfile.exists()) {
			objectfile.delete();
		}
		ObjectOutputStream out = null;
		try {
			objectfile.createNewFile();
			out = new ObjectOutputStream(new FileOutputStream(objectfile));
			out.writeObject(obj);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static User loginByLocation(Context context) {
		// This reads from the app's internal files directory, the same place saveUserInfo writes.
		String objectFilePath = context.getFilesDir().getAbsolutePath();
		ObjectInputStream in = null;
		FileInputStream fis = null;
		Object obj = null;
		try {
			File objectFile = new File(objectFilePath, "curLoginUserInfo");
			if (!objectFile.exists()) {
				return null;
			}
			fis = new FileInputStream(new File(objectFilePath, "curLoginUserInfo"));
			in = new ObjectInputStream(fis);
			obj = in.readObject();
			// Any object that is not a User falls through to the final return null.
			if (obj instanceof User) {
				return (User) obj;
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
			return null;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (ClassNotFoundException e) {
			// ClassNotFoundException also ends in the final return null.
			e.printStackTrace();
		} finally {
			if (in == null && fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		return null;
	}

	public static void saveUserInfo(Context context) {
		CheckUser checkUser = MyApplication.checkUser2();
		// Nothing is saved unless checkUser reports it can be used.
		if (!checkUser.isCanUse()) {
			return;
		}
		User logInUser = checkUser.getUser();
		saveObject(context.getFilesDir().getAbsolutePath(), "curLoginUserInfo", logInUser);
	}

	public static void modeLocaPwd(Context context, String userName, String password) {
		// The list is read from the internal files directory, while getHadLoginUsers and
		// insertIntoNewLoginUser use DOMAIN_PATH.
		Object obj = getObject(context.getFilesDir().getAbsolutePath() + File.separator + "hadloginsucessaccount");
		if (userName == null || password == null || obj == null || !(obj instanceof ArrayList)) {
			return;
		}
		ArrayList<SimpleUser_LogIn> hadloginusers = ((ArrayList<SimpleUser_LogIn>) obj);
		for (int i = 0; i < hadloginusers.size(); i++) {
			SimpleUser_LogIn loginuser = hadloginusers.get(i);
			// Only the first entry whose name matches gets the new password, and the list is then
			// rewritten; with no match nothing is saved.
			if (loginuser != null && !TextUtils.isEmpty(loginuser.getUserName())
					&& loginuser.getUserName().equals(userName)) {
				loginuser.setPassword(password);
				saveObject(context.getFilesDir().getAbsolutePath(), "hadloginsucessaccount", hadloginusers);
				return;
			}

		}
	}

	/**
	 * 得到已经登陆过的用户信息
	 * 
	 * @return 已经登陆过的用户信息
	 */
	public static ArrayList<SimpleUser_LogIn> getHadLoginUsers() {
		Object obj = getObject(MyApplication.DOMAIN_PATH + File.separator + "hadloginsucessaccount");
		if (obj != null && obj instanceof ArrayList) {
			// The cast is unchecked; the element types are not verified.
			return (ArrayList<SimpleUser_LogIn>) obj;
		}
		return null;
	}

	public static void insertIntoNewLoginUser(SimpleUser_LogIn simpleUser_LogIn) {
		// 插入到已登陆过的用户中去
		ArrayList<SimpleUser_LogIn> hadLoginUsers = getHadLoginUsers();
		if (hadLoginUsers != null) {
			for (int i = 0; i < hadLoginUsers.size(); i++) {
				// A matching name is removed so the entry can move to the front; e.g. [b, a] plus
				// a gives [a, b]. A null name never matches, so entries without a name pile up.
				if (simpleUser_LogIn.getUserName() != null
						&& simpleUser_LogIn.getUserName().equals(hadLoginUsers.get(i).getUserName())) {
					hadLoginUsers.remove(i);
					break;
				}
			}
		} else {
			hadLoginUsers = new ArrayList<SimpleUser_LogIn>();
		}
		// The newest login is always placed at index 0.
		hadLoginUsers.add(0, simpleUser_LogIn);
		saveObject(MyApplication.DOMAIN_PATH, "hadloginsucessaccount", hadLoginUsers);
	}

}

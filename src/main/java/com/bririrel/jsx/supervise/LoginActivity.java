/*
 * Login screen that takes a user name and password, sends them to a web service on a pool thread,
 * and on a result code of 200 saves the account and opens MainActivity. DebugValues.isLoca picks
 * the request. When it is false, startLoginByHttps calls the HTTPS host with the LoginGMSystem
 * action. When it is true, the plain HOST_IP_WS host is called with the Login action. Worker
 * threads report back only by messages: progress and errors go to parentHandler, and success goes
 * to mHandler. The history icon lists remembered accounts, and choosing one fills in the fields
 * and logs in at once.
 */
package com.bririrel.jsx.supervise;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsPic;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.WeakReferenceHandler;
import cn.com.zalrifen.utils.activity.BaseActivity;
import cn.com.zalrifen.utils.receivers.ClearPreActivityReceiver;

import com.bririrel.jsx.supervise.domain.ProfileBean;
import com.bririrel.jsx.supervise.domain.SimpleUser_LogIn;
import com.bririrel.jsx.supervise.domain.User;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.interfaces.DebugValues;
import com.bririrel.jsx.supervise.tools.ShowPopMenu_ListView;
import com.bririrel.jsx.supervise.tools.Tools_Object;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity {
	@BindView(R.id.et_username_loginactivity)
	EditText etUsernameLoginactivity;
	@BindView(R.id.et_pwd_loginactivity)
	EditText etPwdLoginactivity;
	/**
	 * Message code that MyHandler matches to move on to MainActivity; only the success branches of
	 * both login paths send it.
	 */
	private static final int LOGIN_SUCCESS = 0x01;// 登录成功

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_login_sup);

		// Must run after setContentView, because the binding looks the views up by id in the
		// content that is now set.
		ButterKnife.bind(this);
		// Created here because both login paths post LOGIN_SUCCESS to it from their worker
		// threads.
		mHandler = new MyHandler(this);
	}

	@Override
	public void childResume() {

	}


	@Override
	public void onMySaveInstanceState(Bundle outState) {

	}

	@Override
	public void setOnclick() {

	}

	@Override
	public void initViewValuse() {
		super.initViewValuse();

		// One 30 dp square serves as bounds for both left icons; setCompoundDrawables draws a
		// drawable only at bounds already set on it.
		Rect bounds = new Rect(0, 0, UtilsPic.Dp2Px(this, 30.0F), UtilsPic.Dp2Px(this, 30.0F));
		Drawable name = getResources().getDrawable(R.mipmap.bg_tv_name);
		name.setBounds(bounds);
		etUsernameLoginactivity.setCompoundDrawables(name, null, null, null);

		Drawable pwd = getResources().getDrawable(R.mipmap.bg_tv_password);
		pwd.setBounds(bounds);
		etPwdLoginactivity.setCompoundDrawables(pwd, null, null, null);

		// A null list and an empty list both hide the history icon; one or more saved accounts
		// show it.
		ArrayList<SimpleUser_LogIn> hadLoginUsers = Tools_Object.getHadLoginUsers();
		if (hadLoginUsers == null || hadLoginUsers.size() == 0) {
			iv_history_loginactivity.setVisibility(View.GONE);
		} else {

			iv_history_loginactivity.setVisibility(View.VISIBLE);
		}
	}

	@OnClick({R.id.iv_history_loginactivity, R.id.btn_login_loginactivity})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_history_loginactivity:
				showHadLoginUser(view);
				break;
			case R.id.btn_login_loginactivity:
				addNewThis();
				break;
		}
	}

	@BindView(R.id.iv_history_loginactivity)
	ImageView iv_history_loginactivity;

	/**
	 * Anchors a pop menu of remembered accounts at v; a null or empty list shows nothing.
	 */
	private void showHadLoginUser(View v) {

		Tools_Object.getObject(MyApplication.DOMAIN_PATH + File.separator + "hadloginsucessaccount");
		LoginActivity context = this;

		ArrayList<SimpleUser_LogIn> hadLoginUsers = Tools_Object.getHadLoginUsers();
		if (hadLoginUsers == null || hadLoginUsers.size() <= 0) {
		} else {
			ShowPopMenu_ListView<SimpleUser_LogIn> pop = new ShowPopMenu_ListView<>();
			// Choosing an entry copies its saved password and user name into the fields and runs
			// the same path as the login button.
			pop.setOnPopMenuClickListener((v1, index, id) -> {
                etPwdLoginactivity.setText(v1.getPassword());
                etUsernameLoginactivity.setText(v1.getUserName());
                addNewThis();
            });
			pop.showPop(context, v, hadLoginUsers, "", false);
		}
	}

	/**
	 * Runs the HTTPS login off the UI thread; completeUrl builds the request from the
	 * GMApi/LoginGMSystem keys and the two credential name-value pairs.
	 */
	private void startLoginByHttps(String userName, String pwd) {
		LoginActivity context = this;
		UtilsTheadPool.runThead(() -> {
            String json = null;
            String[] needkeys = new String[]{"GMApi", "LoginGMSystem"};
            String[] names = new String[]{"ValidationUsername", "ValidationPassword"};
            String[] values = new String[]{userName, pwd};
            json = UtilsCompleteNetUrl.completeUrl(Const.HOST_HTTPS_WS, needkeys, names, values);
            EMessage.obtain(parentHandler, 0, "正在登录...");

            User user = (User) new Tools_Object().getObjectFromNetGsonHttps(json, User.class);
            // Code 1 is sent as soon as the request returns, before the outcome is checked, so
            // every outcome goes through it.
            EMessage.obtain(parentHandler, 1);
            // A null User sends code 2 with no text; a non-200 result code sends code 2 with the
            // server message.
            if (user == null) {
                EMessage.obtain(parentHandler, 2);
            } else {
                ProfileBean profile = user.getProfile();
                if (user.getResultCode() != 200) {
                    EMessage.obtain(parentHandler, 2, user.getMessage());
                } else {
                    // The typed credentials are set on the profile before it is copied, so the
                    // remembered entry keeps the trimmed password as it was typed.
                    profile.setValidationUsername(userName);
                    profile.setValidationPassword(pwd);
                    SimpleUser_LogIn simpleUser_logIn = new SimpleUser_LogIn(profile.getUsername(), profile.getDisplayName(), profile.getValidationPassword());
                    Tools_Object.insertIntoNewLoginUser(simpleUser_logIn);
                    MyApplication.setUser(user);

                    // The account record, the application user and the saved info are all stored
                    // before LOGIN_SUCCESS, so they are in place when MainActivity starts.
                    Tools_Object.saveUserInfo(context);
                    EMessage.obtain(mHandler, LOGIN_SUCCESS);
                }
            }
        });
	}

	@Override
	protected void addNewThis() {
		super.addNewThis();
		final String userName = etUsernameLoginactivity.getText().toString().trim();
		final String pwd = etPwdLoginactivity.getText().toString().trim();
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd)) {
			EMessage.obtain(parentHandler, 2, "用户名或者密码不能为空");
			return;
		}
		LoginActivity context = this;
		if (!DebugValues.isLoca) {
			startLoginByHttps(userName, pwd);
		} else {
			UtilsTheadPool.runThead(() -> {
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd)) {
                    EMessage.obtain(parentHandler, 2, "用户名或者密码不允许为空");
                    return;
                }
                EMessage.obtain(parentHandler, 0, "正在登录...");

                String json = null;
                String[] needkeys = new String[]{"GMApi", "Login"};

                String[] names = new String[]{"ValidationUsername", "ValidationPassword"};

                String[] values = new String[]{userName, pwd};

                // Plain variant: it uses HOST_IP_WS, getObjectFromNetGson and
                // getResultCode(context) where the HTTPS path uses the no-argument form.
                json = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS, needkeys, names, values);

                User user = (User) new Tools_Object().getObjectFromNetGson(json, User.class);

                EMessage.obtain(parentHandler, 1);
                if (user == null) {
                    EMessage.obtain(parentHandler, 2);
                } else {
                    ProfileBean profile = user.getProfile();
                    if (user.getResultCode(context) != 200) {
                        EMessage.obtain(parentHandler, 2, user.getMessage());
                    } else {
                        profile.setValidationUsername(userName);
                        profile.setValidationPassword(pwd);
                        SimpleUser_LogIn simpleUser_logIn = new SimpleUser_LogIn(profile.getUsername(), profile.getDisplayName(), profile.getValidationPassword());
                        Tools_Object.insertIntoNewLoginUser(simpleUser_logIn);
                        MyApplication.setUser(user);

                        Tools_Object.saveUserInfo(context);

                        EMessage.obtain(mHandler, LOGIN_SUCCESS);
                    }
                }
            });
		}
	}


	private MyHandler mHandler;

	/**
	 * Being a static nested class, it holds no hidden outer reference; it reaches the activity
	 * only through WeakReferenceHandler.
	 */
	private static class MyHandler extends WeakReferenceHandler<LoginActivity> {
		MyHandler(LoginActivity context) {
			super(context);
		}

		@Override
		public void WeakReferenceHandleMessage(LoginActivity activity, Message msg) {
			switch (msg.what) {
				case LOGIN_SUCCESS:

					// Clears the application's password-error flag, then finish takes the login
					// screen off the back stack once MainActivity is launched.
					MyApplication.isPassWordError = false;

					Intent intent = new Intent(activity, MainActivity.class);
					activity.startActivity(intent);
					activity.finish();

					break;
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		ELog.i("MyHandler", "finish");
	}

	/**
	 * Back presses counted in the current three-second window; the timer task resets it to 0.
	 */
	private int keyBackClickCount = 0;

	// 3秒内连按两次返回键退出
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_DOWN is counted, so one press counts once. For example, the first press
		// moves 0 to 1 and shows the toast, and a second press within 3000 ms hits case 1 and
		// exits. Back is always consumed here, so the default back action never runs.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyBackClickCount++) {
				case 0:
					Toast.makeText(this, "再按一次退出", Toast.LENGTH_LONG).show();
					Timer timer = new Timer();
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							keyBackClickCount = 0;
							timer.cancel();
						}
					}, 3000);
					break;
				case 1:
					// Sends a broadcast whose action is ClearPreActivityReceiver's canonical class
					// name, for receivers registered under that action.
					sendBroadcast(new Intent(ClearPreActivityReceiver.class.getCanonicalName()));
					ELog.i("MyHandler", "finish...2");
					finish();
					break;
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}

/*
 * Splash screen that waits two seconds, then opens the login screen or the main screen depending
 * on whether Tools_Object.loginByLocation returns a user.
 */
package com.bririrel.jsx.supervise;

import android.content.Intent;
import android.os.Bundle;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.activity.BaseActivity;

import com.bririrel.jsx.supervise.domain.User;
import com.bririrel.jsx.supervise.tools.Tools_Object;

import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends BaseActivity {

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void childResume() {

    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void onMySaveInstanceState(Bundle outState) {

    }

    @Override
    public void initViewValuse() {
        super.initViewValuse();
        // Timer runs its task on its own thread, so the task only posts message 7 to parentHandler
        // after 2000 ms. It then cancels the timer so that thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                EMessage.obtain(parentHandler, 7);
                timer.cancel();
            }
        },2000);
    }

    @Override
    protected void setData() {
        super.setData();
        User user = Tools_Object.loginByLocation(this);
        // A null result opens the login screen; otherwise the user is stored in MyApplication
        // before the main screen opens.
        if (user==null){
            startActivity(new Intent(this,LoginActivity.class));
        }else {
            MyApplication.setUser(user);
            startActivity(new Intent(this,MainActivity.class));
        }
        // Finishing in both branches takes the splash screen off the back stack.
        finish();
    }
}

package com.bririrel.jsx.supervise;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;

/**
 * Each job test starts the app as the host does (StartActivity, its 2 s timer) against the stand-ins, with the
 * web service's data as its data file gives it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected AppHost host;

    @Before
    public void startApp() {
        standin.web.WebServiceStandIn.stop();
        AppHost.startStandIns();
        MyApplication.setUser(null);
        MyApplication.isPassWordError = false;
        MyApplication.initFileServerHost();
        host = new AppHost().launch(StartActivity.class, 2500);
    }

    /** Signs in from the login screen as a manager would and waits for the main screen. */
    protected AppHost signIn(String user, String password) {
        return host.type("et_username_loginactivity", user).type("et_pwd_loginactivity", password)
                .tap("btn_login_loginactivity", 2500);
    }

    protected AppHost signInAdmin() {
        return signIn("admin", "123456");
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

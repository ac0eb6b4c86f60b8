package com.bririrel.jsx.supervise;

import android.app.Activity;

import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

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
        waitFor(30000, () -> !(host.current() instanceof StartActivity));   // its 2 s timer in the looper's time
    }

    /** Signs in from the login screen as a manager would and waits for the main screen or the refusal's toast. */
    protected AppHost signIn(String user, String password) {
        int toasts = ShadowToast.shownToastCount();
        host.type("et_username_loginactivity", user).type("et_pwd_loginactivity", password).tap("btn_login_loginactivity", 300);
        waitFor(30000, () -> host.current() instanceof MainActivity || ShadowToast.shownToastCount() > toasts);
        return host;
    }

    protected AppHost signInAdmin() {
        return signIn("admin", "123456");
    }

    /** Declines the update offer that the stand-in's newer version brings, once the main screen shows it. */
    protected AppHost declineUpdate() {
        waitFor(30000, () -> host.texts().contains("APP升级"));
        return host.tapText("取消", 300);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets time pass until the condition holds, at most maxMs (the app's threads, the service's replies, the streams). */
    protected void waitFor(long maxMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + maxMs;
        while (!holds(condition) && System.currentTimeMillis() < end) host.settle(100);
    }

    /** The condition, false while what it reads is not there yet (a view not shown, a row not come). */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException | AssertionError e) {
            return false;
        }
    }

    /** Whether the screen shows all the texts, waiting for them at most 30 s. */
    protected boolean shows(String... texts) {
        waitFor(30000, () -> host.texts().containsAll(Arrays.asList(texts)));
        return host.texts().containsAll(Arrays.asList(texts));
    }

    /** Taps the text once it is shown, waiting for it at most 30 s (a list or a tab that the service's reply fills). */
    protected AppHost tapShown(String text, long ms) {
        shows(text);
        return host.tapText(text, ms);
    }

    /** Whether the current screen is of that class, waiting for it at most 30 s. */
    protected boolean on(Class<? extends Activity> screen) {
        waitFor(30000, () -> screen.isInstance(host.current()));
        return screen.isInstance(host.current());
    }

    /** Asserts that the value comes to be the expected one, waiting for it at most 30 s. */
    protected <T> void assertSoon(T expected, Supplier<T> value) {
        waitFor(30000, () -> expected.equals(value.get()));
        Assert.assertEquals(expected, value.get());
    }

    /** Asserts that the latest toast comes to be the expected one, waiting for it at most 30 s. */
    protected void assertToast(String expected) {
        assertSoon(expected, JobTestBase::toast);
    }

    /** Taps the text and gives the toast that this brings, waiting for it at most 30 s (a reply of the service). */
    protected String toastAfterTapping(String text) {
        int shown = ShadowToast.shownToastCount();
        host.tapText(text, 300);
        waitFor(30000, () -> ShadowToast.shownToastCount() > shown);
        return toast();
    }

    /** What the web service answers to a path with query, asked with the signed-in manager's token (as another client would). */
    protected static String call(String pathAndQuery) throws Exception {
        InputStream in = new URL(standin.web.WebServiceStandIn.wsHost() + pathAndQuery + "&ValidationToken="
                + MyApplication.getUserToken()).openStream();
        try {
            return new String(in.readAllBytes(), "UTF-8");
        } finally {
            in.close();
        }
    }
}

package com.bririrel.jsx.supervise;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririrel.jsx.supervise.interfaces.DebugValues;
import com.bririrel.jsx.supervise.tools.Tools_Object;
import com.bririrel.jsx.supervise.tools.Tools_UpDataApp;

import cn.com.zalrifen.utils.UtilsSPWriteRead;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateSignOutLogTest extends JobTestBase {

    @Test
    public void aNewerVersionIsOfferedAndDownloadedIntoTheUpdateFileWithProgress() throws Exception {
        signInAdmin();
        MainActivity main = (MainActivity) host.current();
        assertTrue(shows("APP升级"));
        host.tapText("确定", 500);
        waitFor(30000, () -> "下载完成,正在安装".equals(notificationText(main, R.id.notificationTitle)));

        File apk = Tools_UpDataApp.updateFile;
        assertEquals(main.getString(R.string.app_name) + "1.1.apk", apk.getName());
        assertArrayEquals(fetch(main.version.getUpdateURL()), Files.readAllBytes(apk.toPath()));
        assertEquals("下载完成,正在安装", notificationText(main, R.id.notificationTitle));
        assertTrue(notificationText(main, R.id.notificationPercent).matches("[1-9][0-9]*%"));
        // tapping the finished notification opens the installer on the update file
        Intent install = shadowOf(shownNotifications(main).get(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
    }

    private static List<Notification> shownNotifications(MainActivity main) {
        return shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** A text of the one notification shown, as its view shows it (null while none is shown). */
    private static String notificationText(MainActivity main, int id) {
        List<Notification> shown = shownNotifications(main);
        assertTrue(shown.size() <= 1);
        if (shown.isEmpty()) return null;
        FrameLayout v = new FrameLayout(main);
        v.addView(shown.get(0).contentView.apply(main, v));
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void theInstalledVersionIsNotOfferedAgain() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.1";
        signInAdmin();
        waitFor(30000, () -> ((MainActivity) host.current()).version != null);
        host.settle(500);   // the offer, if any, is posted right after
        assertEquals("1.1", ((MainActivity) host.current()).version.getVersion());
        assertFalse(host.texts().contains("APP升级"));
    }

    @Test
    public void signOutDropsTheSavedUserAndOpensLogin() {
        signInAdmin();
        declineUpdate().tap("rb_5_main", 1000).tap("btn_logout_mine", 1500);
        assertTrue(host.current() instanceof LoginActivity);
        assertNull(Tools_Object.loginByLocation(host.current()));
        host.launch(StartActivity.class, 2500);
        assertTrue(on(LoginActivity.class));
    }

    @Test
    public void anUncaughtErrorIsLoggedAndFlaggedThenUploadedByTheMainScreen() throws Exception {
        assertFalse("a release build under the host", DebugValues.debug);
        crashOnAThread(new IllegalStateException("boom for the log"));
        File[] logs = new File(MyApplication.FILE_LOG_PATH).listFiles();
        assertEquals(1, logs.length);
        assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("boom for the log"));
        assertTrue(needsUpload());

        signInAdmin();
        waitFor(30000, () -> !needsUpload() && !logs[0].exists());
        assertFalse(needsUpload());
        assertFalse(logs[0].exists());
    }

    private static boolean needsUpload() {
        return (Boolean) UtilsSPWriteRead.readInfoFromSP(RuntimeEnvironment.getApplication(), "log_updata",
                "log_updata_needupdata", UtilsSPWriteRead.TYPE_SP_WRITE.BOOLEAN);
    }

    /** Lets the error go uncaught on a thread of the app; the process's end (System.exit) is held back. */
    private static void crashOnAThread(final RuntimeException error) throws Exception {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("the process would end here");
            }
        });
        try {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    throw error;
                }
            });
            t.start();
            t.join(10000);
        } finally {
            System.setSecurityManager(before);
        }
    }

    private static byte[] fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        in.close();
        return out.toByteArray();
    }
}

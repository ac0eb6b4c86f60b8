/*
 * Holds process-wide state for the app. On start it applies release settings and sets up file
 * paths, the error-log header, a default crash handler and a rolling log4j file. The signed-in
 * user is cached in a static field and loaded lazily by getUser_2, which the token getters,
 * checkUser2 and getFileServer all go through. setUser replaces that cache and rewrites the user
 * part of ERROR_LOG_HEAD. save2Log sets a shared-preferences flag that uploadLogSuccess clears.
 */
package com.bririrel.jsx.supervise;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.UtilsAboutSystem;
import cn.com.zalrifen.utils.UtilsSPWriteRead;
import cn.com.zalrifen.utils.enums.ServerType;
import cn.com.zalrifen.utils.interfaces.DebugValuse;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.bririrel.jsx.supervise.domain.CheckUser;
import com.bririrel.jsx.supervise.domain.User;
import com.bririrel.jsx.supervise.interfaces.DebugValues;
import com.bririrel.jsx.supervise.interfaces.MyErrorHandle;
import com.bririrel.jsx.supervise.tools.Tools_Object;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class MyApplication extends Application {


    public static String DOMAINS_PATH;
    public static String DOMAIN_PATH;
    public static String FILE_LOG_PATH; // 日志文件
    public static MyApplication myApp;
    /**
     * Cached user; null means not yet loaded or cleared by setUser(null).
     */
    private static User user;
    private static String fileServerHost;

    public static String ERROR_LOG_HEAD; // 错误日志头部
    public static String ERROR_LOG_SEPARATOR = "\n" + "---------------------------" + "\n"; // 错误日志中间的分界符

    public static boolean isPassWordError = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded.
        MultiDex.install(this);
    }

    /**
     * 获取user中的mToken
     */
    public static String getUserToken() {
        // Returns null when the user, its profile or its token is missing; callers must handle
        // null.
        String rtString = null;
        User user = getUser_2();
        if (user != null && user.getProfile() != null && user.getProfile().getToken() != null) {
            rtString = user.getProfile().getToken();
        }
        return rtString;
    }

    public static String getUserLoginToken() {
        String rtString = null;
        User user = getUser_2();
        if (user != null && user.getProfile() != null && user.getProfile().getUserLoginToken() != null) {
            rtString = user.getProfile().getUserLoginToken();
        }
        return rtString;
    }

    public static User getUser_2() {
        // Before onCreate assigns myApp this returns null without touching storage. A failed local
        // load is not cached, so each later call retries and calls passwordErrorNeedReLogin again.
        if (user != null) return user;
        if (myApp == null) return null;
        user = Tools_Object.loginByLocation(myApp);
        if (user == null) {
            Tools_Object.passwordErrorNeedReLogin(myApp);
            return null;
        }
        return user;
    }

    /**
     * 检查userToken
     *
     * @return CheckUser
     */
    public static CheckUser checkUser2() {
        User user = getUser_2();
        // The usable flag is simply whether a user was found.
        CheckUser checkUser = new CheckUser(user != null, user);
        return checkUser;
    }

    public static void setUser(User userS) {
        MyApplication.user = userS;
        // Truncating at the old "--DisPlayName :" marker lets repeated calls replace the user
        // details instead of stacking them. For example, "AppVersion :V--MODEL :M--DisPlayName
        // :A-- ValidationUsername :a" becomes "AppVersion :V--MODEL :M" before the new user's part
        // is appended. Passing null clears both the cache and the user part.
        int userPart = ERROR_LOG_HEAD == null ? -1 : ERROR_LOG_HEAD.indexOf("--DisPlayName :");
        if (userPart >= 0) {
            ERROR_LOG_HEAD = ERROR_LOG_HEAD.substring(0, userPart);
        }
        if (userS != null) {
            String dis = "--DisPlayName :" + userS.getProfile().getDisplayName()
                    + "-- ValidationUsername :" + userS.getProfile().getValidationUsername();
            ERROR_LOG_HEAD += (dis);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(getApplicationContext());
        // Fresco
        Fresco.initialize(this);

        // 判断当前为debug还是release
        if (!UtilsAboutSystem.isApkDebugable(this)) {
            DebugValues.debug = false; // 打印日志
            DebugValues.isLoca = false; // 本地测试
            DebugValuse.serverType = ServerType.onlineServer; // 正式服务器
        }

        DOMAINS_PATH = this.getFilesDir().getAbsolutePath();
        FILE_LOG_PATH = this.getFilesDir().getAbsolutePath() + File.separator + "zalrifenSuperviseLog" + File.separator;
        // The header is built before any user is set; setUser appends the user part later.
        ERROR_LOG_HEAD = "AppVersion :" + UtilsAboutSystem.getVersionName(this)
                + "--MODEL :" + Build.MODEL
                + "--SystemVersion :" + Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE;
        ELog.setDeBug(DebugValues.debug);
        // getUser_2 returns null until this assignment has run.
        myApp = this;
        DOMAIN_PATH = this.getFilesDir().getAbsolutePath();
        Thread.setDefaultUncaughtExceptionHandler(new MyErrorHandle());

        LogConfigurator logConfigurator = new LogConfigurator();

        logConfigurator.setFileName(MyApplication.FILE_LOG_PATH + "Zalrifen_Supervise_" + UtilsAboutSystem.getVersionName(myApp) + ".txt");
        logConfigurator.setRootLevel(Level.DEBUG);
        logConfigurator.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
        logConfigurator.setImmediateFlush(true);
        logConfigurator.setLevel("org.apache", Level.ERROR);
        // The log file rolls at 1024 * 800 = 819,200 bytes with at most two backups. The root logs
        // at DEBUG, while org.apache loggers only log at ERROR.
        logConfigurator.setMaxFileSize(1024 * 800);
        logConfigurator.setMaxBackupSize(2);
        logConfigurator.configure();

    }


    public static void initFileServerHost() {
        // Clearing the cache makes the next getFileServer read the address from the user again.
        fileServerHost = null;
    }

    public static String getFileServer() {
        // With no usable user the host stays null, and the lookup is retried on the next call.
        if (fileServerHost == null) {
            CheckUser checkUser = checkUser2();
            if (checkUser.isCanUse()) {
                fileServerHost = checkUser.getUser().getFileServerAddr();
            }
        }
        return fileServerHost;
    }

    public static void save2Log(String name, String info, Throwable throwable) {
        // Nothing is written when debug is on, or when the name is empty or info or throwable is
        // null. Otherwise info and the throwable go to that logger at DEBUG and the flag is set
        // true.
        if (DebugValues.debug) return;
        if (TextUtils.isEmpty(name)) return;
        if (throwable == null) return;
        if (info == null) return;
        Logger logger = Logger.getLogger(name);
        logger.debug(info, throwable);
        UtilsSPWriteRead.wirteInfoToSP(myApp, "log_updata", "log_updata_needupdata", true, UtilsSPWriteRead.TYPE_SP_WRITE.BOOLEAN);
    }

    public static void uploadLogSuccess() {
        // Resets the flag that save2Log sets to true.
        UtilsSPWriteRead.wirteInfoToSP(myApp, "log_updata", "log_updata_needupdata", false, UtilsSPWriteRead.TYPE_SP_WRITE.BOOLEAN);
    }
}

package cn.com.zalrifen.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Facts about the app and the phone.
 */
public class UtilsAboutSystem {

    /** versionName of the installed app, "" when unknown */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** maker of the phone */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** whether the app was built debuggable */
    public static boolean isApkDebugable(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

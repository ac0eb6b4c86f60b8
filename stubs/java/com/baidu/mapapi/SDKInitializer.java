/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: its start-up call.
 * It only keeps the application context for the map classes.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context applicationContext) {
        context = applicationContext.getApplicationContext() != null
                ? applicationContext.getApplicationContext() : applicationContext;
    }

    public static Context getContext() {
        return context;
    }
}

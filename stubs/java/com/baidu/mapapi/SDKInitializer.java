/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: its start-up call.
 * The plain map classes need nothing started.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context applicationContext) {
    }
}

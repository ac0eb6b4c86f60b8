/*
 * Stand-in for the UltimateBar library (com.github.zackratos.ultimatebar), which no registry
 * serves: sets the colours of the status bar and, if asked, the navigation bar on an Activity's
 * window. A colour builder paints the bars; an immersion builder makes them transparent and lets
 * the content lay out under them.
 */
package com.github.zackratos.ultimatebar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class UltimateBar {
    private final Activity activity;
    private final Builder builder;

    private UltimateBar(Activity activity, Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    public static Builder newColorBuilder() {
        return new Builder(false);
    }

    public static Builder newImmersionBuilder() {
        return new Builder(true);
    }

    public void apply() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        if (builder.immersion) {
            int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(Color.TRANSPARENT);
            if (builder.applyNav) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
            decor.setSystemUiVisibility(flags);
        } else {
            window.setStatusBarColor(builder.statusColor);
            if (builder.applyNav) {
                window.setNavigationBarColor(builder.navColor);
            }
        }
    }

    public static class Builder {
        private final boolean immersion;
        private int statusColor;
        private int navColor;
        private boolean applyNav;

        Builder(boolean immersion) {
            this.immersion = immersion;
        }

        public Builder statusColor(int color) {
            statusColor = color;
            return this;
        }

        public Builder navColor(int color) {
            navColor = color;
            return this;
        }

        public Builder applyNav(boolean applyNav) {
            this.applyNav = applyNav;
            return this;
        }

        public UltimateBar build(Activity activity) {
            return new UltimateBar(activity, this);
        }
    }
}

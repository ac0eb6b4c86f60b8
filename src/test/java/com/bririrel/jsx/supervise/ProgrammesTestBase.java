package com.bririrel.jsx.supervise;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bririrel.jsx.supervise.domain.ListBeanX;
import com.common.view.GLLivePreview;
import com.common.view.MyRelativeLayout;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** Opens the programmes tab from the app's start and reads the show player (MyRelativeLayout) and the web service. */
public abstract class ProgrammesTestBase extends JobTestBase {

    /** Admin signs in (declining the update offer) and opens the programmes tab. */
    protected void openProgrammes() {
        signInAdmin();
        if (host.texts().contains("APP升级")) host.tapText("取消", 300);
        host.tap("rb_2_main", 2000);
    }

    /** Admin signs in (declining the update offer) and opens that school's details from the schools tab. */
    protected void openSchool(String name) {
        signInAdmin();
        if (host.texts().contains("APP升级")) host.tapText("取消", 300);
        host.tap("rb_3_main", 2000);
        host.tapText(name, 2500);
    }

    /** The title and the count that a row of the shown list (xlv_v_layout) shows, e.g. "小班元旦演出 230". */
    protected String row(int index) {
        ListView list = (ListView) host.find("xlv_v_layout");
        View r = list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition());
        return ((TextView) r.findViewById(R.id.tv_title_msgpost)).getText() + " "
                + ((TextView) r.findViewById(R.id.tv_scannum_msgpost)).getText();
    }

    protected String title() {
        return ((TextView) host.find("tv_title_allactivity")).getText().toString();
    }

    /** Taps the show of that title in the programmes list (rows below the screen's end by their place). */
    protected void openShow(String title, long ms) {
        ListView list = (ListView) host.find("xlv_v_layout");
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof ListBeanX && title.equals(((ListBeanX) item).getTitle())) {
                host.item("xlv_v_layout", i - list.getHeaderViewsCount(), ms);
                return;
            }
        }
        throw new AssertionError("no show " + title);
    }

    protected MyRelativeLayout player() {
        return (MyRelativeLayout) host.find("mrl_alive");
    }

    /** The frames the player's preview has taken from its parser for display. */
    protected static int framesShown(MyRelativeLayout p) throws Exception {
        Field f = GLLivePreview.class.getDeclaredField("frameIndex");
        f.setAccessible(true);
        return f.getInt(p.getGlLivePreview());
    }

    /** Lets time pass until the condition holds, at most maxMs (the video code runs its own threads). */
    protected void waitFor(long maxMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + maxMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) host.settle(100);
    }

    /** What the web service answers to a path with query, asked with the signed-in manager's token. */
    protected static String ask(String pathAndQuery) throws Exception {
        InputStream in = new URL(standin.web.WebServiceStandIn.wsHost() + pathAndQuery + "&ValidationToken="
                + MyApplication.getUserToken()).openStream();
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    protected static int liveID(android.app.Activity a) {
        return a.getIntent().getIntExtra("liveID", 0);
    }
}

package com.bririrel.jsx.supervise;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bririrel.jsx.supervise.domain.SchoolDomain;
import com.common.view.MyRelativeLayout;

import org.junit.After;
import org.junit.Before;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import cn.com.zalrifen.vedio.DataForSqcto;
import standin.device.DeviceStandIn;

/** Opens a school's details from the app's start and reads the player (MyRelativeLayout) shown there. */
public abstract class SchoolVideoTestBase extends JobTestBase {

    /** The video library's shared state starts as in a new process. */
    @Before
    public void freshVideoState() {
        DataForSqcto.getInstance().destory();
    }

    /**
     * Lines still open (a live camera keeps its line) are closed and the player shown is stopped, which waits for
     * its threads: no stream of this test runs into the next.
     */
    @After
    public void closeDeviceLines() throws InterruptedException {
        MyRelativeLayout p = host.current() == null ? null : player();
        DeviceStandIn.stop();
        if (p != null) p.getGlLivePreview().stop(false, true);
        Thread.sleep(500);
    }

    /** Admin signs in, opens the schools tab, taps the school and then the details tab; the device counts start at 0. */
    protected void openSchoolTab(String school, String tab, long ms) {
        signInAdmin();
        declineUpdate();
        host.tap("rb_3_main", 500);
        waitFor(30000, () -> ((AdapterView<?>) host.find("xlv_v_layout")).getCount() > 2);
        AdapterView<?> list = (AdapterView<?>) host.find("xlv_v_layout");
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // rows below the screen's end are not laid out: the row is tapped by its place in the list
            if (item instanceof SchoolDomain && school.equals(((SchoolDomain) item).getDisplayName()))
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
        }
        shows(tab);
        DeviceStandIn.resetStats();
        host.tapText(tab, ms);
    }

    protected MyRelativeLayout player() {
        return find(host.current().getWindow().getDecorView(), MyRelativeLayout.class);
    }

    /** Counts the video frames the player reports as played (one current second each). */
    protected static AtomicInteger countFrames(MyRelativeLayout p) {
        final AtomicInteger n = new AtomicInteger();
        p.setOnCurSecChangeListener(sec -> n.incrementAndGet());
        return n;
    }

    /** The text of a view of the player, by id name (e.g. tv_curtime_mrl). */
    protected String playerText(String idName) {
        return ((TextView) playerView(idName)).getText().toString();
    }

    protected View playerView(String idName) {
        return player().findViewById(host.current().getResources().getIdentifier(idName, "id", host.current().getPackageName()));
    }

    protected static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    protected static boolean requested(String part) {
        for (String r : DeviceStandIn.requests()) if (r.contains(part)) return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v) && v.isShown()) return (V) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        return null;
    }
}

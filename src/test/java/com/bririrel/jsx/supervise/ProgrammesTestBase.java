package com.bririrel.jsx.supervise;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bririrel.jsx.supervise.domain.ListBeanX;
import com.common.view.GLLivePreview;
import com.common.view.MyRelativeLayout;

import java.lang.reflect.Field;

/** Opens the programmes tab from the app's start and reads the show player (MyRelativeLayout) and the web service. */
public abstract class ProgrammesTestBase extends JobTestBase {

    /** Admin signs in (declining the update offer) and opens the programmes tab, once its list has come. */
    protected void openProgrammes() {
        signInAdmin();
        declineUpdate();
        host.tap("rb_2_main", 500);
        waitFor(30000, () -> ((ListView) host.find("xlv_v_layout")).getCount() > 2);   // rows besides its header and footer
    }

    /** Admin signs in (declining the update offer) and opens that school's details from the schools tab. */
    protected void openSchool(String name) {
        signInAdmin();
        declineUpdate();
        host.tap("rb_3_main", 500);
        tapShown(name, 500);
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
                waitForDetails();
                return;
            }
        }
        throw new AssertionError("no show " + title);
    }

    /** Waits for the show's details to come: the player screen then shows the show's comment box. */
    protected void waitForDetails() {
        waitFor(30000, () -> host.find("tv_send_alivemsg").isShown());
        host.settle(300);
    }

    protected MyRelativeLayout player() {
        return (MyRelativeLayout) host.find("mrl_alive");
    }

    /** The frames the player's preview has taken from its parser for display. */
    protected static int framesShown(MyRelativeLayout p) {
        try {
            Field f = GLLivePreview.class.getDeclaredField("frameIndex");
            f.setAccessible(true);
            return f.getInt(p.getGlLivePreview());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static int liveID(android.app.Activity a) {
        return a.getIntent().getIntExtra("liveID", 0);
    }
}

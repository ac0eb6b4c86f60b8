package com.bririrel.jsx.supervise;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririrel.jsx.supervise.views.PullToRefreshGridView;
import com.common.view.MyRelativeLayout;

import org.junit.Test;

import java.io.File;

import cn.com.zalrifen.vedio.EliuStreamParser;
import standin.device.DeviceStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Classroom cameras: the school's camera list, its online marks and the live picture of one camera. */
public class CamerasTest extends SchoolVideoTestBase {

    @Test
    public void classroomTabListsTheCamerasMarksThemOnlineAndPlaysTheFirstLive() {
        openSchoolTab("阳光第一幼儿园", "教室", 1000);
        MyRelativeLayout p = player();
        waitFor(30000, () -> p.getGlLivePreview().isPlaying() && !playerView("pb_videoloading_mrl").isShown());
        assertTrue(p.getGlLivePreview().mParser instanceof EliuStreamParser);
        assertTrue(requested("live dev=7001 ch=0"));
        // every channel of the list was checked with its device, and is shown as online
        String[] channels = {"dev=7001 ch=0", "dev=7001 ch=1", "dev=7002 ch=0", "dev=7003 ch=0"};
        waitFor(30000, () -> java.util.Arrays.stream(channels).allMatch(c -> requested("check " + c))
                && ((TextView) host.findText("大一班教室 2")).getCurrentTextColor() == Color.BLACK);
        for (String c : channels)
            assertTrue(c, requested("check " + c));
        assertEquals(Color.BLACK, ((TextView) host.findText("大一班教室 2")).getCurrentTextColor());
        // the player took the stream's picture size (640x360) for its height
        assertEquals(p.getMRL_4be3_H(640, 360), p.getLayoutParams().height);
        // after its 10th frame the player saved the channel's picture, which the list then shows
        waitFor(30000, () -> new File(host.current().getFilesDir(), "7001_0.jpg").length() > 0
                && find(grid().getChildAt(0), ImageView.class).getDrawable() instanceof BitmapDrawable);
        assertTrue(DeviceStandIn.framesSent("live") >= 10);
        ImageView thumb = find(grid().getChildAt(0), ImageView.class);
        assertTrue(thumb.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void anotherChannelIsPlayedFromTheListOrBySwipingThePicture() {
        openSchoolTab("阳光第一幼儿园", "教室", 1000);
        MyRelativeLayout p = player();
        waitFor(30000, () -> p.getGlLivePreview().isPlaying());
        DeviceStandIn.resetStats();
        host.tapText("大一班教室 2", 500);
        waitFor(30000, () -> requested("live dev=7001 ch=1") && p.getGlLivePreview().isPlaying());
        assertTrue(p.getGlLivePreview().isPlaying());
        // swiping the picture to the left goes on to the next channel: the next camera
        DeviceStandIn.resetStats();
        swipe(p.getGlLivePreview(), -200);
        waitFor(30000, () -> requested("live dev=7002 ch=0") && p.getGlLivePreview().isPlaying());
        assertTrue(p.getGlLivePreview().isPlaying());
        assertEquals(1, DeviceStandIn.accepted("live"));
    }

    @Test
    public void turningThePhonePlaysFullScreenAndTurningBackRestoresTheTabs() {
        openSchoolTab("阳光第一幼儿园", "教室", 1000);
        MyRelativeLayout p = player();
        waitFor(30000, () -> p.getGlLivePreview().isPlaying());
        android.app.Activity shown = host.current();
        host.rotate(true, 1000);
        // the same screen goes on playing, the picture fills it, the title and the tabs give way
        assertTrue(host.current() == shown && p.getGlLivePreview().isPlaying());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, p.getLayoutParams().height);
        assertEquals(View.GONE, shown.findViewById(R.id.rl_title_schoolinfo).getVisibility());
        assertFalse(host.texts().contains("教室"));
        host.rotate(false, 1000);
        assertEquals(p.getMRL_4be3_H(640, 360), p.getLayoutParams().height);
        assertTrue(host.texts().contains("教室") && host.texts().contains("阳光第一幼儿园"));
        assertTrue(p.getGlLivePreview().isPlaying());
    }

    @Test
    public void anOfflineCameraIsGreyAndSaysItIsOffline() {
        openSchoolTab("阳光第二幼儿园", "教室", 1000);
        MyRelativeLayout p = player();
        waitFor(30000, () -> p.getGlLivePreview().isPlaying());
        assertTrue(requested("live dev=7004 ch=0"));
        waitFor(30000, () -> requested("check dev=7005") && ((TextView) host.findText("园门口")).getCurrentTextColor() == Color.GRAY);
        assertEquals(Color.GRAY, ((TextView) host.findText("园门口")).getCurrentTextColor());
        DeviceStandIn.resetStats();
        host.tapText("园门口", 500);
        assertSoon("当前设备不在线.请稍后再试.", () -> playerText("tv_error_mrl"));
        assertEquals(0, DeviceStandIn.accepted("live"));
        assertFalse(p.getGlLivePreview().isPlaying());
    }

    private GridView grid() {
        return ((PullToRefreshGridView) host.find("pf_videolist")).getRefreshableView();
    }

    /** A finger swiped horizontally across the view by dx pixels. */
    private void swipe(View v, float dx) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f - dx / 2, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx, y, 0));
        host.settle(300);
    }

    @Test
    public void aCameraWhoseServiceLapsedIsListedButNotPlayed() {
        openSchoolTab("阳光双语幼儿园", "教室", 1000);
        MyRelativeLayout p = player();
        assertTrue(shows("苗苗班教室"));
        host.settle(2000);   // a camera in service would be played as soon as it is listed
        assertEquals(0, DeviceStandIn.accepted("live"));
        assertFalse(p.getGlLivePreview().isPlaying());
    }

    @Test
    public void aThumbnailSavedEarlierShowsInTheListFromTheStart() throws Exception {
        // the picture of a camera that is not played (its service lapsed), as an earlier run of the app saved it
        File saved = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "7006_0.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(saved)) {
            android.graphics.Bitmap.createBitmap(64, 36, android.graphics.Bitmap.Config.RGB_565)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        openSchoolTab("阳光双语幼儿园", "教室", 1000);
        java.util.function.Supplier<android.graphics.Bitmap> thumb =
                () -> ((BitmapDrawable) find(grid().getChildAt(0), ImageView.class).getDrawable()).getBitmap();
        waitFor(30000, () -> thumb.get().getWidth() == 64);
        assertEquals(36, thumb.get().getHeight());
    }
}

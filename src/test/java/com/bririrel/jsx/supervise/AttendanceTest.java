/*
 * Tests the pick-up tab of a school's details: the attendance machine's replay of the gate camera,
 * the calendar, the search by a child's name and the player's controls. Each test opens the tab
 * through SchoolVideoTestBase. Most first wait out the 2 s replay of the day that the tab starts
 * with, then reset DeviceStandIn's stats so later counts belong to the test's own step. A request
 * is checked as a text line with the machine id, the command and the begin and end times. Frames
 * are counted both as sent by the device and as reaching the player through countFrames.
 */
package com.bririrel.jsx.supervise;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bririrel.jsx.supervise.adapters.CalenderAdapter;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.common.view.MyRelativeLayout;

import org.junit.Test;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import cn.com.zalrifen.vedio.AttendanceReplayStreamParser;
import cn.com.zalrifen.vedio.StreamParser;
import standin.device.DeviceStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Pick-up attendance: the school's IC gates, the day's replay of the gate camera, the search by a child's name. */
public class AttendanceTest extends SchoolVideoTestBase {

    @Test
    public void pickUpTabReplaysTheGateCameraOfTheDayThroughTheParser() {
        openSchoolTab("阳光第一幼儿园", "接送", 1000);
        // ICID is the attendance machine's number, which is 8001 for this school.
        assertTrue(shows("ICID: 8001", today()));
        MyRelativeLayout p = player();
        waitForTheDaysReplay(p);
        assertTrue(p.getGlLivePreview().mParser instanceof AttendanceReplayStreamParser);
        // The whole day is requested with command 0x8b000001, from 00:00:00 to 23:59:59 of today.
        assertTrue(requested("attendance id=8001 cmd=0x8b000001 begin=" + today() + " 00:00:00 end=" + today() + " 23:59:59"));
        // the stand-in's 2 s of gate video at 10 fps were played out to the end
        assertTrue(DeviceStandIn.framesSent("attendance") >= 20);
        assertEquals("00:00:02", playerText("tv_curtime_mrl"));
        assertEquals("00:00:02", playerText("tv_totaltime_mrl"));
        assertEquals(StreamParser.PLAY_STATE.STOP, p.getGlLivePreview().mParser.getmState());
    }

    @Test
    public void aDayOfTheCalendarReplaysThatDayAndLaterDaysAreRefused() {
        openSchoolTab("阳光第一幼儿园", "接送", 1000);
        Calendar c = Calendar.getInstance();
        // day is yesterday, or day 1 when today is the first, so it is never later than today.
        int today = c.get(Calendar.DAY_OF_MONTH), day = Math.max(1, today - 1);
        waitForTheDaysReplay(player());
        // The frame counter is attached only after the first replay, and the device stats are
        // reset, so both counts cover only the chosen day's replay.
        AtomicInteger frames = countFrames(player());
        DeviceStandIn.resetStats();
        tapDay(day, 500);
        // Takes the year-and-month prefix of today() and pads the day to two digits, so day 7
        // becomes 07.
        String date = today().substring(0, 8) + (day < 10 ? "0" : "") + day;
        // Equal sent and received counts of at least 20 mean the player got the chosen day's whole
        // replay.
        waitFor(30000, () -> frames.get() >= 20 && DeviceStandIn.framesSent("attendance") == frames.get()
                && host.texts().contains(date));
        assertTrue(host.texts().contains(date));
        assertTrue(DeviceStandIn.requests().toString(), requested("begin=" + date + " 00:00:00 end=" + date + " 23:59:59"));
        assertEquals(DeviceStandIn.framesSent("attendance"), frames.get());
        // Runs only when this month has a later day, because dayCell searches only the current
        // month's page.
        if (today < c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            DeviceStandIn.resetStats();
            tapDay(today + 1, 1000);
            // A future day sends no attendance request, and the earlier date stays shown.
            assertEquals(0, DeviceStandIn.accepted("attendance"));
            assertTrue(host.texts().contains(date));
        }
    }

    @Test
    public void searchByNameListsTheSwipesAndPlaysFromTenMinutesBeforeOneWhicheverMachineIsChosen() {
        openSchoolTab("阳光第一幼儿园", "接送", 1000);
        waitForTheDaysReplay(player());
        // the school's other machine is chosen: a swipe at the gate still plays, keyed by its own machine
        host.tap("iv_menu_schoolinfo", 500).item("xlv_v_layout", 1, 1000);
        assertTrue(shows("ICID: 8002"));
        // After the second machine is chosen, the day's replay is requested under id 8002.
        waitFor(30000, () -> requested("attendance id=8002"));
        waitForTheDaysReplay(player());
        host.tap("iv_search_schoolinfo", 500);
        host.typeInDialog("王小明");
        host.tapText("确定", 500);
        String first = "王小明(" + today() + " 07:52:03)";
        assertTrue(shows(first, "王小明(" + today() + " 16:31:40)"));
        DeviceStandIn.resetStats();
        AtomicInteger frames = countFrames(player());
        host.tapText(first, 500);
        // 07:42:03 is ten minutes before the swipe at 07:52:03. The end is still the day's last
        // second.
        String fromTenMinutesBefore = "attendance id=8001 cmd=0x8b000001 begin=" + today() + " 07:42:03 end=" + today() + " 23:59:59";
        waitFor(30000, () -> requested(fromTenMinutesBefore) && frames.get() >= 20);
        assertTrue(requested(fromTenMinutesBefore));
        assertTrue(frames.get() >= 20);
        // The error text stays hidden, so the replay from the swipe played.
        assertFalse(playerView("tv_error_mrl").isShown());
        // "看全天": the whole day again; the dialog offers the name found last
        host.tap("iv_search_schoolinfo", 500);
        assertTrue(host.texts().contains("[王小明]"));
        DeviceStandIn.resetStats();
        host.tapText("看全天", 500);
        // 看全天 asks for the full day again, from 00:00:00 to 23:59:59.
        waitFor(30000, () -> requested("begin=" + today() + " 00:00:00 end=" + today() + " 23:59:59"));
        assertTrue(requested("begin=" + today() + " 00:00:00 end=" + today() + " 23:59:59"));
    }

    @Test
    public void searchWithoutANameDoesNothingAndAnUnknownNameIsReported() {
        openSchoolTab("阳光第一幼儿园", "接送", 1000);
        waitForTheDaysReplay(player());
        host.tap("iv_search_schoolinfo", 500);
        DeviceStandIn.resetStats();
        // 确定 with an empty box sends no request and shows no toast.
        host.tapText("确定", 1500);
        assertEquals(0, DeviceStandIn.accepted("attendance"));
        assertEquals(null, toast());
        host.tap("iv_search_schoolinfo", 500);
        host.typeInDialog("张三丰");
        host.tapText("确定", 500);
        // The toast names the child who has no swipe that day.
        assertToast("未找到（张三丰）当天刷卡记录");
    }

    @Test
    public void aSchoolWithoutAMachineAsksForOneInsteadOfPlayingTheWholeDay() {
        openSchoolTab("阳光实验幼儿园", "接送", 1000);
        host.tap("iv_search_schoolinfo", 500);
        host.tapText("看全天", 500);
        // This school has no machine chosen, so 看全天 only shows a toast and the details screen
        // stays open.
        assertToast("请选择要查看的考勤机");
        assertTrue(host.current() instanceof SchoolDetailsInfoActivity);
    }

    @Test
    public void theGateCameraOfflineIsShownAsSuch() {
        openSchoolTab("阳光第二幼儿园", "接送", 1000);
        // Machine 8003 is asked for the replay, but no frame is sent. The player shows the
        // device-offline text with code [400] and does not play.
        waitFor(30000, () -> playerView("tv_error_mrl").isShown());
        assertTrue(shows("ICID: 8003"));
        assertTrue(requested("attendance id=8003 cmd=0x8b000001"));
        assertEquals(0, DeviceStandIn.framesSent());
        assertEquals("当前设备不在线.请稍后再试.[400]", playerText("tv_error_mrl"));
        assertFalse(player().getGlLivePreview().isPlaying());
    }

    @Test
    public void playerControlsPauseContinueSeekAndRecordTheGateReplay() throws Exception {
        // Sets the stream to 10 s, which the bar maximum of 10 below reflects. It is cleared in
        // finally so it does not carry into later tests.
        System.setProperty("stream.seconds", "10");
        try {
            openSchoolTab("阳光第一幼儿园", "接送", 1000);
            MyRelativeLayout p = player();
            waitFor(30000, () -> p.getGlLivePreview().isPlaying() && playerView("iv_play_mrl").isShown());
            StreamParser parser = p.getGlLivePreview().mParser;
            assertTrue(parser.isPlaying());
            // the play button pauses the device's stream, and goes on with it
            host.tap("iv_play_mrl", 300);
            // Pausing sends command 0x8b000002 once and leaves the parser in PAUSE. Continuing
            // sends 0x8b000003 once.
            waitFor(30000, () -> DeviceStandIn.stat("command.0x8b000002") == 1 && parser.getmState() == StreamParser.PLAY_STATE.PAUSE);
            assertEquals(1, DeviceStandIn.stat("command.0x8b000002"));
            assertEquals(StreamParser.PLAY_STATE.PAUSE, parser.getmState());
            host.tap("iv_play_mrl", 300);
            waitFor(30000, () -> DeviceStandIn.stat("command.0x8b000003") == 1 && parser.isPlaying());
            assertEquals(1, DeviceStandIn.stat("command.0x8b000003"));
            assertTrue(parser.isPlaying());
            // recording writes the frames that arrive into a file of its own: the frames sent from now on arrive
            // while it records, and the app has them once it plays the 5th of them (10 a second)
            host.tap("iv_donwload_mrl", 300);
            assertToast("开始保存录像到SD卡");
            long sent = DeviceStandIn.framesSent("attendance");
            // For example, with 30 frames sent the wait ends once the played time reaches (30 + 5)
            // / 10 = 3.5 s.
            waitFor(30000, () -> p.getTmpCurTime() >= (sent + 5) / 10f);
            host.tap("iv_donwload_mrl", 300);
            String path = p.getPath_MP4();
            // The recording lies under Const.SAVE_ATTENDANCE_MP4, and its file name starts with
            // ID_ and the machine id.
            assertTrue(path.startsWith(Const.SAVE_ATTENDANCE_MP4 + "/ID_8001_"));
            assertToast("保存到SD卡完成(路径：" + path + ")");
            // More than 100 bytes means frames were written into the file.
            assertTrue(new File(path).length() > 100);
            // the replay bar (CusSeekBar) seeks the device's stream
            SeekBar bar = (SeekBar) playerView("csb_replaybar_mrl");
            assertEquals(10, bar.getMax());
            // Dragging to 0.8 of a 10 s bar seeks to 8 s, which sends command 0x8b000004 once.
            drag(bar, 0.8f);
            waitFor(30000, () -> p.getTmpCurTime() >= 8 && DeviceStandIn.stat("command.0x8b000004") == 1);
            assertEquals(1, DeviceStandIn.stat("command.0x8b000004"));
            assertTrue(p.getTmpCurTime() >= 8);
        } finally {
            System.clearProperty("stream.seconds");
        }
    }

    /** A finger put down on the bar at its start and lifted at the given part of its width. */
    private void drag(View bar, float part) {
        long t = SystemClock.uptimeMillis();
        // x is measured inside the padding, so part 0.8 lands at 80% of the track and not of the
        // whole view.
        float y = bar.getHeight() / 2f, x = bar.getPaddingLeft() + part * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // The press is at the track's start, and the move and the lift come 50 ms apart, so the
        // bar sees a drag and not a tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Waits until the gate replay of the day that the tab starts with has played out (2 s): later counts are the test's own. */
    private void waitForTheDaysReplay(MyRelativeLayout p) {
        waitFor(30000, () -> "00:00:02".equals(playerText("tv_curtime_mrl")) && "00:00:02".equals(playerText("tv_totaltime_mrl"))
                && p.getGlLivePreview().mParser.getmState() == StreamParser.PLAY_STATE.STOP);
    }

    /** Taps a day in the calendar page of the current month, once the calendar shows it. */
    private void tapDay(int day, long ms) {
        // The calendar fills its pages later, so the wait comes first. If the day is still missing
        // after 30 s, the test fails with that day's number.
        waitFor(30000, () -> dayCell(day) != null);
        View cell = dayCell(day);
        if (cell == null) throw new AssertionError("no day " + day);
        cell.performClick();
        host.settle(ms);
    }

    private View dayCell(int day) {
        ViewPager vp = (ViewPager) host.find("vp_check");
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < vp.getChildCount(); i++) {
            GridView g = (GridView) vp.getChildAt(i);
            CalenderAdapter a = (CalenderAdapter) g.getAdapter();
            // The ViewPager also holds neighbouring months as children, so pages for another year
            // or month are skipped. CalenderAdapter's month counts from 1 and Calendar's from 0,
            // hence the + 1.
            if (a.getYear() != now.get(Calendar.YEAR) || a.getMonth() != now.get(Calendar.MONTH) + 1) continue;
            for (int k = 0; k < g.getChildCount(); k++) {
                TextView t = find(g.getChildAt(k), TextView.class);
                if (t != null && t.getText().toString().equals(String.valueOf(day))) {
                    View cell = t;
                    while (!cell.isClickable()) cell = (View) cell.getParent();
                    return cell;
                }
            }
        }
        // Null until the current month's page has been laid out, which is what tapDay waits for.
        return null;
    }
}

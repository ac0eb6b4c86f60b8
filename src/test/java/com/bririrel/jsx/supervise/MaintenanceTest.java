package com.bririrel.jsx.supervise;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bririrel.jsx.supervise.domain.DeviceParent;
import com.common.view.MyRelativeLayout;

import org.junit.Test;

import standin.device.DeviceStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Maintenance of a school's devices: their state, the commands sent to them, a camera's preview. */
public class MaintenanceTest extends SchoolVideoTestBase {

    @Test
    public void maintainTabListsTheDevicesWithTheirStateAndSendsConfirmedCommands() {
        openSchoolTab("阳光双语幼儿园", "维护", 1000);
        // A row's text joins the device name and its ID with a newline, so the whole text is
        // matched.
        assertTrue(shows("大厅考勤机\n接送直播云终端ID：8004", "1 通道教室直播云终端ID：7006"));
        // the camera's state comes from asking the device itself
        waitFor(30000, () -> requested("check dev=7006") && "当前状态：在线".equals(rowText("ID：7006", "当前状态：")));
        assertTrue(requested("check dev=7006"));
        assertEquals("当前状态：在线", rowText("ID：7006", "当前状态："));
        // Each pair is a button label and the confirmation text its dialog must show.
        String[][] commands = {{"清除MAC", "确定清除该录像机的MAC绑定吗？"}, {"重连", "确定让该录像机重新连接吗？"},
                {"重启", "确定重启该录像机吗？"}};
        for (String[] c : commands) {
            // Resetting per command means the check request asserted below was made for this
            // command.
            DeviceStandIn.resetStats();
            tapInRow("ID：7006", c[0], 500);
            assertTrue(host.texts().contains(c[1]));
            // Only tapping 确定 sends the command; toastAfterTapping waits for a newer toast than
            // before the tap.
            assertEquals("指令已发送", toastAfterTapping("确定"));
            // the service checked that the device is there before handing the command on
            assertTrue(requested("check dev=7006"));
        }
        // the attendance machine is restarted by an IC command
        DeviceStandIn.resetStats();
        // The attendance machine's confirmation text differs from the recorder's.
        tapInRow("ID：8004", "重启", 500);
        assertTrue(host.texts().contains("确定重启该考勤机吗？"));
        assertEquals("指令已发送", toastAfterTapping("确定"));
        assertTrue(requested("check dev=8004"));
    }

    @Test
    public void aCancelledCommandIsNotSentAndAnOfflineDeviceRefusesIt() {
        openSchoolTab("阳光第二幼儿园", "维护", 1000);
        assertSoon("当前状态：离线", () -> rowText("ID：8003", "当前状态："));
        tapInRow("ID：8003", "重启", 500);
        host.tapText("取消", 1000);
        // Robolectric clears toasts between tests, so null means cancelling showed no toast at
        // all.
        assertEquals(null, toast());
        tapInRow("ID：8003", "重启", 500);
        // Device 8003 is shown offline, and the service refuses the command with this toast.
        assertEquals("设备离线，指令无法下发", toastAfterTapping("确定"));
        // Camera 7005's state is asked from the device, so the wait covers both the check request
        // and the label.
        waitFor(30000, () -> requested("check dev=7005") && "当前状态：离线".equals(rowText("ID：7005", "当前状态：")));
        assertEquals("当前状态：离线", rowText("ID：7005", "当前状态："));
        tapInRow("ID：7005", "重连", 500);
        assertEquals("设备离线，指令无法下发", toastAfterTapping("确定"));
    }

    @Test
    public void theGateInfoListsTheControllersOfTheMachine() {
        openSchoolTab("阳光第一幼儿园", "维护", 1000);
        tapInRow("ID：8001", "道闸信息", 500);
        // The gate text gives the controller count, then each controller's ID, version and most
        // doors, indented with tabs.
        assertTrue(host.texts().toString(), shows("道闸信息", "控制器数量 :2\n\t控制器 1 :\n\t\t ID :G01\n\t\t 版本号 :1.2\n\t\t 支持最大门数量 :2\n"
                + "\n\t控制器 2 :\n\t\t ID :G02\n\t\t 版本号 :1.2\n\t\t 支持最大门数量 :1\n"));
    }

    @Test
    public void previewPlaysTheChosenCameraAndThenAnotherOne() {
        openSchoolTab("阳光第一幼儿园", "维护", 1000);
        // Two cameras are previewed one after another, going back to the details in between.
        for (String cam : new String[]{"7002", "7003"}) {
            DeviceStandIn.resetStats();
            tapInRow("ID：" + cam, "预览", 1000);
            assertTrue(host.current() instanceof CameraPreviewActivity);
            MyRelativeLayout p = player();
            // Waits for playing, the live request for channel 0 and exactly two texts on screen
            // together.
            waitFor(30000, () -> p.getGlLivePreview().isPlaying() && requested("live dev=" + cam + " ch=0") && host.texts().size() == 2);
            assertTrue(DeviceStandIn.requests().toString(), requested("live dev=" + cam + " ch=0"));
            // only the chosen camera, its picture not covered by the loading view
            assertEquals(host.texts().toString(), 2, host.texts().size());
            // Each camera's title decides which text must be on screen.
            assertTrue(host.texts().contains(cam.equals("7002") ? "中一班教室" : "操场"));
            host.back(1500);
            assertTrue(host.current() instanceof SchoolDetailsInfoActivity);
        }
    }

    @Test
    public void afterAPreviewTheClassroomTabPlaysItsOwnFirstCameraAgain() {
        openSchoolTab("阳光第一幼儿园", "教室", 1000);
        // The classroom tab starts a camera when opened.
        waitFor(30000, () -> player().getGlLivePreview().isPlaying());
        host.tapText("维护", 1000);
        tapInRow("ID：7003", "预览", 1000);
        waitFor(30000, () -> player().getGlLivePreview().isPlaying());
        host.back(1500);
        // Reset after the preview, so the request below must come from reopening the classroom
        // tab, which asks for 7001 again rather than the preview's 7003.
        DeviceStandIn.resetStats();
        host.tapText("教室", 1000);
        waitFor(30000, () -> requested("live dev=7001 ch=0") && player().getGlLivePreview().isPlaying());
        assertTrue(DeviceStandIn.requests().toString(), requested("live dev=7001 ch=0"));
        assertTrue(shows("大一班教室 1"));
    }

    /** No row offers the ping (MaintainType.Ping is never sent): the test opens it as the fragment would. */
    @Test
    public void pingTestOfADeviceListsItsReplies() {
        openSchoolTab("阳光双语幼儿园", "维护", 1000);
        ListView list = (ListView) host.find("xlv_v_layout");
        // The list fills from a reply; the item after the header views and the first row must be a
        // DeviceParent before it is used.
        waitFor(30000, () -> list.getItemAtPosition(list.getHeaderViewsCount() + 1) instanceof DeviceParent);
        DeviceParent camera = (DeviceParent) list.getItemAtPosition(list.getHeaderViewsCount() + 1);
        // The device goes in under its class's simple name as the extra key, next to the title.
        host.open(new Intent(host.current(), PingTestActivity.class).putExtra("title", "Ping测试")
                .putExtra(DeviceParent.class.getSimpleName(), camera), 1000);
        assertTrue(host.texts().contains("127.0.0.1(设备传视频地址)"));
        host.tap("tv_start_ping", 500);
        // Four packets sent and four received.
        assertToast("已发送4个数据包，收到4个");
        String result = ((TextView) host.find("tv_result_ping")).getText().toString();
        // Splitting gives 5 parts when the mark appears four times with text after the last, one
        // mark per reply.
        assertTrue(result, result.startsWith("测试结果：\n\t\t") && result.split("畅通性：好").length == 5);
    }

    @Test
    public void aManagerWithoutTheMaintenancePermissionHasNoMaintainTab() {
        // This manager lacks the maintenance permission.
        signIn("viewer", "viewer123");
        declineUpdate().tap("rb_3_main", 500);
        waitFor(30000, () -> host.texts().contains("阳光第一幼儿园"));
        // Opens the first school in the list.
        host.item("xlv_v_layout", 0, 500);
        assertTrue(shows("接送"));
        assertFalse(host.texts().contains("维护"));
    }

    /** The text of the row holding rowPart that starts with prefix. */
    private String rowText(String rowPart, String prefix) {
        // Null when no text of the row starts with the prefix.
        for (TextView t : texts(row(rowPart))) if (t.getText().toString().startsWith(prefix)) return t.getText().toString();
        return null;
    }

    /** Taps the button of the row holding rowPart, once the list shows that row. */
    private void tapInRow(String rowPart, String button, long ms) {
        // row never returns null; while the row is missing it throws AssertionError, which holds
        // turns into false, so the wait keeps polling.
        waitFor(30000, () -> row(rowPart) != null);
        for (TextView t : texts(row(rowPart)))
            if (t.getText().toString().equals(button)) {
                // The row's buttons are TextViews, so the click goes straight to the matching
                // view, then time passes for its dialog or screen.
                t.performClick();
                host.settle(ms);
                return;
            }
        throw new AssertionError("no " + button + " in the row of " + rowPart);
    }

    /** The list row showing rowPart, scrolled to if it is below the screen's end. */
    private View row(String rowPart) {
        ListView list = (ListView) host.find("xlv_v_layout");
        // Checks the visible children first, then scrolls to the next position; a row at position
        // 12 with 8 rows on screen is found once setSelection brings it into view.
        for (int pos = 0; pos < list.getCount(); pos++) {
            for (int i = 0; i < list.getChildCount(); i++)
                for (TextView t : texts(list.getChildAt(i)))
                    if (t.getText().toString().contains(rowPart)) return list.getChildAt(i);
            // A ListView only has child views for rows on screen, so rows below need scrolling to
            // be found.
            list.setSelection(pos);
            host.settle(100);
        }
        throw new AssertionError("no row " + rowPart);
    }

    /**
     * Collects depth first every TextView under v, v included; Buttons count, as Button extends
     * TextView.
     */
    private static java.util.List<TextView> texts(View v) {
        java.util.List<TextView> out = new java.util.ArrayList<TextView>();
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }
}

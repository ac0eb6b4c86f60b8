/*
 * Tests the attendance-machine finder opened from the fifth tab's page. openFinder signs in as the
 * given user and opens FindSomeOneAttenMachineActivity, whose dialog asks for a machine number.
 * find types a number and taps 查找. An answer shows as labelled lines, which the tests match as
 * whole texts.
 */
package com.bririrel.jsx.supervise;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Finding an attendance machine by its number (MineFragment → FindSomeOneAttenMachineActivity). */
public class FindAttendanceMachineTest extends SchoolVideoTestBase {

    private void openFinder(String user, String password) {
        signIn(user, password);
        declineUpdate().tap("rb_5_main", 1500);
        host.tap("tv_findatten_mine", 1500);
        assertTrue(host.current() instanceof FindSomeOneAttenMachineActivity);
    }

    private void find(String number) {
        host.typeInDialog(number);
        host.tapText("查找", 500);
    }

    @Test
    public void aMachineNumberShowsTheMachineItsAreaAndItsSchool() {
        openFinder("admin", "123456");
        // The number dialog is open as soon as the finder opens.
        assertTrue(host.texts().contains("请输入考勤机编号"));
        find("8001");
        List<String> lines = Arrays.asList("考勤机编号 :8001", "考勤机类型 :园所考勤机", "是否属于区域 :是", "区域名称 :城东片区",
                "是否分配学校 :是", "学校名称 :阳光第一幼儿园");
        assertTrue(host.texts().toString(), shows(lines.toArray(new String[0])));
        // the title's button asks again; another number replaces the lines
        host.tapText("查找", 500);
        find("8002");
        assertTrue(shows("考勤机类型 :校车考勤机"));
        assertFalse(host.texts().contains("考勤机编号 :8001"));
    }

    @Test
    public void aMachineOutsideTheManagersAreaHasNoAreaLine() {
        // Signs in with the viewer account. Machine 8004 belongs to no area, so there is no
        // area-name line.
        openFinder("viewer", "viewer123");
        find("8004");
        assertTrue(shows("是否属于区域 :否"));
        assertFalse(host.texts().toString().contains("区域名称"));
        assertTrue(host.texts().contains("学校名称 :阳光双语幼儿园"));
    }

    @Test
    public void refusedAndUnknownNumbersAreReportedAndACancelShowsNothingFound() {
        openFinder("admin", "123456");
        // An 11-digit number gets the enter-a-correct-number text. 4242 gets the nothing-found
        // text.
        find("99999999999");
        assertTrue(shows("请输入正确的考勤机编号"));
        host.tapText("查找", 500);
        find("4242");
        assertTrue(shows("没有找到任何内容"));
        // an empty number asks nothing: the earlier answer stays
        host.tapText("查找", 500);
        find("");
        assertTrue(host.texts().contains("没有找到任何内容"));
        // Relaunching from StartActivity lands on MainActivity without a new sign-in, so the
        // finder can be reopened fresh.
        host.launch(StartActivity.class, 2500);
        assertTrue(on(MainActivity.class));
        declineUpdate().tap("rb_5_main", 1500);
        host.tap("tv_findatten_mine", 1500);
        host.tapText("取消", 800);
        // Cancelling the number dialog on a freshly opened finder still shows the nothing-found
        // text.
        assertTrue(host.texts().contains("没有找到任何内容"));
    }
}

package com.bririrel.jsx.supervise;

import com.amap.api.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A school's details, opened from the first row of the schools tab (阳光第一幼儿园, the best swipe rate). */
public class SchoolDetailsTest extends SchoolsTestBase {

    @Before
    public void openFirstSchool() {
        signInAndDecline();
        host.tap("rb_3_main", 1500).item("xlv_v_layout", 0, 2500);
    }

    @Test
    public void theDetailsShowTheOverviewAndOpenEveryTab() {
        assertTrue(host.current() instanceof SchoolDetailsInfoActivity);
        assertTrue(shown(), host.texts().containsAll(Arrays.asList("阳光第一幼儿园", "学生数：4", "美文数：4",
                "联系人：王丽", "电话：0571-86000101", "地址：城东区文华路18号")));
        String[][] tabs = {{"活跃度", "全部"}, {"美文", "春天里的第一堂自然课"}, {"节目", "大一班晨间活动"},
                {"接送", "ICID: 8001"}, {"教室", "教室"}, {"红榜", "陈静"}, {"美文展示", "中一班的手工课"},
                {"节目展示", "亲子运动会"}, {"维护", "维护"}};
        for (String[] tab : tabs) {
            host.tapText(tab[0], 2500);
            assertTrue(tab[0] + ": " + shown(), host.current() instanceof SchoolDetailsInfoActivity && host.texts().contains(tab[1]));
        }
    }

    @Test
    public void useOfTheAppCoversAllDaysUntilARangeIsChosen() {
        host.tapText("活跃度", 2500);
        // 5 app users, 20 looks, all in the last 6 days; the school joined 820 days ago
        assertTrue(shown(), host.texts().containsAll(Arrays.asList("看考勤 ：80.00%", "看监控 ：40.00%", "平均观看 0.00 次/天/人")));
        host.tapText("近7天", 2500);
        assertTrue(shown(), host.texts().contains("平均观看 0.57 次/天/人"));
        host.tapText("全部", 2500);
        assertTrue(shown(), host.texts().contains("平均观看 0.00 次/天/人"));
    }

    @Test
    public void theSchoolsMapOpensTheMapOfThatSchoolAlone() throws Exception {
        host.tap("mv_bd_schoolinfo_4", 2000);
        assertTrue(host.current() instanceof SchoolsMapActivity);
        List<Marker> markers = host.mapMarkers("mv_schoolsmap");
        assertEquals(1, markers.size());
        assertEquals(30.2741, markers.get(0).getPosition().latitude, 1e-4);
        assertEquals(120.1551, markers.get(0).getPosition().longitude, 1e-4);
        assertNull(markers.get(0).getTitle());
    }

    @Test
    public void allICListsTheGateMachinesOfTheSchool() {
        host.tapText("接送", 2500).tap("iv_menu_schoolinfo", 2500);
        assertTrue(host.current() instanceof SchoolAllICActivity);
        assertTrue(shown(), host.texts().containsAll(Arrays.asList("正门考勤机\n接送直播云终端ID：8001", "校车考勤\n接送直播云终端ID：8002")));
    }

    @Test
    public void aTeacherOfTheSchoolsRedHeartsOpensTheirWorksByMonth() {
        host.tapText("红榜", 2500);
        assertTrue(host.texts().containsAll(Arrays.asList("本学期", "陈静", "115", "刘洋", "60")));
        assertTrue(shown(), !host.texts().contains("赵敏"));   // a teacher of another school
        host.tapText("陈静", 3000);
        assertTrue(host.current() instanceof ByTimeMix_RedHeartActivity);
        String works = shown();
        assertTrue(works, works.contains("春天里的第一堂自然课") || works.contains("亲子运动会") || works.contains("大一班晨间活动"));
        assertTrue(works, !works.contains("中一班故事会") && !works.contains("本周五家长开放日通知"));   // 刘洋's
    }
}

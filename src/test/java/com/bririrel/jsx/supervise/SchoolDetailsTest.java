package com.bririrel.jsx.supervise;

import com.amap.api.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A school's details, opened from the first row of the schools tab (阳光第一幼儿园, the best swipe rate). */
public class SchoolDetailsTest extends SchoolsTestBase {

    @Before
    public void openFirstSchool() {
        signInAndDecline();
        host.tap("rb_3_main", 500);
        waitFor(30000, () -> schools().size() == 4);
        host.item("xlv_v_layout", 0, 500);
    }

    @Test
    public void theDetailsShowTheOverviewAndOpenEveryTab() {
        assertTrue(host.current() instanceof SchoolDetailsInfoActivity);
        assertTrue(shown(), shows("阳光第一幼儿园", "学生数：4", "美文数：4", "联系人：王丽", "电话：0571-86000101", "地址：城东区文华路18号"));
        String[][] tabs = {{"活跃度", "全部"}, {"美文", "春天里的第一堂自然课"}, {"节目", "大一班晨间活动"},
                {"接送", "ICID: 8001"}, {"教室", "教室"}, {"红榜", "陈静"}, {"美文展示", "中一班的手工课"},
                {"节目展示", "亲子运动会"}, {"维护", "维护"}};
        for (String[] tab : tabs) {
            host.tapText(tab[0], 500);
            assertTrue(tab[0] + ": " + shown(), shows(tab[1]) && host.current() instanceof SchoolDetailsInfoActivity);
        }
    }

    @Test
    public void useOfTheAppCoversAllDaysUntilARangeIsChosen() {
        tapShown("活跃度", 500);
        // 5 app users, 20 looks, all in the last 6 days; the school joined 820 days ago
        assertTrue(shown(), shows("看考勤 ：80.00%", "看监控 ：40.00%", "平均观看 0.00 次/天/人"));
        host.tapText("近7天", 500);
        assertTrue(shown(), shows("平均观看 0.57 次/天/人"));
        host.tapText("全部", 500);
        assertTrue(shown(), shows("平均观看 0.00 次/天/人"));
    }

    @Test
    public void theSchoolsMapOpensTheMapOfThatSchoolAlone() throws Exception {
        waitFor(30000, () -> host.find("mv_bd_schoolinfo_4").isShown());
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
        tapShown("接送", 500).tap("iv_menu_schoolinfo", 500);
        assertTrue(host.current() instanceof SchoolAllICActivity);
        assertTrue(shown(), shows("正门考勤机\n接送直播云终端ID：8001", "校车考勤\n接送直播云终端ID：8002"));
    }
}

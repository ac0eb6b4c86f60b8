package com.bririrel.jsx.supervise;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The lists of programmes (live shows): the programmes tab, a school's programme tabs, a teacher's works by month. */
public class ProgrammesTest extends ProgrammesTestBase {

    @Test
    public void theTabListsShowsInTheTagsOrderWithItsCountAndOpensOne() {
        openProgrammes();
        // 最新: by begin time, newest first, with the play count
        assertEquals("亲子运动会 0", row(0));
        assertEquals("大班科学小实验 0", row(1));
        assertEquals("苗苗班午睡时间 12", row(2));
        host.tapText("阅读", 500);
        assertSoon("小班元旦演出 230", () -> row(0));
        assertEquals("大一班晨间活动 56", row(1));
        // 回复: by comments, and the row counts comments
        host.tapText("回复", 500);
        assertSoon("大一班晨间活动 2", () -> row(0));
        assertEquals("小班元旦演出 1", row(1));
        host.item("xlv_v_layout", 1, 2000);
        assertTrue(host.current() instanceof LivePlayActivity);
        assertEquals(4, liveID(host.current()));
        assertEquals("回放", title());
    }

    @Test
    public void aSchoolsProgrammeTabsListOnlyItsShowsAndOpenThem() {
        openSchool("阳光第一幼儿园");
        tapShown("节目", 500);
        assertSoon("亲子运动会 0", () -> row(0));
        assertEquals("大一班晨间活动 56", row(1));
        assertEquals("中一班故事会 34", row(2));
        // the show tab (LiveApi/Client/GetList) pages by ID, newest first
        host.tapText("节目展示", 500);
        assertSoon("中一班故事会 34", () -> row(1));
        assertEquals("亲子运动会 0", row(0));
        assertEquals("大一班晨间活动 56", row(2));
        assertFalse(host.texts().contains("大班科学小实验"));
        host.tapText("中一班故事会", 500);
        assertTrue(host.current() instanceof LivePlayActivity);
        assertEquals(2, liveID(host.current()));
        assertEquals("回放", title());
        waitForDetails();
        // the replay counts as a view in the row it was opened from
        host.back(1500);
        assertSoon("中一班故事会 35", () -> row(1));
    }

    @Test
    public void aTeachersMonthListsHerPostsAndShowsAndOpensThem() {
        openSchool("阳光第一幼儿园");
        tapShown("红榜", 500);
        // the school's teachers this term, with their hearts
        assertTrue(shows("本学期", "陈静", "115", "刘洋", "60"));
        assertFalse(host.texts().contains("赵敏"));   // a teacher of another school
        host.tapText("陈静", 500);
        assertTrue(host.current() instanceof ByTimeMix_RedHeartActivity);
        host.tapText((Calendar.getInstance().get(Calendar.MONTH) + 1) + " 月", 500);
        assertTrue(host.texts().toString(), shows("大一班晨间活动", "春天里的第一堂自然课"));
        assertFalse(host.texts().contains("中一班故事会"));
        host.tapText("春天里的第一堂自然课", 2500);
        assertTrue(host.current() instanceof PostPreviewActivity);
        assertEquals(1, host.current().getIntent().getIntExtra("postID", 0));
        host.back(1000);
        host.tapText("大一班晨间活动", 2500);
        assertTrue(host.current() instanceof LivePlayActivity);
        assertEquals(1, liveID(host.current()));
        assertEquals("直播", title());
    }
}

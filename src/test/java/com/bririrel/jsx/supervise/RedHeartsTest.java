/*
 * Tests for the red-hearts ranking of all the manager's teachers, opened from the fifth main tab.
 * They check the ranking for the whole time and by month, a name search that keeps the chosen
 * month, the show-all reset, and opening one teacher's works by month. The order of the teachers
 * is read from the shown texts through teachers().
 */
package com.bririrel.jsx.supervise;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The red hearts of all the manager's teachers (MineFragment, AllRedHeartActivity). */
public class RedHeartsTest extends SchoolsTestBase {
    /**
     * The six teacher names in the seeded data; teachers() keeps only these from the shown texts.
     */
    static final List<String> TEACHERS = Arrays.asList("陈静", "刘洋", "赵敏", "孙丽", "周婷", "吴芳");

    /**
     * Texts keep their screen order, so the list compared shows the ranking, not just who is
     * present.
     */
    private List<String> teachers() {
        List<String> out = new ArrayList<String>();
        for (String t : host.texts()) if (TEACHERS.contains(t)) out.add(t);
        return out;
    }

    @Test
    public void allTeachersRedHeartsByMonth() {
        signInAndDecline();
        host.tap("rb_5_main", 1500).tap("tv_allredheart_mine", 500);
        assertTrue(host.current() instanceof AllRedHeartActivity);
        // The first order is before any month is picked.
        assertSoon(Arrays.asList("陈静", "赵敏", "刘洋", "周婷", "孙丽", "吴芳"), this::teachers);
        assertTrue(host.texts().containsAll(Arrays.asList("阳光第一幼儿园", "115")));
        assertFalse(host.texts().contains("本学期"));   // only with a school
        host.tapText("本月", 500);
        // Picking 本月 ranks by this month's hearts, which changes the order.
        assertSoon(Arrays.asList("周婷", "陈静", "赵敏", "刘洋", "吴芳", "孙丽"), this::teachers);
        host.tapText("上个月", 500);
        assertSoon(Arrays.asList("陈静", "周婷", "刘洋", "赵敏", "孙丽", "吴芳"), this::teachers);
        // 25 is one of last month's heart counts.
        assertTrue(host.texts().contains("25"));
    }

    @Test
    public void searchByNameKeepsTheMonthAndShowAllClearsIt() {
        signInAndDecline();
        host.tap("rb_5_main", 1500).tap("tv_allredheart_mine", 500).tapText("本月", 500);
        waitFor(30000, () -> teachers().equals(Arrays.asList("周婷", "陈静", "赵敏", "刘洋", "吴芳", "孙丽")));
        host.tap("iv_search_redheart", 500);
        // The dialog search matches 陈 in a name and leaves only 陈静.
        host.typeInDialog("陈");
        host.tapText("搜索", 500);
        assertSoon(Arrays.asList("陈静"), this::teachers);
        assertTrue(host.texts().contains("18"));   // this month's hearts
        host.tap("iv_search_redheart", 500);
        host.tapText("显示全部", 500);
        // 显示全部 clears the name filter, so all six teachers are listed again.
        assertSoon(6, () -> teachers().size());
    }

    @Test
    public void aTeachersMonthsOpenOnTheNewestYearOfHerWorks() {
        signInAndDecline();
        host.tap("rb_5_main", 1500).tap("tv_allredheart_mine", 500);
        // tapShown taps the name where it is shown in the ranking and opens her works by month.
        tapShown("孙丽", 500);
        assertTrue(on(ByTimeMix_RedHeartActivity.class));
        // her works are of the last days and of a year before: the screen opens on the newest year's newest month
        assertTrue(host.texts().toString(), shows("小班的第一次远足"));
        // 小班元旦演出 must not be listed on the month the screen opens on.
        assertFalse(host.texts().contains("小班元旦演出"));
    }
}

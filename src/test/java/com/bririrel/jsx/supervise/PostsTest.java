/*
 * Tests for the posts lists: the posts tab's order and its re-sorting tab, loading past the last
 * page, a school's own posts, and a pull-down refresh that must not open a post. The rows are read
 * through the list adapter; row(i) skips the header so that 0 is the first post.
 */
package com.bririrel.jsx.supervise;

import android.widget.ListAdapter;

import com.bririrel.jsx.supervise.domain.ListBean;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PostsTest extends PostTestBase {

    private ListAdapter list() {
        return ((android.widget.ListView) host.find("xlv_v_layout")).getAdapter();
    }

    private ListBean row(int i) {
        // i + 1 skips the list's header row.
        return (ListBean) list().getItem(i + 1);
    }

    @Test
    public void thePostsTabListsThePostsNewestFirstAndReordersThemByTheChosenTab() {
        toPosts("admin", "123456");
        List<String> t = host.texts();
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("春天里的第一堂自然课", "陈静", "阳光第一幼儿园", "128")));
        assertEquals("苗苗班的英语歌谣", row(1).getTitle());
        host.tapText("点赞", 500);
        // Tapping the 点赞 tab re-sorts the list, so another post comes first.
        assertSoon("如何培养孩子的阅读习惯", () -> row(0).getTitle());
        List<String> t2 = host.texts();
        // That post's praise count is the fourth text after its title in its row.
        assertEquals("4", t2.get(t2.indexOf("如何培养孩子的阅读习惯") + 4));
    }

    @Test
    public void loadingMoreAfterTheLastPageKeepsTheListAsItIs() {
        toPosts("admin", "123456");
        int rows = list().getCount();
        // The drag scrolls to the bottom before the load-more text is tapped.
        host.drag("xlv_v_layout", -3000, 2000).tapText("查看更多", 2000);
        assertEquals(rows, list().getCount());
        assertEquals("春天里的第一堂自然课", row(0).getTitle());
        // Row 9, the tenth post, must still be the last one, so nothing was added or reloaded.
        assertEquals("大班毕业照预告", row(9).getTitle());
    }

    @Test
    public void aSchoolsPostsTabListsOnlyThatSchoolsPosts() {
        toPosts("admin", "123456");
        host.tap("rb_3_main", 500);
        waitFor(30000, () -> host.texts().contains("阳光第一幼儿园"));
        host.item("xlv_v_layout", 0, 500);
        tapShown("美文", 500);
        assertTrue(host.current() instanceof SchoolDetailsInfoActivity);
        // Four posts plus the list's header and footer.
        assertSoon(4 + 2, () -> list().getCount());
        assertEquals("春天里的第一堂自然课", row(0).getTitle());
        // Every listed post must name school 101 first.
        for (int i = 0; i < 4; i++) assertEquals(101, row(i).getSchools().get(0).getSchoolID());
        assertFalse(host.texts().contains("最新"));
    }

    @Test
    public void pullingThePostsDownOpensNoPostWhileATapOnARowDoes() {
        toPosts("admin", "123456");
        android.widget.ListView list = (android.widget.ListView) host.find("xlv_v_layout");
        host.drag("xlv_v_layout", 600, 500);
        waitFor(30000, () -> list.getChildAt(0).getHeight() == 0);   // the refresh is over: its header closed
        assertTrue(host.current() instanceof MainActivity);
        assertEquals("春天里的第一堂自然课", row(0).getTitle());
        host.drag("xlv_v_layout", 1, 500);   // a finger that barely moves taps the first row
        assertTrue(on(PostPreviewActivity.class));
    }
}

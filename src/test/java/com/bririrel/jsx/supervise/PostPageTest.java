/*
 * Tests for a post's page (PostPreviewActivity): its first picture, the counts in its menu, the
 * praise toggle, removing a collection with a confirmation, the menu while the page still loads,
 * and a removed post. The counts are read as the text that follows each label, through after().
 */
package com.bririrel.jsx.supervise;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PostPageTest extends PostTestBase {

    @Test
    public void aPostsPageShowsItsPreviewAndCountsAndTogglesPraise() {
        toPosts("admin", "123456");
        openPost(0);
        assertTrue(host.current() instanceof PostPreviewActivity);
        // The page's first image URL must be post 1's first picture.
        assertTrue(host.pageImages().get(0).endsWith("img/post/1_1.png"));
        menu();
        assertEquals("4", after("转发"));
        assertEquals("129", after("阅读"));
        assertEquals("3", after("看回复"));
        assertEquals("1", after("收藏"));
        // Each tap toggles praise, so the count goes 3, then 4, then back to 3. The menu is opened
        // again before each read.
        host.tap("ttv_good_perview", 500);
        menu();
        assertSoon("4", () -> after("点赞"));
        host.tap("ttv_good_perview", 500);
        menu();
        assertSoon("3", () -> after("点赞"));
    }

    @Test
    public void removingTheCollectionAsksFirstAndTheMenuWaitsForThePage() {
        toPosts("admin", "123456");
        // The row is tapped without loadPage, so the menu is opened while the page still loads and
        // only a loading toast appears.
        host.item("xlv_v_layout", 0, 500);
        menu();
        assertEquals("正在加载...", toast());
        assertFalse(host.texts().contains("看回复"));
        loadPage();
        menu();
        host.tap("ttv_collect_perview", 500);
        assertTrue(host.texts().contains("是否取消这个节目的收藏?"));
        host.tapText("确定", 500);
        menu();
        assertSoon("0", () -> after("收藏"));
    }

    @Test
    public void aRemovedPostShowsTheServiceMessage() throws Exception {
        toPosts("admin", "123456");
        // Post 1 is removed at the service before it is opened, so the page shows the service's
        // message instead of the post.
        call("GMApi/RemovePost?PostID=1");
        openPost(0);
        assertTrue(shows("该美文已被删除"));
    }
}

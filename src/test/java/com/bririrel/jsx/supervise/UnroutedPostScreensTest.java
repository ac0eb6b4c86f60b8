package com.bririrel.jsx.supervise;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UnroutedPostScreensTest extends PostTestBase {

    @Test
    public void theRepliesScreenListsAPostsRepliesNewestFirstAndPagesBothWays() throws Exception {
        toPosts("admin", "123456");
        for (int i = 0; i < 20; i++) call("Api/LiveAndPostReviewAdd?Type=2&RalationID=1&Content=c" + i);
        host.open(new Intent(RuntimeEnvironment.getApplication(), PostReplayActivity.class).putExtra("postID", 1), 500);
        android.widget.ListView list = (android.widget.ListView) host.find("xlv_v_layout");
        assertSoon(22, () -> list.getAdapter().getCount());
        assertEquals("c19", content(list, 1));
        host.drag("xlv_v_layout", -5000, 500);
        assertSoon(25, () -> list.getAdapter().getCount());
        assertEquals("孩子回家一直在说小嫩芽！", content(list, 23));
        call("Api/LiveAndPostReviewAdd?Type=2&RalationID=1&Content=newest");
        host.drag("xlv_v_layout", 6000, 500);
        assertSoon(26, () -> list.getAdapter().getCount());
        assertEquals("newest", content(list, 1));
        assertEquals("c19", content(list, 2));
    }

    private static String content(android.widget.ListView list, int i) {
        return ((com.bririrel.jsx.supervise.domain.PostComandDomain) list.getAdapter().getItem(i)).getContent();
    }

    @Test
    public void aUsersPostsAndLivesScreenListsThem() {
        toPosts("admin", "123456");
        host.open(new Intent(RuntimeEnvironment.getApplication(), UserPostsLivesActivity.class).putExtra("userID", 501), 500);
        assertTrue(shows("春天里的第一堂自然课", "六一活动报名"));
        assertFalse(host.texts().contains("本周五家长开放日通知"));
        host.tap("rb_2_mycollect", 500);
        assertTrue(shows("亲子运动会", "大一班晨间活动"));
    }
}

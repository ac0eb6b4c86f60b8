/*
 * Tests for a post's reply screen (PostCommentActivity): adding a reply with a smiley, deleting
 * it, paging older replies in, refusing an empty reply, and offering delete only on one's own
 * reply. Tests reach the screen from the post's menu. Effects are checked on the screen, in the
 * menu's reply count and at the web service through call().
 */
package com.bririrel.jsx.supervise;

import com.bririrel.jsx.supervise.domain.ListReview;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PostCommentsTest extends PostTestBase {

    /**
     * The admin opens the newest post, its menu, and then the reply entry.
     */
    private void toComments(String user, String pwd) {
        toPosts(user, pwd);
        openPost(0);
        menu();
        host.tap("ttv_replay_perview", 500);
    }

    @Test
    public void addACommentWithASmileyThenDeleteItAsItsAuthor() throws Exception {
        toComments("admin", "123456");
        assertTrue(host.current() instanceof PostCommentActivity);
        assertTrue(shows("孩子回家一直在说小嫩芽！"));
        // Tapping the first smiley puts its code [t24] in the box. The box's current text is read
        // and 真棒 is appended, so the sent reply is "[t24]真棒".
        host.tap("tv_smail_alivemsg", 300).item("gv_smile_alivemsg", 0, 300);
        host.type("et_msg_alive", ((android.widget.TextView) host.find("et_msg_alive")).getText() + "真棒");
        host.tap("tv_send_alivemsg", 500);
        assertTrue(shows("[t24]真棒"));
        host.back(1000);
        menu();
        // The seeded three replies become four.
        assertSoon("4", () -> after("看回复"));
        host.tap("ttv_replay_perview", 500);
        assertTrue(shows("[t24]真棒"));
        host.longTapText("[t24]真棒", 300).tapText("删除", 500);
        waitFor(30000, () -> !host.texts().contains("[t24]真棒"));
        assertFalse(host.texts().contains("[t24]真棒"));
        // The service's reply list for post 1 must no longer hold the text either.
        assertTrue(call("Api/NewPostReviewList?postId=1").indexOf("真棒") < 0);
    }

    @Test
    public void pullingTheRepliesDownBringsTheOlderOnesOnTop() throws Exception {
        toPosts("admin", "123456");
        // Twenty replies, c0 to c19, are added to post 1 at the service before the post is opened.
        for (int i = 0; i < 20; i++) call("Api/LiveAndPostReviewAdd?Type=2&RalationID=1&Content=c" + i);
        openPost(0);
        menu();
        host.tap("ttv_replay_perview", 500);
        // 22 rows are 20 replies plus the list's header and footer. Item 1 is c0, so the three
        // seeded older replies are not loaded yet.
        waitFor(30000, () -> ((android.widget.ListView) host.find("xlv_alivemsg")).getAdapter().getCount() == 22);
        android.widget.ListAdapter a = ((android.widget.ListView) host.find("xlv_alivemsg")).getAdapter();
        assertEquals(22, a.getCount());
        assertEquals("c0", ((ListReview) a.getItem(1)).getContent());
        // Pulling down loads the three older replies on top, giving 25 rows. The first seeded
        // reply takes item 1, c0 moves to item 4 and c19 to item 23.
        host.drag("xlv_alivemsg", 600, 500);
        assertSoon(25, a::getCount);
        assertEquals("孩子回家一直在说小嫩芽！", ((ListReview) a.getItem(1)).getContent());
        assertEquals("c0", ((ListReview) a.getItem(4)).getContent());
        assertEquals("c19", ((ListReview) a.getItem(23)).getContent());
    }

    @Test
    public void anEmptyCommentIsRefused() {
        toComments("admin", "123456");
        host.tap("tv_send_alivemsg", 500);
        assertEquals("消息不能为空", toast());
    }

    @Test
    public void aLongPressOffersDeleteOnOnesOwnReplyOnly() {
        toComments("admin", "123456");
        assertTrue(shows("孩子回家一直在说小嫩芽！", "很好的自然课，值得推广。"));
        host.longTapText("孩子回家一直在说小嫩芽！", 300);   // a parent's
        assertFalse(host.texts().contains("确认删除这条回复?"));
        host.longTapText("很好的自然课，值得推广。", 300);   // the manager's own
        assertTrue(host.texts().contains("确认删除这条回复?"));
    }
}

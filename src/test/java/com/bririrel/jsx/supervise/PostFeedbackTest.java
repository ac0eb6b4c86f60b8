/*
 * Tests for the praise, collect and views screen (PostVideoDetails_GoodAndCollectActivity) opened
 * from a post's menu. Which tabs it shows depends on the post. A feedback post gets answered and
 * unanswered tabs that open per-class name lists in UserFeedBackDetails, and a questionnaire post
 * gets a tab counting the parents of each answer. A rotation test checks that both tabs show their
 * post again after the activity is recreated.
 */
package com.bririrel.jsx.supervise;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PostFeedbackTest extends PostTestBase {

    /**
     * post is the index of the row in the posts list, newest first.
     */
    private void toFeedback(int post) {
        toPosts("admin", "123456");
        openPost(post);
        menu();
        host.tap("ttv_scan_perview", 500);
        assertTrue(host.current() instanceof PostVideoDetails_GoodAndCollectActivity);
    }

    @Test
    public void theSummaryNamesWhoPraisedAndCollectedAndHasNoOtherTabs() {
        toFeedback(0);
        assertTrue(shows("王小明家长、李朵朵家长、刘洋,等 3 人觉得很赞", "周主任,等 1 人已经收藏",
                "观看共 129 次\n其中有 0 次通过分享观看,占比 0 %"));
        assertFalse(host.texts().contains("未沟通"));
        assertFalse(host.texts().contains("问卷"));
    }

    @Test
    public void aFeedbackPostSplitsEachClassIntoAnsweredAndNotAndOpensTheirNames() {
        toFeedback(2);
        assertFalse(host.texts().contains("问卷"));
        host.tapText("已沟通", 500);
        // 2 students with 1 notified give the 50 %, and "1 / 2" is the class row's count.
        assertTrue(shows("学生 2 人,已通知 1 人,占比 50 %", "中一班", "1 / 2"));
        host.item("xlv_feedback", 1, 500);
        assertTrue(host.current() instanceof UserFeedBackDetails);
        assertSoon(Arrays.asList("中一班", "张乐乐"), host::texts);
        host.back(1000).tapText("未沟通", 500);
        // The adapter is only looked for once the unanswered tab's list has one, before a row is
        // tapped.
        waitFor(30000, () -> ((android.widget.ListView) host.find("xlv_feedback")).getAdapter() != null);
        host.item("xlv_feedback", 1, 500);
        assertSoon(Arrays.asList("中一班", "赵一诺"), host::texts);
    }

    @Test
    public void theFeedbackAndQuestionnaireTabsKeepTheirPostWhenTheScreenIsMadeAgain() {
        toFeedback(2);
        host.tapText("已沟通", 500);
        // Rotating recreates the activity, so the tab is made again.
        host.rotate(true, 1000);
        assertShownByTheRestoredTabToo("学生 2 人,已通知 1 人,占比 50 %");
        // Two backs return to the posts list, and the orientation is put back before the
        // questionnaire post is opened.
        host.back(1000).back(1000);
        host.rotate(false, 1000);
        openPost(4);
        menu();
        host.tap("ttv_scan_perview", 500).tapText("问卷", 500);
        host.rotate(true, 1000);
        assertShownByTheRestoredTabToo("共计 2 人");
    }

    /** The screen made again shows its tab anew, over the tab that the system restored, which asks for the post again. */
    private void assertShownByTheRestoredTabToo(String text) {
        // The wait ends when the text shows twice, once from the new tab and once from the tab the
        // system restored, or when the page reports the post removed. In that case the check below
        // fails and prints the shown texts.
        waitFor(30000, () -> host.texts().contains("该美文已被删除") || Collections.frequency(host.texts(), text) == 2);
        assertEquals(host.texts().toString(), 2, Collections.frequency(host.texts(), text));
    }

    @Test
    public void aQuestionnaireCountsTheParentsOfEachItem() {
        toFeedback(4);
        assertFalse(host.texts().contains("未沟通"));
        host.tapText("问卷", 500);
        assertTrue(shows("共计 2 人", "大一班", "共 2 人"));
        // Texts are joined with | and whitespace is dropped, so an item and its count may sit in
        // one text or in two. The pattern checks the order and each item's count: 1 of 2 parents
        // is 50 %, and 0 is 0 %.
        String all = String.join("|", host.texts()).replaceAll("\\s+", "");
        assertTrue(all, all.matches(".*合唱\\|?1人,50%.*舞蹈\\|?1人,50%.*绘画展\\|?0人,0%.*"));
    }
}

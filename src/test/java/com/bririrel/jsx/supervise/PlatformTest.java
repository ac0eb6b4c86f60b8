/*
 * UI tests for the platform tab, driven through the host helper from JobTestBase. Each test signs
 * in as admin, dismisses the update offer, taps the fourth main tab and waits for four titles. It
 * then checks tab switching, loading more, opening a post or a show, and the search screen. After
 * a search the app returns to the main screen, and the tests poll its refreshed list with
 * assertSoon. The static titles helper reads titles through the list adapter, and other classes in
 * the package can call it with their own host.
 */
package com.bririrel.jsx.supervise;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The platform tab: categories as tabs, their shared works page by page, and the search. */
public class PlatformTest extends JobTestBase {

    /**
     * The wait only ends once exactly four titles are listed, which is the size of the first
     * platform page in the seeded data; any further steps before that would act on an empty list.
     */
    private void openPlatform() {
        signInAdmin();
        declineUpdate().tap("rb_4_main", 500);
        waitFor(30000, () -> titles().size() == 4);
    }

    private List<String> titles() {
        return titles(host);
    }

    /** The titles the shown list of posts or shows holds, in list order. */
    static List<String> titles(standin.AppHost host) {
        ListView list = (ListView) host.find("xlv_v_layout");
        List<String> out = new ArrayList<String>();
        // Header rows at the front and footer rows at the end are skipped. For example, one
        // header, one footer and six entries give indexes 1 to 4, which is four titles.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            // A fresh row view is built from the adapter with no view to reuse, instead of reading
            // on-screen children, so rows scrolled out of view are still read.
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.tv_title_msgpost)).getText().toString());
        }
        return out;
    }

    /**
     * kind and order are option labels tapped by their text. A null leaves that option as the
     * search screen already holds it, which the second search test relies on to carry conditions
     * over from the first search.
     */
    private void search(String words, String kind, String order) {
        host.tap("iv_search_main", 1500);
        assertTrue(host.current() instanceof SearchPostPlatformActivity);
        host.type("et_keywords_searchplate", words);
        if (kind != null) host.tapText(kind, 300);
        if (order != null) host.tapText(order, 300);
        host.tap("btn_search_searchplate", 500);
    }

    @Test
    public void categoriesAreTabsListingSharedWorksPageByPageThatOpen() {
        openPlatform();
        assertTrue(host.texts().containsAll(Arrays.asList("美文", "节目")));
        assertEquals(Arrays.asList("春天里的第一堂自然课", "苗苗班的英语歌谣", "如何培养孩子的阅读习惯", "大班毕业照预告"), titles());
        // the next page (there is none) keeps the first one
        ListView list = (ListView) host.find("xlv_v_layout");
        // Selecting near the end scrolls the footer, with its load-more text, into view so that
        // tapText can reach it.
        list.setSelection(list.getCount() - 2);
        host.settle(300).tapText("查看更多", 2000);
        assertEquals(4, titles().size());
        // Index 3 is the fourth post, and the postID extra checked next ties it to that post in
        // the service data.
        host.item("xlv_v_layout", 3, 2500);
        assertTrue(host.current() instanceof PostPreviewActivity);
        assertEquals(10, host.current().getIntent().getIntExtra("postID", 0));
        host.back(1500).tapText("节目", 500);
        assertSoon(Arrays.asList("大一班晨间活动", "小班元旦演出"), this::titles);
        host.item("xlv_v_layout", 1, 2500);
        assertTrue(host.current() instanceof LivePlayActivity);
        assertEquals(4, host.current().getIntent().getIntExtra("liveID", 0));
    }

    @Test
    public void searchWordsTickedKindAndOrderComeBackAndNarrowTheList() {
        openPlatform();
        // The kind and order labels are ticked before searching, so the result is both narrowed to
        // that kind and ordered by reads.
        search("班", "园所活动", "阅读");
        assertTrue(on(MainActivity.class));
        // only 园所活动 posts with 班, most read first
        assertSoon(Arrays.asList("大班毕业照预告", "苗苗班的英语歌谣"), this::titles);
        // the search screen keeps the conditions in force: no words and the kind unticked give all, still by reads
        search("", "园所活动", null);
        assertSoon(Arrays.asList("如何培养孩子的阅读习惯", "大班毕业照预告", "春天里的第一堂自然课", "苗苗班的英语歌谣"), this::titles);
    }

    @Test
    public void aSearchOnTheShowsTabFiltersOnlyThatTab() {
        openPlatform();
        host.tapText("节目", 500);
        assertSoon(Arrays.asList("大一班晨间活动", "小班元旦演出"), this::titles);
        // The search starts from the shows tab, so only that tab's two shows are filtered, leaving
        // one.
        search("晨间", null, null);
        assertSoon(Arrays.asList("大一班晨间活动"), this::titles);
        // Back on the posts tab all four titles are listed again, so the shows tab's search did
        // not narrow it.
        host.tapText("美文", 1500);
        assertSoon(4, () -> titles().size());
    }

    @Test
    public void aSearchMatchingNothingShowsTheWholeNoticeAboveTheTabs() {
        openPlatform();
        search("没有这篇", null, null);
        assertTrue(shows("没有找到任何内容"));
        View notice = host.findText("没有找到任何内容");
        // The notice's picture, the first child of its parent, and its text are each checked
        // against the bottom tab group rg_main.
        android.graphics.Rect tabs = new android.graphics.Rect(), shown = new android.graphics.Rect();
        host.find("rg_main").getGlobalVisibleRect(tabs);
        for (View v : new View[]{((android.view.ViewGroup) notice.getParent()).getChildAt(0), notice}) {
            assertTrue(v.getGlobalVisibleRect(shown));
            assertEquals(v.getHeight(), shown.height());   // the picture and the text, neither cut by the list's edge
            // A bottom at or above the tabs' top means the notice does not overlap the tab bar.
            assertTrue(shown.bottom <= tabs.top);
        }
    }
}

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

    private void openPlatform() {
        signInAdmin().tapText("取消", 500); // the update offer
        host.tap("rb_4_main", 2500);
    }

    private List<String> titles() {
        return titles(host);
    }

    /** The titles the shown list of posts or shows holds, in list order. */
    static List<String> titles(standin.AppHost host) {
        ListView list = (ListView) host.find("xlv_v_layout");
        List<String> out = new ArrayList<String>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.tv_title_msgpost)).getText().toString());
        }
        return out;
    }

    private void search(String words, String kind, String order) {
        host.tap("iv_search_main", 1500);
        assertTrue(host.current() instanceof SearchPostPlatformActivity);
        host.type("et_keywords_searchplate", words);
        if (kind != null) host.tapText(kind, 300);
        if (order != null) host.tapText(order, 300);
        host.tap("btn_search_searchplate", 2500);
    }

    @Test
    public void categoriesAreTabsListingSharedWorksPageByPageThatOpen() {
        openPlatform();
        assertTrue(host.texts().containsAll(Arrays.asList("美文", "节目")));
        assertEquals(Arrays.asList("春天里的第一堂自然课", "苗苗班的英语歌谣", "如何培养孩子的阅读习惯", "大班毕业照预告"), titles());
        // the next page (there is none) keeps the first one
        ListView list = (ListView) host.find("xlv_v_layout");
        list.setSelection(list.getCount() - 2);
        host.settle(300).tapText("查看更多", 2000);
        assertEquals(4, titles().size());
        host.item("xlv_v_layout", 3, 2500);
        assertTrue(host.current() instanceof PostPreviewActivity);
        assertEquals(10, host.current().getIntent().getIntExtra("postID", 0));
        host.back(1500).tapText("节目", 2500);
        assertEquals(Arrays.asList("大一班晨间活动", "小班元旦演出"), titles());
        host.item("xlv_v_layout", 1, 2500);
        assertTrue(host.current() instanceof LivePlayActivity);
        assertEquals(4, host.current().getIntent().getIntExtra("liveID", 0));
    }

    @Test
    public void searchWordsTickedKindAndOrderComeBackAndNarrowTheList() {
        openPlatform();
        search("班", "园所活动", "阅读");
        assertTrue(host.current() instanceof MainActivity);
        // only 园所活动 posts with 班, most read first
        assertEquals(Arrays.asList("大班毕业照预告", "苗苗班的英语歌谣"), titles());
        // the search screen keeps the conditions in force: no words and the kind unticked give all, still by reads
        search("", "园所活动", null);
        assertEquals(Arrays.asList("如何培养孩子的阅读习惯", "大班毕业照预告", "春天里的第一堂自然课", "苗苗班的英语歌谣"), titles());
    }

    @Test
    public void aSearchOnTheShowsTabFiltersOnlyThatTab() {
        openPlatform();
        host.tapText("节目", 2500);
        search("晨间", null, null);
        assertEquals(Arrays.asList("大一班晨间活动"), titles());
        host.tapText("美文", 1500);
        assertEquals(4, titles().size());
    }
}

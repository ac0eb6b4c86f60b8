/*
 * Checks the main screen's five bottom tabs after signing in as admin and declining the update
 * offer: each tap must switch the title, the fragment in the main container, and the menu bar and
 * map button. The map and search buttons must open their tab's screens, and two back presses
 * within three seconds must leave the app.
 */
package com.bririrel.jsx.supervise;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.bririrel.jsx.supervise.fragment.AllSchools_BaseFragment;
import com.bririrel.jsx.supervise.fragment.MineFragment;
import com.bririrel.jsx.supervise.fragment.MsgPostFragment;
import com.bririrel.jsx.supervise.fragment.PlatformFragment;
import com.bririrel.jsx.supervise.fragment.ProgramPostFragment;
import com.bririrel.jsx.supervise.interfaces.Const_Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainTabsTest extends JobTestBase {

    /** Signs in and answers "not now" to the update offer that the stand-in's newer version brings. */
    private MainActivity signInToMain() {
        signInAdmin();
        declineUpdate();
        // The cast holds because declineUpdate is only reached once the main screen shows.
        return (MainActivity) host.current();
    }

    private static Fragment shownFragment(MainActivity main) {
        // Several fragments can be in the manager at once, so the shown one is the added,
        // non-hidden fragment placed in fl_v_all; null entries are skipped.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f != null && f.isAdded() && !f.isHidden() && f.getId() == R.id.fl_v_all) return f;
        return null;
    }

    @Test
    public void fiveTabsShowTheirFragmentAndTitleAndTheMenuBarOnlyOnSchoolsAndPlatform() {
        MainActivity main = signInToMain();
        Class<?>[] fragments = {MsgPostFragment.class, ProgramPostFragment.class, AllSchools_BaseFragment.class,
                PlatformFragment.class, MineFragment.class};
        int[] order = {0, 1, 2, 3, 4, 0}; // it opens on the first tab, then each is tapped
        for (int k = 0; k < order.length; k++) {
            int i = order[k];
            // The first pass checks the starting tab without tapping; ids are one-based, so index
            // 2 taps rb_3_main, and the final 0 checks returning to the first tab.
            if (k > 0) host.tap("rb_" + (i + 1) + "_main", 1000);
            assertEquals(Const_Arrays.mainTitle[i], ((TextView) host.find("tv_title_main")).getText().toString());
            assertEquals(Const_Arrays.mainTitle[i], ((TextView) host.find("rb_" + (i + 1) + "_main")).getText().toString());
            assertEquals(fragments[i], shownFragment(main).getClass());
            // The menu bar shows only on indices 2 and 3, the map button only on index 2.
            assertEquals("menu bar on tab " + i, i == 2 || i == 3, main.findViewById(R.id.ll_menu_main).isShown());
            assertEquals("map button on tab " + i, i == 2, main.findViewById(R.id.iv_loca_main).isShown());
        }
    }

    @Test
    public void menuBarMapAndSearchOpenTheScreensOfTheTab() {
        signInToMain();
        host.tap("rb_3_main", 1500).tap("iv_loca_main", 2000);
        assertTrue(host.current() instanceof SchoolsMapActivity);
        host.back(1000);
        assertTrue(host.current() instanceof MainActivity);
        host.tap("iv_search_main", 500);
        assertTrue(host.texts().contains("请输入搜索关键字"));
        // Tab 3's search opens a dialog, which is cancelled before tab 4, whose search opens a
        // screen instead.
        host.tapText("取消", 300).tap("rb_4_main", 2500).tap("iv_search_main", 1500);
        assertTrue(host.current() instanceof SearchPostPlatformActivity);
    }

    @Test
    public void backTwiceWithinThreeSecondsLeavesAndTheCountResetsAfterThem() {
        Activity main = signInToMain();
        host.back(300);
        // The first back press only shows the toast.
        assertEquals("再按一次退出", toast());
        // 3.3 s passes the three-second window, so the next press counts as a first one again and
        // must not finish the screen.
        host.settle(3300);
        host.back(300);
        assertFalse(main.isFinishing());
        host.back(300);
        // A destroyed screen is accepted too, as it may already be past finishing when checked.
        assertTrue(main.isFinishing() || main.isDestroyed());
    }
}

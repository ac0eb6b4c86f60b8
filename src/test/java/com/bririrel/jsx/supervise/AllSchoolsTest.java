/*
 * Drives the schools tab through the host of SchoolsTestBase. Every test first signs in, declines
 * the update and opens the tab, and waits until four schools are listed. A test then taps a
 * figure's button, the search or the map icon, and compares the ordered list of school names with
 * the order the service gives. waitFor and assertSoon poll until the screen catches up, so the
 * asserts after them see a settled list. The reply-order test holds the web service's LOCK so that
 * two searches queue up before either is answered.
 */
package com.bririrel.jsx.supervise;

import com.amap.api.maps.model.Marker;
import com.bririrel.jsx.supervise.domain.SchoolDomain_Location;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The schools tab: the figures, their order and pages, the search by key words, the map. */
public class AllSchoolsTest extends SchoolsTestBase {
    /**
     * Short names for the four schools, so each row of the table below reads as one figure's
     * order.
     */
    static final String A = "阳光第一幼儿园", B = "阳光第二幼儿园", C = "阳光双语幼儿园", D = "阳光实验幼儿园";

    @Before
    public void openSchoolsTab() {
        signInAndDecline();
        host.tap("rb_3_main", 500);
        // Four is every school, so the later order checks see the full list rather than the part
        // loaded so far.
        waitFor(30000, () -> schools().size() == 4);
    }

    @Test
    public void eachFigureListsTheSchoolsWithItsHeadInTheServicesOrder() {
        // Each row holds a button id, a text the figure's head must contain, then the four schools
        // in their expected order. rb_e_11 and rb_e_12 share a head but not an order.
        Object[][] tabs = {
                {"rb_e_1_msgpost", "7/12\n学生刷卡率", A, C, B, D}, {"rb_e_2_msgpost", "使用日期：", A, B, C, D},
                {"rb_e_3_msgpost", "美文总数：10", A, B, C, D}, {"rb_e_4_msgpost", "节目总数：6", A, B, C, D},
                {"rb_e_5_msgpost", "学生总数：12", B, A, D, C}, {"rb_e_6_msgpost", "教师总数：6", B, A, D, C},
                {"rb_e_7_msgpost", "教室云终端总数：6", A, B, C, D}, {"rb_e_8_msgpost", "教师人均作品数：2", A, C, B, D},
                {"rb_e_9_msgpost", "接送云终端总数：4", A, C, B, D}, {"rb_e_10_msgpost", "7/12\n学生缴费率", B, A, C, D},
                {"rb_e_11_msgpost", "5/12\n学生缴费率", C, B, A, D}, {"rb_e_12_msgpost", "5/12\n学生缴费率", A, B, D, C},
                {"rb_e_13_msgpost", "1/12\n学生缴费率", A, D, C, B}, {"rb_e_14_msgpost", "硬盘故障", C, A, B, D},
                {"rb_e_15_msgpost", "在线:2\n总数:2", A, C, B, D}};
        for (Object[] tab : tabs) {
            if (tab != tabs[0]) host.tap((String) tab[0], 500);   // the first is shown from the start
            List<Object> order = Arrays.asList(tab[2], tab[3], tab[4], tab[5]);
            // Waiting on both the head and the order keeps the asserts below from reading the
            // previous tab's list while the new one loads.
            waitFor(30000, () -> shown().contains((String) tab[1]) && order.equals(schools()));
            assertTrue(tab[0] + ": " + shown(), shown().contains((String) tab[1]));
            assertEquals((String) tab[0], order, schools());
        }
    }

    @Test
    public void tappingTheShownFigureAgainFlipsItsOrder() {
        host.tap("rb_e_1_msgpost", 500);   // the first tab, shown from the start
        // The first tab sorted A, C, B, D, so a second tap gives its exact reverse: D, B, C, A.
        assertSoon(Arrays.asList(D, B, C, A), this::schools);
        host.tap("rb_e_2_msgpost", 500);   // days in use: the oldest school first, then the newest
        assertSoon(Arrays.asList(A, B, C, D), this::schools);
        host.tap("rb_e_2_msgpost", 500);
        // Another tap on the same figure reverses its order once more.
        assertSoon(Arrays.asList(D, C, B, A), this::schools);
    }

    @Test
    public void maintenanceTabsSortByTheChosenStateOnTheirOwn() {
        host.tap("rb_e_14_msgpost", 500);
        assertSoon(Arrays.asList(C, A, B, D), this::schools);   // share of cameras on line
        host.tapText("不在线", 500);
        // Choosing the offline state sorts the same figure by cameras off line, which puts B
        // first.
        assertSoon(Arrays.asList(B, A, C, D), this::schools);
        assertTrue(shown(), shown().contains("不在线:1\n总数:2"));
        host.tap("rb_e_14_msgpost", 500);
        // Tapping the figure again flips the offline order, so B, A, C, D becomes D, C, A, B.
        assertSoon(Arrays.asList(D, C, A, B), this::schools);
        host.tapText("查看更多", 1000);   // one page of all schools: nothing more to ask
        assertEquals(4, schools().size());
    }

    @Test
    public void loadingMoreAsksTheNextPageAndKeepsTheListWhenThereIsNoMore() {
        host.tap("rb_e_5_msgpost", 500);
        waitFor(30000, () -> schools().equals(Arrays.asList(B, A, D, C)));
        host.tapText("查看更多", 1500);
        // The one page already holds all four schools, so the next page is empty. The list keeps
        // its order and the nothing-found text does not appear.
        assertEquals(Arrays.asList(B, A, D, C), schools());
        assertFalse(host.texts().contains("没有找到任何内容"));
    }

    @Test
    public void wordsMatchingNothingCanBeClearedAndOnlyTheShownFigureIsSearched() {
        host.tap("iv_search_main", 500);
        host.typeInDialog("没有这所");
        host.tapText("确定", 500);
        assertTrue(shown(), shows("没有找到任何内容"));
        host.tap("iv_search_main", 500);
        assertTrue(host.texts().contains("[没有这所]"));   // the words in use are the box's hint
        // 看全部 clears the words, and the list comes back in the first figure's order, A, C, B, D.
        host.tapText("看全部", 500);
        waitFor(30000, () -> schools().size() == 4);
        assertFalse(host.texts().contains("没有找到任何内容"));
        assertEquals(Arrays.asList(A, C, B, D), schools());
        host.tap("iv_search_main", 500);
        host.typeInDialog("双语");
        host.tapText("确定", 500);
        // Only C has 双语 in its name.
        assertSoon(Arrays.asList(C), this::schools);
        host.tap("rb_e_6_msgpost", 500);
        // The teachers' figure lists all four again, so the words had filtered only the figure
        // shown when they were entered.
        assertSoon(Arrays.asList(B, A, D, C), this::schools);
    }

    @Test
    public void aLateReplyToEarlierWordsIsNotAddedToTheListOfTheNewOnes() throws Exception {
        // Reflection reaches the web service class's private static LOCK. The test's synchronized
        // block holds this object's monitor.
        java.lang.reflect.Field field = Class.forName("standin.web.WebServiceStandIn").getDeclaredField("LOCK");
        field.setAccessible(true);
        Object service = field.get(null);
        synchronized (service) {   // the service answers nothing until both searches wait for it
            host.tap("iv_search_main", 500).typeInDialog("双语");
            host.tapText("确定", 500);
            // One blocked thread means the first search's request is waiting. The second search
            // then blocks a second thread, so a count of two comes before the monitor is let go.
            waitFor(30000, () -> waiting(service) == 1);
            host.tap("iv_search_main", 500).typeInDialog("第一");
            host.tapText("确定", 500);
            waitFor(30000, () -> waiting(service) == 2);
        }
        // Once the monitor is free, both replies come in. Only A contains 第一, so a list of A alone
        // shows that the 双语 reply was not added to it.
        assertSoon(Arrays.asList(A), this::schools);
    }

    /** The threads waiting for the service's replies or for the schools list's request in progress. */
    private static long waiting(Object service) {
        // Builds the text that ThreadInfo.getLockName gives for a monitor (class name, '@', hex
        // identity hash), so it can be compared with each thread's lock name.
        String lock = service.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(service));
        // dumpAllThreads(false, false) leaves out the monitor and synchronizer details, since only
        // each thread's state and lock name are read.
        return Arrays.stream(java.lang.management.ManagementFactory.getThreadMXBean().dumpAllThreads(false, false))
                .filter(t -> t.getThreadState() == Thread.State.BLOCKED && t.getLockName() != null
                        && (t.getLockName().equals(lock) || t.getLockName().contains("SchoolsInfoFragment")))
                .count();
    }

    @Test
    public void theMapMarksEachSchoolAndAMarkerOpensItsDetails() throws Exception {
        host.tap("iv_loca_main", 500);
        assertTrue(host.current() instanceof SchoolsMapActivity);
        // Reading the markers can throw until the map view has loaded, so an exception counts as
        // not ready yet.
        waitFor(30000, () -> {
            try {
                return host.mapMarkers("mv_schoolsmap").size() == SCHOOLS.size();
            } catch (Exception e) {
                return false;
            }
        });
        List<Marker> markers = host.mapMarkers("mv_schoolsmap");
        List<String> titles = new ArrayList<String>();
        for (Marker m : markers) titles.add(m.getTitle());
        // Comparing sets checks the titles without relying on marker order. The size is already
        // checked by the wait above.
        assertEquals(new HashSet<String>(SCHOOLS), new HashSet<String>(titles));
        for (Marker m : markers)
            if (C.equals(m.getTitle())) {
                // C's marker sits at latitude 30.2655 within 1e-4 and carries its
                // SchoolDomain_Location as the marker object, with user id 103.
                assertEquals(30.2655, m.getPosition().latitude, 1e-4);
                assertEquals(103, ((SchoolDomain_Location) m.getObject()).getUserID());
            }
        host.tapMapMarker("mv_schoolsmap", C, 500);
        assertTrue(host.current() instanceof SchoolDetailsInfoActivity);
        // Tapping C's marker opens that school's details with its student and teacher counts.
        assertTrue(shown(), shows(C, "学生数：2", "教师数：1"));
    }
}

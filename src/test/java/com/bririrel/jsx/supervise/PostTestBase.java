package com.bririrel.jsx.supervise;

/** Post jobs start from the posts tab, the first tab of the main screen, and open a post's page from it. */
public abstract class PostTestBase extends JobTestBase {

    /** Signs in, closes the update offer and lands on the posts tab, once its list has come. */
    protected void toPosts(String user, String pwd) {
        signIn(user, pwd);
        declineUpdate();
        waitFor(30000, () -> ((android.widget.ListView) host.find("xlv_v_layout")).getCount() > 2);
    }

    /** Opens the index-th post of the list (newest first) and lets its page load. */
    protected void openPost(int index) {
        host.item("xlv_v_layout", index, 500);
        loadPage();
    }

    /** Lets the post's page load once the post's details, which name the page, have come (or the post is found gone). */
    protected void loadPage() {
        waitFor(30000, () -> host.texts().contains("该美文已被删除")
                || org.robolectric.Shadows.shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) host.find("wv_postpreview"))
                .getView()).getLastLoadedUrl() != null);
        host.loadPages(500);
    }

    /** Opens the menu of the post's page. */
    protected void menu() {
        host.tap("iv_menu_postpreview", 500);
    }

    /** The text shown right after the given one (a count after its label). */
    protected String after(String label) {
        java.util.List<String> t = host.texts();
        return t.get(t.indexOf(label) + 1);
    }
}

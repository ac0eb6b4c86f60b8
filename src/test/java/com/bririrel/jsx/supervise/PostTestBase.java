package com.bririrel.jsx.supervise;

import java.io.InputStream;
import java.net.URL;

/** Post jobs start from the posts tab, the first tab of the main screen, and open a post's page from it. */
public abstract class PostTestBase extends JobTestBase {

    /** Signs in, closes the update offer and lands on the posts tab. */
    protected void toPosts(String user, String pwd) {
        signIn(user, pwd);
        if (host.texts().contains("APP升级")) host.tapText("取消", 500);
    }

    /** Opens the index-th post of the list (newest first) and lets its page load. */
    protected void openPost(int index) {
        host.item("xlv_v_layout", index, 2500).loadPages(500);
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

    /** Calls the web service stand-in as the signed-in user, to set up data as another client would. */
    protected static String call(String pathAndQuery) throws Exception {
        InputStream in = new URL(standin.web.WebServiceStandIn.wsHost() + pathAndQuery + "&ValidationToken="
                + MyApplication.getUserToken()).openStream();
        try {
            return new String(in.readAllBytes(), "UTF-8");
        } finally {
            in.close();
        }
    }
}

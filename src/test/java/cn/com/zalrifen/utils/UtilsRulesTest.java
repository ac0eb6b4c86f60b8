/*
 * Checks the URL rules of UtilsCompleteNetUrl under Robolectric with a plain Application.
 * completeUrl joins the host, the path parts with '/', then '?' and the name=value pairs joined by
 * '&', and leaves out the '?' when there are no pairs. completeUrlWitchUser also appends a sign-in
 * part.
 */
package cn.com.zalrifen.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static cn.com.zalrifen.utils.UtilsCompleteNetUrl.completeUrl;
import static cn.com.zalrifen.utils.UtilsCompleteNetUrl.completeUrlWitchUser;
import static org.junit.Assert.assertEquals;

/** The rules of the utility library that the app's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsRulesTest {

    @Test
    public void urlsAreHostThenPathThenEncodedQueryAndTheSignInPartIsAppended() {
        String[] path = {"GMApi", "GetSchoolList"};
        // The value is form-encoded: the space becomes '+', the '&' inside it becomes %26 so it
        // cannot split the pair, and the Chinese characters become percent-encoded UTF-8 bytes.
        assertEquals("http://h:1/GMApi/GetSchoolList?KeyWords=%E9%98%B3%E5%85%89+1%262&PageIndex=1",
                completeUrl("http://h:1/", path, new String[]{"KeyWords", "PageIndex"}, new String[]{"阳光 1&2", "1"}));
        assertEquals("http://h:1/Api/GetFileServer", completeUrl("http://h:1/", new String[]{"Api", "GetFileServer"},
                new String[]{}, new String[]{}));
        assertEquals("http://h:1/GMApi/GetSchoolList?PageIndex=1&ValidationToken=t",
                completeUrlWitchUser("http://h:1/", path, new String[]{"PageIndex"}, new String[]{"1"}, "&ValidationToken=t"));
        // With no other pairs, the sign-in part's leading '&' becomes the '?' that opens the query
        // instead of following it.
        assertEquals("http://h:1/GMApi/GetSchoolList?ValidationToken=t",
                completeUrlWitchUser("http://h:1/", path, new String[]{}, new String[]{}, "&ValidationToken=t"));
    }
}

package cn.com.zalrifen.utils;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static cn.com.zalrifen.utils.UtilsCompleteNetUrl.completeUrl;
import static cn.com.zalrifen.utils.UtilsCompleteNetUrl.completeUrlWitchUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the utility library that the app's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsRulesTest {

    @Test
    public void urlsAreHostThenPathThenEncodedQueryAndTheSignInPartIsAppended() {
        String[] path = {"GMApi", "GetSchoolList"};
        assertEquals("http://h:1/GMApi/GetSchoolList?KeyWords=%E9%98%B3%E5%85%89+1%262&PageIndex=1",
                completeUrl("http://h:1/", path, new String[]{"KeyWords", "PageIndex"}, new String[]{"阳光 1&2", "1"}));
        assertEquals("http://h:1/Api/GetFileServer", completeUrl("http://h:1/", new String[]{"Api", "GetFileServer"},
                new String[]{}, new String[]{}));
        assertEquals("http://h:1/GMApi/GetSchoolList?PageIndex=1&ValidationToken=t",
                completeUrlWitchUser("http://h:1/", path, new String[]{"PageIndex"}, new String[]{"1"}, "&ValidationToken=t"));
        assertEquals("http://h:1/GMApi/GetSchoolList?ValidationToken=t",
                completeUrlWitchUser("http://h:1/", path, new String[]{}, new String[]{}, "&ValidationToken=t"));
    }

    @Test
    public void aFlagWrittenToTheSharedPreferencesIsReadBackAndAnUnwrittenOneIsFalse() {
        Context c = RuntimeEnvironment.getApplication();
        UtilsSPWriteRead.TYPE_SP_WRITE type = UtilsSPWriteRead.TYPE_SP_WRITE.BOOLEAN;
        assertEquals(false, UtilsSPWriteRead.readInfoFromSP(c, "log_updata", "log_updata_needupdata", type));
        UtilsSPWriteRead.wirteInfoToSP(c, "log_updata", "log_updata_needupdata", true, type);
        assertEquals(true, UtilsSPWriteRead.readInfoFromSP(c, "log_updata", "log_updata_needupdata", type));
        assertEquals(false, UtilsSPWriteRead.readInfoFromSP(c, "other", "log_updata_needupdata", type));
        UtilsSPWriteRead.wirteInfoToSP(c, "log_updata", "log_updata_needupdata", false, type);
        assertEquals(false, UtilsSPWriteRead.readInfoFromSP(c, "log_updata", "log_updata_needupdata", type));
    }

    @Test
    public void weakReferenceHandlerHandsMessagesToItsOwnerOnTheMainThreadUntilTheOwnerIsGone() throws Exception {
        final List<String> got = new ArrayList<String>();
        Object owner = new StringBuilder("owner");
        final WeakReferenceHandler<Object> handler = new WeakReferenceHandler<Object>(owner) {
            @Override
            public void WeakReferenceHandleMessage(Object o, Message msg) {
                got.add(o + " " + msg.what + " " + msg.obj + " " + (Looper.myLooper() == Looper.getMainLooper()));
            }
        };
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                EMessage.obtain(handler, 5, "from a worker");
            }
        });
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("owner 5 from a worker true"), got);

        WeakReference<Object> probe = new WeakReference<Object>(owner);
        owner = null;
        for (int i = 0; i < 50 && probe.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(probe.get());
        EMessage.obtain(handler, 6, "after");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
    }
}

/*
 * Fetches the month list for one teacher on a pool thread and hands a non-empty result to
 * mHandler. initIntentValuse reads a type and a teacherID from the intent first. getTimes then
 * builds the request URL and passes it to ToolsObjectWithNet with layoutChangeWithNetHelper.
 * isHadData and testSuccess2 judge the parsed TimeOfPost and forward its list.
 */
package com.bririrel.jsx.supervise;

import android.content.Intent;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;

import com.bririrel.jsx.supervise.domain.TimeOfPost;
import com.bririrel.jsx.supervise.interfaces.Const;

import java.util.ArrayList;

public class ByTimeMix_RedHeartActivity extends ByTimeGetActivity<TimeOfPost> {
    private int teacherID;
    protected int byTimeType;

    @Override
    public void initIntentValuse(Intent intent) {
        super.initIntentValuse(intent);
        // The default of -1 marks a missing type, and getTimes stops on that value.
        byTimeType = intent.getIntExtra("BY_TIME_TYPE", -1);// 默认值
        teacherID = intent.getIntExtra("teacherID", 0);// 默认值
        // Only type 6 with a nonzero teacherID passes this check. A missing BY_TIME_TYPE gives -1
        // and a missing teacherID gives 0, and either one posts messages 2 and 3. The values are
        // kept even then.
        if (byTimeType != 6 || (teacherID == 0)) {
            EMessage.obtain(parentHandler, 2, "参数错误");
            EMessage.obtain(parentHandler, 3);
        }
    }

    @Override
    public void getTimes() {
        if (byTimeType == -1) {
            EMessage.obtain(parentHandler, 3);
            return;
        }
        // The request runs on a pool thread, not on the calling thread.
        UtilsTheadPool.runThead(() -> {
            // Type is sent as the fixed string 4, not as byTimeType, and teacherID is sent as
            // UserID.
            String url_getData = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS, new String[]{"Api",
                            "ListSpecifiedMonthCanditon"},
                    new String[]{"Type", "ValidationToken", "UserID"}, new String[]{"4", MyApplication.getUserToken
                            (), teacherID + ""});
            new ToolsObjectWithNet().getObjectFromNetGsonWithTest(ByTimeMix_RedHeartActivity.this, url_getData,
                    TimeOfPost.class, true, layoutChangeWithNetHelper);
        });
    }

    @Override
    public boolean isHadData(TimeOfPost re) {
        // The result counts as data only when the list holds at least one entry.
        return re.getDatas().size() != 0;
    }

    @Override
    public void testSuccess2(TimeOfPost re, String url, String cancle, int times) {
        ArrayList<TimeOfPost.ConditionBean> times2 = re.getDatas();
        // A null or empty list posts messages 2 and 3 to parentHandler. Otherwise the list itself
        // goes to mHandler as message 2.
        if (times2 == null || times2.size() == 0) {
            EMessage.obtain(parentHandler, 2, "没有找到数据");
            EMessage.obtain(parentHandler, 3);
        } else
            EMessage.obtain(mHandler, 2, times2);
    }
}

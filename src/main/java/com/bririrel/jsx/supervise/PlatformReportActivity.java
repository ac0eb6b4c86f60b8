/*
 * Lets the user report a post or a live session: the caller's intent picks which, the text box
 * must hold 1 to 100 trimmed characters, a warning dialog is shown, and its callback runs
 * sureReport, which posts the text on a worker thread. The target kind and id read in
 * getValuseFromPreActivity decide both the API path and the id parameter, so they must be set
 * before the button is clicked. On a result code of 200 the screen finishes; otherwise the server
 * message, or a code-2 message with no text, goes to parentHandler.
 */
package com.bririrel.jsx.supervise;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.activity.BaseActivity;

import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.tools.GetNetHttpByPost;
import com.bririrel.jsx.supervise.tools.ShowWarningMsgBox;
import com.bririrel.jsx.supervise.tools.Tools_Object;

public class PlatformReportActivity extends BaseActivity {
    /**
     * Upper limit on the report length in characters, shared by the hint and the click-time check.
     */
    public static final int MAX_REPORTNUM = 100;
    private Button btn_sure_report;
    private EditText et_des_report;
    private int postID = 0;
    /**
     * Chooses between the live and post targets; only the matching id field is filled, and the
     * other stays 0.
     */
    private boolean isLive = false;
    private int liveID = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_platformreport);
    }

    @Override
    public void getValuseFromPreActivity(Intent data) {
        super.getValuseFromPreActivity(data);
        // A missing isLive extra defaults to false, so the screen reports a post; a missing id
        // defaults to 0.
        isLive = data.getBooleanExtra("isLive", false);
        if (isLive)
            liveID = data.getIntExtra("liveID", 0);
        else
            postID = data.getIntExtra("postID", 0);
    }

    @Override
    public void initViewValuse() {
        super.initViewValuse();
        et_des_report = (EditText) findViewById(R.id.et_des_report);
        btn_sure_report = (Button) findViewById(R.id.btn_sure_report);
        et_des_report.setHint(MAX_REPORTNUM + " 字以内...");
    }

    @Override
    public void childResume() {
    }

    @Override
    public void onMySaveInstanceState(Bundle outState) {

    }

    @Override
    public void setOnclick() {
        btn_sure_report.setOnClickListener(v -> {
            String content = et_des_report.getText().toString().trim();
            // The length is measured after trim, so a box of only spaces counts as 0 and is
            // rejected, and for example 101 characters is refused here before any dialog appears.
            if (content.length() > MAX_REPORTNUM || content.length() < 1) {
                EMessage.obtain(parentHandler, 2, "举报的字数应该在 1--" + MAX_REPORTNUM + " 以内");
                return;
            }
            ShowWarningMsgBox.show(this,
                    null,
                    "亲爱的用户：\n欢迎您的认真举报！\n在提交举报前，请注意：\n\n1、请客观精准描述清楚原作品中问题所在，以便审核员准确处理；\n2、举报内容中不得有侮辱性语言、或不和谐或敏感字眼，否则可能会被永久取消举报资格。\n\n平台将尽快处理您的举报内容，反馈消息会出现在  <我的>-<审核消息中>，请注意查收。\n\n谢谢支持！\n\n示例企业",
                    "提交举报",
                    "取消", (dialogInterface, i) -> {
                        // The report is sent from the dialog's click callback, never straight from
                        // the button.
                        sureReport();
                    });
        });
    }

    private void sureReport() {
        UtilsTheadPool.runThead(() -> {
            // The text is read again without trim, so the emptiness check below only catches a box
            // emptied between the click and this thread.
            String message = et_des_report.getText().toString();
            if (TextUtils.isEmpty(message)) {
                EMessage.obtain(parentHandler, 2, "请输入举报内容");
                return;
            }
            String serviceAddress = Const.HOST_IP_WS;
            // A live report uses the path segments LiveApiV2 and UserPostTipoff with a LiveID
            // parameter, otherwise PostApiV2 and UserPostTipoff with PostID; the token and id go
            // into the URL while the message goes in the POST body under Message.
            String[] paths = new String[]{
                    isLive ? "LiveApiV2" : "PostApiV2"
                    , "UserPostTipoff"
            };
            String[] paramsName = new String[]{
                    "ValidationToken",
                    isLive ? "LiveID" : "PostID",
            };
            String[] paramsContent = new String[]{
                    MyApplication.getUserToken(),
                    (isLive ? liveID : postID) + "",
            };

            serviceAddress = UtilsCompleteNetUrl.completeUrl(serviceAddress,
                    paths, paramsName, paramsContent);
            EMessage.obtain(parentHandler, 0);

            GetNetHttpByPost netHttpByPost = new GetNetHttpByPost();
            String result = netHttpByPost.uploadFile(null, serviceAddress, new String[]{"Message"}, new String[]{message});

            // A null parse result leads to a code-2 message without text; code 1 is posted before
            // that check, so it goes out in either case.
            JustForResultCodeSup justForResultCode = Tools_Object.getObjectFromGson(result, JustForResultCodeSup.class);
            EMessage.obtain(parentHandler, 1);

            if (justForResultCode == null)
                EMessage.obtain(parentHandler, 2);
            else {
                EMessage.obtain(parentHandler, 2, justForResultCode.getMessage());
                // Only code 200 closes the screen; the server message is shown for every parsed
                // reply, success or not.
                if (200 == justForResultCode.getResultCode(this)) {
                    finish();
                }
            }
        });
    }
}

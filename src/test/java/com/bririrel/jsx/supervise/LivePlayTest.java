package com.bririrel.jsx.supervise;

import android.content.pm.PackageInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.device.DeviceStandIn;

import static org.robolectric.Shadows.shadowOf;

public class LivePlayTest extends JobTestBase {

    @Test
    public void explore() throws Exception {
        for (String p : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo pi = new PackageInfo();
            pi.packageName = p;
            pi.applicationInfo = new android.content.pm.ApplicationInfo();
            pi.applicationInfo.packageName = p;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
        }
        signInAdmin();
        host.tap("rb_4_main", 2500);
        host.tapText("节目", 2500);
        System.out.println("PLAT " + host.texts());
        host.tapText("大一班晨间活动", 3000);
        System.out.println("LIVE " + host.current() + host.texts());
        host.tap("iv_comment_sqctoalive", 500);
        System.out.println("MENU " + host.texts());
        host.tap("ttv_share_perview", 2000);
        host.tap("iv_share_weixin", 1500);
        com.tencent.mm.sdk.openapi.SendMessageToWX.Req req = (com.tencent.mm.sdk.openapi.SendMessageToWX.Req) com.tencent.mm.sdk.openapi.WXAPIFactory.lastSentReq;
        System.out.println("WX " + (req == null ? null : req.message.title + " " + ((com.tencent.mm.sdk.openapi.WXWebpageObject) req.message.mediaObject).webpageUrl + " thumb=" + (req.message.thumbData == null ? null : req.message.thumbData.length)));
        host.tap("iv_share_qq", 1500);
        System.out.println("QQ " + com.tencent.tauth.Tencent.lastShareTarget + " " + com.tencent.tauth.Tencent.lastShareParams);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        System.out.println("AFTER " + host.current() + host.texts());
        host.tap("iv_comment_sqctoalive", 500);
        host.tap("tv_report_preview", 1500);
        System.out.println("REPORT " + host.current() + host.texts());
        host.type("et_des_report", "画面不清楚");
        host.tap("btn_sure_report", 500);
        host.tapText("提交举报", 2000);
        System.out.println("REPORTED " + toast() + " " + host.current());
    }
}

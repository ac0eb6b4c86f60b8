package com.bririrel.jsx.supervise;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostActionsTest extends PostTestBase {

    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private void share(String target) {
        toPosts("admin", "123456");
        openPost(0);
        menu();
        host.tap("ttv_share_perview", 1500).tap(target, 1500);
    }

    @Test
    public void sharingToQQCountsTheShareOnThePageAndAtTheService() throws Exception {
        install("com.tencent.mobileqq");
        share("iv_share_qq");
        menu();
        assertEquals("5", after("转发"));
        assertTrue(call("PostApiV2/Details?PostID=1").contains("\"PublicShareCount\":5"));
    }

    @Test
    public void withoutQQOrWeChatTheShareIsRefusedAndNotCounted() throws Exception {
        share("iv_share_qq");
        assertEquals("还没有安装QQ,安装后重试", toast());
        host.tap("iv_share_weixin", 1500);
        assertEquals("微信客户端没有安装，或者版本过低，请升级后再试.", toast());
        assertTrue(call("PostApiV2/Details?PostID=1").contains("\"PublicShareCount\":4"));
    }

    @Test
    public void sharingToWeChatHandsThePostsLinkOver() {
        install("com.tencent.mm");
        WXAPIFactory.lastSentReq = null;
        share("iv_share_weixin");
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastSentReq;
        assertEquals("春天里的第一堂自然课", req.message.title);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains("PostApiV2/Preview?PostID=1"));
    }

    @Test
    public void aPostWithFivePicturesGoesOnThePlatformAFewerPicturesOneIsRefused() throws Exception {
        toPosts("admin", "123456");
        call("GMApi/ManagerSharePostToPlatform?PostID=1&IsInPlatform=false");
        openPost(0);
        menu();
        host.tap("tv_recommend_preview", 500).tapText("发布作品", 1500);
        assertTrue(call("PostApiV2/Details?PostID=1").contains("\"IsInPlatform\":true"));
        menu();
        assertFalse(host.texts().contains("推荐到平台"));
        host.back(1500);
        openPost(2);
        menu();
        host.tap("tv_recommend_preview", 500).tapText("发布作品", 1500);
        assertEquals("图片的数量不能小于  5  张", toast());
        assertTrue(call("PostApiV2/Details?PostID=2").contains("\"IsInPlatform\":false"));
    }

    @Test
    public void aPlatformPostIsReportedWithATextOfOneToAHundredCharacters() {
        toPosts("admin", "123456");
        host.tap("rb_4_main", 2500);
        openPost(0);
        menu();
        host.tap("tv_report_preview", 1500);
        assertTrue(host.current() instanceof PlatformReportActivity);
        host.type("et_des_report", "   ").tap("btn_sure_report", 500);
        assertEquals("举报的字数应该在 1--100 以内", toast());
        host.type("et_des_report", "图片与标题不符").tap("btn_sure_report", 500).tapText("提交举报", 2000);
        assertEquals("举报成功，我们会尽快处理", toast());
        assertTrue(host.current() instanceof PostPreviewActivity);
    }
}

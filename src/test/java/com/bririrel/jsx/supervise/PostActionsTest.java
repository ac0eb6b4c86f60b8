/*
 * Tests for the post page menu's actions: sharing to QQ and WeChat, putting a post on the
 * platform, and reporting a platform post. Each test starts on the posts tab through PostTestBase,
 * opens a post and its menu, then taps an entry by view id. Results are checked on the page and at
 * the web service through call(). host.install makes a client app appear installed. A WeChat send
 * is caught in the static WXAPIFactory.lastSentReq, which the test clears before sharing.
 */
package com.bririrel.jsx.supervise;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PostActionsTest extends PostTestBase {

    /**
     * The admin opens the newest post's menu, taps the share entry, then taps the target's icon by
     * its id.
     */
    private void share(String target) {
        toPosts("admin", "123456");
        openPost(0);
        menu();
        host.tap("ttv_share_perview", 500).tap(target, 500);
    }

    @Test
    public void sharingToQQCountsTheShareOnThePageAndAtTheService() throws Exception {
        host.install("com.tencent.mobileqq");
        share("iv_share_qq");
        menu();
        // The seeded count of 4 must become 5 both after the 转发 label on the page and in
        // PublicShareCount at the service.
        assertSoon("5", () -> after("转发"));
        assertTrue(call("PostApiV2/Details?PostID=1").contains("\"PublicShareCount\":5"));
    }

    @Test
    public void withoutQQOrWeChatTheShareIsRefusedAndNotCounted() throws Exception {
        // No client package is installed here, so both the QQ and the WeChat share are refused,
        // each with its own toast.
        share("iv_share_qq");
        assertToast("还没有安装QQ,安装后重试");
        host.tap("iv_share_weixin", 500);
        assertToast("微信客户端没有安装，或者版本过低，请升级后再试.");
        // The service still reports the seeded 4, so a refused share is not counted.
        assertTrue(call("PostApiV2/Details?PostID=1").contains("\"PublicShareCount\":4"));
    }

    @Test
    public void sharingToWeChatHandsThePostsLinkOver() {
        host.install("com.tencent.mm");
        // Clearing the field first means the wait below only ends on a request made by this share.
        WXAPIFactory.lastSentReq = null;
        share("iv_share_weixin");
        waitFor(30000, () -> WXAPIFactory.lastSentReq != null);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastSentReq;
        assertEquals("春天里的第一堂自然课", req.message.title);
        // The shared link must lead to the preview of post 1.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains("PostApiV2/Preview?PostID=1"));
    }

    @Test
    public void aPostWithFivePicturesGoesOnThePlatformAFewerPicturesOneIsRefused() throws Exception {
        toPosts("admin", "123456");
        // Post 1 is taken off the platform first, so that its menu offers the recommend entry.
        call("GMApi/ManagerSharePostToPlatform?PostID=1&IsInPlatform=false");
        openPost(0);
        menu();
        host.tap("tv_recommend_preview", 500).tapText("发布作品", 500);
        // The recommend entry being hidden is the sign that the publish request finished.
        waitFor(30000, () -> host.current().findViewById(R.id.tv_recommend_preview).getVisibility() == android.view.View.GONE);
        assertTrue(call("PostApiV2/Details?PostID=1").contains("\"IsInPlatform\":true"));
        menu();
        assertFalse(host.texts().contains("推荐到平台"));
        host.back(1500);
        // The post at index 2 has fewer than five pictures, so the same steps end in the refusal
        // toast, and the service keeps IsInPlatform false.
        openPost(2);
        menu();
        host.tap("tv_recommend_preview", 500).tapText("发布作品", 500);
        assertToast("图片的数量不能小于  5  张");
        assertTrue(call("PostApiV2/Details?PostID=2").contains("\"IsInPlatform\":false"));
    }

    @Test
    public void aPlatformPostIsReportedWithATextOfOneToAHundredCharacters() {
        toPosts("admin", "123456");
        host.tap("rb_4_main", 500);
        assertTrue(shows("春天里的第一堂自然课"));   // the platform's first post
        openPost(0);
        menu();
        host.tap("tv_report_preview", 1500);
        assertTrue(host.current() instanceof PlatformReportActivity);
        // A text of only spaces counts as empty and is refused.
        host.type("et_des_report", "   ").tap("btn_sure_report", 500);
        assertEquals("举报的字数应该在 1--100 以内", toast());
        // The report is sent only after the confirm dialog's 提交举报 is tapped.
        host.type("et_des_report", "图片与标题不符").tap("btn_sure_report", 500).tapText("提交举报", 500);
        assertToast("举报成功，我们会尽快处理");
        assertTrue(on(PostPreviewActivity.class));
    }
}

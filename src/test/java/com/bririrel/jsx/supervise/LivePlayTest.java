package com.bririrel.jsx.supervise;

import android.widget.TextView;

import com.common.view.MyRelativeLayout;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.Tencent;

import org.junit.Test;

import java.util.List;

import cn.com.zalrifen.vedio.AliveReplayStreamParser;
import cn.com.zalrifen.vedio.AliveStreamParser;
import cn.com.zalrifen.vedio.StreamParser;
import standin.device.DeviceStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Watching a show (LivePlayActivity): its stream, its menu (favourite, praise, platform, share, report), its comments. */
public class LivePlayTest extends ProgrammesTestBase {

    @Test
    public void aLiveShowPlaysTheStreamServersFramesAndItsRowCountsTheView() throws Exception {
        openProgrammes();
        // The row reads title then count: 12 before the visit and 13 after going back, so watching
        // the show counts one view.
        assertEquals("苗苗班午睡时间 12", row(2));
        // Resetting here keeps the earlier list loading out of the request log and frame counts
        // checked below.
        DeviceStandIn.resetStats();
        openShow("苗苗班午睡时间", 500);
        MyRelativeLayout p = player();
        // Waits for three things together: the parser has reached STOP, at least 20 frames were
        // shown, and the player has taken the 640x360 aspect; a width of 1080 gives a height of
        // 1080 * 360 / 640 = 607 in integer division.
        waitFor(30000, () -> stateIs(p, StreamParser.PLAY_STATE.STOP) && framesShown(p) >= 20
                && p.getHeight() == p.getWidth() * 360 / 640);
        // GetSS named the distribution server, whose GetMS named the stream server the show came from
        assertTrue(p.getGlLivePreview().mParser instanceof AliveStreamParser);
        assertTrue(DeviceStandIn.requests().toString(), DeviceStandIn.requests().contains("aliveLive id=5 cmd=0x85000001 from=0s"));
        assertEquals(20, DeviceStandIn.framesSent("aliveLive"));
        assertEquals(20, framesShown(p));
        // the decoded pictures' size (640 x 360) sets the player's height
        assertEquals(p.getWidth() * 360 / 640, p.getHeight());
        // assertSoon is used because the list's new count arrives with a later reply after going
        // back.
        host.back(1500);
        assertSoon("苗苗班午睡时间 13", () -> row(2));
    }

    @Test
    public void aFinishedShowReplaysFromTheStreamServer() throws Exception {
        openProgrammes();
        DeviceStandIn.resetStats();
        openShow("中一班故事会", 500);
        MyRelativeLayout p = player();
        // A replay counts as done once the current-time label reads 00:00:02, the same value the
        // total-time label is asserted to show below.
        waitFor(30000, () -> stateIs(p, StreamParser.PLAY_STATE.STOP) && framesShown(p) >= 20
                && "00:00:02".equals(((TextView) host.find("tv_curtime_mrl")).getText().toString()));
        assertTrue(p.getGlLivePreview().mParser instanceof AliveReplayStreamParser);
        assertTrue(DeviceStandIn.requests().toString(), DeviceStandIn.requests().contains("aliveReplay id=2 cmd=0x86000001 from=0s"));
        // No live request was accepted, so a finished show is served only by the replay path.
        assertEquals(0, DeviceStandIn.accepted("aliveLive"));
        assertEquals(20, DeviceStandIn.framesSent("aliveReplay"));
        assertEquals(20, framesShown(p));
        assertEquals("00:00:02", ((TextView) host.find("tv_curtime_mrl")).getText().toString());
        assertEquals("00:00:02", ((TextView) host.find("tv_totaltime_mrl")).getText().toString());
    }

    @Test
    public void aShowNotYetBegunIsRefusedWithItsMessageAndNoStream() {
        openProgrammes();
        DeviceStandIn.resetStats();
        openShow("亲子运动会", 500);
        // The error label carries the service's message with its code in brackets, and it arrives
        // with the reply, hence the wait.
        assertSoon("直播尚未开始或系统异常[-2001]", () -> ((TextView) host.find("tv_error_mrl")).getText().toString());
        assertEquals(0, DeviceStandIn.accepted("aliveLive"));
        // After the refusal no parser was created, so mParser stays null.
        assertEquals(null, player().getGlLivePreview().mParser);
    }

    @Test
    public void favouritePraiseAndPlatformChangeTheShowAndWhoPraisedListsThem() throws Exception {
        openProgrammes();
        openShow("大班科学小实验", 500);
        menu("ttv_collect_perview", 500);
        assertToast("收藏成功");
        menu("ttv_good_perview", 500);
        // The praise count changes only when the reply comes, so it is awaited; the favourite
        // count was already set by the earlier reply and is read directly.
        assertSoon("1", () -> count("点赞"));
        assertEquals("1", count("收藏"));
        menu("tv_recommend_preview", 500);
        host.tapText("发布作品", 500);
        // Publishing hides the recommend entry (GONE); the check below confirms its label also
        // left the screen's texts.
        waitFor(30000, () -> host.current().findViewById(R.id.tv_recommend_preview).getVisibility() == android.view.View.GONE);
        assertFalse(host.texts().contains("推荐到平台"));
        // The service's own detail answer, asked with the signed-in token, shows that all three
        // flags were stored and not only displayed.
        String live = call("LiveApi/Client/GetDetails?LiveID=3");
        assertTrue(live, live.contains("\"IsFavorite\":true") && live.contains("\"IsPraise\":true") && live.contains("\"IsInPlatform\":true"));
        menu("ttv_scan_perview", 500);
        assertTrue(on(PostVideoDetails_GoodAndCollectActivity.class));
        assertTrue(shows("周主任,等 1 人觉得很赞", "周主任,等 1 人已经收藏"));
        host.back(1000);
        // taking the favourite back is confirmed first; a second praise takes the praise back
        menu("ttv_collect_perview", 500);
        // The confirmation dialog's button; the favourite is only removed after it.
        host.tapText("取消收藏", 500);
        assertToast("移除收藏成功");
        menu("ttv_good_perview", 500);
        assertSoon("0", () -> count("点赞"));
        assertEquals("0", count("收藏"));
        // Reading the details again checks that the service stored both flags as false.
        live = call("LiveApi/Client/GetDetails?LiveID=3");
        assertTrue(live, live.contains("\"IsFavorite\":false") && live.contains("\"IsPraise\":false"));
    }

    @Test
    public void takingBackAFavouriteOpenedFromTheCollectionRemovesItThere() {
        signInAdmin();
        // Tab 5 is the own page; its collection entry opens the collection, whose programmes tab
        // lists the favourited shows.
        declineUpdate().tap("rb_5_main", 2000).tap("tv_collect_mine", 500).tapText("节目", 500);
        assertTrue(shows("大一班晨间活动"));
        host.tapText("大一班晨间活动", 500);
        waitForDetails();
        menu("ttv_collect_perview", 500);
        host.tapText("取消收藏", 500);
        assertToast("移除收藏成功");
        // Going back returns to the collection, which must drop the show once it reloads.
        host.back(2000);
        assertTrue(host.current() instanceof MyCollectActivity);
        waitFor(30000, () -> !host.texts().contains("大一班晨间活动"));
        assertFalse(host.texts().contains("大一班晨间活动"));
    }

    @Test
    public void sharingSendsThePublicLinkToWeChatAndQQ() throws Exception {
        openProgrammes();
        WXAPIFactory.lastSentReq = null;
        Tencent.lastShareParams = null;
        host.install("com.tencent.mm").install("com.tencent.mobileqq");
        openShow("大一班晨间活动", 500);
        menu("ttv_share_perview", 2000);
        String link = standin.web.WebServiceStandIn.wsHost() + "LiveApi/Client/PublicShare?LiveID=1";
        host.tap("iv_share_weixin", 500);
        waitFor(30000, () -> WXAPIFactory.lastSentReq != null);
        SendMessageToWX.Req wx = (SendMessageToWX.Req) WXAPIFactory.lastSentReq;
        // The WeChat share goes to a chat session.
        assertEquals(SendMessageToWX.Req.WXSceneSession, wx.scene);
        assertEquals("大一班晨间活动", wx.message.title);
        assertEquals(link, ((WXWebpageObject) wx.message.mediaObject).webpageUrl);
        assertTrue(wx.message.thumbData.length > 0);
        host.tap("iv_share_qq", 500);
        waitFor(30000, () -> Tencent.lastShareParams != null);
        assertEquals("QQ", Tencent.lastShareTarget);
        assertEquals(link, Tencent.lastShareParams.getString("targetUrl"));
        // the public link is the show's page
        assertTrue(call("LiveApi/Client/PublicShare?LiveID=1").contains("<h2>大一班晨间活动</h2>"));
    }

    @Test
    public void aShowOfThePlatformIsReported() {
        signInAdmin();
        declineUpdate().tap("rb_4_main", 500).tapText("节目", 500);
        assertTrue(shows("大一班晨间活动"));
        host.tapText("大一班晨间活动", 500);
        waitForDetails();
        assertFalse(host.texts().contains("推荐到平台"));
        // The show was opened from the platform tab, which is why the report entry is there.
        menu("tv_report_preview", 1500);
        assertTrue(host.current() instanceof PlatformReportActivity);
        // The last tap confirms the submission in a second dialog.
        host.type("et_des_report", "画面里有不该出现的内容").tap("btn_sure_report", 500).tapText("提交举报", 500);
        assertToast("举报成功，我们会尽快处理");
        assertTrue(on(LivePlayActivity.class));
    }

    @Test
    public void commentsAreListedAddedAndDeletedByTheirAuthor() {
        openProgrammes();
        openShow("大一班晨间活动", 500);
        assertTrue(shows("看到宝宝了！", "动作好整齐"));
        host.type("et_msg_alive", "好棒").tap("tv_send_alivemsg", 500);
        assertTrue(shows("好棒"));
        List<String> t = host.texts();
        // In screen order a comment's text comes two texts after its author's name, so this checks
        // the new comment is listed under the signed-in manager.
        assertEquals("好棒", t.get(t.indexOf("周主任") + 2));
        // A long tap on the own comment offers deleting it.
        host.longTapText("好棒", 500).tapText("删除", 500);
        waitFor(30000, () -> !host.texts().contains("好棒"));
        assertFalse(host.texts().contains("好棒"));
        // The other comment stays, so only the own one was removed.
        assertTrue(host.texts().contains("看到宝宝了！"));
    }

    @Test
    public void aShowsTopicTabShowsTheTopicLinkedToIt() {
        openProgrammes();
        openShow("中一班故事会", 500);
        // tapShown waits for the tab's title, since the tab comes with the service's reply.
        tapShown("话题", 500);
        assertTrue(shows("今天的故事：《小熊过河》和《三只小猪》，讲完后大家一起演一演。"));
    }

    @Test
    public void aPictureTappedInAShowsTopicPostOpensThePager() throws Exception {
        openProgrammes();
        openShow("大一班晨间活动", 500);
        tapShown("话题", 500);
        waitFor(30000, () -> !host.loadPages(100).pageImages().isEmpty());
        // Calls the page's imagelistner bridge method openImage as a tapped picture would, with
        // all image addresses joined by ';' and index 1, so the pager shows 2/5, the second of
        // five.
        host.callPage("imagelistner", "openImage", new Object[]{String.join(";", host.pageImages()), 1}, 2000);
        assertTrue(host.current() instanceof ProImagePagerActivity);
        assertTrue(host.texts().contains("2/5"));
    }

    /**
     * False while no parser exists, which covers a show not started yet and a refused one.
     */
    private static boolean stateIs(MyRelativeLayout p, StreamParser.PLAY_STATE state) {
        StreamParser parser = p.getGlLivePreview().mParser;
        return parser != null && parser.getmState() == state;
    }

    /** Taps an entry of the player screen's menu, opening the menu first. */
    private void menu(String idName, long ms) {
        // Only opens the menu when its layout is hidden, so calling this with the menu open does
        // not close it.
        if (!host.current().findViewById(R.id.il_menu_sqctoalive).isShown()) host.tap("iv_comment_sqctoalive", 300);
        host.tap(idName, ms);
    }

    /** The number the menu shows under a label (转发, 点赞, 收藏, 阅读, 回复). */
    private String count(String label) {
        if (!host.current().findViewById(R.id.il_menu_sqctoalive).isShown()) host.tap("iv_comment_sqctoalive", 300);
        List<String> t = host.texts();
        // The number is the text right after the label in screen order, e.g. [..., 点赞, 1, ...]
        // gives 1.
        return t.get(t.indexOf(label) + 1);
    }
}

package com.bririrel.jsx.supervise;

import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.common.view.MyRelativeLayout;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.com.zalrifen.vedio.AliveReplayStreamParser;
import cn.com.zalrifen.vedio.AliveStreamParser;
import cn.com.zalrifen.vedio.StreamParser;
import standin.device.DeviceStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watching a show (LivePlayActivity): its stream, its menu (favourite, praise, platform, share, report), its comments. */
public class LivePlayTest extends ProgrammesTestBase {

    @Test
    public void aLiveShowPlaysTheStreamServersFramesAndItsRowCountsTheView() throws Exception {
        openProgrammes();
        assertEquals("苗苗班午睡时间 12", row(2));
        DeviceStandIn.resetStats();
        openShow("苗苗班午睡时间", 500);
        MyRelativeLayout p = player();
        waitFor(8000, () -> stateIs(p, StreamParser.PLAY_STATE.STOP));
        // GetSS named the distribution server, whose GetMS named the stream server the show came from
        assertTrue(p.getGlLivePreview().mParser instanceof AliveStreamParser);
        assertTrue(DeviceStandIn.requests().toString(), DeviceStandIn.requests().contains("aliveLive id=5 cmd=0x85000001 from=0s"));
        assertEquals(20, DeviceStandIn.framesSent("aliveLive"));
        assertEquals(20, framesShown(p));
        // the decoded pictures' size (640 x 360) sets the player's height
        assertEquals(p.getWidth() * 360 / 640, p.getHeight());
        host.back(1500);
        assertEquals("苗苗班午睡时间 13", row(2));
    }

    @Test
    public void aFinishedShowReplaysFromTheStreamServer() throws Exception {
        openProgrammes();
        DeviceStandIn.resetStats();
        openShow("中一班故事会", 500);
        MyRelativeLayout p = player();
        waitFor(8000, () -> stateIs(p, StreamParser.PLAY_STATE.STOP));
        assertTrue(p.getGlLivePreview().mParser instanceof AliveReplayStreamParser);
        assertTrue(DeviceStandIn.requests().toString(), DeviceStandIn.requests().contains("aliveReplay id=2 cmd=0x86000001 from=0s"));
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
        openShow("亲子运动会", 2500);
        assertEquals("直播尚未开始或系统异常[-2001]", ((TextView) host.find("tv_error_mrl")).getText().toString());
        assertEquals(0, DeviceStandIn.accepted("aliveLive"));
        assertEquals(null, player().getGlLivePreview().mParser);
    }

    @Test
    public void favouritePraiseAndPlatformChangeTheShowAndWhoPraisedListsThem() throws Exception {
        openProgrammes();
        openShow("大班科学小实验", 2500);
        menu("ttv_collect_perview", 1500);
        assertEquals("收藏成功", toast());
        menu("ttv_good_perview", 1500);
        assertEquals("1", count("收藏"));
        assertEquals("1", count("点赞"));
        menu("tv_recommend_preview", 500);
        host.tapText("发布作品", 1500);
        assertFalse(host.texts().contains("推荐到平台"));
        String live = ask("LiveApi/Client/GetDetails?LiveID=3");
        assertTrue(live, live.contains("\"IsFavorite\":true") && live.contains("\"IsPraise\":true") && live.contains("\"IsInPlatform\":true"));
        menu("ttv_scan_perview", 2500);
        assertTrue(host.current() instanceof PostVideoDetails_GoodAndCollectActivity);
        assertTrue(host.texts().contains("周主任,等 1 人觉得很赞"));
        assertTrue(host.texts().contains("周主任,等 1 人已经收藏"));
        host.back(1000);
        // taking the favourite back is confirmed first; a second praise takes the praise back
        menu("ttv_collect_perview", 500);
        host.tapText("取消收藏", 1500);
        assertEquals("移除收藏成功", toast());
        menu("ttv_good_perview", 1500);
        assertEquals("0", count("收藏"));
        assertEquals("0", count("点赞"));
        live = ask("LiveApi/Client/GetDetails?LiveID=3");
        assertTrue(live, live.contains("\"IsFavorite\":false") && live.contains("\"IsPraise\":false"));
    }

    @Test
    public void takingBackAFavouriteOpenedFromTheCollectionRemovesItThere() {
        signInAdmin();
        if (host.texts().contains("APP升级")) host.tapText("取消", 300);
        host.tap("rb_5_main", 2000).tap("tv_collect_mine", 2500).tapText("节目", 2500);
        assertTrue(host.texts().contains("大一班晨间活动"));
        host.tapText("大一班晨间活动", 2500);
        menu("ttv_collect_perview", 500);
        host.tapText("取消收藏", 1500);
        host.back(2000);
        assertTrue(host.current() instanceof MyCollectActivity);
        assertFalse(host.texts().contains("大一班晨间活动"));
    }

    @Test
    public void sharingSendsThePublicLinkToWeChatAndQQOnlyWhenInstalled() throws Exception {
        openProgrammes();
        WXAPIFactory.lastSentReq = null;
        Tencent.lastShareParams = null;
        openShow("大一班晨间活动", 2500);
        menu("ttv_share_perview", 2000);
        host.tap("iv_share_qq", 1000);
        assertEquals("还没有安装QQ,安装后重试", toast());
        host.tap("iv_share_weixin", 1000);
        assertEquals("微信客户端没有安装，或者版本过低，请升级后再试.", toast());
        assertEquals(null, WXAPIFactory.lastSentReq);
        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        String link = standin.web.WebServiceStandIn.wsHost() + "LiveApi/Client/PublicShare?LiveID=1";
        host.tap("iv_share_weixin", 1500);
        SendMessageToWX.Req wx = (SendMessageToWX.Req) WXAPIFactory.lastSentReq;
        assertEquals(SendMessageToWX.Req.WXSceneSession, wx.scene);
        assertEquals("大一班晨间活动", wx.message.title);
        assertEquals(link, ((WXWebpageObject) wx.message.mediaObject).webpageUrl);
        assertTrue(wx.message.thumbData.length > 0);
        host.tap("iv_share_qq", 1500);
        assertEquals("QQ", Tencent.lastShareTarget);
        assertEquals(link, Tencent.lastShareParams.getString("targetUrl"));
        // the public link is the show's page
        assertTrue(ask("LiveApi/Client/PublicShare?LiveID=1").contains("<h2>大一班晨间活动</h2>"));
    }

    @Test
    public void aShowOfThePlatformIsReportedWithATextOfOneToAHundredCharacters() {
        signInAdmin();
        if (host.texts().contains("APP升级")) host.tapText("取消", 300);
        host.tap("rb_4_main", 2500).tapText("节目", 2500).tapText("大一班晨间活动", 2500);
        assertFalse(host.texts().contains("推荐到平台"));
        menu("tv_report_preview", 1500);
        assertTrue(host.current() instanceof PlatformReportActivity);
        host.type("et_des_report", "   ").tap("btn_sure_report", 500);
        assertEquals("举报的字数应该在 1--100 以内", toast());
        host.type("et_des_report", "画面里有不该出现的内容").tap("btn_sure_report", 500).tapText("提交举报", 2000);
        assertEquals("举报成功，我们会尽快处理", toast());
        assertTrue(host.current() instanceof LivePlayActivity);
    }

    @Test
    public void commentsAreListedAddedAndDeletedOnlyByTheirAuthor() {
        openProgrammes();
        openShow("大一班晨间活动", 2500);
        List<String> t = host.texts();
        assertTrue(t.contains("看到宝宝了！") && t.contains("动作好整齐"));
        // a parent's comment offers no delete; the manager's own does
        host.longTapText("看到宝宝了！", 500);
        assertFalse(host.texts().contains("确认删除这条回复?"));
        host.tap("tv_send_alivemsg", 1000);
        assertEquals("消息不能为空", toast());
        host.type("et_msg_alive", "好棒").tap("tv_send_alivemsg", 1500);
        t = host.texts();
        assertEquals("好棒", t.get(t.indexOf("周主任") + 2));
        host.longTapText("好棒", 500).tapText("删除", 1500);
        assertFalse(host.texts().contains("好棒"));
        assertTrue(host.texts().contains("看到宝宝了！"));
    }

    private static boolean stateIs(MyRelativeLayout p, StreamParser.PLAY_STATE state) {
        StreamParser parser = p.getGlLivePreview().mParser;
        return parser != null && parser.getmState() == state;
    }

    /** Taps an entry of the player screen's menu, opening the menu first. */
    private void menu(String idName, long ms) {
        if (!host.current().findViewById(R.id.il_menu_sqctoalive).isShown()) host.tap("iv_comment_sqctoalive", 300);
        host.tap(idName, ms);
    }

    /** The number the menu shows under a label (转发, 点赞, 收藏, 阅读, 回复). */
    private String count(String label) {
        if (!host.current().findViewById(R.id.il_menu_sqctoalive).isShown()) host.tap("iv_comment_sqctoalive", 300);
        List<String> t = host.texts();
        return t.get(t.indexOf(label) + 1);
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}

package com.bririrel.jsx.supervise;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bririrel.jsx.supervise.interfaces.Const;

import com.bririrel.jsx.supervise.tools.Tools;
import com.facebook.drawee.view.SimpleDraweeView;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.Tencent;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The manager's own page: head picture, collection, the managers' activity, sharing the app. */
public class MineTest extends JobTestBase {

    private void openMine() {
        // Always signs in as admin, who has the permissions the own tab's entries need.
        toMain(true);
        host.tap("rb_5_main", 2000);
    }

    private void toMain(boolean admin) {
        if (admin) signInAdmin();
        else signIn("viewer", "viewer123");
        declineUpdate();
    }

    private static String headUrl() {
        // The head address held by the app's stored user; comparing it before and after shows
        // whether the upload took effect.
        return MyApplication.checkUser2().getUser().getProfile().getHeadURL();
    }

    private static File writePicture(File file) {
        // A 640x480 bitmap filled with one colour, written as PNG, which is lossless, so the
        // quality value has no effect.
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            // Rethrown unchecked so the lambda answering the camera intent can call this.
            throw new RuntimeException(e);
        }
        return file;
    }

    /** Crops in CutPicActivity and checks the new head is uploaded, served and shown. */
    private void cropAndCheckUploaded(String oldHead) throws Exception {
        assertTrue(host.current() instanceof CutPicActivity);
        host.tapText("保存", 500);
        assertTrue(on(MainActivity.class));
        // Waits for both the address change and the image view's controller naming the new
        // address; holds treats exceptions while screens change as not yet.
        waitFor(30000, () -> !headUrl().equals(oldHead)
                && ((SimpleDraweeView) host.find("iv_head_mine")).getController().toString().contains(headUrl()));
        String head = headUrl();
        assertFalse(head.equals(oldHead));
        // Fetching the new head from the server proves it is served with content.
        HttpURLConnection c = (HttpURLConnection) new URL(head).openConnection();
        assertEquals(200, c.getResponseCode());
        assertTrue(c.getContentLength() > 0);
        assertTrue(((SimpleDraweeView) host.find("iv_head_mine")).getController().toString().contains(head));
    }

    @Test
    public void headPictureFromTheAlbumIsCroppedUploadedAndShown() throws Exception {
        openMine();
        assertTrue(host.texts().containsAll(Arrays.asList("我的账号：admin", "昵称：周主任")));
        String oldHead = headUrl();
        File picture = writePicture(new File(Environment.getExternalStorageDirectory(), "album.png"));
        // Registering the file in the media store gives a content Uri that the pick can return.
        final Uri inAlbum = MediaStore.scanFile(host.current().getContentResolver(), picture);
        host.tap("iv_head_mine", 500).tapText("图库", 500);
        // Answers the activity the app started for a result: it must have asked with ACTION_PICK,
        // and gets the album Uri back.
        host.answerOtherApp(Activity.RESULT_OK, asked -> {
            assertEquals(Intent.ACTION_PICK, asked.getAction());
            return new Intent().setData(inAlbum);
        }, 2000);
        cropAndCheckUploaded(oldHead);
    }

    @Test
    public void cameraPhotoIsCroppedAndUploadedThenRemovedAndACancelledPickChangesNothing() throws Exception {
        openMine();
        String oldHead = headUrl();
        host.tap("iv_head_mine", 500).tapText("图库", 500);
        // A cancelled pick returns no data, so neither the screen nor the head address may change.
        host.answerOtherApp(Activity.RESULT_CANCELED, asked -> null, 1000);
        assertTrue(host.current() instanceof MainActivity);
        assertEquals(oldHead, headUrl());

        // A one-element array so the lambda can hand back the file it wrote.
        final File[] photo = new File[1];
        host.tap("iv_head_mine", 500).tapText("拍照", 500);
        host.answerOtherApp(Activity.RESULT_OK, asked -> {
            // The camera intent carries the output Uri; the picture is written to the file behind
            // it, as a camera would.
            Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            photo[0] = writePicture(new File(Tools.getRealFilePath(host.current(), out)));
            return null; // the camera writes to EXTRA_OUTPUT and gives no data
        }, 2000);
        cropAndCheckUploaded(oldHead);
        waitFor(30000, () -> !photo[0].exists());   // removed after the upload
        assertFalse(photo[0].exists());
    }

    @Test
    public void collectionListsFavouritedPostsAndShowsThatOpenWithAShowJustFavouritedInThePlayer() {
        toMain(true);
        host.tap("rb_4_main", 500).tapText("节目", 500);
        // The platform's programmes, in list order.
        assertSoon(Arrays.asList("大一班晨间活动", "小班元旦演出"), () -> PlatformTest.titles(host));
        host.item("xlv_v_layout", 1, 500); // 小班元旦演出
        waitFor(30000, () -> host.find("tv_send_alivemsg").isShown());   // its details have come
        host.tap("iv_comment_sqctoalive", 500).tap("ttv_collect_perview", 500); // the player's menu, its favourite
        assertToast("收藏成功");
        // Back to the main screen, then the own tab and its collection entry.
        host.back(1500).tap("rb_5_main", 2000).tap("tv_collect_mine", 500);
        assertTrue(host.current() instanceof MyCollectActivity);
        // The posts tab opens first, with the three favourited posts in order.
        assertSoon(Arrays.asList("大班毕业照预告", "六一活动报名", "春天里的第一堂自然课"), () -> PlatformTest.titles(host));
        // The row at 1 must open the preview of post 3.
        host.item("xlv_v_layout", 1, 2500);
        assertTrue(host.current() instanceof PostPreviewActivity);
        assertEquals(3, host.current().getIntent().getIntExtra("postID", 0));
        host.back(1500).tapText("节目", 500);
        // The show just favourited is listed first.
        assertSoon(Arrays.asList("小班元旦演出", "大一班晨间活动"), () -> PlatformTest.titles(host));
        host.item("xlv_v_layout", 0, 2500);
        assertTrue(host.current() instanceof LivePlayActivity);
        // Its liveID 4 is the show favourited above.
        assertEquals(4, host.current().getIntent().getIntExtra("liveID", 0));
    }

    /** Each row of the list as its texts joined by " ", with "[n]" for a progress bar at n. */
    private List<String> rows() {
        ListView list = (ListView) host.find("xlv_v_layout");
        List<String> out = new ArrayList<String>();
        // Skips header and footer rows and builds each row through the adapter with no view to
        // reuse, so rows off screen are read too.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++)
            out.add(rowText(list.getAdapter().getView(i, null, list)).trim());
        return out;
    }

    private static String rowText(View v) {
        // Views not visible add nothing, so a hidden bar leaves no number.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        // A bar at 45 gives "[45] ".
        if (v instanceof ProgressBar) return "[" + ((ProgressBar) v).getProgress() + "] ";
        String s = "";
        // Children add up in order, each part ending with a space that rows trims from the end.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += rowText(((ViewGroup) v).getChildAt(i));
        return s;
    }

    @Test
    public void managersActivityShowsTheAreasTotalsRatesAndProgressRows() {
        openMine();
        host.tap("tv_adminliveness_mine", 500);
        assertTrue(host.current() instanceof AdminLivenessActivity);
        waitFor(30000, () -> rows().contains("近三天数据"));
        List<String> rows = rows();
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("学校数：4", "总人数：18", "老师数：6", "学生数：12", "总用户数：18")));
        // a rate row shows the rate of its counts as a percentage and a bar filled to it
        int installed = Integer.parseInt(rows.get(rows.indexOf("总用户数：18") + 1).replaceAll("\\D", ""));
        double rate = installed / 18.0;
        // With 9 the rate is 9 / 18.0 = 0.5, expecting "总安装率：50.00% [50]": the bar's progress is
        // the percentage truncated to an int.
        assertEquals(String.format("总安装率：%.2f%% [%d]", rate * 100, (int) (rate * 100)), rows.get(rows.indexOf("总用户数：18") + 2));
        int at = rows.indexOf("近三天数据") + 1;
        SimpleDateFormat day = new SimpleDateFormat("MM-dd");
        // The first row after the header starts with today's date as MM-dd.
        assertEquals(day.format(new Date()), rows.get(at).trim().split(" ")[0]);
        assertEquals("总活跃数", rows.get(at + 1).split(" ")[0]);
        // Exactly nine rows follow the header, from at to at + 8.
        assertEquals(at + 9, rows.size());
    }

    @Test
    public void aManagerWithoutThePermissionHasNoActivityRow() {
        toMain(false);
        host.tap("rb_5_main", 2000);
        // The viewer gets no activity row but still the collection.
        assertFalse(host.texts().contains("辖区活跃度"));
        assertTrue(host.texts().contains("我的收藏"));
    }

    @Test
    public void theDownloadLinkIsSharedToWeChatAndQq() {
        // The static records are cleared so the waits below notice only this test's shares.
        WXAPIFactory.lastSentReq = null;
        Tencent.lastShareParams = null;
        host.install("com.tencent.mm").install("com.tencent.mobileqq");
        openMine();
        host.tap("iv_sharewx_mine2", 500);
        waitFor(30000, () -> WXAPIFactory.lastSentReq != null);
        SendMessageToWX.Req wx = (SendMessageToWX.Req) WXAPIFactory.lastSentReq;
        assertEquals(SendMessageToWX.Req.WXSceneSession, wx.scene);
        assertEquals("园长督导", wx.message.title);
        // The shared link is the app's share constant.
        assertEquals(Const.SHARE_RL, ((WXWebpageObject) wx.message.mediaObject).webpageUrl);
        assertTrue(wx.message.thumbData.length > 0);
        host.tap("iv_shareqq_mine2", 500);
        waitFor(30000, () -> Tencent.lastShareParams != null);
        assertEquals("QQ", Tencent.lastShareTarget);
        assertEquals(Const.SHARE_RL, Tencent.lastShareParams.getString("targetUrl"));
        // The image handed to QQ is a local file with content.
        assertTrue(new File(Tencent.lastShareParams.getString("imageUrl")).length() > 0);
    }
}

/*
 * Shows one live broadcast, or its replay, and the interaction panel around it. initViewValuse
 * reads the live ID and display flags from the Intent. getDataFromNet then loads the live details
 * on a pool thread. testSuccess2 receives the parsed details and stores them. It refreshes the
 * counters, builds the tab fragments, and starts playback through either the replay path (getRS)
 * or the live path (getSS then getMs). Playback failures reach the player as negative codes. The
 * player shows the text that autoErrorMap gives for each code, and a tap on that text comes back
 * to OnAutoClickError, which retries. View changes from worker threads go through MyHandler
 * messages or runOnUiThread. The pause, resume and destroy callbacks stop or resume the player
 * according to its current play type.
 */
package com.bririrel.jsx.supervise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsPic;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.WeakReferenceHandler;
import cn.com.zalrifen.utils.activity.BaseActivityWithGetNet;
import cn.com.zalrifen.utils.adapters.FragmentTabAdapter;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.fragments.BaseFragment;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;
import cn.com.zalrifen.vedio.AliveReplayStreamParser;
import cn.com.zalrifen.vedio.domian.CamProperty;
import cn.com.zalrifen.vedio.domian.SSDomain;
import cn.com.zalrifen.vedio.interfaces.OnGetCurVideoWidthAndHeightListener;
import cn.com.zalrifen.vedio.interfaces.OnMyRelativeLayoutVisibleChangeListener;

import com.common.view.MyRelativeLayout;
import com.bririrel.jsx.supervise.domain.AliveDetailsDomain;
import com.bririrel.jsx.supervise.domain.AliveListDomain;
import com.bririrel.jsx.supervise.domain.CheckUser;
import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;
import com.bririrel.jsx.supervise.domain.OneAliveDetailsDomain;
import com.bririrel.jsx.supervise.domain.User;
import com.bririrel.jsx.supervise.enums.TypeAliveVideo;
import com.bririrel.jsx.supervise.fragment.AliveMsgFragment;
import com.bririrel.jsx.supervise.fragment.MsgParentFragment;
import com.bririrel.jsx.supervise.fragment.MsgPostShowFragment;
import com.bririrel.jsx.supervise.fragment.PostPreviewTextOrImageFragment;
import com.bririrel.jsx.supervise.fragment.PostPreviewWebFragment;
import com.bririrel.jsx.supervise.fragment.ProgramShowPostFragment;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.tools.ShowPopMenuShare;
import com.bririrel.jsx.supervise.tools.ShowWarningMsgBox;
import com.bririrel.jsx.supervise.tools.Tools;
import com.bririrel.jsx.supervise.tools.Tools_Object;
import com.bririrel.jsx.supervise.views.TwoTextViewIcon;

import helper.ImageLoader;
import helper.listener.IDownloadResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 直播直接播放界面
 */
@SuppressLint("NewApi")
public class LivePlayActivity extends BaseActivityWithGetNet<OneAliveDetailsDomain> implements MyRelativeLayout.OnAutoAction2ClickErrorTextListener,
        OnMyRelativeLayoutVisibleChangeListener, OnGetCurVideoWidthAndHeightListener {
    /**
     * Message codes for MyHandler. They share one integer space with FILL_SCREEN (1) through
     * SHOW_RECOMMEND (10), so any new code must pick an unused value.
     */
    private static final int HIDDEN_MENU = 7;
    private static final int SHOW_MENU = 6;
    @BindView(R.id.mrl_alive)
    MyRelativeLayout mrl_alive;// 我直播的开头播放
    /**
     * Read from the "show_garden" extra. Only when this is true and the live has a non-zero
     * showGroupID do initRadioGroup and initFragment add the two extra tabs.
     */
    private boolean isShowGarden = false;// 是否显示幕布
    /**
     * The video size reported by getRealWAH. Until that callback arrives, both values stay 0 and
     * are still passed to getMRL_4be3_H.
     */
    private int width;
    private int height;

    /**
     * Read from the "isJustNeedPlay" extra. When it is true, setOnclick hides the action menu at
     * start.
     */
    public boolean isJustNeedPlay = false;// 进入播放不需要按钮等,
    /**
     * Read from the "liveID" extra with a default of 0. It is used for the details request and by
     * recommend_live, while the playback requests use the ID inside the loaded details.
     */
    private int liveID;

    /**
     * Holds the result of the last replay pause request. ResumePlay sends a continue request only
     * when this is true.
     */
    private boolean isPause = false;
    /**
     * Set in finish() before super.finish(), so the StopPaly call in the following onPause passes
     * true to sendRequest_pause.
     */
    private boolean isFinish;// 是否正在关闭界面

    @BindView(R.id.ttv_collect_perview)
    TwoTextViewIcon ttv_collect_perview;
    @BindView(R.id.ttv_good_perview)
    TwoTextViewIcon ttv_good_perview;
    @BindView(R.id.ttv_scan_perview)
    TwoTextViewIcon ttv_scan_perview;
    @BindView(R.id.ttv_replay_perview)
    TwoTextViewIcon ttv_replay_perview;
    @BindView(R.id.rg_sqctoplay)
    RadioGroup rg_sqctoplay;
    @BindView(R.id.fl_sqctoalive)
    FrameLayout fl_sqctoalive;
    @BindView(R.id.tv_shareplatform_sqctoalive)
    TextView tv_shareplatform_sqctoalive;
    @BindView(R.id.ttv_share_perview)
    TwoTextViewIcon ttv_share_perview;
    @BindView(R.id.tv_recommend_preview)
    TextView tv_recommend_preview;
    @BindView(R.id.rl_title_sqctoalive)
    View rl_title_sqctoalive;
    @BindView(R.id.iv_comment_sqctoalive)
    ImageView iv_comment_sqctoalive;
    @BindView(R.id.tv_report_preview)
    TextView tv_report_preview;
    /**
     * Action menu row. SHOW_MENU and HIDDEN_MENU toggle it with slide animations, and addNewThis
     * picks one of the two by its current visibility.
     */
    @BindView(R.id.il_menu_sqctoalive)
    View il_menu_sqctoalive;

    /**
     * 是否是自己发布的
     */
    private boolean isMine;
    /**
     * 是否能举报
     */
    private boolean isCanReport;

    /**
     * Set to true in initFragment when the related item has type 3. From then on the height
     * callback always sends SHOW_FILL.
     */
    private boolean detailsIsPost = false;// 关联的详情是否是帖子

    /**
     * Set in testSuccess2 from the video type. OnAutoClickError uses it to choose whether a retry
     * goes to getRS or getSS.
     */
    private boolean isReplay;

    /**
     * Null until testSuccess2 runs. Every click handler and network step that reads it first
     * checks it and its getLive().
     */
    OneAliveDetailsDomain oneAliveDetailsDomain;
    /**
     * Filled in setOnclick. Its keys must match the codes sent to mrl_alive.mHandler by this
     * class.
     */
    Map<Integer, String> autoErrorMap;
    private static final int CHANGE_SHAREPLATFORM_TEXT = 8;

    /**
     * Treats a response as usable only when both the domain and its live record exist. For
     * example, a domain whose getLive() returns null gives false.
     */
    @Override
    public boolean isHadData(OneAliveDetailsDomain domain) {
        if (domain == null || domain.getLive() == null)
            return false;
        else
            return true;
    }

    @Override
    public void testSuccess2(OneAliveDetailsDomain t, String msg, String data, int resultCode) {
        this.oneAliveDetailsDomain = t;
        // Sent only for the user's own live. The handler reads the field assigned just above, so
        // this message must come after that assignment.
        if (isMine)
            EMessage.obtain(mHandler, CHANGE_SHAREPLATFORM_TEXT);

        CheckUser checkUser = MyApplication.checkUser2();
        // When the current user cannot be used, the method stops here: no counters, no tabs and no
        // playback request.
        if (!checkUser.isCanUse())
            return;
        User user = checkUser.getUser();
        initTextView();// 根据详情内容设置TextView具体信息
        // 设置fragment
        runOnUiThread(() -> {
            initFragment();
        });
        // SHOW_RECOMMEND hides the recommend link when the viewer may report the live or when the
        // live is already in the platform.
        EMessage.obtain(mHandler, SHOW_RECOMMEND);
        // 先判断有没有回放,如果没有回放,不执行回放请求
        isReplay = oneAliveDetailsDomain.getLive().getTypeAliveVideo() == TypeAliveVideo.PASS;
        if (isReplay) {
            getRS();// 播放回放
        } else {
            // 如果直播的是自己的--->停止请求
            if (user.getProfile().getUserID() == oneAliveDetailsDomain.getLive().getUser().getUserID()) {
                EMessage.obtain(mrl_alive.mHandler, 0, -2005);
                return;
            }
            // 不是自己的直播
            getSS();
        }
    }

    @Override
    public View getTitleView() {
        View titleView = View.inflate(getMyActivity(), R.layout.title_sqctoaliveplay, null);
        return titleView;
    }

    // 1.全屏按钮点击事件
    private static final int FILL_SCREEN = 1;
    // 2.返回主屏幕按钮点击事件
    private static final int RESET_SCREEN = 2;
    // 3.显示输入框
    private static final int SHOW_FILL = 3;
    // 4.隐藏输入框
    private static final int HIDDEN_FILL = 4;
    // 5.改变回复人数
    private static final int SHOW_REPLAY_NUM = 5;
    // 显示推荐
    private static final int SHOW_RECOMMEND = 10;

    /**
     * 全屏
     */
    private void fillScreen() {
        // Mirror of resetScreen: it stops playback, hides the player with the slide-up-out
        // animation, then locks the orientation to portrait. MyHandler runs it for FILL_SCREEN.
        StopPaly();
        mrl_alive.setVisibility(View.GONE);
        mrl_alive.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up_out_top));
        // 设置方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 取消全屏
     */
    private void resetScreen() {
        // Resumes playback first, shows the player with the slide-down-in animation, then lets the
        // user setting and the sensor decide the orientation again.
        ResumePlay();
        mrl_alive.setVisibility(View.VISIBLE);
        mrl_alive.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down_in_top));
        // 设置方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
    }

    /**
     * 获取直播详情
     */
    private void getALiveDetails() {
        // Runs on a pool thread. The URL carries the token, the live ID and IsShare=1, and the
        // reply is parsed into OneAliveDetailsDomain and handed to layoutChangeWithNetHelper from
        // the base class.
        UtilsTheadPool.runThead(() -> {
            String url = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS, new String[] { "LiveApi", "Client", "GetDetails" },
                    new String[] { "ValidationToken", "LiveID", "IsShare" }, new String[] { MyApplication.getUserToken(), liveID + "", "1" });
            ToolsObjectWithNet tools = new ToolsObjectWithNet();
            tools.getObjectFromNetGsonWithTest(getMyActivity(), url, OneAliveDetailsDomain.class, layoutChangeWithNetHelper);
        });
    }

    /**
     * 获取回放
     */
    private void getRS() {
        // Without details the method returns silently, so a retry made before the details arrive
        // does nothing.
        if (oneAliveDetailsDomain == null || oneAliveDetailsDomain.getLive() == null)
            return;
        UtilsTheadPool.runThead(() -> {
            // The play-count broadcast is sent each time this runs, retries included, and before
            // the request result is known.
            sendHadPlay();
            // The play type is set before startVideo, so StopPaly, ResumePlay and onDestroy all
            // treat the player as a replay from this point on.
            mrl_alive.setPlay(CamProperty.TYPE_PLAY.REPLAY_ALIVE);
            // The replay is requested by the live's ID under the videoID parameter, with
            // ClientType 2 and the user token.
            String url = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS, new String[] { "ReplayApi", "Client", "GetRS" }, new String[] { "ValidationToken", "videoID", "ClientType" },
                    new String[] { MyApplication.getUserToken(), oneAliveDetailsDomain.getLive().getLiveID() + "", "2" });
            Tools_Object tools_Object = new Tools_Object();
            SSDomain sSDomain = tools_Object.getObjectFromNetGson(url, SSDomain.class);
            // With no parsed reply, parentHandler gets code 2 with no text, and the player gets
            // -2004, shown as "获取回放失败,请稍后再试".
            if (sSDomain == null) {
                EMessage.obtain(parentHandler, 2);
                EMessage.obtain(mrl_alive.mHandler, 0, -2004);
            } else {
                // A replay needs no second server lookup: the returned server gets the live ID and
                // is passed straight to startVideo.
                if (sSDomain.getServer() != null) {
                    sSDomain.getServer().setLiveID(oneAliveDetailsDomain.getLive().getLiveID());
                    mrl_alive.startVideo(sSDomain);
                } else {
                    // The reply parsed but carries no server, so its own message is shown through
                    // parentHandler before the same -2004 error.
                    EMessage.obtain(parentHandler, 2, sSDomain.getMessage());
                    EMessage.obtain(mrl_alive.mHandler, 0, -2004);
                }
            }
        });
    }

    /**
     * 获取直播视频连接
     */
    private void getSS() {
        // The play type is set before the details check, so the player is marked REAL_TIME_AVLIVE
        // even when the method returns early.
        mrl_alive.setPlay(CamProperty.TYPE_PLAY.REAL_TIME_AVLIVE);
        if (oneAliveDetailsDomain == null || oneAliveDetailsDomain.getLive() == null)
            return;
        UtilsTheadPool.runThead(() -> {
            sendHadPlay();
            // The first live step asks for the server that holds the stream. Unlike the replay
            // URL, this request carries no user token.
            String url = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS, new String[] { "LiveAPI", "Client", "GetSS" }, new String[] { "ClientType", "LiveID" },
                    new String[] { "2", oneAliveDetailsDomain.getLive().getLiveID() + "" });
            Tools_Object tools_Object = new Tools_Object();
            SSDomain server = tools_Object.getObjectFromNetGson(url, SSDomain.class);
            // A null reply, a result code other than 200, and a missing server all send -2001.
            // Each shows "直播尚未开始或系统异常", and tapping it calls getSS again.
            if (server == null) {
                EMessage.obtain(mrl_alive.mHandler, 0, -2001);
            } else if (server.getResultCode() != 200) {
                EMessage.obtain(mrl_alive.mHandler, 0, -2001);
            } else if (server.getServer() == null) {
                EMessage.obtain(mrl_alive.mHandler, 0, -2001);
            } else {
                // The live ID is copied onto the returned server before getMs uses it.
                server.getServer().setLiveID(oneAliveDetailsDomain.getLive().getLiveID());
                getMs(server);
            }
        });
    }

    /**
     * 获取配送小服务器信息
     */
    private void getMs(final SSDomain server) {
        // Second live step. A null server sends control back to getSS to start the lookup over.
        if (server == null) {
            getSS();
            return;
        }
        if (oneAliveDetailsDomain == null || oneAliveDetailsDomain.getLive() == null)
            return;
        UtilsTheadPool.runThead(() -> {
            // The URL is built by hand from the host, port and token returned by GetSS, plus this
            // live's ID and the NetType from the same reply.
            StringBuilder sb = new StringBuilder();
            sb.append("http://");
            sb.append(server.getServer().getHost());
            sb.append(":");
            sb.append(server.getServer().getPort());
            sb.append("/LiveApi/Client/GetMS?Token=");
            sb.append(server.getServer().getToken());
            sb.append("&LiveID=");
            sb.append(oneAliveDetailsDomain.getLive().getLiveID());
            sb.append("&NetType=");
            sb.append(server.getNetType());
            String url = sb.toString();
            Tools_Object tools_Object = new Tools_Object();
            SSDomain ss = tools_Object.getObjectFromNetGson(url, SSDomain.class);
            // Each of the three failure checks sends -2002, which shows "用户暂停了直播，请稍后再试" and is
            // retried by OnAutoClickError through getSS.
            if (ss == null) {
                EMessage.obtain(mrl_alive.mHandler, 0, -2002);
                return;
            }
            if (ss.getResultCode() != 200) {
                EMessage.obtain(mrl_alive.mHandler, 0, -2002);
                return;
            }

            if (ss.getServer() == null) {
                EMessage.obtain(mrl_alive.mHandler, 0, -2002);
                return;
            }
            // Only this final reply from GetMS is passed to startVideo, with the live ID copied
            // onto its server.
            ss.getServer().setLiveID(oneAliveDetailsDomain.getLive().getLiveID());
            mrl_alive.startVideo(ss);
        });
    }

    // 设置封面
    private static final int SET_COVER = 9;

    /**
     * 初始化收藏、点赞等按钮
     */
    private void initTextView() {
        // The work is posted to the UI thread, so removeOrCollect, del and getGoodOrCancel can
        // call this from pool threads after changing the counts. Values are read from the domain
        // when the posted block runs.
        if (oneAliveDetailsDomain == null || oneAliveDetailsDomain.getLive() == null)
            return;
        runOnUiThread(() -> {
            // The icon follows the favorite flag. The number is the stored favorite count, which
            // the favorite handlers change by one before calling this again.
            if (oneAliveDetailsDomain.getLive().isIsFavorite())
                ttv_collect_perview.setRes(R.mipmap.post_collectnumcollect);
            else
                ttv_collect_perview.setRes(R.mipmap.post_collectnumnotcollect);
            ttv_collect_perview.setText(oneAliveDetailsDomain.getLive().getFavoriteCount() + "");
            ttv_collect_perview.setDes("收藏");

            if (oneAliveDetailsDomain.getLive().isIsPraise())
                ttv_good_perview.setRes(R.mipmap.post_goodnum_isgood);
            else
                ttv_good_perview.setRes(R.mipmap.post_goodnum_nogood);
            ttv_good_perview.setDes("点赞");
            ttv_good_perview.setText(oneAliveDetailsDomain.getLive().getPraiseCount() + "");

            // 转发
            ttv_share_perview.setRes(R.mipmap.post_share);
            ttv_share_perview.setText(oneAliveDetailsDomain.getLive().getPublicShareCount() + "");
            ttv_share_perview.setDes("转发");

            // 阅读数
            ttv_scan_perview.setRes(R.mipmap.alive_scannum);
            ttv_scan_perview.setText(oneAliveDetailsDomain.getLive().getPlayCount(true) + "");
            ttv_scan_perview.setDes("阅读");

            // 回复
            ttv_replay_perview.setRes(R.mipmap.main7_scan_post);
            // The reply count is not written here. MyHandler sets it for SHOW_REPLAY_NUM when
            // AliveMsgFragment reports a new count.
            ttv_replay_perview.setDes("回复");
        });

    }

    @Override
    protected void setData() {
        // Opposite of setImage: the player takes the full width and height, and the title, tab row
        // and content container are hidden.
        super.setData();
        ViewGroup.LayoutParams params = mrl_alive.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mrl_alive.setLayoutParams(params);
        // GONE
        rl_title_sqctoalive.setVisibility(View.GONE);
        rg_sqctoplay.setVisibility(View.GONE);
        fl_sqctoalive.setVisibility(View.GONE);
    }

    @Override
    protected void setImage() {
        super.setImage();
        ViewGroup.LayoutParams params = mrl_alive.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is derived from the reported video size. Before getRealWAH has run, width and
        // height are both 0.
        params.height = mrl_alive.getMRL_4be3_H(width, height);
        mrl_alive.setLayoutParams(params);
        // VISIBLE
        rl_title_sqctoalive.setVisibility(View.VISIBLE);
        // The tab row is shown again only when more than one fragment exists, the same rule
        // initFragment applies.
        if (fragments.size() > 1)
            rg_sqctoplay.setVisibility(View.VISIBLE);
        fl_sqctoalive.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataFromNet() {
        // The base class work runs first, then the live-details request starts.
        super.getDataFromNet();
        getALiveDetails();
    }

    /**
     * 屏幕旋转
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Landscape sends HIDDEN_MENU and any other orientation sends SHOW_MENU. Both codes go to
        // parentHandler from the base class, not to this class's mHandler.
        super.onConfigurationChanged(configuration);
        // 得到当前屏幕的方向
        int orientation = configuration.orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横向
            EMessage.obtain(parentHandler, HIDDEN_MENU);
        } else {
            EMessage.obtain(parentHandler, SHOW_MENU);
        }
    }

    /**
     * Created in afterInitView, right after view binding. Messages sent through it before then
     * have no handler.
     */
    private MyHandler mHandler;

    /**
     * A static nested class, so it keeps no implicit reference to the activity.
     * WeakReferenceHandleMessage receives the activity as ui along with each message.
     */
    private static class MyHandler extends WeakReferenceHandler<LivePlayActivity> {

        public MyHandler(LivePlayActivity uI) {
            super(uI);
        }

        @Override
        public void WeakReferenceHandleMessage(LivePlayActivity ui, Message msg) {
            // Codes without a case in this switch, such as SHOW_FILL and HIDDEN_FILL, are ignored.
            switch (msg.what) {
            case FILL_SCREEN:
                ui.fillScreen();
                break;
            case RESET_SCREEN:
                ui.resetScreen();
                break;
            case SHOW_REPLAY_NUM:
                // msg.obj must be a String. onReplayNumChange sends the count already converted,
                // e.g. 12 becomes "12".
                ui.ttv_replay_perview.setText((String) msg.obj);
                break;
            case SHOW_MENU:
                ui.il_menu_sqctoalive.setVisibility(View.VISIBLE);
                ui.il_menu_sqctoalive.setAnimation(AnimationUtils.loadAnimation(ui, R.anim.slide_down_in_top));
                break;
            case HIDDEN_MENU:
                ui.il_menu_sqctoalive.setVisibility(View.GONE);
                ui.il_menu_sqctoalive.setAnimation(AnimationUtils.loadAnimation(ui, R.anim.slide_up_out_top));
                break;
            case CHANGE_SHAREPLATFORM_TEXT:
                // Shows "下线" when the live is already in the platform and "分享" otherwise. It reads
                // the details, so it must only be sent after testSuccess2 has stored them.
                ui.tv_shareplatform_sqctoalive.setText(ui.oneAliveDetailsDomain.getLive().isInPlatform() ? "下线" : "分享");
                break;
            case SET_COVER:
                // Downloads the cover and decodes the file path that onResult returns. It sets the
                // bitmap as the preview background on the UI thread and skips the step when
                // decoding yields null.
                ImageLoader.downloadImage(ui, ui.oneAliveDetailsDomain.getLive().getCoverURL(), new IDownloadResult(ui) {
                    @Override
                    public void onResult(String url) {
                        ui.runOnUiThread(() -> {
                            Bitmap bitmap = BitmapFactory.decodeFile(url);
                            if (bitmap != null) {
                                BitmapDrawable bmpDraw = new BitmapDrawable(ui.getResources(), bitmap);
                                ui.mrl_alive.getGlLivePreview().setBackgroundDrawable(bmpDraw);
                            }
                        });
                    }
                });
                break;
            case SHOW_RECOMMEND:
                // For example, with isCanReport false and the live not yet in the platform, the
                // link is visible. After recommend_live flips the flag to true, the same message
                // hides it.
                boolean isInPlatform = ui.oneAliveDetailsDomain.getLive().isInPlatform();
                ui.tv_recommend_preview.setVisibility(ui.isCanReport || isInPlatform ? View.GONE : View.VISIBLE);
                break;
            }
        }
    }

    @SuppressLint("UseSparseArrays")
    @Override
    public void setOnclick() {
        // In play-only mode the menu row starts hidden. The listeners below are still attached.
        if (isJustNeedPlay) {
            il_menu_sqctoalive.setVisibility(View.GONE);
        }
        mrl_alive.setOnMyRelativeLayoutVisibleChangeListener(this);
        mrl_alive.setDeBug(true);// 开启Debug调试,打印日志信息
        // The keys match the codes sent by getSS (-2001), getMs (-2002), getRS (-2004) and
        // testSuccess2 (-2005). The map is handed to the player together with this activity as the
        // tap listener.
        autoErrorMap = new HashMap<Integer, String>();
        autoErrorMap.put(-2001, "直播尚未开始或系统异常");
        autoErrorMap.put(-2002, "用户暂停了直播，请稍后再试");
        autoErrorMap.put(-2004, "获取回放失败,请稍后再试");
        autoErrorMap.put(-2005, "马上开始直播");
        mrl_alive.setOnAutoAction2ClickErrorTextListener(this, autoErrorMap);
        // The comment button toggles the menu through addNewThis.
        iv_comment_sqctoalive.setOnClickListener(v -> {
            addNewThis();// 切换菜单显示
        });
        // 赞
        ttv_good_perview.setOnClickListener(view -> {
            // Each action button first sends HIDDEN_MENU, so the menu closes before the action's
            // own work starts.
            EMessage.obtain(mHandler, HIDDEN_MENU);
            getGoodOrCancel();
        });
        ttv_replay_perview.setOnClickListener(view -> {
            EMessage.obtain(mHandler, HIDDEN_MENU);
        });
        // 收藏
        ttv_collect_perview.setOnClickListener(view -> {
            EMessage.obtain(mHandler, HIDDEN_MENU);
            removeOrCollect();
        });
        // 谁在赞
        ttv_scan_perview.setOnClickListener(view -> {
            EMessage.obtain(mHandler, HIDDEN_MENU);
            // The likers list is opened with the live record itself, so nothing happens until the
            // details have loaded.
            if (oneAliveDetailsDomain == null || oneAliveDetailsDomain.getLive() == null)
                return;
            Intent intent = new Intent(LivePlayActivity.this, PostVideoDetails_GoodAndCollectActivity.class);
            intent.putExtra(AliveDetailsDomain.class.getSimpleName(), oneAliveDetailsDomain.getLive());
            intent.putExtra("isQuestionnaire", false);
            intent.putExtra("title", "谁在赞");
            startActivity(intent);
        });
        // 转发
        ttv_share_perview.setOnClickListener(v -> {

            EMessage.obtain(mHandler, HIDDEN_MENU);
            // The live record is read null-safely from possibly missing details. The check below
            // then covers both cases.
            AliveDetailsDomain msgDomain = oneAliveDetailsDomain == null ? null : oneAliveDetailsDomain.getLive();
            if (oneAliveDetailsDomain == null || msgDomain == null)
                return;
            // 没有本地封面时先下载封面再分享
            if (msgDomain.getCoverURL_Location() == null)
                ImageLoader.downloadImage(LivePlayActivity.this, msgDomain.getCoverURL(), new IDownloadResult(LivePlayActivity.this) {

                    @Override
                    public void onResult(String url) {
                        msgDomain.setCoverURL_Location(Tools.getImg2Share(LivePlayActivity.this, url));
                        // start2Share posts to the UI thread itself, so it can be called from this
                        // download callback.
                        start2Share(v, msgDomain);
                    }

                });
            else
                start2Share(v, msgDomain);

        });
        // 举报
        tv_report_preview.setOnClickListener(view -> {
            if (oneAliveDetailsDomain == null || oneAliveDetailsDomain.getLive() == null)
                return;
            Intent intent = new Intent(LivePlayActivity.this, PlatformReportActivity.class);
            intent.putExtra("title", "举报");
            intent.putExtra("isLive", true);
            // This reads the details, which the check above ensures have already
            // loaded.
            intent.putExtra("liveID", oneAliveDetailsDomain.getLive().getLiveID());
            startActivity(intent);
            EMessage.obtain(mHandler, HIDDEN_MENU);
        });
        // 推荐
        tv_recommend_preview.setOnClickListener(view -> ShowWarningMsgBox.show(LivePlayActivity.this, "提示",
                "亲爱的守护者：欢迎您推荐作品到分享频道！\n在通过之前需要经过平台审核，请确认是否继续。", "发布作品", "取消",
                (dialog, which) -> recommend_live()));
        // 下线
        tv_shareplatform_sqctoalive.setOnClickListener(view -> {

        });
    }

    final void start2Share(View v, AliveDetailsDomain msgDomain) {
        // The share popup is opened on the UI thread with the live title, a fixed caption, the
        // public share URL and the local cover path.
        runOnUiThread(() -> {
            new ShowPopMenuShare().showPop(LivePlayActivity.this, v, msgDomain.getTitle(), "守护传承", getShareUrl(msgDomain),
                    msgDomain.getCoverURL_Location());
        });
    }

    private String getShareUrl(AliveDetailsDomain msgDomain) {
        // The public share URL carries only the live ID, without the user token.
        return UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS, new String[] { "LiveApi", "Client", "PublicShare" }, new String[] { "LiveID" },
                new String[] { msgDomain.getLiveID() + "" });
    }

    @Override
    public void initViewValuse() {
        // Reads the Intent extras. Missing extras give liveID 0 and false for every flag.
        super.initViewValuse();
        // 直播ID
        liveID = getIntent().getIntExtra("liveID", 0);
        // 获取直播画面宽高
        mrl_alive.setGetCurVideoWitdhAndHeightListener(this);
        // 展示幕布
        isShowGarden = getIntent().getBooleanExtra("show_garden", false);
        // 进入播放不需要按钮等
        isJustNeedPlay = getIntent().getBooleanExtra("isJustNeedPlay", false);
        // 是否是自己发的
        isMine = getIntent().getBooleanExtra("isMine", false);
        // 是否能举报
        isCanReport = getIntent().getBooleanExtra("isCanReport", false);

        // The report link appears only for viewers allowed to report. The share/offline link
        // appears only on the user's own live.
        tv_report_preview.setVisibility(isCanReport ? View.VISIBLE : View.GONE);
        tv_shareplatform_sqctoalive.setVisibility(isMine == true ? View.VISIBLE : View.GONE);
    }

    // 发送已播放
    private void sendHadPlay() {
        // The broadcast announces the new play count, e.g. a stored count of 41 is sent as 42,
        // together with the live record. It reads the details without a check, so callers must
        // have checked them first.
        Intent intent = new Intent("com.bririrel.jsx.receiver.AlivePlayScanNumChangeReceiver");// 通知直播列表播放数目变化
        intent.putExtra("scanNum", oneAliveDetailsDomain.getLive().getPlayCount(true) + 1);// 播放数 + 1
        intent.putExtra(AliveListDomain.class.getSimpleName(), oneAliveDetailsDomain.getLive());
        sendBroadcast(intent);
    }

    private void recommend_live() {
        // Toggles the live's platform status. When the live is out of the platform, "true" is
        // sent. After a 200 reply the local flag flips and SHOW_RECOMMEND updates the link's
        // visibility.
        UtilsTheadPool.runThead(() -> {

            CheckUser checkUser = MyApplication.checkUser2();
            if (!checkUser.isCanUse())
                return;
            User user = checkUser.getUser();
            String url = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS, new String[] { "GMApi", "ManagerShareLiveToPlatform" }, new String[] { "LiveID", "IsInPlatform" },
                    new String[] { liveID + "", !oneAliveDetailsDomain.getLive().isInPlatform() + "" }, user.getProfile().getUserLoginToken());
            // The request is bracketed by parentHandler codes 0 and 1. Code 2 follows only on
            // failure, with the server's message when one was parsed.
            EMessage.obtain(parentHandler, 0);
            JustForResultCodeSup jus = new Tools_Object().getObjectFromNetGson(url, JustForResultCodeSup.class);
            EMessage.obtain(parentHandler, 1);
            if (jus == null) {
                EMessage.obtain(parentHandler, 2);
            } else if (jus.getResultCode(this) != 200) {
                EMessage.obtain(parentHandler, 2, jus.getMessage());
            } else {
                oneAliveDetailsDomain.getLive().setInPlatform(!oneAliveDetailsDomain.getLive().isInPlatform());
                EMessage.obtain(mHandler, SHOW_RECOMMEND);
            }
        });
    }

    @Override
    public void onMySaveInstanceState(Bundle arg0) {

    }

    @Override
    public void childResume() {

    }

    @Override
    public void onMRLVisibleChange(int status) {

    }

    @Override
    protected void onPause() {
        // Playback is stopped before the base onPause runs.
        StopPaly();
        super.onPause();

    }

    @Override
    public void finish() {
        // The flag is set before super.finish() so that the pause request made in the following
        // onPause carries it.
        isFinish = true;
        super.finish();
    }

    /**
     * 停止视频播放
     */
    private void StopPaly() {
        // Blocks any new start, then acts by play type. A replay gets a pause request whose result
        // is stored in isPause. A live stream is stopped through its preview.
        if (mrl_alive != null) {
            mrl_alive.setForbidStart(true);
            if (mrl_alive.getPlay() == CamProperty.TYPE_PLAY.REPLAY_ALIVE)
                if (mrl_alive.getGlLivePreview().mParser != null) {
                    isPause = ((AliveReplayStreamParser) mrl_alive.getGlLivePreview().mParser).sendRequest_pause(isFinish);
                }
            // 直播视频的暂停接受视频即可
            if (mrl_alive.getPlay() == CamProperty.TYPE_PLAY.REAL_TIME_AVLIVE) {
                mrl_alive.getGlLivePreview().stop(true, true);
            }
        }
    }

    @Override
    protected void onResume() {
        ResumePlay();
        super.onResume();
    }

    /**
     * 继续视频播放
     */
    private void ResumePlay() {
        // Clears the start block first. A replay gets a continue request only if a parser exists
        // and the earlier pause returned true.
        mrl_alive.setForbidStart(false);
        if (mrl_alive.getPlay() == CamProperty.TYPE_PLAY.REPLAY_ALIVE)
            if (mrl_alive.getGlLivePreview().mParser != null && isPause) {
                ((AliveReplayStreamParser) mrl_alive.getGlLivePreview().mParser).sendRequest_continue();
            }
        // 不需要开启视频
    }

    @Override
    protected void onDestroy() {
        // 关闭视频
        if (mrl_alive != null) {

            // A replay clears its last-frame info and stops, but only when both the preview and
            // its parser exist. A live stream is stopped directly.
            if (mrl_alive.getPlay() == CamProperty.TYPE_PLAY.REPLAY_ALIVE && mrl_alive.getGlLivePreview() != null && mrl_alive.getGlLivePreview().mParser != null) {
                ((AliveReplayStreamParser) mrl_alive.getGlLivePreview().mParser).clearLastFrameInfo();
                mrl_alive.getGlLivePreview().stop(true, true);
            }
            if (mrl_alive.getPlay() == CamProperty.TYPE_PLAY.REAL_TIME_AVLIVE) {
                mrl_alive.getGlLivePreview().stop(true, true);
            }
        }
        // The player is shut down before the base class's onDestroy.
        super.onDestroy();
    }

    @Override
    protected View initViewWithNet(Bundle arg0) {
        // The activity's content view is inflated from the live-play layout.
        return View.inflate(getMyActivity(), R.layout.activity_sqctoaliveplay, null);
    }

    @Override
    protected void upDataListByGetFileServerSuccess(FileServerAddr fileServer) {

    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // Views must be bound before any @BindView field is used. The handler is created right
        // after binding.
        ButterKnife.bind(this);
        mHandler = new MyHandler(this);
    }

    /**
     * 初始化radioGroup
     */
    private void initRadioGroup(RadioGroup rg_sqctoplay) {
        // Builds the tab labels: the first is always present, the second is added when the related
        // item splits into two parts, and the third and fourth when the garden is shown. It checks
        // the same relation and garden conditions as initFragment.
        String[] rb_texts = getResources().getStringArray(R.array.rb_text_sqcto_alive_play);
        String ralationPostID = oneAliveDetailsDomain.getLive().getRalationPostID();
        ArrayList<String> rbs = new ArrayList<String>();
        rbs.add(rb_texts[0]);// 添加 互动按钮
        // The related item has the form type<>value, e.g. "1<>hello" splits into ["1", "hello"].
        // Any other number of parts adds no tab.
        if (ralationPostID != null && ralationPostID.split("\\<\\>").length == 2)// 有关联的话题
            rbs.add(rb_texts[1]);
        int showGroupID = oneAliveDetailsDomain.getLive().getShowGroupID();
        if (isShowGarden && showGroupID != 0) {// 有关联的幕布,而且要求显示幕布
            rbs.add(rb_texts[2]);// 播播
            rbs.add(rb_texts[3]);// 秀秀
        }
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // 按钮平分屏幕宽度
        int width = (int) (UtilsPic.getScreenWAH(this)[0] / (rbs.size() * 1.0f));
        for (int i = 0; i < rbs.size(); i++) {
            RadioButton rb_sqcto_alive_play = (RadioButton) layoutInflater.inflate(R.layout.rb_sqcto_alive_play, null, false);
            rb_sqcto_alive_play.setText(rbs.get(i));
            // Each button's ID is its index and only index 0 starts checked, so IDs run 0 to n-1
            // in the same order as the fragments.
            rb_sqcto_alive_play.setId(i);
            rb_sqcto_alive_play.setChecked(i == 0);
            rg_sqctoplay.addView(rb_sqcto_alive_play, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        }
    }

    /**
     * Null until initFragment runs. The order of its entries matches the radio button IDs.
     */
    ArrayList<BaseFragment> fragments;

    /**
     * 添加Fragment
     */
    private void initFragment() {
        // The radio group is built before the fragment list. Both are then handed to
        // FragmentTabAdapter below.
        initRadioGroup(rg_sqctoplay);// 初始化RadioGroup并设置默认选中第一个
        fragments = new ArrayList<BaseFragment>();
        // 传给Fragment的参数
        Bundle bundle = new Bundle();
        bundle.putInt("liveID", oneAliveDetailsDomain.getLive().getLiveID());
        // Every fragment that uses this bundle gets the live ID and the publisher's user ID; the
        // key keeps its spelling "onweid".
        bundle.putInt("onweid", oneAliveDetailsDomain.getLive().getUser().getUserID());
        // 添加fragment
        AliveMsgFragment aliveMsgFragment = new AliveMsgFragment();
        aliveMsgFragment.setOnGetChildItemHeightListener(new MsgParentFragment.OnGetChildItemHeightListener() {
            @Override
            public void onHeightChange(int contentsHeight) {
                // 计算获取的高度(如果内容长度 > 屏幕剩余高度,显示Fill)
                // 固定value
                float title_height = getResources().getDimension(R.dimen.title_height) * 2;
                // 播放器高度
                int videoH = mrl_alive.getMRL_4be3_H(width, height);
                // 屏幕高度
                int windowsH = UtilsPic.getwindwsWaH(LivePlayActivity.this)[1];
                // 屏幕剩余空间
                int surplus = (int) (windowsH - title_height - videoH);
                // Free space is the window height minus two title heights minus the player height.
                // For example, 1920 - 2×96 - 608 = 1120, so content of 1200 sets showFill to true
                // and sends SHOW_FILL.
                boolean showFill = !(surplus >= contentsHeight);
                if (showFill || detailsIsPost) {
                    EMessage.obtain(mHandler, SHOW_FILL);
                }
                else
                    EMessage.obtain(mHandler, HIDDEN_FILL);
            }

            @Override
            public void onReplayNumChange(int replay_num) {
                EMessage.obtain(mHandler, SHOW_REPLAY_NUM, replay_num + "");
            }

        });
        aliveMsgFragment.setArguments(bundle);
        fragments.add(aliveMsgFragment);

        // 添加介绍Fragment
        String ralationPostID = oneAliveDetailsDomain.getLive().getRalationPostID();
        if (ralationPostID != null) {
            // split[0] must be numeric, or Integer.parseInt throws NumberFormatException, and type
            // 3 also parses split[1]. Type numbers other than 1 to 4 add no fragment.
            String[] split = ralationPostID.split("\\<\\>");
            if (split.length == 2) {
                // 1.文字 2.图片 3.帖子 4.网址
                switch (Integer.parseInt(split[0])) {
                case 1:
                    PostPreviewTextOrImageFragment fragment = new PostPreviewTextOrImageFragment();
                    fragments.add(fragment);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("text", split[1]);
                    fragment.setArguments(bundle2);
                    break;
                case 2:
                    PostPreviewTextOrImageFragment imageFragment = new PostPreviewTextOrImageFragment();
                    fragments.add(imageFragment);
                    Bundle bundle3 = new Bundle();
                    // Type 2 stores an image path, which is turned into a full network URL before
                    // the fragment gets it.
                    bundle3.putString("imgurl", Tools.complete2Net(split[1]));
                    imageFragment.setArguments(bundle3);
                    break;
                case 3:
                    PostPreviewWebFragment webFragment = new PostPreviewWebFragment();
                    fragments.add(webFragment);
                    Bundle bundle4 = new Bundle();
                    bundle4.putInt("postID_postpreview", Integer.parseInt(split[1]));
                    webFragment.setArguments(bundle4);
                    detailsIsPost = true;// 关联的是帖子
                    break;
                case 4:
                    PostPreviewWebFragment shareFragment = new PostPreviewWebFragment();
                    fragments.add(shareFragment);
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("weburl_postpreview", split[1]);
                    shareFragment.setArguments(bundle5);
                    break;
                }
            }
        }
        // 添加两个幕布Fragment
        int showGroupID = oneAliveDetailsDomain.getLive().getShowGroupID();
        ELog.i("showGroupID", "..showGroupID=" + showGroupID);
        // Both garden fragments receive the same bundle, with the show group ID and isPlatform set
        // to 1.
        if (isShowGarden && showGroupID != 0) {// 有关联的幕布且要求显示幕布
            Bundle bundle4 = new Bundle();
            bundle4.putInt("school_showgroup_id", showGroupID);
            bundle4.putInt("isPlatform", 1);
            MsgPostShowFragment showPostFragment = new MsgPostShowFragment();
            showPostFragment.setArguments(bundle4);
            fragments.add(showPostFragment);
            ProgramShowPostFragment showBoBoFragment = new ProgramShowPostFragment();
            showBoBoFragment.setArguments(bundle4);
            fragments.add(showBoBoFragment);
        }
        // The tab row is shown only when more than one fragment exists. A live with only the
        // message fragment shows no tabs.
        if (fragments.size() > 1)
            rg_sqctoplay.setVisibility(View.VISIBLE);
        else
            rg_sqctoplay.setVisibility(View.GONE);
        // The adapter links the fragment list to the container and the radio group. A new adapter
        // is created each time initFragment runs.
        new FragmentTabAdapter<>(getSupportFragmentManager(), fragments, fl_sqctoalive, rg_sqctoplay)
                .setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener());
    }

    /**
     * 收藏与移除收藏
     */
    private void removeOrCollect() {
        // The favorite action depends on the current flag. Removing goes through a confirmation
        // dialog and del. Adding sends AddFavorite on a pool thread.
        if (oneAliveDetailsDomain == null || oneAliveDetailsDomain.getLive() == null)
            return;
        if (oneAliveDetailsDomain.getLive().isIsFavorite()) {
            ShowWarningMsgBox.show(this, null, "是否取消次收藏?", "取消收藏", "返回",
                    (dialog, which) -> del(oneAliveDetailsDomain.getLive()));
            return;
        }
        UtilsTheadPool.runThead(() -> {
            String url = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS, new String[] { "LiveApi", "Client", "AddFavorite" }, new String[] { "ValidationToken", "LiveID" },
                    new String[] { MyApplication.getUserToken(), oneAliveDetailsDomain.getLive().getLiveID() + "" });
            EMessage.obtain(parentHandler, 0);
            JustForResultCodeSup jus = new Tools_Object().getObjectFromNetGson(url, JustForResultCodeSup.class);
            EMessage.obtain(parentHandler, 1);
            if (jus == null) {
                EMessage.obtain(parentHandler, 2);
            } else if (jus.getResultCode(this) != 200) {
                EMessage.obtain(parentHandler, 2, jus.getMessage());
            } else {
                // The local flag and count change only after a 200 reply. initTextView then
                // refreshes the button, and a broadcast with tag 2 reports the addition.
                oneAliveDetailsDomain.getLive().setIsFavorite(true);
                oneAliveDetailsDomain.getLive().setFavoriteCount(oneAliveDetailsDomain.getLive().getFavoriteCount() + 1);
                initTextView();
                EMessage.obtain(parentHandler, 2, "收藏成功");
                // 发送广播
                Intent intent = new Intent("com.bririrel.jsx.receiver.AliveCollectChangeReceiver");// 通知收藏列表改变
                intent.putExtra(AliveDetailsDomain.class.getSimpleName(), oneAliveDetailsDomain.getLive());
                intent.putExtra("tag", 2);
                sendBroadcast(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and still passes the event to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void addNewThis() {
        // Runs the base behaviour, then shows the menu if it is hidden and hides it if it is
        // visible.
        super.addNewThis();
        if (il_menu_sqctoalive.getVisibility() == View.VISIBLE)
            EMessage.obtain(mHandler, HIDDEN_MENU);
        else
            EMessage.obtain(mHandler, SHOW_MENU);
    }

    /**
     * 移除收藏
     */
    protected void del(AliveDetailsDomain live) {
        // Acts on the record passed in. On success the count drops by one, e.g. 5 becomes 4, and a
        // broadcast with tag 1 reports the removal.
        UtilsTheadPool.runThead(() -> {
            String url = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS, new String[] { "LiveApi", "Client", "RemoveFavorite" }, new String[] { "ValidationToken", "LiveID" },
                    new String[] { MyApplication.getUserToken(), live.getLiveID() + "" });
            JustForResultCodeSup jus = new Tools_Object().getObjectFromNetGson(url, JustForResultCodeSup.class);
            if (jus == null) {
                EMessage.obtain(parentHandler, 2);
            } else if (jus.getResultCode(this) != 200) {
                EMessage.obtain(parentHandler, 2, jus.getMessage());
            } else {
                live.setIsFavorite(false);
                live.setFavoriteCount(live.getFavoriteCount() - 1);
                initTextView();
                EMessage.obtain(parentHandler, 2, "移除收藏成功");
                // 发送广播
                Intent intent = new Intent("com.bririrel.jsx.receiver.AliveCollectChangeReceiver");// 通知收藏列表改变
                intent.putExtra(AliveDetailsDomain.class.getSimpleName(), live);
                intent.putExtra("tag", 1);
                sendBroadcast(intent);
            }
        });

    }

    /**
     * 顶和取消顶
     */
    private void getGoodOrCancel() {
        // The current praise flag picks RemovePraise or AddPraise, so one tap toggles the praise.
        if (oneAliveDetailsDomain == null || oneAliveDetailsDomain.getLive() == null)
            return;
        UtilsTheadPool.runThead(() -> {
            String sendNetTag = oneAliveDetailsDomain.getLive().isIsPraise() ? "RemovePraise" : "AddPraise";
            String url = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS, new String[] { "LiveApi", "Client", sendNetTag }, new String[] { "ValidationToken", "LiveID" },
                    new String[] { MyApplication.getUserToken(), oneAliveDetailsDomain.getLive().getLiveID() + "" });
            JustForResultCodeSup jus = new Tools_Object().getObjectFromNetGson(url, JustForResultCodeSup.class);
            if (jus == null) {
                EMessage.obtain(parentHandler, 2);
            } else if (jus.getResultCode(this) != 200) {
                EMessage.obtain(parentHandler, 2, jus.getMessage());
            } else {
                // The count is adjusted from the old flag before the flag is flipped. For example,
                // praised with 10 becomes 9 and not praised; the reverse order would add instead
                // of subtract.
                oneAliveDetailsDomain
                        .getLive()
                        .setPraiseCount(
                                oneAliveDetailsDomain.getLive().isIsPraise() ? oneAliveDetailsDomain.getLive().getPraiseCount() - 1 : oneAliveDetailsDomain.getLive().getPraiseCount() + 1);
                oneAliveDetailsDomain.getLive().setIsPraise(!oneAliveDetailsDomain.getLive().isIsPraise());
                initTextView();
            }
        });
    }

    @Override
    public void OnAutoClickError(int what, String msg) {
        switch (what) {
        case -2001:
        case -2002:
        case -2004:
        case 1010:
            if (isReplay)
                getRS();// 播放回放
            else
                getSS();
            break;
        default:
            break;
        }
    }

    @Override
    public void getRealWAH(final int width, final int height) {
        runOnUiThread(() -> {
            LivePlayActivity.this.width = width;
            LivePlayActivity.this.height = height;
            ViewGroup.LayoutParams params = mrl_alive.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = mrl_alive.getMRL_4be3_H(width, height);
            mrl_alive.setLayoutParams(params);
        });
    }
}

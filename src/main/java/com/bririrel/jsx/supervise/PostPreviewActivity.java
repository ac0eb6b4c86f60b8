/*
 * Shows a single post inside an embedded WebView and lets the user like, favorite, share, reply
 * to, report and recommend it. The intent extras give the post ID; getDetails fetches the details
 * on a worker thread, testSuccess2 keeps them in postDetailsDomain, setImage loads the page built
 * by getPreview, and setData fills the counters. Click actions start worker-thread requests that
 * flip flags and counts on the shared postDetailsDomain, then post messages to parentHandler or to
 * mHandler, whose handler updates the menu and recommend button. After each page load, script is
 * injected so image taps reach JavascriptInterface and onPause can pause the page's audio.
 */
package com.bririrel.jsx.supervise;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.WeakReferenceHandler;
import cn.com.zalrifen.utils.activity.BaseActivityWithGetNet;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;

import com.bririrel.jsx.supervise.domain.ImagesBean;
import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;
import com.bririrel.jsx.supervise.domain.PostDetailsDomain;
import com.bririrel.jsx.supervise.domain.QuestionnaireItem;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.interfaces.OnCallBackOtherAppSuccessListener;
import com.bririrel.jsx.supervise.receiver.CallBackOtherAppSuccessReceiver;
import com.bririrel.jsx.supervise.tools.ShowPopMenuShare;
import com.bririrel.jsx.supervise.tools.ShowWarningMsgBox;
import com.bririrel.jsx.supervise.tools.Tools;
import com.bririrel.jsx.supervise.tools.Tools_Object;
import com.bririrel.jsx.supervise.views.TwoTextViewIcon;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import helper.ImageLoader;
import helper.listener.IDownloadResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic argument fixes the type the base network flow parses. Implementing the listener lets
 * the CallBackOtherAppSuccessReceiver registered in afterInitView call OnShare2OtherSuccess.
 */
public class PostPreviewActivity extends BaseActivityWithGetNet<PostDetailsDomain> implements OnCallBackOtherAppSuccessListener {
    /**
     * Set in MyWebViewClient.onPageFinished and never cleared here; until then the menu icon only
     * posts a text message instead of toggling the menu.
     */
    private boolean isLoadingPageFinished;

    @BindView(R.id.wv_postpreview)
    WebView wvPostpreview;
    @BindView(R.id.tv_report_preview)
    TextView tv_report_preview;
    @BindView(R.id.ttv_share_perview)
    TwoTextViewIcon ttvSharePostpreview;
    @BindView(R.id.ttv_replay_perview)
    TwoTextViewIcon ttvReplayPostpreview;
    @BindView(R.id.ttv_good_perview)
    TwoTextViewIcon ttv_good_perview;
    @BindView(R.id.ttv_scan_perview)
    TwoTextViewIcon ttv_scan_perview;
    @BindView(R.id.ttv_collect_perview)
    TwoTextViewIcon ttvCollectPostpreview;

    @BindView(R.id.tv_recommend_preview)
    TextView tv_recommend_preview;

    @BindView(R.id.pb_preview)
    ProgressBar pbPreview;
    @BindView(R.id.ll_menu_postpreview)
    LinearLayout llMenuPostpreview;

    /**
     * Taken from the "postID" extra with default 0; initViewValuse closes the screen when it stays
     * 0.
     */
    private int postID;
    /**
     * From the "isCanReport" extra; true shows the report button and also keeps the recommend
     * button hidden in MyHandler's SHOW_RECOMMEND case.
     */
    private boolean isCanReport;
    /**
     * Null until testSuccess2 runs; the reply and collect branches and setImage dereference it
     * without a check, so they rely on details having arrived.
     */
    PostDetailsDomain postDetailsDomain;
    /**
     * Stays 0 until setImage reads it from the post's template, so a share link built before that
     * carries no template parameter.
     */
    private int PostTemplateID;
    /**
     * Created in initViewValuse, exposed to page script under the name "pauseAudio", and called
     * from onPause.
     */
    StopVideoAndMusic stopVideoAndMusic;
    /**
     * Created in afterInitView; carries HIDDEN_MENU, SHOW_MENU and SHOW_RECOMMEND to MyHandler.
     */
    private MyHandler mHandler;
    private static final int HIDDEN_MENU = 1;//隐藏菜单
    private static final int SHOW_MENU = 2;//显示菜单
    private static final int SHOW_RECOMMEND = 3;//显示推荐分享

    /**
     * Keeps the parsed details for all other methods, asks MyHandler to refresh the recommend
     * button, then posts message 6 to parentHandler.
     */
    @Override
    public void testSuccess2(PostDetailsDomain postDetailsDomain, String result, String message, int code) {
        this.postDetailsDomain = postDetailsDomain;
        EMessage.obtain(mHandler, SHOW_RECOMMEND);
        EMessage.obtain(parentHandler, 6);
    }

    @Override
    public View getTitleView() {
        return View.inflate(getMyActivity(), R.layout.title_postpreview, null);
    }

    @Override
    protected View initViewWithNet(Bundle savedInstanceState) {
        return View.inflate(getMyActivity(), R.layout.activity_postpreview, null);
    }

    /**
     * 获取分享的图标，得到图标后与标题，内容一起显示。
     *
     * @param view
     */
    public void getShareIcon(final View view) {
        // Only the first image with a thumbnail URL is used, and the break ends the loop there, so
        // at most one share popup opens. Example: images [text item, picture with thumb, picture
        // with thumb] give the first picture's thumbnail; an empty list or no thumbnails give a
        // popup with a null icon.
        boolean isHadIcon = false;
        List<ImagesBean> images = postDetailsDomain.getPost().getImages();
        for (int i = 0; i < images.size(); i++) {
            final ImagesBean imagesBean = images.get(i);
            if (imagesBean.getThumbURL() != null) {
                isHadIcon = true;
                // A cached local path is reused directly; otherwise the thumbnail is downloaded,
                // turned into a shareable file by Tools.getImg2Share, and cached on the bean so a
                // later share skips the download.
                if (imagesBean.getThumbURL_Loca() == null)
                    ImageLoader.downloadImage(PostPreviewActivity.this, imagesBean.getThumbURL(), new IDownloadResult(this) {
                        @Override
                        public void onResult(final String result) {

                            // Caching the path and opening the popup go through runOnUiThread, so
                            // they run on the UI thread whatever thread delivers the download
                            // result.
                            runOnUiThread(() -> {
                                String path = Tools.getImg2Share(PostPreviewActivity.this, result);
                                imagesBean.setThumbURL_Loca(path);
                                new ShowPopMenuShare().showPop(PostPreviewActivity.this, view, postDetailsDomain.getPost().getTitle(), "守护传承", getShareUrl(), (imagesBean.getThumbURL_Loca()));
                            });

                        }
                    });
                else
                    new ShowPopMenuShare().showPop(this, view, postDetailsDomain.getPost().getTitle(), "守护传承", getShareUrl(), (imagesBean.getThumbURL_Loca()));


                break;
            }
        }
        if (!isHadIcon)
            new ShowPopMenuShare().showPop(this, view, postDetailsDomain.getPost().getTitle(), "守护传承", getShareUrl(), null);
    }

    /**
     * The share link is the same as the preview URL, so it depends on PostTemplateID having been
     * set by setImage.
     */
    final String getShareUrl() {
        return getPreview(postID, PostTemplateID);
    }

    @Override
    public void initViewValuse() {

        // The base setup runs first, then the intent extras are read; the handler object for the
        // page bridge is created before setImage registers it.
        super.initViewValuse();
        stopVideoAndMusic = new StopVideoAndMusic();
        //获取数据
        Intent intent = getIntent();
        postID = intent.getIntExtra("postID", 0);
        isCanReport = intent.getBooleanExtra("isCanReport", false);

        if (isCanReport) {
            tv_report_preview.setVisibility(View.VISIBLE);
        } else {
            tv_report_preview.setVisibility(View.GONE);
        }
        // A post ID of 0 cannot be loaded, so a text message goes to parentHandler and the screen
        // finishes.
        if (postID == 0) {
            EMessage.obtain(parentHandler, 2, "错误的帖子");
            finish();
        }
    }


    /**
     * Any non-null result counts as data; its contents are not checked.
     */
    @Override
    public boolean isHadData(PostDetailsDomain postDetailsDomain) {
        return postDetailsDomain != null;
    }


    @Override
    public void getDataFromNet() {
        super.getDataFromNet();
        getDetails();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void setImage() {
        // Needs postDetailsDomain, because the template ID is read from it first; that ID must be
        // known before loadUrl builds the preview address below.
        super.setImage();
        PostTemplateID = postDetailsDomain.getPost().getTemplate().getPostTemplateID();

        // Both bridges are registered before loadUrl so script on the page can reach them:
        // "pauseAudio" maps to StopVideoAndMusic and "imagelistner" to JavascriptInterface, which
        // the script injected in onPageFinished calls.
        wvPostpreview.addJavascriptInterface(stopVideoAndMusic, "pauseAudio");
        WebSettings webSettings = wvPostpreview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //启用绘图缓存
        wvPostpreview.setDrawingCacheEnabled(true);
        wvPostpreview.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        wvPostpreview.setWebViewClient(new MyWebViewClient());
        // Loading drives the progress bar through the WebChromeClient set in setOnclick and ends
        // in MyWebViewClient.onPageFinished.
        wvPostpreview.loadUrl(getPreview(postID, PostTemplateID));
        EMessage.obtain(parentHandler, 7);
    }

    private void getDetails() {

        // The request runs on a worker thread with the post ID and login token; its result goes to
        // the base class's layoutChangeWithNetHelper instead of being returned here.
        UtilsTheadPool.runThead(() -> {
            String url = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS, new String[]{"PostApiV2", "Details"}, new String[]{"PostID"}, new String[]{postID + ""}, MyApplication.getUserLoginToken());
            new ToolsObjectWithNet().getObjectFromNetGsonWithTest(getMyActivity(), url, PostDetailsDomain.class, layoutChangeWithNetHelper);

        });
    }

    @Override
    protected void setData() {
        // Counters are filled from the cached post; the favorite and like icons are chosen from
        // the current isFavorite and isPraise flags.
        super.setData();
        PostDetailsDomain.PostBean post = postDetailsDomain.getPost();
        ttvCollectPostpreview.setInfo(post.isFavorite() ? R.mipmap.post_collectnumcollect : R.mipmap.post_collectnumnotcollect, post.getFavoriteCount() + "", "收藏");
        ttvSharePostpreview.setInfo(R.mipmap.post_share, post.getPublicShareCount() + "", "转发");
        ttvReplayPostpreview.setInfo(R.mipmap.main7_scan_post, post.getReviewCount() + "", "看回复");
        ttv_good_perview.setDes("点赞");
        ttv_good_perview.setText(post.getPraiseCount() + "");
        if (post.isPraise())
            ttv_good_perview.setRes(R.mipmap.post_goodnum_isgood);
        else
            ttv_good_perview.setRes(R.mipmap.post_goodnum_nogood);
        ttv_scan_perview.setInfo(R.mipmap.alive_scannum, post.getViewCount() + "", "阅读");

    }

    /**
     * Builds the preview URL without the user token and appends the template only when it is not
     * 0. Example: template 3 gives the completeUrl result plus "&PostTemplateID=3"; template 0
     * gives the completeUrl result unchanged.
     */
    private String getPreview(int postID, int PostTemplateID) {
        String url = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS, new String[]{"PostApiV2", "Preview"}, new String[]{"PostID"}, new String[]{postID + ""});
        StringBuffer stringBuffer = new StringBuffer(url);
        if (PostTemplateID != 0) {
            stringBuffer.append("&PostTemplateID=").append(PostTemplateID);
        }
        Log.i("getPreview", stringBuffer.toString());
        return stringBuffer.toString();
    }

    @OnClick({R.id.iv_menu_postpreview, R.id.ttv_replay_perview, R.id.ttv_good_perview
            , R.id.ttv_collect_perview, R.id.tv_recommend_preview, R.id.ttv_share_perview})
    public void onViewClicked(View view) {
        // Most branches first post HIDDEN_MENU so the menu slides away before the action starts.
        switch (view.getId()) {
            case R.id.ttv_replay_perview:
                EMessage.obtain(mHandler, HIDDEN_MENU);
                Intent intentReplay = new Intent(this, PostCommentActivity.class);
                intentReplay.putExtra("title", "点评与回复");
                // The author's user ID and the post ID go to the comment screen; request code 993
                // marks this launch.
                intentReplay.putExtra("onweid", postDetailsDomain.getPost().getUser().getUserID());
                intentReplay.putExtra("PostID", postDetailsDomain.getPost().getPostID());
                startActivityForResult(intentReplay, 993);
                break;
            case R.id.ttv_collect_perview:
                EMessage.obtain(mHandler, HIDDEN_MENU);
                // Removing a favorite asks for confirmation first, while adding goes straight to
                // delOrAddCollect, which picks add or remove from the current flag itself.
                if (postDetailsDomain.getPost().isFavorite())
                    ShowWarningMsgBox.show(this, "取消收藏", "是否取消这个节目的收藏?", "确定", "取消", (dialog, which) -> {
                        //删除或添加收藏
                        delOrAddCollect();

                    });
                else
                    delOrAddCollect();

                break;
            case R.id.ttv_share_perview:
                // Sharing is ignored until details have loaded, because getShareIcon reads the
                // post's images and title.
                if (postDetailsDomain != null) {
                    EMessage.obtain(mHandler, HIDDEN_MENU);
                    getShareIcon(view);
                }
                break;
            case R.id.ttv_good_perview:
                //设置点赞
                setGoodOrCancel();
                //隐藏菜单
                EMessage.obtain(mHandler, HIDDEN_MENU);
                break;
            case R.id.tv_recommend_preview:
                //推荐到平台
                //隐藏菜单
                EMessage.obtain(mHandler, HIDDEN_MENU);
                final PostPreviewActivity activity = this;
                   // The review rules are checked only after the user presses the confirm button,
                   // and the request goes out only if isCanShare2Platform passes; each failed rule
                   // posts its own message.
                   ShowWarningMsgBox.show(this,null, "亲爱的守护者：\n欢迎您推荐作品到分享频道！\n作品正式上线之前，需要通过平台审核，请仔细阅读作品审核标准：\n\n" +
                        "1、如果没有节目视频，则图片至少需要5张以上；\n" +
                        "2、如果有节目视频，则节目视频最多只能有1个，此时图片可以少于5张；\n" +
                        "3、文字段落数应大于图片+节目数的1/2，例如作品有10张图，则至少需要6段文字；\n" +
                        "4、我们欢迎正能量题材的作品，上线作品中不能含有不和谐的内容或敏感字眼，这个，您懂的。\n\n" +
                        "祝顺利上线！\n\n" +
                        "示例工作室"
                        , "发布作品", "取消", (dialog, which) -> {
                    if(isCanShare2Platform(activity.postDetailsDomain))
                       recommendPost2Platform();
                });

                break;
            case R.id.iv_menu_postpreview:
                // Until the page has finished loading, the menu icon only posts a text message and
                // returns without toggling.
                if (!isLoadingPageFinished) {
                    EMessage.obtain(parentHandler, 2, "正在加载...");
                    return;
                }
                if (llMenuPostpreview.getVisibility() == View.VISIBLE) {
                    EMessage.obtain(mHandler, HIDDEN_MENU);
                } else {
                    EMessage.obtain(mHandler, SHOW_MENU);
                }
                break;
        }
    }

    /**检测当前作品是否可以分享到平台*/
    private boolean isCanShare2Platform(PostDetailsDomain postDetailsDomain) {
        // Type 1 items count as paragraphs. Type 2 items count as pictures and type 3 items as
        // videos, and each of those also adds a paragraph when its content text is not empty.
        int pragraphNum = 0;//文字段落数
        int pictureNum = 0;//图片数量
        int resourceNum = 0;//节目数量
        List<ImagesBean> images = postDetailsDomain.getPost().getImages();
        for (int i = 0; i < images.size(); i++) {
            ImagesBean imagesBean = images.get(i);
            switch (imagesBean.getPostImageTypeID()) {
                case 1://文字
                    pragraphNum++;
                    break;
                case 2://图片
                    pictureNum++;
                    if (!TextUtils.isEmpty(imagesBean.getContent()))
                        pragraphNum++;
                    break;
                case 3://节目
                    resourceNum++;
                    if (!TextUtils.isEmpty(imagesBean.getContent()))
                        pragraphNum++;
                    break;
            }

        }

        // Without a video at least 5 pictures are needed; with exactly one video any picture count
        // passes. Either way the paragraph count must reach half the media count, rounded down by
        // integer division. Example: 10 pictures, no video, 4 paragraphs gives 10/2 = 5 > 4, so it
        // is rejected asking for 5; with 5 paragraphs it passes. One video, 2 pictures, 1
        // paragraph gives 3/2 = 1, which passes.
        if (resourceNum == 0) {
            if (pictureNum < 5) {
                EMessage.obtain(parentHandler, 2, "图片的数量不能小于  5  张");
                return false;
            }
            else if ((resourceNum + pictureNum) / 2 > pragraphNum) {
                EMessage.obtain(parentHandler, 2, "文字段落的数量不能小于" + (resourceNum + pictureNum) / 2 + " 个");
                return false;
            }
        } else if (resourceNum > 1) {
            EMessage.obtain(parentHandler, 2, "节目的数量不能大于  1  个");
            return false;
        } else if ((resourceNum + pictureNum) / 2 > pragraphNum) {
            EMessage.obtain(parentHandler, 2, "文字段落的数量不能小于" + (resourceNum + pictureNum) / 2 + " 个");
            return false;
        }
        return true;
    }

    /**
     * 推荐图文到平台
     */
    private void recommendPost2Platform() {
        // Sends the opposite of the current isInPlatform, so the same call would add or withdraw
        // the post. Messages 0 and 1 bracket the blocking request.
        final PostPreviewActivity activity = this;
        UtilsTheadPool.runThead(() -> {
            String url = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS, new String[]{"GMApi", "ManagerSharePostToPlatform"},
                    new String[]{"PostID", "IsInPlatform"},
                    new String[]{postID + "", (!postDetailsDomain.getPost().isInPlatform()) + ""},MyApplication.getUserLoginToken());
            EMessage.obtain(parentHandler, 0);
            JustForResultCodeSup justForResultCodeSup = new Tools_Object().getObjectFromNetGson(url, JustForResultCodeSup.class);
            EMessage.obtain(parentHandler, 1);
            // A null response posts message 2 with no text, and a non-200 result code posts it
            // with the server's message. Only success flips the local flag, after which
            // SHOW_RECOMMEND refreshes the button.
            if (justForResultCodeSup == null)
                EMessage.obtain(parentHandler, 2);
            else if (justForResultCodeSup.getResultCode(activity) != 200)
                EMessage.obtain(parentHandler, 2, justForResultCodeSup.getMessage());
            else {
                postDetailsDomain.getPost().setInPlatform(!postDetailsDomain.getPost().isInPlatform());
                EMessage.obtain(activity.mHandler, SHOW_RECOMMEND);
            }
        });
    }

    /**
     * Reached through CallBackOtherAppSuccessReceiver. The local share count rises and message 7
     * is posted before the server is told; the server's reply is not parsed, because the class
     * argument is null.
     */
    @Override
    public void OnShare2OtherSuccess() {
        //分享提成功了就  +1
        postDetailsDomain.getPost().setPublicShareCount(postDetailsDomain.getPost().getPublicShareCount() + 1);
        EMessage.obtain(parentHandler, 7);

        UtilsTheadPool.runThead(() -> {
            String url = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS, new String[]{"Api", "PostPublicShareSuccess"}, new String[]{"PostID"}, new String[]{postID + ""}, MyApplication.getUserLoginToken());
            new Tools_Object().getObjectFromNetGson(url, null);
        });

    }

    /**
     * Confirmation title and text come from string resources; only the confirm button leads to
     * delRelPost.
     */
    private void delPost() {
        //提示框
        ShowWarningMsgBox.show(this, getResources().getString(R.string.waring_del_title), getResources().getString(R.string.waring_del_post_msg), "确定", "取消", (dialog, which) -> delRelPost());
    }

    /**
     * On a 200 result, the caller receives result code 1001 with the post ID and the screen
     * finishes; a null or failing response posts message 2 and keeps the screen open.
     */
    private void delRelPost() {
        final PostPreviewActivity activity = this;
        UtilsTheadPool.runThead(() -> {
            String url = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS, new String[]{"GMApi", "RemovePost"}, new String[]{"PostID"}, new String[]{postID + ""}, MyApplication.getUserLoginToken());
            EMessage.obtain(parentHandler, 0);
            JustForResultCodeSup justForResultCodeSup = new Tools_Object().getObjectFromNetGson(url, JustForResultCodeSup.class);
            EMessage.obtain(parentHandler, 1);
            if (justForResultCodeSup == null)
                EMessage.obtain(parentHandler, 2);
            else if (justForResultCodeSup.getResultCode(activity) != 200)
                EMessage.obtain(parentHandler, 2, justForResultCodeSup.getMessage());
            else {

                Intent data = new Intent();
                data.putExtra("postID", activity.postDetailsDomain.getPost().getPostID());
                activity.setResult(1001, data);
                activity.finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch is on resultCode. Code 100 closes this screen; code 993 with a non-zero
        // "replay_number" extra replaces the review count and posts message 7. A missing extra or
        // 0 leaves the count unchanged.
        switch (resultCode) {
            case 100:
                finish();
                break;
            case 993:
                if (data != null && data.hasExtra("replay_number")) {
                    int replay_number = data.getIntExtra("replay_number", 0);
                    if (replay_number != 0) {
                        //更新
                        postDetailsDomain.getPost().setReviewCount(replay_number);
                        EMessage.obtain(parentHandler, 7);
                    }
                }
                break;
        }
    }

    @Override
    public void setOnclick() {
        wvPostpreview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and is shown again for any lower value, so a later page
                // load brings it back with its progress.
                if (newProgress == 100)
                    pbPreview.setVisibility(View.GONE);
                else {
                    if (View.GONE == pbPreview.getVisibility())
                        pbPreview.setVisibility(View.VISIBLE);
                    pbPreview.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        final PostPreviewActivity activity = this;
        // Report is ignored until details exist, since the post ID is taken from them.
        tv_report_preview.setOnClickListener(v -> {
            if (activity.postDetailsDomain == null)
                return;

            Intent intent = new Intent(activity, PlatformReportActivity.class);
            intent.putExtra("title", "举报");
            intent.putExtra("postID", activity.postDetailsDomain.getPost().getPostID());
            activity.startActivity(intent);

        });

        // Opens the feedback screen with the whole details object and the post's items as extras,
        // keyed by their class simple names, and hides the menu only when details exist.
        ttv_scan_perview.setOnClickListener(v -> {

            if (activity.postDetailsDomain != null) {
                Intent intentScan = new Intent(activity.getMyActivity(), PostVideoDetails_GoodAndCollectActivity.class);
                intentScan.putExtra(PostDetailsDomain.class.getSimpleName(), activity.postDetailsDomain);
                intentScan.putExtra(QuestionnaireItem.class.getSimpleName(), activity.postDetailsDomain.getPost().getPostItems());
                intentScan.putExtra("isQuestionnaire", true);
                intentScan.putExtra("title", "用户反馈");
                activity.startActivity(intentScan);
                EMessage.obtain(activity.mHandler, HIDDEN_MENU);
            }
        });

    }

    /**
     * 添加或者取消点赞
     */
    private void setGoodOrCancel() {
        // Does nothing before details arrive. The endpoint is picked from the current isPraise
        // flag, and the user token is passed as the ValidationToken parameter of completeUrl
        // rather than through completeUrlWitchUser.
        if (postDetailsDomain != null)
            UtilsTheadPool.runThead(new Runnable() {
                @Override
                public void run() {
                    PostDetailsDomain.PostBean postDetailsDomainModel = postDetailsDomain.getPost();
                    String s;

                    String[] retrofit = {"Api", postDetailsDomainModel.isPraise() ? "PostRemovePraise" : "PostAddPraise"};
                    s = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS,
                            retrofit,
                            new String[]{"ValidationToken", "PostID"},
                            new String[]{MyApplication.getUserToken(), postDetailsDomainModel.getPostID() + ""});
                    JustForResultCodeSup justForResultCodeSup = new Tools_Object().getObjectFromNetGson(s, JustForResultCodeSup.class);

                    if (justForResultCodeSup == null)
                        EMessage.obtain(parentHandler, 2);
                    else if (justForResultCodeSup.getResultCode(PostPreviewActivity.this) != 200)
                        EMessage.obtain(parentHandler, 2, justForResultCodeSup.getMessage());
                    else {
                        //设置结果
                        postDetailsDomainModel.setPraise(!postDetailsDomainModel.isPraise());
                        // The flag is flipped just before this test, so it reads the new state:
                        // false with count 7 becomes true with 8, and true with 8 becomes false
                        // with 7. These fields change on the worker thread before message 7 is
                        // posted.
                        if (postDetailsDomainModel.isPraise())
                            postDetailsDomainModel.setPraiseCount(postDetailsDomainModel.getPraiseCount() + 1);
                        else {
                            postDetailsDomainModel.setPraiseCount(postDetailsDomainModel.getPraiseCount() - 1);
                        }
                        EMessage.obtain(parentHandler, 7);
                    }
                }
            });
    }

    @Override
    protected void onPause() {
        // Page media is paused each time the screen leaves the foreground; stopAll itself hands
        // the script call to the UI thread.
        super.onPause();
        stopVideoAndMusic.stopAll();
    }

    // 注入JS函数监听
    private void addImageClickListner() {
        // The injected script collects every img src in page order, joins them with ';', and gives
        // each image a click handler that passes the full list and its own index to openImage. The
        // inner function captures i separately for each image. It relies on the "imagelistner"
        // bridge registered in setImage.
        wvPostpreview.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "var strings=[];"
                + "for(var i=0;i<objs.length;i++)  {"
                + "strings.push(objs[i].src);"
                + "(function(i){"
                + "    objs[i].onclick=function()  " + "    { " + "        " + " window.imagelistner.openImage(strings.join(';'),i);  " + "    } "
                + "})(i)  "
                + "}" + "})()");
    }

    private void delOrAddCollect() {
        UtilsTheadPool.runThead(new Runnable() {
            @Override
            public void run() {

                // Add or remove is chosen from the current isFavorite. A 200 result flips the
                // flag, moves FavoriteCount by one in the same direction and posts message 7; a
                // failure posts message 2 and changes nothing locally.
                String[] strings = {
                        "Api",
                        !postDetailsDomain.getPost().isFavorite() ? "PostAddFavorite" : "PostRemoveFavorite",
                };
                String completeUrl = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS, strings, new String[]{"PostID"}, new String[]{postID + ""}, MyApplication.getUserLoginToken());
                JustForResultCodeSup justForResultCodeSup = new Tools_Object().getObjectFromNetGson(completeUrl, JustForResultCodeSup.class);
                if (justForResultCodeSup == null)
                    EMessage.obtain(parentHandler, 2);
                else if (justForResultCodeSup.getResultCode(PostPreviewActivity.this) != 200)
                    EMessage.obtain(parentHandler, 2, justForResultCodeSup.getMessage());
                else {
                    PostDetailsDomain.PostBean detailsPost = postDetailsDomain.getPost();
                    detailsPost.setFavorite(!detailsPost.isFavorite());
                    if (detailsPost.isFavorite()) {
                        detailsPost.setFavoriteCount(detailsPost.getFavoriteCount() + 1);
                    } else {
                        detailsPost.setFavoriteCount(detailsPost.getFavoriteCount() - 1);
                    }
                    EMessage.obtain(parentHandler, 7);
                }
            }
        });
    }

    //js通信接口
    public static class JavascriptInterface {
        /**
         * Used to start the image pager; setImage passes the activity itself here.
         */
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(String img, int position) {

            // URLs ending in VideoCover.jpg are dropped, and position drops by one for each such
            // URL before it, so the index still points at the tapped image. Example:
            // "a.jpg;xVideoCover.jpg;c.jpg" with position 2 gives [a.jpg, c.jpg] and position 1. A
            // null string opens nothing.
            if (img != null) {
                String[] imgs = img.split(";");
                ArrayList<String> imgUrls = new ArrayList<>();
                for (int i = 0; i < imgs.length; i++) {
                    String url = imgs[i];
                    // 视频封面不进入大图浏览，并修正点击位置
                    if (!url.endsWith("VideoCover.jpg"))
                        imgUrls.add(imgs[i]);
                    else if (i < position)
                        position--;
                }

                // The list is copied into a String array for the "urls_big" extra.
                String[] imgUrls_content = new String[imgUrls.size()];
                for (int i = 0; i < imgUrls.size(); i++) {
                    imgUrls_content[i] = imgUrls.get(i);
                }

                Intent intent = new Intent(context, ProImagePagerActivity.class);
                // 大图URLs
                intent.putExtra("urls_big", imgUrls_content);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        }
    }

    /**
     * A non-static inner class, so stopAll can reach the activity's WebView; the annotation makes
     * stopAll callable from page script as well as from onPause.
     */
    public class StopVideoAndMusic {
        @android.webkit.JavascriptInterface
        public void stopAll() {
            // stopAll can be called from the script bridge as well as from onPause; runOnUiThread
            // keeps the WebView's loadUrl on the UI thread in both cases.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    wvPostpreview.loadUrl("javascript:pauseAudio();");
                }
            });
        }

    }

    @Override
    public void childResume() {

    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        @SuppressLint("SetJavaScriptEnabled")
        public void onPageFinished(WebView view, String url) {
            // Marks the page as loaded, then re-injects the image click handlers and defines
            // pauseAudio(), which pauses the element with id audioPlayer when it is playing. Both
            // steps repeat on every finished load, since each page starts without the earlier
            // injected script.
            WebSettings settings = view.getSettings();
            settings.setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            isLoadingPageFinished = true;

            runOnUiThread(() -> {
                addImageClickListner();
                wvPostpreview.loadUrl("javascript:" + "function pauseAudio(){" + "var myAudio = document.getElementById('audioPlayer'); " + "if(!myAudio.paused){myAudio.pause();} }");
            });
        }

        @Override
        @SuppressLint("SetJavaScriptEnabled")
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            WebSettings settings = view.getSettings();
            settings.setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any load error posts message 2 without text; isLoadingPageFinished and the page are
            // left as they are.
            EMessage.obtain(parentHandler, 2);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    @Override
    protected void upDataListByGetFileServerSuccess(FileServerAddr fileServerAddr) {

    }

    @Override
    public void onMySaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base teardown runs.
        wvPostpreview.destroy();
        super.onDestroy();
    }


    @Override
    protected void afterInitView() {
        super.afterInitView();
        // ButterKnife binds the views here, so the bound fields are null before this call. The
        // receiver lets share success from another app reach OnShare2OtherSuccess, and mHandler is
        // created last.
        ButterKnife.bind(this);
        activityRegisterReceriver(new CallBackOtherAppSuccessReceiver(this));
        mHandler = new MyHandler(this);
    }


    /**
     * Receives the activity through WeakReferenceHandler and applies the menu and recommend
     * updates. Being static, it holds no implicit reference to the outer activity.
     */
    private static class MyHandler extends WeakReferenceHandler<PostPreviewActivity> {

        MyHandler(PostPreviewActivity reference) {
            super(reference);
        }

        @Override
        public void WeakReferenceHandleMessage(PostPreviewActivity reference, Message msg) {
            switch (msg.what) {
                case HIDDEN_MENU:
                    reference.llMenuPostpreview.setVisibility(View.GONE);
                    reference.llMenuPostpreview.setAnimation(AnimationUtils.loadAnimation(reference, R.anim.slide_up_out_top));
                    break;
                case SHOW_MENU:
                    reference.llMenuPostpreview.setVisibility(View.VISIBLE);
                    reference.llMenuPostpreview.setAnimation(AnimationUtils.loadAnimation(reference, R.anim.slide_down_in_top));
                    break;
                case SHOW_RECOMMEND:
                    // The recommend button is visible only when the post is not on the platform
                    // and the user cannot report. inPlatform true gives hidden; false with
                    // isCanReport true gives hidden; false with false gives visible. Details must
                    // already be loaded.
                    boolean isShare = reference.postDetailsDomain.getPost().isInPlatform();
                    reference.tv_recommend_preview.setVisibility(isShare ? View.GONE : reference.isCanReport ? View.GONE : View.VISIBLE);
                    break;
            }
        }
    }
}

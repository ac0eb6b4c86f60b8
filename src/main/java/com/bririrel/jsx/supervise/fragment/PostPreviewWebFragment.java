/*
 * Shows a post preview in the SDK's WebView: either a generated preview page for a post ID or a
 * given web URL, with a progress bar that tracks the load. initValues reads the arguments,
 * configures the WebView and its clients, and then calls showPost. showPost does its network work
 * on a pool thread and switches to the UI thread to load the page. When a page finishes, injected
 * JavaScript connects every img element to the imagelistner bridge and defines pauseAudio, which
 * onPause calls through StopVideoAndMusic. Results go to parentHandler as code 1 when a page
 * finishes and code 2 on load or detail errors.
 */
package com.bririrel.jsx.supervise.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.fragments.BaseFragment;

import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.PostPreviewActivity;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.PostDetailsDomain;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.tools.Tools;
import com.bririrel.jsx.supervise.tools.Tools_Object;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 显示贴预览
 */
public class PostPreviewWebFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.wv_postdetails2)
    WebView wvPostdetails2;
    @BindView(R.id.pb_preview)
    ProgressBar pbPreview;
    PostDetailsDomain details;
    private int postID = 0;
    private String webUrl;

    /**
     * Created in initValues and used in onPause, so initValues must run before the first pause.
     */
    StopVideoAndMusic stopVideoAndMusic;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_postpreview, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        stopVideoAndMusic.stopAll();
    }

    @Override
    public void initValues() {
        super.initValues();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Absent keys leave postID at 0 and webUrl null, and in that case showPost loads
            // nothing.
            postID = bundle.getInt("postID_postpreview");
            webUrl=bundle.getString("weburl_postpreview");
        }

        WebSettings settings = wvPostdetails2.getSettings();
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 只适应屏幕
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        wvPostdetails2.setDrawingCacheEnabled(true);
        wvPostdetails2.setWebViewClient(new MyWebViewClient());
        // Exposes the activity's JavaScript bridge under the name imagelistner, which the script
        // injected by addImageClickListner calls.
        wvPostdetails2.addJavascriptInterface(new PostPreviewActivity.JavascriptInterface(getMyActivity()), "imagelistner");
        stopVideoAndMusic=new StopVideoAndMusic();
        wvPostdetails2.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                ELog.i("newProgress", "" + newProgress);
                // At 100 the bar is hidden; any lower value makes it visible again and shows that
                // value, so a reload brings the bar back.
                if (newProgress == 100) {
                    pbPreview.setVisibility(View.GONE);// 加载完网页进度条消失
                } else {
                    if (pbPreview.getVisibility() != View.VISIBLE) {
                        pbPreview.setVisibility(View.VISIBLE);// 开始加载网页时显示进度条
                    }
                    pbPreview.setProgress(newProgress);// 设置进度值
                }

            }

        });
        showPost();
    }

    /**
     * 用javascript查找网页中各个图片的地址，并设置监听
     */
    private void addImageClickListner() {
        // Collects the src of every img on the page and joins them with ';', then binds each
        // image's click to openImage with that list and the image's index. For example, clicking
        // the second of three images passes "a;b;c" and 1. The inner function captures i
        // separately for each image, so each handler keeps its own index.
        wvPostdetails2.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var strings=[];for(var i=0;i<objs.length;i++)  " +
                "{strings.push(objs[i].src);" +
                "(function(i){    objs[i].onclick=function()      " +
                "{          window.imagelistner.openImage(strings.join(';'),i);      } " +
                "})(i)  }})()");
    }
    public class StopVideoAndMusic {
        @JavascriptInterface
        public void stopAll() {
            getMyActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    wvPostdetails2.loadUrl("javascript:pauseAudio();");
                }
            });
        }
    }
    private class MyWebViewClient extends WebViewClient {
        @Override
        @SuppressLint("SetJavaScriptEnabled")
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);// h5页面 javascript:支持

            // Code 1 tells the parent that the page has loaded; it is sent before the image and
            // audio scripts are added.
            EMessage.obtain(parentHandler, 1);
            super.onPageFinished(view, url);
            getMyActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addImageClickListner();
                    // Defines pauseAudio for stopAll; it pauses the element with id audioPlayer if
                    // that element is playing.
                    wvPostdetails2.loadUrl("javascript:function pauseAudio()" +
                            "{var myAudio = document.getElementById('audioPlayer');" +
                            " if(!myAudio.paused){myAudio.pause();} }");
                }
            });
        }

        @Override
        @SuppressLint("SetJavaScriptEnabled")
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);// h5页面 javascript:支持

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Load errors are reported as code 2 without any text.
            EMessage.obtain(parentHandler, 2);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private void showPost() {
        UtilsTheadPool.runThead(new Runnable() {
            @Override
            public void run() {
                // A non-zero postID takes precedence over webUrl. details is fetched once and
                // kept, so a later call reuses it instead of repeating the request; if the fetch
                // fails, nothing is loaded.
                if (postID != 0) {
                    if (details == null) {
                        details = getDetails();
                    }
                    if (details != null) {
                        getMyActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The preview URL is built from the post ID and its template ID,
                                // with the template ID passed as a string.
                                wvPostdetails2.loadUrl(Tools.getPreview(details.getPost()
                                        .getPostID(), details.getPost().getTemplate()
                                        .getPostTemplateID() + ""));
                            }
                        });
                    }
                } else if (webUrl!=null){
                    getMyActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            wvPostdetails2.loadUrl(webUrl);
                        }
                    });
                }
            }
        });
    }

    //获取贴详情
    private PostDetailsDomain getDetails() {
        // Runs on the pool thread and blocks there on the network request for the post details.
        String url = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS, new String[]{"PostApiV2", "Details"},
                new String[]{"ValidationToken", "PostID"}, new String[]{MyApplication.getUserToken(), "" + postID});
        PostDetailsDomain details = new Tools_Object().getObjectFromNetGson(url, PostDetailsDomain.class);
        // A null parse result sends code 2 with no text, and a result code other than 200 sends
        // code 2 with the server's message. Only a 200 result returns the details; every other
        // path returns null.
        if (details == null) {
            EMessage.obtain(parentHandler, 2);
        } else {
            if (details.getResultCode(getMyActivity()) == 200) {
                return details;
            } else {
                EMessage.obtain(parentHandler, 2, details.getMessage());
            }
        }
        return null;
    }

    @Override
    public void findID() {

    }

    @Override
    public void setOnClick() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // destroy before unbinding, which clears the view field
        if (wvPostdetails2 != null) {
            wvPostdetails2.destroy();
        }
        unbinder.unbind();
    }
}

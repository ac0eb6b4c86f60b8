/*
 * Hosts a live camera player for one school. When shown, it builds a MyRelativeLayout player into
 * llMainSqcto if none exists, then loads the school's camera list, either from the network on a
 * pool thread or from the shared DataForSqcto singleton. It passes that list to the child
 * VideoListFragment and reports progress as messages to parentHandler and to the player's
 * mHandler. Hiding stops the preview and forbids restart, while destroying the view removes the
 * player. Reported video size sets the portrait height.
 */
package com.bririrel.jsx.supervise.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.domains.JustForResultCode;
import cn.com.zalrifen.vedio.DataForSqcto;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.vedio.domian.CamProperty;
import cn.com.zalrifen.vedio.domian.LoginInfo;
import cn.com.zalrifen.vedio.interfaces.CompleteScreenShotListener;
import cn.com.zalrifen.vedio.interfaces.OnGetCurVideoWidthAndHeightListener;
import cn.com.zalrifen.vedio.interfaces.OnStopVideoCompleteListener;
import cn.com.zalrifen.vedio.utils.CommonFunc;

import com.common.view.MyRelativeLayout;
import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.tools.GetNetHttpByGet;
import com.bririrel.jsx.supervise.tools.Tools_Object;

import java.util.HashMap;

public class SchoolInfo_CameraFragment extends SchoolInfo_VideoBaseFragment implements CompleteScreenShotListener,
        MyRelativeLayout.OnAutoAction2ClickErrorTextListener, OnStopVideoCompleteListener, OnGetCurVideoWidthAndHeightListener {
    //获取网络
    public static final String ISNEEDGETNET = "isNeedGetNet";
    @BindView(R.id.ll_sqcto_list)
    LinearLayout llSqctoList;
    @BindView(R.id.ll_main_sqcto)
    LinearLayout llMainSqcto;
    /**
     * Built in code rather than bound, created in initMyRelative and nulled in destoryMyRelative,
     * so most uses check it for null first.
     */
    MyRelativeLayout mrlVideoSqcto;
    VideoListFragment fgVideoList;
    /**
     * Cached list from the last fetch, written from the pool thread; getNet clears it after any
     * non-200 reply so the next call fetches again.
     */
    LoginInfo mLoginInfo;
    private boolean isNeedGetNet = true;
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, String> map = new HashMap<>();
    /**
     * Last video size from getRealWAH, zero until the first report; used for the portrait height.
     */
    private int width, height;
    Unbinder unbinder;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sctoplayer, container, false);
        unbinder = ButterKnife.bind(this, view);
        fgVideoList = (VideoListFragment) getChildFragmentManager().findFragmentById(R.id.fg_video_list);
        return view;
    }

    @Override
    protected void setData() {
        super.setData();
        // The player is null until initMyRelative has run, so this only acts on an existing
        // player.
        if (mrlVideoSqcto != null) {
            mrlVideoSqcto.setPlay(CamProperty.TYPE_PLAY.REAL_TIME);
            EMessage.obtain(mrlVideoSqcto.mHandler, 4);
        }
    }

    @Override
    protected void fragmentHidden() {
        super.fragmentHidden();
        if (mrlVideoSqcto != null) {
            // Keeps the player from starting while hidden; fragmentShow lifts this after the list
            // is requested.
            mrlVideoSqcto.setForbidStart(true);
            if (mrlVideoSqcto.getGlLivePreview() != null) {
                mrlVideoSqcto.getGlLivePreview().stop(false, true);
            }
        }
    }

    public void destoryMyRelative() {
        if (mrlVideoSqcto != null) {
            mrlVideoSqcto.setForbidStart(true);
            mrlVideoSqcto.getGlLivePreview().stop(false, true);
            // Removing the view and dropping the reference lets the next initMyRelative build a
            // fresh player.
            llMainSqcto.removeView(mrlVideoSqcto);
            mrlVideoSqcto = null;
        }
    }

    @Override
    protected void fragmentShow() {
        // Only the base show logic depends on API 18; the player setup and list load run on any
        // level.
        if (Build.VERSION.SDK_INT >= 18) {
            super.fragmentShow();
        }
        // The player must exist before getNet, whose branches post error codes to its mHandler.
        initMyRelative();
        getNet();
        if (mrlVideoSqcto != null) {
            mrlVideoSqcto.setForbidStart(false);
        }
    }

    @Override
    public void setOnClick() {
        // Texts say the classroom terminal list could not be fetched, no classroom terminal has
        // been added yet, and the request's return value was wrong.
        map.put(-2006, "获取教室云終端列表失败");
        map.put(-2007, "尚未添加任何教室云終端设备");
        map.put(-2008, "请求的返回值错误");
    }

    private void initMyRelative() {
        // One player per view lifetime; repeated shows reuse it.
        if (mrlVideoSqcto == null) {
            mrlVideoSqcto = new MyRelativeLayout(getMyActivity());
            mrlVideoSqcto.setDecode_num(1);
            // Full width; the height is computed from a 0x0 size until getRealWAH reports the real
            // video size.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, mrlVideoSqcto.getMRL_4be3_H(0, 0));
            // Index 0 places the player before llMainSqcto's other children.
            llMainSqcto.addView(mrlVideoSqcto, 0, params);

            mrlVideoSqcto.getGlLivePreview().setCompleteScreenShotListener(this);
            mrlVideoSqcto.setDeBug(false);
            // The player gets the code-to-text map and reports clicks on its error text back
            // through OnAutoClickError.
            mrlVideoSqcto.setOnAutoAction2ClickErrorTextListener(this, map);
            mrlVideoSqcto.setOnStopVideoCompleteListener(this);
            mrlVideoSqcto.setGetCurVideoWitdhAndHeightListener(this);
        }
    }

    @Override
    public void initValues() {
        super.initValues();
        // getArguments() must be non-null here; a missing key means true, so loading from the
        // network is the default.
        isNeedGetNet = getArguments().getBoolean(ISNEEDGETNET, true);
    }

    @Override
    protected void setScreenOrientation_Portrait() {
        if (mrlVideoSqcto != null) {
            // Uses the last size from getRealWAH, which is 0x0 before any report.
            mrlVideoSqcto.getLayoutParams().height = mrlVideoSqcto.getMRL_4be3_H(width, height);
            mrlVideoSqcto.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    protected void setScreenOrientation_Landscape() {
        if (mrlVideoSqcto != null) {
            mrlVideoSqcto.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
            mrlVideoSqcto.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public void onDestroyView() {
        // The player is torn down before unbind, so llMainSqcto is still bound when removeView
        // runs.
        destoryMyRelative();
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * There are three sources for the list. It is fetched once in the background while mLoginInfo
     * is null, reused from mLoginInfo after a 200 reply, or read from the shared DataForSqcto when
     * network loading is off. Every path with devices selects device 0 and channel 0, then sends
     * message 3.
     */
    private void getNet() {
        if (isNeedGetNet) {
            if (mLoginInfo == null) {
                // Runs off the UI thread. Status goes out as messages, but getDataFromNetSuccess
                // and fgVideoList.setmLoginInfo are called directly from this thread.
                UtilsTheadPool.runThead(() -> {
                    Message.obtain(parentHandler, 0, "正在获取视频列表...").sendToTarget();
                    String completeUrl = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS,
                            new String[]{
                                    "GMApi",
                                    "GetSchoolCameraVideoList"},
                            new String[]{
                                    "SchoolID"},
                            new String[]{
                                    schoolID + ""}, MyApplication.getUserLoginToken());
                    ELog.i("net_send", completeUrl);
                    String net = new GetNetHttpByGet().getNet(completeUrl);
                    layoutChangeWithNetHelper.getDataFromNetSuccess();
                    mLoginInfo = CommonFunc.getLoginInfo(net);
                    // Stored in the singleton even when the fetch failed, so the player sees this
                    // fetch's outcome rather than an older list.
                    DataForSqcto.getInstance().setmLoginInfo(mLoginInfo);
                    EMessage.obtain(parentHandler, 1);
                    // A null parse or an empty result counts as a failed fetch and sends -2006 to
                    // the player.
                    if (mLoginInfo == null || TextUtils.isEmpty(mLoginInfo.result)) {
                        EMessage.obtain(mrlVideoSqcto.mHandler, 0, -2006);
                    } else {
                        //10000 需要重新登录
                        if ("10000".equals(mLoginInfo.result)) {
                            Tools_Object.passwordErrorNeedReLogin(getMyActivity());
                        } else if (!"200".equals(mLoginInfo.result)) {
                            EMessage.obtain(parentHandler, 2, "返回值错误[" + mLoginInfo.result + "]");
                        } else {
                            if (mLoginInfo.devices == null || mLoginInfo.devices.size() <= 0) {
                                EMessage.obtain(mrlVideoSqcto.mHandler, 0, -2007);
                            } else {
                                if (fgVideoList != null)
                                    fgVideoList.setmLoginInfo(mLoginInfo, true);
                                DataForSqcto.getInstance().setIndex(0);
                                DataForSqcto.getInstance().setChannalNum(0);
                                EMessage.obtain(parentHandler, 3);
                            }
                        }
                    }
                    // Only a 200 reply stays cached. After "10000" or "500" the field is nulled so
                    // the next getNet fetches again.
                    if (mLoginInfo != null && !"200".equals(mLoginInfo.result)) {
                        mLoginInfo = null;
                    }
                });
            } else {
                // The player reads the shared list, which a preview may have replaced meanwhile.
                DataForSqcto.getInstance().setmLoginInfo(mLoginInfo);
                if (mLoginInfo.devices == null || mLoginInfo.devices.size() <= 0) {
                    EMessage.obtain(mrlVideoSqcto.mHandler, 0, -2007);
                } else {
                    if (fgVideoList != null)
                        fgVideoList.setmLoginInfo(mLoginInfo, true);
                    DataForSqcto.getInstance().setIndex(0);
                    DataForSqcto.getInstance().setChannalNum(0);
                    EMessage.obtain(parentHandler, 3);
                }
            }
        } else {
            // No null check follows, so with loading off DataForSqcto must already hold a
            // LoginInfo. Nothing is fetched, so the loading cover goes at once.
            layoutChangeWithNetHelper.getDataFromNetSuccess();
            mLoginInfo = DataForSqcto.getInstance().getMloginInfo();
            if (mLoginInfo.devices == null || mLoginInfo.devices.size() <= 0) {
                EMessage.obtain(mrlVideoSqcto.mHandler, 0, -2007);
            } else {
                if (fgVideoList != null) {
                    fgVideoList.setmLoginInfo(mLoginInfo, true);
                }
                DataForSqcto.getInstance().setIndex(0);
                DataForSqcto.getInstance().setChannalNum(0);
                EMessage.obtain(parentHandler, 3);
            }
        }
    }

    @Override
    public void testSuccess2(JustForResultCode resultCode, String path, String name, int maxPageNum) {

    }

    @Override
    public boolean isHadData(JustForResultCode resultCode) {
        return false;
    }

    @Override
    public void hadScreenShot(String s) {
        // A finished screenshot is reported to the list fragment as message 0; the path s is not
        // passed on.
        EMessage.obtain(fgVideoList.mHandler, 0);
    }

    @Override
    public void OnAutoClickError(int stateId, String errMsg) {
        // Only a fetch failure is retried, and since a failed fetch leaves mLoginInfo null, the
        // retry goes to the network again when loading is on.
        if (stateId == -2006) {
            getNet();
        }
    }

    @Override
    public void onStopStart() {
        // Stop start and stop complete send messages 0 and 1 to parentHandler, the same pair the
        // fetch sends around its network call.
        cn.com.zalrifen.utils.EMessage.obtain(parentHandler, 0);
        ELog.i("onStopComplete", "onStopStart.....2    time=" + System.currentTimeMillis());
    }

    @Override
    public void onStopComplete() {
        cn.com.zalrifen.utils.EMessage.obtain(parentHandler, 1);
        ELog.i("onStopComplete", "onStopStart.....2    time=" + System.currentTimeMillis());
    }

    @Override
    public void getRealWAH(int width, int height) {
        this.width = width;
        this.height = height;
        // The new height is applied at once only in portrait; in landscape the size is kept for
        // the next setScreenOrientation_Portrait.
        if (!isLandScape && mrlVideoSqcto != null) {
            mrlVideoSqcto.getLayoutParams().height = mrlVideoSqcto.getMRL_4be3_H(width, height);
            mrlVideoSqcto.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
        }
    }
}

/*
 * Shows a school's attendance-terminal video for one chosen day. getNet fetches the terminal list
 * on a pool thread, testSuccess2 stores it and selects the first terminal, and
 * getClickDay/startByTime play that terminal's recording for curTime through a MyRelativeLayout
 * player. The player is created lazily as the first child of ll_main_check in fragmentShow. It is
 * stopped on hide and removed in onDestroyView, and every playback path returns early while it is
 * null. A four-grid calendar ViewPager and a name search (searchCheckByName → getTimeByName →
 * setData(Object) → startVideoByTime) choose the day or the start time.
 */
package com.bririrel.jsx.supervise.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.UtilsTime;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;
import cn.com.zalrifen.vedio.domian.CamProperty;
import cn.com.zalrifen.vedio.domian.SSDomain;
import cn.com.zalrifen.vedio.interfaces.OnGetCurVideoWidthAndHeightListener;
import cn.com.zalrifen.vedio.interfaces.OnStopVideoCompleteListener;

import com.common.view.MyRelativeLayout;
import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.adapters.CalendarPagerAdapter;
import com.bririrel.jsx.supervise.adapters.CalenderAdapter;
import com.bririrel.jsx.supervise.domain.AllICCardChecksByTime;
import com.bririrel.jsx.supervise.domain.ICCardCheck;
import com.bririrel.jsx.supervise.domain.SchoolAllICList;
import com.bririrel.jsx.supervise.domain.SchoolICDomain;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.tools.ShowInputTextMsgBox;
import com.bririrel.jsx.supervise.tools.ShowPopMenu_ListView;
import com.bririrel.jsx.supervise.tools.Tools_Object;
import com.bririrel.jsx.supervise.views.MyGridViewItemLine;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 视频点(考勤直播)
 */

public class SchoolInfo_CheckFragment extends SchoolInfo_VideoBaseFragment<SchoolAllICList> implements CalenderAdapter.OnCalenderDayClickListener, MyRelativeLayout.OnAutoAction2ClickErrorTextListener, OnStopVideoCompleteListener, OnGetCurVideoWidthAndHeightListener {
    /**
     * Formats today's date as yyyy-MM-dd for the initial curTime in initValues.
     */
    SimpleDateFormat dateFormat_Day = new SimpleDateFormat("yyyy-MM-dd");
    private View layout;
    Unbinder unbinder;
    @BindView(R.id.vp_check)
    ViewPager vpCheck;
    @BindView(R.id.tv_time_check)
    TextView tv_time_check;
    @BindView(R.id.tv_icid_check)
    TextView tv_icid_check;
    @BindView(R.id.ll_main_check)
    LinearLayout ll_main_check;
    /**
     * Four grids are reused by the pager; onPageSelected maps any pager position onto one of them
     * with position % 4.
     */
    ArrayList<GridView> gridViews;
    /**
     * Selected day as yyyy-MM-dd; startByTime builds its whole-day bounds from it and setImage
     * shows it in tv_time_check.
     */
    private String curTime;
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, String> map = new HashMap<Integer, String>();//错误回调
    /**
     * Assigned only in testSuccess2; while it is null, startPlayOneVideo does nothing.
     */
    SchoolAllICList schoolAllICList;//保存下，点击也重复使用
    /**
     * Chosen terminal, taken from the first list entry or from onActivityResult; while it is null,
     * getClickDay and startByTime() only post a prompt.
     */
    SchoolICDomain curSchoolICDomain;
    /**
     * Non-null only between initMyRelative and destoryMyRelative.
     */
    MyRelativeLayout mrlCheck;
    private int width;
    private int height;
    /**
     * Last name whose search returned records; it pre-fills the search box and is cleared by the
     * whole-day button.
     */
    private String curPlayName;

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String preDay = null;//跳到今天时，保存前一天，下次再进来，则显示用户选中的天数，而不是一直显示当天
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the caller.
        layout = inflater.inflate(R.layout.fragment_schoolinfo_check, container, false);
        // Fills the four @BindView fields through SchoolInfo_CheckFragment_ViewBinding;
        // onDestroyView releases them.
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    /**
     * Builds the player once and inserts it at index 0. Its height comes from getMRL_4be3_H(0, 0)
     * until getRealWAH reports the real video size.
     */
    private void initMyRelative() {
        if (mrlCheck == null) {
            mrlCheck = new MyRelativeLayout(getMyActivity());
            mrlCheck.setDecode_num(0);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mrlCheck.getMRL_4be3_H(0, 0));
            mrlCheck.setGetCurVideoWitdhAndHeightListener(this);
            mrlCheck.setLayoutParams(lp);
            ll_main_check.addView(mrlCheck, 0, lp);
            mrlCheck.setOnAutoAction2ClickErrorTextListener(this, map);
            mrlCheck.setCanDownload();
            mrlCheck.setDownLoadStatuChangeListener(status -> {
            });
            mrlCheck.setOnStopVideoCompleteListener(this);
        }
    }

    /**
     * Forbids restarts before stopping the preview, then removes the view and drops the reference
     * so the next initMyRelative builds a new player.
     */
    public void destoryMyRelative() {
        if (mrlCheck != null) {
            mrlCheck.setForbidStart(true);
            mrlCheck.getGlLivePreview().stop(false, true);
            ll_main_check.removeView(mrlCheck);
            mrlCheck = null;
        }
    }

    @Override
    public void initValues() {
        super.initValues();
        gridViews = new ArrayList<>();
        gridViews.add(initGridView());
        gridViews.add(initGridView());
        gridViews.add(initGridView());
        gridViews.add(initGridView());
        Date date = new Date();
        curTime = dateFormat_Day.format(date);
        EMessage.obtain(parentHandler, 4);
        CalendarPagerAdapter adapter = new CalendarPagerAdapter(getMyActivity(), gridViews, this);
        vpCheck.setAdapter(adapter);
        // The pager starts at the largest index. Each later position still resolves to a grid by
        // modulo in onPageSelected.
        vpCheck.setCurrentItem(Integer.MAX_VALUE);
        vpCheck.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: position 10 gives 10 % 4 = 2, so the third grid's getYMD becomes
                // curTime.
                curTime = ((CalenderAdapter) gridViews.get(position % gridViews.size()).getAdapter()).getYMD();
                EMessage.obtain(parentHandler, 4);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        map.put(-2006, "获取接送云終端列表失败");
        map.put(-2007, "尚未添加任何接送云終端");
    }

    @Override
    protected void setScreenOrientation_Portrait() {
        // Portrait height is recomputed from getMRL_4be3_H(0, 0), not from the stored width and
        // height.
        if (mrlCheck != null) {
            ViewGroup.LayoutParams layoutParams = mrlCheck.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = mrlCheck.getMRL_4be3_H(0, 0);
            mrlCheck.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void setScreenOrientation_Landscape() {
        if (mrlCheck != null) {
            ViewGroup.LayoutParams layoutParams = mrlCheck.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mrlCheck.setLayoutParams(layoutParams);
        }
    }

    /**
     * Stops playback but keeps the player; fragmentShow clears the forbid flag again.
     */
    @Override
    protected void fragmentHidden() {
        super.fragmentHidden();
        if (mrlCheck != null) {
            mrlCheck.setForbidStart(true);
            mrlCheck.getGlLivePreview().stop(false, true);
        }
    }

    @Override
    protected void getDataFromNet() {
        super.getDataFromNet();
        getNet();
    }

    @Override
    protected void fragmentShow() {
        // initMyRelative must run before startPlayOneVideo, because an empty list makes it post to
        // mrlCheck.mHandler.
        super.fragmentShow();//显示加载中控件等
        initMyRelative();//从后台切向前台时，走一遍
        startPlayOneVideo();
        if (mrlCheck != null) {
            mrlCheck.setForbidStart(false);
        }
    }

    /**
     * Months from a "year-month" string up to now. Calendar.MONTH is zero-based, so 1 is added.
     * Example: month 11 of the previous year against current month 2 gives 12 + 2 − 11 = 3.
     */
    private int getDiffMonth(String yearM) {
        int y = Integer.parseInt((yearM.split("-")[0]));
        int m = Integer.parseInt((yearM.split("-")[1]));
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        int yl = instance.get(Calendar.YEAR);
        int ml = instance.get(Calendar.MONTH) + 1;
        instance.clear();
        return (yl - y) * 12 + ml - m;//相差月份数
    }

    private GridView initGridView() {
        GridView gridView = new MyGridViewItemLine(getMyActivity());
        // Seven columns lay each calendar row out as one week.
        gridView.setNumColumns(7);
        return gridView;
    }

    @Override
    public void onDestroyView() {
        // The player is removed while ll_main_check is still bound; unbind afterwards nulls the
        // views.
        destoryMyRelative();
        super.onDestroyView();
        unbinder.unbind();//立刻销毁，网络获取报错时，会报界面被回收的错误
    }

    /**
     * Left-pads a one-character day, e.g. "5" → "05"; longer strings are returned unchanged.
     */
    public String getDay(String day) {
        if (day.length() == 1) {
            day = "0" + day;
        }
        return day;
    }

    @Override
    public void getClickDay(String selectDay) {//更改本界面，当天日期时，走这里
        //防止在其他界面，点击导致数据没获取成功的情况下，点击一些按钮，导致运行结束GlLivePreview，
        //但是并没有获取到服务器数据，当获取到服务器的信息创建线程时，而此时onPause也运行了
        if (mrlCheck == null)
            return;

        if (curSchoolICDomain == null) {
            EMessage.obtain(parentHandler, 2, "请选择要查看的考勤机");
            return;
        }

        // Stored before validation, so setData replays this day even if parsing below fails.
        this.preDay = selectDay;
        ELog.i("getClickDay", "day=" + selectDay + ",curSchoolICDomain=" + curSchoolICDomain.getICID());
        boolean isOk = false;

        //开始去更新日期显示，顺序要注意
        String date = curTime;
        String[] split = date.split("-");
        // Keeps curTime's year and month and swaps only the day, e.g. yyyy-MM-dd with day "9"
        // becomes yyyy-MM-09. curTime must contain at least two '-' parts.
        curTime = split[0] + "-" + split[1] + "-" + getDay(selectDay);//进行拼接

        if (!TextUtils.isEmpty(curTime)) {
            try {
                // SimpleDateFormat is lenient by default, so an out-of-range day such as 31 in a
                // 30-day month still parses. Only unparseable text stops playback here.
                Date parse = dateFormat.parse(curTime);
                if (null != parse) {
                    //时间转换成功
                    isOk = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!isOk)
            return;

        EMessage.obtain(parentHandler, 4);
        startByTime();
    }

    /**
     * 获取tv_time_check控件时间
     */
    private String getTimeByDay() {
        // Reads the label that setImage fills from curTime; getTimeByName uses it as the day of a
        // name search.
        String trim = tv_time_check.getText().toString().trim();
        return trim;
    }

    /**
     * Only prompts when no terminal is chosen. Otherwise plays the whole of curTime for that terminal.
     */
    public void startByTime() {//只能用当前的时间
        if (curSchoolICDomain == null) {
            EMessage.obtain(parentHandler, 2, "请选择要查看的考勤机");
            return;
        }
        startByTime(curSchoolICDomain.getICID(), null, null);
    }

    /**
     * Precondition: curSchoolICDomain is non-null, because it is dereferenced without a check. key
     * becomes the server's live ID.
     */
    public void startByTime(int key, String beginTime, String endTime) {
        //防止在其他界面，点击导致数据没获取成功的情况下，点击一些按钮，导致运行结束GlLivePreview，
        //但是并没有获取到服务器数据，当获取到服务器的信息创建线程时，而此时onPause也运行了
        if (mrlCheck == null)
            return;

        // If either bound is missing, both are replaced, giving curTime 00:00:00 to 23:59:59.
        if (beginTime == null || endTime == null) {
            // Example: curTime yyyy-MM-dd gives "yyyy-MM-dd 00:00:00" to "yyyy-MM-dd 23:59:59".
            beginTime = curTime + " 00:00:00";
            endTime = curTime + " 23:59:59";
        }
        ELog.i("startByTime", "startTime=" + beginTime + ",endTime=" + endTime);
        mrlCheck.setPlay(CamProperty.TYPE_PLAY.ATTENDANCE);//保证播放的是考勤界面，也用做判断位置
        curSchoolICDomain.getServer().setLiveID(key);
        mrlCheck.setBeginT_attendance(beginTime);
        mrlCheck.setEndT_attendance(endTime);
        mrlCheck.startVideo(new SSDomain(200, null, curSchoolICDomain.getServer(), 0));
        // Saved MP4 files are named from "ID_" plus the terminal's ICID.
        mrlCheck.setPath_MP4(Const.SAVE_ATTENDANCE_MP4, "ID_" + curSchoolICDomain.getICID());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A null intent leaves the current terminal in place.
        if (intent == null)
            return;
        //接收返回的信息
        curSchoolICDomain = (SchoolICDomain) intent.getSerializableExtra(SchoolICDomain.class.getSimpleName());
        ELog.i("getClickDay", "onActivityResult......curSchoolICDomain=" + curSchoolICDomain.getICID());
        // 发送消息，动态切换界面控件（只能放到这个位置统一修改）
        EMessage.obtain(parentHandler, 4);
        // substring(8) takes the day from the label's yyyy-MM-dd text (index 8 onward). The new
        // terminal then replays that same day.
        getClickDay(tv_time_check.getText().toString().substring(8));
    }

    public void getNet() {
        SchoolInfo_CheckFragment cf = this;
        UtilsTheadPool.runThead(() -> {//开启子线程，走到网络流程
            // The URL carries the school ID and the login token. The request and parsing run on
            // the pool thread, and the result goes to layoutChangeWithNetHelper.
            String url = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS, new String[]{"GMApi", "GetSchoolICList"}, new String[]{"SchoolID"}, new String[]{schoolID + ""}, MyApplication.getUserLoginToken());
            new ToolsObjectWithNet().getObjectFromNetGsonWithTest(getMyActivity(), url, SchoolAllICList.class, layoutChangeWithNetHelper);
        });
    }

    private void startPlayOneVideo() {
        // Before the first reply the list is null and nothing happens. An existing terminal choice
        // is kept, unlike in testSuccess2.
        if (schoolAllICList != null) {
            if (schoolAllICList.getList().size() != 0) {//有服务器
                //初始化左边点击
                if (curSchoolICDomain == null) {//第一次进来，先显示第一个控制点的
                    curSchoolICDomain = (SchoolICDomain) schoolAllICList.getList().get(0);//初始化为默认为第一个控制点
                }
                //初始化右边
                EMessage.obtain(parentHandler, 3);
            } else {//没有服务器
                // An empty list makes the player show the -2007 message.
                EMessage.obtain(mrlCheck.mHandler, 0, -2007);
            }
        }
    }

    @Override
    public boolean isHadData(SchoolAllICList schoolAllICList) {
        // Data counts as present only when the list has at least one terminal.
        return schoolAllICList != null && schoolAllICList.getList().size() != 0;
    }

    @Override
    public void testSuccess2(SchoolAllICList schoolAllICList, String msg, String error, int size) {
        this.schoolAllICList = schoolAllICList;

        if (schoolAllICList.getList().size() != 0) {
            // Every successful reply resets the choice to the first terminal.
            this.curSchoolICDomain = (SchoolICDomain) schoolAllICList.getList().get(0);
            EMessage.obtain(parentHandler, 3);
        } else {
            if (mrlCheck != null)//判断下，否则会，会出现切换顺序错乱，会快速点击机位切换的操作，进入后，会出现重复进入
                EMessage.obtain(mrlCheck.mHandler, 0, -2007);
        }
    }

    public SchoolAllICList getSchoolAllICList() {
        return schoolAllICList;
    }

    @Override
    public void findID() {

    }

    @Override
    protected void setImage() {
        super.setImage();
        //设置日期
        tv_time_check.setText(curTime);
        //设置icid
        tv_icid_check.setText(String.format("ICID: %s", curSchoolICDomain == null ? "" : curSchoolICDomain.getICID()));
    }

    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat dateFormat_d = new SimpleDateFormat("dd");

    @Override
    protected void setData() {
        super.setData();
        //获取数据，并显示日期刷新的动画
        if (preDay != null) {
            // Replays the user's last chosen day rather than today.
            getClickDay(preDay);
        } else {
            getClickDay(dateFormat_d.format(new Date()));
        }
    }

    @Override
    public void setOnClick() {

    }

    @Override
    public void OnAutoClickError(int errorCode, String msg) {
        // Both list errors trigger a refetch; any other code is ignored.
        switch (errorCode) {
            case -2007://尚未添加任何接送云终端
            case -2006://获取接送云终端列表失败
                getDataFromNet();
                break;
        }
    }

    @Override
    public void onStopStart() {

    }

    @Override
    public void onStopComplete() {
        EMessage.obtain(parentHandler, 1);
    }

    @Override
    public void getRealWAH(int videoWidth, int videoHeight) {
        width = videoWidth;
        height = videoHeight;
        if (!isLandScape && mrlCheck != null) {//用实时分辨率修改mrl的宽高
            mrlCheck.getLayoutParams().height = mrlCheck.getMRL_4be3_H(videoWidth, videoHeight);
            mrlCheck.getLayoutParams().width = mrlCheck.getLayoutParams().MATCH_PARENT;
        }
    }

    /**
     * 点击查询按钮，根据姓名查询今日考勤记录
     */
    public void searchCheckByName() {
        SchoolInfo_CheckFragment cf = this;
        DialogInterface.OnClickListener onCancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cleared so the dialog opens empty next time.
                cf.curPlayName = null;//如果不这么处理，第二次在进去时，curPlayName还存在
                getTimeByName(null);//用curPlayName做参数进入时，只会进入一次，因为第一次会赋值给curPlayName，所以在进去就会走两次方法，所以在按看全天时，curPlayName设置为空，这样就会走两次
            }
        };
        // "确定" runs a search only for non-empty text. "看全天" goes through onCancel.
        ShowInputTextMsgBox.show3Button(getMyActivity(), null, "搜索", cf.curPlayName, "确定", "看全天", "取消", new ShowInputTextMsgBox.Erro() {
            @Override
            public void isErro(String errorResult) {
                if (!TextUtils.isEmpty(errorResult)) {
                    getTimeByName(errorResult);
                }
            }
        }, onCancel);
    }

    private void getTimeByName(String userName) {
        // The label is read here, before the worker starts, so the worker uses only the captured
        // string.
        String timeByDay = getTimeByDay();
        if (!TextUtils.isEmpty(userName)) {
            SchoolInfo_CheckFragment cf = this;
            UtilsTheadPool.runThead(() -> {//开启子线程，走到网络流程
                String beginTime = timeByDay + " 00:00:00";
                String endTime = timeByDay + " 23:59:59";
                //按姓名查询当天刷卡记录
                String url = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS, new String[]{"GMApi", "GetRosterICInfoByName"}, new String[]{"ValidationToken", "Name", "SchoolID", "BeginTime", "EndTime"}, new String[]{MyApplication.getUserToken(), userName, schoolID + "", beginTime, endTime});
                // Message 0 is posted before the blocking request and message 1 after it.
                EMessage.obtain(cf.parentHandler, 0);
                AllICCardChecksByTime allICCardChecksByTime = new Tools_Object().getObjectFromNetGson(url, AllICCardChecksByTime.class);
                EMessage.obtain(cf.parentHandler, 1);
                if (allICCardChecksByTime != null) {
                    if (200 == allICCardChecksByTime.getResultCode(cf.getMyActivity())) {
                        if (allICCardChecksByTime.getICCardChecks().size() == 0)
                            EMessage.obtain(cf.parentHandler, 2, "未找到（" + userName + "）当天刷卡记录");//未成功
                        else {
                            // The name is kept only when records were found; the list then goes
                            // out with message 3.
                            cf.curPlayName = userName;
                            EMessage.obtain(cf.parentHandler, 3, allICCardChecksByTime.getICCardChecks());//弹出对话框选择
                        }
                    } else {
                        EMessage.obtain(cf.parentHandler, 2, allICCardChecksByTime.getMessage());//未成功
                    }
                } else {
                    // A null reply posts message 2 with no text.
                    EMessage.obtain(cf.parentHandler, 2);//未成功
                }
            });
        } else {
            startVideoByTime(null);//看全天
        }
    }

    @Override
    protected void setData(Object obj) {//只能处理查询刷卡时的回调数据
        super.setData(obj);
        if (obj != null) {
            ArrayList<ICCardCheck> icCardChecks = (ArrayList<ICCardCheck>) obj;
            ShowPopMenu_ListView<ICCardCheck> menu_listView = new ShowPopMenu_ListView<>();
            SchoolInfo_CheckFragment cf = this;
            menu_listView.setOnPopMenuClickListener((obj2, position, id) -> {
                cf.startVideoByTime((ICCardCheck) obj2);
            });
            // The popup is anchored to the fragment's root layout.
            menu_listView.showPop(getMyActivity(), layout, icCardChecks, null, false);
        }
    }

    private void startVideoByTime(ICCardCheck obj) {//只能处理查询刷卡时的回调数据，和下面“看全天”的状况
        if (obj == null) {//看全天（注意此时的startByTime()和startVideoByTime()方法的区别，用了一个重载方法）
            startByTime();
        } else {
            try {
                // Playback starts 10 minutes before the swipe and ends at 23:59:59 of the swipe's
                // date, taken as the part before the space. If parsing fails, the exception is
                // printed and nothing plays.
                String beforeTime = UtilsTime.getDateBeforeByStr(((ICCardCheck) obj).getCreationDate(), 10);//获取前10分钟
                String[] split = ((ICCardCheck) obj).getCreationDate().split(" ");
                startByTime(((ICCardCheck) obj).getICID(), beforeTime, split[0] + " 23:59:59");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}

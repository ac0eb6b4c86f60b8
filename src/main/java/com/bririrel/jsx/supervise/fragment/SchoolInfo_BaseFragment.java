/*
 * Fetches one school's overview from the web service, turns it into a flat list of typed rows and
 * shows them in a list whose rows can embed maps. getDataFromNet builds the request on a pool
 * thread and reports the parsed result through layoutChangeWithNetHelper. testSuccess2 fills
 * schoolsBaseInfos through completeData, and getDataFromNetSuccess2InitView hands that same list
 * to the adapter, so rows only appear once the former has run. Hiding and showing the fragment
 * pause and resume the adapter's maps, and onDestroyView destroys them and drops the adapter.
 */
package com.bririrel.jsx.supervise.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;
import cn.com.zalrifen.utils.views.XListView;

import com.amap.api.maps.model.LatLng;
import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.SchoolsMapActivity;
import com.bririrel.jsx.supervise.adapters.SchoolInfoBaseAdapter;
import com.bririrel.jsx.supervise.domain.SchoolInfo_Base;
import com.bririrel.jsx.supervise.domain.SchoolsBaseInfo;
import com.bririrel.jsx.supervise.domain.SchoolsBaseInfo_Msg;
import com.bririrel.jsx.supervise.domain.SchoolsBaseInfo_PayRate;
import com.bririrel.jsx.supervise.domain.SchoolsBaseInfo_Sprite;
import com.bririrel.jsx.supervise.domain.SchoolsBaseInfo_loca;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.tools.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SchoolInfo_BaseFragment extends SchoolInfo_ParentFragment<SchoolInfo_Base> {


    /**
     * Set by ButterKnife.bind in initView and set back to null by unbind in onDestroyView, so it
     * is null whenever no view exists.
     */
    @BindView(R.id.xlv_v_layout)
    XListView xlvVLayout;

    /**
     * Returned by the bind call in initView. onDestroyView calls it, which clears xlvVLayout.
     */
    Unbinder unbinder;
    /**
     * Created on the first successful load for a view and set to null in onDestroyView, so a new
     * view gets a new adapter and click listener.
     */
    SchoolInfoBaseAdapter baseAdapter;

    /**
     * Pattern for the creation-date strings passed to getHadUseDayCount. A string that does not
     * match makes parse throw, and that method then returns 0.
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The flag is set on the host activity's window, so it applies to the whole window and not
        // just this fragment's views.
        getMyActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        View view = inflater.inflate(R.layout.fragment_schoolinfo_base, container, false);

        // Must run before setOnClick or getDataFromNetSuccess2InitView touch xlvVLayout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public boolean isHadData(SchoolInfo_Base schoolInfo_base) {
        // A response counts as data only when its overview exists, because completeData reads the
        // overview's groups without checking it.
        return schoolInfo_base != null && schoolInfo_base.getOverview() != null;
    }


    @Override
    public void getDataFromNet() {
        super.getDataFromNet();

        UtilsTheadPool.runThead(() -> {
            // The URL is built from two path segments, a SchoolID query value and the user's login
            // token. It is built inside the pool task, so the request stays off the main thread.
            String url = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS,
                    new String[]{"GMApi", "GetSchoolOverview"},
                    new String[]{"SchoolID"},
                    new String[]{schoolID + ""},
                    MyApplication.getUserLoginToken());
            // Success or failure is reported through layoutChangeWithNetHelper rather than
            // returned here.
            new ToolsObjectWithNet().getObjectFromNetGsonWithTest(getMyActivity(), url, SchoolInfo_Base.class, layoutChangeWithNetHelper);
        });

    }


    @Override
    public void getDataFromNetSuccess2InitView() {
        super.getDataFromNetSuccess2InitView();
        // The view can be destroyed before a result arrives, and unbind then leaves xlvVLayout
        // null.
        if (xlvVLayout == null) return;
        // The adapter and its click handler are created once per view. Later refreshes only swap
        // the row list.
        if (baseAdapter == null) {
            baseAdapter = new SchoolInfoBaseAdapter(getMyActivity());
            baseAdapter.setOnClickListener((loc, view) -> {

                Intent intent = new Intent(getMyActivity(), SchoolsMapActivity.class);
                // The extra's key is the simple class name "LatLng", so the map screen must read
                // the point under that same key. isJustShowOne asks it to show only this one
                // point.
                intent.putExtra(LatLng.class.getSimpleName(), new LatLng(loc.getLocationBean().getLatitude(), loc.getLocationBean().getLongitude()));
                intent.putExtra("title", "地图");
                intent.putExtra("isJustShowOne", true);

                startActivity(intent);
            });
            xlvVLayout.setAdapter(baseAdapter);

        }
        updateListView(baseAdapter, schoolsBaseInfos, getMyActivity());


    }

    /**
     * Built by completeData and cleared rather than replaced on later loads, so the adapter keeps
     * getting the same list object.
     */
    ArrayList<SchoolsBaseInfo> schoolsBaseInfos;

    @Override
    public void setOnClick() {
        // The list shows one fixed overview, so pull-to-refresh and load-more are turned off.
        xlvVLayout.setPullLoadEnable(false);
        xlvVLayout.setPullRefreshEnable(false);
    }

    @Override
    protected void fragmentHidden() {
        super.fragmentHidden();
        if (baseAdapter != null) {
            // Pauses the maps held by the adapter while the fragment is hidden. Nothing happens
            // before the first load creates the adapter.
            baseAdapter.mapPause();
        }
    }

    @Override
    protected void fragmentShow() {
        super.fragmentShow();
        if (baseAdapter != null) {
            baseAdapter.mapResume();
        }
    }

    /**
     * Rebuilds the rows in the fixed group order roster, payment, works, devices, contact, and
     * skips any group whose bean is null. index counts the groups added so far, which sets each
     * group's color and whether a sprite row goes in front of it. Example: with only roster and
     * works present, the two roster rows get color 0, then a sprite, then three works rows with
     * color 1.
     */
    private void completeData(SchoolInfo_Base base) {
        if (schoolsBaseInfos == null) {
            schoolsBaseInfos = new ArrayList<>();
        } else {
            schoolsBaseInfos.clear();
        }
        SchoolInfo_Base.OverviewBean overview = base.getOverview();
        // overview is non-null here because isHadData rejects a response without one.
        SchoolInfo_Base.OverviewBean.PaymentrateBean paymentrate = overview.getPaymentrate();
        SchoolInfo_Base.OverviewBean.WorksBean works = overview.getWorks();
        SchoolInfo_Base.OverviewBean.RosterCountBean rosterCount = overview.getRosterCount();

        SchoolInfo_Base.OverviewBean.DeviceCountBean deviceCount = overview.getDeviceCount();
        SchoolInfo_Base.OverviewBean.ContactInfoBean contactInfo = overview.getContactInfo();

        // each present group gets the next background color and is separated by a sprite row
        int index=0;

        if(rosterCount!=null){
            schoolsBaseInfos.add(new SchoolsBaseInfo("学生数：" + rosterCount.getStudentCount(), Const.itemBackGroundColors[(index) % Const.itemBackGroundColors.length]));
            schoolsBaseInfos.add(new SchoolsBaseInfo("教师数：" + rosterCount.getTeacherCount(), Const.itemBackGroundColors[(index) % Const.itemBackGroundColors.length]));
            index++;
        }

        if (paymentrate != null) {
            // index is 0 only when no group came before, so the first group never gets a sprite
            // above it.
            if(index!=0){
                schoolsBaseInfos.add(new SchoolsBaseInfo_Sprite());
            }
            // The progress value is the rate times 100, truncated by the int cast: getAll 0.756
            // gives 75. The boolean true marks this as the total row and false marks the three
            // module rows.
            schoolsBaseInfos.add(new SchoolsBaseInfo_PayRate("总交缴费率：" + Tools.getRetain2Percent(paymentrate.getAll())
                    , paymentrate.isServiceModule1IsEnabled()
                    , (int) (paymentrate.getAll()*100.0),true, Const.itemBackGroundColors[(index) % Const.itemBackGroundColors.length]));

            schoolsBaseInfos.add(new SchoolsBaseInfo_PayRate("节目直播交费率：" + Tools.getRetain2Percent(paymentrate.getServiceModule1())
                    , paymentrate.isServiceModule1IsEnabled()
                    , (int) (paymentrate.getServiceModule1()*100.0), false, Const.itemBackGroundColors[(index) % Const.itemBackGroundColors.length]));
            schoolsBaseInfos.add(new SchoolsBaseInfo_PayRate("接送直播交费率：" + Tools.getRetain2Percent(paymentrate.getServiceModule2())
                    , paymentrate.isServiceModule2IsEnabled()
                    , (int) (paymentrate.getServiceModule2()*100.0), false, Const.itemBackGroundColors[(index) % Const.itemBackGroundColors.length]));
            schoolsBaseInfos.add(new SchoolsBaseInfo_PayRate("教室直播交费率：" + Tools.getRetain2Percent(paymentrate.getServiceModule3())
                    , paymentrate.isServiceModule3IsEnabled()
                    , (int) (paymentrate.getServiceModule3()*100.0), false, Const.itemBackGroundColors[(index) % Const.itemBackGroundColors.length]));

            // The overdue-order row is added only inside the payment group and gets its own red
            // text color.
            if (overview.isHasUnPayOrder()) {
                schoolsBaseInfos.add(new SchoolsBaseInfo("有逾期订单", Const.itemBackGroundColors[(index) % Const.itemBackGroundColors.length], getMyActivity().getResources().getColor(R.color.red_1)));
            }
            index++;
        }

        if (works != null) {
            if(index!=0){
                schoolsBaseInfos.add(new SchoolsBaseInfo_Sprite());
            }
            schoolsBaseInfos.add(new SchoolsBaseInfo("美文数：" + works.getPostCount(), Const.itemBackGroundColors[(index) % Const.itemBackGroundColors.length]));
            schoolsBaseInfos.add(new SchoolsBaseInfo("节目数：" + works.getLiveCount(), Const.itemBackGroundColors[(index) % Const.itemBackGroundColors.length]));
            // The average is a float and is passed through getIntWithFloat before it is shown.
            schoolsBaseInfos.add(new SchoolsBaseInfo("人均作品数：" + Tools.getIntWithFloat(works.getAverage()), Const.itemBackGroundColors[(index) % Const.itemBackGroundColors.length]));
            index++;
        }

        if (deviceCount != null) {
            if(index!=0){
                schoolsBaseInfos.add(new SchoolsBaseInfo_Sprite());
            }
            schoolsBaseInfos.add(new SchoolsBaseInfo("接送直播云终端：" + deviceCount.getICCount() + " 台", Const.itemBackGroundColors[(index) % Const.itemBackGroundColors.length]));
            schoolsBaseInfos.add(new SchoolsBaseInfo("教室直播云终端：" + deviceCount.getCameraCount() + " 台", Const.itemBackGroundColors[(index) % Const.itemBackGroundColors.length]));
            index++;
        }
        if (contactInfo != null) {
            if(index!=0){
                schoolsBaseInfos.add(new SchoolsBaseInfo_Sprite());
            }
            // The contact group is a single composite row made of four sub-rows that share one
            // background color. The address sub-row also carries the contact's location.
            SchoolsBaseInfo_Msg msg = new SchoolsBaseInfo_Msg(null,
                    Const.itemBackGroundColors[(index) % Const.itemBackGroundColors.length],
                    Color.BLACK,
                    new SchoolsBaseInfo("联系人：" + Tools.getShowTextWithNull(contactInfo.getContact()), Const.itemBackGroundColors[(index) % Const.itemBackGroundColors.length])
                    , new SchoolsBaseInfo("电话：" + Tools.getShowTextWithNull(contactInfo.getTelephone()), Const.itemBackGroundColors[(index) % Const.itemBackGroundColors.length]),
                    new SchoolsBaseInfo_loca("地址：" + Tools.getShowTextWithNull(contactInfo.getAddress()),
                            contactInfo.getLocation(),
                            Const.itemBackGroundColors[(index) % Const.itemBackGroundColors.length]),
                    new SchoolsBaseInfo("加入平台日期：" + Tools.showTimeWithWeek(contactInfo.getCreationDate()) + "  " + getHadUseDayCount(contactInfo.getCreationDate()) + " 天", Const.itemBackGroundColors[(index) % Const.itemBackGroundColors.length])
            );

            schoolsBaseInfos.add(msg);
        }


    }

    /**
     * Returns the whole days from the given date to now. The millisecond difference is divided by
     * 86,400,000 and integer division truncates: 2.5 days gives 2. A date in the future gives a
     * negative count, and a string that cannot be parsed gives 0.
     */
    public int getHadUseDayCount(String installDay) {

        try {
            Date addDate = dateFormat.parse(installDay);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(addDate);
            final long time1 = calendar.getTimeInMillis();
            // The same Calendar is reused for the current time, and its millisecond value is read
            // after the creation time has been captured.
            calendar.setTime(new Date());

            final long time2 = calendar.getTimeInMillis();

            final long diffDays = (time2 - time1) / (1000 * 3600 * 24);

            // The long day count is turned into an int through its decimal string.
            return Integer.parseInt(String.valueOf(diffDays));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void testSuccess2(SchoolInfo_Base schoolInfo_base, String totalUrl, String logoMsg, int page) {
        // Only builds the rows. The list is updated in getDataFromNetSuccess2InitView.
        completeData(schoolInfo_base);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears xlvVLayout. This is why getDataFromNetSuccess2InitView checks it for null.
        unbinder.unbind();
        if (baseAdapter != null) {
            // Releases the adapter's maps before the adapter is dropped.
            baseAdapter.mapDestory();
            baseAdapter = null;
        }
    }

}

/*
 * Fetches a school's app install and usage figures and shows them as a list of count, progress and
 * range-switch rows. getDataFromNet sends the request on a pool thread, and testSuccess2 rebuilds
 * baseUseInfos from the response. getDataFromNetSuccess2InitView then pushes that list into the
 * adapter. Picking a range in the switch row stores the day count in curDayNum and refetches, so
 * the next request carries that range.
 */
package com.bririrel.jsx.supervise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.interfaces.ConstHost;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;
import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.adapters.SchoolInfoBaseUseAdapter;
import com.bririrel.jsx.supervise.domain.SchoolInfo_BaseUse;
import com.bririrel.jsx.supervise.domain.SchoolsBaseUseInfo;
import com.bririrel.jsx.supervise.domain.SchoolsBaseUseInfo_Progress;
import com.bririrel.jsx.supervise.domain.SchoolsBaseUseInfo_Switch;
import com.bririrel.jsx.supervise.interfaces.Const;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SchoolInfo_BaseUseFragment extends SchoolInfo_ParentFragment<SchoolInfo_BaseUse> {

    /**
     * 0 means no range has been picked and the Days parameter is left out. It is written by the
     * range listener and read by the fetch task on a pool thread.
     */
    private int curDayNum = 0;
    private SchoolInfoBaseUseAdapter baseUseAdapter;
    Unbinder unbinder;

    @BindView(R.id.xlv_v_layout)
    XListView xlvVLayout;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Uses the same layout as the base overview fragment. Its list has the same id, so the
        // same field binding applies.
        final View view = inflater.inflate(R.layout.fragment_schoolinfo_base, container, false);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean isHadData(SchoolInfo_BaseUse schoolInfo_baseUse) {
        // The response, its data and both overview beans are checked because testSuccess2
        // dereferences them without null checks.
        return schoolInfo_baseUse != null && schoolInfo_baseUse.getData() != null
                && schoolInfo_baseUse.getData().getInstallOverView() != null
                && schoolInfo_baseUse.getData().getUserAppOverView() != null;
    }

    @Override
    protected void getDataFromNet() {
        super.getDataFromNet();
        // The request itself is built in getNet.
        getNet();
    }

    private void getNet() {
        UtilsTheadPool.runThead(() -> {

            // The token goes in as a ValidationToken query value, and the school ID as SchoolID.
            String url = UtilsCompleteNetUrl.completeUrl(
                    ConstHost.HOST_IP_WS,
                    new String[]{"GMApi", "GetUserGroupUseAppOverview"},
                    new String[]{"ValidationToken", "SchoolID"},
                    new String[]{MyApplication.getUserToken(), schoolID + ""});

            StringBuilder builder = new StringBuilder(url);

            // only add the day range once a range has been picked
            if (curDayNum != 0) {
                // Example: after picking a range whose tag is "3", the URL gets "&Days=3" appended
                // to its existing query string.
                builder.append("&Days=").append(curDayNum);
            }
            new ToolsObjectWithNet().getObjectFromNetGsonWithTest(getMyActivity(), builder.toString(), SchoolInfo_BaseUse.class, layoutChangeWithNetHelper);
        });

    }

    @Override
    public void setOnClick() {
        // The rows are one fixed summary, so pull-to-refresh and load-more are turned off.
        xlvVLayout.setPullRefreshEnable(false);
        xlvVLayout.setPullLoadEnable(false);
    }

    /**
     * Rebuilt by testSuccess2 and cleared rather than replaced, so the adapter keeps getting the
     * same list object.
     */
    ArrayList<SchoolsBaseUseInfo> baseUseInfos;

    @Override
    public void testSuccess2(SchoolInfo_BaseUse schoolInfo_baseUse, String totalUrl, String logoMsg, int page) {
        // The percent pattern multiplies by 100: a rate of 0.1234 shows as "12.34%". The plain
        // pattern shows the average view count with two decimals, so 1.5 shows as "1.50".
        String format = "#0.00%";
        String format2 = "#0.00";
        DecimalFormat decimalFormat = new DecimalFormat(format);
        DecimalFormat decimalFormat2 = new DecimalFormat(format2);
        if (baseUseInfos == null) {
            baseUseInfos = new ArrayList<>();
        } else {
            baseUseInfos.clear();
        }
        SchoolInfo_BaseUse.DataBean data = schoolInfo_baseUse.getData();

        SchoolInfo_BaseUse.DataBean.InstallOverViewBean install = data.getInstallOverView();
        SchoolInfo_BaseUse.DataBean.UserAppOverViewBean appOverview = data.getUserAppOverView();

        // index stays 0 for the first two rows. The later groups pick their colors with the
        // literal indexes 1 and 2.
        int index = 0;
        int num = data.getTotalStudentCount();
        baseUseInfos.add(new SchoolsBaseUseInfo(String.format("学生数 ：%s", num), Const.itemBackGroundColors[(index) % Const.itemBackGroundColors.length]));
        // num now holds the teacher total, which the teacher install-rate row below uses as its
        // total.
        num = data.getTotalTeacherCount();

        baseUseInfos.add(new SchoolsBaseUseInfo(String.format("老师数 ：%s", num), Const.itemBackGroundColors[(index) % Const.itemBackGroundColors.length]));

        baseUseInfos.add(new SchoolsBaseUseInfo_Progress(String.format("教师安装率 ：%s", decimalFormat.format(install.getTeacherInstallRate())),
                Const.itemBackGroundColors[(1) % Const.itemBackGroundColors.length],
                num,
                install.getTeacherUsersCount()
                , decimalFormat.format(install.getTeacherInstallRate())));

        baseUseInfos.add(new SchoolsBaseUseInfo_Progress(String.format("家长安装率 ：%s", decimalFormat.format(install.getStudentInstallUserRate())),
                Const.itemBackGroundColors[(1) % Const.itemBackGroundColors.length],
                install.getTotalStudentUserCount(),
                install.getStudentUserInstallCount(),
                decimalFormat.format(install.getStudentInstallUserRate())));
        // The roster total becomes the total for the row that counts students with at least one
        // installing parent.
        num = data.getTotalRosterCount();

        baseUseInfos.add(new SchoolsBaseUseInfo_Progress(String.format("至少有一个家长安装\n的学生安装率 ：%s", decimalFormat.format(install.getPerstudentInstallRate())),
                Const.itemBackGroundColors[(1) % Const.itemBackGroundColors.length],
                num,
                install.getPerStudentUserCount(),
                decimalFormat.format(install.getPerstudentInstallRate())));

        // Range switch row with four labels. Its checked-change events reach the listener passed
        // in getDataFromNetSuccess2InitView.
        baseUseInfos.add(new SchoolsBaseUseInfo_Switch("已安装用户", Const.itemBackGroundColors[(2) % Const.itemBackGroundColors.length], new String[]{"昨天", "今天", "近三天", "近七天"}));

        // The total of installed users is the shared total for each usage row that follows,
        // including the overall activity row.
        num = data.getTotaInstallUserCount();

        baseUseInfos.add(new SchoolsBaseUseInfo_Progress(String.format("看美文 ：%s", decimalFormat.format(appOverview.getViewPostUserRate())),
                Const.itemBackGroundColors[(2) % Const.itemBackGroundColors.length],
                num,
                appOverview.getViewPostUserCount(),
                decimalFormat.format(appOverview.getViewPostUserRate())));

        baseUseInfos.add(new SchoolsBaseUseInfo_Progress(String.format("看节目 ：%s", decimalFormat.format(appOverview.getViewLiveUserRate())),
                Const.itemBackGroundColors[(2) % Const.itemBackGroundColors.length],
                num,
                appOverview.getViewLiveUserCount(),
                decimalFormat.format(appOverview.getViewLiveUserRate())));

        baseUseInfos.add(new SchoolsBaseUseInfo_Progress(String.format("看考勤 ：%s", decimalFormat.format(appOverview.getViewCheckUserRate())),
                Const.itemBackGroundColors[(2) % Const.itemBackGroundColors.length],
                num,
                appOverview.getViewCheckUserCount(),
                decimalFormat.format(appOverview.getViewCheckUserRate())));

        baseUseInfos.add(new SchoolsBaseUseInfo_Progress(String.format("看监控 ：%s", decimalFormat.format(appOverview.getViewMonitorUserRate())),
                Const.itemBackGroundColors[(2) % Const.itemBackGroundColors.length],
                num,
                appOverview.getViewMonitorUserCount(),
                decimalFormat.format(appOverview.getViewMonitorUserRate())));

        // The average view count is a plain number, not a rate, so it uses the two-decimal format
        // without a percent sign.
        baseUseInfos.add(new SchoolsBaseUseInfo(String.format("平均观看 %s 次/天/人", decimalFormat2.format(data.getAvgViewCount())),
                Const.itemBackGroundColors[(2) % Const.itemBackGroundColors.length]));


        baseUseInfos.add(new SchoolsBaseUseInfo_Progress(String.format("总的活跃度 %s", decimalFormat.format(data.getTotalUseRate())),
                Const.itemBackGroundColors[(2) % Const.itemBackGroundColors.length],
                num,
                data.getTotalViewUserCount(),
                decimalFormat.format(data.getTotalUseRate())));
    }


    @Override
    public void getDataFromNetSuccess2InitView() {
        super.getDataFromNetSuccess2InitView();
        if (baseUseAdapter == null) {
            // Picking a range stores the day count and refetches. The adapter and listener are
            // created once per view.
            baseUseAdapter = new SchoolInfoBaseUseAdapter(getMyActivity(), (group, checkedId) -> {
                // the checked button's tag holds the day range to request
                RadioButton checkBtn = (RadioButton) group.findViewById(checkedId);
                // The tag must be a numeric string, or parseInt throws inside the listener.
                curDayNum = Integer.parseInt((String) checkBtn.getTag());
                // Goes through the full getDataFromNet path, so the parent's handling runs before
                // getNet sends the new range.
                getDataFromNet();

            });
            xlvVLayout.setAdapter(baseUseAdapter);
        }
        updateListView(baseUseAdapter, baseUseInfos, getMyActivity());

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter makes the next view build a new adapter and listener. unbind then
        // clears xlvVLayout.
        baseUseAdapter = null;
        unbinder.unbind();
    }
}

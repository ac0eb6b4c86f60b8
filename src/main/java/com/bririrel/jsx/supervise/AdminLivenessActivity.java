/*
 * Shows an area-wide liveness report as one scrolling list of titled sections. getDataFromNet
 * builds a web-service URL that carries the user token. On a pool thread, ToolsObjectWithNet
 * fetches the reply, parses it into AllAdminLiveness and reports through
 * layoutChangeWithNetHelper. testSuccess2 flattens that reply into livenessDomains, a list of
 * title, total, progress and table rows, and getDataFromNetSuccess2InitView hands that list to a
 * single AdminLivenessAdapter on the XListView. The list field is the state these two methods
 * share, so the view shows whatever testSuccess2 last put into it.
 */
package com.bririrel.jsx.supervise;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.activity.BaseActivityWithGetNet;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.interfaces.ConstHost;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;
import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.adapters.AdminLivenessAdapter;
import com.bririrel.jsx.supervise.domain.AdminLivenessDomain;
import com.bririrel.jsx.supervise.domain.AdminLivenessItem;
import com.bririrel.jsx.supervise.domain.AdminLivenessMoreTitle;
import com.bririrel.jsx.supervise.domain.AdminLivenessOneTitle;
import com.bririrel.jsx.supervise.domain.AdminLivenessTotal;
import com.bririrel.jsx.supervise.domain.AdminLivenessTotalProgress;
import com.bririrel.jsx.supervise.domain.AllAdminLiveness;
import com.bririrel.jsx.supervise.interfaces.Const;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AdminLivenessActivity extends BaseActivityWithGetNet<AllAdminLiveness> {
    @BindView(R.id.xlv_v_layout)
    XListView xlvVLayout;
    /**
     * Rows in display order. The same list instance is cleared and refilled on each successful
     * response rather than replaced.
     */
    private ArrayList<AdminLivenessDomain> livenessDomains = new ArrayList<>();
    /**
     * Created on the first successful load and kept, so later loads refresh this adapter instead
     * of attaching a new one to the list.
     */
    private AdminLivenessAdapter adminLivenessAdapter;

    @Override
    protected View initViewWithNet(Bundle savedInstanceState) {
        return View.inflate(getMyActivity(), R.layout.activity_adminliveness, null);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // xlvVLayout stays null until this bind runs, so nothing may touch the list view before
        // afterInitView has completed.
        ButterKnife.bind(this);
    }

    @Override
    public void getDataFromNet() {
        super.getDataFromNet();
        // Captures the activity for the lambda, which runs on a pool thread rather than the UI
        // thread.
        AdminLivenessActivity activity = AdminLivenessActivity.this;
        UtilsTheadPool.runThead(() -> {
            //得到服务器地址
            String host = ConstHost.HOST_IP_WS;
            // The two method path segments and the single ValidationToken name/value pair are
            // passed to UtilsCompleteNetUrl.completeUrl, which combines them with the host into
            // one request URL.
            String[] methods = new String[]{"GMApi", "GetAgentAreaCompanyInfo"};
            String[] paramNames = new String[]{"ValidationToken"};
            String[] paramValues = new String[]{MyApplication.getUserToken()};
            String urlLogin = UtilsCompleteNetUrl.completeUrl(host, methods, paramNames, paramValues);

            // Passing the base class's layoutChangeWithNetHelper is what routes the parsed result,
            // or a failure, back into this activity's callbacks.
            new ToolsObjectWithNet().getObjectFromNetGsonWithTest(activity.getMyActivity(), urlLogin, AllAdminLiveness.class
                    , layoutChangeWithNetHelper);

        });

    }

    @Override
    public void getDataFromNetSuccess2InitView() {
        super.getDataFromNetSuccess2InitView();
        // Only the first successful load creates and attaches the adapter; every load, first or
        // later, then pushes the current rows into it.
        if (adminLivenessAdapter == null) {
            adminLivenessAdapter = new AdminLivenessAdapter(getMyActivity());
            xlvVLayout.setAdapter(adminLivenessAdapter);
        }
        updateListView(adminLivenessAdapter, livenessDomains, getMyActivity());
    }

    @Override
    public void setOnclick() {
        // Pulling is disabled at both ends, so the list never asks for more or refreshed data
        // itself; a reload has to go through getDataFromNet.
        xlvVLayout.setPullLoadEnable(false);
        xlvVLayout.setPullRefreshEnable(false);
    }

    @Override
    public void testSuccess2(AllAdminLiveness allAdminLiveness, String url, String methodName, int retryCount) {
        // Clearing first means a second response replaces the rows instead of appending a
        // duplicate report under the first.
        livenessDomains.clear();
        // The percent pattern multiplies by 100 and keeps two decimals: a rate of 0.1234 prints as
        // 12.34%, while the progress rows below take (int) (0.1234 * 100) = 12, truncating instead
        // of rounding.
        DecimalFormat df = new DecimalFormat("#0.00%");
        AllAdminLiveness.DataBean dateBean = allAdminLiveness.getData();

        // i chooses the row background, and indexing with i % length wraps around the palette.
        // Each of the four headcount rows advances it. Every later section keeps one colour for
        // all of its rows and advances only on its last row. For example, after the headcount rows
        // i is 4, so every row of the install section uses colour 4 % length.
        int i = 0;
        livenessDomains.add(new AdminLivenessOneTitle("辖区人数情况"));
        livenessDomains.add(new AdminLivenessTotal(Const.itemBackGroundColors[i++ % Const.itemBackGroundColors.length], "学校数：" + dateBean.getCompanyCount()));
        livenessDomains.add(new AdminLivenessTotal(Const.itemBackGroundColors[i++ % Const.itemBackGroundColors.length], "总人数：" + dateBean.getTotalRosterCount()));
        livenessDomains.add(new AdminLivenessTotal(Const.itemBackGroundColors[i++ % Const.itemBackGroundColors.length], "老师数：" + dateBean.getTotalTeacherCount()));
        livenessDomains.add(new AdminLivenessTotal(Const.itemBackGroundColors[i++ % Const.itemBackGroundColors.length], "学生数：" + dateBean.getTotalSudentCount()));

        livenessDomains.add(new AdminLivenessOneTitle("辖区总安装情况"));
        AllAdminLiveness.DataBean.AreaTotalBean areaTotal = dateBean.getAreaTotal();
        livenessDomains.add(new AdminLivenessTotal(Const.itemBackGroundColors[i % Const.itemBackGroundColors.length], "总用户数：" + areaTotal.getTotalUserCount()));
        livenessDomains.add(new AdminLivenessTotal(Const.itemBackGroundColors[i % Const.itemBackGroundColors.length], String.format("总安装数：%s ", areaTotal.getTotalInstallUserCount())));
        livenessDomains.add(new AdminLivenessTotalProgress(Const.itemBackGroundColors[i++ % Const.itemBackGroundColors.length], String.format("总安装率：%s", df.format(areaTotal.getTotalInstallRate())), (int) (areaTotal.getTotalInstallRate() * 100)));

        livenessDomains.add(new AdminLivenessOneTitle("辖区老师总安装情况"));
        livenessDomains.add(new AdminLivenessTotal(Const.itemBackGroundColors[i % Const.itemBackGroundColors.length], "老师安装数：" + dateBean.getAreaTeacher().getTotalInstallTeacherUserCount()));
        livenessDomains.add(new AdminLivenessTotalProgress(Const.itemBackGroundColors[i++ % Const.itemBackGroundColors.length], "老师安装率：" + df.format(dateBean.getAreaTeacher().getTeacherInstallRate()), (int) (dateBean.getAreaTeacher().getTeacherInstallRate() * 100)));

        livenessDomains.add(new AdminLivenessOneTitle("辖区家长安装情况"));
        AllAdminLiveness.DataBean.AreaStudentUserBean areaStudentUserT = dateBean.getAreaStudentUser();
        livenessDomains.add(new AdminLivenessTotal(Const.itemBackGroundColors[i % Const.itemBackGroundColors.length], "家长安装数：" + areaStudentUserT.getTotalInstallStudentUserCount()));
        livenessDomains.add(new AdminLivenessTotalProgress(Const.itemBackGroundColors[i++ % Const.itemBackGroundColors.length], "家长安装率：" + df.format(areaStudentUserT.getStudentUserInstallRate()), (int) (100 * areaStudentUserT.getStudentUserInstallRate())));

        livenessDomains.add(new AdminLivenessOneTitle("辖区学生至少有一个家长的安装情况"));
        AllAdminLiveness.DataBean.AreaPerStudentUser areaPerStudentUser = dateBean.getAreaPerStudentUser();
        livenessDomains.add(new AdminLivenessTotal(Const.itemBackGroundColors[i % Const.itemBackGroundColors.length], "家长安装数：" + areaPerStudentUser.getPerStudentInstallCount()));
        livenessDomains.add(new AdminLivenessTotalProgress(Const.itemBackGroundColors[i++ % Const.itemBackGroundColors.length], "家长安装率：" + df.format(areaPerStudentUser.getPerStudentUserInstallRate()), (int) (areaPerStudentUser.getPerStudentUserInstallRate() * 100)));

        livenessDomains.add(new AdminLivenessOneTitle("辖区付费情况"));
        AllAdminLiveness.DataBean.AreaPayBean areaPayBean = dateBean.getAreaPay();
        livenessDomains.add(new AdminLivenessTotal(Const.itemBackGroundColors[i % Const.itemBackGroundColors.length], "付费学生人数：" + areaPayBean.getPaymentStudentCount()));
        livenessDomains.add(new AdminLivenessTotalProgress(Const.itemBackGroundColors[i++ % Const.itemBackGroundColors.length], "付费率：" + df.format(areaPayBean.getPaymentRosterRate()), (int) (areaPayBean.getPaymentRosterRate() * 100)));

        livenessDomains.add(new AdminLivenessOneTitle("近三天数据"));
        // This header row holds the per-day column titles; its title array is filled in the loop
        // below.
        AdminLivenessMoreTitle adminLivenessOneTitle = new AdminLivenessMoreTitle();
        livenessDomains.add(adminLivenessOneTitle);
        List<AllAdminLiveness.DataBean.ThreeDaysDataBean> dateBeanList = dateBean.getThreeDaysData();

        // Each metric is one row whose data array gets one cell per day. The rows are added to the
        // list before the loop fills their cells.
        AdminLivenessItem activityCountItem = new AdminLivenessItem("总活跃数");
        AdminLivenessItem activityCountItemP = new AdminLivenessItem("总活跃度");
        AdminLivenessItem tAcitiveUserCountItem = new AdminLivenessItem("老师活跃数");
        AdminLivenessItem tAcitiveUserCountityP = new AdminLivenessItem("老师活跃度");
        AdminLivenessItem sAcitiveUserCountItem = new AdminLivenessItem("家长活跃数");
        AdminLivenessItem sAcitiveUserCountityP = new AdminLivenessItem("家长活跃度");
        AdminLivenessItem pAcitiveUserCountItem = new AdminLivenessItem("付费活跃用户");
        AdminLivenessItem pAcitiveUserCountityP = new AdminLivenessItem("付费用户活跃度");

        livenessDomains.add(activityCountItem);
        livenessDomains.add(activityCountItemP);
        livenessDomains.add(tAcitiveUserCountItem);
        livenessDomains.add(tAcitiveUserCountityP);
        livenessDomains.add(sAcitiveUserCountItem);
        livenessDomains.add(sAcitiveUserCountityP);
        livenessDomains.add(pAcitiveUserCountItem);
        livenessDomains.add(pAcitiveUserCountityP);

        // At most three days are read even if the reply has more. With fewer days, the remaining
        // cells keep whatever the items were created with. Indexes 0 to 2 must fit the title and
        // data arrays.
        for (int j = 0; j < dateBeanList.size() && j < 3; j++) {
            AllAdminLiveness.DataBean.ThreeDaysDataBean oneDay = dateBeanList.get(j);
            AllAdminLiveness.DataBean.ThreeDaysDataBean.TotalBean total = oneDay.getTotal();
            AllAdminLiveness.DataBean.ThreeDaysDataBean.TeacherBean teacher = oneDay.getTeacher();
            AllAdminLiveness.DataBean.ThreeDaysDataBean.StudentUserBean student = oneDay.getStudentUser();
            AllAdminLiveness.DataBean.ThreeDaysDataBean.PaymentBean payment = oneDay.getPayment();

            // The column title is characters 5 through 9 of the date string, so getDate() must
            // return at least ten characters.
            adminLivenessOneTitle.getTitle()[j] = oneDay.getDate().substring(5, 10);

            // A null group for a day leaves both its count and rate cells untouched in that
            // column, while the other groups still fill theirs.
            if (total != null) {
                activityCountItem.getData()[j] = total.getActivityUserCount() + "";
                activityCountItemP.getData()[j] = df.format(total.getTotalActivty());
            }
            if (teacher != null) {
                tAcitiveUserCountItem.getData()[j] = teacher.getActiveTeacherUserCount() + "";
                tAcitiveUserCountityP.getData()[j] = df.format(teacher.getTeacherActivity());
            }
            if (student != null) {
                sAcitiveUserCountItem.getData()[j] = student.getActiveStudentUserCount() + "";
                sAcitiveUserCountityP.getData()[j] = df.format(student.getStudentUserActivity());
            }
            if (payment != null) {
                pAcitiveUserCountItem.getData()[j] = payment.getActiveFeeUserCount() + "";
                pAcitiveUserCountityP.getData()[j] = df.format(payment.getFeeStudentUserActivity());
            }

        }


    }

    @Override
    public boolean isHadData(AllAdminLiveness allAdminLiveness) {
        // Only a null reply counts as no data. A non-null reply is accepted whatever getData()
        // returns.
        return allAdminLiveness != null;
    }

    @Override
    public void onMySaveInstanceState(Bundle outState) {

    }

    @Override
    protected void upDataListByGetFileServerSuccess(FileServerAddr fileServerAddr) {

    }


}

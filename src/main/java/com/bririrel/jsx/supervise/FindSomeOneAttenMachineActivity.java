/*
 * Asks for a numeric ICID in a dialog, fetches that ID's status record from the web service on a
 * pool thread and lists it as labelled text lines. The dialog opens from both addNewThis and
 * setOnclick. Accepted input becomes curInputICID and triggers getDataFromNet, which parses it and
 * starts getICStatusByICID. testSuccess2 stores the reply in icStatusInfo, and
 * getDataFromNetSuccess2InitView turns it into lines for the XListView.
 */
package com.bririrel.jsx.supervise;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsText;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.activity.BaseActivityWithGetNet;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;
import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.adapters.FindSomeOneAttenMachineAdapter;
import com.bririrel.jsx.supervise.domain.ICStatusInfo;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.tools.ShowInputTextMsgBox;

import java.util.ArrayList;

/**
 * 根据考勤机编号获取考勤机信息
 */
public class FindSomeOneAttenMachineActivity extends BaseActivityWithGetNet<ICStatusInfo> {


    /**
     * Built in initViewWithNet with pull-to-load and pull-to-refresh both off, so only a success
     * refills it.
     */
    private XListView xListView;
    private ICStatusInfo icStatusInfo;
    // 现在正在查询的考勤机编号，随着输入框的不同而不同
    private String curInputICID = null;

    @Override
    protected void addNewThis() {
        super.addNewThis();
        showInputICIDNum();
    }

    @Override
    public void getDataFromNet() {
        // With no number entered yet, this does nothing, not even the base-class work.
        if (!TextUtils.isEmpty(curInputICID)) {
            super.getDataFromNet();
            // Input that is not numeric or exceeds Integer.MAX_VALUE throws here. For example,
            // 99999999999 is above 2147483647, which shows the empty state with a prompt and
            // clears the stored number.
            try {
                getICStatusByICID(Integer.parseInt(curInputICID));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                layoutChangeWithNetHelper.getDataFromNetDataEmpty("请输入正确的考勤机编号");
                curInputICID = null;
            }
        }

    }

    // 弹出dialog对话框，输入要查询的考勤机信息
    private void showInputICIDNum() {
        ShowInputTextMsgBox.show(FindSomeOneAttenMachineActivity.this, InputType.TYPE_CLASS_NUMBER, "请输入考勤机编号", null,
                curInputICID, "查找", "取消",
                inputuid -> {
                    // Empty input is ignored. Otherwise the query runs only when
                    // UtilsText.isCommentStr(inputuid, curInputICID) is false.
                    if (!TextUtils.isEmpty(inputuid)) {
                        if (!UtilsText.isCommentStr(inputuid, curInputICID)) {
                            curInputICID = inputuid;
                            getDataFromNet();
                        }
                    }
                },
                (dialog, which) -> {
                    // Cancelling shows the empty state only when no record has ever arrived; an
                    // earlier result stays on screen.
                    if (icStatusInfo == null) {
                        layoutChangeWithNetHelper.getDataFromNetDataEmpty("没有找到任何内容");
                    }
                });
    }


    // 获取考勤机记录
    private void getICStatusByICID(final int ICID) {
        // The URL carries the parsed ICID and the user token, and the request runs on a pool
        // thread.
        UtilsTheadPool.runThead(() -> {
            String url_getData = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS, new String[]{
                            "GMApi",
                            "GetICStatusInfo"}, new String[]{
                            "ICID", "ValidationToken"},
                    new String[]{ICID + "", MyApplication.getUserToken()});
            new ToolsObjectWithNet().getObjectFromNetGsonWithTest(FindSomeOneAttenMachineActivity.this, url_getData, ICStatusInfo.class, layoutChangeWithNetHelper);
        });
    }

    @Override
    public void setOnclick() {
        showInputICIDNum();
    }

    @Override
    protected View initViewWithNet(Bundle savedInstanceState) {
        xListView = new XListView(this);
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);
        return xListView;
    }

    @Override
    public boolean isHadData(ICStatusInfo re) {
        // A reply counts as data only when its inner ICStatusInfo is present.
        return re.getICStatusInfo() != null;
    }

    @Override
    public void getDataFromNetSuccess2InitView() {
        super.getDataFromNetSuccess2InitView();
        // Reads icStatusInfo, which only testSuccess2 assigns, so that call has to come first. For
        // ID 12 with getIsArea 1 and getIsSchool 0, the list gets five lines: the ID, the type,
        // area yes, the area name and school no.
        ArrayList<String> list = new ArrayList<String>();
        StringBuilder sb = new StringBuilder();
        sb.append("考勤机编号 :").append(curInputICID);
        list.add(sb.toString());
        // setLength(0) empties the builder so it can be reused for the next line.
        sb.setLength(0);
        sb.append("考勤机类型 :").append(icStatusInfo.getICStatusInfo().getTypeName());
        list.add(sb.toString());
        sb.setLength(0);
        // Only the value 1 counts as yes; any other value shows 否 and leaves out the name line.
        boolean isArea = icStatusInfo.getICStatusInfo().getIsArea() == 1;
        sb.append("是否属于区域 :");
        if (isArea) {
            sb.append("是");
            list.add(sb.toString());
            sb.setLength(0);
            sb.append("区域名称 :").append(icStatusInfo.getICStatusInfo().getAreaName());
            list.add(sb.toString());
            sb.setLength(0);
        } else {
            sb.append("否");
            list.add(sb.toString());
            sb.setLength(0);
        }

        boolean isSchool = icStatusInfo.getICStatusInfo().getIsSchool() == 1;
        sb.append("是否分配学校 :");
        if (isSchool) {
            sb.append("是");
            list.add(sb.toString());
            sb.setLength(0);
            sb.append("学校名称 :").append(icStatusInfo.getICStatusInfo().getSchoolName());
            list.add(sb.toString());
            sb.setLength(0);
        } else {
            sb.append("否");
            list.add(sb.toString());
            sb.setLength(0);
        }

        // A new adapter is attached on each success, which replaces any earlier list.
        FindSomeOneAttenMachineAdapter adapter = new FindSomeOneAttenMachineAdapter(this);
        xListView.setAdapter(adapter);
        updateListView(adapter, list, this);

    }

    @Override
    public void testSuccess2(ICStatusInfo re, String url, String cancle, int times) {
        // Only stores the reply; the view is built later from this field.
        this.icStatusInfo = re;
    }

    @Override
    public void onMySaveInstanceState(Bundle b) {
    }

    @Override
    protected void upDataListByGetFileServerSuccess(FileServerAddr fs) {

    }
}

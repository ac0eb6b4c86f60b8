/*
 * Shows a school's IC controllers and cameras in one pull-to-refresh list and runs maintenance
 * actions on them. getDataFromNet fetches the status list on a pool thread, and testSuccess2 hands
 * the result to completeData. completeData rebuilds deviceParentArrayList and, through isOnline,
 * loads the school's camera list into the shared DataForSqcto login info and asks CheckOnline to
 * check it; checklineComplete writes each camera's status back into the rows. Taps from the
 * adapter reach onMaintainClick, which asks for confirmation by dialog and then calls the service
 * on a pool thread, or opens the ping or preview screen. Preview also goes through isOnline and
 * ends on mHandler's STARTPERVIEW message.
 */
package com.bririrel.jsx.supervise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.WeakReferenceHandler;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;
import cn.com.zalrifen.utils.views.XListView;
import cn.com.zalrifen.vedio.DataForSqcto;
import cn.com.zalrifen.vedio.domian.DeviceInfo;
import cn.com.zalrifen.vedio.domian.LoginInfo;
import cn.com.zalrifen.vedio.utils.CommonFunc;

import com.bririrel.jsx.supervise.CameraPreviewActivity;
import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.PingTestActivity;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.adapters.SchoolInfo_MaintainAdapter;
import com.bririrel.jsx.supervise.domain.CameraStatusListBean;
import com.bririrel.jsx.supervise.domain.DeviceParent;
import com.bririrel.jsx.supervise.domain.GateInfo;
import com.bririrel.jsx.supervise.domain.GateInfoDetails;
import com.bririrel.jsx.supervise.domain.ICStatusListBean;
import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;
import com.bririrel.jsx.supervise.domain.MaintainLiveCamera;
import com.bririrel.jsx.supervise.enums.MaintainType;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.interfaces.OnCheckOnLineCompleteListener;
import com.bririrel.jsx.supervise.interfaces.OnSchoolMaintainListener;
import com.bririrel.jsx.supervise.tools.CheckOnline;
import com.bririrel.jsx.supervise.tools.GetNetHttpByGet;
import com.bririrel.jsx.supervise.tools.ShowWarningMsgBox;
import com.bririrel.jsx.supervise.tools.Tools_Object;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 功能介绍：学校维护
 */

public class SchoolInfo_MaintainFragment extends SchoolInfo_ParentFragment<MaintainLiveCamera> implements XListView.IXListViewListener, OnSchoolMaintainListener<DeviceParent>, OnCheckOnLineCompleteListener<DeviceInfo> {

    /**
     * The what code that mHandler recognises; isOnline sends it with the chosen row as obj to
     * start a preview.
     */
    private static final int STARTPERVIEW = 1;

    /**
     * Returned by ButterKnife.bind in initView and released in onDestroyView, so initView must
     * have run before the view is destroyed.
     */
    Unbinder unbinder;

    @BindView(R.id.xlv_v_layout)
    XListView xlvVLayout;

    /**
     * Created once, in getDataFromNetSuccess2InitView, and kept across view recreation; initView
     * reattaches it to the new list when it already exists.
     */
    private SchoolInfo_MaintainAdapter info_maintainAdapter;

    /**
     * Holds IC rows first, then camera rows, and is rebuilt in place by completeData; it stays
     * null until the first successful fetch.
     */
    private ArrayList<DeviceParent> deviceParentArrayList;


    @Override
    public boolean isHadData(MaintainLiveCamera bj) {
        return bj.isHasData();
    }

    @Override
    public void testSuccess2(MaintainLiveCamera jsons, String filePath, String fileName, int typeId) {
        // Success path of the status fetch started in getDataFromNet; the file arguments are not
        // used here.
        completeData(jsons);
    }

    /**
     * Narrows the shared login info's device list to the entries whose id equals the camera's
     * device ID as a string. Example: ids "11", "12" and "13" with a camera whose ID is 12 leave
     * only "12"; with no match the list ends up empty. Matches are collected first and copied back
     * afterwards, so the loop never changes the vector it is reading.
     */
    private void filtrateDevice(CameraStatusListBean deviceInfo) {
        LoginInfo loginInfo = DataForSqcto.getInstance().getMloginInfo();
        Vector<DeviceInfo> deviceInfos = loginInfo.devices;
        Vector<DeviceInfo> deviceInfoVector = new Vector<>();
        for (int i = 0; i < deviceInfos.size(); i++) {
            DeviceInfo deviceInfo1 = deviceInfos.get(i);
            if (deviceInfo1.id.equals(deviceInfo.getDeviceID()+"")) {
                deviceInfoVector.add(deviceInfo1);
            }
        }
        loginInfo.devices.clear();
        loginInfo.devices.addAll(deviceInfoVector);
        // addAll copied the references, so clearing the temporary vector leaves loginInfo.devices
        // intact.
        deviceInfoVector.clear();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View bodyView = inflater.inflate(R.layout.item_v_xlistview, container, false);
        unbinder = ButterKnife.bind(this, bodyView);
        if (info_maintainAdapter != null) {
            xlvVLayout.setAdapter(info_maintainAdapter);
        }
        // A new handler is made with each view, so STARTPERVIEW messages from isOnline go to the
        // handler of the current view.
        mHandler = new MyHandler(this);
        return bodyView;
    }

    @Override
    public void getDataFromNetSuccess2InitView() {
        super.getDataFromNetSuccess2InitView();

        // The first successful load creates the adapter, passing this fragment as its click
        // listener; later loads reuse it and only refresh its data.
        if (info_maintainAdapter == null) {
            info_maintainAdapter = new SchoolInfo_MaintainAdapter(getMyActivity(), this);
            xlvVLayout.setAdapter(info_maintainAdapter);
        }
        updateListView(info_maintainAdapter, deviceParentArrayList, getMyActivity());
    }

    @Override
    public void initValues() {
        super.initValues();
        // Only pull-to-refresh is enabled, so onLoadMore stays empty and onRefresh simply fetches
        // again.
        xlvVLayout.setPullLoadEnable(false);
        xlvVLayout.setPullRefreshEnable(true);
    }

    @Override
    protected void setImage() {
        super.setImage();
        xlvVLayout.onLoad();
    }

    @Override
    public void getDataFromNet() {
        super.getDataFromNet();
        final SchoolInfo_MaintainFragment maintainFragment = this;
        UtilsTheadPool.runThead(() -> {
            // Builds the GetSchoolDeviceStatusList request for this school with the user's login
            // token; schoolID is 0 if the host activity carried no schoolID extra.
            String url = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS, new String[]{"GMApi", "GetSchoolDeviceStatusList"}, new String[]{"SchoolID"}, new String[]{maintainFragment.schoolID + ""}, MyApplication.getUserLoginToken());
            // The fetch runs on this pool thread and is parsed into MaintainLiveCamera, with the
            // base class's layoutChangeWithNetHelper handed to it.
            new ToolsObjectWithNet().getObjectFromNetGsonWithTest(maintainFragment.getMyActivity(), url, MaintainLiveCamera.class, maintainFragment.layoutChangeWithNetHelper);
            // Signals parentHandler with code 4 once the fetch call has returned.
            EMessage.obtain(maintainFragment.parentHandler, 4);
        });
    }

    /**
     * Clears the old rows and appends IC statuses, then camera statuses. It then drops the shared
     * login info, so isOnline must fetch the camera list again before the online check; this also
     * undoes any narrowing left by filtrateDevice.
     */
    private void completeData(MaintainLiveCamera jsons) {
        if (deviceParentArrayList == null) {
            deviceParentArrayList = new ArrayList<>();
        } else {
            deviceParentArrayList.clear();
        }
        deviceParentArrayList.addAll(jsons.getICStatusList());
        deviceParentArrayList.addAll(jsons.getCameraStatusList());
        DataForSqcto.getInstance().setmLoginInfo(null);
        // With isCheck true the result goes to CheckOnline rather than to a preview, so no row is
        // needed.
        isOnline(true, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears xlvVLayout through the binding made in initView.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        getDataFromNet();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void setOnClick() {

    }

    /**
     * Maps the action to a confirmation text. Reboot picks the camera or IC string by row type,
     * Reconn and ClearMac always use the camera strings, and Gate shows the gate dialog directly
     * and leaves resID at 0. With a text, confirming runs the matching do_maintain_ method;
     * without one, Ping and Preview act at once and Gate stops there. Example: Reboot on an
     * ICStatusListBean shows maintain_reboot_ic and, once confirmed, sends the IC reboot command.
     */
    @Override
    public void onMaintainClick(View view, final DeviceParent deviceParent, final MaintainType maintainType) {
        int resID = 0;
        switch (maintainType) {
            case Reboot://重起
                if (deviceParent instanceof CameraStatusListBean) {
                    resID = R.string.maintain_reboot_nvr;
                } else resID = R.string.maintain_reboot_ic;
                break;
            case Reconn://重连
                resID = R.string.maintain_reconn_nvr;
                break;
            case ClearMac://清除MAC
                resID = R.string.maintain_clearmac_nvr;
                break;
            case Gate://门禁信息
                if (deviceParent instanceof ICStatusListBean) {
                    showGateInfo((ICStatusListBean) deviceParent);
                }
                break;
        }
        String msg = null;
        // resID 0 means no confirmation is needed, and msg then stays null.
        if (resID != 0) msg = getResources().getString(resID);
        if (!TextUtils.isEmpty(msg)) {
            final SchoolInfo_MaintainFragment maintainFragment = this;
            // The callback switches on the maintainType captured from the click to choose the
            // action.
            ShowWarningMsgBox.show(getMyActivity(), "提示", msg, "确定", "取消", (dialog, which) -> {
                switch (maintainType) {
                    case Reboot://重起
                        maintainFragment.do_maintain_Reboot(deviceParent);
                        break;
                    case Reconn://重连
                        maintainFragment.do_maintain_ReConn(deviceParent);
                        break;
                    case ClearMac://清除MAC
                        maintainFragment.do_maintain_ClearMac(deviceParent);
                        break;
                    case Preview://预览
                        maintainFragment.do_maintain_Preview(deviceParent);
                        break;
                }
            });
        } else if (maintainType == MaintainType.Ping) {
            do_maintain_ping(deviceParent);
        } else if (maintainType == MaintainType.Preview) {
            do_maintain_Preview(deviceParent);
        }
    }

    /**
     * Lists the gate info as text in a one-button dialog: the controller count, then for each
     * detail entry a 1-based number with its ID, version and maximum door count. Example: two
     * entries give the count line followed by blocks numbered 1 and 2.
     */
    private void showGateInfo(ICStatusListBean iCStatusListBean) {
        GateInfo gateInfo = iCStatusListBean.getGateInfo();
        ArrayList<GateInfoDetails> gateInfoDetaillist = gateInfo.getGateInfoDetails();
        StringBuilder msg =
                new StringBuilder("控制器数量 :" + gateInfo.getGateNum());
        for (int i = 0; i < gateInfoDetaillist.size(); i++) {
            GateInfoDetails item = gateInfoDetaillist.get(i);
            msg
                    .append("\n")
                    .append("\t控制器 ")
                    .append(i + 1)
                    .append(" :\n")
                    .append("\t\t ID :")
                    .append(item.getID())
                    .append("\n")
                    .append("\t\t 版本号 :")
                    .append(item.getVersion())
                    .append("\n")
                    .append("\t\t 支持最大门数量 :")
                    .append(item.getMaxDoorNum())
                    .append("\n");
        }
        // The callback does nothing, so closing the dialog has no further effect.
        ShowWarningMsgBox.show(getMyActivity(), "道闸信息", msg.toString(), "确定", null, (dialog, which) -> {

        });
    }

    /**
     * Goes through isOnline with isCheck false. The shared login info is dropped first, because a
     * previous preview narrowed it to its own camera: the school's cameras are fetched again.
     */
    private void do_maintain_Preview(final DeviceParent deviceParent) {
        DataForSqcto.getInstance().setmLoginInfo(null);
        isOnline(false, deviceParent);
    }

    /**
     * Sends EliuClearDeviceMac for a camera row; other row types do nothing. The request runs
     * synchronously on a pool thread. parentHandler gets code 0 before it and code 1 after it,
     * then code 2 with the server message, or with no message when getObjectFromNetGson returned
     * null.
     */
    private void do_maintain_ClearMac(final DeviceParent deviceParent) {
        if (deviceParent instanceof CameraStatusListBean) {
            final CameraStatusListBean bean = (CameraStatusListBean) deviceParent;
            final SchoolInfo_MaintainFragment maintainFragment = this;
            UtilsTheadPool.runThead(() -> {
                String url = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS, new String[]{"GMApi", "EliuClearDeviceMac"}, new String[]{"DeviceID"}, new String[]{bean.getDeviceID() + ""}, MyApplication.getUserLoginToken());
                EMessage.obtain(maintainFragment.parentHandler, 0);
                JustForResultCodeSup justForResultCodeSup = new Tools_Object().getObjectFromNetGson(url, JustForResultCodeSup.class);
                EMessage.obtain(maintainFragment.parentHandler, 1);
                if (justForResultCodeSup == null) {
                    EMessage.obtain(maintainFragment.parentHandler, 2);
                } else if (justForResultCodeSup.getResultCode(maintainFragment.getMyActivity()) != 200) {
                    EMessage.obtain(maintainFragment.parentHandler, 2, justForResultCodeSup.getMessage());
                } else {
                    EMessage.obtain(maintainFragment.parentHandler, 2, justForResultCodeSup.getMessage());
                }
            });
        }
    }

    /**
     * Follows the same flow and signal order as do_maintain_ClearMac, using the EliuRelink call.
     */
    private void do_maintain_ReConn(final DeviceParent deviceParent) {
        if (deviceParent instanceof CameraStatusListBean) {
            final CameraStatusListBean bean = (CameraStatusListBean) deviceParent;
            final SchoolInfo_MaintainFragment maintainFragment = this;
            UtilsTheadPool.runThead(() -> {
                String url = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS, new String[]{"GMApi", "EliuRelink"}, new String[]{"DeviceID"}, new String[]{bean.getDeviceID() + ""}, MyApplication.getUserLoginToken());
                EMessage.obtain(maintainFragment.parentHandler, 0);
                JustForResultCodeSup justForResultCodeSup = new Tools_Object().getObjectFromNetGson(url, JustForResultCodeSup.class);
                EMessage.obtain(maintainFragment.parentHandler, 1);
                if (justForResultCodeSup == null) {
                    EMessage.obtain(maintainFragment.parentHandler, 2);
                } else if (justForResultCodeSup.getResultCode(maintainFragment.getMyActivity()) != 200) {
                    EMessage.obtain(maintainFragment.parentHandler, 2, justForResultCodeSup.getMessage());
                } else {
                    EMessage.obtain(maintainFragment.parentHandler, 2, justForResultCodeSup.getMessage());
                }
            });
        }
    }

    /**
     * Camera rows go to EliuReboot by DeviceID. IC rows go to SetICCommands with the IC's ID in
     * ICIDs and command value 7, keeping the same 0, 1, 2 signal order as the other maintenance
     * calls. Other row types do nothing.
     */
    private void do_maintain_Reboot(final DeviceParent deviceParent) {
        if (deviceParent instanceof CameraStatusListBean) {
            final CameraStatusListBean bean = (CameraStatusListBean) deviceParent;
            final SchoolInfo_MaintainFragment maintainFragment = this;
            UtilsTheadPool.runThead(() -> {
                String url = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS, new String[]{"GMApi", "EliuReboot"}, new String[]{"DeviceID"}, new String[]{bean.getDeviceID() + ""}, MyApplication.getUserLoginToken());
                EMessage.obtain(maintainFragment.parentHandler, 0);
                JustForResultCodeSup justForResultCodeSup = new Tools_Object().getObjectFromNetGson(url, JustForResultCodeSup.class);
                EMessage.obtain(maintainFragment.parentHandler, 1);
                if (justForResultCodeSup == null) {
                    EMessage.obtain(maintainFragment.parentHandler, 2);
                } else if (justForResultCodeSup.getResultCode(maintainFragment.getMyActivity()) != 200) {
                    EMessage.obtain(maintainFragment.parentHandler, 2, justForResultCodeSup.getMessage());
                } else {
                    EMessage.obtain(maintainFragment.parentHandler, 2, justForResultCodeSup.getMessage());
                }
            });
        } else if (deviceParent instanceof ICStatusListBean) {
            final ICStatusListBean bean = (ICStatusListBean) deviceParent;
            final SchoolInfo_MaintainFragment maintainFragment = this;
            UtilsTheadPool.runThead(() -> {
                String url = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS, new String[]{"GMApi", "SetICCommands"}, new String[]{"ICIDs", "Commands"}, new String[]{bean.getICID() + "", "7"}, MyApplication.getUserLoginToken());
                EMessage.obtain(maintainFragment.parentHandler, 0);
                JustForResultCodeSup justForResultCodeSup = new Tools_Object().getObjectFromNetGson(url, JustForResultCodeSup.class);
                EMessage.obtain(maintainFragment.parentHandler, 1);
                if (justForResultCodeSup == null) {
                    EMessage.obtain(maintainFragment.parentHandler, 2);
                } else if (justForResultCodeSup.getResultCode(maintainFragment.getMyActivity()) != 200) {
                    EMessage.obtain(maintainFragment.parentHandler, 2, justForResultCodeSup.getMessage());
                } else {
                    EMessage.obtain(maintainFragment.parentHandler, 2, justForResultCodeSup.getMessage());
                }
            });
        }
    }

    /**
     * Opens PingTestActivity with the row under the key "DeviceParent", the class's simple name;
     * putExtra accepts it, which means DeviceParent is Serializable or Parcelable.
     */
    private void do_maintain_ping(DeviceParent deviceParent) {
        Intent intent = new Intent(getMyActivity(), PingTestActivity.class);
        intent.putExtra("title", "Ping测试");
        intent.putExtra(DeviceParent.class.getSimpleName(), deviceParent);
        startActivity(intent);
    }

    /**
     * Makes sure the shared login info holds the school's camera list, then either runs the online
     * check (isCheck true) or sends STARTPERVIEW with the chosen row (isCheck false). Cached info
     * is used at once on the calling thread; otherwise it is fetched on a pool thread.
     */
    private void isOnline(final boolean isCheck, final DeviceParent deviceParent) {
        final LoginInfo mloginInfo = DataForSqcto.getInstance().getMloginInfo();
        if (mloginInfo == null) {
            final SchoolInfo_MaintainFragment maintainFragment = this;
            UtilsTheadPool.runThead(() -> {
                String url = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS, new String[]{"GMApi", "GetSchoolCameraVideoList"}, new String[]{"SchoolID"}, new String[]{maintainFragment.schoolID + ""}, MyApplication.getUserLoginToken());
                ELog.i("net_send", url);
                LoginInfo loginInfo = CommonFunc.getLoginInfo(new GetNetHttpByGet().getNet(url));
                // Stored even when null, so after a failed fetch the cache stays empty and the
                // next call fetches again.
                DataForSqcto.getInstance().setmLoginInfo(loginInfo);
                if (loginInfo != null) {
                    // A result of "10000" sends the user to log in again instead of checking or
                    // previewing.
                    if ("10000".equals(loginInfo.result)) {
                        Tools_Object.passwordErrorNeedReLogin(maintainFragment.getMyActivity());
                    } else if (loginInfo.devices.size() > 0) {
                        if (isCheck) {
                            CheckOnline checkOnline = new CheckOnline();
                            checkOnline.checkDevice(loginInfo, maintainFragment);
                        } else {
                            // Handed to mHandler rather than starting the activity from this pool
                            // thread.
                            EMessage.obtain(maintainFragment.mHandler, STARTPERVIEW, deviceParent);
                        }
                    }
                } else {
                    // Only the preview path reports a failed fetch, as code 2 with the row as obj;
                    // a failed online check is silent.
                    if (!isCheck) {
                        EMessage.obtain(maintainFragment.parentHandler, 2, deviceParent);
                    }
                }
            });
        } else {
            if (isCheck) {
                CheckOnline checkOnline = new CheckOnline();
                checkOnline.checkDevice(mloginInfo, this);
            } else EMessage.obtain(mHandler, STARTPERVIEW, deviceParent);
        }
    }

    @Override
    public void checklineComplete(DeviceInfo DeviceInfo) {
        for (int i = 0; i < deviceParentArrayList.size(); i++) {
            DeviceParent parent = deviceParentArrayList.get(i);
            if (parent instanceof CameraStatusListBean) {
                CameraStatusListBean device = (CameraStatusListBean) parent;
                if ((device.getDeviceID() + "").equals(DeviceInfo.id)) {
                    String status = "离线";
                    if (DeviceInfo.resultCode.equals("200")) {
                        status = "在线";
                    }
                    device.setStatus(status);
                    EMessage.obtain(parentHandler, 3);
                }
            }
        }
    }

    private MyHandler mHandler;

    /**
     * Static nested class, so it holds no implicit reference to the fragment; the fragment is
     * handed to the WeakReferenceHandler constructor instead.
     */
    private static class MyHandler extends WeakReferenceHandler<SchoolInfo_MaintainFragment> {

        MyHandler(SchoolInfo_MaintainFragment reference) {
            super(reference);
        }

        @Override
        public void WeakReferenceHandleMessage(SchoolInfo_MaintainFragment reference, Message msg) {
            switch (msg.what) {
                case STARTPERVIEW:
                    // Expects the camera row that isOnline sent as obj.
                    CameraStatusListBean deviceInfo = (CameraStatusListBean) msg.obj;
                    // The shared device list is narrowed before the activity starts, and the
                    // intent itself carries only a title.
                    reference.filtrateDevice(deviceInfo);
                    Intent intent = new Intent(reference.getMyActivity(), CameraPreviewActivity.class);
                    intent.putExtra("title", "预览");
                    reference.startActivity(intent);
                    break;
            }
        }
    }
}

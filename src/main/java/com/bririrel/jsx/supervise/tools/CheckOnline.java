package com.bririrel.jsx.supervise.tools;

import android.annotation.TargetApi;
import android.os.Build;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.vedio.domian.DeviceInfo;
import cn.com.zalrifen.vedio.domian.LoginInfo;
import cn.com.zalrifen.vedio.domian.TerminalInfo;

import com.bririrel.jsx.supervise.interfaces.OnCheckOnLineCompleteListener;

import java.util.Vector;

public class CheckOnline {
    /**
     * 检查通道状态
     * @param onCheckOnLineCompleteListener 用于通知是否已经返回服务器
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void checkChannel(final Vector<TerminalInfo> onLineTerList, OnCheckOnLineCompleteListener onCheckOnLineCompleteListener) {
        // A null list returns before any task is queued, so the listener is not called.
        if (null == onLineTerList) {
            return;
        }
        //check all the chanel
        int num = onLineTerList.size();
        for (int ii = 0; ii < num; ii++) {
            TerminalInfo mTer = onLineTerList.get(ii);
            StringBuffer sb = new StringBuffer();
            sb.append("http://");
            sb.append(mTer.ip).append(":")
                    .append(mTer.port)
                    .append("/Check/")
                    .append(mTer.id).append("/")
                    .append(mTer.channalNum).append("/")
                    .append(mTer.Code).append("/")
                    .append(mTer.ACode)
                    .append("?A");
            String urlStr = sb.toString();
            UtilsTheadPool.runThead(new getNet_CheckChannel(urlStr, mTer, onCheckOnLineCompleteListener));
        }
    }

    /**
     * 检查设备是否在线
     */
    public void checkDevice(LoginInfo loginInfo, OnCheckOnLineCompleteListener onCheckOnLineCompleteListener) {
        // There is no null guard here, unlike checkChannel, so loginInfo and its devices must be
        // non-null.
        Vector<DeviceInfo> devices = loginInfo.devices;
        //check all the device
        int num = devices.size();
        for (int k = 0; k < num; k++) {

            DeviceInfo deviceInfo = devices.get(k);
            StringBuffer sb = new StringBuffer();
            sb.append("http://");
            // Whole devices are checked by fixing the channel segment to 0.
            sb.append(deviceInfo.ip).append(":")
                    .append(deviceInfo.port)
                    .append("/Check/")
                    .append(deviceInfo.id).append("/0/")
                    .append(deviceInfo.code).append("/")
                    .append(deviceInfo.acode)
                    .append("?A");
            String urlStr = sb.toString();
            ELog.i("UtilsTheadPool", "urlStr=" + urlStr);
            UtilsTheadPool.runThead(new getNet_CheckDevice(onCheckOnLineCompleteListener, deviceInfo, urlStr));
        }
    }


}

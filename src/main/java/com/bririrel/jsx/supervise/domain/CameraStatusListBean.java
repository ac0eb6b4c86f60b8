/*
 * Describes one camera device's registration status. It adds a device number, last registration
 * time, remote address and channel count to the Version and Status fields from DeviceParent.
 */
package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;

public class CameraStatusListBean extends DeviceParent implements Serializable {
    private int DeviceID;// 设备编码
    /**
     * Kept as the raw string; nothing here parses it as a date.
     */
    private String DateOfLastReg;// 最后的注册时间
    private String RemoteIP;// 远程Ip地址
    /**
     * Stored as given; nothing here bounds it or ties it to another field.
     */
    private int ChannelCount;// 通道数量
    public int getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(int deviceID) {
        DeviceID = deviceID;
    }

    public String getDateOfLastReg() {
        return DateOfLastReg;
    }

    public void setDateOfLastReg(String dateOfLastReg) {
        DateOfLastReg = dateOfLastReg;
    }

    public String getRemoteIP() {
        return RemoteIP;
    }

    public void setRemoteIP(String remoteIP) {
        RemoteIP = remoteIP;
    }

    public int getChannelCount() {
        return ChannelCount;
    }

    public void setChannelCount(int channelCount) {
        ChannelCount = channelCount;
    }
}

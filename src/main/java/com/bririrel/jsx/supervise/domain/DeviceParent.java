/*
 * Base bean for device types, holding a version string and a status string that subclasses
 * inherit.
 */
package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;

/**
 * 设备的父类
 */
public class DeviceParent implements Serializable {



    /**
     * Version : string
     *  版本号
     */

    private String Version;
    /**
     * <li>Status : string<br>
     * 设备状态</li><br>
     */
    private String Status;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getStatus() {
        // Status is a free string; no set of allowed values is checked here.
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}

package com.bririrel.jsx.supervise.tools;

/**
 * Reply of a device's "/Check/" URL, read by Gson, e.g. {"result":"ok"} or {"result":"auth error"}.
 */
public class CheckOnlineDeviceDomain {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

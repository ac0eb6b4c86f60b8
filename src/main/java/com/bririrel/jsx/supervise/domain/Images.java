/*
 * Serializable pair of image addresses, a full image and a thumbnail, each with a separate
 * Location field kept alongside it; the getters return either the stored value, a fallback, or the
 * value passed through Tools.complete2Net.
 */
package com.bririrel.jsx.supervise.domain;

import android.text.TextUtils;

import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;

public class Images implements Serializable{
    private static final long serialVersionUID = 1L;

    protected String ThumbURL;// 缩略图地址
    protected String ThumbURL_Location;

    protected String URL;// 图片地址
    protected String URL_Location;

    public String getURL_Location() {
        return URL_Location;
    }

    public void setURL_Location(String uRL_Location) {
        URL_Location = uRL_Location;
    }

    public String getThumbURL_Location() {
        return ThumbURL_Location;
    }

    public void setThumbURL_Location(String thumbURL_Location) {
        ThumbURL_Location = thumbURL_Location;
    }

    public String getThumbURL_Real() {
        // An empty or null thumbnail falls back to the full URL, so an entry with only URL set
        // still yields an address. getThumbURL_IP has no such fallback.
        if (TextUtils.isEmpty(ThumbURL)) {
            return URL;
        }
        return ThumbURL;
    }

    public String getThumbURL_IP() {
        return Tools.complete2Net(ThumbURL);
    }


    public String getURL_Real() {
        return URL;
    }

    public String getURL_IP() {
        return Tools.complete2Net(URL);
    }

    public void setURL(String uRL) {
        URL = uRL;
    }

    public void setThumbURL(String thumbURL) {
        ThumbURL = thumbURL;
    }

}

/*
 * Base type for the admin video-resource rows; getColorBg returns the white color resource
 * whatever setColorBg stored.
 */
package com.bririrel.jsx.supervise.domain;

/**
 * 政府监控首页-视频资源的公共父类
 */
public class AdminLivenessDomain {

	private int colorBg;// 背景颜色

	public void setColorBg(int colorBg) {
		this.colorBg = colorBg;
	}

	public int getColorBg() {
		// 背景固定为白色
		return android.R.color.white;
	}

}

/*
 * A total row drawn as a progress bar. Its title, background color and percentage rate are all set
 * in the constructor, and no setters exist for the title or the rate.
 */
package com.bririrel.jsx.supervise.domain;

/**
 * 政府监控首页-视频资源的合计的进度条
 */
public class AdminLivenessTotalProgress extends AdminLivenessDomain {

	private int rate;// 百分比
	private String title;

	public AdminLivenessTotalProgress(int colorBg, String title, int rate) {
		super();
		this.rate = rate;
		setColorBg(colorBg);
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public int getRate() {
		return rate;
	}

}

/*
 * A single-title row. The two-argument constructor also stores a background color through
 * setColorBg, while the one-argument form leaves colorBg at zero.
 */
package com.bririrel.jsx.supervise.domain;

/**
 * 政府监控首页-视频资源 单标题
 */
public class AdminLivenessOneTitle extends AdminLivenessDomain {
	private String title;

	public AdminLivenessOneTitle(int colorBg, String title) {
		super();
		setColorBg(colorBg);
		this.title = title;
	}

	public AdminLivenessOneTitle(String title) {
		super();
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

}

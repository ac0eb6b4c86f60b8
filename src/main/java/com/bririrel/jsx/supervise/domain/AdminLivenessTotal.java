/*
 * The bottom total row: a title plus a background color, both stored when it is constructed.
 */
package com.bririrel.jsx.supervise.domain;

/**
 * 政府监控首页-视频资源的最底部合计项
 */
public class AdminLivenessTotal extends AdminLivenessDomain {

	private String title;

	public AdminLivenessTotal(int colorBg, String title) {
		super();
		setColorBg(colorBg);
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

}

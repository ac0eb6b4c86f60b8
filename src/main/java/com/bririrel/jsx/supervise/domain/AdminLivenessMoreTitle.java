/*
 * A row with three title slots, initially null, which callers fill through the returned array.
 */
package com.bririrel.jsx.supervise.domain;

/**
 * 政府监控首页-视频资源多标题
 */
public class AdminLivenessMoreTitle extends AdminLivenessDomain {
	private String[] title = new String[3];

	public String[] getTitle() {
		return title;
	}

}

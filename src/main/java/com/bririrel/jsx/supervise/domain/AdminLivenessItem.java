/*
 * A titled row whose three data cells start as "-"; getData returns the array itself, so callers
 * fill it in place.
 */
package com.bririrel.jsx.supervise.domain;

/**
 * 政府监控首页-视频资源item
 */
public class AdminLivenessItem extends AdminLivenessDomain {
	private String[] data = { "-", "-", "-" };
	private String title;

	public AdminLivenessItem(String title) {
		super();
		this.title = title;
	}

	public String[] getData() {
		return data;
	}

	public String getTitle() {
		return title;
	}

}

/*
 * Holds two status lists for camera maintenance on top of the inherited result code; isHasData
 * tells whether either list has entries.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.List;

public class MaintainLiveCamera extends JustForResultCodeSup {

	private List<ICStatusListBean> ICStatusList;
	private List<CameraStatusListBean> CameraStatusList;

	public List<ICStatusListBean> getICStatusList() {

		return ICStatusList;
	}

	public void setICStatusList(List<ICStatusListBean> ICStatusList) {
		this.ICStatusList = ICStatusList;
	}

	public List<CameraStatusListBean> getCameraStatusList() {
		return CameraStatusList;
	}

	public void setCameraStatusList(List<CameraStatusListBean> CameraStatusList) {
		this.CameraStatusList = CameraStatusList;
	}

	/**
	 * True when at least one of the two lists is non-null and non-empty; both null or both empty
	 * give false.
	 */
	public boolean isHasData() {
		return (ICStatusList!=null && ICStatusList.size()!=0) || (CameraStatusList!=null && CameraStatusList.size()!=0);
	}
}

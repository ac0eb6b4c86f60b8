/*
 * Adds a camera count to the per-school record, stored and returned as set.
 */
package com.bririrel.jsx.supervise.domain;

public class SchoolDomain_Camera extends SchoolDomain {

	private int CameraCount;

	public int getCameraCount() {
		return CameraCount;
	}

	public void setCameraCount(int cameraCount) {
		CameraCount = cameraCount;
	}
}

/*
 * Per-school device health counts, plus a helper that turns one count into a share of all devices.
 * getPercent picks a count by MaintainStatusType and divides it by DeviceCount in float
 * arithmetic.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.enums.MaintainStatusType;

public class SchoolDomain_MaintainCamera extends SchoolDomain {
	
	private int DeviceCount;
	private int OnlineCount;
	private int OfflineCount;
	private int DiskWrongCount;
	
	/**
	 * Returns a fraction, not a percentage: 3 online of 4 devices gives 0.75. Status values
	 * without a case fall to default and give 0. A null type throws NullPointerException at the
	 * switch, and DeviceCount 0 returns 0 for any type.
	 */
	public float getPercent(MaintainStatusType type) {
		// A float here makes count/DeviceCount use float division; with two ints, 3/4 would come
		// out as 0.
		float count = 0 ;
		switch (type) {
		case onLine:
			count= OnlineCount;
			break;
			
		case offLine:
			count = OfflineCount;
			break;
			
		case diskError:
			count = DiskWrongCount;
			break;

		default:
			break;
		}
		if (DeviceCount ==0) {
			return 0;
		}else {
			return count/DeviceCount;
		}
	}
	

	public int getDeviceCount() {
		return DeviceCount;
	}

	public void setDeviceCount(int deviceCount) {
		DeviceCount = deviceCount;
	}

	public int getOnlineCount() {
		return OnlineCount;
	}

	public void setOnlineCount(int onlineCount) {
		OnlineCount = onlineCount;
	}

	public int getOfflineCount() {
		return OfflineCount;
	}

	public void setOfflineCount(int offlineCount) {
		OfflineCount = offlineCount;
	}

	public int getDiskWrongCount() {
		return DiskWrongCount;
	}

	public void setDiskWrongCount(int diskWrongCount) {
		DiskWrongCount = diskWrongCount;
	}

	
}

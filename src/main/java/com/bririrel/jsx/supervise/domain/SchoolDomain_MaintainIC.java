/*
 * Per-school IC health counts. getPercent gives the online or offline count as a float fraction of
 * ICCount.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.enums.MaintainStatusType;

public class SchoolDomain_MaintainIC extends SchoolDomain {
	
	private int ICCount;
	private int ICOnlineCount;
	private int ICOfflineCount;

	public int getICCount() {
		return ICCount;
	}

	public void setICCount(int iCCount) {
		ICCount = iCCount;
	}

	public int getICOnlineCount() {
		return ICOnlineCount;
	}

	public void setICOnlineCount(int iCOnlineCount) {
		ICOnlineCount = iCOnlineCount;
	}

	public int getICOfflineCount() {
		return ICOfflineCount;
	}

	public void setICOfflineCount(int iCOfflineCount) {
		ICOfflineCount = iCOfflineCount;
	}
	
	/**
	 * Only onLine and offLine are mapped, so diskError and any other value leave count at 0. With
	 * 2 offline out of 8 ICs it returns 0.25, and with ICCount 0 it returns 0.
	 */
	public float getPercent(MaintainStatusType type) {
		float count = 0 ;
		switch (type) {
		case onLine:
			count= ICOnlineCount;
			break;
			
		case offLine:
			count = ICOfflineCount;
			break;

		default:
			break;
		}
		if (ICCount ==0) {
			return 0;
		}else {
			return count/ICCount;
		}
	}
}

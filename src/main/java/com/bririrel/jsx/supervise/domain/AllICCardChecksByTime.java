/*
 * Wraps the list of IC card check records returned for a time query.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

/**
 * 根据时间查询IC考勤的集合
 * 
 * @ClassName: AllICCardChecksByTime
 */
@SuppressWarnings("serial")
public class AllICCardChecksByTime extends JustForResultCodeSup {
	
	/**
	 * ICCardChecks：List<ICCardChecks>-成员查询卡考勤数据
	 */
	private ArrayList<ICCardCheck> ICCardChecks;
	
	public ArrayList<ICCardCheck> getICCardChecks() {
		// A null list is replaced by a new empty one that is kept, so callers never get null and
		// items they add stay in this object; setting null again restarts this.
		if(ICCardChecks == null){
			ICCardChecks = new ArrayList<ICCardCheck>();
		}
		return ICCardChecks;
	}
	public void setICCardChecks(ArrayList<ICCardCheck> iCCardChecks) {
		ICCardChecks = iCCardChecks;
	}
	
}

/*
 * Adds an IC count to the per-school record, stored and returned as set.
 */
package com.bririrel.jsx.supervise.domain;

public class SchoolDomain_IC extends SchoolDomain {
	
	private int ICCount;

	public int getICCount() {
		return ICCount;
	}

	public void setICCount(int iCCount) {
		ICCount = iCCount;
	}
}

/*
 * Attaches a MyLocation to the per-school record; it stays null until set.
 */
package com.bririrel.jsx.supervise.domain;

public class SchoolDomain_Location extends SchoolDomain {
	
	private MyLocation Location;

	public MyLocation getLocation() {
		return Location;
	}

	public void setLocation(MyLocation location) {
		Location = location;
	}
}

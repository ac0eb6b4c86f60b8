/*
 * Adds a student count to the per-school record, stored and returned as set.
 */
package com.bririrel.jsx.supervise.domain;

public class SchoolDomain_Student extends SchoolDomain {
	private int StudentCount;

	public int getStudentCount() {
		return StudentCount;
	}

	public void setStudentCount(int studentCount) {
		StudentCount = studentCount;
	}
	
}

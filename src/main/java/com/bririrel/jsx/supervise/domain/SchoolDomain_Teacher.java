/*
 * Adds a teacher count to the per-school record, stored and returned as set.
 */
package com.bririrel.jsx.supervise.domain;

public class SchoolDomain_Teacher extends SchoolDomain{
	private int TeacherCount;

	public int getTeacherCount() {
		return TeacherCount;
	}

	public void setTeacherCount(int teacherCount) {
		TeacherCount = teacherCount;
	}
	
	
}

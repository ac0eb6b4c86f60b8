/*
 * Per-school check-in record holding student and teacher totals, checked counts and rates. Each
 * rate is a stored float returned as set; nothing here computes a rate from its counts. A rate
 * therefore agrees with its counts only if the caller setting them keeps them in step.
 */
package com.bririrel.jsx.supervise.domain;

public class SchoolDomain_Check extends SchoolDomain {

	/**
	 * Overall rate, stored separately from the student and teacher rates below. Its scale,
	 * fraction or percentage, is whatever the setter received.
	 */
	private float Rate;
	private int StudentCount;
	private int CheckedStudentCount;
	private float StudentCheckedRate;
	private int TeacherCount;
	private int CheckedTeacherCount;
	private float TeacherCheckedRate;


	public float getRate() {
		return Rate;
	}

	public void setRate(float rate) {
		Rate = rate;
	}

	public int getStudentCount() {
		return StudentCount;
	}

	public void setStudentCount(int studentCount) {
		StudentCount = studentCount;
	}

	public int getCheckedStudentCount() {
		return CheckedStudentCount;
	}

	public void setCheckedStudentCount(int checkedStudentCount) {
		CheckedStudentCount = checkedStudentCount;
	}

	public float getStudentCheckedRate() {
		return StudentCheckedRate;
	}

	public void setStudentCheckedRate(float studentCheckedRate) {
		StudentCheckedRate = studentCheckedRate;
	}

	public int getTeacherCount() {
		return TeacherCount;
	}

	public void setTeacherCount(int teacherCount) {
		TeacherCount = teacherCount;
	}

	public int getCheckedTeacherCount() {
		return CheckedTeacherCount;
	}

	public void setCheckedTeacherCount(int checkedTeacherCount) {
		CheckedTeacherCount = checkedTeacherCount;
	}

	public float getTeacherCheckedRate() {
		return TeacherCheckedRate;
	}

	public void setTeacherCheckedRate(float teacherCheckedRate) {
		TeacherCheckedRate = teacherCheckedRate;
	}
}

/*
 * Per-school live count, teacher count and float average. Average is stored as set, not computed
 * from the two counts the way getAverageCount does in the post-average record.
 */
package com.bririrel.jsx.supervise.domain;

public class SchoolDomain_Live extends SchoolDomain {
	private int LiveCount;
	private int TeacherCount;
	private float Average;

	public int getTeacherCount() {
		return TeacherCount;
	}

	public void setTeacherCount(int teacherCount) {
		TeacherCount = teacherCount;
	}

	public float getAverage() {
		return Average;
	}

	public void setAverage(float average) {
		Average = average;
	}

	public int getLiveCount() {
		return LiveCount;
	}

	public void setLiveCount(int liveCount) {
		LiveCount = liveCount;
	}
}

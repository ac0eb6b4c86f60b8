/*
 * Per-school payment record holding a PayRate enum, a student count, an unexpired count and a
 * stored rate. The rate is returned as set, not computed from UnexpiredCount and StudentCount.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.enums.PayRate;

public class SchoolDomain_PayRate extends SchoolDomain{

	/**
	 * Lower-case, unlike the other fields, so its serialized field name is payRate.
	 */
	private PayRate payRate;
    private int StudentCount;
    private int UnexpiredCount;
    private float Rate;

	public PayRate getPayRate() {
		return payRate;
	}

	public void setPayRate(PayRate payRate) {
		this.payRate = payRate;
	}

	public int getStudentCount() {
		return StudentCount;
	}

	public void setStudentCount(int studentCount) {
		StudentCount = studentCount;
	}

	public int getUnexpiredCount() {
		return UnexpiredCount;
	}

	public void setUnexpiredCount(int unexpiredCount) {
		UnexpiredCount = unexpiredCount;
	}

	public float getRate() {
		return Rate;
	}

	public void setRate(float rate) {
		Rate = rate;
	}
	
	
}

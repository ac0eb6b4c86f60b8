/*
 * Extends SchoolsSummary with payment figures, namely school, unexpired and student counts, a
 * double rate, and the number of schools that enabled any service or each of three numbered
 * services. A PayRate value chooses which of those school counts
 * getSchoolEnabledServiceWithPayType returns, so one object can serve whichever category a screen
 * selects. All other members only store and return their values.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.enums.PayRate;

@SuppressWarnings("serial")
public class SchoolsSummary_PayRate extends SchoolsSummary {
    private int  SchoolCount;
    /**
     * Held as a double, unlike the float rates of the other summaries, and it is stored only,
     * never computed here.
     */
    private double Rate;
    private int  UnexpiredCount;
    private int  StudentCount;
    private int  SchoolEnabledServiceAnyCount;  // 任意服务学校数
    private int  SchoolEnabledService1Count;
    private int  SchoolEnabledService2Count;
    private int  SchoolEnabledService3Count;

    /**
     * Selector read by getSchoolEnabledServiceWithPayType; it must be set before that method is
     * called.
     */
    private PayRate payRate;
    
    /**
     * Maps the current payRate to a count: TOTAL gives the any-service count, while PROGRAM, CHECK
     * and CAMERA give the counts for services 1, 2 and 3. For example, with payRate CHECK and
     * SchoolEnabledService2Count of 7, the result is 7. Because Java's switch on a null enum
     * throws NullPointerException, setPayRate must be called first.
     */
    public int getSchoolEnabledServiceWithPayType() {
        int totalNum = 0;
        switch (payRate) {
            case TOTAL:
                totalNum = SchoolEnabledServiceAnyCount;
                break;
            case PROGRAM:
                totalNum = SchoolEnabledService1Count;
                break;
            case CHECK:
                totalNum = SchoolEnabledService2Count;
                break;
            case CAMERA:
                totalNum = SchoolEnabledService3Count;
                break;
                
            // Any other PayRate constant leaves totalNum at 0, so the caller cannot tell that case
            // apart from a real count of zero.
            default:
                break;
        }
        return totalNum;
    }

    public PayRate getPayRate() {
        return payRate;
    }

    public void setPayRate(PayRate payRate) {
        this.payRate = payRate;
    }

    public int getSchoolEnabledService1Count() {
        return SchoolEnabledService1Count;
    }

    public void setSchoolEnabledService1Count(int schoolEnabledService1Count) {
        SchoolEnabledService1Count = schoolEnabledService1Count;
    }

    public int getSchoolEnabledService2Count() {
        return SchoolEnabledService2Count;
    }

    public void setSchoolEnabledService2Count(int schoolEnabledService2Count) {
        SchoolEnabledService2Count = schoolEnabledService2Count;
    }

    public int getSchoolEnabledService3Count() {
        return SchoolEnabledService3Count;
    }

    public void setSchoolEnabledService3Count(int schoolEnabledService3Count) {
        SchoolEnabledService3Count = schoolEnabledService3Count;
    }

    public int getSchoolCount() {
        return SchoolCount;
    }

    public void setSchoolCount(int schoolCount) {
        SchoolCount = schoolCount;
    }

    public int getSchoolEnabledServiceAnyCount() {
        return SchoolEnabledServiceAnyCount;
    }

    public void setSchoolEnabledServiceAnyCount(int schoolEnabledServiceAnyCount) {
        SchoolEnabledServiceAnyCount = schoolEnabledServiceAnyCount;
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

    public double getRate() {
        return Rate;
    }

    public void setRate(double rate) {
        Rate = rate;
    }
    
}

/*
 * Extends SchoolsSummary with IC totals: an IC count, a school count, the count of schools with it
 * installed, and a rate. It follows the same shape as the camera summary.
 */
package com.bririrel.jsx.supervise.domain;

@SuppressWarnings("serial")
public class SchoolsSummary_IC extends SchoolsSummary {
    private int    ICCount;
    private int    SchoolCount;
    private int    SchoolInstalledCount;
    /**
     * Stored only: the class never divides SchoolInstalledCount by SchoolCount itself.
     */
    private float  Rate;
    
    public int getICCount() {
        return ICCount;
    }
    
    public void setICCount(int icCount) {
        ICCount = icCount;
    }
    
    public int getSchoolCount() {
        return SchoolCount;
    }
    
    public void setSchoolCount(int schoolCount) {
        SchoolCount = schoolCount;
    }
    
    public int getSchoolInstalledCount() {
        return SchoolInstalledCount;
    }
    
    public void setSchoolInstalledCount(int schoolInstalledCount) {
        SchoolInstalledCount = schoolInstalledCount;
    }
    
    public float getRate() {
        return Rate;
    }
    
    public void setRate(float rate) {
        Rate = rate;
    }
    
}

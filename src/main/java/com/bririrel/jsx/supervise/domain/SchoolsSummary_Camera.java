/*
 * Extends SchoolsSummary with camera totals: how many cameras, how many schools, how many schools
 * have cameras installed, and a rate. The getters return the stored values unchanged and compute
 * nothing.
 */
package com.bririrel.jsx.supervise.domain;

@SuppressWarnings("serial")
public class SchoolsSummary_Camera extends SchoolsSummary {
    private int    CameraCount;
    private int    SchoolCount;
    private int    SchoolInstalledCount;        //  "安装摄像头" 的"学校数"
    /**
     * Held as given by the setter; it is not derived here from SchoolInstalledCount and
     * SchoolCount.
     */
    private float  Rate;
    
    public int getCameraCount() {
        return CameraCount;
    }
    
    public void setCameraCount(int cameraCount) {
        CameraCount = cameraCount;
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

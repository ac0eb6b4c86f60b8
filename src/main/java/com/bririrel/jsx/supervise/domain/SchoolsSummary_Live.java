/*
 * Extends SchoolsSummary with a live count, a teacher count and a per-teacher average. All three
 * values are set and read as is.
 */
package com.bririrel.jsx.supervise.domain;

@SuppressWarnings("serial")
public class SchoolsSummary_Live extends SchoolsSummary {
    private int    LiveCount;           //  直播次数
    private int    TeacherCount;
    /**
     * Not recomputed from LiveCount and TeacherCount, so the caller must set it alongside them.
     */
    private float  Average;     //  人均直播次数
    
    public int getLiveCount() {
        return LiveCount;
    }
    
    public void setLiveCount(int liveCount) {
        LiveCount = liveCount;
    }
    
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
    
}

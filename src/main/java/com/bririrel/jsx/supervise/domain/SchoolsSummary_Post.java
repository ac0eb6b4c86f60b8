/*
 * Extends SchoolsSummary with a post count, a teacher count and a per-teacher post average. All
 * three values are stored and returned without any computation.
 */
package com.bririrel.jsx.supervise.domain;

@SuppressWarnings("serial")
public class SchoolsSummary_Post extends SchoolsSummary {
    private int    PostCount;
    private int    TeacherCount;
    /**
     * Set by the caller; it is never derived from PostCount divided by TeacherCount here.
     */
    private float  Average;     //  人均发帖次数
    
    public int getPostCount() {
        return PostCount;
    }
    
    public void setPostCount(int postCount) {
        PostCount = postCount;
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

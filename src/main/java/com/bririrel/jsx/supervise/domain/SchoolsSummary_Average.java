/*
 * Extends SchoolsSummary with a post count, a live count, a teacher count and a float average.
 * Every field is only stored and returned, so whatever sets these values keeps them consistent
 * with each other.
 */
package com.bririrel.jsx.supervise.domain;

@SuppressWarnings("serial")
public class SchoolsSummary_Average extends SchoolsSummary {
    private int  PostCount;
    private int  LiveCount;
    private int  TeacherCount;
    /**
     * Set from outside: nothing here derives it from PostCount, LiveCount or TeacherCount, so it
     * can differ from any ratio of them.
     */
    private float   Average;
    
    public int getPostCount() {
        return PostCount;
    }
    
    public void setPostCount(int postCount) {
        PostCount = postCount;
    }
    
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

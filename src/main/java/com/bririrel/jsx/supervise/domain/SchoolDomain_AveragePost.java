/*
 * Per-school record of post, live and teacher counts. It computes an integer average per teacher
 * alongside a separately stored float Average.
 */
package com.bririrel.jsx.supervise.domain;

/**
 * 教师人均发表次数
 */
public class SchoolDomain_AveragePost extends SchoolDomain{

    private int PostCount;
    private int LiveCount;
    private int TeacherCount;

    /**
     * Integer division truncates the result: 7 live plus 3 posts over 4 teachers gives 2, not 2.5.
     * Zero teachers returns 0 instead of throwing ArithmeticException.
     */
    public int getAverageCount() {
        if (TeacherCount == 0) {
            return 0;
        }
        return (LiveCount+PostCount)/TeacherCount;
    }
    
    /**
     * Not derived from the counts; it holds whatever was set, so it can differ from
     * getAverageCount.
     */
    private float Average;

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

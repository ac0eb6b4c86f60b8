/*
 * Per-school post count, teacher count and float average, each stored and returned as set. Average
 * is not derived from PostCount and TeacherCount here.
 */
package com.bririrel.jsx.supervise.domain;

/**
 * 教师人均发表次数
 */
public class SchoolDomain_Post extends SchoolDomain{

    private int PostCount;

    public int getTeacherCount() {
        return TeacherCount;
    }

    public void setTeacherCount(int teacherCount) {
        TeacherCount = teacherCount;
    }

    private int TeacherCount;

    public float getAverage() {
        return Average;
    }

    public void setAverage(float average) {
        Average = average;
    }

    private float Average;


    public int getPostCount() {
        return PostCount;
    }

    public void setPostCount(int postCount) {
        PostCount = postCount;
    }


}

/*
 * Extends SchoolsSummary with one stored teacher count that has a plain getter and setter.
 */
package com.bririrel.jsx.supervise.domain;

@SuppressWarnings("serial")
public class SchoolsSummary_Teacher extends SchoolsSummary {
    private int    TeacherCount;
    
    public int getTeacherCount() {
        return TeacherCount;
    }
    
    public void setTeacherCount(int teacherCount) {
        TeacherCount = teacherCount;
    }
    
}

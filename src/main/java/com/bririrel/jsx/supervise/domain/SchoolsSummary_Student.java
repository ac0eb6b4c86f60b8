/*
 * Extends SchoolsSummary with one stored student count that has a plain getter and setter.
 */
package com.bririrel.jsx.supervise.domain;

@SuppressWarnings("serial")
public class SchoolsSummary_Student extends SchoolsSummary {
    private int    StudentCount;
    
    public int getStudentCount() {
        return StudentCount;
    }
    
    public void setStudentCount(int studentCount) {
        StudentCount = studentCount;
    }
    
}

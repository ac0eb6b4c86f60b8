/*
 * Extends SchoolsSummary with student and teacher totals, each paired with a checked count for the
 * same group. The class stores the four numbers and computes nothing from them.
 */
package com.bririrel.jsx.supervise.domain;

@SuppressWarnings("serial")
public class SchoolsSummary_Check extends SchoolsSummary {
    private int StudentCount;
    private int TeacherCount;
    /**
     * Nothing here enforces that a checked count stays at or below its matching total, and the
     * same holds for CheckedTeacherCount against TeacherCount.
     */
    private int CheckedStudentCount;
    private int CheckedTeacherCount;
    
    public int getStudentCount() {
        return StudentCount;
    }
    
    public void setStudentCount(int studentCount) {
        StudentCount = studentCount;
    }
    
    public int getTeacherCount() {
        return TeacherCount;
    }
    
    public void setTeacherCount(int teacherCount) {
        TeacherCount = teacherCount;
    }
    
    public int getCheckedStudentCount() {
        return CheckedStudentCount;
    }
    
    public void setCheckedStudentCount(int checkedStudentCount) {
        CheckedStudentCount = checkedStudentCount;
    }
    
    public int getCheckedTeacherCount() {
        return CheckedTeacherCount;
    }
    
    public void setCheckedTeacherCount(int checkedTeacherCount) {
        CheckedTeacherCount = checkedTeacherCount;
    }
    
}

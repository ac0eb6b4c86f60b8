/*
 * Pairs a list of SchoolDomain_Student rows with a SchoolsSummary_Student on top of
 * JustForResultCodeSup.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

/**
 * 学生统计实体类
 */
public class SchoolList_Student extends JustForResultCodeSup {
    private ArrayList<SchoolDomain_Student> List;
    private SchoolsSummary_Student Summary;

    public SchoolList_Student() {
    }

    public ArrayList<SchoolDomain_Student> getList() {
        // Unlike SchoolList.getList, this returns null when no list was set, so callers must check
        // first.
        return List;
    }

    public void setList(ArrayList<SchoolDomain_Student> list) {
        List = list;
    }

    public SchoolsSummary_Student getSummary() {
        return Summary;
    }

    public void setSummary(SchoolsSummary_Student summary) {
        Summary = summary;
    }
}

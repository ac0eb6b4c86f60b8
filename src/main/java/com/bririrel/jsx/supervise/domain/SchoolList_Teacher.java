/*
 * Pairs a list of SchoolDomain_Teacher rows with a SchoolsSummary_Teacher on top of
 * JustForResultCodeSup.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

/**
 * 教师统计实体类
 */
public class SchoolList_Teacher extends JustForResultCodeSup {
    private ArrayList<SchoolDomain_Teacher> List;
    private SchoolsSummary_Teacher Summary;

    public SchoolList_Teacher() {
    }

    public ArrayList<SchoolDomain_Teacher> getList() {
        // Unlike SchoolList.getList, this returns null when no list was set, so callers must check
        // first.
        return List;
    }

    public void setList(ArrayList<SchoolDomain_Teacher> list) {
        List = list;
    }

    public SchoolsSummary_Teacher getSummary() {
        return Summary;
    }

    public void setSummary(SchoolsSummary_Teacher summary) {
        Summary = summary;
    }
}

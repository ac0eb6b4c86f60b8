/*
 * Pairs a list of SchoolDomain_Post rows with a SchoolsSummary_Post on top of
 * JustForResultCodeSup.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

/**
 * 教师发布情况统计实体类
 */
public class SchoolList_Post extends JustForResultCodeSup {
    private ArrayList<SchoolDomain_Post> List;
    private SchoolsSummary_Post Summary;

    public SchoolList_Post() {
    }

    public ArrayList<SchoolDomain_Post> getList() {
        // Returns the stored reference or null; the list is neither copied nor created here.
        return List;
    }

    public void setList(ArrayList<SchoolDomain_Post> list) {
        List = list;
    }

    public SchoolsSummary_Post getSummary() {
        return Summary;
    }

    public void setSummary(SchoolsSummary_Post summary) {
        Summary = summary;
    }
}

/*
 * Pairs a list of SchoolDomain_IC rows with a SchoolsSummary_IC on top of JustForResultCodeSup.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

/**
 * 智能班牌实体类
 */
public class SchoolList_IC extends JustForResultCodeSup {
    private ArrayList<SchoolDomain_IC> List;
    private SchoolsSummary_IC Summary;

    public SchoolList_IC() {
    }

    public ArrayList<SchoolDomain_IC> getList() {
        // Null when no list was set, unlike SchoolList, so callers iterating it must check first.
        return List;
    }

    public void setList(ArrayList<SchoolDomain_IC> list) {
        List = list;
    }

    public SchoolsSummary_IC getSummary() {
        return Summary;
    }

    public void setSummary(SchoolsSummary_IC summary) {
        Summary = summary;
    }
}

/*
 * Pairs a list of SchoolDomain_Live rows with a SchoolsSummary_Live on top of
 * JustForResultCodeSup.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

/**
 * 直播情况统计实体类
 */
public class SchoolList_Live extends JustForResultCodeSup {
    private ArrayList<SchoolDomain_Live> List;
    private SchoolsSummary_Live Summary;

    public SchoolList_Live() {
    }

    public ArrayList<SchoolDomain_Live> getList() {
        // Returns null until setList runs; the list is neither copied nor created on demand.
        return List;
    }

    public void setList(ArrayList<SchoolDomain_Live> list) {
        List = list;
    }

    public SchoolsSummary_Live getSummary() {
        return Summary;
    }

    public void setSummary(SchoolsSummary_Live summary) {
        Summary = summary;
    }
}

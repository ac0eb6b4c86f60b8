/*
 * Pairs a list of SchoolDomain_AveragePost rows with a SchoolsSummary_Average on top of
 * JustForResultCodeSup. Both fields stay null until set.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

public class SchoolList_Average extends JustForResultCodeSup {
    private ArrayList<SchoolDomain_AveragePost> List;
    private SchoolsSummary_Average Summary;


    public SchoolList_Average() {
    }

    public ArrayList<SchoolDomain_AveragePost> getList() {
        // Unlike SchoolList.getList, this returns null when no list was set, so check before
        // iterating.
        return List;
    }

    public void setList(ArrayList<SchoolDomain_AveragePost> list) {
        List = list;
    }

    public SchoolsSummary_Average getSummary() {
        return Summary;
    }

    public void setSummary(SchoolsSummary_Average summary) {
        Summary = summary;
    }

}

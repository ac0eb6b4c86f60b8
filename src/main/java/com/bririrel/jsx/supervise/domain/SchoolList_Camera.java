/*
 * Pairs a list of SchoolDomain_Camera rows with a SchoolsSummary_Camera on top of
 * JustForResultCodeSup.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

public class SchoolList_Camera extends JustForResultCodeSup {
    private ArrayList<SchoolDomain_Camera> List;
    private SchoolsSummary_Camera Summary;

    public SchoolList_Camera() {
    }

    public ArrayList<SchoolDomain_Camera> getList() {
        // Returns null until setList is called; there is no empty-list fallback as in SchoolList.
        return List;
    }

    public void setList(ArrayList<SchoolDomain_Camera> list) {
        List = list;
    }

    public SchoolsSummary_Camera getSummary() {
        return Summary;
    }

    public void setSummary(SchoolsSummary_Camera summary) {
        Summary = summary;
    }
}

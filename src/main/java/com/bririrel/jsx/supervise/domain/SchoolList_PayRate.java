/*
 * Pairs a list of SchoolDomain_PayRate rows with a SchoolsSummary_PayRate on top of
 * JustForResultCodeSup.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

public class SchoolList_PayRate extends JustForResultCodeSup {
    private ArrayList<SchoolDomain_PayRate> List;
    private SchoolsSummary_PayRate Summary;

    public SchoolList_PayRate() {
    }

    public ArrayList<SchoolDomain_PayRate> getList() {
        // Returns null until setList is called, unlike SchoolList's lazily created list.
        return List;
    }

    public void setList(ArrayList<SchoolDomain_PayRate> list) {
        List = list;
    }

    public SchoolsSummary_PayRate getSummary() {
        return Summary;
    }

    public void setSummary(SchoolsSummary_PayRate summary) {
        Summary = summary;
    }
}

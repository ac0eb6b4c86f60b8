/*
 * Pairs a list of SchoolDomain entries with a SchoolsSummary on top of JustForResultCodeSup.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

public class SchoolList extends JustForResultCodeSup {
    private ArrayList<SchoolDomain> List;
    private SchoolsSummary Summary;

    public ArrayList<SchoolDomain> getList() {
        // getList never returns null. If the list is unset or was set to null, it stores a new
        // empty ArrayList, so later calls return that same instance and additions made through it
        // persist.
        if (List == null)
            List = new ArrayList<>();
        return List;
    }

    public void setList(ArrayList<SchoolDomain> list) {
        List = list;
    }

    public SchoolsSummary getSummary() {
        return Summary;
    }

    public void setSummary(SchoolsSummary summary) {
        Summary = summary;
    }


}

/*
 * Pairs a list of SchoolDomain_Check rows with a SchoolsSummary_Check on top of
 * JustForResultCodeSup.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

public class SchoolList_Check extends JustForResultCodeSup{
    private ArrayList<SchoolDomain_Check> List;
    private SchoolsSummary_Check Summary;

    public ArrayList<SchoolDomain_Check> getList() {
        // Returns the stored reference, or null when unset; no empty list is created here.
        return List;
    }

    public void setList(ArrayList<SchoolDomain_Check> list) {
        List = list;
    }

    public SchoolsSummary_Check getSummary() {
        return Summary;
    }

    public void setSummary(SchoolsSummary_Check summary) {
        Summary = summary;
    }
}

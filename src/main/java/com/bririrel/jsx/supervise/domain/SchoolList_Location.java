/*
 * Holds only a list of SchoolDomain_Location rows, with no summary, on top of
 * JustForResultCodeSup.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

/**
 * 学校地址实体类
 */
public class SchoolList_Location extends JustForResultCodeSup {
    private ArrayList<SchoolDomain_Location> List;

    public SchoolList_Location() {
    }

    public ArrayList<SchoolDomain_Location> getList() {
        // Returns null when no list was set.
        return List;
    }

    public void setList(ArrayList<SchoolDomain_Location> list) {
        List = list;
    }
}

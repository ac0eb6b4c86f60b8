/*
 * Holds only a list of SchoolDomain_MaintainIC rows, with no summary, on top of
 * JustForResultCodeSup.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

/**
 * 智能班牌维护情况实体类
 */
public class SchoolList_MaintainIC extends JustForResultCodeSup {
    private ArrayList<SchoolDomain_MaintainIC> List;

    public SchoolList_MaintainIC() {
    }

    public ArrayList<SchoolDomain_MaintainIC> getList() {
        // Returns null when unset, so check it before iterating.
        return List;
    }

    public void setList(ArrayList<SchoolDomain_MaintainIC> list) {
        List = list;
    }
}

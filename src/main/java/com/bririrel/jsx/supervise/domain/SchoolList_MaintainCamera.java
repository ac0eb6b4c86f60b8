/*
 * Holds only a list of SchoolDomain_MaintainCamera rows, with no summary, on top of
 * JustForResultCodeSup.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

/**
 * 摄像头维护情况实体类
 */
public class SchoolList_MaintainCamera extends JustForResultCodeSup {
    private ArrayList<SchoolDomain_MaintainCamera> List;

    public SchoolList_MaintainCamera() {
    }

    public ArrayList<SchoolDomain_MaintainCamera> getList() {
        // Returns null when unset; nothing creates an empty list.
        return List;
    }

    public void setList(ArrayList<SchoolDomain_MaintainCamera> list) {
        List = list;
    }
}

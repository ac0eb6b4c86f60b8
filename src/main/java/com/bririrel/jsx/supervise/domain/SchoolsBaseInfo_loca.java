/*
 * Adds a school's LocationBean, of the type in SchoolInfo_Base's contact info, to a display row.
 * The bean is stored as passed, may be null, and the row uses black text.
 */
package com.bririrel.jsx.supervise.domain;

/**
 * Describe:地址
 */

public class SchoolsBaseInfo_loca extends SchoolsBaseInfo {

    public SchoolInfo_Base.OverviewBean.ContactInfoBean.LocationBean getLocationBean() {
        return locationBean;
    }

    private SchoolInfo_Base.OverviewBean.ContactInfoBean.LocationBean locationBean;


    public SchoolsBaseInfo_loca(String des, SchoolInfo_Base.OverviewBean.ContactInfoBean.LocationBean locationBean, int backGroundColor) {
        super(des, backGroundColor);
        this.locationBean = locationBean;
    }
}

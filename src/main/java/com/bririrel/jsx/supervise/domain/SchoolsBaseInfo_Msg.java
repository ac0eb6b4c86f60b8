/*
 * Bundles a heading row with four caller-built items: contact, phone, address and days since
 * creation. Each item is reachable only through its getter, and none can be replaced once the
 * object is built.
 */
package com.bririrel.jsx.supervise.domain;

public class SchoolsBaseInfo_Msg extends SchoolsBaseInfo {
    /**
     * 联系人
     */
    private SchoolsBaseInfo schoolsBaseInfoContact;

    public SchoolsBaseInfo getSchoolsBaseInfoLongDay() {
        return schoolsBaseInfoLongDay;
    }

    /**
     * 创建至今天数
     */
    private SchoolsBaseInfo schoolsBaseInfoLongDay;

    /**
     * 地址
     */
    private SchoolsBaseInfo_loca schoolsBaseInfoAddr;

    /**
     * 电话
     */
    private SchoolsBaseInfo schoolsBaseInfoPhone;

    /**
     * Parameters come in the order contact, phone, address, long-day, which differs from the order
     * the fields are assigned. Passing items by position in the wrong order silently swaps rows,
     * and null items are stored as given.
     */
    public SchoolsBaseInfo_Msg(String des, int backGroundColor, int textColor, SchoolsBaseInfo schoolsBaseInfoContact, SchoolsBaseInfo schoolsBaseInfoPhone, SchoolsBaseInfo_loca schoolsBaseInfoAddr, SchoolsBaseInfo schoolsBaseInfoLongDay) {
        super(des, backGroundColor, textColor);
        this.schoolsBaseInfoContact = schoolsBaseInfoContact;
        this.schoolsBaseInfoAddr = schoolsBaseInfoAddr;
        this.schoolsBaseInfoPhone = schoolsBaseInfoPhone;
        this.schoolsBaseInfoLongDay = schoolsBaseInfoLongDay;
    }

    public SchoolsBaseInfo getSchoolsBaseInfoContact() {
        return schoolsBaseInfoContact;
    }

    /**
     * Returns the SchoolsBaseInfo_loca subtype, so callers receive the LocationBean as well as the
     * address text.
     */
    public SchoolsBaseInfo_loca getSchoolsBaseInfoAddr() {
        return schoolsBaseInfoAddr;
    }

    public SchoolsBaseInfo getSchoolsBaseInfoPhone() {
        return schoolsBaseInfoPhone;
    }
}

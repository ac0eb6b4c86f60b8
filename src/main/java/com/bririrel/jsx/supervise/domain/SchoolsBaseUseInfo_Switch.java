/*
 * Adds switch-button labels to a usage row. The array is stored and returned by reference, so
 * changing its elements changes this row.
 */
package com.bririrel.jsx.supervise.domain;

/**
 * Describe:转换按钮
 */

public class SchoolsBaseUseInfo_Switch extends SchoolsBaseUseInfo {
    private String[] switchButtonText;

    public String[] getSwitchButtonText() {
        return switchButtonText;
    }

    public SchoolsBaseUseInfo_Switch(String des, int backGroundColor, String[] switchButtonText) {
        super(des, backGroundColor);
        this.switchButtonText = switchButtonText;
    }
}

/*
 * Base row for usage data; its constructor only forwards to the black-text constructor.
 */
package com.bririrel.jsx.supervise.domain;

/**
 * Describe:应用使用情况
 */

public class SchoolsBaseUseInfo extends SchoolsBaseInfo {
    public SchoolsBaseUseInfo(String des, int backGroundColor) {
        super(des, backGroundColor);
    }
}

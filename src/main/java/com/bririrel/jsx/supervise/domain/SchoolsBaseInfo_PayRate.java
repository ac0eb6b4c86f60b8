/*
 * Turns a payment-rate figure into a display row holding an integer Rate, a total flag and a
 * module-enabled flag, using the default black text color.
 */
package com.bririrel.jsx.supervise.domain;

/**
 * Describe:支付情况
 */

public class SchoolsBaseInfo_PayRate extends SchoolsBaseInfo {
    /**
     * Rate : 0
     * isTotal : false
     */

    private int Rate;
    private boolean isTotal;
    private boolean ServiceModule1IsEnabled;

    /**
     * Arguments are des, the enabled flag, Rate, isTotal, then backGroundColor. Rate is an int, so
     * a caller starting from a double rate must convert it before calling.
     */
    public SchoolsBaseInfo_PayRate(String des, boolean ServiceModule1IsEnabled, int Rate, boolean isTotal, int backGroundColor) {
        super(des, backGroundColor);
        this.ServiceModule1IsEnabled = ServiceModule1IsEnabled;
        this.Rate = Rate;
        this.isTotal = isTotal;
    }

    public int getRate() {
        return Rate;
    }

    public boolean isTotal() {
        return isTotal;
    }

    public boolean isServiceModule1IsEnabled() {
        return ServiceModule1IsEnabled;
    }
}

/*
 * Carries a count, a total and a preformatted rate string for a progress row. The rate is kept as
 * given and is never checked against count divided by total.
 */
package com.bririrel.jsx.supervise.domain;

/**
 * Describe:百分比实体
 */

public class SchoolsBaseUseInfo_Progress extends SchoolsBaseUseInfo {
    /**
     * 总数
     */
    private int total;
    /**
     * 数量
     */
    private int count;
    /**
     * 比例
     */
    private String rate;


    public SchoolsBaseUseInfo_Progress(String des, int backGroundColor, int total, int count, String rate) {
        super(des, backGroundColor);
        this.total = total;
        this.count = count;
        this.rate = rate;
    }

    public int getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }

    public String getRate() {
        return rate;
    }
}

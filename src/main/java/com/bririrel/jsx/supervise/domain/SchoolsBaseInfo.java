/*
 * Describes one display row by its text, background color and text color. Text and background are
 * fixed at construction, while text color has a setter and can change later.
 */
package com.bririrel.jsx.supervise.domain;

import android.graphics.Color;

/**
 * Describe:学校基本信息实体
 */
public class SchoolsBaseInfo {

    public SchoolsBaseInfo(String des, int backGroundColor, int textColor) {
        Des = des;
        BackGroundColor = backGroundColor;
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public SchoolsBaseInfo(String des, int backGroundColor) {
        // Defaults the text color to Android's Color.BLACK, so every subclass that calls this
        // two-argument form starts with black text.
        this(des, backGroundColor, Color.BLACK);
    }

    private int textColor;

    /**
     * 描述
     */
    private String Des;

    /**
     * 背景颜色
     */
    private int BackGroundColor;

    public int getBackGroundColor() {
        return BackGroundColor;
    }

    public String getDes() {
        return Des;
    }
}

/*
 * Builds a row with null text and color 0 (transparent), plus black text.
 */
package com.bririrel.jsx.supervise.domain;

/**
 * 加了可以收缩展开的栏目
 */
public class SchoolsBaseInfo_Sprite extends SchoolsBaseInfo {
    public SchoolsBaseInfo_Sprite() {
        super(null, 0);
    }
}

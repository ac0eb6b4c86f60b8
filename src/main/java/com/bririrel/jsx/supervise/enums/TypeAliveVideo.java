/*
 * Three plain constants; ByTimeGetFragment titles PASS items 回放 and all others 直播.
 */
package com.bririrel.jsx.supervise.enums;

public enum TypeAliveVideo {

    PASS(), FUTURE(), DOING()
}

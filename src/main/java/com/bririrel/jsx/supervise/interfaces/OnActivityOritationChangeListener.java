package com.bririrel.jsx.supervise.interfaces;

/**
 * @des Activity横竖屏状态变化的回调
 * 
 */
public interface OnActivityOritationChangeListener {

    /** 横屏 状态 */
    void oritation_landscape();

    /** 竖屏 状态 */
    void oritation_portrait();
}

/*
 * Click callback that passes the view, an item of type T and a MaintainType value.
 */
package com.bririrel.jsx.supervise.interfaces;

import android.view.View;

import com.bririrel.jsx.supervise.enums.MaintainType;

/**
 *学校绩效的维护点击
 * 
 */
public interface OnSchoolMaintainListener<T> {

    void onMaintainClick(View view, T domain, MaintainType tag);
}

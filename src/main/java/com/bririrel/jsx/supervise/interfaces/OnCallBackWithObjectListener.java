/*
 * Callback receiving a clicked view together with its associated object.
 */
package com.bririrel.jsx.supervise.interfaces;

import android.view.View;

/**
 * 带参entity的点击事件.
 */
public interface OnCallBackWithObjectListener<T>
{

	public void onClick(T t, View view);
}

/*
 * Click listener bound to one object at construction. Each click passes that object and the view
 * to the abstract two-argument onClick.
 */
package com.bririrel.jsx.supervise.interfaces;

import android.view.View;

/**
 * 带参entity的点击事件.
 */
public abstract class OnCallBackWithObjectClass<T> implements View.OnClickListener { 

	private T t;
	public OnCallBackWithObjectClass(T t){
		this.t=t;
	}

	@Override
	public void onClick(View view) {
		onClick(t, view);	
	}

	public abstract void onClick(T t, View view);
}

package com.bririrel.jsx.supervise.interfaces;

/**
 * Description: PopWindow菜单点击事件
 * 
 */
public interface OnPopMenuClickListener<T> {

	/**
	 * 
	 * @param t 传入的对象
	 * @param position 一级点击position
	 * @param secondPosition 二级点击position
	 */
	public void onclickPosition(T t, int position, int secondPosition);
	
}

/*
 * Five fixed titles, kept in declaration order.
 */
package com.bririrel.jsx.supervise.interfaces;

public interface Const_Arrays {

	String[] mainTitle = new String[] { "美文", "节目", "学校","分享", "我的" };
}

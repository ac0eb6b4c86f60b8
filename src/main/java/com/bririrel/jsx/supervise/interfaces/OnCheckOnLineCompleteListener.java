/*
 * Single-method callback that receives one result of type T.
 */
package com.bririrel.jsx.supervise.interfaces;

public interface OnCheckOnLineCompleteListener<T> {

	public void checklineComplete(T t);
}

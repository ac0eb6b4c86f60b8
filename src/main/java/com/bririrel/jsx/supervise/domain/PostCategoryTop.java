/*
 * Extends the category with a top level number and an expiration time. The expiration is kept as
 * raw text and is never parsed here; both values pass through their setters unchanged.
 */
package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;

/**
 * 置顶栏目实体类
 */
public class PostCategoryTop extends PostCategoryDomain implements Serializable{

	private static final long serialVersionUID = 1L;
	private int TopLevel;// 置顶级别
	private String ExpirationTime;// 到期时间
	
	public int getTopLevel() {
		return TopLevel;
	}
	public void setTopLevel(int topLevel) {
		TopLevel = topLevel;
	}
	public String getExpirationTime() {
		return ExpirationTime;
	}
	public void setExpirationTime(String expirationTime) {
		ExpirationTime = expirationTime;
	}
}

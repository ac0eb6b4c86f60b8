/*
 * Error codes that callers compare against server replies: 301 for a login elsewhere, 302, 404 for
 * a deleted post, and 10000 and 10001 for login problems.
 */
package com.bririrel.jsx.supervise.interfaces;

public interface NeedsHandleErrorCode {
	String TAG = NeedsHandleErrorCode.class.getSimpleName();
	/**
	 * 多处登陆需要重新登陆的错误码
	 */
	int MULTELOGINERROR = 301;
	int HADNEEDUPDATA = 302;
	/**
	 * 帖子被删除
	 */
	int POSTALREADYDEL = 404;
	String TAG_MULTELOGINERROR = "MULTELOGINERROR";
	
	/** 密码错误 */
	int PASSWORDERROR = 10000;
	/** 没有绑定微信 */
	int NOTBINDWEIXIN = 10001;
}

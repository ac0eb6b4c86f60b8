/*
 * Listener for another app's results. TAG and TAG_CODE are key names, and SHARE (1) and LOGIN (2)
 * are the declared result codes.
 */
package com.bririrel.jsx.supervise.interfaces;

import cn.com.zalrifen.utils.interfaces.MyBroadCastInterface;

/**
 * 调用其他app成功 相关返回信息
 */
public interface OnCallBackOtherAppSuccessListener extends MyBroadCastInterface{

	 String  TAG = "tagresultcode";
	 String  TAG_CODE = "tagCode";

	/**
	 * 分享
	 */
	int SHARE = 1;
	/**
	 * 登录
	 */
	int LOGIN = 2;
	/**
	 * 分享成功的回调
	 */
	void OnShare2OtherSuccess();
	
}

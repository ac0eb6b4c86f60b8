/*
 * Listens for the result of sharing to another app and notifies the listener only when the int
 * extra tagresultcode equals 1. A missing extra defaults to 0 and is ignored.
 */
package com.bririrel.jsx.supervise.receiver;

import android.content.Context;
import android.content.Intent;

import cn.com.zalrifen.utils.receivers.MyBroadCastReceiver;

import com.bririrel.jsx.supervise.interfaces.OnCallBackOtherAppSuccessListener;

public class CallBackOtherAppSuccessReceiver extends MyBroadCastReceiver<OnCallBackOtherAppSuccessListener> {


	public CallBackOtherAppSuccessReceiver(
			OnCallBackOtherAppSuccessListener onListener) {
		super(onListener);
		
	}

	@Override
	public void OnMyReceiver(Context context, Intent intent, OnCallBackOtherAppSuccessListener onListener) {
		
		int RESULTCODE = intent.getIntExtra("tagresultcode", 0);
		
		// 1 表示分享成功
		if(RESULTCODE==1){
			onListener.OnShare2OtherSuccess();
		}
		
	}

}

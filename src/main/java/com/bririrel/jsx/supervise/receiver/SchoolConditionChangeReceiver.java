/*
 * Turns broadcasts about changed school list conditions into listener calls, choosing the call by
 * the conditionType extra. The value order carries a positive tag plus an order string, and
 * keyWords carries a keyword string.
 */
package com.bririrel.jsx.supervise.receiver;

import android.content.Context;
import android.content.Intent;

import cn.com.zalrifen.utils.receivers.MyBroadCastReceiver;

import com.bririrel.jsx.supervise.interfaces.OnSchoolConditionChangeListener;

public class SchoolConditionChangeReceiver extends MyBroadCastReceiver<OnSchoolConditionChangeListener> {

	public SchoolConditionChangeReceiver(OnSchoolConditionChangeListener onListener) {
		super(onListener);
	}

	@Override
	public void OnMyReceiver(Context context, Intent intent, OnSchoolConditionChangeListener onListener) {

		String conditionType = intent.getStringExtra("conditionType");
		
		// No conditionType drops the broadcast quietly, unlike an unknown value, which throws
		// below.
		if(conditionType == null){
			return;
		}
		
		switch (conditionType) {
		case "order":
			int tag = intent.getIntExtra("tag",0);
			// A missing tag reads as 0, and any value of 0 or less throws at runtime.
			if(tag<=0){
				throw new RuntimeException("tag is not allow 0");
			}
			String order = intent.getStringExtra("order");
			onListener.onConditionChange_Sort(tag,order);
			break;

		case "keyWords":
			String KeyWords = intent.getStringExtra("keyWords");
			onListener.onConditionChange_KeyWords(KeyWords);
			break;

		default:
			throw new RuntimeException("conditionType is not allow");
		}
	}

}

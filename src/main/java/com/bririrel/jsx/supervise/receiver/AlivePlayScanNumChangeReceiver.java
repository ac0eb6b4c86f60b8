/*
 * Forwards play-count change broadcasts to one listener. The constructor builds a filter for its
 * action string, and each received intent yields an item and a new count that are handed to
 * getScanChangeNum.
 */
package com.bririrel.jsx.supervise.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bririrel.jsx.supervise.domain.AliveDetailsDomain;
import com.bririrel.jsx.supervise.domain.AliveListDomain;

public class AlivePlayScanNumChangeReceiver extends BroadcastReceiver {

	public final static String action = "com.bririrel.jsx.receiver.AlivePlayScanNumChangeReceiver";
	private OnAlivePlayScanNumChangeListener playScanNumChangeListener;

	private IntentFilter intentFilter;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (playScanNumChangeListener != null) {
			// The lookup key is AliveListDomain's simple name while the value is cast to
			// AliveDetailsDomain, so senders must store an AliveDetailsDomain under that key.
			AliveDetailsDomain domain = (AliveDetailsDomain) intent
					.getSerializableExtra(AliveListDomain.class.getSimpleName());
			// A missing count arrives as 0.
			int scanNum = intent.getIntExtra(OnAlivePlayScanNumChangeListener.SCANNUM, 0);

			playScanNumChangeListener.getScanChangeNum(domain, scanNum);
		}

	}

	public AlivePlayScanNumChangeReceiver(
			OnAlivePlayScanNumChangeListener playScanNumChangeListener) {
		this.playScanNumChangeListener = playScanNumChangeListener;
		intentFilter = new IntentFilter(action);
	}
	
	public IntentFilter getIntentFilter() {
		return intentFilter;
	}

	public interface OnAlivePlayScanNumChangeListener {

		// 通过发回来的entity对比找到要修改的播放次数
		void getScanChangeNum(AliveDetailsDomain domain, int scanNum);
		
		/**
		 * Extra key under which the sender puts the new play count.
		 */
		String SCANNUM = "scanNum";
	}
}

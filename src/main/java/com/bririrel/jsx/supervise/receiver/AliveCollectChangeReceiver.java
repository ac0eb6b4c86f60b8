/*
 * Relays add and remove broadcasts about a collected live item to one listener. The constructor
 * stores the listener and builds a filter for the action string, and the caller registers this
 * receiver with getIntentFilter(). Each intent's tag and serialized AliveDetailsDomain are then
 * dispatched to removeCollect or addCollect.
 */
package com.bririrel.jsx.supervise.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bririrel.jsx.supervise.domain.AliveDetailsDomain;

public class AliveCollectChangeReceiver extends BroadcastReceiver {

	public final static String action = "com.bririrel.jsx.receiver.AliveCollectChangeReceiver";
	private OnAliveCollectChangeListener onAliveCollectChangeListener;
	private IntentFilter intentFilter;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (onAliveCollectChangeListener != null) {
			// A missing tag reads as 0, which matches neither REMOVE (1) nor ADD (2), so the
			// broadcast is ignored.
			int tag = intent.getIntExtra(OnAliveCollectChangeListener.CHNAGETAG,
					0);

			// The key is the simple class name of AliveDetailsDomain, so senders must use that
			// same key; a missing extra reaches the listener as null.
			AliveDetailsDomain newEntity = (AliveDetailsDomain) intent
					.getSerializableExtra(AliveDetailsDomain.class
							.getSimpleName());

			switch (tag) {
			case OnAliveCollectChangeListener.REMOVE:
				onAliveCollectChangeListener.removeCollect(newEntity);
				break;

			case OnAliveCollectChangeListener.ADD:
				onAliveCollectChangeListener.addCollect(newEntity);
				break;
			}
		}
	}

	public AliveCollectChangeReceiver(
			OnAliveCollectChangeListener onAliveCollectChangeListener) {
		this.onAliveCollectChangeListener = onAliveCollectChangeListener;
		intentFilter = new IntentFilter(action);
	}
	
	public IntentFilter getIntentFilter() {
		return intentFilter;
	}

	public interface OnAliveCollectChangeListener {
		// 增加和删除的标志
		String CHNAGETAG = "tag";
		int REMOVE = 1;
		int ADD = 2;

		void removeCollect(AliveDetailsDomain newEntity);

		void addCollect(AliveDetailsDomain newEntity);
	}
}

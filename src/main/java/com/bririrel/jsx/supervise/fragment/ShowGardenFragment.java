/*
 * Base for post list screens that take their place from fragment arguments and load pages through
 * a subclass's getNetByMaxOrMinID. initValues attaches this fragment as the list's pull listener,
 * turns on pull refresh and pull load, then reads schoolID and showGroupID from the arguments and
 * starts the first load. The condition bar is switched off, and getDataFromNetByTag does nothing
 * here.
 */
package com.bririrel.jsx.supervise.fragment;

import android.os.Bundle;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;

public abstract class ShowGardenFragment<T extends JustForResultCodeSup> extends PostFragment<T>
		implements XListView.IXListViewListener {
	protected int showGroupID;

	@Override
	public void initValues() {
		xlvMsgpost.setXListViewListener(this);
		xlvMsgpost.setPullLoadEnable(true);
		xlvMsgpost.setPullRefreshEnable(true);
		Bundle bundle = getArguments();
		// Without arguments there is no school or group to show, so an error text is sent through
		// EMessage to parentHandler, the activity is finished and no load starts.
		if (bundle == null) {
			EMessage.obtain(parentHandler, 2,
					"数据错误");// 错误
			getMyActivity().finish();
		} else {
			// Missing keys fall back to 0.
			schoolID = bundle.getInt("schoolID", 0);
			showGroupID = bundle.getInt("showGroupID", 0);
			// Both bounds are null on the first load, which leaves the subclass to decide what an
			// unbounded request returns.
			getNetByMaxOrMinID(null, null);
		}
	}

	@Override
	protected boolean isNeedSwitchConditionBar() {
		return false;
	}

	@Override
	protected void getDataFromNetByTag(int tag) {
	}

	/**
	 * @param maxID
	 * @param minID
	 *            根据最大和最小来更新数据
	 */
	protected abstract void getNetByMaxOrMinID(String maxID, String minID);

}

/*
 * Shows each school's pickup-terminal count as title text, a bar label and a bar, with the bar
 * scaled to the largest count in the list.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;

import com.bririrel.jsx.supervise.domain.SchoolDomain_IC;

import java.util.AbstractList;

/***
 * 接送云终端数量
 */
public class SchoolsInfo_IC_Adapter extends SchoolsInfoAdapter<SchoolDomain_IC> {

	public SchoolsInfo_IC_Adapter(Context context) {
		super(context);
	}


	@Override
	protected void initValues(ViewHolder holder, SchoolDomain_IC data) {
		holder.tvTitleItemSchoolsinfo.setText("接送云终端数量：" + data.getICCount());
		holder.pb_item_schoolsinfo.setText( data.getICCount()+ "");
		holder.tvNameSchoolsinfo.setText(data.getDisplayName());
		holder.pb_item_schoolsinfo.setProgress(data.getICCount());
	}

	@Override
	protected int getMaxNum(AbstractList<? extends SchoolDomain_IC> datas) {
		// Starting from 0 means an empty list gives 0, and counts of 0 or below never raise it.
		// For counts 3, 7 and 5 the result is 7.
		int max = 0;
		for (int i = 0; i < datas.size(); i++) {
			if (datas.get(i).getICCount() > max) {
				max = datas.get(i).getICCount();
			}
		}
		return max;
	}

}

/*
 * Shows how many days each school has used the service, as a bar scaled to the longest such count,
 * with the date part of its creation value in the title.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;

import com.bririrel.jsx.supervise.domain.SchoolDomain;

import java.util.AbstractList;

/***
 * 已使用天数
 */
public class SchoolsInfo_UseDay_Adapter extends SchoolsInfoAdapter<SchoolDomain> {

	public SchoolsInfo_UseDay_Adapter(Context context) {
		super(context);
	}

	@Override
	protected int getMaxNum(AbstractList<? extends SchoolDomain> datas) {
		// Starting from 0 means an empty list yields 0. For counts 10, 200 and 90 the result is
		// 200.
		int max = 0;
		for (int i = 0; i < datas.size(); i++) {
			if (datas.get(i).getHadUseDayCount() > max) {
				max = datas.get(i).getHadUseDayCount();
			}
		}
		return max;
	}

	@Override
	protected void initValues(ViewHolder holder, SchoolDomain data) {
		// Keeps only the text before the first space, so a date-then-time value shows just its
		// date. A value with no space is shown whole.
		holder.tvTitleItemSchoolsinfo.setText("使用日期："
				+ data.getCreationDate().split(" ")[0]);
		holder.tvNameSchoolsinfo.setText(data.getDisplayName());
		holder.pb_item_schoolsinfo.setText( data.getHadUseDayCount() + "");
		holder.pb_item_schoolsinfo.setProgress(data.getHadUseDayCount());
	}

}

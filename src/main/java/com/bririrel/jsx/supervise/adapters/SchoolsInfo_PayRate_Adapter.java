/*
 * Shows each school's fee payment rate, as a two-decimal percentage with the paid and total
 * student counts, and as a bar on a fixed 0–100 scale.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;

import com.bririrel.jsx.supervise.domain.SchoolDomain_PayRate;

import java.util.AbstractList;

/***
 * 缴费率
 */
public class SchoolsInfo_PayRate_Adapter extends SchoolsInfoAdapter<SchoolDomain_PayRate> {

	public SchoolsInfo_PayRate_Adapter(Context context) {
		super(context);
	}


	@Override
	protected void initValues(ViewHolder holder, SchoolDomain_PayRate data) {
		// 百分比保留两位小数
		holder.tvTitleItemSchoolsinfo.setText("学生缴费率："
				+ (int) (data.getRate() * 10000) / 100.0f
				+ "% ="
				+ data.getUnexpiredCount() + "/" + data.getStudentCount());
		// The title truncates to two decimals (0.12345 becomes 1234, shown as 12.34%). The bar and
		// its label truncate to a whole percent, so the same rate shows 12 here.
		holder.pb_item_schoolsinfo.setProgress((int) (data.getRate() * 100));
		holder.pb_item_schoolsinfo.setText((int) (data.getRate() * 100) + " %");

		holder.tvNameSchoolsinfo.setText(data.getDisplayName());
	}

	@Override
	protected int getMaxNum(AbstractList<? extends SchoolDomain_PayRate> datas) {
		// A fixed 100 matches the whole-percent progress values.
		return 100;
	}


}

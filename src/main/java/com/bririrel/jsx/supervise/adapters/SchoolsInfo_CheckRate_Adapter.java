/*
 * Shows each school's card-swipe attendance, students and teachers as swiped over total, with the
 * attendance rate as both a percentage label and a bar. The scale is fixed at 100, so the bar
 * reads as a percentage.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;

import com.bririrel.jsx.supervise.domain.SchoolDomain_Check;

import java.util.AbstractList;

/***
 * 校区信息 -考勤率
 */
public class SchoolsInfo_CheckRate_Adapter extends SchoolsInfoAdapter<SchoolDomain_Check> {

	public SchoolsInfo_CheckRate_Adapter(Context context) {
		super(context);
	}


	@Override
	protected void initValues(ViewHolder holder, SchoolDomain_Check data) {
		holder.tvTitleItemSchoolsinfo.setText("学生刷卡："
				+ data.getCheckedStudentCount() + "/" + data.getStudentCount()
				+ "\n教师刷卡："
				+ data.getCheckedTeacherCount() + "/"
				+ data.getTeacherCount());
		holder.tvNameSchoolsinfo.setText(data.getDisplayName());
		// The rate is a fraction, and times 100 with an int cast it truncates: 0.876 gives 87, so
		// the label reads "87 %" and the progress is 87.
		holder.pb_item_schoolsinfo.setText(((int) (data.getRate() * 100))
				+ " %");
		holder.pb_item_schoolsinfo.setProgress((int) (data.getRate() * 100));
	}

	@Override
	protected int getMaxNum(AbstractList<? extends SchoolDomain_Check> datas) {
		// A constant 100 matches the percent values set as progress, whatever the list holds.
		return 100;
	}

}

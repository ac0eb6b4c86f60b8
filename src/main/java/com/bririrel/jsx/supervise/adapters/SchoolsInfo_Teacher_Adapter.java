/*
 * Shows each school's teacher count as title text, a bar label and a bar, with the bar scaled to
 * the largest teacher count in the list.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;

import com.bririrel.jsx.supervise.domain.SchoolDomain_Teacher;

import java.util.AbstractList;

/***
 * 教师数量
 */
public class SchoolsInfo_Teacher_Adapter extends SchoolsInfoAdapter<SchoolDomain_Teacher> {


	public SchoolsInfo_Teacher_Adapter(Context context) {
		super(context);
	}

	@Override
	protected int getMaxNum(AbstractList<? extends SchoolDomain_Teacher> datas) {
		// An empty list yields 0. For counts 12, 30 and 25 the result is 30, and a school with 15
		// fills half the bar.
		int max = 0;
		for (int i = 0; i < datas.size(); i++) {
			if (datas.get(i).getTeacherCount() > max) {
				max = datas.get(i).getTeacherCount();
			}
		}

		return max;
	}

	@Override
	protected void initValues(ViewHolder holder, SchoolDomain_Teacher data) {

			holder.tvTitleItemSchoolsinfo.setText("教师数："
					+ data.getTeacherCount());
			// Adding "" turns the count into its decimal string for the bar label.
			holder.pb_item_schoolsinfo.setText(data.getTeacherCount() + "");

			holder.pb_item_schoolsinfo.setProgress(data.getTeacherCount());

			holder.tvNameSchoolsinfo.setText(data.getDisplayName());
	}



}

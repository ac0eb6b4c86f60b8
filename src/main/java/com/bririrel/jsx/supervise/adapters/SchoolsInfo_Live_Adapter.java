/*
 * Shows each school's live-item total as title text, a bar label and a bar, with the bar scaled to
 * the largest total among the listed schools.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;

import com.bririrel.jsx.supervise.domain.SchoolDomain_Live;

import java.util.AbstractList;

/***
 * 发布一览
 */
public class SchoolsInfo_Live_Adapter extends SchoolsInfoAdapter<SchoolDomain_Live> {

	public SchoolsInfo_Live_Adapter(Context context) {
		super(context);
	}


    @Override
    protected void initValues(ViewHolder holder, SchoolDomain_Live data) {
        holder.tvNameSchoolsinfo.setText(data.getDisplayName());
        // Adding "" turns the int into its decimal string for the bar label.
        holder.pb_item_schoolsinfo.setText(data.getLiveCount() + "");
        holder.tvTitleItemSchoolsinfo.setText("总篇数："
                + data.getLiveCount());
        holder.pb_item_schoolsinfo.setProgress(data.getLiveCount());
    }

	@Override
	protected int getMaxNum(AbstractList<? extends SchoolDomain_Live> datas) {
		// An empty list yields 0. Totals of 2, 9 and 4 give 9, so the school with 9 fills the bar.
		int max = 0;
		for (int i = 0; i < datas.size(); i++) {
			if (datas.get(i).getLiveCount() > max) {
				max = datas.get(i).getLiveCount();
			}
		}
		return max;
	}


}

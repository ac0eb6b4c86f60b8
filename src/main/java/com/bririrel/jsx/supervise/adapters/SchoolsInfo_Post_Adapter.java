/*
 * Shows each school's post total as title text, a bar label and a bar, with the bar scaled to the
 * largest post total in the list.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;

import com.bririrel.jsx.supervise.domain.SchoolDomain_Post;

import java.util.AbstractList;

/***
 * 发布一览
 */
public class SchoolsInfo_Post_Adapter extends SchoolsInfoAdapter<SchoolDomain_Post> {

	public SchoolsInfo_Post_Adapter(Context context) {
		super(context);
	}

	@Override
	protected int getMaxNum(AbstractList<? extends SchoolDomain_Post> datas) {
		// An empty list yields 0. Totals of 4, 11 and 0 give 11, so only the school with 11 fills
		// the bar.
		int max = 0;
		for (int i = 0; i < datas.size(); i++) {
			if (datas.get(i).getPostCount() > max) {
				max = datas.get(i).getPostCount();
			}
		}
		return max;
	}

    @Override
    protected void initValues(ViewHolder holder, SchoolDomain_Post data) {


        holder.pb_item_schoolsinfo.setProgress(data.getPostCount());
        // Adding "" turns the count into its decimal string for the bar label.
        holder.pb_item_schoolsinfo.setText(data.getPostCount() + "");
        holder.tvTitleItemSchoolsinfo.setText("总篇数："
                + data.getPostCount());

        holder.tvNameSchoolsinfo.setText(data.getDisplayName());

    }


}

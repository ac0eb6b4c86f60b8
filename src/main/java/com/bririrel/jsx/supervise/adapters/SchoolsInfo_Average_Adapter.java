/*
 * Fills the shared ranking row with each item's average count, used as the title, the bar label
 * and the progress, and with its display name. The bar's maximum is the largest average count in
 * the list.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;

import com.bririrel.jsx.supervise.domain.SchoolDomain_AveragePost;

import java.util.AbstractList;

public class SchoolsInfo_Average_Adapter extends SchoolsInfoAdapter<SchoolDomain_AveragePost> {
    public SchoolsInfo_Average_Adapter(Context context) {
        super(context);
    }

    @Override
    protected void initValues(ViewHolder viewHolder, SchoolDomain_AveragePost averagePost) {

        viewHolder.tvTitleItemSchoolsinfo.setText("人均作品数量：" + averagePost.getAverageCount());
        viewHolder.pb_item_schoolsinfo.setText(averagePost.getAverageCount() + "");
        viewHolder.tvNameSchoolsinfo.setText(averagePost.getDisplayName());
        viewHolder.pb_item_schoolsinfo.setProgress(averagePost.getAverageCount());
    }

    @Override
    protected int getMaxNum(AbstractList<? extends SchoolDomain_AveragePost> list_Data) {
        // Starting at zero means an empty list, or one whose counts are all zero or less, yields
        // 0. Counts 3, 7 and 5 give 7.
        int maxNum = 0;
        for (int i = 0; i < list_Data.size(); i++) {
            int averageCount = list_Data.get(i).getAverageCount();
            if (averageCount > maxNum)
                maxNum = averageCount;
        }
        return maxNum;
    }
}

/*
 * Fills the shared ranking row with each item's camera count, used as the title, the bar label and
 * the progress, and with its display name. Bars are scaled to the largest count in the list.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;

import com.bririrel.jsx.supervise.domain.SchoolDomain_Camera;

import java.util.AbstractList;

public  class SchoolsInfo_Camera_Adapter extends SchoolsInfoAdapter<SchoolDomain_Camera> {
    public SchoolsInfo_Camera_Adapter(Context context) {
        super(context);
    }

    @Override
    protected void initValues(ViewHolder viewHolder, SchoolDomain_Camera camera) {
        viewHolder.tvTitleItemSchoolsinfo.setText("教室云终端数量：" + camera.getCameraCount());
        viewHolder.pb_item_schoolsinfo.setText(camera.getCameraCount() + "");
        viewHolder.pb_item_schoolsinfo.setProgress(camera.getCameraCount());
        viewHolder.tvNameSchoolsinfo.setText(camera.getDisplayName());

    }

    @Override
    protected int getMaxNum(AbstractList<? extends SchoolDomain_Camera> list_Data) {
        // A linear scan from zero. Counts 2, 9 and 4 give 9, and an empty list or all non-positive
        // counts give 0.
        int maxNum = 0;
        for (int i = 0; i < list_Data.size(); i++) {
            int cameraCount = list_Data.get(i).getCameraCount();
            if (cameraCount > maxNum)
                maxNum = cameraCount;
        }
        return maxNum;
    }
}

/*
 * Shows each school's student count as title text, a bar label and a bar, with the bar scaled to
 * the largest student count among the listed schools.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;

import com.bririrel.jsx.supervise.domain.SchoolDomain_Student;

import java.util.AbstractList;

/***
 * 学生数量
 */

public class SchoolsInfo_Student_Adapter extends SchoolsInfoAdapter<SchoolDomain_Student> {

    public SchoolsInfo_Student_Adapter(Context context) {
        super(context);
    }

    @Override
    protected int getMaxNum(AbstractList<? extends SchoolDomain_Student> datas) {
        // Starting from 0 means an empty list gives 0. For counts 120, 450 and 300 the result is
        // 450, and a school with 300 fills two thirds of the bar.
        int max = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getStudentCount() > max) {
                max = datas.get(i).getStudentCount();
            }
        }
        return max;
    }

    @Override
    protected void initValues(ViewHolder holder, SchoolDomain_Student data) {

        holder.tvTitleItemSchoolsinfo.setText("学生数："
                + data.getStudentCount());
        // Adding "" turns the count into its decimal string for the bar label.
        holder.pb_item_schoolsinfo.setText(data.getStudentCount() + "");
        holder.tvNameSchoolsinfo.setText(data.getDisplayName());
        holder.pb_item_schoolsinfo.setProgress(data.getStudentCount());

    }


}

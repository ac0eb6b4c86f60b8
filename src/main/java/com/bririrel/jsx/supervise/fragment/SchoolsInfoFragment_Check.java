/*
 * Lists schools for one ranking type under a two-gauge header, with students on the left and
 * teachers on the right. Each side shows checked and total counts plus a rounded-up percentage,
 * filled from the check summary. Replies are repacked into a plain SchoolList with their summary.
 * They are then passed to the shared paging logic with the keyword their request carried.
 */
package com.bririrel.jsx.supervise.fragment;

import android.annotation.SuppressLint;

import com.bririrel.jsx.supervise.adapters.SchoolsInfoAdapter;
import com.bririrel.jsx.supervise.adapters.SchoolsInfo_CheckRate_Adapter;
import com.bririrel.jsx.supervise.domain.SchoolList;
import com.bririrel.jsx.supervise.domain.SchoolList_Check;
import com.bririrel.jsx.supervise.domain.SchoolsSummary;
import com.bririrel.jsx.supervise.domain.SchoolsSummary_Check;

public class SchoolsInfoFragment_Check extends SchoolsInfoFragment_Head_2<SchoolList_Check> {

    @Override
    protected SchoolsInfoAdapter initAdapter() {
        return new SchoolsInfo_CheckRate_Adapter(getMyActivity());
    }

    @Override
    protected Class<SchoolList_Check> getChildDomainClass() {
        return SchoolList_Check.class;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initHeadValues(SchoolsSummary schoolsSummary) {
        // Any other summary type, or none before the first reply, leaves both sides as they were.
        if (null != schoolsSummary && schoolsSummary instanceof SchoolsSummary_Check) {
            SchoolsSummary_Check schoolsSummary_check = (SchoolsSummary_Check) schoolsSummary;
            // The text puts the checked count over the total, so 30 checked of 40 reads "30/40".
            String tvTitle = schoolsSummary_check.getCheckedStudentCount() +
                    "/" + schoolsSummary_check.getStudentCount() + "\n学生刷卡率";
            tvHeadLTitleSchoolsinfo2.setText(tvTitle);
            tvTitle = schoolsSummary_check.getCheckedTeacherCount() + "/" +
                    schoolsSummary_check.getTeacherCount() + "\n教师刷卡率";
            tvHeadRTitleSchoolsinfo2.setText(tvTitle);

            // A zero total yields 0 instead of dividing. Otherwise the ratio is computed in float,
            // so 30 of 40 gives 0.75 and the gauge fills to that level.
            float cnum = schoolsSummary_check.getStudentCount() == 0 ? 0f : (schoolsSummary_check.getCheckedStudentCount() / (schoolsSummary_check.getStudentCount() * 1.0f));
            wwvHeadLTitleSchoolsinfo2.setmWateLevel(cnum);

            float num = schoolsSummary_check.getTeacherCount() == 0 ? 0f : (schoolsSummary_check.getCheckedTeacherCount() / (schoolsSummary_check.getTeacherCount() * 1.0f));
            wwvHeadRTitleSchoolsinfo2.setmWateLevel(num);
            // Percent labels round up, so a ratio of 0.125 shows as "13 %".
            wwvHeadRTitleSchoolsinfo2.setDrawText(((int) Math.ceil((double) (num * 100))) + " %");
            wwvHeadLTitleSchoolsinfo2.setDrawText(((int) Math.ceil((double) (cnum * 100))) + " %");
        }
    }

    @Override
    public boolean isHadData(SchoolList_Check responseData) {
        // A null or empty row list counts as no data.
        return (null != responseData.getList() && responseData.getList().size() != 0);
    }

    @Override
    public void testSuccess2(SchoolList_Check responseData, String startDate, String endDate, int pageIndex) {
        SchoolList schoolList = new SchoolList();
        schoolList.getList().addAll(responseData.getList());
        schoolList.setSummary(responseData.getSummary());
        // The request's stored keyword decides whether this reply replaces the rows or is merged
        // by page.
        getDataComplete2Organize(schoolList, pageIndex, paddingKeyWords);
    }
}

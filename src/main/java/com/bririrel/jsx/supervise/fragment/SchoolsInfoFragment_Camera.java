/*
 * Lists schools for one ranking type under a header with one text block and one wave gauge, both
 * filled from the camera summary. Replies are repacked into a plain SchoolList with their summary.
 * They are then passed to the shared paging logic with the keyword their request carried.
 */
package com.bririrel.jsx.supervise.fragment;

import android.annotation.SuppressLint;

import com.bririrel.jsx.supervise.adapters.SchoolsInfoAdapter;
import com.bririrel.jsx.supervise.adapters.SchoolsInfo_Camera_Adapter;
import com.bririrel.jsx.supervise.domain.SchoolList;
import com.bririrel.jsx.supervise.domain.SchoolList_Camera;
import com.bririrel.jsx.supervise.domain.SchoolsSummary;
import com.bririrel.jsx.supervise.domain.SchoolsSummary_Camera;
import com.bririrel.jsx.supervise.tools.Tools;

public class SchoolsInfoFragment_Camera extends SchoolsInfoFragment_Head_1<SchoolList_Camera> {

    @Override
    protected SchoolsInfoAdapter initAdapter() {
        return new SchoolsInfo_Camera_Adapter(getMyActivity());
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initHeadValues(SchoolsSummary schoolsSummary) {
        // Any other summary type, or a null one before the first reply, leaves the header
        // untouched.
        if (null != schoolsSummary && schoolsSummary instanceof SchoolsSummary_Camera) {
            SchoolsSummary_Camera schoolsSummary_camera = (SchoolsSummary_Camera) schoolsSummary;
            String tvTitle = "幼儿园总数：" + schoolsSummary_camera.getSchoolCount() + "\n教室云终端总数：" + schoolsSummary_camera.getCameraCount() +
                    "\n学校安装覆盖率：" + Tools.getRetain2Percent(schoolsSummary_camera.getRate());
            tvHeadTitleSchoolsinfo1.setText(tvTitle);
            // The rate is a fraction: the gauge level takes it as it is, while the label turns it
            // into a percent and rounds up. For example, 0.125 gives 12.5 and shows as "13 %".
            float num = schoolsSummary_camera.getRate();
            wwvHeadTitleSchoolsinfo1.setmWateLevel(num);
            wwvHeadTitleSchoolsinfo1.setDrawText(((int) Math.ceil((double) (num * 100))) + " %");
        }
    }

    @Override
    protected Class<SchoolList_Camera> getChildDomainClass() {
        return SchoolList_Camera.class;
    }

    @Override
    public boolean isHadData(SchoolList_Camera responseData) {
        // A null or empty row list counts as no data.
        return (null != responseData.getList() && responseData.getList().size() != 0);
    }

    @Override
    public void testSuccess2(SchoolList_Camera responseData, String startDate, String endDate, int pageIndex) {
        SchoolList schoolList = new SchoolList();
        schoolList.getList().addAll(responseData.getList());
        schoolList.setSummary(responseData.getSummary());
        // The stored request keyword lets the merge step tell a reply to other words from one to
        // the current words.
        getDataComplete2Organize(schoolList, pageIndex, paddingKeyWords);
    }
}

/*
 * Shows the school list for one ranking type under a single-text header that displays the
 * summary's average. Each reply is copied into a plain SchoolList along with its summary. It is
 * then handed to the shared paging logic together with the keyword the request was sent with.
 */
package com.bririrel.jsx.supervise.fragment;

import android.annotation.SuppressLint;

import com.bririrel.jsx.supervise.adapters.SchoolsInfoAdapter;
import com.bririrel.jsx.supervise.adapters.SchoolsInfo_Average_Adapter;
import com.bririrel.jsx.supervise.domain.SchoolList;
import com.bririrel.jsx.supervise.domain.SchoolList_Average;
import com.bririrel.jsx.supervise.domain.SchoolsSummary;
import com.bririrel.jsx.supervise.domain.SchoolsSummary_Average;

public class SchoolsInfoFragment_Average extends SchoolsInfoFragment_Head_3<SchoolList_Average> {

    @Override
    protected SchoolsInfoAdapter initAdapter() {
        return new SchoolsInfo_Average_Adapter(getMyActivity());
    }

    @Override
    protected Class<SchoolList_Average> getChildDomainClass() {
        return SchoolList_Average.class;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initHeadValues(SchoolsSummary schoolsSummary) {
        // A summary of another type, or none before the first reply, leaves the header text as it
        // was.
        if (null != schoolsSummary && schoolsSummary instanceof SchoolsSummary_Average) {
            SchoolsSummary_Average summary_average = (SchoolsSummary_Average) schoolsSummary;
            // The cast drops the fraction, so an average of 3.8 shows as 3.
            tvHeadSchoolsinfo3.setText("教师人均作品数：" + (int) summary_average.getAverage());
        }
    }

    @Override
    public boolean isHadData(SchoolList_Average responseData) {
        // A null or empty row list counts as no data.
        return (null != responseData.getList() && responseData.getList().size() != 0);
    }

    @Override
    public void testSuccess2(SchoolList_Average responseData, String startDate, String endDate, int pageIndex) {
        SchoolList schoolList = new SchoolList();
        schoolList.getList().addAll(responseData.getList());
        schoolList.setSummary(responseData.getSummary());
        // paddingKeyWords holds the keyword stored when the request went out.
        // getDataComplete2Organize compares it with the current keyword to decide whether to
        // replace the rows or merge them.
        getDataComplete2Organize(schoolList, pageIndex, paddingKeyWords);
    }

}

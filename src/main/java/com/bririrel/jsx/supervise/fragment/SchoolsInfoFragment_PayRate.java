/*
 * Shows school payment statistics under a two-sided header. initHeadValues writes the
 * enabled-school ratio and the unexpired-to-student ratio, each as text and as a wave level with a
 * rounded-up percentage. testSuccess2 copies each page's rows into a plain SchoolList. Before
 * storing the summary, it tags it with a PayRate chosen from the request type in getPostCondition.
 */
package com.bririrel.jsx.supervise.fragment;

import android.annotation.SuppressLint;

import com.bririrel.jsx.supervise.adapters.SchoolsInfoAdapter;
import com.bririrel.jsx.supervise.adapters.SchoolsInfo_PayRate_Adapter;
import com.bririrel.jsx.supervise.domain.SchoolList;
import com.bririrel.jsx.supervise.domain.SchoolList_PayRate;
import com.bririrel.jsx.supervise.domain.SchoolsSummary;
import com.bririrel.jsx.supervise.domain.SchoolsSummary_PayRate;
import com.bririrel.jsx.supervise.enums.PayRate;

/**
 * @功能 缴费统计
 */
public class SchoolsInfoFragment_PayRate extends SchoolsInfoFragment_Head_2<SchoolList_PayRate> {

	@Override
	protected SchoolsInfoAdapter initAdapter() {
		return new SchoolsInfo_PayRate_Adapter(getMyActivity());
	}

	@Override
	protected Class<SchoolList_PayRate> getChildDomainClass() {
		return SchoolList_PayRate.class;
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void initHeadValues(SchoolsSummary summary) {
		// A summary that is null or not a SchoolsSummary_PayRate leaves both header sides
		// unchanged.
		if (summary == null || !(summary instanceof SchoolsSummary_PayRate)) {
			return;
		}
		SchoolsSummary_PayRate SC = (SchoolsSummary_PayRate) summary;
		int schoolEnabledServiceWithPayType = SC.getSchoolEnabledServiceWithPayType();
		tvHeadLTitleSchoolsinfo2.setText(schoolEnabledServiceWithPayType + "/" + SC.getSchoolCount() + "\n学校开通率");
		tvHeadRTitleSchoolsinfo2.setText(SC.getUnexpiredCount() + "/" + SC.getStudentCount() + "\n学生缴费率");

		// A zero school count gives 0 instead of the NaN that 0/0f would produce. 45 of 60 schools
		// gives 0.75, drawn as "75 %". 1 of 3 gives about 0.3333, which ceil turns into "34 %".
		float P = SC.getSchoolCount() == 0 ? 0f : schoolEnabledServiceWithPayType / (SC.getSchoolCount() * 1.0f);
		wwvHeadLTitleSchoolsinfo2.setmWateLevel(P);
		wwvHeadLTitleSchoolsinfo2.setDrawText((int) Math.ceil(P * 100.0F) + " %");
		// The same zero guard and upward rounding apply to unexpired count over student count.
		float P2 = SC.getStudentCount() == 0 ? 0f : SC.getUnexpiredCount() / (SC.getStudentCount() * 1.0f);
		wwvHeadRTitleSchoolsinfo2.setmWateLevel(P2);
		wwvHeadRTitleSchoolsinfo2.setDrawText((int) Math.ceil(P2 * 100.0F) + " %");
	}

	@Override
	public boolean isHadData(SchoolList_PayRate domain) {
		// False for a null or empty row list; the domain itself must exist.
		return domain.getList() != null && domain.getList().size() != 0;
	}

	@Override
	public void testSuccess2(SchoolList_PayRate domain, String jsonString, String error_info, int page) {
		// 实例化Domain
		SchoolList schoolList = new SchoolList();
		schoolList.getList().addAll(domain.getList());
		SchoolsSummary_PayRate summary = domain.getSummary();
		if (summary != null) {
			// Types 10 to 13 each select one PayRate. Any other type leaves the summary's pay rate
			// unchanged, and a null summary skips the switch and is stored as null.
			switch (getPostCondition.getType()) {
			case 10:
				summary.setPayRate(PayRate.TOTAL);
				break;
			case 11:
				summary.setPayRate(PayRate.PROGRAM);
				break;
			case 12:
				summary.setPayRate(PayRate.CHECK);
				break;
			case 13:
				summary.setPayRate(PayRate.CAMERA);
				break;
			}
		}
		schoolList.setSummary(summary);
		// 整理数据
		getDataComplete2Organize(schoolList, page, paddingKeyWords);
	}

}

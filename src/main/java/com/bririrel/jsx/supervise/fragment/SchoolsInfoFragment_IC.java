/*
 * Supplies the terminal statistics variant of the one-header school list. initAdapter gives the
 * row adapter and getChildDomainClass names SchoolList_IC as the list type the base class works
 * with. testSuccess2 turns each loaded page into a plain SchoolList for the base class.
 * initHeadValues writes the school count, terminal count and coverage rate into the header text,
 * and the same rate into the wave view.
 */
package com.bririrel.jsx.supervise.fragment;

import android.annotation.SuppressLint;

import com.bririrel.jsx.supervise.adapters.SchoolsInfoAdapter;
import com.bririrel.jsx.supervise.adapters.SchoolsInfo_IC_Adapter;
import com.bririrel.jsx.supervise.domain.SchoolList;
import com.bririrel.jsx.supervise.domain.SchoolList_IC;
import com.bririrel.jsx.supervise.domain.SchoolsSummary;
import com.bririrel.jsx.supervise.domain.SchoolsSummary_IC;
import com.bririrel.jsx.supervise.tools.Tools;

/**
 * @功能 接送云终端统计
 */
public class SchoolsInfoFragment_IC extends SchoolsInfoFragment_Head_1<SchoolList_IC> {

	@Override
	protected SchoolsInfoAdapter initAdapter() {
		return new SchoolsInfo_IC_Adapter(getMyActivity());
	}

	@Override
	protected Class<SchoolList_IC> getChildDomainClass() {
		return SchoolList_IC.class;
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void initHeadValues(SchoolsSummary summary) {
		// A summary that is null or not a SchoolsSummary_IC leaves the header as it was.
		if (summary == null || !(summary instanceof SchoolsSummary_IC)) {
			return;
		}
		SchoolsSummary_IC SSI = (SchoolsSummary_IC) summary;
		tvHeadTitleSchoolsinfo1.setText(
				"幼儿园总数：" + SSI.getSchoolCount() +
				"\n接送云终端总数：" + SSI.getICCount() +
				"\n学校安装覆盖率：" + Tools.getRetain2Percent(SSI.getRate()));
		wwvHeadTitleSchoolsinfo1.setmWateLevel(SSI.getRate());
		// The wave label rounds the rate up. A rate of 0.123 gives 12.3, and ceil makes it "13 %",
		// while the text above formats the same rate through Tools.getRetain2Percent.
		wwvHeadTitleSchoolsinfo1.setDrawText((int) Math.ceil(SSI.getRate() * 100.0F) + " %");
	}

	@Override
	public boolean isHadData(SchoolList_IC domain) {
		// False for a null or empty row list; the domain itself must be non-null.
		return domain.getList() != null && domain.getList().size() != 0;
	}

	@Override
	public void testSuccess2(SchoolList_IC domain, String jsonString, String error_info, int page) {
		// 实例化Domain
		SchoolList schoolList = new SchoolList();
		// Rows and summary go into a new SchoolList, the type getDataComplete2Organize takes along
		// with the page number and paddingKeyWords.
		schoolList.getList().addAll(domain.getList());
		schoolList.setSummary(domain.getSummary());
		// 整理数据
		getDataComplete2Organize(schoolList, page, paddingKeyWords);
	}

}

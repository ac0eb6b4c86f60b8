/*
 * Supplies the live-programme variant of the three-header school list. It provides the row adapter
 * and names SchoolList_Live as the list type. testSuccess2 converts each loaded page into a plain
 * SchoolList carrying the page's summary. initHeadValues then writes the programme total and the
 * per-teacher average into the single header text.
 */
package com.bririrel.jsx.supervise.fragment;

import android.annotation.SuppressLint;

import com.bririrel.jsx.supervise.adapters.SchoolsInfoAdapter;
import com.bririrel.jsx.supervise.adapters.SchoolsInfo_Live_Adapter;
import com.bririrel.jsx.supervise.domain.SchoolList;
import com.bririrel.jsx.supervise.domain.SchoolList_Live;
import com.bririrel.jsx.supervise.domain.SchoolsSummary;
import com.bririrel.jsx.supervise.domain.SchoolsSummary_Live;
import com.bririrel.jsx.supervise.tools.Tools;

/**
 * @功能 直播统计
 */
public class SchoolsInfoFragment_Live extends SchoolsInfoFragment_Head_3<SchoolList_Live> {

	@Override
	protected SchoolsInfoAdapter initAdapter() {
		return new SchoolsInfo_Live_Adapter(getMyActivity());
	}

	@Override
	protected Class<SchoolList_Live> getChildDomainClass() {
		return SchoolList_Live.class;
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void initHeadValues(SchoolsSummary summary) {
		// A null summary, or one of another subtype, leaves the header text untouched.
		if (summary == null || !(summary instanceof SchoolsSummary_Live)) {
			return;
		}
		SchoolsSummary_Live SS_Live = (SchoolsSummary_Live) summary;
		// The average is passed through Tools.getIntWithFloat before it is joined into the
		// two-line header text.
		tvHeadSchoolsinfo3.setText("节目总数：" + SS_Live.getLiveCount() +
				"\n教师人均发布节目数：" + Tools.getIntWithFloat(SS_Live.getAverage()));
	}

	@Override
	public boolean isHadData(SchoolList_Live domain) {
		// False when the row list is null or empty; a null domain is not allowed.
		return domain.getList() != null && domain.getList().size() != 0;
	}

	@Override
	public void testSuccess2(SchoolList_Live domain, String jsonString, String error_info, int page) {

		// 实例化Domain
		SchoolList schoolList = new SchoolList();
		// Copies rows and summary into a fresh SchoolList, the common type handed to
		// getDataComplete2Organize with the page and paddingKeyWords.
		schoolList.getList().addAll(domain.getList());
		schoolList.setSummary(domain.getSummary());
		// 整理数据
		getDataComplete2Organize(schoolList, page, paddingKeyWords);
	}
}

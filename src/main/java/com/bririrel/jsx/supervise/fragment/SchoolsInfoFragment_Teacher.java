/*
 * Supplies the teacher variant of the three-header school list. It provides the row adapter and
 * names SchoolList_Teacher as the list type. testSuccess2 turns each loaded page into a plain
 * SchoolList with its summary. initHeadValues writes the teacher total into the header text.
 */
package com.bririrel.jsx.supervise.fragment;

import android.annotation.SuppressLint;

import com.bririrel.jsx.supervise.adapters.SchoolsInfoAdapter;
import com.bririrel.jsx.supervise.adapters.SchoolsInfo_Teacher_Adapter;
import com.bririrel.jsx.supervise.domain.SchoolList;
import com.bririrel.jsx.supervise.domain.SchoolList_Teacher;
import com.bririrel.jsx.supervise.domain.SchoolsSummary;
import com.bririrel.jsx.supervise.domain.SchoolsSummary_Teacher;

/**
 * @功能 教师统计
 */
public class SchoolsInfoFragment_Teacher extends SchoolsInfoFragment_Head_3<SchoolList_Teacher> {

	@Override
	protected SchoolsInfoAdapter initAdapter() {
		return new SchoolsInfo_Teacher_Adapter(getMyActivity());
	}

	@Override
	protected Class<SchoolList_Teacher> getChildDomainClass() {
		return SchoolList_Teacher.class;
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void initHeadValues(SchoolsSummary summary) {
		// A null summary, or one that is not a SchoolsSummary_Teacher, leaves the header as it
		// was.
		if (summary == null || !(summary instanceof SchoolsSummary_Teacher)) {
			return;
		}
		SchoolsSummary_Teacher SS = (SchoolsSummary_Teacher) summary;
		tvHeadSchoolsinfo3.setText("教师总数：" + SS.getTeacherCount());
	}

	@Override
	public boolean isHadData(SchoolList_Teacher domain) {
		// False when the row list is null or empty; the domain itself has to be non-null.
		return domain.getList() != null && domain.getList().size() != 0;
	}

	@Override
	public void testSuccess2(SchoolList_Teacher domain, String jsonString, String error_info, int page) {

		// 实例化Domain
		SchoolList schoolList = new SchoolList();
		// Rows and summary go into a new SchoolList, passed on to getDataComplete2Organize with
		// the page and paddingKeyWords.
		schoolList.getList().addAll(domain.getList());
		schoolList.setSummary(domain.getSummary());
		// 整理数据
		getDataComplete2Organize(schoolList, page, paddingKeyWords);
	}
}

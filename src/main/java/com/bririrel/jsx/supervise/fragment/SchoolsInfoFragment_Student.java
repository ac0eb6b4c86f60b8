/*
 * Supplies the student variant of the three-header school list. It provides the row adapter and
 * names SchoolList_Student as the list type. testSuccess2 converts each loaded page into a plain
 * SchoolList with its summary. initHeadValues puts the student total into the header text.
 */
package com.bririrel.jsx.supervise.fragment;

import android.annotation.SuppressLint;

import com.bririrel.jsx.supervise.adapters.SchoolsInfoAdapter;
import com.bririrel.jsx.supervise.adapters.SchoolsInfo_Student_Adapter;
import com.bririrel.jsx.supervise.domain.SchoolList;
import com.bririrel.jsx.supervise.domain.SchoolList_Student;
import com.bririrel.jsx.supervise.domain.SchoolsSummary;
import com.bririrel.jsx.supervise.domain.SchoolsSummary_Student;

/**
 * @功能 学生统计
 */
public class SchoolsInfoFragment_Student extends SchoolsInfoFragment_Head_3<SchoolList_Student> {

	@Override
	protected SchoolsInfoAdapter initAdapter() {
		return new SchoolsInfo_Student_Adapter(getMyActivity());
	}

	@Override
	protected Class<SchoolList_Student> getChildDomainClass() {
		return SchoolList_Student.class;
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void initHeadValues(SchoolsSummary summary) {
		// The header stays unchanged when the summary is null or not a SchoolsSummary_Student.
		if (summary == null || !(summary instanceof SchoolsSummary_Student)) {
			return;
		}
		SchoolsSummary_Student SS = (SchoolsSummary_Student) summary;
		tvHeadSchoolsinfo3.setText("学生总数：" + SS.getStudentCount());
	}

	@Override
	public boolean isHadData(SchoolList_Student domain) {
		// False for a null or empty row list; the domain itself must not be null.
		return domain.getList() != null && domain.getList().size() != 0;
	}

	@Override
	public void testSuccess2(SchoolList_Student domain, String jsonString, String error_info, int page) {

		// 实例化Domain
		SchoolList schoolList = new SchoolList();
		// Copies rows and summary into a fresh SchoolList, which getDataComplete2Organize receives
		// with the page number and paddingKeyWords.
		schoolList.getList().addAll(domain.getList());
		schoolList.setSummary(domain.getSummary());
		// 整理数据
		getDataComplete2Organize(schoolList, page, paddingKeyWords);
	}

}

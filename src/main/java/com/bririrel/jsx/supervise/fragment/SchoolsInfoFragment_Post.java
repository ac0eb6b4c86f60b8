/*
 * Supplies the article variant of the three-header school list. It provides the row adapter and
 * names SchoolList_Post as the list type. testSuccess2 turns each loaded page into a plain
 * SchoolList that keeps the summary. initHeadValues shows the article total and the per-teacher
 * average in the single header text.
 */
package com.bririrel.jsx.supervise.fragment;

import android.annotation.SuppressLint;

import com.bririrel.jsx.supervise.adapters.SchoolsInfoAdapter;
import com.bririrel.jsx.supervise.adapters.SchoolsInfo_Post_Adapter;
import com.bririrel.jsx.supervise.domain.SchoolList;
import com.bririrel.jsx.supervise.domain.SchoolList_Post;
import com.bririrel.jsx.supervise.domain.SchoolsSummary;
import com.bririrel.jsx.supervise.domain.SchoolsSummary_Post;
import com.bririrel.jsx.supervise.tools.Tools;

/**
 * @功能 美文统计
 */
public class SchoolsInfoFragment_Post extends SchoolsInfoFragment_Head_3<SchoolList_Post> {

	@Override
	protected SchoolsInfoAdapter initAdapter() {
		return new SchoolsInfo_Post_Adapter(getMyActivity());
	}

	@Override
	protected Class<SchoolList_Post> getChildDomainClass() {
		return SchoolList_Post.class;
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void initHeadValues(SchoolsSummary summary) {
		// Null or any summary other than SchoolsSummary_Post leaves the header text as it was.
		if (summary == null || !(summary instanceof SchoolsSummary_Post)) {
			return;
		}
		SchoolsSummary_Post SS_Post = (SchoolsSummary_Post) summary;
		// The average goes through Tools.getIntWithFloat before it is placed on the second header
		// line.
		tvHeadSchoolsinfo3.setText("美文总数：" + SS_Post.getPostCount() +
				"\n教师人均发布美文数：" + Tools.getIntWithFloat(SS_Post.getAverage()));
	}

	@Override
	public boolean isHadData(SchoolList_Post domain) {
		// False for a null or empty row list; the domain itself must be non-null.
		return domain.getList() != null && domain.getList().size() != 0;
	}

	@Override
	public void testSuccess2(SchoolList_Post domain, String jsonString, String error_info, int page) {

		// 实例化Domain
		SchoolList schoolList = new SchoolList();
		// Rows and summary move into a new SchoolList, the type getDataComplete2Organize expects
		// along with the page and paddingKeyWords.
		schoolList.getList().addAll(domain.getList());
		schoolList.setSummary(domain.getSummary());
		// 整理数据
		getDataComplete2Organize(schoolList, page, paddingKeyWords);
	}
}

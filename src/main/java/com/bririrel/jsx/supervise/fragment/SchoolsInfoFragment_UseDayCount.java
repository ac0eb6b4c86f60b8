/*
 * Shows the use-day school list directly on the base fragment with plain SchoolList data and no
 * header view. Each loaded page is copied into a new SchoolList, summary included, and handed to
 * the base class.
 */
package com.bririrel.jsx.supervise.fragment;

import android.view.View;

import com.bririrel.jsx.supervise.adapters.SchoolsInfoAdapter;
import com.bririrel.jsx.supervise.adapters.SchoolsInfo_UseDay_Adapter;
import com.bririrel.jsx.supervise.domain.SchoolList;

public class SchoolsInfoFragment_UseDayCount extends SchoolsInfoFragment<SchoolList> {

	@Override
	protected SchoolsInfoAdapter initAdapter() {
		return new SchoolsInfo_UseDay_Adapter(getMyActivity());
	}

	@Override
	protected Class<SchoolList> getChildDomainClass() {
		return SchoolList.class;
	}

	@Override
	public boolean isHadData(SchoolList domain) {
		// False for a null or empty row list; the domain itself must be non-null.
		return domain.getList() != null && domain.getList().size() != 0;
	}

	@Override
	public void testSuccess2(SchoolList domain, String jsonString, String error_info, int page) {

		// 实例化Domain
		SchoolList schoolList = new SchoolList();
		// The rows and summary are copied into a fresh SchoolList even though the input already
		// has that type.
		schoolList.getList().addAll(domain.getList());
		schoolList.setSummary(domain.getSummary());
		// 整理数据
		getDataComplete2Organize(schoolList, page, paddingKeyWords);
	}

	@Override
	protected View addHeadView() {
		// No header view is supplied, yet testSuccess2 still carries the summary along.
		return null;
	}

}

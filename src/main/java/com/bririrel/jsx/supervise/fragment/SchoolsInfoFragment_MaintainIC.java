/*
 * Lists schools with terminal status percentages and lets a two-button radio group choose which
 * status orders them. initAdapter keeps its adapter in SIMI_Adapter. The listener updates
 * maintainStatusType and that adapter, then calls sortList. sortList sorts the schoolList rows
 * with MyComparator and passes parentHandler and code 3 to EMessage.obtain. testSuccess2 moves
 * only the rows of each loaded page into a plain SchoolList for the base class.
 */
package com.bririrel.jsx.supervise.fragment;

import android.widget.RadioGroup;

import cn.com.zalrifen.utils.EMessage;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.adapters.SchoolsInfoAdapter;
import com.bririrel.jsx.supervise.adapters.SchoolsInfo_MaintainIC_Adapter;
import com.bririrel.jsx.supervise.domain.SchoolDomain;
import com.bririrel.jsx.supervise.domain.SchoolDomain_MaintainIC;
import com.bririrel.jsx.supervise.domain.SchoolList;
import com.bririrel.jsx.supervise.domain.SchoolList_MaintainIC;
import com.bririrel.jsx.supervise.enums.MaintainStatusType;

import java.util.Collections;
import java.util.Comparator;

/**
 * @功能 终端管理
 */
public class SchoolsInfoFragment_MaintainIC extends SchoolsInfoFragment_Head_4<SchoolList_MaintainIC> {

	/**
	 * Set only by initAdapter; until then the listener skips the status change and the sort.
	 */
	SchoolsInfo_MaintainIC_Adapter SIMI_Adapter;

	@Override
	protected SchoolsInfoAdapter initAdapter() {
		SIMI_Adapter = new SchoolsInfo_MaintainIC_Adapter(getMyActivity(), MaintainStatusType.onLine);
		return SIMI_Adapter;
	}

	@Override
	protected Class<SchoolList_MaintainIC> getChildDomainClass() {
		return SchoolList_MaintainIC.class;
	}

	@Override
	protected RadioGroup.OnCheckedChangeListener getOnCheckedChangeListener() {
		return (RadioGroup group, int checkedId) -> {
			if (SIMI_Adapter != null) {

				// Only the first two ids are handled. Any other checked id leaves
				// maintainStatusType as it was, yet the adapter update and re-sort still happen.
				switch (checkedId) {
				case R.id.rb_1_maintain_child: {
					maintainStatusType = MaintainStatusType.onLine;
				}
					break;
				case R.id.rb_2_maintain_child: {
					maintainStatusType = MaintainStatusType.offLine;
				}
					break;
				}

				SIMI_Adapter.setMaintainStatusType(maintainStatusType);
				sortList();
			}
		};
	}

	/**
	 * Shared by the listener and sortList; it begins at onLine, the same status the adapter is
	 * created with.
	 */
	MaintainStatusType maintainStatusType = MaintainStatusType.onLine;

	@Override
	protected void sortList() {
		// Sorting is ascending only for an order of exactly "ASC", and getOrder() must not return
		// null.
		Collections.sort(schoolList.getList(),
				new MyComparator(getPostCondition.getOrder().equals("ASC"), maintainStatusType));
		EMessage.obtain(parentHandler, 3);
	}

	@Override
	public boolean isHadData(SchoolList_MaintainIC domain) {
		// Null or empty row lists count as no data; the domain must be non-null.
		return domain.getList() != null && domain.getList().size() != 0;
	}

	@Override
	public void testSuccess2(SchoolList_MaintainIC domain, String jsonString, String error_info, int page) {
		// 实例化Domain
		SchoolList schoolList = new SchoolList();
		// No summary is carried over, only the rows.
		schoolList.getList().addAll(domain.getList());
		// 整理数据
		getDataComplete2Organize(schoolList, page, paddingKeyWords);
	}

	@Override
	protected String[] getRadioGroupTexts(RadioGroup radioGroup) {
		// Two labels, matching the two ids the listener maps to a status.
		return new String[] { "在线", "不在线" };
	}

	/**
	 * Sorts by the percentage for the captured status, then by IC count, then by display name. The
	 * casts require every row to be a SchoolDomain_MaintainIC.
	 */
	private class MyComparator implements Comparator<SchoolDomain> {
		private boolean isUp;
		private MaintainStatusType maintainStatusType;


		MyComparator(boolean isUp, MaintainStatusType maintainStatusType) {
			this.isUp = isUp;
			this.maintainStatusType = maintainStatusType;
		}

		public int compare(SchoolDomain arg0, SchoolDomain arg1) {
			SchoolDomain_MaintainIC s0 = (SchoolDomain_MaintainIC) arg0;
			SchoolDomain_MaintainIC s1 = (SchoolDomain_MaintainIC) arg1;

			// With equal percentages such as 0.2 and 0.2, dis is 0, so IC counts 5 and 3 give n =
			// 2. If the counts match as well, the display names decide.
			float dis = s0.getPercent(maintainStatusType) - s1.getPercent(maintainStatusType);

			int n;

			if (dis > 0) {
				n = 1;
			} else if (dis == 0) {
				n = s0.getICCount() - s1.getICCount();

				if (n == 0) {
					n = s0.getDisplayName().compareTo(s1.getDisplayName());
				}
			} else {
				n = -1;
			}

			// Flipping the sign turns the whole three-key order descending.
			return isUp ? n : -n;
		}
	}
}

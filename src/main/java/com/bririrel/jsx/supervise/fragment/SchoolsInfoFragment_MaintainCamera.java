/*
 * Lists schools with camera status percentages and lets the user choose which status orders them.
 * initAdapter keeps the adapter it builds in SIMC_Adapter. The radio group labelled by
 * getRadioGroupTexts sets maintainStatusType, pushes it to that adapter and calls sortList.
 * sortList sorts the shared schoolList rows with MyComparator and then passes parentHandler and
 * code 3 to EMessage.obtain. Loaded pages arrive through testSuccess2, which copies only the rows
 * into a plain SchoolList.
 */
package com.bririrel.jsx.supervise.fragment;

import android.widget.RadioGroup;

import cn.com.zalrifen.utils.EMessage;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.adapters.SchoolsInfoAdapter;
import com.bririrel.jsx.supervise.adapters.SchoolsInfo_MaintainCamera_Adapter;
import com.bririrel.jsx.supervise.domain.SchoolDomain;
import com.bririrel.jsx.supervise.domain.SchoolDomain_MaintainCamera;
import com.bririrel.jsx.supervise.domain.SchoolList;
import com.bririrel.jsx.supervise.domain.SchoolList_MaintainCamera;
import com.bririrel.jsx.supervise.enums.MaintainStatusType;

import java.util.Collections;
import java.util.Comparator;

/**
 * @功能 摄像头维护管理(摄像头状态统计)
 */
public class SchoolsInfoFragment_MaintainCamera extends SchoolsInfoFragment_Head_4<SchoolList_MaintainCamera> {

	/**
	 * Null until initAdapter runs; while it is null the checked-change listener does nothing at
	 * all.
	 */
	SchoolsInfo_MaintainCamera_Adapter SIMC_Adapter;

	@Override
	protected SchoolsInfoAdapter initAdapter() {
		SIMC_Adapter = new SchoolsInfo_MaintainCamera_Adapter(getMyActivity(), MaintainStatusType.onLine);
		return SIMC_Adapter;
	}

	@Override
	protected Class<SchoolList_MaintainCamera> getChildDomainClass() {
		return SchoolList_MaintainCamera.class;
	}

	@Override
	protected RadioGroup.OnCheckedChangeListener getOnCheckedChangeListener() {
		return (RadioGroup group, int checkedId) -> {
			if (SIMC_Adapter != null) {

				// Each of the three ids maps to one status. An unmatched id keeps the previous
				// status, but the adapter update and re-sort still run.
				switch (checkedId) {
				case R.id.rb_1_maintain_child: {
					maintainStatusType = MaintainStatusType.onLine;
				}
					break;
				case R.id.rb_2_maintain_child: {
					maintainStatusType = MaintainStatusType.offLine;
				}
					break;
				case R.id.rb_3_maintain_child: {
					maintainStatusType = MaintainStatusType.diskError;
				}
					break;
				}

				SIMC_Adapter.setMaintainStatusType(maintainStatusType);
				sortList();
			}
		};
	}

	/**
	 * The selected status starts at onLine, matching the adapter built in initAdapter, and
	 * sortList reads it each time it builds a comparator.
	 */
	MaintainStatusType maintainStatusType = MaintainStatusType.onLine;

	@Override
	protected void sortList() {
		// The order is ascending only when getOrder() equals "ASC" exactly; any other value sorts
		// descending, and getOrder() must be non-null.
		Collections.sort(schoolList.getList(),
				new MyComparator(getPostCondition.getOrder().equals("ASC"), maintainStatusType));
		EMessage.obtain(parentHandler, 3);
	}

	/**
	 * Orders rows by their percentage for one status, then by device count, then by display name.
	 * The status is fixed when the comparator is built, so later changes to the field need a new
	 * sort. Each row must be a SchoolDomain_MaintainCamera, or the casts fail.
	 */
	private class MyComparator implements Comparator<SchoolDomain> {
		private boolean isUp;
		private MaintainStatusType maintainStatusType;

		MyComparator(boolean isUp, MaintainStatusType maintainStatusType) {
			this.isUp = isUp;
			this.maintainStatusType = maintainStatusType;
		}

		public int compare(SchoolDomain arg0, SchoolDomain arg1) {
			SchoolDomain_MaintainCamera s0 = (SchoolDomain_MaintainCamera) arg0;
			SchoolDomain_MaintainCamera s1 = (SchoolDomain_MaintainCamera) arg1;

			float dis = s0.getPercent(maintainStatusType) - s1.getPercent(maintainStatusType);

			int n;

			// With percentages 0.8 and 0.5, dis is 0.3 and n is 1, so the first row sorts after
			// the second when ascending and before it when descending. Only exactly equal
			// percentages reach the tie-breakers.
			if (dis > 0) {
				n = 1;
			} else if (dis == 0) {
				n = s0.getDeviceCount() - s1.getDeviceCount();

				if (n == 0) {
					n = s0.getDisplayName().compareTo(s1.getDisplayName());
				}
			} else {
				n = -1;
			}
			// Negating n reverses all three keys together for descending order.
			return isUp ? n : -n;
		}
	}

	@Override
	public boolean isHadData(SchoolList_MaintainCamera SLMC) {
		return SLMC.getList() != null && SLMC.getList().size() != 0;
	}

	@Override
	public void testSuccess2(SchoolList_MaintainCamera SLMC, String jsonString, String error_info, int page) {

		// 实例化Domain
		SchoolList schoolList = new SchoolList();
		// Only the rows are copied; no summary is set on the new SchoolList.
		schoolList.getList().addAll(SLMC.getList());
		// 整理数据
		getDataComplete2Organize(schoolList, page, paddingKeyWords);
	}

	@Override
	protected String[] getRadioGroupTexts(RadioGroup radioGroup) {
		// Three labels, one for each status case the listener handles.
		return new String[] { "在线", "不在线", "硬盘故障" };
	}

}

/*
 * Shows per-school camera maintenance data. The selected status (online, offline or disk error)
 * picks one count, which appears over the device total as text, as a truncated percentage and as a
 * bar. The status lives in a field set by the constructor or the setter, and it must not be none
 * when rows are bound. getMaxNum returns 0, and each row sets its own bar maximum to that school's
 * device count.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;

import com.bririrel.jsx.supervise.domain.SchoolDomain_MaintainCamera;
import com.bririrel.jsx.supervise.enums.MaintainStatusType;

import java.util.AbstractList;

/***
 * 摄像头维护数据
 */
public class SchoolsInfo_MaintainCamera_Adapter extends SchoolsInfoAdapter<SchoolDomain_MaintainCamera> {

	/**
	 * Starts as none until the constructor assigns it. initValues throws if it is still none.
	 */
	private MaintainStatusType maintainStatusType = MaintainStatusType.none;

	public SchoolsInfo_MaintainCamera_Adapter(Context context, MaintainStatusType maintainStatusType) {
		super(context);
		this.maintainStatusType = maintainStatusType;
	}

	@Override
	protected int getMaxNum(AbstractList<? extends SchoolDomain_MaintainCamera> e) {
		return 0;
	}

	@Override
	protected boolean getMaxNumComment() {
		return false;
	}

	/**
	 * 设置维护信息的种类：在线、不在线 、故障
	 * @param maintainStatusType
     */
	public void setMaintainStatusType(MaintainStatusType maintainStatusType) {
		this.maintainStatusType = maintainStatusType;
	}

	@Override
	protected void initValues(ViewHolder holder, SchoolDomain_MaintainCamera data) {
		StringBuilder titleText=new StringBuilder();
		int preValue=0;//真值
		int myValue=0;//总数，即deviceCount
		int deviceCount=data.getDeviceCount();

		// Each case fills preValue with one count and myValue with the device total. The bar is
		// set from preValue after the switch.
		switch (maintainStatusType){
			case onLine://在线
				preValue=data.getOnlineCount();
				myValue=deviceCount;
				titleText.append("在线:").append(preValue).append("\n")
						.append("总数:").append(myValue);
				// Float division keeps the fraction: 3 of 8 devices gives 0.375, then 37.5,
				// truncated to "37 %". With 0 devices the quotient is NaN or infinite, and the int
				// cast turns it into 0 or Integer.MAX_VALUE.
				holder.pb_item_schoolsinfo.setText((int) (preValue/(myValue*1.0f) * 100)
						+ " %");
				break;
			case offLine:  //不在线
				preValue=data.getOfflineCount();
				myValue=deviceCount;
				titleText.append("不在线:").append(preValue).append("\n")
						.append("总数:").append(myValue);
				holder.pb_item_schoolsinfo.setText((int) (preValue/(myValue*1.0f) * 100)
						+ " %");
				break;
			case diskError://故障
				preValue=data.getDiskWrongCount();
				myValue=deviceCount;
				titleText.append("故障数:").append(preValue).append("\n")
						.append("总数:").append(myValue);
				holder.pb_item_schoolsinfo.setText((int) (preValue/(myValue*1.0f) * 100)
						+ " %");
				break;
			// With none there is no count to pick, so binding throws rather than drawing a row.
			case none:
				throw new IllegalArgumentException("maintainStatusType not set");
		}
		holder.tvTitleItemSchoolsinfo.setText(titleText.toString());
		holder.tvNameSchoolsinfo.setText(data.getDisplayName());
		// The bar spans this school's own device count, so its length matches the percentage text.
		holder.pb_item_schoolsinfo.setProgressMax(deviceCount); //总数
		holder.pb_item_schoolsinfo.setProgress(preValue);//要显示的真值
	}


}

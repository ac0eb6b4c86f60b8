/*
 * Shows per-school pickup-terminal maintenance data. The selected status (online or offline) picks
 * which count appears over the terminal total as text, as a truncated percentage and as a bar. The
 * status comes from the constructor or setMaintainStatusType. getMaxNum returns 0, and each row
 * sets its own bar maximum to that school's terminal count.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;

import com.bririrel.jsx.supervise.domain.SchoolDomain_MaintainIC;
import com.bririrel.jsx.supervise.enums.MaintainStatusType;

import java.util.AbstractList;

/***
 * 接送云终端维护数据
 */
public class SchoolsInfo_MaintainIC_Adapter extends SchoolsInfoAdapter<SchoolDomain_MaintainIC> {

	private MaintainStatusType maintainStatusType ;

	public SchoolsInfo_MaintainIC_Adapter(Context context, MaintainStatusType maintainStatusType) {
		super(context);
		this.maintainStatusType=maintainStatusType;
	}

	/**
	 * 设置维护信息的种类：在线、不在线 、故障
	 * @param maintainStatusType
	 */
	public void setMaintainStatusType(MaintainStatusType maintainStatusType){
		this.maintainStatusType=maintainStatusType;
	}

	@Override
	protected void initValues(ViewHolder holder, SchoolDomain_MaintainIC data) {
		StringBuilder titleText=new StringBuilder();
		int preValue=0;//真值
		int myValue=0;//总数，即deviceCount
		int deviceCount=data.getICCount();
		// Only onLine, offLine and none have cases. Any other value, such as diskError, skips the
		// switch: preValue stays 0, the title is empty and the percentage text is not set.
		switch (maintainStatusType){
			case onLine://在线
				preValue=data.getICOnlineCount();
				myValue=deviceCount;
				titleText.append("在线:").append(preValue).append("\n")
						.append("总数:").append(myValue);
				// Float division: 5 online of 6 gives 0.833, then 83.3, truncated to "83 %".
				holder.pb_item_schoolsinfo.setText((int) (preValue/(myValue*1.0f) * 100)
						+ " %");
				break;
			case offLine:  //不在线
				preValue=data.getICOfflineCount();
				myValue=deviceCount;
				titleText.append("不在线:").append(preValue).append("\n")
						.append("总数:").append(myValue);
				holder.pb_item_schoolsinfo.setText((int) (preValue/(myValue*1.0f) * 100)
						+ " %");
				break;
			case none:
				// Binding with no status chosen throws rather than showing a row.
				throw new IllegalArgumentException("maintainStatusType not set");
		}
		holder.tvTitleItemSchoolsinfo.setText(titleText.toString());
		holder.tvNameSchoolsinfo.setText(data.getDisplayName());
		// The bar spans this school's terminal count, so its fill matches the percentage.
		holder.pb_item_schoolsinfo.setProgressMax(deviceCount); //总数
		holder.pb_item_schoolsinfo.setProgress(preValue);//要显示的真值
	}

	@Override
	protected int getMaxNum(AbstractList<? extends SchoolDomain_MaintainIC> e) {
		return 0;
	}

	@Override
	protected boolean getMaxNumComment() {
		return false;
	}

}

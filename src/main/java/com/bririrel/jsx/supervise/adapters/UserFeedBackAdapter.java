/*
 * Lists user groups by name, each with the count for the chosen feedback type over a total and an
 * integer percentage. The type is fixed at construction and decides which count every row reads.
 * Rows are recycled through a holder kept in the view tag, so each bind sets visibility
 * explicitly.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zalrifen.utils.MyBaseAdapter;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.UserFeedBackUserGroup;
import com.bririrel.jsx.supervise.enums.UserFeedBackType;

public class  UserFeedBackAdapter extends
		MyBaseAdapter<UserFeedBackUserGroup> {

	/**
	 * Set only in the constructor. A value other than HAD_COMMUNICATED or NONE_COMMUNICATED leaves
	 * every row's count at 0.
	 */
	private UserFeedBackType feedBackType;

	public UserFeedBackAdapter(Context context, UserFeedBackType feedBackType) {
		super(context);
		this.feedBackType=feedBackType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A non-null convertView was inflated here before, so its tag already holds a ViewHolder.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.item_adapter_userfeedback, null);
			convertView.setTag(holder);

			holder.tv_class_feedback = (TextView) convertView
					.findViewById(R.id.tv_class_feedback);
			holder.tv_num_feedback = (TextView) convertView
					.findViewById(R.id.tv_num_feedback);
			holder.tv_prencet_feedback = (TextView) convertView
					.findViewById(R.id.tv_prencet_feedback);
		}
		UserFeedBackUserGroup item = list_Data.get(position);
		holder.tv_class_feedback.setText(item.getName());
		if(item.getUserGroupID()==-1){
			holder.tv_num_feedback.setVisibility(View.GONE);
			holder.tv_prencet_feedback.setVisibility(View.GONE); //学校全体，不显示控件
		}else {
			// Shown again because a recycled view may come from a -1 row where these were hidden.
			holder.tv_num_feedback.setVisibility(View.VISIBLE);
			holder.tv_prencet_feedback.setVisibility(View.VISIBLE);
			int preNum=0;  //真值
			if(feedBackType== UserFeedBackType.HAD_COMMUNICATED){  //已校互通
			   preNum=item.getFeedBackNum();
			}else if(feedBackType== UserFeedBackType.NONE_COMMUNICATED){//未校互通
				preNum=item.getNoneFeedBackNum();
			}
			holder.tv_num_feedback.setText(preNum+ " / "
					+ item.getTotal(true));
			// Integer arithmetic with the multiply first keeps precision: 3 of 8 gives 300 / 8 =
			// 37, shown as "37 %". Dividing first would give 0.
			holder.tv_prencet_feedback.setText(preNum * 100
					/ item.getTotal(false) + " %");
		}
		return convertView;
	}

	/**
	 * Holds one row's text views, looked up once when that row is inflated.
	 */
	static class ViewHolder {
		TextView tv_class_feedback;
		TextView
				tv_num_feedback;
		TextView tv_prencet_feedback;
	}

}

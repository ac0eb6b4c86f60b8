/*
 * Renders each questionnaire-feedback group as one list row: a name, a head count, and a
 * FlowLayout holding one progress tag per questionnaire item. getView reuses a recycled row
 * through the ViewHolder stored in its tag, then empties and refills the FlowLayout on every call.
 * A group whose UserGroupID is -1 hides the count and passes true as the isSchool flag to all of
 * its tags.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zalrifen.utils.MyBaseAdapter;
import cn.com.zalrifen.utils.UtilsPic;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.QuestionnaireItem;
import com.bririrel.jsx.supervise.domain.UserQuestionnarieGroup;
import com.bririrel.jsx.supervise.views.FlowLayout;
import com.bririrel.jsx.supervise.views.MyTextWithProgress;

import java.util.ArrayList;

/**
 * 学校、班级用户问卷调查反馈
 */
public class UserFeedQusetionnairAdapter extends MyBaseAdapter<UserQuestionnarieGroup> {

	public UserFeedQusetionnairAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView != null) {
			// A recycled row already holds its ViewHolder, so the findViewById lookups below run
			// only once per inflated row.
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_adapter_userfeedquestionnair, null);
			convertView.setTag(holder);

			holder.tv_num_details_ques = (TextView) convertView.findViewById(R.id.tv_num_details_ques);
			holder.tv_class_details_ques = (TextView) convertView.findViewById(R.id.tv_class_details_ques);
			holder.fll_details_ques = (FlowLayout) convertView.findViewById(R.id.fll_details_ques);
		}

		UserQuestionnarieGroup bean = list_Data.get(position);
		holder.tv_class_details_ques.setText(bean.getName());

		// An ID of -1 hides the head count; any other ID shows the size of the group's user list,
		// e.g. 12 users gives "共 12 人".
		if (bean.getUserGroupID() == -1) {
			holder.tv_num_details_ques.setVisibility(View.GONE);
		} else {
			holder.tv_num_details_ques.setVisibility(View.VISIBLE);
			holder.tv_num_details_ques.setText("共 " + bean.getUsers().size() + " 人");
		}

		// Recycled rows still hold the previous group's tags, so without this step tags from other
		// groups would pile up.
		clearTags(holder.fll_details_ques);

		addTags(bean.getQuestionnaireItems(), holder.fll_details_ques, bean.getTotalUserNum(), bean.getUserGroupID() == -1 ? true : false);

		return convertView;
	}

	static class ViewHolder {
		TextView tv_num_details_ques;
		TextView tv_class_details_ques;
		FlowLayout fll_details_ques;
	}

	private void clearTags(FlowLayout flowLayout) {
		flowLayout.removeAllViews();
	}

	private void addTags(ArrayList<QuestionnaireItem> list, FlowLayout flowLayout, int sumNum, boolean isSchool) {
		MyTextWithProgress textView;

		for (int index = 0; index < list.size(); index++) {
			QuestionnaireItem item = list.get(index);

			// The ratio is the roster size over sumNum, with a zero sumNum replaced by 1 to avoid
			// dividing by zero; 3 of 12 gives 0.25.
			textView = new MyTextWithProgress(context, // 创建并初始化对象
					(float) item.getRosters().size() / (sumNum == 0 ? 1 : sumNum), isSchool);

			// Integer arithmetic truncates the percentage: 5 of 12 gives 500 / 12 = 41 %.
			textView.setText("  " + item.getPostItemTitle() + "   " + item.getRosters().size() + " 人, " + item.getRosters().size() * 100 / (sumNum == 0 ? 1 : sumNum) + " %  ");
			textView.setPadding(0, 0, 0, 0); // 设置文本内容四周的衬距
			textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL); // 设置文本的位置在中央靠左
			textView.setTextSize(14); // 设置字体大小
			textView.setTextColor(Color.BLACK);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			lp.setMargins(0, 0, UtilsPic.Dp2Px(context, 5), UtilsPic.Dp2Px(context, 5));
			// Inserting at index keeps the tags in the same order as the item list.
			flowLayout.addView(textView, index, lp);// 添加到流式布局中
		}
	}
}

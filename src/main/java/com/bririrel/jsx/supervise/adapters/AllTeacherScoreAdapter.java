/*
 * Fills one list row for each AllTeacherScore.TeacherScore in the inherited list_Data: a head
 * image, the name, and the score drawn as a progress bar. Every bar uses the same maximum, fixed
 * at construction. Two flags, also fixed at construction, choose the row content. isShowSchollName
 * shows the first school's name and hides the live and post counts; otherwise the counts are shown
 * and the school is hidden. isCanClickIn only shows or hides the arrow. Rows are recycled through
 * the ViewHolder stored as each view's tag.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.MyBaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.AllTeacherScore;
import com.bririrel.jsx.supervise.domain.SchoolInfo;
import com.bririrel.jsx.supervise.views.ProgressBarWithText;

import helper.ImageLoader;

/**
 * 全市教师评分Adapter
 */
public class AllTeacherScoreAdapter extends MyBaseAdapter<AllTeacherScore.TeacherScore> {

	private boolean isShowSchollName;
	/**
	 * The same upper bound is passed to every row's progress bar.
	 */
	int maxScore=0;
	private boolean isCanClickIn;
	/**
	 * getDimension returns the dimension already converted to pixels. It is read once here rather
	 * than on every getView call.
	 */
	private float textSize;
	public AllTeacherScoreAdapter(Context context,int max,boolean isCanClickIn,
								  boolean isShowSchollName) {
		super(context);
		this.isShowSchollName = isShowSchollName;
		maxScore=max;
		this.isCanClickIn=isCanClickIn;
		textSize=context.getResources().getDimension(R.dimen.textsize_ps_28);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A row is inflated only when the list offers no recycled view. The ButterKnife lookups in
		// ViewHolder therefore run once per row view, not once per bind.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_adapter_teacherscore,
					null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// position indexes list_Data directly, so it must be below the list's size.
		AllTeacherScore.TeacherScore item = list_Data.get(position);
		viewHolder.pbItemScore.setProgressMax(maxScore);
		viewHolder.pbItemScore.setProgress(item.getScore());
		// The score is also shown as text on the bar, converted by string concatenation.
		viewHolder.pbItemScore.setText(item.getScore()+"");
		viewHolder.tvNameScore.setText(item.getDisplayName());
		viewHolder.pbItemScore.setTextSize(textSize);

		ImageLoader.loadImage_Head_net(viewHolder.ivHeadScore,
				item.getHeadUrl(),true);

		if (isShowSchollName) {
			// A null or empty school list shows "---". Otherwise only the first school's name is
			// shown.
			if (item.getSchool() == null || item.getSchool().size() == 0) {
				viewHolder.tvSchoolnameScore.setText("---");
			} else {
				// The element is cast to SchoolInfo; an element of any other type throws
				// ClassCastException here.
				SchoolInfo temp = (SchoolInfo) item.getSchool().get(0);
				viewHolder.tvSchoolnameScore.setText(temp.getDisplayName());
			}
			viewHolder.tv_livenum_score.setVisibility(View.GONE);
			viewHolder.tv_postnum_score.setVisibility(View.GONE);
			viewHolder.tvSchoolnameScore.setVisibility(View.VISIBLE);
		}else{
			viewHolder.tv_livenum_score.setVisibility(View.VISIBLE);
			viewHolder.tv_postnum_score.setVisibility(View.VISIBLE);
			viewHolder.tvSchoolnameScore.setVisibility(View.GONE);
			// The counts are shown as a fixed label followed by the number.
			viewHolder.tv_livenum_score.setText("节目 "+item.getLiveCount());
			viewHolder.tv_postnum_score.setText("美文 "+item.getPostCount());
		}

		// The arrow is only a visual hint; no click handler is attached in this adapter.
		if (isCanClickIn) {
			viewHolder.iv_arrow_score.setVisibility(View.VISIBLE);
		}else {
			viewHolder.iv_arrow_score.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.iv_head_score)
		SimpleDraweeView ivHeadScore;
		@BindView(R.id.tv_name_score)
		TextView tvNameScore;
		@BindView(R.id.iv_arrow_score)
		ImageView iv_arrow_score;
		@BindView(R.id.tv_postnum_score)
		TextView tv_postnum_score;
		@BindView(R.id.tv_livenum_score)
		TextView tv_livenum_score;
		@BindView(R.id.tv_schoolname_score)
		TextView tvSchoolnameScore;

		@BindView(R.id.pb_item_score)
		ProgressBarWithText pbItemScore;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}

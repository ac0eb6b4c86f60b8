/*
 * Lays out one month as a fixed set of 42 day cells, Sunday first, with blank cells before the 1st
 * according to its weekday. The constructor takes a Calendar positioned in the month and moves it
 * to the 1st. It also takes a date whose day of month becomes the preselected day. Days after
 * maxDay are drawn gray and ignore clicks. A click stores the day in selectDay, redraws the grid
 * and passes the day string to the OnCalenderDayClickListener. getYMD formats the selection as
 * year-month-day.
 */
package com.bririrel.jsx.supervise.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririrel.jsx.supervise.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历页面
 */
public class CalenderAdapter extends BaseAdapter {
	/**
	 * Calendar.DAY_OF_WEEK of the 1st, from 1 for Sunday to 7 for Saturday. It equals the 1-based
	 * number of the cell that shows day 1.
	 */
	private int first_day_week = 0; // 月份第一天的星期序号
	private int curMonthMaxDays = 0; // 当前月份总天数
	private int grayPos = 0; // 用于当前月份前部空白区域位置标识

	private int day, month, year;
	OnCalenderDayClickListener onCalenderDayClickListener ;
	/**
	 * Highest day that accepts clicks. The value 32 is above any month's length, so every day is
	 * allowed.
	 */
	int maxDay;
	//当前选中的日
	String selectDay;

	Context context;

	@SuppressLint("SimpleDateFormat")
	CalenderAdapter(Context context, Calendar calendar, Date nowDate) {
		this.context = context;


		// 获取指定月份的总天数
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.setFirstDayOfWeek(Calendar.SUNDAY);
		curMonthMaxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		// 获取所传递月份的第一天是星期几
		first_day_week = calendar.get(Calendar.DAY_OF_WEEK);
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);

		SimpleDateFormat format = new SimpleDateFormat("d");
		SimpleDateFormat m = new SimpleDateFormat("yyyy-MM");
		String nowDateString = m.format(nowDate);
		Date now = new Date();

		/*
		 * 如果是当前月份 最大可选择 的天数。 最大可选 maxDay 否则，最大可选日大于31表示该月的日都可选
 		 */

		String nowDate_ym=nowDateString ;
		String now_ym=m.format(now) ;
		// The year-month strings are compared. If nowDate falls in today's month, maxDay is
		// today's day number; for example, on the 14th, days 15 and later are gray and ignore
		// clicks. Any other month allows every day.
		if (nowDate_ym.equals(now_ym)) {
			maxDay = Integer.parseInt(format.format(now));
		} else {
			maxDay = 32;
		}

		selectDay = format.format(nowDate);

	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public String getYMD() {
		// Month and day below 10 get a leading zero. For example, month 3 with selectDay "7" gives
		// "-03-07".
		return year + "-"+(month<10?"0"+month:month) + "-"+(getSelectDay()<10?"0"+selectDay:selectDay);
	}
	/**
	 * A null selectDay counts as day 1. selectDay is only ever set from a "d" format or from a
	 * clicked cell's number, so it parses as an int.
	 */
	private int getSelectDay(){
		if(selectDay==null){
			return 1;
		}
		return Integer.parseInt(selectDay);
	}


	@Override
	public int getCount() {

		// 42 cells fit any month: at most 6 leading blanks plus 31 days is 37.
		return 42; // 总是显示42个格子
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_adapter_calender,
					null);
			convertView.setTag(viewHolder);
			viewHolder.tv_num_calender = (TextView) convertView
					.findViewById(R.id.tv_num_calender);
			viewHolder.rl_main_calender = (RelativeLayout) convertView
					.findViewById(R.id.rl_main_calender);

		}

		if(position==0){
			grayPos = 0;
		}

		// Example: a month starting on Wednesday has first_day_week 4. Position 3 is cell 4 and
		// shows day 1; position 2 is cell 3, which is below 4, so it stays blank.
		int month_day = position + 2 - first_day_week;
		int cell_num = position + 1;
		// The cell is inside the month when its number falls between first_day_week and
		// first_day_week + curMonthMaxDays - 1.
		if (cell_num >= first_day_week
				&& cell_num - first_day_week < curMonthMaxDays) {

			// Day 1's cell gets the calender_select background. The unselected branch below
			// repaints the cell white, so this background stays only while day 1 is selected.
			if (first_day_week == (cell_num)){
				viewHolder.rl_main_calender
						.setBackgroundResource(R.drawable.calender_select);
			}

			viewHolder.tv_num_calender.setText(String.format("%s", month_day));

			// A new listener is attached on every bind. It captures the day as a string, so a
			// click never depends on the position.
			viewHolder.rl_main_calender.setOnClickListener(new OnMyClick(month_day+""){
				@Override
				public void onClick(View view, String day) {

					int d = Integer.parseInt(day);
					// Days after maxDay are ignored: the selection does not change and the
					// listener is not called.
					if(d > maxDay){
						return ;
					}

					selectDay = day;
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							notifyDataSetChanged();
						}
					});
					if(onCalenderDayClickListener != null){
						onCalenderDayClickListener.getClickDay(day);
					}
				}
			});

			viewHolder.tv_num_calender.setBackgroundColor(context.getResources().getColor(android.R.color.white));

			// The cell text and selectDay both lack leading zeros, so a plain string match finds
			// the selected cell.
			if (selectDay != null && selectDay.equals(viewHolder.tv_num_calender.getText().toString()
					.trim())) {
				viewHolder.tv_num_calender.setBackgroundColor(context
						.getResources().getColor(R.color.check2_dj_tongyi));
				viewHolder.tv_num_calender.setTextColor(context
						.getResources().getColor(android.R.color.white));
			} else {
				viewHolder.rl_main_calender.setBackgroundColor(context
						.getResources().getColor(android.R.color.white));
				if(month_day > maxDay){
					viewHolder.tv_num_calender.setTextColor(context
							.getResources().getColor(android.R.color.darker_gray));
				}else{
					viewHolder.tv_num_calender.setTextColor(context
							.getResources().getColor(android.R.color.black));
				}
				viewHolder.tv_num_calender.setBackgroundColor(context
						.getResources().getColor(android.R.color.white));

			}

		} else {
			// Cells before the 1st and after the last day show no number.
			viewHolder.tv_num_calender.setText("");
		}

		return convertView;

	}

	static class ViewHolder {
		TextView tv_num_calender;
		RelativeLayout rl_main_calender;
	}

	public void setOnCalenderDayClickListener(OnCalenderDayClickListener onCalenderDayClickListener) {
		this.onCalenderDayClickListener = onCalenderDayClickListener;
	}


	public interface OnCalenderDayClickListener{
		void getClickDay(String day);
	}

	/**
	 * The class is inner rather than static, so anonymous subclasses can read and change the
	 * adapter's maxDay and selectDay. It stores the day given at creation and forwards each
	 * standard click together with that day.
	 */
	public abstract class OnMyClick implements View.OnClickListener{
		private String day ;
		OnMyClick(String day) {
			this.day= day;
		}

		public abstract void onClick(View v ,String day);
		@Override
		public void onClick(View v) {
			onClick(v  , day);
		}
	}





}

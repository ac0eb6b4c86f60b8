/*
 * Pages through months in a calendar, using a small list of GridViews that is reused round-robin.
 * For each position the page computes a month offset from today and gives a new CalenderAdapter
 * for that month to the chosen grid. getCount is Integer.MAX_VALUE, so the last position maps to
 * the current month and lower positions go further back. No position reaches a later month.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历页面适配器
 */
public class CalendarPagerAdapter extends PagerAdapter {

	private Context context;
	private ArrayList<GridView> gridViews;
	private CalenderAdapter.OnCalenderDayClickListener onCalenderDayClickListener;

	public CalendarPagerAdapter(Context context, ArrayList<GridView> gridViews,
                                CalenderAdapter.OnCalenderDayClickListener onCalenderDayClickListener) {
		this.onCalenderDayClickListener = onCalenderDayClickListener;
		this.context = context;
		this.gridViews = gridViews;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}


	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// Grids are reused by position modulo the list size. For example, with 3 grids, positions
		// 5 and 8 both use grid 2.
		GridView gridView = gridViews.get(position % gridViews.size());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// 获取当前所在月份位置,
		int p = position - Integer.MAX_VALUE + 1;
		// Calendar is lenient by default, so a month below zero rolls back into the previous year.
		// For example, month index 2 plus p = -5 becomes index 9 of the year before.
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + p);
		// 防止当position为0时，当前月份改变
		if (p != 0) {
			calendar.set(Calendar.DAY_OF_MONTH, 1);
		}
		// 引入指定月份日历
		CalenderAdapter calenderAdapter = new CalenderAdapter(context,
				calendar, calendar.getTime());
		calenderAdapter.setOnCalenderDayClickListener(onCalenderDayClickListener);
		gridView.setAdapter(calenderAdapter);
		// A reused grid may still be attached from an earlier page. Adding a view that already has
		// a parent throws IllegalStateException, so only unattached grids are added.
		if (gridView.getParent() == null) {

			container.addView(gridView);
		}

		// The grid itself is the page key, which matches the identity check in isViewFromObject.
		return gridView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((GridView) object);
	}
}

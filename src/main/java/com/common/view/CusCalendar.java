/*
 * Builds a picker in code for a day and a time of day. The constructor picks the latest date in
 * dateList as the start. initTimeView must run before the view shows anything: it makes a header
 * with previous and next month buttons, a 6x7 day grid, three time pickers and the confirm and
 * cancel buttons. showMonth rebuilds the grid for month after each month change or day tap.
 * getSelectDate and getSelectDateWithMS read the choice.
 */
package com.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Calendar for picking the day and time of an old-protocol replay: a month of days, those with
 * recordings (the device's date list, "yyyy-MM-dd") marked, then hour, minute and second, then
 * the confirm and cancel buttons.
 */
public class CusCalendar extends LinearLayout {
	/**
	 * Text color of days that appear in dateList.
	 */
	private static final int MARKED = Color.rgb(0x1e, 0x90, 0xff);

	private final List<String> dateList;
	/**
	 * month is the month being shown and selected the picked day; they are kept apart so browsing
	 * months does not change the pick.
	 */
	private final Calendar month = Calendar.getInstance();
	private final Calendar selected = Calendar.getInstance();
	private TextView title;
	private LinearLayout days;
	private NumberPicker[] time;

	public CusCalendar(Context context, List<String> dateList) {
		super(context);
		this.dateList = dateList;
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		// Starts on the latest day with recordings, or today.
		String latest = null;
		// String comparison orders dates correctly only for fixed-width "yyyy-MM-dd" entries; a
		// null entry throws, and an empty list leaves today selected.
		for (String d : dateList) {
			if (latest == null || d.compareTo(latest) > 0) {
				latest = d;
			}
		}
		// Only the latest entry is parsed; if it is malformed, today stays selected even when
		// other entries are valid.
		if (latest != null && latest.matches("\\d{4}-\\d{2}-\\d{2}")) {
			// Calendar months are zero-based, hence the minus 1 on the month digits.
			selected.set(Integer.parseInt(latest.substring(0, 4)), Integer.parseInt(latest.substring(5, 7)) - 1,
					Integer.parseInt(latest.substring(8, 10)));
		}
		// The time is cleared and month copied from selected, so the first month shown is the one
		// holding the picked day.
		selected.set(Calendar.HOUR_OF_DAY, 0);
		selected.set(Calendar.MINUTE, 0);
		selected.set(Calendar.SECOND, 0);
		month.setTimeInMillis(selected.getTimeInMillis());
	}

	/** Builds the views; listener gets the clicks of the two CusCalenderViewVButton buttons. */
	public void initTimeView(View.OnClickListener listener, Context context) {
		// Clears earlier views, so calling again rebuilds the layout instead of stacking a second
		// copy.
		removeAllViews();
		LinearLayout head = new LinearLayout(context);
		head.setGravity(Gravity.CENTER);
		head.addView(monthButton(context, "<", -1));
		title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		head.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		head.addView(monthButton(context, ">", 1));
		addView(head);

		days = new LinearLayout(context);
		days.setOrientation(VERTICAL);
		addView(days, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout clock = new LinearLayout(context);
		clock.setGravity(Gravity.CENTER);
		time = new NumberPicker[3];
		int[] max = { 23, 59, 59 };
		for (int i = 0; i < time.length; i++) {
			time[i] = new NumberPicker(context);
			time[i].setMinValue(0);
			time[i].setMaxValue(max[i]);
			clock.addView(time[i]);
		}
		addView(clock);
		addView(new CusCalenderViewVButton(context, listener));
		// showMonth uses title and days, which exist only from here on.
		showMonth();
	}

	private Button monthButton(Context context, String text, final int step) {
		Button b = new Button(context);
		b.setText(text);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Calendar.add rolls the year over, so "<" from the first month shows the previous
				// year's last month.
				month.add(Calendar.MONTH, step);
				showMonth();
			}
		});
		return b;
	}

	private void showMonth() {
		Context context = getContext();
		title.setText(String.format(Locale.US, "%04d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
		days.removeAllViews();
		Calendar c = (Calendar) month.clone();
		c.set(Calendar.DAY_OF_MONTH, 1);
		// Blank cells before day 1 in a Sunday-first week: a month starting on Wednesday has
		// DAY_OF_WEEK 4, so 4 - 1 = 3 blanks.
		int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int count = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		LinearLayout row = null;
		// 42 cells (6 rows of 7) cover any month, since at most 6 blanks plus 31 days need 37.
		for (int cell = 0; cell < 42; cell++) {
			if (cell % 7 == 0) {
				row = new LinearLayout(context);
				days.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
			}
			TextView day = new TextView(context);
			day.setGravity(Gravity.CENTER);
			// With 3 blanks, cells 0 to 2 give d below 1 and stay empty with no click, and cell 3
			// shows day 1.
			final int d = cell - lead + 1;
			if (d >= 1 && d <= count) {
				day.setText(String.valueOf(d));
				String date = format(month.get(Calendar.YEAR), month.get(Calendar.MONTH), d);
				// Marking needs an exact match with the zero-padded format, so an entry such as
				// "yyyy-M-d" without padding is never marked.
				if (dateList.contains(date)) {
					day.setTextColor(MARKED);
					day.setTypeface(Typeface.DEFAULT_BOLD);
				}
				if (date.equals(getSelectDate())) {
					day.setBackgroundColor(Color.LTGRAY);
				}
				day.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Picking a day leaves the time pickers as they are; the rebuild moves the
						// highlight.
						selected.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), d);
						showMonth();
					}
				});
			}
			row.addView(day, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
	}

	private static String format(int year, int monthIndex, int day) {
		return String.format(Locale.US, "%04d-%02d-%02d", year, monthIndex + 1, day);
	}

	/** The picked day, "yyyy-MM-dd". */
	public String getSelectDate() {
		return format(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
	}

	/** The picked day and time, "yyyy-MM-dd HH:mm:ss". */
	public String getSelectDateWithMS() {
		// Before initTimeView there are no pickers, and the time reads as 00:00:00.
		int h = time == null ? 0 : time[0].getValue();
		int m = time == null ? 0 : time[1].getValue();
		int s = time == null ? 0 : time[2].getValue();
		return getSelectDate() + String.format(Locale.US, " %02d:%02d:%02d", h, m, s);
	}
}

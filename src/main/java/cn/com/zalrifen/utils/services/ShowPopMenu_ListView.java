/*
 * Shows a bottom-anchored popup list built from a caller-owned list, with an optional title and a
 * trailing label row ("返回" in the public overloads). The label is appended to that same list while
 * the popup is open and removed again when the popup closes. Each showPop builds a fresh
 * PopAdapter and PopupWindow, dims the activity window while the popup is up and restores it on
 * dismiss. Row taps go to onPopMenuClickListener, which must be set before any tap. In
 * single-choice mode a tap also closes the popup; in multiple mode rows toggle checkboxes and the
 * popup stays open.
 */
package cn.com.zalrifen.utils.services;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.R;
import cn.com.zalrifen.utils.UtilsPic;
import com.bririrel.jsx.supervise.interfaces.OnPopMenuClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class ShowPopMenu_ListView<T> {
	/**
	 * Replaced on every showPop call, so it refers to the list of the most recently shown popup.
	 */
	ListView listView;

	public ListView getListView() {
		return listView;
	}

	private PopupWindow popupWindow;

	private OnPopMenuClickListener<T> onPopMenuClickListener;

	public interface OnLastItemClickListener {
		void lastItemClick();
	}

	private OnLastItemClickListener onLastItemClickListener;

	/**
	 * Sets the alpha of the whole activity window: 0.5 dims it while the popup is up, and 1
	 * restores it.
	 */
	public void backgroundAlpha(Activity context, float bgAlpha) {
		ELog.i("backgroundAlpha", "context=" + context + ",bgAlpha=" + bgAlpha);
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		context.getWindow().setAttributes(lp);
	}

	/**
	 * Copies the array into a new ArrayList, so the label row added later lands in that copy and
	 * not in the caller's array; the list overload it calls supplies "返回" as the label.
	 */
	public void showPop(Activity context, View v, T[] objects, String title,
			boolean isMultiple) {

		ArrayList<T> list = new ArrayList<T>();
		list.addAll(Arrays.asList(objects));
		showPop(context, v, list, title, isMultiple);
	}

	private void showPop(Activity context, View v, ArrayList<T> list,
			String title, boolean isMultiple, String lastItem) {
		showPop(context, v, list, title, isMultiple, lastItem, null);
	}

	/**
	 * 
	 * @param context
	 * @param v
	 * @param list
	 * @param title
	 * @param isMultiple
	 * @param lastItem
	 * @param dismissListener
	 */
	private void showPop(final Activity context, View v,
			final ArrayList<T> list, String title, boolean isMultiple,
			String lastItem, OnDismissListener dismissListener) {
		View item = View.inflate(context, R.layout.item_layout_showpop_listview,
				null);
		final OnDismissListener onDismissListener = dismissListener;
		final String last = lastItem;
		// The label is added only when no equal element is present, so reopening with a list that
		// already holds it does not duplicate it; the unchecked cast puts a String into a list of
		// T, so anyone reading the list while the popup is open can meet it.
		if (!list.contains(last))
			list.add((T) last);
		listView = (ListView) item.findViewById(R.id.ll_item_layout_showpop);

		TextView tv = (TextView) item.findViewById(R.id.tv_title_showpop);
		LinearLayout ll_sprirt = (LinearLayout) item
				.findViewById(R.id.ll_spritline);
		if (!TextUtils.isEmpty(title)) {
			tv.setText(title);
			tv.setVisibility(View.VISIBLE);
		} else {
			tv.setVisibility(View.GONE);
		}
		// The separator under the title follows the title's visibility, so an empty or null title
		// hides both.
		ll_sprirt.setVisibility(tv.getVisibility());
		listView.setAdapter(new PopAdapter(context, list, v, isMultiple,
				lastItem));
		// Rows draw their own separator lines (ll_spritline), so the ListView's divider is turned
		// off.
		listView.setDivider(null);
		LinearLayout ll = new LinearLayout(context);
		android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.BOTTOM;
		ll.addView(item, lp);
		// Full width, with the height wrapping the content, shown at the bottom of the window that
		// holds v.
		popupWindow = new PopupWindow(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		popupWindow.setContentView(ll);
		popupWindow.setFocusable(true);

		// With a background drawable set and outside touches enabled, a touch outside the popup
		// dismisses it, which runs the dismiss listener below.
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setAnimationStyle(R.style.menushow);
		popupWindow.update();
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		backgroundAlpha(context, 0.5f);
		// Every dismissal, whether by outside touch, hiddenPop or a row click, restores the window
		// alpha, takes the label out of the caller's list and then forwards to the optional
		// listener.
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(context, 1f);
				list.remove(last);
				if (onDismissListener != null) {
					onDismissListener.onDismiss();
				}
			}
		});
	}

	/**
	 * 弹出POPlistview
	 * 
	 * @param context
	 *            上下文
	 * @param v
	 *            View
	 * @param list
	 *            对象集合
	 * @param string
	 *            标题
	 * @param dismissListener
	 *            事件透露出去
	 * */
	public void showPop(Activity context, View v, ArrayList<T> list,
			String string, OnDismissListener dismissListener) {
		showPop(context, v, list, string, false, "返回", dismissListener);

	}

	/**
	 * 
	 * @param context
	 * @param v
	 * @param list
	 * @param string
	 * @param isMultiple
	 *            是否可用多选框选中
	 */
	public void showPop(Activity context, View v, ArrayList<T> list,
			String string, boolean isMultiple) {
		showPop(context, v, list, string, isMultiple, "返回");

	}

	/**
	 * Dismisses only when the popup is showing, then clears the field; the click handler checks
	 * this field to learn whether a listener callback closed the popup.
	 */
	public void hiddenPop() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	public void setOnPopMenuClickListener(
			OnPopMenuClickListener<T> onPopMenuClickListener) {
		this.onPopMenuClickListener = onPopMenuClickListener;
	}

	public void setOnLastItemClickListener(
			OnLastItemClickListener onLastItemClickListener) {
		this.onLastItemClickListener = onLastItemClickListener;
	}

	enum TYPE_OBJECT {
		String, Store;
	}

	/**
	 * Binds the list, label row included, to rows; checkedPositions holds the multiple-mode
	 * selection by row index and lives only as long as this adapter, so each showPop starts with
	 * nothing checked.
	 */
	class PopAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<T> list;

		private View touchView;
		private boolean isMultiple;
		private String lastItem;
		private HashSet<Integer> checkedPositions = new HashSet<Integer>();

		public PopAdapter(Context context, ArrayList<T> list, View v,
				boolean isMultiple, String lastItem) {
			super();
			this.context = context;
			this.lastItem = lastItem;
			this.list = list;
			this.touchView = v;
			this.isMultiple = isMultiple;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = View
						.inflate(context, R.layout.item_showpop, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
				holder.textView = (TextView) convertView
						.findViewById(R.id.tv_item_showpop);
				holder.box = (CheckBox) convertView
						.findViewById(R.id.cb_item_showpop);
				holder.ll_spritline = (LinearLayout) convertView
						.findViewById(R.id.ll_spritline);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}
			RelativeLayout.LayoutParams tvlp = (android.widget.RelativeLayout.LayoutParams) holder.textView
					.getLayoutParams();
			// Row style depends on position relative to the size, label included: for 3 items plus
			// the label (size 4), row 0 gets the top background, row 1 the center one, row 2 the
			// bottom one, and row 3, the label, the standalone background with 10 dp margins. With
			// one item plus the label, row 0 takes the first branch and gets the top background.
			if (position == 0) {
				tvlp.bottomMargin = UtilsPic.Dp2Px(context, 0F);
				tvlp.topMargin = UtilsPic.Dp2Px(context, 0F);
				holder.textView
						.setBackgroundResource(R.drawable.select_popmenu_top);
				holder.ll_spritline.setVisibility(View.VISIBLE);
			} else if (position == list.size() - 2) {
				tvlp.bottomMargin = UtilsPic.Dp2Px(context, 0F);
				tvlp.topMargin = UtilsPic.Dp2Px(context, 0F);
				holder.textView
						.setBackgroundResource(R.drawable.select_popmenu_buttom);
				holder.ll_spritline.setVisibility(View.GONE);
			} else if (position == list.size() - 1) {
				tvlp.bottomMargin = UtilsPic.Dp2Px(context, 10F);
				tvlp.topMargin = UtilsPic.Dp2Px(context, 10F);
				holder.textView
						.setBackgroundResource(R.drawable.select_popmenu_only);
				holder.ll_spritline.setVisibility(View.GONE);
			} else {
				tvlp.bottomMargin = UtilsPic.Dp2Px(context, 0F);
				tvlp.topMargin = UtilsPic.Dp2Px(context, 0F);
				holder.ll_spritline.setVisibility(View.VISIBLE);
				holder.textView
						.setBackgroundResource(R.drawable.select_popmenu_center);
			}

			// The label row never shows a checkbox, even in multiple mode.
			if (isMultiple && position != list.size() - 1) {

				holder.box.setVisibility(View.VISIBLE);
			} else {
				holder.box.setVisibility(View.GONE);
			}
			// A new listener is set on each bind so it captures the position this row view
			// currently shows.
			holder.textView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (onPopMenuClickListener == null) {
						// Throws rather than ignoring the tap, so the listener must be set before
						// the popup is used.
						throw new RuntimeException(
								"onPopMenuClickListener is not allow null");
					}
					final boolean isLabel = position == list.size() - 1;
					if (!isLabel) {
						if (isMultiple) {
							// Toggles the row: remove returns false when the position was not
							// checked, and only then is it added.
							if (!checkedPositions.remove(position)) {
								checkedPositions.add(position);
							}
						}
						// The label is removed first so the callback sees the list without it; in
						// multiple mode it is added back afterwards only if popupWindow is still
						// set, that is, the callback did not call hiddenPop.
						list.remove(lastItem);
						onPopMenuClickListener.onclickPosition(
								list.get(position), position, touchView.getId());
						if (isMultiple && popupWindow != null) {
							list.add((T) lastItem);
							notifyDataSetChanged();
						}
					}

					// Whether the label was tapped is decided before any removal above. Tapping the
					// label, or any row in single-choice mode, closes the popup and notifies
					// onLastItemClickListener.
					if (!isMultiple || isLabel) {
						hiddenPop();
						list.remove(lastItem);
						if (onLastItemClickListener != null) {
							onLastItemClickListener.lastItemClick();
						}
					}
				}
			});
			// Text comes from each element's toString; the label is a String, so it shows as is.
			holder.textView.setText(list.get(position).toString());
			// Restores the checkbox from checkedPositions because a recycled row view still
			// carries the previous row's state.
			holder.box.setChecked(checkedPositions.contains(position));
			return convertView;
		}

	}

	/**
	 * Caches the three child views per row view, so findViewById runs only when a row is inflated.
	 */
	static class ViewHolder {

		TextView textView;
		CheckBox box;
		LinearLayout ll_spritline;
	}

}

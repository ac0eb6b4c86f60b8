/*
 * Shows a list menu at the bottom of the screen in a PopupWindow, with an optional title, optional
 * multi-select check boxes and a trailing "back" row. showPop adds lastTitle to the caller's list
 * unless it is already there and gives that same list to PopAdapter. The dismiss listener removes
 * lastTitle again, so the caller's list is changed only while the popup is open. Row clicks go to
 * the listener set through setOnPopMenuClickListener, which must be set before any click. In
 * single-select mode any row closes the menu; in multi-select mode only the last row does, and
 * closing fires OnLastItemClickListener.
 */
package com.bririrel.jsx.supervise.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.UtilsPic;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.interfaces.OnPopMenuClickListener;

import java.util.ArrayList;
import java.util.HashSet;

public class ShowPopMenu_ListView<T> {

    private PopupWindow popupWindow;
    /**
     * Replaced on every showPop; getListView returns the list from the latest call, or null before
     * the first one.
     */
    ListView listView;

    public ListView getListView() {
        return listView;
    }

    // 设置背景透明
    public void backgroundAlpha(Activity context, float bgAlpha) {
        ELog.i("backgroundAlpha", "context=" + context + ",bgAlpha=" + bgAlpha);
        // 设置弹出窗体时的背景变化
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    //回调获取点击的是哪个位置
    private OnPopMenuClickListener<T> onPopMenuClickListener;

    enum TYPE_OBJECT {
        String, Store
    }

    public void showPop(Activity context, View touchView, T[] objs, String title,
                        boolean isMultiple) {
        // Copies the array into a new list, so adding the back row never affects the caller's
        // array.
        ArrayList<T> ts = new ArrayList<T>();
        for (int i = 0; i < objs.length; i++) {
            ts.add(objs[i]);
        }
        showPop(context, touchView, ts, title, isMultiple);
    }

    /**
     * @param objs       菜单项列表
     * @param touchView  依附的view
     * @param title      标题,为空时不显示
     * @param isMultiple 是否多选
     */
    public void showPop(Activity context, View touchView, ArrayList<T> objs, String title,
                        boolean isMultiple) {
        // Uses "返回" as the label of the trailing row.
        showPop(context, touchView, objs, title, isMultiple, "返回");
    }

    public void showPop(final Activity context, View touchView, final ArrayList<T> objs, String title,
                        boolean isMultiple, String lastTitle) {
        View pop = View.inflate(context, R.layout.item_layout_showpop_listview, null);

        // For example, objs [A, B] with lastTitle "返回" becomes [A, B, 返回], size 3; the String is
        // stored as T through an unchecked cast and is only displayed with toString.
        if (!objs.contains(lastTitle))
            objs.add((T) lastTitle);

        listView = (ListView) pop.findViewById(R.id.ll_item_layout_showpop);
        TextView tv_title_showpop = (TextView) pop.findViewById(R.id.tv_title_showpop);
        LinearLayout ll_spritline = (LinearLayout) pop.findViewById(R.id.ll_spritline);

        if (!TextUtils.isEmpty(title)) {
            tv_title_showpop.setText(title);
            tv_title_showpop.setVisibility(View.VISIBLE);
        } else
            tv_title_showpop.setVisibility(View.GONE);
        // The divider under the title is shown or hidden together with the title.
        ll_spritline.setVisibility(tv_title_showpop.getVisibility());


        // The adapter shares objs rather than a copy, so the added row and its later removal are
        // both seen here.
        PopAdapter adapter = new PopAdapter(context, objs, touchView, isMultiple);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        // The panel is wrapped in a LinearLayout with bottom gravity so it sits at the bottom of a
        // full-width popup.
        LinearLayout ll = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        ll.addView(pop, layoutParams);

        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(ll);// 设置要显示的布局
        popupWindow.setFocusable(true);// 让popupWindow获取焦点
        popupWindow.setBackgroundDrawable(new ColorDrawable());// 注意 要是点击外部空白处弹框消息
        //设置弹出窗体的动画效果
        popupWindow.setAnimationStyle(R.style.menushow);//在style中定义
        popupWindow.update();
        // Outside touches dismiss the popup, which runs the dismiss listener.
        popupWindow.setOutsideTouchable(true);

        //设置点击窗体外部使其消失
        popupWindow.showAtLocation(touchView, Gravity.BOTTOM, 0, 0);
        // 当弹出Popupwindow时，背景变半透明
        backgroundAlpha(context, (float) 0.5);

        // 添加Popupwindow关闭事件,设置背景透明度为不透明
        popupWindow.setOnDismissListener(() -> {
            // Runs on any dismissal: it restores the window to full opacity and removes the added
            // row, so the caller's list returns to its contents before the call.
            backgroundAlpha(context, 1);
            // remove(Object) drops the first element equal to lastTitle.
            objs.remove(lastTitle);
        });


    }

    class PopAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<T> list;
        private boolean isMultiple;
        private View touchView;
        /**
         * Positions ticked in multi-select mode; a new adapter is built on each showPop, so ticks
         * do not carry over between menus.
         */
        private HashSet<Integer> checkedPositions = new HashSet<Integer>();

        public PopAdapter(Context context, ArrayList<T> list, View touchView, boolean isMultiple) {
            this.context = context;
            this.list = list;
            this.touchView = touchView;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_showpop, null);
                holder = new ViewHolder();
                convertView.setTag(holder);

                holder.textView = (TextView) convertView.findViewById(R.id.tv_item_showpop);
                holder.box = (CheckBox) convertView.findViewById(R.id.cb_item_showpop);
                holder.ll_spritline = (LinearLayout) convertView.findViewById(R.id.ll_spritline);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            /**
             * 修改三个地方的背景
             */
            RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) holder.textView.getLayoutParams();

            // Rows are styled by position. With [A, B, 返回], A gets the top style, B (size minus 2)
            // the bottom style, and 返回 (size minus 1) the standalone style with 10dp margins. With
            // [A, 返回], A matches position 0 first and gets the top style.
            if (position == 0) {
                relativeLayout.bottomMargin = UtilsPic.Dp2Px(context, 0);
                relativeLayout.topMargin = UtilsPic.Dp2Px(context, 0);
                holder.textView.setBackgroundResource(R.drawable.select_popmenu_top);
                holder.ll_spritline.setVisibility(View.VISIBLE);
            } else if (position == list.size() - 2) {
                relativeLayout.bottomMargin = UtilsPic.Dp2Px(context, 0);
                relativeLayout.topMargin = UtilsPic.Dp2Px(context, 0);
                holder.textView.setBackgroundResource(R.drawable.select_popmenu_buttom);
                holder.ll_spritline.setVisibility(View.GONE);
            } else if (position == list.size() - 1) {
                relativeLayout.bottomMargin = UtilsPic.Dp2Px(context, 10);
                relativeLayout.topMargin = UtilsPic.Dp2Px(context, 10);
                holder.textView.setBackgroundResource(R.drawable.select_popmenu_only);
                holder.ll_spritline.setVisibility(View.GONE);
            } else {
                relativeLayout.bottomMargin = UtilsPic.Dp2Px(context, 0);
                relativeLayout.topMargin = UtilsPic.Dp2Px(context, 0);
                holder.ll_spritline.setVisibility(View.VISIBLE);
                holder.textView.setBackgroundResource(R.drawable.select_popmenu_center);
            }

            // The back row never shows a check box, even in multi-select mode.
            if (isMultiple && position != list.size() - 1)
                holder.box.setVisibility(View.VISIBLE);
            else
                holder.box.setVisibility(View.GONE);

            // The handler is set again on every bind because recycled views are reused for other
            // positions.
            holder.textView.setOnClickListener((v)-> {
                    // Any click throws if no listener is set, including a click on the back row.
                    if (onPopMenuClickListener == null) {
                        throw new IllegalStateException("onPopMenuClickListener is not allow null");
                    } else {
                        if (position != list.size() - 1) {
                            if (isMultiple) {
                                // Toggles the tick: remove returns false when the position was
                                // absent, and then it is added; notifyDataSetChanged redraws the
                                // boxes.
                                if (!checkedPositions.remove(position))
                                    checkedPositions.add(position);
                                notifyDataSetChanged();
                            }
                            // In multi-select mode this fires on every toggle, whether it ticks or
                            // unticks; the anchor's id lets one listener tell several menus apart.
                            onPopMenuClickListener.onclickPosition(list.get(position), position, touchView.getId());
                        }
                    }
                    // Single-select closes after any row; multi-select stays open until the back
                    // row is tapped.
                    if (!isMultiple||position==list.size()-1) {
                        hiddenPop(list);
                        if (onLastItemClickListener != null)
                            onLastItemClickListener.lastItemClick();
                    }
            });
            // Each row shows its element's toString, so a null element would throw here.
            holder.textView.setText(list.get(position).toString());
            boolean tempBoolean = checkedPositions.contains(position);
            holder.box.setChecked(tempBoolean);
            return convertView;
        }
    }

    static class ViewHolder {
        TextView textView;
        CheckBox box;
        LinearLayout ll_spritline;
    }

    /**
     * Dismisses only while showing and clears the field, so a second call does nothing; the
     * dismiss also runs the listener that removes the back row.
     */
    public void hiddenPop(ArrayList<T> list) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Must be called before the user taps any row.
     */
    public void setOnPopMenuClickListener(OnPopMenuClickListener<T> onPopMenuClickListener) {
        this.onPopMenuClickListener = onPopMenuClickListener;
    }

    public interface OnLastItemClickListener {
        public void lastItemClick();
    }

    private OnLastItemClickListener onLastItemClickListener;

    /**
     * Optional; it is called whenever a click closes the menu.
     */
    public void setOnLastItemClickListener(OnLastItemClickListener onLastItemClickListener) {
        this.onLastItemClickListener = onLastItemClickListener;
    }

}

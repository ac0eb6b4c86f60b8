/*
 * Shows a titled grid of checkable ShowDomain entries with a "全部" button that checks or clears
 * them all, with an optional single-choice mode. Public setters store values or replace the
 * private list showDomains, then send message codes to mHandler, which applies the title, the
 * button colour and visibility, and adapter refreshes. Grid clicks and the select-all button flip
 * checked flags on that same list. getCheckedNum then recomputes whether every entry is checked,
 * which decides the button colour. The adapter is created on the first UPDATA_GB message, and
 * refreshes run on the UI thread of the Activity that context is cast to.
 */
package com.bririrel.jsx.supervise.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.IllegalStateException_Adapter;
import cn.com.zalrifen.utils.UtilsPic;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.adapters.MoreCheckBoxAdapter;
import com.bririrel.jsx.supervise.domain.ShowDomain;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class MoreCheckBox extends FrameLayout {
    @BindView(R.id.tv_title_morebox)
    TextView tvTitleMorebox;
    @BindView(R.id.tv_all_morebox)
    TextView tvAllMorebox;
    @BindView(R.id.gv_child_morebox)
    MyGridView gvChildMorebox;
    private String mainTitle;
    private MoreCheckBoxAdapter moreCheckBoxAdapter;
    private Context context;
    /**
     * Message codes read by mHandler: refresh the grid adapter, set the title text, colour the
     * select-all button, and show or hide that button.
     */
    private final int UPDATA_GB = 1;
    private final int SET_TITLE = 2;
    private final int SET_SELECT_ALL = 3;
    private final int SET_SHOW_SELECT_ALL = 4;
    private boolean isSingleChoice = false;//选择模式 true 单选 false 多选

    /**
     * Private copy of the caller's entries. Checked and right-line flags are written onto these
     * objects, and each refresh hands the adapter a new Vector holding them.
     */
    private ArrayList<ShowDomain> showDomains = new ArrayList<ShowDomain>();

    /**
     * Turning single choice on also hides the select-all button. Turning it off does not show the
     * button again, so setShowAll(true) is needed for that.
     */
    public void setSingleChoice(boolean singleChoice) {
        isSingleChoice = singleChoice;
        if (isSingleChoice == true) {
            setShowAll(false);
        }
    }

    /**
     * Returns without doing anything if any argument is null. Otherwise it copies the list element
     * by element into a new Vector on the UI thread and installs it while holding the adapter's
     * lock. Because the container is copied, later changes to the list reach the grid only through
     * another refresh.
     */
    protected <T> void updateListView(final IllegalStateException_Adapter<T> adapter, final ArrayList<T> array, Activity activity) {
        if (adapter == null || array == null || activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Vector<T> newArray = new Vector<>();
                for (int i = 0; i < array.size(); i++) {
                    newArray.add(array.get(i));
                }
                synchronized (adapter) {
                    adapter.setVector(newArray);
                }
            }
        });
    }

    /**
     * Runs every UI change requested through message codes, so setters and click handlers only
     * edit state and then send a code.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATA_GB:
                    // The adapter is built lazily on the first refresh, so setShowDomains,
                    // setNum_row or a click may be what creates it.
                    if (null == moreCheckBoxAdapter) {
                        moreCheckBoxAdapter = new MoreCheckBoxAdapter(context);
                        gvChildMorebox.setAdapter(moreCheckBoxAdapter);
                    }
                    updateListView(moreCheckBoxAdapter, showDomains, (Activity) context);
                    break;
                case SET_TITLE:
                    tvTitleMorebox.setText(((String) msg.obj));
                    break;
                case SET_SELECT_ALL:
                    setHadSelectAll((boolean) msg.obj);
                    break;
                case SET_SHOW_SELECT_ALL:
                    tvAllMorebox.setVisibility(((boolean) msg.obj) ? VISIBLE : GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Gives the button 15dp of horizontal and 5dp of vertical padding. It is drawn in the button
     * colour when every entry is checked and in gray otherwise.
     */
    private void setHadSelectAll(boolean isHad) {
        tvAllMorebox.setPadding(UtilsPic.Dp2Px(context, 15.0F), UtilsPic.Dp2Px(context, 5.0F), UtilsPic.Dp2Px(context, 15.0F), UtilsPic.Dp2Px(context, 5.0F));
        if (isHad) {
            tvAllMorebox.setTextColor(getResources().getColor(R.color.button));
        } else {
            tvAllMorebox.setTextColor(Color.GRAY);
        }
    }

    /**
     * An empty or null list disables the button and labels it "无分类"; a non-empty list enables it
     * as "全部".
     */
    public void setShowDomains(List<? extends ShowDomain> showDomains) {
        if (showDomains == null || showDomains.size() == 0) {
            setNoItem();
        } else {
            setHadItem();
        }
        // Null becomes an empty list, and any other list is copied, so later adds or removes on
        // the caller's list do not change this view.
        this.showDomains = showDomains == null ? new ArrayList<ShowDomain>() : new ArrayList<ShowDomain>(showDomains);
        // Right-line flags depend on the new list and on num_row. getCheckedNum then recolours the
        // button for the new contents; for example, an empty list turns it gray.
        setNeedsRightLine();
        getCheckedNum();
        EMessage.obtain(mHandler, UPDATA_GB);
    }

    private void setNoItem(){
        tvAllMorebox.setText("无分类");
        tvAllMorebox.setEnabled(false);
    }

    private void setHadItem(){
        tvAllMorebox.setText("全部");
        tvAllMorebox.setEnabled(true);
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
        EMessage.obtain(mHandler, SET_TITLE, mainTitle);
    }

    public MoreCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private boolean isShowAll;

    /**
     * Stores the flag and sends SET_SHOW_SELECT_ALL, which sets the button to VISIBLE for true and
     * GONE for false.
     */
    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
        EMessage.obtain(mHandler, SET_SHOW_SELECT_ALL, showAll);
    }

    private int num_row;//每行显示item数

    /**
     * Also sets the grid's column count. A value of 0 leaves the right-line flags unchanged,
     * because setNeedsRightLine returns early.
     */
    public void setNum_row(int num_row) {
        this.num_row = num_row;
        gvChildMorebox.setNumColumns(num_row);
        setNeedsRightLine();
    }
    /**
     * 设置是否需要右部分割线
     */
    private void setNeedsRightLine() {
        // An entry gets a divider only when it is not the last in its row, not the last entry, has
        // a name, and the next entry has a name. Example with num_row 3 and five named entries:
        // positions 0, 1 and 3 get a line, position 2 ends a row, and position 4 is last.
        if (showDomains == null || num_row == 0) {
            return;
        }
        for (int position = 0; position < showDomains.size(); position++) {
            if (((position + 1) % num_row != 0) && position != showDomains.size() - 1 && !TextUtils.isEmpty(showDomains.get(position).getName()) &&
                    ((position + 1 >= showDomains.size()) || !TextUtils.isEmpty(showDomains.get(position + 1).getName()))) {
                showDomains.get(position).setShowRightLine(true);
            } else {
                showDomains.get(position).setShowRightLine(false);
            }
        }
        EMessage.obtain(mHandler, UPDATA_GB);
    }

    private void initView(Context context) {
        // Inflates the layout, binds the three fields to views inside it, and adds it at full
        // width. Listeners are attached afterwards because they need the bound views.
        View view = View.inflate(context, R.layout.morecheckbox, null);
        ButterKnife.bind(this, view);
        this.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initSetOnClick();
    }

    private void initSetOnClick() {
        gvChildMorebox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid's adapter item is matched back to the entry in showDomains by category
                // ID; a click with no match changes nothing.
                Object object = gvChildMorebox.getAdapter().getItem(i);
                if (object != null && object instanceof ShowDomain) {
                    ShowDomain showDomain = (ShowDomain) object;
                    showDomain = getShowDomain(showDomain);
                    if (showDomain != null) {
                        if (isSingleChoice) {
                            // In single choice every entry is first set to unchecked, so the
                            // toggle below always ends with the clicked entry checked. Clicking
                            // the entry that is already selected keeps it selected.
                            reSetAllFalse();
                        }
                        showDomain.setChecked(!showDomain.isChecked());
                        ELog.i("setOnItemClickListener", showDomain.getCategoryID() + "");
                        EMessage.obtain(mHandler, UPDATA_GB);
                        // Only multi-choice clicks recompute the select-all colour.
                        if (!isSingleChoice) {
                            getCheckedNum();
                        }
                    }
                }
            }
        });
        tvAllMorebox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // If every entry is already checked, a click clears them all; otherwise it checks
                // them all. The colour is sent as the new state.
                boolean isSelected = getCheckedNum();
                for (ShowDomain showDomain : showDomains) {
                    showDomain.setChecked(!isSelected);
                }
                EMessage.obtain(mHandler, SET_SELECT_ALL, !isSelected);
                EMessage.obtain(mHandler, UPDATA_GB);
            }
        });
    }

    private void reSetAllFalse() {
        for (ShowDomain showDomain : showDomains) {
            showDomain.setChecked(false);
        }
    }

    /**
     * Returns true only when every entry is checked, and also sends that result as SET_SELECT_ALL
     * so the button colour follows it. An empty or null list gives false.
     */
    private boolean getCheckedNum() {
        boolean isSelected = false;
        if (showDomains == null || showDomains.size() == 0) {
            EMessage.obtain(mHandler, SET_SELECT_ALL, false);
            return false;
        }
        int num = 0;
        for (int i = 0; i < showDomains.size(); i++) {
            if (showDomains.get(i).isChecked()) {
                num++;
            }
        }
        if (num == showDomains.size()) {
            isSelected = true;
        }
        EMessage.obtain(mHandler, SET_SELECT_ALL, isSelected);
        return isSelected;
    }

    /**
     * Returns the first entry in showDomains whose getCategoryID matches the given one, or null
     * when none does.
     */
    private ShowDomain getShowDomain(ShowDomain showDomain) {
        for (int i = 0; i < showDomains.size(); i++) {
            ShowDomain showDomain1 = showDomains.get(i);
            if (showDomain.getCategoryID() == showDomain1.getCategoryID()) {
                return showDomain1;
            }
        }
        return null;
    }
}

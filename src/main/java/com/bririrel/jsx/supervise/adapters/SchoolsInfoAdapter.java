/*
 * Base adapter for ranking lists, where each row shows a progress bar scaled against the largest
 * value in the list, plus a title and a name. getView recycles or inflates the row and sizes the
 * bar from values fixed in the constructor. It sets the bar's maximum from getMaxNum unless
 * getMaxNumComment returns false, then leaves the text and progress to initValues. Subclasses
 * supply the item type, getMaxNum and initValues.
 */
package com.bririrel.jsx.supervise.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.MyBaseAdapter;
import cn.com.zalrifen.utils.UtilsPic;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.views.ProgressBarWithText;

import java.util.AbstractList;

/**
 * 排行类ListView的抽象适配器，子类负责提供最大值和每项的取值
 */

public abstract class SchoolsInfoAdapter<T> extends MyBaseAdapter<T> {
    private final float aspectRatio = 3.2f;
    private int imageWidth=0;
    private int imageHeight=0;

    public SchoolsInfoAdapter(Context context) {
        super(context);
        //初始化ProgressBarWithText的宽度和高度，
        imageWidth = UtilsPic.getwindwsWaH((Activity) context)[0] * 2 / 5;
        imageHeight = (int) (imageWidth / aspectRatio);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view = null;
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(context, R.layout.item_adapter_schoosinfo_sup, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        final T t = list_Data.get(position);

        //设置ProgressBarWithText的宽度和高度，
        ViewGroup.LayoutParams layoutParams = viewHolder.pb_item_schoolsinfo.getLayoutParams();
        layoutParams.height = imageHeight;
        layoutParams.width = imageWidth;
        viewHolder.pb_item_schoolsinfo.setLayoutParams(layoutParams);

        // The maximum is recomputed from the whole list for every row, so it follows data changes.
        // It is set before initValues sets the progress.
        if (getMaxNumComment()) {
            //设置视图上的最的顶端值
            int maxNum = getMaxNum(list_Data);
            viewHolder.pb_item_schoolsinfo.setProgressMax(maxNum);
        }

        //对视图设值
        initValues(viewHolder, t);

        return view;
    }


    protected abstract void initValues(ViewHolder viewHolder, T t);

    /**
     * 获取最大值
     */
    protected abstract int getMaxNum(AbstractList<? extends T> list_Data);

    /**
     * 返回值可判断是否对最大值设置
     */
    protected boolean getMaxNumComment() {
        // Subclasses return false to leave the bar's maximum untouched.
        return true;
    }


    static class ViewHolder {
        @BindView(R.id.pb_item_schoolsinfo)
        ProgressBarWithText pb_item_schoolsinfo;
        @BindView(R.id.tv_title_item_schoolsinfo)
        TextView tvTitleItemSchoolsinfo;
        @BindView(R.id.tv_name_schoolsinfo)
        TextView tvNameSchoolsinfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Gives a spinner one plain TextView per year entry, labeled as the year followed by " 年", with
 * 10dp padding, dark gray text and a size taken from a dimension resource.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.zalrifen.utils.UtilsPic;
import cn.com.zalrifen.utils.Utils_Adapter;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.TimeOfPost;

import java.util.ArrayList;

/**
 * 年份选择的Spinner
 */
public class MySpinnerAdapter extends BaseAdapter {

    /**
     * The caller's list is stored as given, so later changes to it appear on the next redraw.
     */
    private ArrayList<TimeOfPost.ConditionBean> conditionBeen ;
    private Context context;
    private int padding=0;
    private int color;//字体颜色

    public MySpinnerAdapter(ArrayList<TimeOfPost.ConditionBean> conditionBeen, Context context) {
        this.conditionBeen = conditionBeen;
        this.context = context;
        padding= UtilsPic.Dp2Px(context,10);
        this.color=Color.DKGRAY;

    }

    @Override
    public int getCount() {
        return conditionBeen.size();
    }

    @Override
    public Object getItem(int i) {
        return conditionBeen.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every entry reports the same id 0, so only the position tells entries apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView tv=null;
        if(view==null){
            tv=new TextView(context);
        }else tv=(TextView) view;
        tv.setText(conditionBeen.get(position).getYear()+" 年");
        Utils_Adapter.setTextSizeWithOutPixelDensity(tv, context.getResources().getDimension(R.dimen.textsize_ps_28));
        tv.setPadding(padding,padding,padding,padding);
        tv.setTextColor(color);

        return tv;
    }


}

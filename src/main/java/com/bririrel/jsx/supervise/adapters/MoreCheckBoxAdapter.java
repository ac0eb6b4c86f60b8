/*
 * Draws each ShowDomain as one text cell from item_gv_morebox and reuses recycled rows through a
 * ViewHolder kept in the view tag. The cell shows the item's name. A thin gray bar appears on its
 * right when isShowRightLine is true, and the text uses the button color when the item is checked
 * and dark gray otherwise.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.MyBaseAdapter;
import cn.com.zalrifen.utils.UtilsPic;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.ShowDomain;

public class MoreCheckBoxAdapter extends MyBaseAdapter<ShowDomain> {

    private Drawable drawable=null;
    private int color_red=0;
    public MoreCheckBoxAdapter(Context context) {
        super(context);

        // This one 1dp by 15dp gray drawable is shared by all cells. Its bounds must be set
        // because setCompoundDrawables draws a drawable at its existing bounds, and zero bounds
        // would show nothing.
        drawable =new ColorDrawable(Color.GRAY);
        drawable.setBounds(0, 0, UtilsPic.Dp2Px(context,1), UtilsPic.Dp2Px(context,15));

        color_red=context.getResources().getColor(R.color.button);

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView==null){
            convertView=View.inflate(context, R.layout.item_gv_morebox,null);
            holder=new ViewHolder(convertView);

            convertView.setTag(holder);

        }else{
            // A recycled row already has its holder from the branch above. Text, right drawable
            // and color are all set again below, so nothing from the earlier item stays visible.
            holder=(ViewHolder) convertView.getTag();

        }

        ShowDomain showDomain=list_Data.get(position);
        holder.tvTitleGvMoreBox.setText(showDomain.getName());
        holder.tvTitleGvMoreBox.setCompoundDrawables(null, null, showDomain.isShowRightLine()?drawable:null, null);
        holder.tvTitleGvMoreBox.setTextColor(showDomain.isChecked()? color_red : Color.DKGRAY);

        return convertView;
    }

    static class ViewHolder {


        @BindView(R.id.tv_title_gv_morebox)
        TextView tvTitleGvMoreBox;

        ViewHolder( View view) {
           ButterKnife.bind(this, view);
        }
    }
}

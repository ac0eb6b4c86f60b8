/*
 * Fills the shared PostAdapter row from a ListBeanX entry. The count field shows a different
 * counter depending on typeID, which the caller sets.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;

import com.bririrel.jsx.supervise.domain.ListBeanX;
import com.bririrel.jsx.supervise.tools.Tools;

import helper.ImageLoader;

public class ProgramPostAdapter extends PostAdapter<ListBeanX> {

    public ProgramPostAdapter(Context context) {
        super(context);
    }
    /**
     * typeID defaults to 0, so play counts are shown until setTypeID is called. Changing it does
     * not refresh rows that are already drawn.
     */
    private int typeID;
    public void setTypeID(int typeID){
        this.typeID=typeID;
    }
    @Override
    public void setValues(ListBeanX bean, ViewHolder holder) {
        ImageLoader.loadImage_Pic_net(holder.ivCoverMsgpost, bean.getCoverURL());
        String num=null;
        // Cases 0–2 show the play count, 3 praise, 4 favorites and 5 reviews. Any other typeID
        // leaves num null.
        switch (typeID){
            case 0:
            case 1:
            case 2: {
                num=bean.getPlayCount()+"";
                break;
            }
            case 3:{
                num=bean.getPraiseCount()+"";
                break;
            }
            case 4:{
                num=bean.getFavoriteCount()+"";
                break;
            }
            case 5:{
                num=bean.getReviewCount()+"";
                break;
            }
        }
        holder.tvScannumMsgpost.setText(num);
        holder.tvSchoolnameMsgpost.setText(Tools.getShowTextWithNull(bean.getSchoolsName2Show()));
        holder.tvTimeMsgpost.setText(Tools.showTimeWithWeek(bean.getBeginTime()));
        holder.tvTitleMsgpost.setText(bean.getTitle());
        // getUser() must be non-null for every entry, or this line throws.
        holder.tvUsernameMsgpost.setText(bean.getUser().getDisplayName());

    }
}

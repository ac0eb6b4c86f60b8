/*
 * Fills a post row from a ListBean and uses typeID to choose which counter is shown. The cover is
 * the first image with a non-empty thumbnail URL. The counter shows views for types 0 to 2,
 * praises for 3, favorites for 4 and reviews for 5. School name, week-style time, title and author
 * name fill the other fields.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.bririrel.jsx.supervise.domain.ImagesBean;
import com.bririrel.jsx.supervise.domain.ListBean;
import com.bririrel.jsx.supervise.tools.Tools;

import helper.ImageLoader;

import java.util.List;

/**
 * 消息汇总
 */
public class MsgPostAdapter extends PostAdapter<ListBean> {

    /**
     * It is read again on every setValues call, so a new value applies from the next redraw. Left
     * unset it is 0, which shows the view count.
     */
    private int typeID;
    public MsgPostAdapter(Context context) {
        super(context);
    }



    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    @Override
    public void setValues(ListBean listBean, ViewHolder holder) {

        List<ImagesBean> imagesBeanList= listBean.getImages();
        ImagesBean imagesBean ;
        // The loop stops at the first usable thumbnail. With an empty list or no usable URL, no
        // load is requested and the cover view keeps its current image.
        for (int i = 0; i < imagesBeanList.size(); i++) {
            imagesBean= imagesBeanList.get(i);
            if(!TextUtils.isEmpty(imagesBean.getThumbURL())){//缩略图
                ImageLoader.loadImage_Pic_net(holder.ivCoverMsgpost,imagesBean.getThumbURL());
                break;
            }
        }
        // Any typeID outside 0 to 5 leaves this null, and TextView shows a null text as empty.
        String scannum=null;
        switch (typeID){
            case 0:
            case 1:
            case 2:
                scannum=listBean.getViewCount()+"";
                break;
            case 3:
                scannum=listBean.getPraiseCount()+"";
                break;
            case 4:
                scannum=listBean.getFavoriteCount()+"";
                break;
            case 5:
                scannum=listBean.getReviewCount()+"";

                break;
        }
        holder.tvScannumMsgpost.setText(scannum);
        holder.tvSchoolnameMsgpost.setText(Tools.getShowTextWithNull(listBean.getSchoolsName2Show()));
        holder.tvTimeMsgpost.setText(Tools.showTimeWithWeek(listBean.getCreationDate()));
        holder.tvTitleMsgpost.setText(listBean.getTitle());
        holder.tvUsernameMsgpost.setText(listBean.getUser().getDisplayName());
    }



}

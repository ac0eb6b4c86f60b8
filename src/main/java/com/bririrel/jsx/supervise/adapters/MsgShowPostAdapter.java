/*
 * Fills a post row from a ShowPostListDomain. The first image with a non-empty getThumbURL_IP
 * value becomes the cover. The view count, school name, week-style time, title and author name
 * fill the text fields.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.bririrel.jsx.supervise.domain.PostImages;
import com.bririrel.jsx.supervise.domain.ShowPostListDomain;
import com.bririrel.jsx.supervise.tools.Tools;

import helper.ImageLoader;

import java.util.ArrayList;

/**
 * 消息条目
 */
public class MsgShowPostAdapter extends PostAdapter<ShowPostListDomain> {

    public MsgShowPostAdapter(Context context) {
        super(context);
    }




    @Override
    public void setValues(ShowPostListDomain showpostlist3ClassDomain, ViewHolder holder) {
        ArrayList<PostImages> images= showpostlist3ClassDomain.getImages();
        PostImages postImages;
        // The break keeps only the first usable thumbnail. If no image has one, no load is
        // requested and the cover view keeps whatever it showed before.
        for (int i = 0; i < images.size(); i++) {
            postImages=images.get(i);
            if(!TextUtils.isEmpty(postImages.getThumbURL_IP())){//缩略图
                ImageLoader.loadImage_Pic_net(holder.ivCoverMsgpost,postImages.getThumbURL_IP());
                break;
            }
        }
        // Appending an empty string turns the count into text, for example 42 becomes "42".
        holder.tvScannumMsgpost.setText(showpostlist3ClassDomain.getViewCount()+"");
        holder.tvSchoolnameMsgpost.setText(Tools.getShowTextWithNull(showpostlist3ClassDomain.getShowSchoolName()));
        holder.tvTimeMsgpost.setText(Tools.showTimeWithWeek(showpostlist3ClassDomain.getCreationDate()));
        holder.tvTitleMsgpost.setText(showpostlist3ClassDomain.getTitle());
        holder.tvUsernameMsgpost.setText(showpostlist3ClassDomain.getUser().getDisplayName());
    }


}

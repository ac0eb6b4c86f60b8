/*
 * Fills the shared PostAdapter row from an AliveListDomain entry. Unlike ProgramPostAdapter, the
 * count field always shows the play count.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;

import com.bririrel.jsx.supervise.domain.AliveListDomain;
import com.bririrel.jsx.supervise.tools.Tools;

import helper.ImageLoader;

/**
 * post数据的适配器
 */

public class ProgramShowPostAdapter extends PostAdapter<AliveListDomain> {


    public ProgramShowPostAdapter(Context context) {
        super(context);
    }

    @Override
    public void setValues(AliveListDomain bean, ViewHolder holder) {
        ImageLoader.loadImage_Pic_net(holder.ivCoverMsgpost, bean.getCoverURL());
        // Concatenating with "" produces a String. This makes setText take the text overload
        // rather than one that expects a resource id.
        holder.tvScannumMsgpost.setText(bean.getPlayCount()+"");
        holder.tvSchoolnameMsgpost.setText(Tools.getShowTextWithNull(bean.getSchoolsName2Show()));
        holder.tvTimeMsgpost.setText(Tools.showTimeWithWeek(bean.getBeginTime()));
        holder.tvTitleMsgpost.setText(bean.getTitle());
        // getUser() must be non-null for every entry.
        holder.tvUsernameMsgpost.setText(bean.getUser().getDisplayName());

    }
}

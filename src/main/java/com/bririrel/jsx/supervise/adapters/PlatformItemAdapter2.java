/*
 * Base adapter for platform lists. It turns each item into a PlatFormDomainShows through
 * getPlatFormDomainShows and copies its fields into the shared post row. Subclasses supply the
 * conversion, and the constructor flag decides whether the video icon is shown. Pinned items get a
 * light gray background and others white. Items with at least one school show the school name and
 * get a 90dp cover and text column height.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalrifen.utils.UtilsPic;

import com.bririrel.jsx.supervise.tools.Tools;

import helper.ImageLoader;

/**
 * 通用的Item列表
 */
public abstract class PlatformItemAdapter2<T> extends PostAdapter<T> {
    /**
     * isShowVideoIcon returns this value, and PostAdapter.getView reads it for every row.
     */
    private boolean isLiveVideo=false;
    public PlatformItemAdapter2(Context context,boolean isLiveVideo) {
        super(context);
        this.isLiveVideo=isLiveVideo;
    }




    @Override
    protected boolean isShowVideoIcon() {
        return isLiveVideo;
    }

    @Override
    public void setValues(T t, ViewHolder holder) {

        // The subclass builds a new value for each row, and this method only reads its getters.
        PlatFormDomainShows platFormDomainShows=getPlatFormDomainShows(t);


        // The cover URL is passed on without a check here, because choosing the thumbnail is the
        // subclass's job.
        ImageLoader.loadImage_Pic_net(holder.ivCoverMsgpost,platFormDomainShows.getConverUrl());
        holder.tvScannumMsgpost.setText(platFormDomainShows.getPlatCount()+"");
        holder.tvTimeMsgpost.setText(Tools.showTimeWithWeek(platFormDomainShows.getAuditTime()));
        holder.tvTitleMsgpost.setText(platFormDomainShows.getTitle());
        holder.tvUsernameMsgpost.setText(platFormDomainShows.getUserName());

        // Both branches set a background, so a recycled row always gets the color for its own
        // item.
        if(platFormDomainShows.isTop()){//置顶
            holder.llMainMsgpost.setBackgroundColor(Color.parseColor("#f4f4f8"));
        }else {
            holder.llMainMsgpost.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        }

        // With zero schools nothing here changes the school views or the text column height, so
        // they keep what the layout or an earlier recycled item left.
        if(platFormDomainShows.getSchoolsNum()>0){//有学校信息
            holder.tvSchoolnameMsgpost.setVisibility(View.VISIBLE);
            holder.tvNullSchoolnamePostlist3.setVisibility(View.VISIBLE);
            holder.tvSchoolnameMsgpost.setText(platFormDomainShows.getSchoolShowName());
            ViewGroup.LayoutParams lp=holder.ivCoverMsgpost.getLayoutParams();
            lp.height= UtilsPic.Dp2Px(context,90);
            holder.ivCoverMsgpost.setLayoutParams(lp);

            ViewGroup.LayoutParams lp_2=holder.llTxtmainPostlist3.getLayoutParams();
            // The text column gets the same 90dp height, so text and cover line up.
            lp_2.height=lp.height;
            holder.llTxtmainPostlist3.setLayoutParams(lp_2);
        }

    }

    /**
     * Called once per row from setValues. It must not return null, because every getter on the
     * result is used right away.
     */
    protected abstract PlatFormDomainShows getPlatFormDomainShows(T t);

    /**
     * Holds the row values a subclass extracts. It is a non-static inner class, so it can only be
     * created inside an adapter instance, as both subclasses do.
     */
    protected class PlatFormDomainShows {
        private String ConverUrl;
        private int PlatCount;
        private String AuditTime;
        private String Title;
        private String UserName;
        private boolean IsTop;
        private String SchoolShowName;
        private int SchoolsNum;

        public int getSchoolsNum() {
            return SchoolsNum;
        }

        public String getConverUrl() {
            return ConverUrl;
        }

        public int getPlatCount() {
            return PlatCount;
        }

        public String getAuditTime() {
            return AuditTime;
        }

        public String getTitle() {
            return Title;
        }

        public String getUserName() {
            return UserName;
        }

        public boolean isTop() {
            return IsTop;
        }

        public String getSchoolShowName() {
            return SchoolShowName;
        }

        public PlatFormDomainShows(String converUrl, int platCount, String auditTime, String title, String userName, boolean isTop, String schoolShowName, int schoolsNum) {
            ConverUrl = converUrl;
            PlatCount = platCount;
            AuditTime = auditTime;
            Title = title;
            UserName = userName;
            IsTop = isTop;
            SchoolShowName = schoolShowName;
            SchoolsNum = schoolsNum;
        }


    }
}

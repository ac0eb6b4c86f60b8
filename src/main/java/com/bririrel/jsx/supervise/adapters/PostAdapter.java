/*
 * Base list adapter that draws every post-style row from item_adapter_msgpost and leaves the
 * content to subclasses. getView reuses a tagged ViewHolder and applies the shared setup: the
 * counter icon, the cover size and the video icon visibility. It then calls setValues, so subclass
 * code runs last and can change those settings. The cover width is fixed once at construction as
 * two fifths of a window dimension.
 */
package com.bririrel.jsx.supervise.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.MyBaseAdapter;
import cn.com.zalrifen.utils.UtilsPic;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bririrel.jsx.supervise.R;

/**
 * 消息条目
 */
public abstract class PostAdapter<T> extends MyBaseAdapter<T> {

    /**
     * Every row shares this drawable as the counter's left icon. The constructor sets its bounds
     * once to 15dp square.
     */
    private Drawable drawable_scannum;
    /**
     * Width over height for a 16:9 image, since 16 / 9 ≈ 1.7777778. It is used only to compute
     * imageHeight.
     */
    private float aspectRatio = 1.7777778F;//比例
    private int imageWidth=0;
    private int imageHeight=0;

    public PostAdapter(Context context) {
        super(context);

        drawable_scannum =context.getResources().getDrawable(R.mipmap.post_scannum);
        drawable_scannum.setBounds(0, 0, UtilsPic.Dp2Px(context,15), UtilsPic.Dp2Px(context,15));

        // The context is cast to Activity, so the adapter must be built with an Activity,
        // otherwise this throws ClassCastException. If getwindwsWaH returns 1080 first, the width
        // is 1080*2/5 = 432px. 432 / 1.7777778 comes out just under 243, and the int cast gives
        // 242.
        imageWidth=UtilsPic.getwindwsWaH((Activity)context)[0]*2/5;
        imageHeight=(int)(imageWidth/aspectRatio);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A recycled row carries the holder tagged on it when it was first inflated. A new row is
        // inflated with no parent and tagged with a new holder.
        if(convertView!=null){
            holder=(ViewHolder) convertView.getTag();
        }else{
            convertView=View.inflate(context,R.layout.item_adapter_msgpost,null);
            holder=new ViewHolder(convertView);

            convertView.setTag(holder);
        }

        T t=list_Data.get(position);
        holder.tvScannumMsgpost.setCompoundDrawables(drawable_scannum,null,null,null);//左边小icon

        // Each bind fixes the height at 90dp and the width at imageWidth. PlatformItemAdapter2 may
        // set the height again inside setValues.
        ViewGroup.LayoutParams  lp =holder.ivCoverMsgpost.getLayoutParams();
        lp.height= UtilsPic.Dp2Px(context,90);
        lp.width=imageWidth;
        holder.ivCoverMsgpost.setLayoutParams(lp);
        // FIT_XY stretches the image to fill the whole box and ignores the image's own aspect
        // ratio.
        holder.ivCoverMsgpost.setScaleType(ImageView.ScaleType.FIT_XY);


        holder.ivVideoIconPostlist3.setVisibility(isShowVideoIcon()? View.VISIBLE: View.GONE);//是否显示视频播放图标

        // This runs after the shared setup, so any change setValues makes to the row is the one
        // that stays.
        setValues(t,holder);

        return convertView;
    }

    /**
     * By default the video icon is hidden. PlatformItemAdapter2 overrides this with its
     * constructor flag.
     */
    protected boolean isShowVideoIcon() {
        return false;
    }

    /**
     * Must fill the row's text and cover from t. The holder's fields are already bound when it is
     * called.
     */
    public abstract void setValues(T t,ViewHolder holder);

    static class ViewHolder {
        @BindView(R.id.ll_main_msgpost)
        LinearLayout llMainMsgpost;
        @BindView(R.id.iv_cover_msgpost)
        SimpleDraweeView ivCoverMsgpost;
        @BindView(R.id.tv_username_msgpost)
        TextView tvUsernameMsgpost;
        @BindView(R.id.tv_schoolname_msgpost)
        TextView tvSchoolnameMsgpost;
        @BindView(R.id.tv_title_msgpost)
        TextView tvTitleMsgpost;
        @BindView(R.id.tv_time_msgpost)
        TextView tvTimeMsgpost;
        @BindView(R.id.tv_scannum_msgpost)
        TextView tvScannumMsgpost;
        @BindView(R.id.tv_null_schoolname_postlist3)
        TextView tvNullSchoolnamePostlist3;
        @BindView(R.id.ll_txtmain_postlist3)
        LinearLayout llTxtmainPostlist3;
        @BindView(R.id.iv_video_icon_postlist3)
        ImageView ivVideoIconPostlist3;
        ViewHolder( View view) {
           ButterKnife.bind(this, view);
        }
    }
}

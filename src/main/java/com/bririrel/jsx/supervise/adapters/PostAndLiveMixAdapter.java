/*
 * Renders each ContactsBean in the inherited list as a row with a square picture, a date cell, a
 * title, content text and a video marker. Pixel sizes are computed once in the constructor and
 * reused by every getView call. Rows are recycled by storing the ViewHolder in the view's tag. The
 * date cell takes one of two forms, depending on whether the creation date can be split.
 */
package com.bririrel.jsx.supervise.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.MyBaseAdapter;
import cn.com.zalrifen.utils.UtilsPic;
import cn.com.zalrifen.utils.UtilsTime;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.PostAndLiveMixDomains;

import helper.ImageLoader;

/**
 * 通知圈跟直播列表的混合数据
 */

public class PostAndLiveMixAdapter extends MyBaseAdapter<PostAndLiveMixDomains.ContactsBean> {

    /**
     * The picture's side is this fraction of the screen width. On a 1080-pixel-wide screen, imageW
     * = (int)(1080 * 0.20) = 216.
     */
    private float beIv = 0.20f; // 界面图片占屏幕的比例
    private int imageW = 0; // 图片的真实宽度，像素为单位
    private int paddingrl=0;
    private int paddingt=0;
    private int paddingt_small=0;
    private int paddingb=0;
    private int  paddingb_small=0;
    public PostAndLiveMixAdapter(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws. imageW is fixed for the adapter's
        // lifetime, so a later change in screen width is not picked up.
        imageW = (int) (UtilsPic.getScreenWAH((Activity) context)[0] * beIv);
        paddingb= UtilsPic.Dp2Px(context,20);
        paddingt= UtilsPic.Dp2Px(context,20);
        paddingt_small = UtilsPic.Dp2Px(context,5);
        paddingb_small =UtilsPic.Dp2Px(context,5);
        paddingrl = UtilsPic.Dp2Px(context,5);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A null convertView means a fresh row, so it is inflated and its holder is attached as
        // the tag. Otherwise the holder from an earlier call is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_adapter_postlivemix, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PostAndLiveMixDomains.ContactsBean contactsBean = list_Data.get(position);
        ImageLoader.loadImage_Pic_net(holder.ivPlmix, contactsBean.getShowPic());
        // Sizes are set on every call, not only at inflation. The picture and the time cell share
        // the same square size, so the date column matches the picture's width.
        holder.ivPlmix.getLayoutParams().width = imageW;
        holder.ivPlmix.getLayoutParams().height = imageW;
        holder.tvTimePlmix.getLayoutParams().width = imageW;
        holder.tvTimePlmix.getLayoutParams().height = imageW;
        holder.tvDesPlmix.setText(contactsBean.getContent());
        holder.tvTitlePlmix.setText(contactsBean.getTitle());

        // When the result is not null, the code reads entries 0 and 1. The array therefore needs
        // at least two elements.
        String[] dateText = UtilsTime.getTimeWithMonthDay(contactsBean.getCreationDate());
        // A works type of 2 hides the video icon; any other value shows it. Visibility is set on
        // every call because recycled rows keep their old state.
        holder.iv_video_icon_plmix.setVisibility(contactsBean.getWorksType()==2?View.GONE:View.VISIBLE);
        if (dateText != null) {
            SpannableStringBuilder span = new SpannableStringBuilder();
            span.append(dateText[0]);
            // The big style covers only dateText[0]. The small style then runs from the end of
            // that text to the end of the builder. If entry 0 has 2 chars and entry 1 has 1, the
            // text is 4 chars long: 0–2 are big and 2–4 are small, including the 月.
            span.setSpan(new TextAppearanceSpan(context, R.style.tv_bytime_big), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            span.append(dateText[1]).append("月"); // 这里只显示月日
            span.setSpan(new TextAppearanceSpan(context, R.style.tv_bytime_small), dateText[0].length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvTimePlmix.setText(span);
            // INVISIBLE keeps the cell's space, so rows without a time still line up with rows
            // that show one.
            holder.tvTimePlmix.setVisibility(contactsBean.isShowTime() ? View.VISIBLE : View.INVISIBLE);
            holder.ll_main_plmix.setPadding(paddingrl,paddingt_small,paddingrl,contactsBean.isBigBottom()?paddingb:paddingb_small);
        } else {
            // Fallback when the date cannot be split: the raw creation date is shown, always
            // visible and without spans.
            holder.tvTimePlmix.setText(contactsBean.getCreationDate());
            holder.tvTimePlmix.setVisibility(View.VISIBLE);
            holder.ll_main_plmix.setPadding(paddingrl,paddingt_small,paddingrl,contactsBean.isBigBottom()?paddingb:paddingb_small);
        }

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_time_plmix) TextView tvTimePlmix;
        @BindView(R.id.iv_plmix) SimpleDraweeView ivPlmix;
        @BindView(R.id.tv_title_plmix) TextView tvTitlePlmix;
        @BindView(R.id.tv_des_plmix) TextView tvDesPlmix;
        @BindView(R.id.ll_main_plmix)LinearLayout ll_main_plmix;
        @BindView(R.id.iv_video_icon_plmix)ImageView iv_video_icon_plmix;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

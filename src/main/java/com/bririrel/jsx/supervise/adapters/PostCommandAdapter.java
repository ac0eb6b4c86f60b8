/*
 * Lists PostComandDomain entries as numbered comment rows, each with an avatar, author name,
 * content, floor number and time. getView reuses recycled rows through the ViewHolder stored in
 * the view tag and refills every field for the entry at position i.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.MyBaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.PostComandDomain;
import com.bririrel.jsx.supervise.tools.Tools;

import helper.ImageLoader;

public class PostCommandAdapter extends MyBaseAdapter<PostComandDomain> {

    public PostCommandAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_adapter_postcommand, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Each entry's getUser() must be non-null, since both the name and the avatar dereference
        // it.
        PostComandDomain bean = list_Data.get(i);
        holder.tvContentPostcommand.setText(bean.getContent());
        holder.tvNamePostcommand.setText(bean.getUser().getDisplayName());
        // The floor number is simply the list position plus one, so the first row shows "1 楼". The
        // number follows list order, not any value stored on the comment.
        holder.tvNumPostcommand.setText((i+1)+" 楼");
        holder.tvTimePostcommand.setText(Tools.showTimeWithWeek(bean.getCreationDate()));
        ImageLoader.loadImage_Head_net(holder.civHeadPostcommand,bean.getUser().getHeadURL());

        return view;
    }

    static class ViewHolder {

        @BindView(R.id.iv_head_postcommand)
        SimpleDraweeView civHeadPostcommand;
        @BindView(R.id.tv_name_postcommand)
        TextView tvNamePostcommand;
        @BindView(R.id.tv_num_postcommand)
        TextView tvNumPostcommand;
        @BindView(R.id.tv_content_postcommand)
        TextView tvContentPostcommand;
        @BindView(R.id.tv_time_postcommand)
        TextView tvTimePostcommand;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

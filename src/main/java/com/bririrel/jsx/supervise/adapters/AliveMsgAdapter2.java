/*
 * Shows a list of ListReview comments, one row each, with the author's avatar, display name, time
 * and message. getView reuses the tagged ViewHolder when the list passes back a recycled row, and
 * otherwise inflates the layout and tags a new holder. It then sets all four views from the entry
 * at that position, so nothing from an earlier entry stays visible.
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
import com.bririrel.jsx.supervise.domain.ListReview;
import com.bririrel.jsx.supervise.service.SmileyParser;
import com.bririrel.jsx.supervise.tools.Tools;

import helper.ImageLoader;

public class AliveMsgAdapter2 extends MyBaseAdapter<ListReview> {

    private SmileyParser smileyParser;

    public AliveMsgAdapter2(Context context) {
        super(context);
        // One parser is obtained at construction and reused for every row's message text.
        smileyParser = SmileyParser.getInstance(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder _holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_adapter_alivemsg2, null);
            _holder = new ViewHolder(convertView);
            convertView.setTag(_holder);
        } else {
            _holder = (ViewHolder) convertView.getTag();
        }

        ListReview _domain = list_Data.get(position);
        // getUser is dereferenced twice per row, so every entry needs a non-null user.
        ImageLoader.loadImage_Head_net(_holder.ivHeadAlivemsg2, _domain.getUser().getHeadURL());
        _holder.tvTimeAlivemsg2.setText(Tools.showTimeWithWeek(_domain.getCreateDate()));
        _holder.tvNameAlivemsg2.setText(_domain.getUser().getDisplayName());
        // The message goes through strToSmiley before it is set, so the TextView shows the
        // parser's result rather than the raw content.
        _holder.tvMsgAlivemsg2.setText(smileyParser.strToSmiley(_domain.getContent()));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_head_alivemsg2)
        SimpleDraweeView ivHeadAlivemsg2;
        @BindView(R.id.tv_name_alivemsg2)
        TextView tvNameAlivemsg2;
        @BindView(R.id.tv_time_alivemsg2)
        TextView tvTimeAlivemsg2;
        @BindView(R.id.tv_msg_alivemsg2)
        TextView tvMsgAlivemsg2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

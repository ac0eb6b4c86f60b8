/*
 * Lists roster members as rows, each with a head image loaded from the network and a name. Every
 * row gets the same none-status line colour and border, and both status layouts are hidden. A new
 * row inflates the layout and stores its child views in a holder kept as the view's tag. Later
 * binds reuse that holder instead of searching the layout again. Colour, border and visibility are
 * set on every bind, so all rows look alike whichever earlier item's view is recycled.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zalrifen.utils.MyBaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.UserFeedBackRoster;

import helper.ImageLoader;

/***
 * 班级联系  列表测试
 *
 */
public class UserFeedDetailsAdapter extends MyBaseAdapter<UserFeedBackRoster> {


    public UserFeedDetailsAdapter(Context context) {
        super(context);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A non-null convertView was built by this method earlier, so its tag holds a ViewHolder.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context,
                    R.layout.item_adapter_check2classdetails, null);

			holder.ll_statu_arrived_check2class = (LinearLayout) convertView
					.findViewById(R.id.ll_statu_arrived_check2class);
			holder.ll_statu_leave_check2class = (LinearLayout) convertView
					.findViewById(R.id.ll_statu_leave_check2class);
            holder.iv_head_item_check2class = (SimpleDraweeView) convertView
                    .findViewById(R.id.iv_head_item_check2class);
            holder.iv_arrived_item_check2class = (ImageView) convertView
                    .findViewById(R.id.iv_arrived_item_check2class);

            holder.iv_leave_item_check2class = (ImageView) convertView
                    .findViewById(R.id.iv_leave_item_check2class);

            holder.iv_badleave_item_check2class = (ImageView) convertView
                    .findViewById(R.id.iv_badleave_item_check2class);
            holder.iv_badarrived_item_check2class = (ImageView) convertView
                    .findViewById(R.id.iv_badarrived_item_check2class);
            holder.tv_name_item_check2class = (TextView) convertView
                    .findViewById(R.id.tv_name_item_check2class);
            holder.iv_border_item_check2class = (ImageView) convertView
                    .findViewById(R.id.iv_border_item_check2class);
            holder.ll_line_item_check2class = (LinearLayout) convertView
                    .findViewById(R.id.ll_line_item_check2class);
            // The tag is stored once all lookups are done, so recycled views carry a filled
            // holder.
            convertView.setTag(holder);
        }
        UserFeedBackRoster item = list_Data.get(position);

        // Each bind reloads the head image from the item's URL, replacing whatever a recycled view
        // showed before.
        ImageLoader.loadImage_Head_net(holder.iv_head_item_check2class, item.getHeadURL());
        holder.tv_name_item_check2class.setText(item.getName());
		// Rows carry no per-item status here, so every row gets the same none colour and border.
		holder.ll_line_item_check2class.setBackgroundColor(context.getResources().getColor(R.color.check2_dj_none));
		holder.iv_border_item_check2class.setBackgroundResource(R.mipmap.check2_dj_none);

		// Both status layouts are hidden on every bind, so no recycled row shows them.
		holder.ll_statu_arrived_check2class.setVisibility(View.GONE);
		holder.ll_statu_leave_check2class.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Caches one row's child views, filled once when the row is inflated and read back from the
     * view tag afterwards.
     */
    static class ViewHolder {
        SimpleDraweeView iv_head_item_check2class;
        ImageView iv_arrived_item_check2class, iv_leave_item_check2class,
                iv_badleave_item_check2class, iv_badarrived_item_check2class,iv_border_item_check2class;
        TextView tv_name_item_check2class;

		LinearLayout ll_statu_arrived_check2class,
				ll_statu_leave_check2class,ll_line_item_check2class;

    }
}

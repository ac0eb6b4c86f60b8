/*
 * Shows each SchoolICDomain as a row with a device icon and a text naming the terminal and its
 * ICID. Rows are recycled through the ViewHolder stored in the view tag, and both views are reset
 * on every call.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.MyBaseAdapter;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.SchoolICDomain;

public class SchoolAllICAdapter extends MyBaseAdapter<SchoolICDomain> {

    public SchoolAllICAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view==null){
            view= View.inflate(context, R.layout.item_adapter_schollallic,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder= (ViewHolder) view.getTag();
        }

        SchoolICDomain bean = list_Data.get(i);
        // The name line is added only when the name is non-empty. A name "A" gives "A", a newline,
        // then the ID line. An empty or null name gives only the ID line.
        StringBuilder stringBuilder=new StringBuilder();
        if (!TextUtils.isEmpty(bean.getName())){
            stringBuilder.append(bean.getName());
            stringBuilder.append("\n");
        }
        stringBuilder.append("接送直播云终端ID：").append(bean.getICID());
        holder.tvNameSchoolallic.setText(stringBuilder.toString());
        // A type ID of 2 picks the phone icon; any other value picks the check icon. The icon is
        // set every time because a recycled row still shows its previous image.
        holder.ivDeviceSchoolallic.setImageResource(bean.getTypeID()==2?R.mipmap.device_phone:R.mipmap.device_check);
        return view;
    }

    static class ViewHolder{

        @BindView(R.id.iv_device_schoolallic)
        ImageView ivDeviceSchoolallic;
        @BindView(R.id.tv_name_schoolallic)
        TextView tvNameSchoolallic;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}

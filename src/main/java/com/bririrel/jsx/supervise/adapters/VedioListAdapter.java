/*
 * Adapter over a Vector of TerminalInfo. It shows each entry's thumbnail, decoded from the file
 * CamProperty.path plus thumbName, at the fixed pixel size passed to the constructor. It also
 * shows the entry's name, in black when result is "200" and in gray otherwise. The Vector is held
 * by reference, so getCount and getView always read its current contents.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalrifen.vedio.domian.CamProperty;
import cn.com.zalrifen.vedio.domian.TerminalInfo;

import com.bririrel.jsx.supervise.R;

import java.util.Vector;

public class VedioListAdapter extends BaseAdapter {
	private Context context;
	private int width, height;
	private Vector<TerminalInfo> infos;

	public VedioListAdapter(Context context, int width, int height, Vector<TerminalInfo> infos) {
		this.width = width;
		this.height = height;
		this.context = context;
		this.infos = infos;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView != null) {
			// The recycled row carries its ViewHolder, so the view lookups happen only when a row
			// is first inflated.
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.item_adapter_vediolist, null);
			holder = new ViewHolder();
			convertView.setTag(holder);

			holder.image = (ImageView) convertView.findViewById(R.id.iv_image_item_adapter_vediolist);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name_item_adapter_vediolist);
		}
		// If position is past the end of the Vector, the row is returned without being rebound.
		if (infos.size() > position) {
			TerminalInfo info = infos.get(position);
			// BitmapFactory.decodeFile returns null when the file is missing or can't be decoded,
			// which leaves the image view empty.
			Bitmap bitmap = BitmapFactory.decodeFile(CamProperty.path + info.thumbName);
			holder.image.setImageBitmap(bitmap);

			// The image is forced to exactly width by height and stretched with FIT_XY, so every
			// thumbnail has the same size.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			holder.image.setLayoutParams(params);
			holder.image.setScaleType(ImageView.ScaleType.FIT_XY);

			// Calling equals on the literal lets a null result count as "not 200", so it is drawn
			// in gray without throwing.
			if (!"200".equals(info.result)) {
				holder.name.setTextColor(Color.GRAY);
			} else {
				holder.name.setTextColor(Color.BLACK);
			}
			holder.name.setText(info.name);
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView image;
		TextView name;
	}

}

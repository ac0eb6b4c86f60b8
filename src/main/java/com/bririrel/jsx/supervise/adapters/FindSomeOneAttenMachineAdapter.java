/*
 * Adapter that shows each string of its data list as one row, using the platform's one-line list
 * item layout, and reuses rows the list hands back.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zalrifen.utils.MyBaseAdapter;

/**
 * One text line per row: the lines describing the attendance machine that was looked up.
 */
public class FindSomeOneAttenMachineAdapter extends MyBaseAdapter<String> {

    public FindSomeOneAttenMachineAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = View.inflate(context, android.R.layout.simple_list_item_1, null);
        }
        // The text view is looked up on every call, for new and reused rows alike, since no view
        // holder is kept.
        textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(list_Data.get(position));
        return convertView;
    }
}

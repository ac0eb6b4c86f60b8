/*
 * Combines a ProgressBar and a TextView from an inflated layout into one view. Its setters forward
 * the maximum, the current value, the text and the text size straight to those two children.
 */
package com.bririrel.jsx.supervise.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.zalrifen.utils.Utils_Adapter;

import com.bririrel.jsx.supervise.R;

public class ProgressBarWithText extends FrameLayout {
    ProgressBar progressBar;
    TextView textView;

    public ProgressBarWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setProgressMax(int max) {
        progressBar.setMax(max);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextSize(float size) {
        // The size is applied through the Utils_Adapter helper rather than directly through
        // TextView.setTextSize.
        Utils_Adapter.setTextSizeWithOutPixelDensity(textView, size);
    }

    private void initView(Context context) {
        // Both children must be found before addView, since every setter uses them directly.
        View view = View.inflate(context, R.layout.item_view_progressandtext, null);
        textView = (TextView) view.findViewById(R.id.tv_prent_progress);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_progress);
        addView(view);
    }
}

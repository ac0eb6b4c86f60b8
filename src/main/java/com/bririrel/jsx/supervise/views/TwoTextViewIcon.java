package com.bririrel.jsx.supervise.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An icon followed by two texts: a description (e.g. "点赞") and a value (e.g. the count).
 */
public class TwoTextViewIcon extends LinearLayout {
    private ImageView iv_icon;
    private TextView tv_des;
    private TextView tv_text;

    public TwoTextViewIcon(Context context) {
        this(context, null);
    }

    public TwoTextViewIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int side = dp(18);
        iv_icon = new ImageView(context);
        iv_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(iv_icon, new LayoutParams(side, side));
        tv_des = newText(context);
        tv_text = newText(context);
    }

    private TextView newText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setSingleLine(true);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(4);
        addView(textView, lp);
        return textView;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The icon, a drawable resource id. */
    public void setRes(int resId) {
        iv_icon.setImageResource(resId);
    }

    /** The value shown after the description. */
    public void setText(String text) {
        tv_text.setText(text);
    }

    public void setDes(String des) {
        tv_des.setText(des);
    }

    public void setInfo(int resId, String text, String des) {
        setRes(resId);
        setText(text);
        setDes(des);
    }
}

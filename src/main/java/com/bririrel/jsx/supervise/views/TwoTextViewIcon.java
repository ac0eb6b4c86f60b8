package com.bririrel.jsx.supervise.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An icon over two texts side by side: a description (e.g. "点赞") and a value (e.g. the count).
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
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Pixel size from dp: at density 3.0, dp(20) gives 60px.
        int side = dp(20);
        iv_icon = new ImageView(context);
        iv_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(iv_icon, new LayoutParams(side, side));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(HORIZONTAL);
        texts.setGravity(Gravity.CENTER);
        // The row wraps its content, so the outer layout's center gravity centers it under the
        // icon.
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tv_des = newText(context, texts, 0);
        tv_text = newText(context, texts, dp(2));
    }

    /**
     * Adds the new text to parent itself and returns it, so the caller keeps it for setText;
     * leftMargin is in pixels.
     */
    private TextView newText(Context context, LinearLayout parent, int leftMargin) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setSingleLine(true);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = leftMargin;
        parent.addView(textView, lp);
        return textView;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: dp(2) at density 2.625 is 5.25 + 0.5 = 5.75, truncated to
        // 5.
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

    /**
     * The value text comes before the description in the arguments, the reverse of their order on
     * screen, so swapping the two shows them in the wrong places.
     */
    public void setInfo(int resId, String text, String des) {
        setRes(resId);
        setText(text);
        setDes(des);
    }
}

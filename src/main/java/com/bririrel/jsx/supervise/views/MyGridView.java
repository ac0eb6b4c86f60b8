/*
 * A GridView that measures its height against a very large AT_MOST limit, so it reports the full
 * height of all rows instead of a scrollable window.
 */
package com.bririrel.jsx.supervise.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //设置不滚动
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size within the bits a MeasureSpec uses for size, since its top two
        // bits carry the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}

package cn.com.zalrifen.utils;

import android.content.Context;

/**
 * Base of the app's list adapters: the data is list_Data, filled through setVector/setArrayList;
 * subclasses only build the rows in getView.
 */
public abstract class MyBaseAdapter<T> extends IllegalStateException_Adapter<T> {

    protected Context context;

    public MyBaseAdapter(Context context) {
        this.context = context;
    }
}

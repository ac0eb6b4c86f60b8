package cn.com.zalrifen.utils;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Vector;

/**
 * An adapter whose data is only replaced together with notifyDataSetChanged on the UI thread
 * (see BaseActivity/BaseFragment.updateListView), so the list never sees its data change unnoticed
 * (the IllegalStateException of ListView).
 */
public abstract class IllegalStateException_Adapter<T> extends BaseAdapter {

    protected Vector<T> list_Data = new Vector<T>();

    /** takes the vector itself as the new data; call on the UI thread */
    public void setVector(Vector<T> vector) {
        list_Data = vector == null ? new Vector<T>() : vector;
        notifyDataSetChanged();
    }

    /** takes a copy of the list as the new data; call on the UI thread */
    public void setArrayList(ArrayList<T> arrayList) {
        setVector(arrayList == null ? null : new Vector<T>(arrayList));
    }

    @Override
    public int getCount() {
        return list_Data.size();
    }

    @Override
    public T getItem(int position) {
        return list_Data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

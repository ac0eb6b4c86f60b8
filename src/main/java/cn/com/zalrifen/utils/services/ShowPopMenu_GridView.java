/*
 * Shows a bottom popup with an optional title, a grid of items and a last item labelled "返回" by
 * default, and dims the activity window while it is open. The array and six-argument overloads
 * both end in the seven-argument showPop, which builds the views, wires PopAdapter into the grid
 * and shows the PopupWindow at the bottom of touchView's window. Clicking a grid cell reports the
 * item, its position and touchView's id to OnPopMenuClickListener, which must be set before the
 * first click. Single-choice clicks close the popup; multiple-choice clicks toggle a check mark
 * and leave it open.
 */
package cn.com.zalrifen.utils.services;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.R;
import com.bririrel.jsx.supervise.interfaces.OnPopMenuClickListener;

import java.util.ArrayList;

public class ShowPopMenu_GridView<T> {

    private PopupWindow popupWindow;


    private OnPopMenuClickListener<T> onPopMenuClickListener;

    /**
     * Sets alpha on the whole activity window: 0.5 when the popup shows and 1.0 again when it is
     * dismissed.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        ELog.i("backgroundAlpha","context="+context+",bgAlpha="+bgAlpha);
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPop(Activity context, View touchView,T[] arrays,String TitleText,boolean isMuLtiple,int columnNum){
        ArrayList<T> arrayList = new ArrayList<>();
        // Copies the array into a list for the list overload; an empty array gives an empty grid.
        for (int i = 0; i < arrays.length; i++) {
            arrayList.add(arrays[i]);
        }
        showPop(context,touchView,arrayList,TitleText,isMuLtiple,columnNum);
    }

    public void showPop(final Activity context, final View touchView, ArrayList<T> arrayList,String TitleText,boolean isMuLtiple,String lastItem_Text,int columnNum){

        final View v = View.inflate(context, R.layout.item_layout_showpop_gridview,null);
        GridView gv = (GridView) v.findViewById(R.id.gv_item_layout_showpop);
        gv.setNumColumns(columnNum);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title_showpop_gv);
        LinearLayout ll_splitline = (LinearLayout) v.findViewById(R.id.ll_spritline_gv);
        TextView tv_lastItem = (TextView) v.findViewById(R.id.tv_lastitem_showpop_gv);
        tv_lastItem.setText(lastItem_Text);
        // The title shows only for non-empty text, and the split line below copies its visibility.
        if(!TextUtils.isEmpty(TitleText)){
            tv_title.setText(TitleText);
            tv_title.setVisibility(View.VISIBLE);
        }else{
            tv_title.setVisibility(View.GONE);
        }


        tv_lastItem.setOnClickListener(v1 ->{
            // With a last-item listener set, the popup stays open unless that listener closes it;
            // without one, the tap closes it.
            if(onLastItemClickListener !=null){
                onLastItemClickListener.lastItemClick();
            }else{
                hiddenPop();
            }
        });

        ll_splitline.setVisibility(tv_title.getVisibility());

        gv.setAdapter(new PopAdapter(context,arrayList,touchView,isMuLtiple));
        // The wrapper uses bottom gravity so the content sits against the popup's bottom edge.
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        linearLayout.addView(v,lp);
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(linearLayout);
        popupWindow.setFocusable(true);
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // can dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.menushow);
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(touchView, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(context,0.5f);
        // Any dismissal, whether by an outside touch, the back key or hiddenPop, restores full
        // window alpha.
        popupWindow.setOnDismissListener(() -> {
                backgroundAlpha(context,1.0f);
        });

    }

    public void showPop(Activity context, View touchView, ArrayList<T> arrayList,String TitleText,boolean isMuLtiple,int columnNum){
        showPop(context,touchView,arrayList,TitleText,isMuLtiple,"返回",columnNum);
    }

    public void hiddenPop(){
        // Does nothing when no popup is showing; after dismissing, the reference is cleared, so a
        // second call also does nothing.
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public void setOnPopMenuClickListener(OnPopMenuClickListener<T> onPopMenuClickListener) {
        this.onPopMenuClickListener = onPopMenuClickListener;
    }

    enum TYPE_OBJECT{
        String,
        Store
    }

    class PopAdapter extends BaseAdapter {

        private View touchView;

        private ArrayList<T> list;

        private boolean isMultiple;
        private boolean[] checked;
        private Context context;

        public PopAdapter(Context context , ArrayList<T> list, View touchView,boolean isMultiple) {
            this.context = context;
            this.list = list;
            this.touchView = touchView;
            this.isMultiple = isMultiple;
            // One check flag per item, sized once here, so the list must not grow after the
            // adapter is built.
            this.checked = new boolean[list.size()];
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            final ViewHolder viewHolder;
            if(convertView==null){
                convertView=View.inflate(context, R.layout.item_showpop_gridview,null);
                viewHolder=new ViewHolder();
                convertView.setTag(viewHolder);
                viewHolder.textView=(TextView)convertView.findViewById(R.id.tv_item_showpop_gridview);
                viewHolder.box=(CheckBox)convertView.findViewById(R.id.cb_item_showpop_gridview);
                viewHolder.imageView=(ImageView)convertView.findViewById(R.id.iv_item_showpop_gridview);
                viewHolder.ll_item_showpop_gridview = (LinearLayout) convertView.findViewById(R.id.ll_item_showpop_gridview);
            }else{
                viewHolder=(ViewHolder)convertView.getTag();
            }
            viewHolder.box.setVisibility(isMultiple?View.VISIBLE:View.GONE);
            // The listener is set again on every bind, so a recycled cell reports its current
            // position i.
            viewHolder.ll_item_showpop_gridview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onPopMenuClickListener==null){
                        // A click with no menu listener set throws instead of being ignored.
                        throw new IllegalStateException("onPopMenuClickListener is not allow null");
                    }
                    if(isMultiple){
                        // Multiple choice flips the flag, reports the item, then redraws so the
                        // check box matches the flag.
                        checked[i] = !checked[i];
                        onPopMenuClickListener.onclickPosition(list.get(i),i,touchView.getId());
                        notifyDataSetChanged();
                    }else{
                        onPopMenuClickListener.onclickPosition(list.get(i),i,touchView.getId());
                        hiddenPop();
                    }
                }
            });

            viewHolder.textView.setText(list.get(i).toString());
            viewHolder.box.setChecked(checked[i]);
            // The item's hashCode is used as an image resource id, so each item's hashCode must be
            // a valid drawable id.
            viewHolder.imageView.setImageResource(list.get(i).hashCode());
            return convertView;
        }
    }

    /**
     * Keeps the cell's views in its tag so a reused cell skips the findViewById lookups.
     */
    static class ViewHolder{
        TextView textView;
        CheckBox box;
        ImageView imageView;
        LinearLayout ll_item_showpop_gridview;
    }

    public interface OnLastItemClickListener{
        void lastItemClick();
    }

    private OnLastItemClickListener onLastItemClickListener;

    public void setOnLastItemClickListener(OnLastItemClickListener onLastItemClickListener) {
        this.onLastItemClickListener = onLastItemClickListener;
    }
}

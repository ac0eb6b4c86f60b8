/*
 * Turns a list of SchoolsBaseInfo entries into list rows with four layouts, chosen by each entry's
 * runtime class: plain title rows, pay-rate rows with a progress bar, a fixed sprite row, and
 * message rows with contact texts and a small Baidu map. getView picks the type, gets a row from
 * an initView method that inflates it or reuses the holder kept in the view tag, and then lets an
 * initValues method fill it. Message rows post their holder and raw coordinates to MyHandler,
 * which sets up the map once getMap returns one and places a marker. mapPause, mapResume and
 * mapDestory reach only the map of the most recently bound message row.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.MyBaseAdapter;
import cn.com.zalrifen.utils.UtilsPic;
import cn.com.zalrifen.utils.WeakReferenceHandler;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.SchoolsBaseInfo;
import com.bririrel.jsx.supervise.domain.SchoolsBaseInfo_Msg;
import com.bririrel.jsx.supervise.domain.SchoolsBaseInfo_PayRate;
import com.bririrel.jsx.supervise.domain.SchoolsBaseInfo_Sprite;
import com.bririrel.jsx.supervise.domain.SchoolsBaseInfo_loca;
import com.bririrel.jsx.supervise.interfaces.OnCallBackWithObjectClass;
import com.bririrel.jsx.supervise.interfaces.OnCallBackWithObjectListener;
import com.bririrel.jsx.supervise.tools.Tools;

public class SchoolInfoBaseAdapter extends MyBaseAdapter<SchoolsBaseInfo> {
    /**
     * These codes must stay within 0 to getViewTypeCount() - 1, because the list uses them to
     * index its pools of recycled views.
     */
    private final int VIEW_1 = 0;
    private final int VIEW_2 = 1;
    private final int VIEW_3 = 2;
    private final int VIEW_4 = 3;
    /**
     * Holds only the holder of the most recently bound message row. The map lifecycle methods act
     * on this one holder only.
     */
    private ViewHolder_4 viewHolder_4;
    /**
     * Receives the address entry when the container, icon or map of a message row is tapped; while
     * it is null, such taps do nothing.
     */
    private OnCallBackWithObjectListener<SchoolsBaseInfo_loca> onClickListener;
    /**
     * Created once in the constructor; messages sent to it are handled later on the looper of the
     * thread that built the adapter, not inside getView.
     */
    private MyHandler myHandler;

    public SchoolInfoBaseAdapter(Context context) {
        super(context);
        myHandler = new MyHandler(this);
    }

    /**
     * Must equal the number of distinct codes getItemViewType can return; a convertView is only
     * handed back for rows of the same type.
     */
    public int getViewTypeCount() {
        return 4;// 因为需要进行缓存的种类只有4种
    }

    /**
     * For example, a SchoolsBaseInfo_PayRate entry gives 1 and a SchoolsBaseInfo_Msg gives 3.
     * Entries of any other class, including null, fall to VIEW_1, where initValues_1 decides
     * whether to show the location icon.
     */
    public int getItemViewType(int position) {
        SchoolsBaseInfo schoolsBaseInfo = list_Data.get(position);
        if (schoolsBaseInfo instanceof SchoolsBaseInfo_PayRate) {
            return VIEW_2;
        } else if (schoolsBaseInfo instanceof SchoolsBaseInfo_Sprite) {
            return VIEW_3;
        } else if (schoolsBaseInfo instanceof SchoolsBaseInfo_Msg) {
            return VIEW_4;
        } else {
            return VIEW_1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stays null for the sprite type, which is why case VIEW_3 returns early instead of
        // reaching the final return that dereferences it.
        ViewAndHolder viewAndHolder = null;
        switch (getItemViewType(position)) {
            case VIEW_1:
                viewAndHolder = initView_1(convertView);
                initValues_1((ViewHolder_1) viewAndHolder.getViewHolder(), position);
                break;
            case VIEW_2:
                viewAndHolder = initView_2(convertView);
                initValues_2((ViewHolder_2) viewAndHolder.getViewHolder(), position);
                break;
            case VIEW_3:
                convertView = initValues_3(convertView);
                return convertView;
            case VIEW_4:
                viewAndHolder = initView_4(convertView);
                // This is stored so the map lifecycle methods act on the last bound message row.
                viewHolder_4 = (ViewHolder_4) viewAndHolder.getViewHolder();
                initValues_4(viewHolder_4, position);
                break;
        }
        return viewAndHolder.getView();
    }

    /**
     * Binds a message row. Four texts and the container share one background color. One listener
     * carrying the address entry goes on the container, the icon and the map. Map setup is posted
     * as a message rather than done inline, so it runs after this pass.
     */
    private void initValues_4(ViewHolder_4 holder, int position) {
        SchoolsBaseInfo_Msg schoolsBaseInfo_msg = (SchoolsBaseInfo_Msg) list_Data.get(position);
        // getBackGroundColor is a color resource id and is resolved here. getTextColor values are
        // passed straight to setTextColor throughout this adapter, so they are used as color
        // values, not ids.
        int color = context.getResources().getColor(schoolsBaseInfo_msg.getBackGroundColor());
        // 园所联系人
        SchoolsBaseInfo schoolsBaseInfoContact = schoolsBaseInfo_msg.getSchoolsBaseInfoContact();
        holder.tv1Schoolinfo4.setText(schoolsBaseInfoContact.getDes());
        holder.tv1Schoolinfo4.setTextColor(schoolsBaseInfoContact.getTextColor());
        holder.tv1Schoolinfo4.setBackgroundColor(color);

        // 园所联系电话
        SchoolsBaseInfo schoolsBaseInfoPhone = schoolsBaseInfo_msg.getSchoolsBaseInfoPhone();
        holder.tv2Schoolinfo4.setTextColor(schoolsBaseInfoPhone.getTextColor());
        holder.tv2Schoolinfo4.setBackgroundColor(color);
        holder.tv2Schoolinfo4.setText(schoolsBaseInfoPhone.getDes());

        // 园所位置
        final SchoolsBaseInfo_loca schoolsBaseInfoAddr = schoolsBaseInfo_msg.getSchoolsBaseInfoAddr();
        holder.tv3Schoolinfo4.setTextColor(schoolsBaseInfoAddr.getTextColor());
        holder.tv3Schoolinfo4.setBackgroundColor(color);
        holder.tv3Schoolinfo4.setText(schoolsBaseInfoAddr.getDes());
        // Built with this row's address entry and forwarding what it receives. onClickListener is
        // read at tap time, so a listener set after binding still receives taps.
        OnCallBackWithObjectClass<SchoolsBaseInfo_loca> listener = new OnCallBackWithObjectClass<SchoolsBaseInfo_loca>(schoolsBaseInfoAddr) {
            @Override
            public void onClick(SchoolsBaseInfo_loca entityClass, View view) {
                if (onClickListener != null)
                    onClickListener.onClick(entityClass, view);
            }
        };

        // 园所巡园最长间隔天数
        SchoolsBaseInfo schoolsBaseInfoLongDay = schoolsBaseInfo_msg.getSchoolsBaseInfoLongDay();
        holder.tv_4_schoolinfo_4.setText(schoolsBaseInfoLongDay.getDes());
        holder.tv_4_schoolinfo_4.setTextColor(schoolsBaseInfoLongDay.getTextColor());
        holder.tv_4_schoolinfo_4.setBackgroundColor(color);

        holder.ll_main_schoolinfo_4.setBackgroundColor(color);
        // The same listener object serves all three views, so a tap on the container, the icon or
        // the map reaches one callback.
        holder.ll_main_schoolinfo_4.setOnClickListener(listener);
        holder.iv_click_schoolinfo_4.setOnClickListener(listener);
        holder.mvSchoolinfo4.setOnClickListener(listener);

        // The obj array order (holder at index 0, LatLng at index 1) must match the casts in
        // WeakReferenceHandleMessage. The coordinates here are unconverted; conversion happens in
        // addMarkToMap.
        Message message = Message.obtain();
        message.what = 1;
        message.obj = new Object[]{holder, new LatLng(schoolsBaseInfoAddr.getLocationBean().getLatitude(), schoolsBaseInfoAddr.getLocationBean().getLongitude())};
        myHandler.sendMessage(message);
    }

    /**
     * Replaces any earlier listener; null makes row taps no-ops, because the row listener checks
     * for null.
     */
    public void setOnClickListener(OnCallBackWithObjectListener<SchoolsBaseInfo_loca> listener) {
        onClickListener = listener;
    }

    /**
     * Acts on viewHolder_4's map only, so nothing happens until at least one message row has been
     * bound.
     */
    public void mapPause() {
        if (viewHolder_4 != null) {
            viewHolder_4.mvSchoolinfo4.onPause();
            ELog.i("mapResume", "onPause");
        }
    }

    public void mapResume() {
        if (viewHolder_4 != null) {
            viewHolder_4.mvSchoolinfo4.onResume();
            ELog.i("mapResume", "mapResume");
        }
    }

    /**
     * Like mapPause, it reaches only the map of the last bound message row.
     */
    public void mapDestory() {
        if (viewHolder_4 != null) {
            viewHolder_4.mvSchoolinfo4.onDestroy();
            ELog.i("mapResume", "onDestroy");
        }
    }

    /**
     * Handles the map-setup messages from initValues_4. While getMap returns null, it reposts the
     * same payload every 500 ms with no limit on the number of tries.
     */
    private class MyHandler extends WeakReferenceHandler<SchoolInfoBaseAdapter> {
        MyHandler(SchoolInfoBaseAdapter object) {
            super(object);
        }

        @Override
        public void WeakReferenceHandleMessage(SchoolInfoBaseAdapter object, Message message) {
            Object obj = message.obj;
            // The holder sent with the message is used, so the marker goes to the map of the row
            // that posted it.
            ViewHolder_4 holder = (ViewHolder_4) ((Object[]) obj)[0];
            BaiduMap map = holder.mvSchoolinfo4.getMap();
            if (map != null) {
                // Gestures are turned off so the map inside the list row cannot be panned or
                // zoomed by touch.
                UiSettings uiSettings = map.getUiSettings();
                uiSettings.setZoomGesturesEnabled(false);// 禁止缩放手势
                uiSettings.setAllGesturesEnabled(false);// 禁止所有手势

                holder.mvSchoolinfo4.showZoomControls(false);// 隐藏缩放控件
                holder.mvSchoolinfo4.showScaleControl(false);// 隐藏比例尺控件

                // Passes the raw coordinate from index 1; addMarkToMap converts it before placing
                // the marker.
                addMarkToMap(holder.mvSchoolinfo4.getMap(), (LatLng) ((Object[]) obj)[1]);
            } else {
                // 地图尚未就绪，稍后重试
                Message message1 = Message.obtain();
                message1.what = 1;
                message1.obj = obj;
                // Reusing obj keeps the same holder and coordinate for the retry; a new Message is
                // obtained because the one being handled is not reposted.
                myHandler.sendMessageDelayed(message1, 500);
            }
        }
    }

    /**
     * Converts the coordinate from the COMMON type to Baidu coordinates first, then uses the
     * converted point for both the marker and the new map center, so the two always agree.
     */
    private void addMarkToMap(BaiduMap baiduMap, LatLng latLng) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);// 转换为百度坐标
        converter.coord(latLng);// 主要是传入该点的经纬度。
        LatLng desLatLng = converter.convert();

        // Each call removes earlier overlays before adding the new marker.
        baiduMap.clear();
        baiduMap.addOverlay(makeMarkerOptions(desLatLng));
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(desLatLng);
        baiduMap.animateMapStatus(mapStatusUpdate);// 把目标点变为中心点
    }

    /**
     * Builds a non-draggable marker with the loca_icon image at the given point, which is already
     * converted.
     */
    private MarkerOptions makeMarkerOptions(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.loca_icon));
        markerOptions.position(latLng);
        markerOptions.draggable(false);// 设置不可以拖动
        return markerOptions;
    }

    /**
     * Inflates item_adapter_sprite only for a null convertView. A recycled view is returned
     * untouched, since this row shows no per-entry data.
     */
    private View initValues_3(View convertView) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_adapter_sprite, null);
        }
        return convertView;
    }

    /**
     * Binds a pay-rate row. The status text is one of two fixed strings, chosen by
     * isServiceModule1IsEnabled.
     */
    private void initValues_2(ViewHolder_2 holder_2, int position) {
        SchoolsBaseInfo_PayRate schoolsBaseInfo_payRate = (SchoolsBaseInfo_PayRate) list_Data.get(position);
        holder_2.tvTitleSchoolinfo2.setText(schoolsBaseInfo_payRate.getDes());
        String payState = schoolsBaseInfo_payRate.isServiceModule1IsEnabled() ? "已开通" : "未开通";
        holder_2.tvStatusSchoolinfo2.setText(payState);
        // setMax comes before setProgress, so getRate is measured against 100; for example, a rate
        // of 45 fills 45 percent of the bar.
        holder_2.pbSchoolinfo2.setMax(100);
        holder_2.pbSchoolinfo2.setProgress(schoolsBaseInfo_payRate.getRate());
        // INVISIBLE, rather than GONE, keeps the status text's space in the layout when isTotal is
        // true.
        int visiablity = schoolsBaseInfo_payRate.isTotal() ? View.INVISIBLE : View.VISIBLE;
        holder_2.tvStatusSchoolinfo2.setVisibility(visiablity);
        holder_2.ll_main_schoolinfo_2.setBackgroundColor(context.getResources().getColor(schoolsBaseInfo_payRate.getBackGroundColor()));
        holder_2.tvTitleSchoolinfo2.setTextColor(schoolsBaseInfo_payRate.getTextColor());
    }

    /**
     * Binds a plain title row. Location entries get an icon on the right, and all other entries
     * have their drawables cleared.
     */
    private void initValues_1(ViewHolder_1 holder_1, int position) {
        SchoolsBaseInfo schoolsBaseInfo = list_Data.get(position);
        holder_1.tvTitleSchoolinfo1.setText(schoolsBaseInfo.getDes());
        holder_1.tvTitleSchoolinfo1.setBackgroundColor(context.getResources().getColor(schoolsBaseInfo.getBackGroundColor()));
        if (schoolsBaseInfo instanceof SchoolsBaseInfo_loca) {
            // setCompoundDrawables needs a drawable with bounds set, so both sides of the Rect are
            // UtilsPic.Dp2Px(context, 20.0F).
            Drawable rightDrawable = Tools.getDrawableWithRect(context, R.mipmap.iv_loca_schoolinfobase, new Rect(0, 0, UtilsPic.Dp2Px(context, 20.0F), UtilsPic.Dp2Px(context, 20.0F)));
            holder_1.tvTitleSchoolinfo1.setCompoundDrawables(null, null, rightDrawable, null);// 设置右图表
        } else {
            // Needed because a recycled view may still show the icon from a location entry bound
            // to it earlier.
            holder_1.tvTitleSchoolinfo1.setCompoundDrawables(null, null, null, null);
        }
        // Text color is set last, after the drawable, for every entry type.
        holder_1.tvTitleSchoolinfo1.setTextColor(schoolsBaseInfo.getTextColor());
    }

    /**
     * Inflates the row and binds a new holder only when there is nothing to reuse. Otherwise it
     * reads the holder from the tag, which works because recycled views come back only for the
     * same view type.
     */
    private ViewAndHolder initView_4(View convertView) {
        ViewAndHolder viewAndHolder = null;
        ViewHolder_4 holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_adapter_schoolinfobase_4, null);
            holder = new ViewHolder_4(convertView);
            // The tag lets later reuse skip the view lookups in the holder constructor.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder_4) convertView.getTag();
        }
        viewAndHolder = new ViewAndHolder(holder, convertView);
        return viewAndHolder;
    }

    /**
     * Same pattern as initView_4, using the pay-rate layout and ViewHolder_2.
     */
    private ViewAndHolder initView_2(View convertView) {
        ViewAndHolder viewAndHolder = null;
        ViewHolder_2 holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_adapter_schoolinfobase_2, null);
            holder = new ViewHolder_2(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder_2) convertView.getTag();
        }
        viewAndHolder = new ViewAndHolder(holder, convertView);
        return viewAndHolder;
    }

    /**
     * Same pattern again, for the plain title layout and ViewHolder_1.
     */
    private ViewAndHolder initView_1(View convertView) {
        ViewAndHolder viewAndHolder = null;
        ViewHolder_1 holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_adapter_schoolinfobase_1, null);
            holder = new ViewHolder_1(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder_1) convertView.getTag();
        }
        viewAndHolder = new ViewAndHolder(holder, convertView);
        return viewAndHolder;
    }

    /**
     * Pairs the row view with its holder, so getView can pass the holder to initValues and still
     * return the view.
     */
    private class ViewAndHolder {
        public View getView() {
            return view;
        }

        private View view;
        private ViewHolder viewHolder;

        ViewAndHolder(ViewHolder viewHolder, View view) {
            this.viewHolder = viewHolder;
            this.view = view;
        }

        ViewHolder getViewHolder() {
            return viewHolder;
        }
    }

    /**
     * Empty common supertype that lets ViewAndHolder carry any of the three holders; getView casts
     * it back according to the view type.
     */
    static class ViewHolder {

    }

    static class ViewHolder_1 extends ViewHolder {
        @BindView(R.id.tv_title_schoolinfo_1)
        TextView tvTitleSchoolinfo1;

        ViewHolder_1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder_2 extends ViewHolder {

        @BindView(R.id.tv_title_schoolinfo_2)
        TextView tvTitleSchoolinfo2;
        @BindView(R.id.pb_schoolinfo_2)
        ProgressBar pbSchoolinfo2;
        @BindView(R.id.tv_status_schoolinfo_2)
        TextView tvStatusSchoolinfo2;
        @BindView(R.id.ll_main_schoolinfo_2)
        LinearLayout ll_main_schoolinfo_2;

        ViewHolder_2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Unlike the other holders it is not static, so each instance also keeps a reference to its
     * adapter.
     */
    class ViewHolder_4 extends ViewHolder {
        @BindView(R.id.tv_1_schoolinfo_4)
        TextView tv1Schoolinfo4;
        @BindView(R.id.tv_2_schoolinfo_4)
        TextView tv2Schoolinfo4;
        @BindView(R.id.tv_3_schoolinfo_4)
        TextView tv3Schoolinfo4;
        @BindView(R.id.tv_4_schoolinfo_4)
        TextView tv_4_schoolinfo_4;
        @BindView(R.id.ll_main_schoolinfo_4)
        LinearLayout ll_main_schoolinfo_4;
        @BindView(R.id.mv_bd_schoolinfo_4)
        TextureMapView mvSchoolinfo4;
        @BindView(R.id.iv_click_schoolinfo_4)
        ImageView iv_click_schoolinfo_4;

        ViewHolder_4(View view) {
            ButterKnife.bind(this, view);
            /**
             * 隐藏地图中的ImageView子控件
             */
            int count = mvSchoolinfo4.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = mvSchoolinfo4.getChildAt(i);
                if (child instanceof ImageView) {
                    child.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

}

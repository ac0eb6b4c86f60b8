/*
 * Fills a ListView with maintenance rows for two kinds of device taken from the inherited
 * list_Data: ICStatusListBean items use the first row layout and CameraStatusListBean items the
 * second. getView asks getItemViewType for the kind, then reuses or inflates the matching layout
 * through initView_1 or initView_2. It fills the row with initValues_1 or initValues_2 and tints
 * it by position. Button taps go to the OnSchoolMaintainListener given to the constructor,
 * together with the row's bean and a MaintainType naming the action. Any other DeviceParent
 * subtype makes getView throw.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.MyBaseAdapter;
import cn.com.zalrifen.utils.UtilsPic;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.CameraStatusListBean;
import com.bririrel.jsx.supervise.domain.DeviceParent;
import com.bririrel.jsx.supervise.domain.ICStatusListBean;
import com.bririrel.jsx.supervise.enums.MaintainType;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.interfaces.OnSchoolMaintainListener;
import com.bririrel.jsx.supervise.tools.Tools;

/**
 * 学校详情界面的运营界面
 */

public class SchoolInfo_MaintainAdapter extends MyBaseAdapter<DeviceParent> {
    /**
     * View type ids must run from 0 to getViewTypeCount() minus one, because the list uses them as
     * indexes into its pools of recycled views.
     */
    private final int VIEW_1 = 0;
    private final int VIEW_2 = 1;
    /**
     * May be null. Every click handler checks it before calling, so taps are then ignored.
     */
    private OnSchoolMaintainListener<DeviceParent> deviceParentOnSchoolMaintainListener;

    public SchoolInfo_MaintainAdapter(Context context,OnSchoolMaintainListener<DeviceParent> deviceParentOnSchoolMaintainListener) {
        super(context);
        this.deviceParentOnSchoolMaintainListener = deviceParentOnSchoolMaintainListener;
    }

    @Override
    public int getItemViewType(int position) {
        DeviceParent deviceParent = list_Data.get(position);
        if (deviceParent instanceof ICStatusListBean)
            return VIEW_1;
        else if (deviceParent instanceof CameraStatusListBean)
            return VIEW_2;

        // Any other subtype falls through to the base type, which getView then rejects with
        // IllegalArgumentException.
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {

        // Must be at least the number of distinct values getItemViewType returns, here VIEW_1 and
        // VIEW_2.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewAndHolder viewAndHolder=null;
        View view = null;
        // The type computed here also decides which holder class the tag of the recycled
        // convertView is cast to. This works because the list passes back only views of the same
        // type.
        int itemViewType = getItemViewType(position);
        final DeviceParent deviceParent = list_Data.get(position);
        switch (itemViewType) {
            case VIEW_1:
                viewAndHolder = initView_1(convertView);
                initValues_1((ViewHolder_1) viewAndHolder.getViewHolder(), (ICStatusListBean) deviceParent);
                break;
            case VIEW_2:
                viewAndHolder = initView_2(convertView);
                initValues_2((ViewHolder_2) viewAndHolder.getViewHolder(), (CameraStatusListBean) deviceParent);
                break;
            default:
                throw new IllegalArgumentException(getClass() + " itemViewType error");
        }
        view = viewAndHolder.getView();
        // Colours cycle through Const.itemBackGroundColors by position. With three colours, for
        // example, row 4 gets index 4 % 3 = 1. The colour is set on every bind so a recycled row
        // does not keep the colour of its previous position.
        view.setBackgroundColor(context.getResources().getColor(Const.itemBackGroundColors[position % Const.itemBackGroundColors.length]));
        return view;
    }

    /**
     * With nothing to recycle, inflates a fresh row and stores its holder as the view tag.
     * Otherwise returns the recycled row with the holder read back from its tag.
     */
    private ViewAndHolder initView_1(View convertView) {
        ViewHolder_1 viewHolder = null;
        View view = null;
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_adapter_schoolinfo_maintain_1, null);
            viewHolder = new ViewHolder_1(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder_1) view.getTag();
        }
        return new ViewAndHolder(viewHolder, view);
    }

    /**
     * Sets every widget and listener on each call, because the row may be a recycled view still
     * showing another device.
     */
    private void initValues_1(ViewHolder_1 holder, ICStatusListBean icStatusListBean) {
        // A gate counts as present only when gate info exists and its gate number is non-zero.
        // Both the icon and the gate label depend on it.
        boolean hasGate = icStatusListBean.getGateInfo() != null && icStatusListBean.getGateInfo().getGateNum()!=0;
        //头像
        if (icStatusListBean.getTypeID()==2){
            // Type id 2 gets the phone icon whatever the gate state. Other ids choose between the
            // gate icon and the plain check icon.
            holder.ivDeviceMaintain1.setImageResource(R.mipmap.device_phone);
        }else{
            holder.ivDeviceMaintain1.setImageResource(hasGate ? R.mipmap.device_check_gate : R.mipmap.device_check);
        }
        //道闸信息
        if (hasGate) {
            holder.tvGateMaintain1.setVisibility(View.VISIBLE);
            holder.tvGateMaintain1.setText("道闸信息");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.arrow_right);
            // Sized to 15 dp square, because setCompoundDrawables draws the drawable using bounds
            // that must already be set.
            drawable.setBounds(0, 0, UtilsPic.Dp2Px(context, 15), UtilsPic.Dp2Px(context, 15));
            holder.tvGateMaintain1.setCompoundDrawables(null, null, drawable, null);
            // The lambda captures this row's bean, and each bind replaces the old listener, so a
            // tap always reports the bean currently shown.
            holder.tvGateMaintain1.setOnClickListener((view)->{
                if (deviceParentOnSchoolMaintainListener!=null)
                    deviceParentOnSchoolMaintainListener.onMaintainClick(view,icStatusListBean, MaintainType.Gate);
            });
        } else {
            // Needed for recycled rows that showed gate info for an earlier item.
            holder.tvGateMaintain1.setVisibility(View.GONE);
        }

        //显示内容

        StringBuilder builder = new StringBuilder();
        // The name and its newline are added only for a non-empty name, so a nameless device shows
        // just the ID line.
        if (!TextUtils.isEmpty(icStatusListBean.getName())) {
            builder.append(icStatusListBean.getName());
            builder.append("\n");
        }
        builder.append("接送直播云终端ID：").append(icStatusListBean.getICID());
        holder.tvIdMaintain1.setText(builder.toString());
        holder.tvVersionMaintain1.setText("版本号：" + Tools.getShowTextWithNull(icStatusListBean.getVersion()));
        holder.tvStatusMaintain1.setText("当前状态：" + Tools.getShowTextWithNull(icStatusListBean.getStatus()));
        holder.tvIpMaintain1.setText("IP地址：" + Tools.getShowTextWithNull(icStatusListBean.getRemoteIP()));
        holder.tvTimeMaintain1.setText("最后报告时间：" + Tools.getShowTextWithNull(icStatusListBean.getLastOnlineTime()));

        //设置监听
        holder.btnRebootMaintain1.setOnClickListener((View view) ->{
            if (deviceParentOnSchoolMaintainListener!=null)
                deviceParentOnSchoolMaintainListener.onMaintainClick(view,icStatusListBean, MaintainType.Reboot);
        } );
    }

    static class ViewHolder_1 extends ViewHolder {
        @BindView(R.id.iv_device_maintain_1)
        ImageView ivDeviceMaintain1;
        @BindView(R.id.tv_id_maintain_1)
        TextView tvIdMaintain1;
        @BindView(R.id.tv_version_maintain_1)
        TextView tvVersionMaintain1;
        @BindView(R.id.tv_status_maintain_1)
        TextView tvStatusMaintain1;
        @BindView(R.id.tv_ip_maintain_1)
        TextView tvIpMaintain1;
        @BindView(R.id.tv_time_maintain_1)
        TextView tvTimeMaintain1;
        @BindView(R.id.btn_reboot_maintain_1)
        TextView btnRebootMaintain1;
        @BindView(R.id.tv_gate_maintain_1)
        TextView tvGateMaintain1;

        ViewHolder_1(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Same recycle-or-inflate logic as initView_1, using the second layout and ViewHolder_2.
     */
    private ViewAndHolder initView_2(View convertView){
        ViewHolder_2 viewHolder = null;
        View view = null;
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_adapter_schoolinfo_maintain_2, null);
            viewHolder = new ViewHolder_2(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder_2) view.getTag();

        }
        return new ViewAndHolder(viewHolder, view);
    }


    /**
     * The camera row has a fixed icon and no optional parts, so unlike initValues_1 it never hides
     * a view.
     */
    private void initValues_2(ViewHolder_2 holder, CameraStatusListBean camBean) {
        //头像
        holder.ivDeviceMaintain2.setImageResource(R.mipmap.device_camera);

        holder.tvIdMaintain2.setText(camBean.getChannelCount()+" 通道教室直播云终端ID：" + camBean.getDeviceID());
        holder.tvVersionMaintain2.setText("版本号：" + Tools.getShowTextWithNull(camBean.getVersion()));
        holder.tvStatusMaintain.setText("当前状态：" + Tools.getShowTextWithNull(camBean.getStatus()));
        holder.tvIpMaintain2.setText("IP地址：" + Tools.getShowTextWithNull(camBean.getRemoteIP()));
        // This row's time comes from getDateOfLastReg, not from a last-online value as in the IC
        // row.
        holder.tvTimeMaintain.setText("最后登录时间：" + Tools.getShowTextWithNull(camBean.getDateOfLastReg()));

        //设置监听
        holder.btnClearmacMaintain2.setOnClickListener((View view) ->{
            // Each of the four buttons sends the same bean with its own MaintainType: ClearMac,
            // Preview, Reboot or Reconn.
            if (deviceParentOnSchoolMaintainListener!=null)
                deviceParentOnSchoolMaintainListener.onMaintainClick(view,camBean, MaintainType.ClearMac);
        } );
        holder.btnPreviewMaintain2.setOnClickListener((View view) ->{
            if (deviceParentOnSchoolMaintainListener!=null){
                deviceParentOnSchoolMaintainListener.onMaintainClick(view,camBean, MaintainType.Preview);}
        } );
        holder.btnRebootMaintain2.setOnClickListener((View view) ->{
            if (deviceParentOnSchoolMaintainListener!=null)
                deviceParentOnSchoolMaintainListener.onMaintainClick(view,camBean, MaintainType.Reboot);
        });


        holder.btnReconnMaintain2.setOnClickListener((View view) ->{
            if (deviceParentOnSchoolMaintainListener!=null)
                deviceParentOnSchoolMaintainListener.onMaintainClick(view,camBean, MaintainType.Reconn);
        } );

    }


    /**
     * Holder for the second layout, bound the same way as ViewHolder_1.
     */
    static class ViewHolder_2 extends ViewHolder {
        @BindView(R.id.iv_device_maintain_2)
        ImageView ivDeviceMaintain2;
        @BindView(R.id.tv_id_maintain_2)
        TextView tvIdMaintain2;
        @BindView(R.id.tv_version_maintain_2)
        TextView tvVersionMaintain2;
        @BindView(R.id.tv_status_maintain)
        TextView tvStatusMaintain;
        @BindView(R.id.tv_ip_maintain_2)
        TextView tvIpMaintain2;
        @BindView(R.id.tv_time_maintain)
        TextView tvTimeMaintain;
        @BindView(R.id.btn_clearmac_maintain_2)
        TextView btnClearmacMaintain2;
        @BindView(R.id.btn_reboot_maintain_2)
        TextView btnRebootMaintain2;
        @BindView(R.id.btn_reconn_maintain_2)
        TextView btnReconnMaintain2;
        @BindView(R.id.btn_preview_maintain_2)
        TextView btnPreviewMaintain2;

        ViewHolder_2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Pairs a row view with its holder so that initView_1 and initView_2 can return both. getView
     * reads the holder to fill in values, and the view to colour and return.
     */
    private class ViewAndHolder {
        ViewHolder getViewHolder() {
            return viewHolder;
        }

        private ViewHolder viewHolder;

        public View getView() {
            return view;
        }

        private View view;

        ViewAndHolder(ViewHolder viewHolder, View view) {
            this.viewHolder = viewHolder;
            this.view = view;
        }
    }


    /**
     * Empty common supertype that lets ViewAndHolder carry either holder class. getView casts it
     * back according to the view type.
     */
    static class ViewHolder {
    }

}

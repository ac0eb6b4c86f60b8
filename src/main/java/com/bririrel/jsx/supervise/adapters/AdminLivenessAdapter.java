/*
 * Builds the rows of a list that mixes five kinds of AdminLivenessDomain entries: total headers,
 * progress rows, single titles, three-column header rows and three-column data rows.
 * getItemViewType maps each entry's class to a type number, and getView passes control to one init
 * method per type. Each init method either inflates its layout and stores a new holder in the
 * view's tag, or reuses the holder tagged on a recycled view. Each then casts the list_Data entry
 * at that position to its class and fills the holder.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.MyBaseAdapter;
import cn.com.zalrifen.utils.Utils_Adapter;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.AdminLivenessDomain;
import com.bririrel.jsx.supervise.domain.AdminLivenessItem;
import com.bririrel.jsx.supervise.domain.AdminLivenessMoreTitle;
import com.bririrel.jsx.supervise.domain.AdminLivenessOneTitle;
import com.bririrel.jsx.supervise.domain.AdminLivenessTotal;
import com.bririrel.jsx.supervise.domain.AdminLivenessTotalProgress;

/**
 * 管理人员，园所活跃度列表
 */

public class AdminLivenessAdapter extends MyBaseAdapter<AdminLivenessDomain> {

    /**
     * Type numbers must stay between 0 and getViewTypeCount() minus one, because the list's
     * recycler keeps a separate pool of views for each type number.
     */
    private final int ITEM_TOTAL = 0;
    private final int ITEM_ITEM = 1;
    private final int ITEM_4_TITLE = 2;
    private final int ITEM_1_TITLE = 3;
    private final int ITEM_TOTAL_PROGRESS = 4;

    public AdminLivenessAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order and the first matching class wins. An entry of any other class falls
        // through to ITEM_TOTAL, is routed to initViewTotal and is cast to AdminLivenessTotal
        // there. Entries must therefore belong to one of the five listed classes.
        AdminLivenessDomain _domain = list_Data.get(position);
        if (_domain instanceof AdminLivenessItem) {
            return ITEM_ITEM;
        }
        if (_domain instanceof AdminLivenessTotal) {
            return ITEM_TOTAL;
        }
        if (_domain instanceof AdminLivenessMoreTitle) {
            return ITEM_4_TITLE;
        }
        if (_domain instanceof AdminLivenessOneTitle) {
            return ITEM_1_TITLE;
        }
        if (_domain instanceof AdminLivenessTotalProgress) {
            return ITEM_TOTAL_PROGRESS;
        }
        return ITEM_TOTAL;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct type constants above. Because the types are kept
        // apart, a convertView passed to an init method came from the same kind of row, so the
        // cast of its tag holds.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View _view = null;
        int position_type = getItemViewType(position);
        // getItemViewType returns only the five constants handled here, so _view is never left
        // null.
        switch (position_type) {
            case ITEM_TOTAL://合计
                _view = initViewTotal(convertView, position);
                break;
            case ITEM_ITEM://每行
                _view = initViewItem(convertView, position);
                break;
            case ITEM_4_TITLE://标题
                _view = initViewTitle(convertView, position);
                break;
            case ITEM_1_TITLE://单个title
                _view = initView1Title(convertView, position);
                break;
            case ITEM_TOTAL_PROGRESS://进度
                _view = initViewTextProgress(convertView, position);
                break;
        }
        return _view;
    }

    private View initViewTextProgress(View convertView, int position) {
        ViewHolderWithProgress _holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_adapter_schoolinfobase_2, null);
            _holder = new ViewHolderWithProgress(convertView);
            convertView.setTag(_holder);
        } else {
            _holder = (ViewHolderWithProgress) convertView.getTag();
        }
        AdminLivenessTotalProgress _domain = (AdminLivenessTotalProgress) list_Data.get(position);
        _holder.tvTitleSchoolinfo2.setText(_domain.getTitle());
        // The rate is read as a percentage: with a maximum of 100, a rate of 45 fills 45 percent
        // of the bar. ProgressBar clamps values outside its range.
        _holder.pbSchoolinfo2.setProgress(_domain.getRate());
        _holder.pbSchoolinfo2.setMax(100);
        // getColorBg returns a color resource id, which is resolved through Resources here; it is
        // not a raw ARGB value.
        _holder.llMainSchoolinfo2.setBackgroundColor(context.getResources().getColor(_domain.getColorBg()));
        // The title size comes from the textsize_ps_34 dimension, which getDimension returns
        // already scaled to pixels.
        Utils_Adapter.setTextSizeWithOutPixelDensity(_holder.tvTitleSchoolinfo2, context.getResources().getDimension(R.dimen.textsize_ps_34));
        return convertView;
    }

    private View initView1Title(View convertView, int position) {
        ViewHolderOneTitle _holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_adapter_1_title_adminliveness, null);
            _holder = new ViewHolderOneTitle(convertView);
            convertView.setTag(_holder);
        } else {
            _holder = (ViewHolderOneTitle) convertView.getTag();
        }

        AdminLivenessOneTitle _domain = (AdminLivenessOneTitle) list_Data.get(position);
        _holder.tvItem1TitleAdminliveness.setText(_domain.getTitle());
        return convertView;
    }

    private View initViewTitle(View convertView, int position) {
        ViewHolderItem _holder;
        if (convertView == null) {
            // Header rows share the data-row layout and holder, but their separate type number
            // keeps the recycler from passing a data row here.
            convertView = View.inflate(context, R.layout.item_adapter_item_adminliveness, null);
            _holder = new ViewHolderItem(convertView);
            convertView.setTag(_holder);
        } else {
            _holder = (ViewHolderItem) convertView.getTag();
        }

        AdminLivenessMoreTitle _domain = (AdminLivenessMoreTitle) list_Data.get(position);
        // The first column stays blank in header rows, and the three titles fill columns two to
        // four.
        _holder.tv1ItemAdminliveness.setText("");
        // The title array needs at least three elements or the indexing throws; entries after the
        // third are ignored.
        String[] name = _domain.getTitle();
        _holder.tv2ItemAdminliveness.setText(name[0]);
        _holder.tv3ItemAdminliveness.setText(name[1]);
        _holder.tv4ItemAdminliveness.setText(name[2]);
        _holder.llItemAdminliveness.setBackgroundColor(context.getResources().getColor(_domain.getColorBg()));
        return convertView;
    }

    private View initViewItem(View convertView, int position) {
        ViewHolderItem _holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_adapter_item_adminliveness, null);
            _holder = new ViewHolderItem(convertView);
            convertView.setTag(_holder);
        } else {
            _holder = (ViewHolderItem) convertView.getTag();
        }

        AdminLivenessItem _domain = (AdminLivenessItem) list_Data.get(position);
        _holder.tv1ItemAdminliveness.setText(_domain.getTitle());
        // The same three-element rule as for the header titles applies: _data[0] to _data[2] fill
        // columns two to four, and the row title goes in the first column.
        String[] _data = _domain.getData();
        _holder.tv2ItemAdminliveness.setText(_data[0]);
        _holder.tv3ItemAdminliveness.setText(_data[1]);
        _holder.tv4ItemAdminliveness.setText(_data[2]);
        _holder.llItemAdminliveness.setBackgroundColor(context.getResources().getColor(_domain.getColorBg()));
        return convertView;
    }

    private View initViewTotal(View convertView, int position) {
        ViewHolderTotal _holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_adapter_total_adminliveness, null);
            _holder = new ViewHolderTotal(convertView);
            convertView.setTag(_holder);
        } else {
            _holder = (ViewHolderTotal) convertView.getTag();
        }

        AdminLivenessTotal _domain = (AdminLivenessTotal) list_Data.get(position);
        _holder.tvItemTotalAdminliveness.setText(_domain.getTitle());
        // The color is set on the TextView itself, because this holder has no container view.
        _holder.tvItemTotalAdminliveness.setBackgroundColor(context.getResources().getColor(_domain.getColorBg()));
        return convertView;
    }

    static class ViewHolderItem {
        @BindView(R.id.tv_1_item_adminliveness)
        TextView tv1ItemAdminliveness;
        @BindView(R.id.tv_2_item_adminliveness)
        TextView tv2ItemAdminliveness;
        @BindView(R.id.tv_3_item_adminliveness)
        TextView tv3ItemAdminliveness;
        @BindView(R.id.tv_4_item_adminliveness)
        TextView tv4ItemAdminliveness;
        @BindView(R.id.ll_item_adminliveness)
        LinearLayout llItemAdminliveness;

        ViewHolderItem(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderTotal {
        @BindView(R.id.tv_item_total_adminliveness)
        TextView tvItemTotalAdminliveness;

        ViewHolderTotal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderOneTitle {
        @BindView(R.id.tv_item_1_title_adminliveness)
        TextView tvItem1TitleAdminliveness;

        ViewHolderOneTitle(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The status TextView is hidden once, when the holder is built, and initViewTextProgress never
     * shows it again, so progress rows never display it. bind has to run first because it assigns
     * that field.
     */
    static class ViewHolderWithProgress {
        @BindView(R.id.tv_title_schoolinfo_2)
        TextView tvTitleSchoolinfo2;
        @BindView(R.id.pb_schoolinfo_2)
        ProgressBar pbSchoolinfo2;
        @BindView(R.id.tv_status_schoolinfo_2)
        TextView tvStatusSchoolinfo2;
        @BindView(R.id.ll_main_schoolinfo_2)
        LinearLayout llMainSchoolinfo2;

        ViewHolderWithProgress(View view) {
            ButterKnife.bind(this, view);
            tvStatusSchoolinfo2.setVisibility(View.GONE);
        }
    }
}

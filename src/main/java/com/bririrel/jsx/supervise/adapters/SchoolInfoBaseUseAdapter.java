/*
 * Builds list rows of three kinds from SchoolsBaseUseInfo items, choosing the kind by each item's
 * runtime class. getView asks getItemViewType for the kind and hands the row to one of three
 * initData methods. Each of these inflates its layout on first use, keeps a view holder in the
 * view's tag and fills it from the item at that position. getViewTypeCount reports three kinds, so
 * a recycled convertView always comes from a row of the same kind, and that lets each method cast
 * the tag to its own holder.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.MyBaseAdapter;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.SchoolsBaseUseInfo;
import com.bririrel.jsx.supervise.domain.SchoolsBaseUseInfo_Progress;
import com.bririrel.jsx.supervise.domain.SchoolsBaseUseInfo_Switch;

public class SchoolInfoBaseUseAdapter extends MyBaseAdapter<SchoolsBaseUseInfo> {

    private final int VIEW_PROGRESS = 0;
    private final int VIEW_SWITCH = 1;
    private final int VIEW_TEXT = 2;


    /**
     * One listener is given at construction and attached to the radio group of every switch row.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener;

    public SchoolInfoBaseUseAdapter(Context context, RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
        super(context);
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        switch (getItemViewType(position)) {

            case VIEW_PROGRESS:
                convertView = initDataProgress(convertView, position);
                break;

            case VIEW_SWITCH:
                convertView = initDataSwitch(convertView, position);
                break;

            case VIEW_TEXT:
                convertView = initDataText(convertView, position);
                break;

            default:
                // This branch is not reached while getItemViewType returns only the three
                // constants.
                return null;
        }

        return convertView;
    }

    private View initDataText(View convertView, int position) {

        ViewHolderText holderText = null;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_adapter_schoolinfobase_1, null);
            holderText = new ViewHolderText(convertView);
            convertView.setTag(holderText);
        } else {
            holderText = (ViewHolderText) convertView.getTag();
        }

        SchoolsBaseUseInfo schoolsBaseUseInfo = list_Data.get(position);

        holderText.tvTitleSchoolinfo1.setText(schoolsBaseUseInfo.getDes());
        holderText.tvTitleSchoolinfo1.setTextColor(schoolsBaseUseInfo.getTextColor());
        // The background value is looked up as a color resource id, while the text color above is
        // applied directly as a color value.
        holderText.tvTitleSchoolinfo1.setBackgroundColor(context.getResources().getColor(schoolsBaseUseInfo.getBackGroundColor()));

        return convertView;
    }

    static class ViewHolderText {
        @BindView(R.id.tv_title_schoolinfo_1)
        TextView tvTitleSchoolinfo1;

        ViewHolderText(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private View initDataSwitch(View convertView, final int position) {

        ViewHolderSwitch holderSwitch = null;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_adapter_schoolinfousebase_1, null);
            holderSwitch = new ViewHolderSwitch(convertView);
            convertView.setTag(holderSwitch);
        } else {
            holderSwitch = (ViewHolderSwitch) convertView.getTag();
        }

        SchoolsBaseUseInfo info = list_Data.get(position);
        // Only the listener and the background come from here; which radio button is checked is
        // not taken from the item, so it stays as the recycled view left it.
        holderSwitch.rgSchoolinfouserbase.setOnCheckedChangeListener(onCheckedChangeListener);
        holderSwitch.hsv_schoolinfouserbase.setBackgroundColor(context.getResources().getColor(info.getBackGroundColor()));

        return convertView;
    }

    static class ViewHolderSwitch {
        @BindView(R.id.rg_schoolinfouserbase)
        RadioGroup rgSchoolinfouserbase;
        @BindView(R.id.hsv_schoolinfouserbase)
        HorizontalScrollView hsv_schoolinfouserbase;


        ViewHolderSwitch(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private View initDataProgress(View convertView, int position) {

        ViewHolderProgress holderProgress = null;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_adapter_schoolinfobase_2, null);
            holderProgress = new ViewHolderProgress(convertView);
            convertView.setTag(holderProgress);
        } else {
            holderProgress = (ViewHolderProgress) convertView.getTag();
        }


        SchoolsBaseUseInfo info = list_Data.get(position);

        // This is always true here, because getItemViewType sends only SchoolsBaseUseInfo_Progress
        // items to this method.
        if (info instanceof SchoolsBaseUseInfo_Progress) {
            SchoolsBaseUseInfo_Progress schoolsBaseUseInfo_progress = (SchoolsBaseUseInfo_Progress) info;
            holderProgress.llMainSchoolinfo2.setBackgroundColor(context.getResources().getColor(schoolsBaseUseInfo_progress.getBackGroundColor()));
            // Max is set before progress because setProgress clamps to the current max; on a
            // recycled bar whose old max was smaller, the reverse order would cut the count short.
            holderProgress.pbSchoolinfo2.setMax(schoolsBaseUseInfo_progress.getTotal());
            holderProgress.pbSchoolinfo2.setProgress(schoolsBaseUseInfo_progress.getCount());
            holderProgress.tvTitleSchoolinfo2.setText(schoolsBaseUseInfo_progress.getDes());
            // Shows count over total, so a count of 3 and a total of 10 give "3/10".
            holderProgress.tvStatusSchoolinfo2.setText(String.format("%s/%s", schoolsBaseUseInfo_progress.getCount(), schoolsBaseUseInfo_progress.getTotal()));
            holderProgress.tvTitleSchoolinfo2.setTextColor(schoolsBaseUseInfo_progress.getTextColor());
            holderProgress.tvStatusSchoolinfo2.setTextColor(schoolsBaseUseInfo_progress.getTextColor());

            // With a total of exactly 100 the status text is hidden but keeps its space, because
            // INVISIBLE is used rather than GONE; a total of 100 hides it and a total of 99 shows
            // it.
            holderProgress.tvStatusSchoolinfo2.setVisibility(schoolsBaseUseInfo_progress.getTotal() == 100 ? View.INVISIBLE : View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // This must match the number of distinct values getItemViewType can return, or the list
        // may hand a row of one kind to another kind's method.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Progress is tested first, then Switch; any other item, including a plain
        // SchoolsBaseUseInfo, becomes a text row.
        SchoolsBaseUseInfo info = list_Data.get(position);
        if (info instanceof SchoolsBaseUseInfo_Progress) return VIEW_PROGRESS;
        if (info instanceof SchoolsBaseUseInfo_Switch) return VIEW_SWITCH;
        return VIEW_TEXT;
    }

    static class ViewHolderProgress {
        @BindView(R.id.tv_title_schoolinfo_2)
        TextView tvTitleSchoolinfo2;
        @BindView(R.id.pb_schoolinfo_2)
        ProgressBar pbSchoolinfo2;
        @BindView(R.id.tv_status_schoolinfo_2)
        TextView tvStatusSchoolinfo2;
        @BindView(R.id.ll_main_schoolinfo_2)
        LinearLayout llMainSchoolinfo2;

        ViewHolderProgress(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

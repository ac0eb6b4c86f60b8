/*
 * Base for lists whose header is one text view plus one wave gauge; subclasses fill both from the
 * summary in initHeadValues. The header is built once and reused, and its wave runs only while the
 * fragment is shown.
 */
package com.bririrel.jsx.supervise.fragment;

import android.view.View;
import android.widget.TextView;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;
import com.bririrel.jsx.supervise.domain.SchoolsSummary;
import com.bririrel.jsx.supervise.views.WaterWaveView;

public abstract class SchoolsInfoFragment_Head_1<T extends JustForResultCodeSup> extends SchoolsInfoFragment<T> {
    View view = null;
    TextView tvHeadTitleSchoolsinfo1;
    WaterWaveView wwvHeadTitleSchoolsinfo1;

    @Override
    protected View addHeadView() {
        // Inflated only on the first call; later calls reuse the same view and fields and just
        // refill values.
        if (null == view) {
            view = View.inflate(getMyActivity(), R.layout.item_head_rate_1_schoolsinfo, null);
            tvHeadTitleSchoolsinfo1 = (TextView) view.findViewById(R.id.tv_head_title_schoolsinfo_1);
            wwvHeadTitleSchoolsinfo1 = (WaterWaveView) view.findViewById(R.id.wwv_head_title_schoolsinfo_1);
            wwvHeadTitleSchoolsinfo1.startWave();

        }

        // The summary may still be null before any reply, so initHeadValues must accept null.
        initHeadValues(schoolList.getSummary());
        return view;
    }

    @Override
    protected void fragmentShow() {
        super.fragmentShow();
        // The null check covers showing or hiding before the header has been built.
        if (null != wwvHeadTitleSchoolsinfo1) wwvHeadTitleSchoolsinfo1.startWave();
    }

    @Override
    protected void fragmentHidden() {
        super.fragmentHidden();
        if (null != wwvHeadTitleSchoolsinfo1) wwvHeadTitleSchoolsinfo1.stopWave();
    }

    @Override
    public void findID() {

    }

    protected abstract void initHeadValues(SchoolsSummary schoolsSummary);
}

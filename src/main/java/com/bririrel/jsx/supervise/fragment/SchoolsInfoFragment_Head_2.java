/*
 * Base for lists whose header pairs two text views with two wave gauges, one on the left and one
 * on the right. Subclasses fill them in initHeadValues from the summary. The header is built once
 * and refilled on each call. Both waves start when built and whenever the fragment is shown, and
 * stop when it is hidden.
 */
package com.bririrel.jsx.supervise.fragment;

import android.view.View;
import android.widget.TextView;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;
import com.bririrel.jsx.supervise.domain.SchoolsSummary;
import com.bririrel.jsx.supervise.views.WaterWaveView;

public abstract class SchoolsInfoFragment_Head_2<T extends JustForResultCodeSup> extends SchoolsInfoFragment<T>{

    View inflate;
    TextView tvHeadLTitleSchoolsinfo2;
    WaterWaveView wwvHeadLTitleSchoolsinfo2;
    TextView tvHeadRTitleSchoolsinfo2;
    WaterWaveView wwvHeadRTitleSchoolsinfo2;

    @Override
    protected View addHeadView() {
        // Built only on the first call, so later calls keep the same views and running waves.
        if (null == inflate) {
            inflate = View.inflate(getMyActivity(), R.layout.item_head_rate_2_schoolsinfo, null);

            tvHeadLTitleSchoolsinfo2 = (TextView) inflate.findViewById(R.id.tv_head_l_title_schoolsinfo_2);
            wwvHeadLTitleSchoolsinfo2 = (WaterWaveView) inflate.findViewById(R.id.wwv_head_l_title_schoolsinfo_2);
            tvHeadRTitleSchoolsinfo2 = (TextView) inflate.findViewById(R.id.tv_head_r_title_schoolsinfo_2);
            wwvHeadRTitleSchoolsinfo2 = (WaterWaveView) inflate.findViewById(R.id.wwv_head_r_title_schoolsinfo_2);
            wwvHeadLTitleSchoolsinfo2.startWave();
            wwvHeadRTitleSchoolsinfo2.startWave();
        }

        // Refilled with whatever summary is stored, which is null before the first reply.
        initHeadValues(schoolList.getSummary());
        return inflate;
    }


    @Override
    protected void fragmentShow() {
        super.fragmentShow();
        // Either gauge is null until the header is built, so showing earlier does nothing.
        if (null != wwvHeadRTitleSchoolsinfo2) wwvHeadRTitleSchoolsinfo2.startWave();
        if (null != wwvHeadLTitleSchoolsinfo2) wwvHeadLTitleSchoolsinfo2.startWave();
    }

    @Override
    protected void fragmentHidden() {
        super.fragmentHidden();
        // Stopping the waves while hidden also depends on the header having been built.
        if (null != wwvHeadRTitleSchoolsinfo2) wwvHeadRTitleSchoolsinfo2.stopWave();
        if (null != wwvHeadLTitleSchoolsinfo2) wwvHeadLTitleSchoolsinfo2.stopWave();
    }

    @Override
    public void findID() {

    }

    protected abstract void initHeadValues(SchoolsSummary schoolsSummary);
}

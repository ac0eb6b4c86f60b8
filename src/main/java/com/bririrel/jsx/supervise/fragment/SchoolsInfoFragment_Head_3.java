/*
 * Base for lists whose header is a single text view. The view is built once and filled by
 * subclasses from the summary through initHeadValues, and it has no animation to start or stop.
 */
package com.bririrel.jsx.supervise.fragment;

import android.view.View;
import android.widget.TextView;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;
import com.bririrel.jsx.supervise.domain.SchoolsSummary;

public abstract class SchoolsInfoFragment_Head_3<T extends JustForResultCodeSup> extends SchoolsInfoFragment<T> {


    View inflate = null;
    TextView tvHeadSchoolsinfo3;

    @Override
    protected View addHeadView() {
        if (null == inflate) {
            inflate = View.inflate(getMyActivity(), R.layout.item_head_rate_3_schoolsinfo, null);
            tvHeadSchoolsinfo3 = (TextView) inflate.findViewById(R.id.tv_head_schoolsinfo_3);
        }
        // Values are refilled on every call, including the first, when the summary may still be
        // null.
        initHeadValues(schoolList.getSummary());
        return inflate;
    }


    @Override
    public void findID() {

    }

    protected abstract void initHeadValues(SchoolsSummary schoolsSummary);
}

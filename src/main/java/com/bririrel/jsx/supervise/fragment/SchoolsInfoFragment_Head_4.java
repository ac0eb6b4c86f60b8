/*
 * Base for lists whose header is a horizontally scrolling row of radio buttons rather than summary
 * values. Subclasses supply the button texts and the listener that reacts to a selection. The
 * header is built on the first call and then returned as it is.
 */
package com.bririrel.jsx.supervise.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;
import com.bririrel.jsx.supervise.interfaces.Const_IntentKeys;
import com.bririrel.jsx.supervise.tools.Tools;

public abstract class SchoolsInfoFragment_Head_4<T extends JustForResultCodeSup> extends SchoolsInfoFragment<T> {

    HorizontalScrollView hsl_msgpost;

    @Override
    protected View addHeadView() {
        if (null == hsl_msgpost) {
            // The layout's root must be a HorizontalScrollView, or this cast fails.
            hsl_msgpost = (HorizontalScrollView) View.inflate(getMyActivity(), R.layout.select_button_viewcontainer, null);
            RadioGroup radioGroupSchoolsSummary = new RadioGroup(getMyActivity());
            // The listener is set before the buttons are added, so a button checked while being
            // added is reported as well.
            radioGroupSchoolsSummary.setOnCheckedChangeListener(getOnCheckedChangeListener());
            radioGroupSchoolsSummary.setOrientation(LinearLayout.HORIZONTAL);
            hsl_msgpost.addView(radioGroupSchoolsSummary, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The group is attached before the texts are requested, and subclasses receive that
            // same group.
            String[] radioGroupSchoolsSummaryTexts = getRadioGroupTexts(radioGroupSchoolsSummary);
            Tools.initRadioGroupByDefault(getMyActivity(), radioGroupSchoolsSummary, radioGroupSchoolsSummaryTexts, Const_IntentKeys.ids_maintain_child);
        }
        // Unlike the summary headers, nothing is refilled here on later calls.
        return hsl_msgpost;
    }

    @Override
    public void findID() {

    }

    protected abstract String[] getRadioGroupTexts(RadioGroup radioGroup);

    protected abstract RadioGroup.OnCheckedChangeListener getOnCheckedChangeListener();
}

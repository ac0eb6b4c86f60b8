/*
 * Abstract base for post screens that reads an optional school ID from the fragment arguments and
 * uses it to choose between showing posts of all schools or of one school. initValues must run
 * before initRadioGroup, because initRadioGroup branches on the getPostType that initValues sets.
 * In all-schools mode the horizontal strip is shown and filled with one radio button per entry of
 * the shared id, name and tag arrays. In one-school mode the strip is hidden and no buttons are
 * added.
 */
package com.bririrel.jsx.supervise.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;
import com.bririrel.jsx.supervise.enums.GetPostType;
import com.bririrel.jsx.supervise.interfaces.Const_IntentKeys;
import com.bririrel.jsx.supervise.tools.Tools;

public abstract  class PostFragment<T extends JustForResultCodeSup>  extends MainInfoFragment<T> {
    protected int schoolID=0;
    protected GetPostType getPostType;

    @Override
    public void initValues() {
        super.initValues();
        Bundle bundle = getArguments();
        if (bundle != null) {
            schoolID = bundle.getInt("schoolID", 0);
        }
        // A missing bundle or key leaves schoolID at 0, and any value of 0 or below counts as no
        // school, so only a positive ID selects oneSchool.
        if (schoolID <= 0) {
            getPostType = GetPostType.all;
        } else {
            getPostType = GetPostType.oneSchool;
        }
    }

    @Override
    protected void initRadioGroup() {
        if (getPostType == GetPostType.all) {
            hsl_msgpost.setVisibility(View.VISIBLE);
            int names_1_len = 0;
            for (String one : Const_IntentKeys.names_1
                    ) {
                names_1_len = names_1_len + Tools.getOneRadioSwitchW(getMyActivity(), one.length());
            }

            // The per-label widths are summed first so the remaining width can be spread over the
            // buttons. The loop runs over ids_1 but also indexes names_1 and tags_1, so both must
            // be at least as long as ids_1.
            int maxWidth = Tools.getRadioSwitchDiff(getMyActivity(), names_1_len, Const_IntentKeys.names_1.length);
            for (int i = 0; i < Const_IntentKeys.ids_1.length; i++) {
                RadioButton rb = (RadioButton) View.inflate(
                        getMyActivity(), R.layout.radiobutton_main_select,
                        null);
                rb.setId(Const_IntentKeys.ids_1[i]);
                rb.setText(Const_IntentKeys.names_1[i]);
                rb.setTag(Const_IntentKeys.tags_1[i]);
                rb.setChecked(i == 0);

                int mWidth = Tools.getRadioSwitchW(getMyActivity(), Const_IntentKeys.names_1[i].length(), maxWidth);
                ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                radioGroup.addView(rb, ll);
            }
        } else {
            hsl_msgpost.setVisibility(View.GONE);
        }
    }


}

/*
 * Connects SearchPostPlatformActivity's annotated fields and its click handler to views in the
 * activity's layout, and undoes that in unbind. The constructor looks up the two MoreCheckBox
 * widgets and the keyword EditText by ID. It routes clicks on the search button to onViewClicked
 * through a debouncing listener.
 */
package com.bririrel.jsx.supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bririrel.jsx.supervise.views.MoreCheckBox;

public class SearchPostPlatformActivity_ViewBinding implements Unbinder {
    private SearchPostPlatformActivity target;

    /**
     * Kept only so unbind can remove the button's listener.
     */
    private View view2131230770;

    @UiThread
    public SearchPostPlatformActivity_ViewBinding(SearchPostPlatformActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set, as initView
        // does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchPostPlatformActivity_ViewBinding(final SearchPostPlatformActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field when the ID is missing
        // or the view has another type.
        target.mcb1Searchplate = Utils.findRequiredViewAsType(source, R.id.mcb_1_searchplate, "field 'mcb1Searchplate'", MoreCheckBox.class);
        target.mcb2Searchplate = Utils.findRequiredViewAsType(source, R.id.mcb_2_searchplate, "field 'mcb2Searchplate'", MoreCheckBox.class);
        target.etKeywordsSearchplate = Utils.findRequiredViewAsType(source, R.id.et_keywords_searchplate, "field 'etKeywordsSearchplate'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_search_searchplate, "method 'onViewClicked'");
        view2131230770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchPostPlatformActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mcb1Searchplate = null;
        target.mcb2Searchplate = null;
        target.etKeywordsSearchplate = null;

        view2131230770.setOnClickListener(null);
        view2131230770 = null;
    }
}

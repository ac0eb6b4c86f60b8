/*
 * Template for list screens with an optional row of radio buttons above the list. initView
 * inflates fragment_msgpost_sup and binds the list and the horizontal scroll view through
 * ButterKnife; onDestroyView releases that binding. When isNeedSwitchConditionBar is true,
 * initValues creates an empty horizontal RadioGroup inside the scroll view, and setValuesAfterInit
 * has the subclass fill it, applies text sizes and forwards checked changes to onSwitchChanged.
 * Because radioGroup exists only after initValues, setValuesAfterInit needs initValues to have run
 * first. In every case, list item clicks reach the subclass as the adapter's item.
 */
package com.bririrel.jsx.supervise.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zalrifen.utils.fragments.BaseFragmentWithGetNet;
import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;
import com.bririrel.jsx.supervise.tools.Tools;

/**
 * 在配置有 获取网络成功后等操作时的一般模板
 *
 * @param <T>
 */
public abstract class SwitchWithListViewFragment<T extends JustForResultCodeSup> extends
        BaseFragmentWithGetNet<T> {

    @BindView(R.id.xlv_v_layout)
     XListView xlvMsgpost;
    @BindView(R.id.hsl_msgpost)
	HorizontalScrollView hsl_msgpost;
	/**
	 * Not bound by ButterKnife. initValues creates it in code, and only when the condition bar is
	 * needed.
	 */
	RadioGroup radioGroup;
    protected View layout;
    Unbinder unbinder;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_msgpost_sup, container, false);
        unbinder= ButterKnife.bind(this,layout);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, so they must not be used after
        // onDestroyView.
        unbinder.unbind();
    }

    @Override
	protected void setImage() {
		super.setImage();
		xlvMsgpost.onLoad();
	}

	@Override
	protected void setValuesAfterInit() {
		super.setValuesAfterInit();
		if (isNeedSwitchConditionBar()) {
			initRadioGroup();
			Tools.setRadioButtonTextSizeByGroupWithOtherText(getMyActivity(),
                    radioGroup);
			radioGroup
					.setOnCheckedChangeListener((RadioGroup group, int checkId) -> {
                            // Text sizes are applied again on each change, before the subclass
                            // sees the new checked id.
                            Tools.setRadioButtonTextSizeByGroupWithOtherText(
									getMyActivity(), group);
							onSwitchChanged(group, checkId);
					});
		}
		xlvMsgpost.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                // The click position is passed straight to the list's adapter, and the item found
                // there is handed to the subclass.
                OnItemClickListener(xlvMsgpost.getAdapter().getItem(position));
        });
	}

	/**
	 * No-op by default; subclasses with a condition bar override it to react to the checked
	 * button.
	 */
	protected void onSwitchChanged(RadioGroup group, @IdRes int checkId) {
    };
	
	@Override
	public void findID() {
	}

	@Override
	public void initValues() {
		super.initValues();
		if (isNeedSwitchConditionBar()) {
			radioGroup = new RadioGroup(getMyActivity());
			radioGroup.setOrientation(RadioGroup.HORIZONTAL);
			// The group fills the scroll view, which lets it scroll sideways when the buttons are
			// wider than the screen.
			hsl_msgpost.addView(radioGroup, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * init the radioGroup
	 */
	protected abstract void initRadioGroup();

	/**
	 * when list view item is clicked
	 */
	protected abstract void OnItemClickListener(Object item);

	/**
	 * Subclasses return false to skip creating, filling and listening to the radio group.
	 */
	protected boolean isNeedSwitchConditionBar() {
		return true;
	}

}

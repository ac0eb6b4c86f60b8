/*
 * Shows MyCollectMsgPostFragment and MyCollectProgramPostFragment as tabs. initViewValuse hands
 * both to a FragmentTabAdapter tied to rgMycollect and the fl_v_all container, and the back
 * control finishes the activity.
 */
package com.bririrel.jsx.supervise;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalrifen.utils.activity.BaseActivity;
import cn.com.zalrifen.utils.adapters.FragmentTabAdapter;

import com.bririrel.jsx.supervise.fragment.MyCollectMsgPostFragment;
import com.bririrel.jsx.supervise.fragment.MyCollectProgramPostFragment;

import java.util.ArrayList;

public class MyCollectActivity extends BaseActivity {


    @BindView(R.id.rg_mycollect)
    RadioGroup rgMycollect;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mycollect);
        ButterKnife.bind(this);
    }

    @Override
    public void onMySaveInstanceState(Bundle outState) {

    }

    @Override
    public void setOnclick() {
    }

    @Override
    public void childResume() {

    }

    @Override
    public void initViewValuse() {
        super.initViewValuse();
        // The list is raw-typed; its order is the order the adapter receives the fragments
        // alongside the radio group.
        ArrayList list = new ArrayList<>();
        list.add(new MyCollectMsgPostFragment());
        list.add(new MyCollectProgramPostFragment());
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), list, R.id.fl_v_all, rgMycollect);
        // The listener is a plain instance of the adapter's nested listener type, with nothing
        // overridden.
        fragmentTabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener());
    }

    @OnClick(R.id.back_onepro_mycollect)
    public void onViewClicked(View view) {
        // Only the back control's id is handled; any other view does nothing.
        switch (view.getId()) {
            case R.id.back_onepro_mycollect:
                finish();
                break;
        }
    }
}

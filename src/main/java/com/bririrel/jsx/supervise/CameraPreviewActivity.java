/*
 * Shows a SchoolInfo_CameraFragment filling the fl_v_all frame, with an isNeedGetNet argument of
 * false. initView sets the layout and binds views, and initViewValuse then places the fragment.
 * The click, save-state and resume hooks are empty.
 */
package com.bririrel.jsx.supervise;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.activity.BaseActivity;

import com.bririrel.jsx.supervise.fragment.SchoolInfo_CameraFragment;

public class CameraPreviewActivity extends BaseActivity {

    @BindView(R.id.fl_v_all)
    FrameLayout flVAll;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_camerapriview);
        // Binding has to follow setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void initViewValuse() {
        super.initViewValuse();
        FragmentManager fm = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNeedGetNet", false);
        SchoolInfo_CameraFragment fg_sc = new SchoolInfo_CameraFragment();
        fg_sc.setArguments(bundle);
        FragmentTransaction beginTransaction = fm.beginTransaction();
        // replace removes any fragment already in fl_v_all, so a repeated call still leaves one.
        // The simple class name serves as the tag for findFragmentByTag.
        beginTransaction.replace(R.id.fl_v_all, fg_sc, SchoolInfo_CameraFragment.class.getSimpleName());
        // commitAllowingStateLoss does not throw after the state is saved, but this transaction
        // can then be lost on restore.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onMySaveInstanceState(Bundle bundle) {
    }

    @Override
    public void childResume() {

    }

}

/*
 * Shows a list of UserFeedBackRoster entries in a grid. When the activity is recreated the list
 * comes from the saved state, otherwise from the starting intent. onMySaveInstanceState saves it
 * again under the same key. setData hands it to a UserFeedDetailsAdapter through updateListView.
 */
package com.bririrel.jsx.supervise;

import android.os.Bundle;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.activity.BaseActivity;

import com.bririrel.jsx.supervise.adapters.UserFeedDetailsAdapter;
import com.bririrel.jsx.supervise.domain.UserFeedBackRoster;
import com.bririrel.jsx.supervise.domain.UserFeedBackUserGroup;

import java.util.ArrayList;

/**
 * 人员详情界面
 *
 */

public class UserFeedBackDetails extends BaseActivity {


    UserFeedDetailsAdapter adapter;
    @BindView(R.id.gd_userfeeddetails)
    GridView gd_userfeeddetails;

    private ArrayList<UserFeedBackRoster> backRosters;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_userfeeddetails);
        ButterKnife.bind(this);

        // Both sources use the UserFeedBackUserGroup simple name as key, matching the key written
        // in onMySaveInstanceState.
        if (savedInstanceState!=null){
            backRosters = (ArrayList<UserFeedBackRoster>) savedInstanceState.getSerializable(UserFeedBackUserGroup.class.getSimpleName());
        }else {
            backRosters = (ArrayList<UserFeedBackRoster>) getIntent().getSerializableExtra(UserFeedBackUserGroup.class.getSimpleName());
        }
    }

    @Override
    public void childResume() {

    }

    @Override
    public void onMySaveInstanceState(Bundle outState) {
        outState.putSerializable(UserFeedBackUserGroup.class.getSimpleName(), backRosters);
    }

    @Override
    public void setOnclick() {
        // Posts message 7 to parentHandler, the same message StartActivity posts.
        EMessage.obtain(parentHandler, 7);
    }

    @Override
    protected void setData() {
        super.setData();
        // The adapter is created and attached only once and reused afterwards, so repeated setData
        // calls do not attach a new adapter.
        if (adapter ==null){
            adapter = new UserFeedDetailsAdapter(this);
            gd_userfeeddetails.setAdapter(adapter);
        }
        updateListView(adapter,backRosters,this);

    }
}

/*
 * Builds a two-tab screen for one user: the first tab lists the user's posts and the second the
 * user's live list. The screen reads userID, timeType and schoolID from the launching intent and
 * packs them into one Bundle that both fragments receive. FragmentTabAdapter then swaps the
 * fragments inside fl_v_all, driven by the radio group rgMycollect inherited from
 * MyCollectActivity.
 */
package com.bririrel.jsx.supervise;

import android.os.Bundle;

import cn.com.zalrifen.utils.adapters.FragmentTabAdapter;

import com.bririrel.jsx.supervise.fragment.UserAllLivesFragment;
import com.bririrel.jsx.supervise.fragment.UserAllPostFragment;

import java.util.ArrayList;

public class UserPostsLivesActivity extends MyCollectActivity {
    @Override
    public void initViewValuse() {
        int timeType = getIntent().getIntExtra("timeType", 0);
        // Insertion order decides tab order: index 0 is the post fragment and index 1 is the live
        // fragment.
        ArrayList radioFragments = new ArrayList<>();
        // Both fragments share this one Bundle instance. Any missing extra arrives as 0, which the
        // fragments treat as "no filter" or "no school".
        Bundle bundle = new Bundle();
        bundle.putInt("userID", getIntent().getIntExtra("userID", 0));
        bundle.putInt("timeType", timeType);
        bundle.putInt("schoolID", getIntent().getIntExtra("schoolID", 0));
        UserAllPostFragment userAllPostFragment = new UserAllPostFragment();
        userAllPostFragment.setArguments(bundle);
        radioFragments.add(userAllPostFragment);
        UserAllLivesFragment userAllLivesFragment = new UserAllLivesFragment();
        userAllLivesFragment.setArguments(bundle);
        radioFragments.add(userAllLivesFragment);
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), radioFragments, R.id.fl_v_all, rgMycollect);
        fragmentTabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener());

    }
}

/*
 * Shows feedback tabs for one post: a summary fragment always, plus two communicated-status
 * fragments when the post needs feedback and a questionnaire fragment when it has items. The post
 * comes from saved state if present, else from the intent, and is saved again in
 * onMySaveInstanceState so a recreated screen builds the same tabs. Buttons for skipped fragments
 * are removed from the radio group, and the whole group is hidden when only the summary applies.
 * FragmentTabAdapter then ties the fragment list to the radio group and the
 * fl_postdetailsgoodandcollect container.
 */
package com.bririrel.jsx.supervise;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.activity.BaseActivity;
import cn.com.zalrifen.utils.adapters.FragmentTabAdapter;

import com.bririrel.jsx.supervise.domain.PostDetailsDomain;
import com.bririrel.jsx.supervise.enums.UserFeedBackType;
import com.bririrel.jsx.supervise.fragment.UserFeedBackFragmentCommunicated;
import com.bririrel.jsx.supervise.fragment.UserFeedBackFragmentQuestionnaire;
import com.bririrel.jsx.supervise.fragment.UserFeedBackSumFragment;

import java.util.ArrayList;

public class PostVideoDetails_GoodAndCollectActivity extends BaseActivity {

    private PostDetailsDomain detailsDomain;
    /**
     * Read from the intent on every creation and never written to saved state.
     */
    private boolean isQuestionnaire;

    @BindView(R.id.rg_postdetailsgoodandcollect)
    RadioGroup rg_postdetailsgoodandcollect;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_postdetalsgoodcollect);
        ButterKnife.bind(this);
        if (savedInstanceState != null)
            detailsDomain = ((PostDetailsDomain) savedInstanceState.getSerializable(PostDetailsDomain.class.getSimpleName()));
        else {
            detailsDomain = ((PostDetailsDomain) getIntent().getSerializableExtra(PostDetailsDomain.class.getSimpleName()));
        }
        isQuestionnaire = getIntent().getBooleanExtra("isQuestionnaire", false);
    }

    @Override
    public void childResume() {

    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void onMySaveInstanceState(Bundle outState) {
        outState.putSerializable(PostDetailsDomain.class.getSimpleName(), detailsDomain);
    }

    @Override
    public void initViewValuse() {
        ArrayList list = new ArrayList<>();
        list.add(new UserFeedBackSumFragment());
        // Extra tabs need a post, the isQuestionnaire flag, and at least one of needFeedback or
        // hasItem; for example, needFeedback false with hasItem true gives the summary plus the
        // questionnaire, with buttons 2 and 3 removed.
        if (detailsDomain != null && isQuestionnaire && (detailsDomain.getPost().isNeedFeedback() || detailsDomain.getPost().isHasItem())) {
            int postid = detailsDomain.getPost().getPostID();
            // Buttons 2 and 3 are removed together because the two communicated fragments are
            // added or skipped as a pair.
            if (!detailsDomain.getPost().isNeedFeedback()) {
                RadioButton rb_2_postdetailsgoodandcollect = (RadioButton) findViewById(R.id.rb_2_postdetailsgoodandcollect);
                RadioButton rb_3_postdetailsgoodandcollect = (RadioButton) findViewById(R.id.rb_3_postdetailsgoodandcollect);
                rg_postdetailsgoodandcollect.removeView(rb_2_postdetailsgoodandcollect);
                rg_postdetailsgoodandcollect.removeView(rb_3_postdetailsgoodandcollect);
            } else {
                list.add(new UserFeedBackFragmentCommunicated(UserFeedBackType.NONE_COMMUNICATED, postid));
                list.add(new UserFeedBackFragmentCommunicated(UserFeedBackType.HAD_COMMUNICATED, postid));
            }

            if (!detailsDomain.getPost().isHasItem()) {
                RadioButton rb_4_postdetailsgoodandcollect = (RadioButton) findViewById(R.id.rb_4_postdetailsgoodandcollect);
                rg_postdetailsgoodandcollect.removeView(rb_4_postdetailsgoodandcollect);
            } else {
                list.add(new UserFeedBackFragmentQuestionnaire(postid));

            }
        } else {
            // Only the summary fragment is in the list here, so the tab bar is hidden.
            rg_postdetailsgoodandcollect.setVisibility(View.GONE);
        }
        FragmentTabAdapter fta = new FragmentTabAdapter(getSupportFragmentManager(), list, R.id.fl_postdetailsgoodandcollect, rg_postdetailsgoodandcollect);
        // The listener only calls the default behaviour and adds nothing of its own.
        fta.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
                super.OnRgsExtraCheckedChanged(radioGroup, checkedId, index);
            }
        });
    }
}

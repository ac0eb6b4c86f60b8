/*
 * Shows, for one post, the user groups split by whether each member gave feedback, with a summary
 * row on top. The constructor stores the feedback type and post id in the arguments.
 * getDataFromNet requests the roster list on a pool thread and passes the result to
 * layoutChangeWithNetHelper. testSuccess2 then builds backUserGroups through completeData, and
 * getDataFromNetSuccess2InitView shows them through a UserFeedBackAdapter. Tapping a group opens
 * UserFeedBackDetails with only that group's rosters that match the feedback type.
 */
package com.bririrel.jsx.supervise.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.fragments.BaseFragmentWithGetNet;
import cn.com.zalrifen.utils.interfaces.ConstHost;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;
import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.UserFeedBackDetails;
import com.bririrel.jsx.supervise.adapters.UserFeedBackAdapter;
import com.bririrel.jsx.supervise.adapters.UserFeedQusetionnairAdapter;
import com.bririrel.jsx.supervise.domain.UserFeedBack;
import com.bririrel.jsx.supervise.domain.UserFeedBackRoster;
import com.bririrel.jsx.supervise.domain.UserFeedBackUserGroup;
import com.bririrel.jsx.supervise.domain.UserQuestionnarie;
import com.bririrel.jsx.supervise.enums.UserFeedBackType;

import java.util.ArrayList;

public class UserFeedBackFragmentCommunicated extends
        BaseFragmentWithGetNet<UserFeedBack> {

    private View layout;
    /**
     * Chooses both the summary text and which rosters a tapped group passes on: HAD_COMMUNICATED
     * keeps members with feedback, NONE_COMMUNICATED keeps those without.
     */
    private UserFeedBackType feedBackType;
    private int postID;
    private XListView xlv_feedback;
    private UserFeedBackAdapter adapter;
    /**
     * Stays null until the first completeData. It then holds the summary row followed by every
     * received group, and getNet_FeedBack checks it before sending another request.
     */
    private ArrayList<UserFeedBackUserGroup> backUserGroups;
    private UserFeedQusetionnairAdapter qusetionnairAdapter;
    UserQuestionnarie userQuestionnarie;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_userfeedback, container,
                false);
        return layout;
    }

    /**
     * The values are also kept in the arguments, so the instance the system makes again with the
     * no-argument constructor reads them back in initDataByArguments.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public UserFeedBackFragmentCommunicated(final UserFeedBackType feedBackType
            , final int postID) {
        super();
        this.feedBackType = feedBackType;
        this.postID = postID;
        Bundle bundle = new Bundle();
        bundle.putSerializable(UserFeedBackType.class.getSimpleName(), feedBackType);
        bundle.putInt("postID", postID);
        setArguments(bundle);
    }

    @Override
    protected void initDataByArguments(Bundle bundle) {
        // The keys match the ones the constructor writes.
        feedBackType = (UserFeedBackType) bundle.getSerializable(UserFeedBackType.class.getSimpleName());
        postID = bundle.getInt("postID");
    }

    public UserFeedBackFragmentCommunicated() {
        super();
    }

    @Override
    protected void getDataFromNet() {
        super.getDataFromNet();
        getNet_FeedBack();
    }

    @Override
    public void setOnClick() {
        // Pull refresh and pull load are turned off, so the whole list comes from the single
        // request in getNet_FeedBack.
        xlv_feedback.setPullRefreshEnable(false);
        xlv_feedback.setPullLoadEnable(false);
        xlv_feedback.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            Object itemAtPosition = xlv_feedback.getAdapter().getItem(position);
            if (itemAtPosition != null && itemAtPosition instanceof UserFeedBackUserGroup) {
                UserFeedBackUserGroup userFeedBackUserGroup = (UserFeedBackUserGroup) itemAtPosition;
                // The summary row added by completeData has group id -1 and has no rosters to
                // open.
                if (userFeedBackUserGroup.getUserGroupID() == -1) {
                    return;
                }
                Intent intent = new Intent(getMyActivity(), UserFeedBackDetails.class);
                intent.putExtra("title", userFeedBackUserGroup.getName());
                ArrayList<UserFeedBackRoster> userFeedBackRosters = new ArrayList<>();
                // A roster is kept only when its feedback state matches feedBackType. For example,
                // with HAD_COMMUNICATED and rosters {yes, no, yes}, two rosters are passed on. Any
                // other type passes an empty list.
                for (int i = 0; i < userFeedBackUserGroup.getRosters().size(); i++) {
                    UserFeedBackRoster userFeedBackRoster = userFeedBackUserGroup.getRosters().get(i);
                    if (feedBackType == UserFeedBackType.HAD_COMMUNICATED) {
                        if (userFeedBackRoster.isHasFeedback())
                            userFeedBackRosters.add(userFeedBackRoster);
                    } else if (feedBackType == UserFeedBackType.NONE_COMMUNICATED) {
                        if (!userFeedBackRoster.isHasFeedback())
                            userFeedBackRosters.add(userFeedBackRoster);
                    }
                }
                intent.putExtra(UserFeedBackUserGroup.class.getSimpleName(), userFeedBackRosters);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean isHadData(UserFeedBack result) {
        // A reply whose group list is empty counts as no data.
        return result.getUserGroups().size() != 0;
    }

    @Override
    public void testSuccess2(UserFeedBack result, String code,
                             String warnMsg, int msg) {
        // Successful replies go through completeData, which also asks the helper to refresh the
        // list.
        completeData(result);
    }

    private void getNet_FeedBack() {
        // Once a reply has filled backUserGroups, later calls return at once, so the groups are
        // not requested and appended a second time.
        if (backUserGroups != null) return;
        UtilsTheadPool.runThead(() -> {
            // The request URL carries the user's token and the post id as the query values for
            // ValidationToken and postID on the Api/PostGetFeedbackRosterList path.
            String url = UtilsCompleteNetUrl.completeUrl(ConstHost.HOST_IP_WS, new String[]{"Api", "PostGetFeedbackRosterList"},
                    new String[]{"ValidationToken", "postID"}, new String[]{MyApplication.getUserToken(), postID + ""});
            new ToolsObjectWithNet().getObjectFromNetGsonWithTest(getMyActivity(), url,
                    UserFeedBack.class, layoutChangeWithNetHelper);
        });
    }

    /**
     * Counts the feedback and no-feedback rosters of each group, appends the groups and then
     * inserts a summary row at index 0.
     */
    protected void completeData(UserFeedBack result) {
        if (backUserGroups == null)
            backUserGroups = new ArrayList<>();
        // Each roster adds to exactly one of its group's two tallies, chosen by isHasFeedback.
        for (int i = 0; i < result.getUserGroups().size(); i++) {
            UserFeedBackUserGroup backUserGroup = result.getUserGroups().get(i);
            for (int j = 0; j < backUserGroup.getRosters().size(); j++) {
                if (backUserGroup.getRosters().get(j).isHasFeedback()) {
                    backUserGroup.setFeedBackNumAdd();
                } else {
                    backUserGroup.setNoneFeedBackNumAdd();
                }
            }
            backUserGroups.add(backUserGroup);
        }
        // For a type other than the two handled below, type stays null and the count stays 0.
        String type = null;
        int communicatedType = 0;
        if (feedBackType == UserFeedBackType.HAD_COMMUNICATED) {
            type = "已通知";
            communicatedType = result.getHadCommunicated();
        } else if (feedBackType == UserFeedBackType.NONE_COMMUNICATED) {
            type = "未通知";
            communicatedType = result.getNoCommunicated();
        }
        // The percentage uses integer division and is truncated: 7 notified out of getTotal(false)
        // = 20 gives 700 / 20 = 35, and 1 out of 3 gives 33.
        backUserGroups.add(0, new UserFeedBackUserGroup(-1, "学生 " + result.getTotal(true) + " 人,"
                + type + " " + communicatedType + " 人,占比 "
                + (communicatedType * 100 / result.getTotal(false)) + " %"));
        layoutChangeWithNetHelper.updataListView();
    }

    @Override
    public void getDataFromNetSuccess2InitView() {
        super.getDataFromNetSuccess2InitView();
        // The adapter is created and attached once; later successes only refresh it with
        // backUserGroups.
        if (adapter == null) {
            adapter = new UserFeedBackAdapter(getMyActivity(),feedBackType);
            xlv_feedback.setAdapter(adapter);
        }
        updateListView(adapter, backUserGroups, getMyActivity());
    }

    @Override
    protected void setImage() {
        super.setImage();
        if (qusetionnairAdapter == null) {
            qusetionnairAdapter = new UserFeedQusetionnairAdapter(getMyActivity());
            xlv_feedback.setAdapter(qusetionnairAdapter);
        }
        updateListView(qusetionnairAdapter, userQuestionnarie.getUserGroups(), getMyActivity());
    }

    @Override
    public void findID() {
        // Looks the list up in the view from initView, so findID needs initView to have run first.
        xlv_feedback = (XListView) layout.findViewById(R.id.xlv_feedback);
    }

    @Override
    protected void upDataListByGetFileServerSuccess(FileServerAddr addr) {
        // 此界面不需要
    }

}

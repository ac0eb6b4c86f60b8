/*
 * Shows, for one post, questionnaire results grouped by user group, with a total row on top.
 * initView inflates the shared feedback layout and reads the questionnaire items from the host
 * activity's intent. getDataFromNet requests the item user list on a pool thread and passes the
 * result to layoutChangeWithNetHelper. testSuccess2 attaches those items to the reply and stores
 * it in userQuestionnarie, which getDataFromNetSuccess2InitView then shows through a
 * UserFeedQusetionnairAdapter. Unlike the communicated screen, every getDataFromNet call sends a
 * new request, and each reply replaces the stored one.
 */
package com.bririrel.jsx.supervise.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.fragments.BaseFragmentWithGetNet;
import cn.com.zalrifen.utils.interfaces.ConstHost;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;
import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.adapters.UserFeedQusetionnairAdapter;
import com.bririrel.jsx.supervise.domain.QuestionnaireItem;
import com.bririrel.jsx.supervise.domain.UserQuestionnarie;
import com.bririrel.jsx.supervise.domain.UserQuestionnarieGroup;

import java.util.ArrayList;

public class UserFeedBackFragmentQuestionnaire extends BaseFragmentWithGetNet<UserQuestionnarie> {

    private View layout;
    private int postID;
    private XListView xlv_feedback;
    private UserFeedQusetionnairAdapter qusetionnairAdapter;
    UserQuestionnarie userQuestionnarie;
    private ArrayList<QuestionnaireItem> questionnaireItems;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_userfeedback, container, false);
        // The items come from the activity's intent rather than from this fragment's arguments. If
        // that extra is absent the list is null, and the null is what gets attached to every
        // group.
        questionnaireItems = (ArrayList<QuestionnaireItem>) getMyActivity().getIntent()
                .getSerializableExtra(QuestionnaireItem.class.getSimpleName());
        return layout;
    }

    /**
     * postID is also kept in the arguments, so the instance the system makes again with the
     * no-argument constructor reads it back in initDataByArguments.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public UserFeedBackFragmentQuestionnaire(final int postID) {
        super();
        this.postID = postID;
        Bundle bundle = new Bundle();
        bundle.putInt("postID", postID);
        setArguments(bundle);
    }

    @Override
    protected void initDataByArguments(Bundle bundle) {
        // The key matches the one the constructor writes.
        postID = bundle.getInt("postID");
    }

    public UserFeedBackFragmentQuestionnaire() {
        super();
    }

    @Override
    protected void getDataFromNet() {
        super.getDataFromNet();
        getNet_Questionnaire();
    }

    @Override
    public void setOnClick() {
        // Pull refresh and pull load are turned off, so one request fills the whole list.
        xlv_feedback.setPullRefreshEnable(false);
        xlv_feedback.setPullLoadEnable(false);
    }

    @Override
    public boolean isHadData(UserQuestionnarie result) {
        // A reply whose group list is empty counts as no data.
        return result.getUserGroups().size() != 0;
    }

    @Override
    public void testSuccess2(UserQuestionnarie result, String code,
                             String warnMsg, int msg) {
        completeDataQuestionnair(result);
    }

    /**
     * The request URL carries the user's token and the post id as the query values for
     * ValidationToken and PostID on the Api/PostGetItemUserList path. No guard stops a repeat
     * request.
     */
    private void getNet_Questionnaire() {
        UtilsTheadPool.runThead(() -> {
            String url = UtilsCompleteNetUrl.completeUrl(ConstHost.HOST_IP_WS, new String[]{"Api", "PostGetItemUserList"},
                    new String[]{"ValidationToken", "PostID"}, new String[]{MyApplication.getUserToken(), postID + ""});
            new ToolsObjectWithNet().getObjectFromNetGsonWithTest(getMyActivity(), url,
                    UserQuestionnarie.class, layoutChangeWithNetHelper);
        });
    }

    /**
     * Every group, and the reply itself, gets the same item list from the intent, so each adapter
     * row can show the same questionnaire items.
     */
    protected void completeDataQuestionnair(UserQuestionnarie result) {
        for (int i = 0; i < result.getUserGroups().size(); i++) {
            result.getUserGroups().get(i).setQuestionnaireItems(questionnaireItems);
        }
        result.setQuestionnaireItems(questionnaireItems);
        // The total row has group id -1 and shows getTotal(true). It is inserted at index 0 of the
        // reply's own list, so it is always shown first.
        result.getUserGroups().add(0, new UserQuestionnarieGroup(-1
                , "共计 " + result.getTotal(true) + " 人"
                , result.getQuestionnaireItems(), result.getTotal(true)));
        // getDataFromNetSuccess2InitView reads this field, so testSuccess2 must have run before
        // it.
        this.userQuestionnarie = result;
    }

    @Override
    public void getDataFromNetSuccess2InitView() {
        super.getDataFromNetSuccess2InitView();
        // The adapter is created and attached once; later successes only refresh it with the
        // stored groups.
        if (qusetionnairAdapter == null) {
            qusetionnairAdapter = new UserFeedQusetionnairAdapter(getMyActivity());
            xlv_feedback.setAdapter(qusetionnairAdapter);
        }
        updateListView(qusetionnairAdapter, userQuestionnarie.getUserGroups(),
                getMyActivity());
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

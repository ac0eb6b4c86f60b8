/*
 * Shows teachers ranked by score and lets the user narrow the ranking by tab and by a name and
 * phone search. All conditions live in redHeartSearchDomain: the school ID comes from the
 * arguments, the type from the selected tab, and the name and phone from the search dialog. The
 * object is saved and restored with the instance state. Tab changes and searches both call
 * getSearChResult, which builds the ListTeacherByScore request on a pool thread; testSuccess2 then
 * keeps the whole result in allTeacherScore and commits the searched name and phone.
 */
package com.bririrel.jsx.supervise.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;

import com.bririrel.jsx.supervise.ByTimeMix_RedHeartActivity;
import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.adapters.AllTeacherScoreAdapter;
import com.bririrel.jsx.supervise.domain.AllTeacherScore;
import com.bririrel.jsx.supervise.domain.GetRedHeartSearchDomain;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.interfaces.Const_IntentKeys;
import com.bririrel.jsx.supervise.tools.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RedHeartFragment extends SwitchWithListViewFragment<AllTeacherScore> {

    private AllTeacherScoreAdapter allTeacherScoreAdapter;
    /**
     * Latest full result; each successful search replaces it rather than adding to it.
     */
    AllTeacherScore allTeacherScore;
    private GetRedHeartSearchDomain redHeartSearchDomain;
    private String phoneNum;
    private String disPlayName;
    /**
     * Set from the arguments; when false, taps on rows do nothing, and the adapter is told the
     * same.
     */
    private boolean isCanClikcIn = false;
    private boolean isShowSchoolName = false;
    private final String default_DisPlayName = "昵称";
    private final String default_PhoneNum = "手机";


    @Override
    protected void OnItemClickListener(Object o) {
        if (!isCanClikcIn) return;
        AllTeacherScore.TeacherScore teacherScore = (AllTeacherScore.TeacherScore) o;
        Intent intent = new Intent(getMyActivity(), ByTimeMix_RedHeartActivity.class);
        intent.putExtra("whereIn2FeeModel", 6);
        // The ranking screen is opened for the tapped teacher's user ID.
        intent.putExtra("teacherID", teacherScore.getUserID());
        //Title
        intent.putExtra("title", "红榜");
        intent.putExtra("BY_TIME_TYPE", 6);
        startActivity(intent);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the class's simple name, the same key restoreBundleData reads.
        if (redHeartSearchDomain != null)
            outState.putParcelable(GetRedHeartSearchDomain.class.getSimpleName(), redHeartSearchDomain);
    }

    @Override
    protected void restoreBundleData(Bundle savedInstanceState) {
        // A missing key gives null here; initValues creates a fresh domain only when the field is
        // null, so restored conditions are kept.
        redHeartSearchDomain = savedInstanceState.getParcelable(GetRedHeartSearchDomain.class.getSimpleName());
    }

    @Override
    public void getDataFromNetSuccess2InitView() {
        super.getDataFromNetSuccess2InitView();
        // Built once, so the max score and flags of the first result stay with the adapter; later
        // searches only swap the rows.
        if (allTeacherScoreAdapter == null) {
            allTeacherScoreAdapter = new AllTeacherScoreAdapter(this.getMyActivity(), allTeacherScore.getMaxScore(), isCanClikcIn, isShowSchoolName);
            xlvMsgpost.setAdapter(allTeacherScoreAdapter);
        }
        updateListView(allTeacherScoreAdapter, allTeacherScore.getList(), getMyActivity());
    }

    @Override
    protected void upDataListByGetFileServerSuccess(FileServerAddr fileServerAddr) {
        if (allTeacherScoreAdapter != null && allTeacherScore != null)
            updateListView(allTeacherScoreAdapter, allTeacherScore.getList(), getMyActivity());
    }

    @Override
    protected void onSwitchChanged(RadioGroup radioGroup, @IdRes int i) {
        super.onSwitchChanged(radioGroup, i);
        // Tab to type: the first tab is 0, the second 1, the third 2 and the fourth 3; any other
        // id leaves 0.
        int type = 0;
        switch (i) {
            case R.id.rb_e_1_redheart:
                break;
            case R.id.rb_e_2_redheart:
                type = 1;
                break;
            case R.id.rb_e_3_redheart:
                type = 2;
                break;
            case R.id.rb_e_4_redheart:
                type = 3;
                // this tab only applies when a school is selected
                if (redHeartSearchDomain.getSchoolID() == 0) {
                    // Returning here leaves the type unchanged and sends no request.
                    return;
                }
                break;
        }
        // Switching tabs keeps the current name and phone and changes only the type.
        redHeartSearchDomain.setType(type);
        getSearChResult(redHeartSearchDomain.getName(), redHeartSearchDomain.getPhoneNum());
    }

    private boolean isChangedCondition(String displayName, String phoneNum) {
        // True if either field differs from the last successful search; the same name with a new
        // phone counts as a change.
        return !Tools.compare2StringIsEquals(displayName, redHeartSearchDomain.getName()) ||
                !Tools.compare2StringIsEquals(phoneNum, redHeartSearchDomain.getPhoneNum());
    }


    /**
     * Reads the stored conditions when the task runs, adds the given name and phone, and sends the
     * query from a pool thread.
     */
    public void getSearChResult(String displayName, String phoneNum) {
        final RedHeartFragment redHeartFragment = this;
        UtilsTheadPool.runThead(() -> {
            String netUrl = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS, new String[]{"GMApi", "ListTeacherByScore"},
                    new String[]{"ValidationToken"}, new String[]{MyApplication.getUserToken()});
            StringBuilder sb = new StringBuilder(netUrl);
            // A school ID of 0 is left out of the query.
            if (redHeartSearchDomain.getSchoolID() != 0) {
                sb.append("&SchoolID=").append(redHeartSearchDomain.getSchoolID());
            }

            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Encoded as UTF-8 so Chinese names and symbols such as + survive in the query
                    // string; every Java platform supports UTF-8, so the catch is not reached in
                    // practice.
                    sb.append("&DisplayName=").append(URLEncoder.encode(displayName, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // A null or empty phone adds no Mobile filter, the same as for the name above.
            if (!TextUtils.isEmpty(phoneNum)) {
                try {
                    sb.append("&Mobile=").append(URLEncoder.encode(phoneNum, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Type 0, the first tab and the default, adds no Type parameter.
            if (redHeartSearchDomain.getType() != 0) {
                sb.append("&Type=").append(redHeartSearchDomain.getType());
            }
            // These are pending values only. testSuccess2 copies them into redHeartSearchDomain
            // after a successful response (the request below answers on this thread), so a failed
            // search keeps the previous conditions.
            redHeartFragment.phoneNum = phoneNum;
            redHeartFragment.disPlayName = displayName;
            new ToolsObjectWithNet().getObjectFromNetGsonWithTest(this.getMyActivity(), sb.toString(),
                    AllTeacherScore.class, layoutChangeWithNetHelper);

        });
    }

    @Override
    protected void getDataFromNet() {
        super.getDataFromNet();
        // The first load uses the saved conditions, so a restored search is repeated after the
        // fragment is recreated.
        getSearChResult(redHeartSearchDomain.getName(), redHeartSearchDomain.getPhoneNum());
    }

    @Override
    public void initValues() {
        super.initValues();
        if (redHeartSearchDomain == null)
            redHeartSearchDomain = new GetRedHeartSearchDomain();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When arguments exist, their school ID (default 0) replaces any restored one.
            redHeartSearchDomain.setSchoolID(bundle.getInt("schoolID", 0));
            isCanClikcIn = bundle.getBoolean("isCanClikcIn");
            isShowSchoolName = bundle.getBoolean("isShowSchoolName");
        }
        // Pull gestures are off; only tab changes and searches reload the list.
        xlvMsgpost.setPullLoadEnable(false);
        xlvMsgpost.setPullRefreshEnable(false);
    }


    @Override
    protected void initRadioGroup() {

        // Without a school the last tab is dropped, in line with the early return for that tab in
        // onSwitchChanged; with 4 ids, only 3 tabs appear.
        int length = Const_IntentKeys.ids_redheart.length;
        if (redHeartSearchDomain.getSchoolID() == 0) {
            length = Const_IntentKeys.ids_redheart.length - 1;
        }

        //sum的值是根据每个控件的宽加在一起,不是平均的
        int sum = 0;
        for (int i = 0; i < length; i++) {
            // Each tab's width comes from its label's character count, so names_redHearts must
            // line up with ids_redheart index by index.
            sum += Tools.getOneRadioSwitchW(getMyActivity(), Const_IntentKeys.names_redHearts[i].length());
        }
        // diff depends on the summed width and the tab count, and is passed into every tab's width
        // below.
        int diff = Tools.getRadioSwitchDiff(getMyActivity(), sum, length);

        for (int i = 0; i < length; i++) {
            RadioButton radioButton;
            radioButton = (RadioButton) View.inflate(getMyActivity(), R.layout.radiobutton_main_select, null);
            radioButton.setId(Const_IntentKeys.ids_redheart[i]);
            radioButton.setText(Const_IntentKeys.names_redHearts[i]);
            // The first tab starts checked, matching the default type 0.
            radioButton.setChecked(i == 0);
            int width = Tools.getRadioSwitchW(getMyActivity(), Const_IntentKeys.names_redHearts[i].length(), diff);
            radioGroup.addView(radioButton, new ViewGroup.LayoutParams(width,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }


    /**
     * Shows a modal dialog with name and phone fields and passes the entered values to the
     * listener; the show-all button passes null for both.
     */
    private void getSearch(OnGetTextListener onGetTextListener) {

        LinearLayout linearLayout = new LinearLayout(getMyActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        final EditText phoneNum = new EditText(getMyActivity());
        final EditText name = new EditText(getMyActivity());

        phoneNum.setInputType(InputType.TYPE_CLASS_PHONE);

        // Current conditions appear as hints, not text, and the fields are read back through
        // getTextWithHint with the default hint word passed alongside.
        if (TextUtils.isEmpty(redHeartSearchDomain.getName()))
            name.setHint("昵称");
        else
            name.setHint(redHeartSearchDomain.getName());

        if (TextUtils.isEmpty(redHeartSearchDomain.getPhoneNum()))
            phoneNum.setHint("手机");
        else
            phoneNum.setHint(redHeartSearchDomain.getPhoneNum());

        linearLayout.addView(name);
        linearLayout.addView(phoneNum);

        AlertDialog.Builder builder = new AlertDialog.Builder(getMyActivity());
        // Not cancelable, so the dialog closes only through its three buttons.
        builder.setView(linearLayout).setTitle("找教师").setCancelable(false);
        builder.setPositiveButton("搜索", (dialog, id) -> {
            if (onGetTextListener == null) return;
            String name1 = Tools.getTextWithHint(name, "昵称");
            String phone1 = Tools.getTextWithHint(phoneNum, "手机");
            onGetTextListener.getText(name1, phone1);
        }).setNegativeButton("取消", null);

        // Show all (显示全部) sends null for both fields, so the query goes out with no name or phone
        // filter if isChangedCondition sees a change.
        builder.setNeutralButton("显示全部", (dialog, which) -> onGetTextListener.getText(null, null));

        builder.create().show();

    }

    public void showSearchBox() {
        getSearch(new OnGetTextListener() {
            @Override
            public void getText(String... argu) {
                // argu[0] is the name and argu[1] the phone; the query runs only when one of them
                // changed.
                if (isChangedCondition(argu[0], argu[1]))
                    getSearChResult(argu[0], argu[1]);
            }
        });
    }

    /**
     * Callback for the search dialog; the values arrive as varargs, name first and phone second.
     */
    public abstract class OnGetTextListener {
        public abstract void getText(String... argu);
    }


    @Override
    public void findID() {

    }

    @Override
    public void setOnClick() {

    }

    @Override
    public boolean isHadData(AllTeacherScore allTeacherScore) {
        // An empty ranking counts as no data.
        return allTeacherScore.getList() != null && allTeacherScore.getList().size() != 0;
    }

    @Override
    public void testSuccess2(AllTeacherScore allTeacherScore, String maxID, String minID, int selectTag) {
        this.allTeacherScore = allTeacherScore;
        // From here on, the dialog hints and isChangedCondition compare against this search.
        redHeartSearchDomain.setPhoneNum(phoneNum);
        redHeartSearchDomain.setName(disPlayName);
    }
}

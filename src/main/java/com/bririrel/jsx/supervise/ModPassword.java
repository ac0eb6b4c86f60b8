/*
 * Lets a signed-in user change their password. setOnclick shows the account's mobile number, or
 * the validation username when there is no number. It also wires the confirm button to check the
 * three inputs locally, then call the ChangePassword endpoint on a pool thread. Progress and
 * outcome are posted to parentHandler as numeric codes. setData writes the new password into the
 * cached profile, saves the user info, and updates the locally stored password for the same
 * username.
 */
package com.bririrel.jsx.supervise;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.activity.BaseActivity;

import com.bririrel.jsx.supervise.domain.CheckUser;
import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;
import com.bririrel.jsx.supervise.domain.ProfileBean;
import com.bririrel.jsx.supervise.domain.User;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.tools.Tools_Object;

public class  ModPassword extends BaseActivity {

    @BindView(R.id.et_modpwd_oldpwd)
    EditText etModpwdOldpwd;
    @BindView(R.id.et_modpwd_firstpwd)
    EditText etModpwdFirstpwd;
    @BindView(R.id.et_modpwd_secondpwd)
    EditText etModpwdSecondpwd;
    @BindView(R.id.btn_sure_modpwd)
    Button btnSureModpwd;
    @BindView(R.id.tv_name_modpwd)
    TextView tvNameModpwd;

    /**
     * Both fields are refreshed on every click; firstPwd is then read by the pool-thread lambda
     * that builds the request.
     */
    private String oldPwd;
    String firstPwd;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modpassword);
        ButterKnife.bind(this);
    }

    @Override
    public void onMySaveInstanceState(Bundle outState) {

    }

    @Override
    public void setOnclick() {
        CheckUser checkUser = MyApplication.checkUser2();
        // With no usable user the method returns before the button gets a listener, so taps on it
        // do nothing.
        if (!checkUser.isCanUse()) return;
        ProfileBean profileBean = checkUser.getUser().getProfile();
        // An empty or null mobile number falls back to the validation username, e.g. mobile ""
        // shows the username instead.
        if (!TextUtils.isEmpty(profileBean.getMobile())) {
            tvNameModpwd.setText(profileBean.getMobile());
        } else {
            tvNameModpwd.setText(profileBean.getValidationUsername());
        }
        btnSureModpwd.setOnClickListener(v -> {
            // All three inputs are trimmed, so " abc123 " and "abc123" count as the same password.
            oldPwd = etModpwdOldpwd.getText().toString().trim();
            firstPwd = etModpwdFirstpwd.getText().toString().trim();
            String textString = etModpwdSecondpwd.getText().toString().trim();
            // Checks stop at the first failure in a fixed order: empty new password, mismatch,
            // length, then old password. A wrong old password is only reported once the new one
            // passes.
            if (TextUtils.isEmpty(firstPwd) || TextUtils.isEmpty(textString)) {
                Message.obtain(parentHandler, 2, "新密码不允许为空.").sendToTarget();
                return;
            }
            if (!firstPwd.equals(textString)) {
                Message.obtain(parentHandler, 2, "两次输入的新密码不一致.").sendToTarget();
                return;
            }
            // Bounds are inclusive: 6 and 20 characters pass, 5 and 21 are rejected.
            if (firstPwd.length() > 20 || firstPwd.length() < 6){
                Message.obtain(parentHandler, 2, "请将新密码的长度保持在6--20个字符之间.").sendToTarget();
                return;
            }
            // The old password is compared with the validation password held in the cached
            // profile, with no server call.
            if (TextUtils.isEmpty(oldPwd) || !oldPwd.equals(profileBean.getValidationPassword())) {
                Message.obtain(parentHandler, 2, "原密码不正确.").sendToTarget();
                return;
            }
            // The request runs off the UI thread; the URL carries the user token and both copies
            // of the new password as query values.
            UtilsTheadPool.runThead(() -> {
                String modifyPwUrl = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS, new String[]{
                                "API", "ChangePassword"},
                        new String[]{
                                "ValidationToken", "NewPassword", "NewPasswordConfirm"},
                        new String[]{
                                MyApplication.getUserToken(), firstPwd, textString});
                // Codes 0 and 1 bracket the blocking request; a null result sends code 2 with no
                // text.
                EMessage.obtain(parentHandler, 0);
                JustForResultCodeSup resultCodeSup = new Tools_Object().getObjectFromNetGson(modifyPwUrl, JustForResultCodeSup.class);
                EMessage.obtain(parentHandler, 1);
                if (resultCodeSup == null) {
                    EMessage.obtain(parentHandler, 2);
                    return;
                }
                // Inside the lambda `this` is still the activity. Only 200 counts as success; any
                // other code is reported through code 2 with the server's message.
                int resultCode = resultCodeSup.getResultCode(this);
                if (resultCode != 200) { // 其它错误
                    EMessage.obtain(parentHandler, 2, resultCodeSup.getMessage());
                } else {
                    EMessage.obtain(parentHandler, 7);
                }

            });
        });

    }

    @Override
    public void childResume() {

    }

    @Override
    protected void setData() {
        super.setData();
        CheckUser checkUser = MyApplication.checkUser2();
        if (!checkUser.isCanUse()) return;
        User user = checkUser.getUser();
        // The new password is read back from the first field rather than from firstPwd, so the
        // value saved is whatever that field holds now.
        String modedPassword = etModpwdFirstpwd.getText().toString().trim();
        ProfileBean profileBean = user.getProfile();
        profileBean.setValidationPassword(modedPassword);
        // The profile is changed in memory first so saveUserInfo persists the new password;
        // modeLocaPwd then stores it against the username.
        Tools_Object.saveUserInfo(this);
        String userName = profileBean.getValidationUsername();
        Tools_Object.modeLocaPwd(this, userName, modedPassword);
    }
}

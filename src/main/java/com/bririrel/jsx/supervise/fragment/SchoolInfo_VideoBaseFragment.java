/*
 * Base for school-info video fragments that may rotate only while visible: showing the fragment
 * allows any user orientation, and hiding it forces portrait. On a configuration change it records
 * isLandScape and calls the subclass's matching setScreenOrientation_ hook. When hosted by
 * SchoolDetailsInfoActivity, it also hides that activity's hslMsgpost and title layout in
 * landscape and shows them again in portrait.
 */
package com.bririrel.jsx.supervise.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

import cn.com.zalrifen.utils.activity.BaseActivity;

import com.bririrel.jsx.supervise.SchoolDetailsInfoActivity;
import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;

public abstract class SchoolInfo_VideoBaseFragment<T extends JustForResultCodeSup> extends SchoolInfo_ParentFragment<T> {
    //视频的父类, 支持横屏
    protected boolean isLandScape = false;

    @Override
    protected void fragmentShow() {
        super.fragmentShow();
        // SCREEN_ORIENTATION_FULL_USER exists from API 18; older devices keep whatever orientation
        // was requested before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            getMyActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        }
    }

    @Override
    protected void fragmentHidden() {
        super.fragmentHidden();
        // Hiding always returns to portrait, whatever the sensor reports.
        getMyActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only portrait and landscape are handled; any other orientation value leaves isLandScape
        // and the host's views as they were.
        super.onConfigurationChanged(newConfig);
        // 检测实际方向
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            isLandScape = false;
            setScreenOrientation_Portrait();
            BaseActivity baseActivity = getMyActivity();
            if (baseActivity instanceof SchoolDetailsInfoActivity) {
                ((SchoolDetailsInfoActivity) baseActivity).hslMsgpost.setVisibility(View.VISIBLE);
                ((SchoolDetailsInfoActivity) baseActivity).rl_title_schoolinfo.setVisibility(View.VISIBLE);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandScape = true;
            setScreenOrientation_Landscape();
            BaseActivity baseActivity = getMyActivity();
            if (baseActivity instanceof SchoolDetailsInfoActivity) {
                ((SchoolDetailsInfoActivity) baseActivity).hslMsgpost.setVisibility(View.GONE);
                ((SchoolDetailsInfoActivity) baseActivity).rl_title_schoolinfo.setVisibility(View.GONE);
            }
        }
    }

    protected abstract void setScreenOrientation_Landscape();

    protected abstract void setScreenOrientation_Portrait();
}

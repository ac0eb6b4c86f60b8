/*
 * Adds app-wide handling of server result codes on top of JustForResultCode. Both shorter
 * getResultCode overloads forward to the three-argument one, passing null for the missing
 * arguments. Every call returns ResultCode unchanged, and side effects happen only for codes 10000
 * and 301.
 */
package com.bririrel.jsx.supervise.domain;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import cn.com.zalrifen.utils.domains.JustForResultCode;

import com.bririrel.jsx.supervise.tools.Tools_Object;

import java.io.Serializable;

/* 	JustForResultCodeSup
 	设计目的:解析返回的ResultCode的公共类。

*/

public class JustForResultCodeSup extends JustForResultCode implements Serializable {


    @Override
    public int getResultCode(final Context context) {
        return getResultCode(context, null);
    }

    public int getResultCode(final Context context, Object paramLocal) {
        return getResultCode(null, context, paramLocal);
    }

    public int getResultCode(View startAnimView, final Context context, Object paramLocal) {
        if (ResultCode != 10001) {

            if (ResultCode == 10000)// 退出
            {
                Tools_Object.passwordErrorNeedReLogin(context);
            } else if (ResultCode == 301) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(context, "你的账户已经在其他设备登录,想要继续登录,请验证手机", Toast.LENGTH_SHORT).show();
                    }
                });

            } else {

            }

        }

        return ResultCode;
    }
}

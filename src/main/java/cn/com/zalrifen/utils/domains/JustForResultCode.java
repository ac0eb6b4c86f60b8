/*
 * Holds a response's result code and message, each under two field names, and reports whichever
 * one is set.
 */
package cn.com.zalrifen.utils.domains;

import android.content.Context;
import android.text.TextUtils;

/**
 * 用于获取ResultCode
 */
public class JustForResultCode {

    public String Description;
    public int Result;
    public int ResultCode;
    public String Message;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public int getResultCode() {
        return getResultCode2More();
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public String getMessage() {
        return getMsg2More();
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * The context argument is not used.
     */
    public int getResultCode(Context context) {
        return getResultCode2More();
    }

    /**
     * ResultCode wins unless it is 0, in which case Result is returned. For example, ResultCode 0
     * with Result 200 gives 200, so a ResultCode of 0 always falls back to Result.
     */
    private int getResultCode2More() {
        if (ResultCode == 0) {
            return Result;
        }
        return ResultCode;
    }

    /**
     * Message wins unless it is null or empty; then Description is returned, which may itself be
     * null.
     */
    private String getMsg2More() {
        if (TextUtils.isEmpty(Message)) {
            return Description;
        }
        return Message;
    }
}

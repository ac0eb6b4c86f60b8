/*
 * Builds and shows modal text-input dialogs with a single field. Each short show overload fills in
 * defaults and passes them on until the overload with an explicit input type builds the EditText
 * and the dialog. That overload wraps the field in a non-cancelable AlertDialog and wires the
 * positive button to hand the typed text to an OnGetTextBackListener. The neutral and negative
 * buttons take plain DialogInterface listeners. If the context is an Activity that is finishing,
 * nothing is shown and no callback ever fires.
 */
package com.bririrel.jsx.supervise.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

public class ShowInputTextMsgBox {
    /**
     * Callback that receives the field's text when the positive button is pressed.
     */
    public interface OnGetTextBackListener {
        public void getText(String inputText);
    }

    /** Text listener whose answer arrives in isErro. */
    public static abstract class Erro implements OnGetTextBackListener {
        public abstract void isErro(String errorResult);

        /**
         * Forwards the text as is, so a subclass only has to implement isErro.
         */
        public void getText(String inputText) {
            isErro(inputText);
        }
    }

    /**
     * Three-button form with no negative listener, so that button only closes the dialog, as any
     * AlertDialog button click does.
     */
    public static void show3Button(Context context, String title, String message, String hint,
                                   String sure, String neutral, String cancel, OnGetTextBackListener sure_clickListener,
                                   DialogInterface.OnClickListener neutral_clickListener) {
        show(context, title, message, hint, sure, neutral, cancel, sure_clickListener, neutral_clickListener, null);
    }

    public static void show(Context context, String title, String message, OnGetTextBackListener sure_clickListener) {
        // Shortest form: it uses the default labels "确定" and "取消", sets no hint and adds no
        // neutral button.
        show(context, title, message, "确定", "取消", sure_clickListener);
    }

    public static void show(Context context, String title, String message, String hint,
                            String sure, String neutral, String cancel, OnGetTextBackListener sure_clickListener,
                            DialogInterface.OnClickListener neutral_clickListener, DialogInterface.OnClickListener cancel_clickListener) {
        // Plain text is the default keyboard type for every overload that does not take one.
        show(context, InputType.TYPE_CLASS_TEXT, title, message, hint, sure, neutral, cancel, sure_clickListener, neutral_clickListener, cancel_clickListener);
    }

    /**
     * Inside this method the int parameter named InputType hides the android.text.InputType class,
     * so only the passed value can be used here.
     */
    public static void show(Context context, int InputType, String title, String message, String hint,
                            String sure, String neutral, String cancel, OnGetTextBackListener sure_clickListener,
                            DialogInterface.OnClickListener neutral_clickListener, DialogInterface.OnClickListener cancel_clickListener) {
        final EditText editText = new EditText(context);
        // A null or empty hint leaves the field without a hint.
        if (!TextUtils.isEmpty(hint))
            editText.setHint(hint);
        editText.setInputType(InputType);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(editText);
        builder.setTitle(title);
        builder.setMessage(message);
        // Back key and outside touches do not close the dialog; only a button does.
        builder.setCancelable(false);

        builder.setPositiveButton(sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The text is read at click time, not when the dialog is built; sure_clickListener
                // must be non-null or this click throws a NullPointerException.
                sure_clickListener.getText(Tools.getTextWithHint(editText, null));
            }
        });
        // A null cancel listener still shows the button, which then just closes the dialog.
        builder.setNegativeButton(cancel, cancel_clickListener);
        // The neutral button is added only for a non-empty label, so a null neutral hides it.
        if (!TextUtils.isEmpty(neutral))
            builder.setNeutralButton(neutral, neutral_clickListener);

        // Showing a dialog on the window of a finishing Activity can fail, so that case is
        // skipped; any other context shows the dialog directly.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                builder.create().show();
            }
        } else {
            builder.create().show();
        }
    }

    public static void show(Context context, String title, String message, String sure, String cancel,
                            OnGetTextBackListener sure_clickListener) {
        // The null hint and null neutral label give a two-button dialog with no hint.
        show(context, title, message, null, sure, null, cancel, sure_clickListener, null, null);
    }

    public static void show(Context context, int InputType, String title, String message, String sure, String cancel,
                            OnGetTextBackListener sure_clickListener) {
        show(context, InputType, title, message, null, sure, null, cancel, sure_clickListener, null, null);
    }

    public static void show(Context context, int InputType, String title, String message, String hint,
                            String sure, String cancel, OnGetTextBackListener sure_clickListener, DialogInterface.OnClickListener cancel_clickListener) {
        // No neutral button, but the caller may supply a cancel listener.
        show(context, InputType, title, message, hint, sure, null, cancel, sure_clickListener, null, cancel_clickListener);
    }

}

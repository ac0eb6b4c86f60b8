package com.bririrel.jsx.supervise;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Signed in as admin, the update offer declined; a tall screen so that every school's row is laid out. */
@Config(qualifiers = "w400dp-h2000dp")
public abstract class SchoolsTestBase extends JobTestBase {
    static final List<String> SCHOOLS = Arrays.asList("阳光第一幼儿园", "阳光第二幼儿园", "阳光双语幼儿园", "阳光实验幼儿园");

    protected void signInAndDecline() {
        signInAdmin();
        host.tapText("取消", 300);
    }

    /** The school names shown, in their order on the screen. */
    protected List<String> schools() {
        List<String> out = new ArrayList<String>();
        for (String t : host.texts()) if (SCHOOLS.contains(t)) out.add(t);
        return out;
    }

    protected String shown() {
        return String.join("|", host.texts());
    }

    /** Types into the text field of the dialog shown (the app's input boxes give it no id). */
    protected void typeInDialog(int index, String text) {
        List<EditText> fields = new ArrayList<EditText>();
        edits(ShadowDialog.getLatestDialog().getWindow().getDecorView(), fields);
        fields.get(index).setText(text);
    }

    private static void edits(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) edits(((ViewGroup) v).getChildAt(i), out);
    }
}

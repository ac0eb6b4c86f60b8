package com.bririrel.jsx.supervise;

import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Signed in as admin, the update offer declined; a tall screen so that every school's row is laid out. */
@Config(qualifiers = "w400dp-h2000dp")
public abstract class SchoolsTestBase extends JobTestBase {
    static final List<String> SCHOOLS = Arrays.asList("阳光第一幼儿园", "阳光第二幼儿园", "阳光双语幼儿园", "阳光实验幼儿园");

    protected void signInAndDecline() {
        signInAdmin();
        declineUpdate();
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
}

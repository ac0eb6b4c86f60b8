/*
 * Base for the school-info fragments. initValues reads schoolID from the host activity's intent
 * extra "schoolID", using 0 when it is absent, and the findID and file-server hooks are left
 * empty, so subclasses inherit no-ops.
 */
package com.bririrel.jsx.supervise.fragment;

import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.fragments.BaseFragmentWithGetNet;

import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;

public abstract class SchoolInfo_ParentFragment<T extends JustForResultCodeSup> extends BaseFragmentWithGetNet<T> {

    protected int schoolID;

    @Override
    public void initValues() {
        super.initValues();
        schoolID = getMyActivity().getIntent().getIntExtra("schoolID", 0);
    }

    @Override
    public void findID() {

    }


    @Override
    protected void upDataListByGetFileServerSuccess(FileServerAddr fileServerAddr) {

    }

}

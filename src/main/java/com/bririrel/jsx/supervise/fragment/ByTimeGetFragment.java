/*
 * Abstract base for list screens that load a mixed feed of posts and live items for the condition
 * passed in arguments and show it in an XListView. initValues reads a
 * TimeOfPost.ConditionBeanOneMonth from the arguments, and getDataFromNet calls the subclass's
 * getNet only when that condition is present. postAndLiveDomains must be set before the success
 * callback, which reads it without a null check. On success the adapter is created once, day
 * separators are marked by initViewData, and the list is refreshed. A later file-server result
 * redraws the same data, and item clicks open a post preview or the live player with request code
 * 1001.
 */
package com.bririrel.jsx.supervise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsTime;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.fragments.BaseFragmentWithGetNet;
import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.LivePlayActivity;
import com.bririrel.jsx.supervise.PostPreviewActivity;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.adapters.PostAndLiveMixAdapter;
import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;
import com.bririrel.jsx.supervise.domain.PostAndLiveMixDomains;
import com.bririrel.jsx.supervise.domain.TimeOfPost;
import com.bririrel.jsx.supervise.enums.TypeAliveVideo;

import java.util.ArrayList;

public abstract class ByTimeGetFragment<T extends JustForResultCodeSup> extends BaseFragmentWithGetNet<T> {

    /**
     * Response data read by both refresh paths; only the file-server path checks it for null.
     */
    PostAndLiveMixDomains postAndLiveDomains;
    /**
     * Null when the arguments are missing or hold no condition; in that case getNet is never
     * called.
     */
    TimeOfPost.ConditionBeanOneMonth conditionBeanOneMonth;

    @BindView(R.id.xlv_v_layout)
    XListView xlvVLayout;
    Unbinder unbinder;

    private PostAndLiveMixAdapter postAndLiveMixAdapter;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.item_v_xlistview, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void setOnClick() {
        //listView
        xlvVLayout.setOnItemClickListener((parent, view, position, id) -> {
            //有header和footer
            PostAndLiveMixDomains.ContactsBean bean = (PostAndLiveMixDomains.ContactsBean) xlvVLayout.getAdapter().getItem(position);
            //美文
            if (bean.getWorksType() == 2) {
                // Work type 2 opens the post preview, type 1 opens the live player, and any other
                // type does nothing; both branches use request code 1001.
                Intent intentPreview = new Intent(getMyActivity(), PostPreviewActivity.class);
                intentPreview.putExtra("title", "美文");
                intentPreview.putExtra("postID", bean.getID());
                startActivityForResult( intentPreview, 1001);
            }else if(bean.getWorksType() == 1){
                //直播
                boolean isPass = (bean.getTypeAliveVideo() == TypeAliveVideo.PASS);
                // Only PASS items get the 回放 title; FUTURE and DOING items are titled 直播.
                Intent intent = new Intent(getMyActivity(), LivePlayActivity.class);
                intent.putExtra("title", isPass ? "回放" : "直播");
                intent.putExtra("liveID", bean.getID());
                startActivityForResult( intent, 1001);
            }
        });
    }

    /**
     * Marks separators in one pass over adjacent pairs. Item 0 always shows its time, and each
     * later item shows it only when the first two parts from getTimeWithMonthDay differ from the
     * previous item's. The earlier item of a differing pair gets a big bottom, and a null parse
     * result on either side counts as a difference. Example: items A, B, C where A and B match and
     * C differs give showTime true, false, true and bigBottom false, true. The last item's
     * bigBottom is never touched.
     */
    private void initViewData(ArrayList<PostAndLiveMixDomains.ContactsBean> l) {
        //发送时间显示
        for (int i = 0; i < l.size(); i++) {
            PostAndLiveMixDomains.ContactsBean b0 = l.get(i);

            String ss0[] = UtilsTime.getTimeWithMonthDay(b0.getCreationDate());
            if (i == 0) {
                b0.setShowTime(true);
            }

            if (i < l.size() - 1) {
                PostAndLiveMixDomains.ContactsBean b1 = l.get(i + 1);

                String ss1[] = UtilsTime.getTimeWithMonthDay(b1.getCreationDate());
                if (ss0 != null && ss1 != null && ss0[0].equals(ss1[0]) && ss0[1].equals(ss1[1])) {
                    b1.setShowTime(false);

                    b0.setBigBottom(false);
                } else {
                    b1.setShowTime(true);

                    b0.setBigBottom(true);
                }
            }
        }
    }

    @Override
    public void initValues() {
        super.initValues();
        Bundle bundle= getArguments();
        if(bundle != null){
            conditionBeanOneMonth = (TimeOfPost.ConditionBeanOneMonth) bundle.getSerializable(TimeOfPost.ConditionBeanOneMonth.class.getSimpleName());
            if(conditionBeanOneMonth == null){
                // Message 2 with 参数错误 goes to parentHandler in both failure cases, and the
                // condition stays null so no request is sent.
                EMessage.obtain(parentHandler, 2, "参数错误");
            }
        } else {
            EMessage.obtain(parentHandler, 2, "参数错误");
        }
    }

    @Override
    public void getDataFromNetSuccess2InitView() {
        super.getDataFromNetSuccess2InitView();
        ArrayList<PostAndLiveMixDomains.ContactsBean> list;
        // A null list leaves the adapter and its current rows unchanged.
        if ((list = postAndLiveDomains.getDatas()) != null) {
            // Created and attached only on the first successful load, then reused.
            if(postAndLiveMixAdapter == null){
                postAndLiveMixAdapter = new PostAndLiveMixAdapter(getMyActivity());
                xlvVLayout.setAdapter(postAndLiveMixAdapter);
            }
            // Separator flags are set on the beans before the adapter receives the list.
            initViewData(list);
            updateListView(postAndLiveMixAdapter, list, getMyActivity());
        }
    }

    @Override
    protected void upDataListByGetFileServerSuccess(FileServerAddr fileServerAddr) {
        // Does nothing until a first successful load has created the adapter; it redraws the same
        // list without recomputing separators.
        if (postAndLiveMixAdapter != null && postAndLiveDomains != null) {
            ArrayList<PostAndLiveMixDomains.ContactsBean> l2 = postAndLiveDomains.getDatas();
            updateListView(postAndLiveMixAdapter, l2, getMyActivity());
        }
    }

    abstract protected int getWhereInPost();

    abstract protected int getWhereInLive();

    @Override
    protected void getDataFromNet() {
        super.getDataFromNet();
        // super.getDataFromNet always runs first; getNet follows only with a non-null condition.
        if(conditionBeanOneMonth != null){
            getNet();
        }
    }

    /**
     * Called only from getDataFromNet, after the condition check.
     */
    abstract public void getNet();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

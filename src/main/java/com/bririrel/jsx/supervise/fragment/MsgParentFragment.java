/*
 * Shows the list of replies for one item and lets the user send replies, insert smileys and delete
 * replies. It also reports the list's total height and reply count to a listener. Subclasses
 * choose the endpoints through getAllMsgUrl and sendMsg2Where. initValues reads the item and owner
 * ids, sets up the list and smiley grid, registers with EventBus and starts the first load.
 * Network calls run on UtilsTheadPool threads and report back through parentHandler with small
 * number codes, while MyHandler handles local view changes such as hiding the keyboard or
 * scrolling. allLiveMessage is the reply list that loading, setData(Object), deleting and
 * setData() all read or change.
 */
package com.bririrel.jsx.supervise.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsPic;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.WeakReferenceHandler;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.fragments.BaseFragment;
import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.adapters.AliveMsgAdapter2;
import com.bririrel.jsx.supervise.adapters.GridViewChatAdapter;
import com.bririrel.jsx.supervise.domain.AllLiveMessage;
import com.bririrel.jsx.supervise.domain.CheckUser;
import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;
import com.bririrel.jsx.supervise.domain.ListReview;
import com.bririrel.jsx.supervise.domain.OneListReview;
import com.bririrel.jsx.supervise.domain.ProfileBean;
import com.bririrel.jsx.supervise.service.SmileyParser;
import com.bririrel.jsx.supervise.service.Tools_protect;
import com.bririrel.jsx.supervise.tools.ShowWarningMsgBox;
import com.bririrel.jsx.supervise.tools.Tools_Object;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MsgParentFragment extends BaseFragment implements View.OnLayoutChangeListener, XListView.IXListViewListener {
    /**
     * Codes posted to mHandler and read by MyHandler.WeakReferenceHandleMessage. They are separate
     * from the numbers sent to parentHandler.
     */
    private static final int KEYBOARD_OPEN = 1;
    private static final int KEYBOARD_CLOSE = 2;
    private static final int CLOSE_KEYBOARD = 3;
    private static final int SHOW_THE_CUR_ITEM = 5;
    private static final int SHOW_THE_LAST_ITEM = 6;

    @BindView(R.id.xlv_alivemsg)
    XListView xlvAlivemsg;
    @BindView(R.id.et_msg_alive)
    EditText etMsgAlive;
    @BindView(R.id.tv_smail_alivemsg)
    ImageView tvSmailAlivemsg;
    @BindView(R.id.tv_send_alivemsg)
    TextView tvSendAlivemsg;
    @BindView(R.id.gv_smile_alivemsg)
    GridView gv_smile_alivemsg;
    @BindView(R.id.ll_root_alivemsg)
    LinearLayout ll_root_alivemsg;


    Unbinder unbinder;
    private MyHandler mHandler;
    /**
     * User id of the item's owner, read from the "onweid" argument. The owner may delete any
     * reply, not just their own.
     */
    private int aliveOwnerID;
    /**
     * Id of the item whose replies are shown, read from the "liveID" argument. It is sent with
     * every new reply.
     */
    protected int ID;
    protected final int MSG_TYPE_ALIVE = 1;
    protected final int MSG_TYPE_POST = 2;
    /**
     * A pool thread sets this in sendMsg and the UI thread reads it in setData(), so it is atomic.
     * While it is true, setData() jumps to the last row instead of keeping the current position.
     */
    protected AtomicBoolean isNeedScrollBottom = new AtomicBoolean(false);

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alivemsg, container, false);
        // unbinder is released again in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        mHandler = new MyHandler(this);
        return view;
    }

    @Override
    protected void setImage(Object object) {
        super.setImage(object);
        // The object is cast without a check, so only a ListReview may arrive here.
        delComment((ListReview) object);
    }

    /**
     * The shared reply list. It stays null until the first load succeeds or setData(Object)
     * receives a reply.
     */
    AllLiveMessage allLiveMessage;

    @Override
    public void setOnClick() {
        ll_root_alivemsg.addOnLayoutChangeListener(this);
        MsgParentFragment fragment = this;
        // A long press on a reply asks for deletion, but only when the signed-in user owns the
        // item or wrote that reply.
        xlvAlivemsg.setOnItemLongClickListener((parent, view, position, id) -> {
            Object object = fragment.xlvAlivemsg.getAdapter().getItem(position);
            if (object instanceof ListReview) {
                ListReview listReview = (ListReview) object;
                CheckUser user = MyApplication.checkUser2();
                if (!user.isCanUse()) {
                    // Returning false leaves the long press unconsumed when no usable user is
                    // signed in. Every other case consumes it, even when no deletion is asked.
                    return false;
                }
                int cur_userID = user.getUser().getProfile().getUserID();
                int from_userID = listReview.getUser().getUserID();
                // only the owner or the author may delete a reply
                if (aliveOwnerID == cur_userID || from_userID == cur_userID) {
                    EMessage.obtain(fragment.parentHandler, 4, listReview);
                }
            }

            return true;
        });
        tvSendAlivemsg.setOnClickListener(v -> {
            String msg = etMsgAlive.getText().toString();
            // The empty check runs on the trimmed text, so input made only of spaces is not sent.
            if (!TextUtils.isEmpty(msg.trim())) {
                sendMsg(msg.trim());
            } else {
                EMessage.obtain(fragment.parentHandler, 2, "消息不能为空");
            }
        });
        tvSmailAlivemsg.setOnClickListener(v -> {
            // The smiley button toggles the grid. Opening the grid also closes the soft keyboard,
            // so the two do not cover the list at once.
            if (gv_smile_alivemsg.getVisibility() == View.GONE) {
                gv_smile_alivemsg.setVisibility(View.VISIBLE);
                EMessage.obtain(mHandler, CLOSE_KEYBOARD);
            } else {
                gv_smile_alivemsg.setVisibility(View.GONE);
            }
        });
        gv_smile_alivemsg.setOnItemClickListener((parent, view, position, id) -> {
            // The chosen entry of smiley_array is appended to the whole current input, and the
            // full string is parsed again so earlier smileys keep their images. The cursor is then
            // moved to the end.
            String inputName = fragment.etMsgAlive.getText()
                    .toString() + array[position];
            CharSequence sequence = smileyParser.strToSmiley(inputName);
            fragment.etMsgAlive.setText(sequence);
            fragment.etMsgAlive.setSelection(sequence.length());
        });
    }

    private void delComment(ListReview review) {
        MsgParentFragment fragment = this;
        // The delete request runs only from the confirmation dialog's click listener.
        ShowWarningMsgBox.show(getMyActivity(), "提示", "确认删除这条回复?", "删除", "取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request runs on a pool thread. parentHandler gets 0 before the call
                        // and 1 after it. It then gets 2 on failure (with the server's message
                        // when there is one), or 3 once the reply has been removed from the local
                        // list.
                        UtilsTheadPool.runThead(() -> {
                            EMessage.obtain(fragment.parentHandler, 0);
                            JustForResultCodeSup justForResultCode = Tools_protect.comment_live_Post_del(MyApplication.getUserToken(),
                                    review.getID() + "");
                            EMessage.obtain(fragment.parentHandler, 1);
                            if (justForResultCode == null) {
                                EMessage.obtain(fragment.parentHandler, 2);
                                return;
                            }
                            int res_code = justForResultCode.getResultCode(fragment.getMyActivity());
                            if (res_code == 200) {
                                ArrayList<ListReview> listReviews = allLiveMessage.getListReview();
                                // The reply with the same ID is removed from the shared list. The
                                // loop breaks right after the removal because iterating further
                                // over the changed ArrayList would throw
                                // ConcurrentModificationException.
                                for (ListReview listReview : listReviews) {
                                    if (listReview.getID() == review.getID()) {
                                        listReviews.remove(listReview);
                                        EMessage.obtain(fragment.parentHandler, 3);
                                        break;
                                    }
                                }
                            } else {
                                EMessage.obtain(fragment.parentHandler, 2, justForResultCode.getMessage());
                            }
                        });
                    }
                });
    }

    /**
     * Value from the subclass, passed to comment_Live_Post_add together with the item ID.
     */
    protected abstract int sendMsg2Where();

    /**
     * 发布消息
     */
    private void sendMsg(String msg) {
        MsgParentFragment fragment = this;
        UtilsTheadPool.runThead(() -> {
            CheckUser checkUser = MyApplication.checkUser2();
            // With no usable user the thread ends before code 0, so no progress or error code is
            // sent.
            if (!checkUser.isCanUse()) {
                return;
            }
            ProfileBean profile = checkUser.getUser().getProfile();
            EMessage.obtain(fragment.parentHandler, 0);
            OneListReview oneListReview = Tools_protect.comment_Live_Post_add(profile.getToken(),
                    fragment.sendMsg2Where(), fragment.ID, profile.getUserID(), msg);
            EMessage.obtain(fragment.parentHandler, 1);
            if (oneListReview == null) {// 上传数据失败
                EMessage.obtain(fragment.parentHandler, 2);
            } else {
                int result_code = oneListReview.getResultCode(fragment.getMyActivity());
                if (result_code != 200) {
                    EMessage.obtain(fragment.parentHandler, 2,
                            oneListReview.getMessage());
                } else {

                    // Set before code 3 so that the next setData() run jumps to the bottom, where
                    // the new reply is.
                    isNeedScrollBottom.set(true);
                    EMessage.obtain(fragment.parentHandler, 3,
                            oneListReview.getPostAndLiveMessage());
                }
            }
        });
    }

    /**
     * 获取所有的留言
     */
    private void getAllMsg(final String beforeId, final String aliveId, final String sort) {
        MsgParentFragment fragment = this;
        UtilsTheadPool.runThead(() -> {
            // The subclass builds the URL, and Tools_Object.getObjectFromNetGson turns the
            // response into an AllLiveMessage, all off the UI thread.
            String allMsgUrl = getAllMsgUrl(beforeId, aliveId, sort);
            AllLiveMessage liveMessage = new Tools_Object().
                    getObjectFromNetGson(allMsgUrl, AllLiveMessage.class);
            EMessage.obtain(fragment.parentHandler, 1);
            if (liveMessage == null) {
                EMessage.obtain(fragment.parentHandler, 2);
            } else {
                int resultCode = liveMessage.getResultCode(fragment.getMyActivity());
                if (resultCode != 200) {
                    EMessage.obtain(fragment.parentHandler, 2,
                            liveMessage.getMessage());
                } else {
                    // The first result replaces nothing, it becomes the list. After that, the newer
                    // replies (beforeId, sent as MaxID) append and the older ones (aliveId, sent as
                    // MinID) prepend. With both ids null, the response is dropped but code 3 is
                    // still sent.
                    if (fragment.allLiveMessage == null) {
                        fragment.allLiveMessage = liveMessage;
                    } else {
                        if (beforeId != null) {
                            fragment.allLiveMessage.getListReview().addAll(liveMessage.getListReview());
                        } else if (aliveId != null) {
                            fragment.allLiveMessage.getListReview().addAll(0, liveMessage.getListReview());
                        }
                    }
                    EMessage.obtain(fragment.parentHandler, 3);
                }
            }
        });
    }

    /**
     * Builds the list URL. For the first load beforeId and aliveId are both null; for paging one
     * of them is set.
     */
    protected abstract String getAllMsgUrl(String beforeId, String aliveId, String sort);

    @Override
    protected void setData(Object object) {
        super.setData(object);
        if (object instanceof ListReview) {
            // The container is created when a reply arrives before any load succeeded, so that
            // first local reply is kept.
            if (allLiveMessage == null)
                allLiveMessage = new AllLiveMessage();
            allLiveMessage.getListReview().add((ListReview) object);
        }
        EMessage.obtain(parentHandler, 3);
        etMsgAlive.setText("");
    }

    private AliveMsgAdapter2 msgAdapter;

    @Override
    protected void setData() {
        super.setData();
        // Stops the pull-to-refresh indicator before the rows are updated.
        xlvAlivemsg.onLoad();
        // The adapter is created once and reused; later runs only hand it the current list.
        if (msgAdapter == null) {
            msgAdapter = new AliveMsgAdapter2(getMyActivity());
            xlvAlivemsg.setAdapter(msgAdapter);
        }
        // allLiveMessage is used here without a null check, so it must already be set when this
        // runs.
        updateListView(msgAdapter, allLiveMessage.getListReview(), getMyActivity());
        if (isNeedScrollBottom.get()) {
            EMessage.obtain(mHandler, SHOW_THE_LAST_ITEM);
        } else {
            EMessage.obtain(mHandler, SHOW_THE_CUR_ITEM);
        }
        // The height is recomputed after the adapter update, so the listener sees the new rows.
        setListViewHeightBasedOnChildren(xlvAlivemsg);
    }

    /**
     * 获取到fileServer时回调
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void todoEventBusForGetFileServer(FileServerAddr fileServerAddr) {
        // The subscription is sticky, so EventBus delivers an earlier FileServerAddr as soon as
        // initValues registers. That happens before the adapter or the list exist, and these
        // checks skip that early call.
        if (msgAdapter != null && allLiveMessage != null) {
            updateListView(msgAdapter, allLiveMessage.getListReview(),
                    getMyActivity());
        }
    }

    /**
     * 重置listView的高度
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // Each row is built with a null convertView and measured with UNSPECIFIED specs, so its
        // natural height counts. For example, three rows of 100 px sum to 300.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        // The title_height dimension is added to the sum, so 300 px of rows plus a 48 px title
        // reports 348. The reply count passed next also needs allLiveMessage to be set.
        if (onGetChildItemHeightListener != null) {
            float height = getResources().getDimension(R.dimen.title_height);
            onGetChildItemHeightListener.onHeightChange((int) (totalHeight + height));
            onGetChildItemHeightListener.onReplayNumChange(allLiveMessage.getListReview().size());
        }
    }

    @Override
    public void initValues() {
        super.initValues();
        Bundle bundle = getArguments();
        // Bundle.getInt gives 0 when a key is missing, so the arguments must hold "liveID" and
        // "onweid".
        ID = bundle.getInt("liveID");
        aliveOwnerID = bundle.getInt("onweid");
        // 初始化XListView
        xlvAlivemsg.setPullLoadEnable(false);
        // Only pull-to-refresh is on. It loads older replies through onRefresh, and onLoadMore
        // does nothing.
        xlvAlivemsg.setPullRefreshEnable(true);
        xlvAlivemsg.setXListViewListener(this);
        // 初始化GridView
        gv_smile_alivemsg.setVisibility(View.GONE);
        gv_smile_alivemsg.setAdapter(new GridViewChatAdapter(getMyActivity(), true));
        smileyParser = SmileyParser.getInstance(getMyActivity());
        // A grid position indexes this array directly, so the grid adapter and smiley_array must
        // list smileys in the same order.
        array = getResources().getStringArray(R.array.smiley_array);

        // Registered here and unregistered in onDestroy. Registering delivers any sticky
        // FileServerAddr at once.
        EventBus.getDefault().register(this);
        // 开始配置数据
        getAllMsg(null, null, "ASC");
    }

    private String[] array;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which stay null until initView binds again.
        unbinder.unbind();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The threshold is one third of the second value returned by UtilsPic.getwindwsWaH. A
        // change of the root's bottom larger than that counts as the keyboard opening or closing.
        int windowHeight = (UtilsPic.getwindwsWaH(getMyActivity()))[1] / 3;
        // A bottom of zero on either side is ignored. For example, with a threshold of 640, a
        // bottom that drops from 1800 to 1000 (a change of 800) posts KEYBOARD_OPEN. A rise of
        // more than 640 posts KEYBOARD_CLOSE, and smaller changes post nothing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > windowHeight)) {
            EMessage.obtain(mHandler, KEYBOARD_OPEN);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > windowHeight)) {
            EMessage.obtain(mHandler, KEYBOARD_CLOSE);
        }
    }

    @Override
    public void onRefresh() {
        if (allLiveMessage != null && allLiveMessage.getListReview() != null
                && allLiveMessage.getListReview().size() > 0) {
            // The first (oldest) row's ID goes as aliveId (MinID), so the older replies come on top.
            getAllMsg(null, allLiveMessage.getListReview().get(0).getID() + "", "ASC");
        } else {
            MsgParentFragment fragment = this;
            // With no rows there is no ID to page from, so only the refresh indicator is stopped,
            // on the UI thread.
            getMyActivity().runOnUiThread(() -> {
                fragment.xlvAlivemsg.onLoad();
            });
        }
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Handles the local codes on the fragment passed to its constructor. As a static class it has
     * no implicit reference to the fragment.
     */
    private static class MyHandler extends WeakReferenceHandler<MsgParentFragment> {

        public MyHandler(MsgParentFragment reference) {
            super(reference);
        }

        @Override
        public void WeakReferenceHandleMessage(MsgParentFragment reference, Message msg) {
            switch (msg.what) {
                case KEYBOARD_OPEN:
                    // Opening the keyboard hides the smiley grid so the two do not show together.
                    reference.gv_smile_alivemsg.setVisibility(View.GONE);
                    break;
                case CLOSE_KEYBOARD:
                    InputMethodManager imm = (InputMethodManager) reference
                            .getMyActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(reference.etMsgAlive.getWindowToken(), 0);
                    }
                    break;
                case SHOW_THE_CUR_ITEM:
                    // TRANSCRIPT_MODE_NORMAL follows new rows only when the last row is already
                    // visible. TRANSCRIPT_MODE_ALWAYS_SCROLL, used for SHOW_THE_LAST_ITEM, always
                    // moves to new rows.
                    reference.xlvAlivemsg.setSelection(reference.xlvAlivemsg.getTop());
                    reference.xlvAlivemsg.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                    break;
                case SHOW_THE_LAST_ITEM:
                    reference.xlvAlivemsg.setSelection(reference.xlvAlivemsg.getBottom());
                    reference.xlvAlivemsg.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    break;
                default:
                    break;
            }

        }
    }

    private SmileyParser smileyParser;


    /**
     * Receives the list's total height and the reply count, both sent from
     * setListViewHeightBasedOnChildren.
     */
    public interface OnGetChildItemHeightListener {
        /**
         * 高度变化
         */
        void onHeightChange(int height);

        /**
         * 回复数量变化
         */
        void onReplayNumChange(int replayNum);
    }

    /**
     * Returns 0 while no replies are known.
     */
    public int getReplayNum() {
        if (allLiveMessage != null && allLiveMessage.getListReview() != null) {
            return allLiveMessage.getListReview().size();
        }
        return 0;
    }

    private OnGetChildItemHeightListener onGetChildItemHeightListener;

    public void setOnGetChildItemHeightListener(OnGetChildItemHeightListener onGetChildItemHeightListener) {
        this.onGetChildItemHeightListener = onGetChildItemHeightListener;
    }

}

/*
 * Shows the signed-in user's profile: account and display names, app version, icon rows, and a
 * liveness row only if the user has that permission. The head picture is loaded in setData and
 * again whenever a sticky FileServerAddr event reaches the EventBus subscriber; registration
 * happens in initValues and ends in onDestroy. Row clicks open other activities, share the app
 * icon, log out or start a head change. A head change runs through a popup, then the gallery or
 * camera, then CutPicActivity for cropping, with each result returning through onActivityResult.
 * The cropped file is uploaded on a worker thread and, on result code 200, the profile's head URL
 * is updated.
 */
package com.bririrel.jsx.supervise.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zalrifen.utils.EMessage;
import com.bririrel.jsx.supervise.tools.GetNetHttpByPost;
import cn.com.zalrifen.utils.UtilsAboutSystem;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsPic;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.fragments.BaseFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.bririrel.jsx.supervise.AdminLivenessActivity;
import com.bririrel.jsx.supervise.AllRedHeartActivity;
import com.bririrel.jsx.supervise.CutPicActivity;
import com.bririrel.jsx.supervise.FindSomeOneAttenMachineActivity;
import com.bririrel.jsx.supervise.LoginActivity;
import com.bririrel.jsx.supervise.ModPassword;
import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.MyCollectActivity;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.CheckUser;
import com.bririrel.jsx.supervise.domain.MineHead;
import com.bririrel.jsx.supervise.domain.ProfileBean;
import com.bririrel.jsx.supervise.domain.User;
import com.bririrel.jsx.supervise.enums.PermissionsType;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.tools.Share;
import com.bririrel.jsx.supervise.tools.ShowPopMenu_ListView;
import com.bririrel.jsx.supervise.tools.Tools;
import com.bririrel.jsx.supervise.tools.Tools_Object;

import helper.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的界面 布局界面{@link R.layout#fragment_mine_sup}
 */
public class MineFragment extends BaseFragment {


    /* 请求识别码 */
    public static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    /**
     * The three request codes tell onActivityResult which step a result belongs to.
     */
    public static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    public static final int PHOTO_REQUEST_CUT = 3;// 裁剪
    /**
     * 照片的名字
     */
    public static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * 照片的存储卡路径
     */
    private File tempFile;


    /**
     * The views below are set by ButterKnife.bind in initView and cleared by unbinder.unbind in
     * onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.ll_main_liveness_mine)
    LinearLayout ll_main_liveness_mine;
    @BindView(R.id.iv_head_mine)
    SimpleDraweeView iv_head_mine;
    @BindView(R.id.tv_account_mine)
    TextView tvAccountMine;
    @BindView(R.id.tv_displayname_mine)
    TextView tvDisplaynameMine;
    @BindView(R.id.tv_collect_mine)
    TextView tvCollectMine;
    @BindView(R.id.btn_logout_mine)
    TextView btnLogoutMine;

    @BindView(R.id.tv_findatten_mine)
    TextView tv_findatten_mine;
    @BindView(R.id.tv_allredheart_mine)
    TextView tv_allredheart_mine;
    @BindView(R.id.tv_adminliveness_mine)
    TextView tv_adminliveness_mine;

    @BindView(R.id.tv_version_mine)
    TextView tv_version_mine;

    @BindView(R.id.btn_mod)
    Button btnMod;

    Unbinder unbinder;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_sup, container, false);
        // The Unbinder is kept so onDestroyView can release these view references.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register call in initValues; the subscription outlives the view, which
        // is why the subscriber checks iv_head_mine first.
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    @Override
    public void initValues() {
        super.initValues();
        // The subscriber is sticky, so registering delivers the last FileServerAddr already posted
        // at once, and the head loads even if the address arrived earlier.
        EventBus.getDefault().register(this);//注册EventBus

        CheckUser checkUser = MyApplication.checkUser2();
        // Without a usable user, the texts, icons, liveness row and message 3 are all skipped.
        if (!checkUser.isCanUse())
            return;
        User user = checkUser.getUser();
        final ProfileBean profile = user.getProfile();
        tvAccountMine.setText(String.format("我的账号：%s", profile.getUsername()));
        tvDisplaynameMine.setText(String.format("昵称：%s", profile.getDisplayName()));
        tvCollectMine.setText("我的收藏");

        // One 20dp square is shared by every row, so all icons come out the same size.
        int iconSiz = UtilsPic.Dp2Px(getMyActivity(), 20);
        Rect rect = new Rect(0, 0, iconSiz, iconSiz);

        tv_version_mine.setText(String.format("当前版本:%s", UtilsAboutSystem.getVersionName(getMyActivity())));


        setDrawable(tv_allredheart_mine, R.mipmap.redheart_teacher_score, R.mipmap.arrow_right, rect);
        setDrawable(tvCollectMine, R.mipmap.mine_collect, R.mipmap.arrow_right, rect);
        setDrawable(tv_findatten_mine, R.mipmap.mine_find_ic, R.mipmap.arrow_right, rect);
        setDrawable(tv_adminliveness_mine, R.mipmap.aliveness, R.mipmap.arrow_right, rect);

        // GONE removes the liveness row from the layout when the permission is missing, instead of
        // leaving an empty gap.
        boolean canLvieness = user.isHadThatPermission(PermissionsType.check_liveness);
        ll_main_liveness_mine.setVisibility(canLvieness ? View.VISIBLE : View.GONE);

        EMessage.obtain(parentHandler, 3);
    }

    /**
     * 设置不同位置的drawable
     *
     * @param textView
     * @param left
     * @param right
     */
    private void setDrawable(TextView textView, int left, int right, Rect rect) {
        Drawable drawable_left = Tools.getDrawableWithRect(getMyActivity(), left, rect);
        Drawable drawable_right = Tools.getDrawableWithRect(getMyActivity(), right, rect);

        // The 10dp gap is applied to both sides; setCompoundDrawables draws each drawable at its
        // existing bounds, not its intrinsic size, which is why a rect is passed.
        textView.setCompoundDrawablePadding(UtilsPic.Dp2Px(getMyActivity(), 10));//设置图片和text之间的间距

        textView.setCompoundDrawables(drawable_left, null, drawable_right, null);
    }

    /**
     * POSTING runs this on the thread that posts the event; for the stored sticky event it runs
     * inside register, on the thread that called initValues.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void todoEventBusForGetFileServer(FileServerAddr fileServerAddr) {

        //这样的做的我感觉是不是有点消耗额外的性能？？
        if (iv_head_mine != null) {
            CheckUser checkUser = MyApplication.checkUser2();
            if (!checkUser.isCanUse())
                return;
            User user = checkUser.getUser();
            // The event's own address is not read; the event only triggers a reload of the head
            // URL from the current profile.
            ImageLoader.loadImage_Head_net(iv_head_mine, user.getProfile().getHeadURL(), true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view bindings are released here; the EventBus registration lasts until
        // onDestroy.
        unbinder.unbind();
    }

    @Override
    public void findID() {

    }

    @OnClick({R.id.btn_logout_mine, R.id.btn_mod, R.id.tv_collect_mine, R.id.iv_head_mine, R.id.tv_allredheart_mine, R.id.iv_shareqq_mine2, R.id.iv_sharewx_mine2,R.id.tv_adminliveness_mine,R.id.tv_findatten_mine})
    public void onViewClicked(View view) {
        Intent in;
        // Only ids listed in @OnClick reach this switch; most activity launches pass a "title"
        // extra for the next screen.
        switch (view.getId()) {
            case R.id.btn_logout_mine:
                logOut();
                break;
            case R.id.tv_adminliveness_mine:
                in = new Intent(getMyActivity(), AdminLivenessActivity.class);
                in.putExtra("title", "辖区活跃度");
                startActivity(in);
                break;
            case R.id.btn_mod:
                in = new Intent(getMyActivity(), ModPassword.class);
                in.putExtra("title", "修改密码");
                startActivity(in);
                break;
            case R.id.tv_allredheart_mine://所有的红心 老师
                in = new Intent(getMyActivity(), AllRedHeartActivity.class);
                in.putExtra("title", "辖区教师红榜");
                startActivity(in);
                break;
            case R.id.tv_collect_mine://我的收藏 看我收藏过哪些活动
                in = new Intent(getMyActivity(), MyCollectActivity.class);
                startActivity(in);
                break;
            case R.id.iv_head_mine://点击换头像
                // The clicked head view is passed on as the anchor for the popup menu.
                changeHeadPic(view);
                break;
            case R.id.iv_shareqq_mine2://分享到QQ
                // The icon file is rewritten on every share; if writing fails, loadICON2SDCard
                // returns null and Share receives that null path.
                new Share(getMyActivity()).shareToQQ(getResources().getString(R.string.app_name), "守护传承", "http://app.example/DownloadGuard", loadICON2SDCard());
                break;
            case R.id.iv_sharewx_mine2://分享到微信
                new Share(getMyActivity()).shareToWeiXin(getResources().getString(R.string.app_name), "守护传承", "http://app.example/DownloadGuard", loadICON2SDCard());

                break;

            case R.id.tv_findatten_mine://查找人员和设备
                in = new Intent(getMyActivity(), FindSomeOneAttenMachineActivity.class);
                in.putExtra("doing", "查找");
                // The target screen's title is the row's own label text, trimmed.
                in.putExtra("title",tv_findatten_mine.getText().toString().trim());
                startActivity(in);
                break;
        }
    }

    /**
     * private String loadICON2SDCard() 把app中的 icon 保存到sdcard 根目录的 icon_share.jpg，已存在则先删除
     *
     * @return 文件路径，失败时为null
     */
    private String loadICON2SDCard() {
        String path = null;
        try {

            // The path is fixed at the storage root; an existing file is deleted first so the new
            // JPEG replaces it.
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/icon_share.jpg";
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share);
            FileOutputStream fos = new FileOutputStream(file);
            // The icon is written as JPEG at quality 50.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            fos.close();

            // The decoded bitmap is recycled once written, since only the file is used afterwards.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            // Both catch blocks only print the trace, so any failure falls through to return null.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 换头像的跳转
     *
     * @param view
     */
    private void changeHeadPic(View view) {
        // The popup lists gallery and camera; the listener below acts on the chosen id.
        final ShowPopMenu_ListView<String> pop = new ShowPopMenu_ListView<>();
        //初始化 pop
        pop.showPop(getMyActivity(), view, new String[]{"图库", "拍照",}, null, false);


        //设置pop的点击事件
        pop.setOnPopMenuClickListener((position, id, view1) -> {
            switch (id) {
                case 0:// 图库
                    Intent intentFromAlbm = new Intent(Intent.ACTION_PICK);
                    intentFromAlbm.setType("image/*");
                    startActivityForResult(intentFromAlbm, PHOTO_REQUEST_GALLERY);
                    break;
                case 1:// 拍照
                    Intent intentFromCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 判断存储卡是否可以用，可用进行存储
                    if (hasSdcard()) {
                        // tempFile is kept in a field because the camera writes to this
                        // EXTRA_OUTPUT file, and onActivityResult reads the photo from the field,
                        // not from the result intent.
                        tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);

                        // 从文件中创建uri
                        Uri uri = Uri.fromFile(tempFile);
                        intentFromCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        // If no card is mounted, no camera activity is started and the menu choice
                        // does nothing.
                        startActivityForResult(intentFromCamera, PHOTO_REQUEST_CAREMA);
                    }
                    break;
            }
        });
    }

    /**
     * 判断sdcard是否被挂载
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only or absent card gives false.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void setOnClick() {

    }

    @Override
    protected void setData() {
        super.setData();
        CheckUser checkUser = MyApplication.checkUser2();
        if (!checkUser.isCanUse())
            return;
        User user = checkUser.getUser();
        // The head is loaded from the profile's current URL each time setData runs.
        ImageLoader.loadImage_Head_net(iv_head_mine, user.getProfile().getHeadURL(), true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result returns early, so super.onActivityResult is not called for it.
        if (resultCode == getMyActivity().RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
            case PHOTO_REQUEST_GALLERY:// 从相册中选择
                if (data != null) {
                    // 得到图片的全路径
                    Uri uri = data.getData();
                    // Cropping is started with PHOTO_REQUEST_CUT, so its result comes back to the
                    // third case below.
                    crop(uri, PHOTO_REQUEST_CUT);
                }
                break;
            case PHOTO_REQUEST_CAREMA:// 拍照
                if (hasSdcard()) {
                    // tempFile is set only when the camera was launched from this instance;
                    // without it there is no photo file to crop.
                    if (tempFile == null) {
                        EMessage.obtain(parentHandler, 2, "无法获取图片");
                        return;
                    }
                    crop(Uri.fromFile(tempFile), PHOTO_REQUEST_CUT);
                } else {
                    Toast.makeText(getMyActivity(), "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                }
                break;
            case PHOTO_REQUEST_CUT:// 结果
                if (data != null) {
                    // The crop activity returns the cropped file's path under the same key it
                    // received the source path on.
                    final String extra = data.getStringExtra("cur_imagePath");
                    UtilsTheadPool.runThead(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<File> list = new ArrayList<File>();
                            list.add(new File(extra));
                            //一些准备内容
                            final String changeHeadURL = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS, new String[]{"Api", "ChangeHead"}, new String[]{"ValidationToken"}, new String[]{MyApplication.getUserToken()});
                            //开启对话框
                            EMessage.obtain(parentHandler, 0);
                            // The upload sends the single cropped file with no extra fields, and
                            // the response text is parsed as a MineHead.
                            String sendPost = new GetNetHttpByPost().uploadFile(getMyActivity(), list, changeHeadURL, new String[]{}, new String[]{});
                            MineHead mineHead = new Gson().fromJson(sendPost, MineHead.class);
                            //关闭对话框
                            EMessage.obtain(parentHandler, 1);
                            // Gson returns null for a null or empty response, which posts message
                            // 2 without text; a code other than 200 posts message 2 with the
                            // server's message.
                            if (mineHead == null) {
                                EMessage.obtain(parentHandler, 2);
                            } else if (mineHead.getResultCode(getMyActivity()) != 200) {
                                EMessage.obtain(parentHandler, 2, mineHead.getMessage());
                            } else {
                                CheckUser checkUser = MyApplication.checkUser2();
                                if (!checkUser.isCanUse())
                                    return;
                                User user = checkUser.getUser();
                                // Only the in-memory profile gets the new head URL; message 3
                                // follows once it is set.
                                user.getProfile().setHeadURL(mineHead.getHeadURL());
                                EMessage.obtain(parentHandler, 3);
                            }
                            // The camera's temp file is deleted after every upload attempt that
                            // gets this far, whether or not it succeeded.
                            if (tempFile != null)
                                tempFile.delete();
                        }
                    });
                }
                break;
        }

        // Every result that was not cancelled is also passed on to super.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片方法实现
     */
    private void crop(Uri uri, int CUT) {
        // 启动裁剪 照片的intent
        Intent cutPicIntent = new Intent(getMyActivity(), CutPicActivity.class);
        // A real file path is resolved from the uri because CutPicActivity is given a path, not a
        // uri.
        cutPicIntent.putExtra("cur_imagePath", Tools.getRealFilePath(getMyActivity(), uri));
        cutPicIntent.putExtra("cur_imageWH", 500);
        cutPicIntent.putExtra("title", "裁剪图片");
        cutPicIntent.putExtra("doing", "保存");
        // CUT is used as the request code; the callers in this file pass PHOTO_REQUEST_CUT.
        startActivityForResult(cutPicIntent, CUT);
    }

    /**
     * 注销登录
     */
    private void logOut() {
        //清理 数据
        Tools_Object.clearAllUserData(getMyActivity());
        //跳转
        Intent in = new Intent(getMyActivity(), LoginActivity.class);
        // The login screen is started before the host activity finishes, so the user lands on
        // login instead of the previous screen.
        startActivity(in);
        //退出动作
        getMyActivity().finish();
    }

}

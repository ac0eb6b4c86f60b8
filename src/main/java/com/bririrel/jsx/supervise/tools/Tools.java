/*
 * Static helpers for an Android client: sizing and labelling tab RadioButtons, turning Uris and
 * relative paths into usable locations, picking display text, sharing and gallery images,
 * uploading a log in the background, and formatting numbers and send times. The tab helpers work
 * as a chain: initRadioGroupByDefault measures every title with getOneRadioSwitchW, spreads the
 * leftover screen width through getRadioSwitchDiff, and then sizes each button with
 * getRadioSwitchW. The class holds no state of its own; the log upload and URL completion read the
 * file server and log directory from MyApplication.
 */
package com.bririrel.jsx.supervise.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.UtilsAboutSystem;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsPic;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.Utils_Adapter;
import cn.com.zalrifen.utils.activity.BaseActivity;

import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

import org.apache.log4j.Logger;

public class Tools {

    /**
     * Builds one RadioButton per title and checks only the first. ids must hold at least as many
     * entries as titles, and context must be an Activity because getRadioSwitchDiff casts it to
     * read the screen width.
     */
    public static void initRadioGroupByDefault(Context context, RadioGroup rgTab, String[] titles, int[] ids) {
        if (ids.length < titles.length) {
            throw new IllegalArgumentException("ids is not enough");
        }
        // First pass sums each title's natural width with no extra padding, so the leftover screen
        // width can be shared out equally in the second pass.
        int discardwidth = 0;
        for (String title : titles) {
            discardwidth += getOneRadioSwitchW(context, title.length());
        }
        int diffwidth = getRadioSwitchDiff(context, discardwidth, titles.length);
        for (int i = 0; i < titles.length; i++) {
            RadioButton radioButton = (RadioButton) View.inflate(context, R.layout.radiobutton_main_select, null);
            radioButton.setId(ids[i]);
            radioButton.setText(titles[i]);
            radioButton.setChecked(i == 0);
            int width = getRadioSwitchW(context, titles[i].length(), diffwidth);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            rgTab.addView(radioButton, layoutParams);
        }
    }

    public static void setRadioButtonTextSizeByGroupWithOtherText(Context context, RadioGroup rgTab) {
        setRadioButtonTextSizeByGroupWithOtherText(context, rgTab, null);
    }

    /**
     * 遍历组内的 RadioButton，为选中项追加文字并设置字号
     */
    public static void setRadioButtonTextSizeByGroupWithOtherText(Context context, RadioGroup rgTab, String another) {
        // Walks the group's direct children and skips any that are not RadioButtons, so dividers
        // or other views in the group are left alone.
        int childCount = rgTab.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rgTab.getChildAt(i);
            if (view == null || !(view instanceof RadioButton)) {
                continue;
            }
            RadioButton rbView = (RadioButton) view;
            setRadioButtonTextSizeWithOtherText(context, rbView, another);
        }
    }

    /**
     * 选中时在文字后追加 another，未选中时还原文字；并按选中状态设置字号
     */
    private static void setRadioButtonTextSizeWithOtherText(Context context, RadioButton rbView, String another) {
        // Read the checked state when this runs, so callers should call it after the selection
        // changes in order to move the suffix and the larger size onto the new choice.
        boolean isChecked = rbView.isChecked();
        String childText = rbView.getText().toString();

        // When checked and another is non-empty, another is appended after a single space, for
        // example "Tab" with "(3)" becomes "Tab (3)".
        if (!TextUtils.isEmpty(another) && isChecked) {
            String newChildText = String.format("%s %s", childText, another);
            rbView.setText(newChildText);
        } else {
            // Restores the text only when it splits on spaces into exactly two pieces, so a title
            // that already holds a space is left as it is.
            String[] texts = childText.split(" ");
            if (texts.length == 2) {
                rbView.setText(texts[0]);
            }
        }
        Utils_Adapter.setTextSizeWithOutPixelDensity(rbView, context.getResources().getDimension(
                isChecked ? R.dimen.textsize_ps_32
                        : R.dimen.textsize_ps_30));
    }

    /*========================================================================*/
    /**
     * 根据Uri 获取文件绝对路径
     */
    public static String getRealFilePath(Context context, final Uri uri) {
        // A null scheme or a file scheme gives the Uri path directly, a content scheme is resolved
        // through the MediaStore DATA column, and any other scheme returns null.
        if (uri == null)
            return null;
        String data = null;
        String scheme = uri.getScheme();
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}
                    , null, null, null);
            if (null != cursor) {
                // If the query has no row or no DATA column, data stays null; the cursor is closed
                // in either case.
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /*========================================================================*/
    /**
     * 获取Hint内容
     */
    public static String getTextWithHint(EditText ed, String not) {
        // Returns the typed text first; if that is empty it falls back to the hint, unless the
        // hint is empty or equals not, in which case it returns null.
        String edText = ed.getText().toString();

        if (!TextUtils.isEmpty(edText)) {
            return edText;
        }

        String edHintText = "";
        if (ed.getHint() == null)
            edHintText = "";
        else
            edHintText = ed.getHint().toString();

        if (!TextUtils.isEmpty(edHintText) && !edHintText.equals(not)) {
            return edHintText;
        }

        return null;
    }

    /**
     * @return true 相等
     */
    public static boolean compare2StringIsEquals(String s1, String s2) {
        // null and "" count as equal to each other, so (null, "") gives true, while ("a", null)
        // gives false because neither non-empty branch matches and only one side is empty.
        boolean isEmtpy1 = TextUtils.isEmpty(s1);
        boolean isEmtpy2 = TextUtils.isEmpty(s2);
        return !isEmtpy1 && s1.equals(s2) || !isEmtpy2 && s2.equals(s1) || isEmtpy1 && isEmtpy2;
    }

    public static String getPreview(int postId, String templateId) {
        String url = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS,
                new String[]{"PostApiV2", "Preview"}, new String[]{"PostID"}, new String[]{postId + ""});
        StringBuilder sb = new StringBuilder(url);
        // The template id is joined with "&", which relies on the completed URL already carrying
        // the PostID query parameter.
        if (templateId != null) {
            sb.append("&PostTemplateID=");
            sb.append(templateId);
        }
        Log.i("getPreview", sb.toString());
        return sb.toString();
    }


    /**
     * 获取快捷按钮的底部边距
     */
    public static int getQuickPaddingButtom(BaseActivity ac) {
        // Returns half the window height minus one button dimension. The cast binds before the
        // division, so with a height of 1920 and a dimension of 60 this gives 960 - 120/2 = 900.
        int[] wuaha = UtilsPic.getwindwsWaH(ac);
        int h = wuaha[1] / 2;
        float heightAction = 2 * ac.getResources().getDimension(R.dimen.quick_btn_WH);

        return h - (int) heightAction / 2;

    }


    /**
     * Description:获取按钮宽度
     */
    public static int getRadioSwitchW(Context context, int textLength, int diff) {
        // The width is a 50dp base plus 15dp for each character after the first, plus diff. A
        // four-character title gives 3*15 + 50 = 95dp, converted to pixels, plus diff.
        int discard = UtilsPic.Dp2Px(context, 50);
        return (textLength - 1) * UtilsPic.Dp2Px(context, 15) + discard + diff;
    }

    public static int getRadioSwitchDiff(Context context, int discard, int length) {
        // Reads the screen width in pixels, so context must be an Activity.
        int alllength = UtilsPic.getwindwsWaH((Activity) context)[0];
        // Shares the unused width equally, for example (1080 - 600) / 3 = 160 pixels each. When
        // the titles already fill or overflow the screen, it adds nothing and returns 0.
        if (discard < alllength) {
            return (alllength - discard) / length;
        }
        return 0;
    }

    public static int getOneRadioSwitchW(Context context, int textLength) {
        return getRadioSwitchW(context, textLength, 0);
    }


    /* **************************************分享************************************* */
    public static String getImg2Share(Context context, String path) {
        // Returns null if the file cannot be decoded or compressed. Otherwise the 200x200-bounded
        // copy is saved under a timestamp name, and loadPic2SD's result is returned.
        Bitmap srcbitmap = BitmapFactory.decodeFile(path);
        if (srcbitmap == null) {
            return null;
        }
        Bitmap afterbitmap = UtilsPic.compressBitmapwithWH(srcbitmap, 200f, 200f);
        if (afterbitmap == null) {
            return null;
        }
        String shareImgName = System.currentTimeMillis() + ".jpg";
        return UtilsPic.loadPic2SD(context, afterbitmap, shareImgName);
    }


    /**
     * 上传日志
     */
    public static void uploadLog(final Context context) {
        // All file and network work runs on the pool thread, and the method returns at once; the
        // upload result is never reported back to the caller.
        UtilsTheadPool.runThead(new Runnable() {
            @Override
            public void run() {
                // 获取文件列表
                File dir_file = new File(MyApplication.FILE_LOG_PATH);
                // Stops when the log path does not exist.
                if ((!dir_file.exists()) && (!dir_file.isDirectory())) {
                    return;
                }
                final File[] my_files = dir_file.listFiles();
                if (my_files == null || my_files.length <= 0) {
                    return;
                }
                // 获取参数准备
                String deviceBrand = UtilsAboutSystem.getDeviceBrand();
                if (TextUtils.isEmpty(deviceBrand)) {
                    deviceBrand = "Undefine";
                }
                // The URL carries Type 2, the device brand ("Undefine" when empty) and the app
                // version name.
                String version = UtilsAboutSystem.getVersionName(context);
                String url = UtilsCompleteNetUrl.completeUrl(MyApplication.getFileServer(),
                        new String[]{"API", "UpLoadLogV2"}, new String[]{"Type", "PlatForm", "Version"}, new String[]{"2", deviceBrand, version});
                // 筛选日志
                Vector<File> fileArray = new Vector<>();
                for (File log : my_files) {
                    // 直接删除单个日志文件大于 1.5M
                    if (log.length() > 1.5 * 1024 * 1024) {
                        // File.length() gives 0 for a deleted file, so an oversized log removed
                        // here also fails the 10-byte check below and is never uploaded.
                        log.delete();
                    }
                    if (log.length() > 10L) {
                        fileArray.add(log);
                    }
                }
                // Only logs longer than 10 bytes are candidates, so an empty or near-empty file
                // does not trigger an upload.
                if (fileArray.size() < 1) {
                    return;
                }
                // 按修改时间排序，最新的在前
                Collections.sort(fileArray, new Comparator<File>() {
                    // The arguments are compared in reverse order, which sorts newest first, so
                    // index 0 is the most recently modified log.
                    public int compare(File f1, File f2) {
                        return Long.compare(f2.lastModified(), f1.lastModified());
                    }
                });
                // 上传最新的一个文件
                ArrayList<File> upfiles = new ArrayList<>();
                // Only one file is sent per call; older logs wait for later calls.
                upfiles.add(fileArray.get(0));
                final JustForResultCodeSup resultSup = Tools_Object.getObjectFromGson(
                        new GetNetHttpByPost().uploadFile(upfiles, url, null, null),
                        JustForResultCodeSup.class);

                // The uploaded log is deleted, and MyApplication notified, only on result code
                // 200; on any other outcome, including a null parse result, the file stays for a
                // later attempt.
                if (resultSup != null && resultSup.getResultCode() == 200) {
                    Logger.getLogger("uploadLog").debug("上传日志成功");
                    fileArray.get(0).delete();
                    MyApplication.uploadLogSuccess();
                } else {
                    Logger.getLogger("uploadLog").debug(
                            "上传日志失败 " + (resultSup == null ? "null" : resultSup.getMessage()));
                }
            }
        });
    }
    /* ***********************************类型转换*************************************** */


    public static int getIntWithFloat(float f) {
        // Rounds toward positive infinity, so 2.1 gives 3 and -2.1 gives -2.
        return (int) Math.ceil(f);
    }

    public static int getIntWithFloat(double f) {
        return (int) Math.ceil(f);
    }

    /* ***********************************字符串处理格式*************************************** */

    /**
     * 当 text 为 null 或空字符串时显示 “---”
     */
    public static String getShowTextWithNull(String text) {
        String show_text = TextUtils.isEmpty(text) ? "---"
                : text;
        return show_text;
    }


    /**
     * 按 round 个 "#" 组成的格式格式化数字
     */
    public static String retainPoint(float f, int round) {

        // The pattern holds only "#" characters and no decimal point, so the output is always a
        // whole number and round only changes the pattern length. DecimalFormat rounds half-even
        // by default, so 2.5 gives "2" and 3.7 gives "4".
        StringBuffer sb = new StringBuffer();
        if (round != 0) {
            for (int i = 0; i < round; i++) {
                sb.append("#");
            }
        } else {
            sb.append("#");
        }
        return new DecimalFormat(sb.toString()).format(f);
    }

    public static String getRetain2Percent(float data) {
        // The percent sign makes DecimalFormat multiply by 100. With no integer digit required,
        // 0.001 formats as ".10 %", while the double overload's "#0.00" gives "0.10 %".
        DecimalFormat df = new DecimalFormat("#.00 %");
        return df.format(data);
    }

    public static String getRetain2Percent(double data) {
        DecimalFormat df = new DecimalFormat("#0.00 %");
        return df.format(data);
    }

    public static void updataGallery(Context context, File imgFile, String name) {

        // If the source file is missing, the exception is only printed and the scan broadcast
        // below is still sent.
        try {
            // 加到相册
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    imgFile.getAbsolutePath(), name, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 通知图库更新
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                .parse("file://" + imgFile.getAbsolutePath())));
    }


    /**
     * 补全文件网址,模糊判断
     */
    public static String complete2Net(String relitive_path) {
        // A "http" prefix also matches "https", so any absolute web address passes through
        // unchanged; null is returned as null.
        if (relitive_path == null || relitive_path.startsWith("http")) {
            return relitive_path;
        } else {
            String fullRul = MyApplication.getFileServer() + relitive_path;
            ELog.i("complete2Net", fullRul);
            return fullRul;
        }
    }

    public static Drawable getDrawableWithRect(Context context, int drawableId,
                                               Rect r) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        // The bounds are set on the drawable the Resources call returns, and that same object is
        // returned.
        drawable.setBounds(r);
        return drawable;
    }

    @SuppressLint("InlinedApi")
    public static void setTranslucentStatus(boolean on, Activity context, int bgId) {
        Window win = context.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit and leaves the other window flags
        // untouched.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);


        // The status-bar tint is enabled with bgId whether on is true or false.
        SystemBarTintManager tintManager = new SystemBarTintManager(context);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(bgId);

    }


    public static void setTranslucentStatus(boolean on, Activity context) {
        setTranslucentStatus(on, context, R.color.main_top_background);

    }

    public static StateListDrawable setStateListDrawable(Context context,
                                                         int IdNormal, int IdPressed) {
        StateListDrawable sld = new StateListDrawable();
        Drawable normal = context.getResources().getDrawable(IdNormal);

        Drawable pressed = context.getResources().getDrawable(IdPressed);

        // StateListDrawable uses the first state set that matches, so the pressed entry must be
        // added before the empty catch-all set; in the other order, the normal image would always
        // be chosen.
        sld.addState(new int[]{android.R.attr.state_pressed}, pressed);
        sld.addState(new int[]{}, normal);
        return sld;
    }

    /**
     * 格式化时间显示
     */
    @SuppressLint("SimpleDateFormat")
    public static String showTimeWithWeek(String time) {

        // Uses the device's current time as the reference and the day-based mode (k false).
        return showTimeWithWeek(false, time, new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss").format(new Date()));

    }

    /**
     * 格式化时间显示
     *
     * @param k true=>同年时显示 HH:mm 或 MM-dd HH:mm ,false => 根据相隔天数显示
     */
    @SuppressLint("SimpleDateFormat")
    public static String showTimeWithWeek(boolean k, String send_time,
                                          String system_time) {
        if (send_time == null) {
            return null;
        }
        // way starts as the raw send_time, so an unparseable time returns send_time unchanged, and
        // with k true a different year also returns it as is.
        String way = send_time;
        String week[] = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
                "星期六"};
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date nowDate;
        try {
            nowDate = format.parse(system_time);
            Date sendDate;
            sendDate = format.parse(send_time);
            Calendar c = Calendar.getInstance();
            c.setTime(sendDate);
            int send_year = c.get(Calendar.YEAR);
            int send_day = c.get(Calendar.DAY_OF_YEAR);
            c.setTime(nowDate);
            int now_year = c.get(Calendar.YEAR);
            int now_day = c.get(Calendar.DAY_OF_YEAR);
            // The gap is a difference of day-of-year numbers, so it is only meaningful within the
            // same year, and both branches check the year before using it.
            int delat = now_day - send_day;
            if (k) {
                if (now_year == send_year) {
                    if (send_day == now_day) {
                        SimpleDateFormat format_time = new SimpleDateFormat(
                                "HH:mm");
                        way = format_time.format(sendDate);
                    } else {
                        SimpleDateFormat formatday = new SimpleDateFormat(
                                "MM-dd HH:mm");
                        way = formatday.format(sendDate);
                    }
                }
            } else {
                if (now_year == send_year) {
                    SimpleDateFormat formatday = new SimpleDateFormat(
                            "MM-dd");
                    // Same year: the same day gives "HH:mm", one day earlier gives "昨天", two to
                    // six days gives the weekday name, and anything else gives "MM-dd". For
                    // example, a send day 97 against a current day 100 gives 3, so the weekday is
                    // shown.
                    if (delat == 0) {
                        SimpleDateFormat format_time = new SimpleDateFormat(
                                "HH:mm");
                        way = format_time.format(sendDate);
                    } else if (delat == 1) {
                        way = "昨天";
                    } else if (delat > 1 && delat < 7) {
                        c.setTime(sendDate);
                        c.setFirstDayOfWeek(Calendar.SUNDAY);
                        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
                        // indexes the week array, which starts at 星期日.
                        way = week[c.get(Calendar.DAY_OF_WEEK) - 1];
                    } else {
                        way = formatday.format(sendDate);
                    }
                } else {
                    // Times from another year always show the full date "yyyy-MM-dd".
                    SimpleDateFormat formatday = new SimpleDateFormat(
                            "yyyy-MM-dd");
                    way = formatday.format(sendDate);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return way;
    }
}

package cn.com.zalrifen.utils.interfaces;

import cn.com.zalrifen.utils.enums.ServerType;

public class DebugValuse {
    /**
     * Read once at class load. Changing deBug_Loca at runtime does not update
     * deBug_use_http_login, which copies its value only at startup.
     */
    static public boolean deBug=true;//程序是否处于正在测试模式，如果是测试模式下则该值为true，正式发布下该值为false。
    static public boolean deBug_Loca=true;//程序是否处于定位测试模式，如果是测试模式下则该值为true，正式发布下该值为false。
    static public boolean deBug_videoOnline = false;//视频与后台对接模式
    /**
     * Starts as the inverse of deBug_Loca. With location testing on, HTTP login starts off.
     */
    static public boolean deBug_use_http_login = ! deBug_Loca;//http登录模式
    static public boolean deBug_locaCamera = false;
    static public boolean deBug_locaVideoUpload= false;
    public static final boolean isCanSendPostByStudent = false;//学生端是否能主动向其他人圈出话题
    public static final boolean isCanUseRFLoca = true;//用红外来辨别具体位置
    static public boolean deBug_alive = false;//访客是否通过微光答到
    static public boolean deBug_modHeadPwd = false;//是否需要修改头像
    public static final boolean isNeedOPenUseMp4Out = true;//是否用 WebView 播放 mp4 格式文件 除去 MainActivity 界面
    public static final boolean isNeedOPenUseMp4In = false;//是否用 WebView 播放 mp4 格式文件 MainActivity 界面中
    /**
     * Selects which server the app talks to. It is mutable, so code that reads it later sees any
     * runtime change.
     */
    static public ServerType serverType = ServerType.onlineServer;//服务类型

    static public boolean deBug_visitorPermission = false;//是否处于申请权限测试模式，如果是测试模式下则该值为true，正式发布下该值为false。


    static public boolean debug_forbiddenOpenfaceTest = false;//禁止人脸识别
    static public boolean debug_getRosterInfoAlways = false;//是否定时刷新用户数据
    static public boolean debug_NoNeedGetHeadAlways = true;//是否定时刷新头像数据
}

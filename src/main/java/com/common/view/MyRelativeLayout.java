package com.common.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.UtilsPic;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.UtilsTime;
import cn.com.zalrifen.vedio.AliveLocaPreviewStreamParser;
import cn.com.zalrifen.vedio.AliveReplayStreamParser;
import cn.com.zalrifen.vedio.AliveStreamParser;
import cn.com.zalrifen.vedio.AttendanceReplayStreamParser;
import cn.com.zalrifen.vedio.DataForSqcto;
import cn.com.zalrifen.vedio.DuiJiangIO;
import cn.com.zalrifen.vedio.DuiJiangInfo;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.vedio.EliuStreamParser;
import cn.com.zalrifen.vedio.ILiveStateChangeListener;
import cn.com.zalrifen.vedio.StreamParser;
import cn.com.zalrifen.vedio.domian.AliveLocaVideoDomain;
import cn.com.zalrifen.vedio.domian.CamProperty;
import cn.com.zalrifen.vedio.domian.ChannelInfo;
import cn.com.zalrifen.vedio.domian.DeviceInfo;
import cn.com.zalrifen.vedio.domian.LoginInfo;
import cn.com.zalrifen.vedio.domian.SSDomain;
import cn.com.zalrifen.vedio.interfaces.CompleteScreenShotListener;
import cn.com.zalrifen.vedio.interfaces.DownLoadStatuChangeListener;
import cn.com.zalrifen.vedio.interfaces.DuiJiangStatuChangeListener;
import cn.com.zalrifen.vedio.interfaces.OnAudioChangeLinstener;
import cn.com.zalrifen.vedio.interfaces.OnGetCurVideoWidthAndHeightListener;
import cn.com.zalrifen.vedio.interfaces.OnMyRelativeLayoutVisibleChangeListener;
import cn.com.zalrifen.vedio.interfaces.OnMyRelativeLongClickListener;
import cn.com.zalrifen.vedio.interfaces.OnPlayLocaVideoEnventListener;
import cn.com.zalrifen.vedio.interfaces.OnPlayStateChangeListener;
import cn.com.zalrifen.vedio.interfaces.OnStartVideoListener;
import cn.com.zalrifen.vedio.interfaces.OnStopVideoCompleteListener;
import cn.com.zalrifen.vedio.interfaces.OnVediplayErrorListener;
import cn.com.zalrifen.vedio.interfaces.PTZStatusChangeListener;
import cn.com.zalrifen.vedio.interfaces.ReplayStatuChangeListener;
import cn.com.zalrifen.vedio.interfaces.UpdateSeekBarListener;
import cn.com.zalrifen.vedio.interfaces.UpdateSeekBarWithFrameInfoListener;
import cn.com.zalrifen.vedio.replaybyoldprocotol.VideoDate;
import cn.com.zalrifen.vedio.replaybyoldprocotol.VideoList;
import cn.com.zalrifen.vedio.utils.CommonFunc;
import cn.com.zalrifen.vedio.utils.Response;

import com.example.textjar1.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class MyRelativeLayout extends RelativeLayout implements ILiveStateChangeListener,GestureDetector.OnGestureListener, View.OnTouchListener,UpdateSeekBarListener,OnStartVideoListener, OnPlayStateChangeListener{

	/**
	 * Login data copied from the shared singleton in deviceChange. Device and channel lookups such
	 * as judgeStatu, currentViewHasAudio and the request builders index its devices vector with
	 * mDeviceIndex, so they need deviceChange to have run first.
	 */
	private  LoginInfo mLoginInfo;
	public final String TAG="MyRelativeLayout";
	//是是否有云台,角度变化
	public boolean  mHavePTZ=false;
	/**
	 * Index into mLoginInfo.devices for the device now shown. It is copied from the singleton in
	 * deviceChange and adjustNextScreen, and is read on the pool and worker threads started by
	 * initLivePreview and openDuijiang.
	 */
	private AtomicInteger mDeviceIndex=new AtomicInteger(0);



	/**
	 * The int constants below are msg.what codes handled in MyHandler.handleMessage.
	 * HIDDEN_ERROR_MSG and CHANGE share the value 3, so a HIDDEN_ERROR_MSG post is handled by the
	 * CHANGE case, which hides the error text.
	 */
	public static final int HIDDEN_ERROR_MSG = 3;
	private static final int SHOW_TIMEPOP=13;
	private static final int SHOW_PROGRESSDIALOG=12;
	private static final int HIDE_PROGRESSDIALOG=11;
	private static final int FAST_GONE_CHANGE_VIEW=19;
	public static final int DOWNLOAD_ERROR = 8;
	private static final int HIDDEN_ALLMENU = 26;
	private static final int VOICE_VISIBLE_CHANGE_VIEW = 20;
	private static final int LIGHT_VISIBLE_CHANGE_VIEW = 21;
	private static final int UPDATA_SEEKBARCURTIME = 25;
	private static final int FAST_VISIBLE_CHANGE_VIEW = 18;
	private static final int HIDDEN_PLAYMENU = 24;
	private static final int SHOW_PLAYMENU = 23;
	public static final int SHOW_ERROR_MSG=22;
	private static final int REPLAYBY_OLD_PROCOTOL = 14;
	/**
	 * Handled by a case that shows or hides the play button from arg1 (VISIBLE or GONE).
	 */
	@Deprecated
	private static final int SHOW_HIDDEN_DEFALUTPLAYBNT = 15;
	public static final int DEVICEISONLINE = 10;

	public static final int PLAY_STATE_CHANGED = 16;

	/**
	 * 启动播放的msg.what
	 */
	public static final int DEVICE_CHANGE_ALIVE = 17;

	/**
	 * arg1 values for DEVICE_CHANGE_ALIVE. They reach CamProperty.setSendRequsetType through
	 * deviceChangeAlive, while the second int carries the seek second.
	 */
	public static final int DEVICE_CHANGE_ALIVE_TYPE_NORMAL = 0;

	/**
	 * 继续播放
	 */
	public static final int DEVICE_CHANGE_ALIVE_TYPE_CONTINUE = 1;

	/**
	 * 拖动进度后播放
	 */
	public static final int DEVICE_CHANGE_ALIVE_TYPE_SEEK = 2;

	/**
	 * Toast request. The handler disables the play button for every such message and skips the
	 * toast itself when arg1 is -1.
	 */
	public static final int SHOW_ALL_TOAST_MSG = 5;
	public static final int DEVICE_CHANGE_LOCA_PARTS = 28;

	/**
	 * A local code outside the server ranges. getAllErrorMsgByCode also stops an active recording
	 * and closes talk-back for it, and clickError forwards it to the auto-action listener just as
	 * it does negative codes.
	 */
	public static final int NETWORK_ERROR = 1010;
	public static final int VIDEO_PAUSE = 1011;
	public static final int START_DOWNLOAD = 6;
	public static final int STOP_DOWNLOAD = 7;
	private ProgressBar pb_fast_mrl;
	private LinearLayout ll_allmenu_mrl;
	private ImageView iv_voice_mrl;
	private LinearLayout ll_voice_mrl;
	private ProgressBar pb_voice_mrl;
	private TextView tv_fasttotal_mrl;
	private TextView tv_fast_mrl;
	private ImageView iv_fast_mrl;
	private LinearLayout ll_fast_mrl;
	private LinearLayout replayMenu;
	private Context context;
	private TextView totalTime;
	private TextView curTime;
	private ImageView timeChange;
	private CusSeekBar seekBar;
	private ImageView playBtn;
	private ProgressBar bar;
	private TextView errorText;
	private GLLivePreview glLivePreview;
	/**
	 * Drawable ids for the play button. PLAY_STATE_CHANGED applies them, so a later setter call
	 * shows up at the next state change, since init has already drawn btn_id_play.
	 */
	private int btn_id_play=R.drawable.play_btn;
	private int btn_id_pause=R.drawable.ic_media_pause;
	/**
	 * Last error code recorded by ERRORMSGID from arg1. It is reused as the displayed code when
	 * DEVICE_CHANGE_ALIVE has no domain, and clickError uses it as the key into autoErrorCodeMap.
	 */
	private int curAutoError=0;
	private String path_Store;
	private String path_MP4;
	public static final int  HIDDEN_PROGRESSBAR = 2;
	private ImageView iv_download_mrl;
	/**
	 * Delay of 6000 ms, used both by the auto-hide timer armed in showPlayMenu and by the timer
	 * that hides the error text.
	 */
	private final int DEFAULT_ERRORMISSTIME=6000;
	public static final int SHOW_PROGRESSBAR = 1;
	static final int CHANGE=3;
	public static final int DEVICE_CHANGE=4;
	/**
	 * Caller-supplied map from custom error codes to action text. An ERRORMSGID with arg1 below
	 * -2000 must find its entry here, or the handler throws.
	 */
	private Map<Integer, String> autoErrorCodeMap;

	/**
	 * Created first in init, since every other method reports UI changes by posting to it.
	 */
	public MyHandler mHandler;

	private OnStartVideoListener onStartVedioListener;
	private boolean isForbidHiddenAllMenu=false;
	/**
	 * Counts seek-bar updates since the last local pause. On the third update
	 * onStartLocaBySeekListener fires once, and the counter jumps to 10 so it cannot reach 3 again
	 * until pauseByLoca resets it.
	 */
	private AtomicInteger tmpSecNum=new AtomicInteger(0);
	/**
	 * Cache of the total replay length in seconds. getTotalTime refreshes it only for the three
	 * parser types that report a length and otherwise returns the old value, which starts at 0.
	 */
	private int aliveReplayTotalTime=0;
	private PTZStatusChangeListener statusChangeListener;
	private OnPlayStateChangeListener onPlayStateChangeListener;
	private OnStartVideoListener OnStartVideo2StopListener;
	private OnGetReplayVedioDataListListener onGetReplayVedioDataListListener;
	private OnDeviceChangeListener onDeviceChangeListener;
	private OnAutoAction2ClickErrorTextListener onAutoAction2ClickErrorTextListener;
	public UpdateSeekBarWithFrameInfoListener updateSeekBarWithFrameInfoListener;
	public DownLoadStatuChangeListener downLoadStatuChangeListener;
	/**
	 * Last session domain received by DEVICE_CHANGE_ALIVE. It is kept so that later
	 * DEVICE_CHANGE_ALIVE messages with no domain (retry, continue, seek) reuse it.
	 */
	SSDomain ssDomain;
	/**
	 * When true, startVideo and the DEVICE_CHANGE handler return at once without starting
	 * anything.
	 */
	private boolean isForbidStart=false;
	/**
	 * Replay position in seconds. Seek-bar listeners and drag gestures update it,
	 * onChangeProgressDoing clamps it to 0..getTotalTime(), and it is sent as the seek target or
	 * start offset.
	 */
	private int progress;
	/**
	 * Starts true. While set, error texts get their numeric code appended and the control menu
	 * stays visible instead of sliding away.
	 */
	private boolean isDeBug=true;
	private String startTime=null;  //开始时间：到秒
	/**
	 * Keeps the value given to setStartTime. startTime itself is moved forward by progress seconds
	 * in initLivePreview, and this field stays as the base for that and for howLongReplayTime.
	 */
	private String startTime_firstTime=null;  //开始时间：到秒
	private String endTime=null; //结束时间：到秒
	/**
	 * Current playback type, NONE until setPlay. The switches in showPlayMenu and onFling
	 * dereference it, so it must not be set to null before they run.
	 */
	private CamProperty.TYPE_PLAY play=CamProperty.TYPE_PLAY.NONE;
	/**
	 * Passed unchanged to every setPreviewParser call.
	 */
	private int decode_num=0;
	/**
	 * With debug off, a true value makes showPlayMenu hide the whole menu right after sliding it
	 * in.
	 */
	private boolean isHiddenallMenu=false;

	/**
	 * Each constructor stores the context and runs init, which inflates the layout and binds every
	 * view field that later methods use without null checks.
	 */
	public MyRelativeLayout(Context context) {
		super(context);
		this.context=context;
		init(context);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init(context);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		init(context);
	}

	/**
	 * True while a recording to path_MP4 is active. START_DOWNLOAD sets it, and STOP_DOWNLOAD and
	 * DOWNLOAD_ERROR clear it.
	 */
	public boolean isStore() {
		return isStore.get();
	}

	public void setStore(boolean isStore) {
		this.isStore.set(isStore);
	}


	private AtomicBoolean isStore=new AtomicBoolean(false);


	/**
	 * Returns the file built by the last START_DOWNLOAD, or null before one has run.
	 */
	public String getPath_MP4() {
		return path_MP4;
	}

	/**
	 * Stores only the folder and the base name. START_DOWNLOAD later builds the real file as
	 * folder/name_millis.mp4 and creates the folder if it does not exist.
	 */
	public void setPath_MP4(String path_Store,String name_main) {
		this.path_Store = path_Store;
		this.name_mp4=name_main;
	}

	/**
	 * Clears every pending handler message first, so no queued code runs against the listeners
	 * being cleared. It then sets each listener to null, including the auto-action map, and
	 * destroys the GL preview.
	 */
	public void destory()
	{
		if(mHandler!=null)
			mHandler.removeCallbacksAndMessages(null);
		setGetCurVideoWitdhAndHeightListener(null);
		setCompleteScreenShotListener(null);
		setDownLoadStatuChangeListener(null);
		setDuiJiangStatuChangeListener(null);
		setOnAudioChangeLinstener(null);
		setOnAutoAction2ClickErrorTextListener(null, null);
		setOnCurSecChangeListener(null);
		setOnDeviceChangeListener(null);
		setOnGetCurSeekMixListener(null);
		setOnGetReplayVedioDataListListener(null);
		setOnMyRelativeClickListener(null);
		setOnMyRelativeLayoutVisibleChangeListener(null);
		setOnMyRelativeLongClickListener(null);
		setOnPlayLocaVideoEnventListener(null);
		setOnPlayOrPauseChangedListener(null);
		setPTZStatuChangeListener(null);
		setOnVediplayErrorListener(null);
		setOnPlayStateChangeListener(null);
		setOnStartLocaBySeekListener(null);
		setOnStartVedioListener(null);
		setOnStartVideo2StopListener(null);
		setOnStopVideoCompleteListener(null);
		setReplayStatuChangeListener(null);
		setUpdateSeekBarWithFrameInfoListener(null);
		getGlLivePreview().destroy();

	}


	/**
	 * Returns the view height that fits the window width at the video's aspect ratio. Zero sizes
	 * fall back to 1280x720, and three listed resolutions are forced to 4:3. For example, a
	 * 1080-pixel-wide window gives 1080/1.777 = 607 for 1280x720 and 1080/1.3333 = 810 for
	 * 704x576. The context must be an Activity because of the cast.
	 */
	public int getMRL_4be3_H(int videoW,int videoH)
	{
		if(videoW==0||videoH==0)
		{
			videoW=1280;
			videoH=720;
		}
		int[] whs=UtilsPic.getwindwsWaH((android.app.Activity) context);//宽，高
		int MRL_W=whs[0];
		if((videoW==325&&videoH==288)||(videoW==704&&videoH==576)||(videoW==640&&videoH==480))
		{//4:3
			float whratio=1.3333333333f;
			return (int)((MRL_W/whratio));
		}
		else
		{
			float whratio=(videoW*1f/videoH);
			return (int) ((MRL_W/whratio));
		}

	}



	/**
	 * Resumes playback only when the active parser is the local-preview parser; any other parser
	 * is ignored.
	 */
	public void startByLoca()
	{
		if(glLivePreview.mParser instanceof AliveLocaPreviewStreamParser)
		{
			AliveLocaPreviewStreamParser parser=(AliveLocaPreviewStreamParser) this.glLivePreview.mParser;
			parser.locaPlay();
		}
	}

	/**
	 * Resets tmpSecNum along with the pause, so onStartSec can fire again after the next three
	 * seek-bar updates.
	 */
	public void pauseByLoca()
	{
		if(this.glLivePreview.mParser instanceof AliveLocaPreviewStreamParser)
		{
			AliveLocaPreviewStreamParser parser=(AliveLocaPreviewStreamParser) glLivePreview.mParser;
			tmpSecNum.set(0);
			parser.locaPause();
		}
	}

	/**
	 * Does nothing while the loading spinner or the error text is showing. Otherwise it shows the
	 * menu, sets up the replay controls for the play type, re-arms the auto-hide timer and tells
	 * the visibility listener the menu is now visible.
	 */
	@SuppressLint("NewApi") protected void showPlayMenu() {
		ELog.i("showPlayMenu","showPlayMenu");
		if(bar.getVisibility()==VISIBLE)
		{
			return;
		}
				
		if(errorText.getVisibility()==VISIBLE)
		{
			return;
		}
		// Only with debug off does the menu slide in with an animation; in debug it is simply set
		// visible, and HIDDEN_ALLMENU never takes it away.
		if(!isDeBug)
		{

			if(ll_allmenu_mrl.getVisibility()!=VISIBLE)
			{
				ll_allmenu_mrl.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_up_in));
				ll_allmenu_mrl.setVisibility(VISIBLE);
			}
			// isHiddenallMenu overrides the slide-in just above and leaves the menu gone.
			if(isHiddenallMenu)
			{
				ll_allmenu_mrl.setVisibility(GONE);
			}
		}
		else
		{
			ll_allmenu_mrl.setVisibility(VISIBLE);
		}

		switch (play) {
		// Only these three types show the elapsed and total labels and size the seek bar to the
		// parser's total length.
		case ALIVELOCAPREVIEW:
		case ATTENDANCE:
		case REPLAY_ALIVE:
			timeChange.setVisibility(View.GONE);
			replayMenu.setVisibility(View.VISIBLE);
			curTime.setVisibility(View.VISIBLE);
			totalTime.setVisibility(View.VISIBLE);
			// Total seconds are shown as hh:mm:ss; for example, 3725 becomes 01:02:05.
			totalTime.setText(sec2String(getTotalTime()));
			seekBar.setMax(getTotalTime());
			break;
		case H264:
		case REPLAY_COLUD:
		case REPLAY_LOCATION_NEWPROCOTOL:
			replayMenu.setVisibility(VISIBLE);
			curTime.setVisibility(View.GONE);
			totalTime.setVisibility(View.GONE);
			break;
		case REPLAY_SHARE:
			replayMenu.setVisibility(View.VISIBLE);
			curTime.setVisibility(View.GONE);
			totalTime.setVisibility(View.GONE);
			break;
		case REPLAY_LOCATION_OLDPROCOTOL:
			timeChange.setVisibility(View.VISIBLE);
			replayMenu.setVisibility(View.VISIBLE);
			curTime.setVisibility(View.GONE);
			totalTime.setVisibility(View.GONE);
			break;
		case REPLYA_RING:
			replayMenu.setVisibility(VISIBLE);
			curTime.setVisibility(View.GONE);
			totalTime.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// Each call restarts the 6-second auto-hide countdown.
		hiddenAllMenu();
		if(onMyRelativeLayoutVisibleChangeListener!=null)
		{
			onMyRelativeLayoutVisibleChangeListener.onMRLVisibleChange(View.VISIBLE);
		}
	}

	/**
	 * Pending auto-hide timer. showPlayMenu replaces it, and ACTION_DOWN cancels it so the menu
	 * stays up while a finger is down.
	 */
	Timer timer_allMenu;
	private void hiddenAllMenu() {
		if(timer_allMenu!=null)
		{
			timer_allMenu.cancel();
			timer_allMenu=null;}
		timer_allMenu=new Timer();
		// The task runs on the Timer thread, so it only posts HIDDEN_ALLMENU, and only while the
		// parser reports it is playing; when paused or stopped the menu stays shown.
		timer_allMenu.schedule(new TimerTask() {
			@Override
			public void run() {

				if(glLivePreview!=null)
				{
					if(glLivePreview.mParser!=null&&glLivePreview.mParser.isPlaying())//是否在播放中
					{
						EMessage.obtain(mHandler, HIDDEN_ALLMENU);
					}
				}
				timer_allMenu=null;


			}
		}, DEFAULT_ERRORMISSTIME);
	}
	/**
	 * When true, HIDDEN_ALLMENU is ignored and the menu stays shown.
	 */
	public void setForbidHiddenAllMenu(boolean isForbidHiddenAllMenu)
	{
		this.isForbidHiddenAllMenu=isForbidHiddenAllMenu;
	}
	/**
	 * Runs on the handler thread for UPDATA_SEEKBARCURTIME, moving the seek bar and elapsed label
	 * to the given second.
	 */
	protected void updataSeekBarAndCurTime(int msgObjSec) {
		seekBar.setProgress(msgObjSec);
		curTime.setText(sec2String(msgObjSec));

		tmpSecNum.set(tmpSecNum.get()+1);
		if(onStartLocaBySeekListener!=null)
		{
			// After a reset the counter goes 1, 2, 3 and the callback fires at 3; it is then set
			// to 10, so 11, 12 and so on never match again.
			if(tmpSecNum.get()==3)
			{
				tmpSecNum.set(10);
				onStartLocaBySeekListener.onStartSec(msgObjSec);
			}

		}

	}

	/**
	 * Shares the indicator row with changeVoice and only swaps the icon; arg1 is the current level
	 * and arg2 the maximum.
	 */
	protected void changeLight(int arg1, int arg2) {
		ll_voice_mrl.setVisibility(View.VISIBLE);
		iv_voice_mrl.setImageResource(R.drawable.vedio_light);
		pb_voice_mrl.setMax(arg2);
		pb_voice_mrl.setProgress(arg1);

	}

	protected void changeVoice(int arg1, int arg2) {
		ll_voice_mrl.setVisibility(View.VISIBLE);
		iv_voice_mrl.setImageResource(R.drawable.veio_voice);
		pb_voice_mrl.setMax(arg2);
		pb_voice_mrl.setProgress(arg1);
	}

	/**
	 * Shows the drag-seek overlay with the forward or backward icon, the pending position and the
	 * total. For example, a progress of 90 and a total of 600 show "00:01:30" and "/ 00:10:00".
	 */
	protected void changeViewFast(boolean isFastBoolean) {
		ll_fast_mrl.setVisibility(View.VISIBLE);
		iv_fast_mrl.setImageResource(isFastBoolean?R.drawable.vedio_fast:R.drawable.vedio_back);
		tv_fast_mrl.setText(sec2String(progress));
		tv_fasttotal_mrl.setText(String.format("/ %s", sec2String(getTotalTime())));
		pb_fast_mrl.setMax(getTotalTime());
		pb_fast_mrl.setProgress(progress);


	}

	/**
	 * Asks whichever of the three replay-style parsers is active for its total length and caches
	 * the value. A null or any other parser fails every instanceof test, so the cached value is
	 * returned unchanged.
	 */
	private int getTotalTime()
	{
		if(this.glLivePreview.mParser instanceof AliveReplayStreamParser)
		{
			AliveReplayStreamParser parser=(AliveReplayStreamParser) this.glLivePreview.mParser;
			aliveReplayTotalTime=parser.getTotalVideoTime();
		}
		else if(this.glLivePreview.mParser instanceof AttendanceReplayStreamParser)
		{
			AttendanceReplayStreamParser parser=(AttendanceReplayStreamParser) this.glLivePreview.mParser;
			aliveReplayTotalTime=parser.getTotalVideoTime();
		}
		else if(this.glLivePreview.mParser instanceof AliveLocaPreviewStreamParser)
		{
			AliveLocaPreviewStreamParser parser=(AliveLocaPreviewStreamParser) this.glLivePreview.mParser;
			aliveReplayTotalTime=parser.getTotalVedioTime();
		}

		return aliveReplayTotalTime;
	}


	/**
	 * Splits seconds into hours, minutes and seconds and pads each part below 10 with a leading
	 * zero; hours above 99 print in full. Example: 3725 gives hour 1, leaving 125, then minute 2
	 * and second 5, so "01:02:05".
	 */
	private String sec2String(int progress_)
	{

		int hour=progress_/3600;
		progress_-=(hour*3600);
		int minute=progress_/60;
		progress_-=(minute*60);
		int sec=progress_;

		return (hour>9?hour:"0"+hour) +":"+(minute>9?minute:("0"+minute))+":"+(sec>9?sec:("0"+sec));
	}



	/**
	 * Accepts only REAL_TIME_AVLIVE, REPLAY_ALIVE and ATTENDANCE; any other play type throws a
	 * RuntimeException. It posts DEVICE_CHANGE_ALIVE with the normal type (0) and the domain; the
	 * handler stores the domain and starts the stream.
	 */
	public void startVideo(SSDomain ssDomain)
	{
		if(isForbidStart)
		{
			return;
		}
		ELog.i(getClass(), "LiveID="+ssDomain.getServer().getLiveID());
		if(getPlay()==CamProperty.TYPE_PLAY.REAL_TIME_AVLIVE
				||getPlay()==CamProperty.TYPE_PLAY.REPLAY_ALIVE
				||getPlay()==CamProperty.TYPE_PLAY.ATTENDANCE)
		{
			EMessage.obtain(mHandler, DEVICE_CHANGE_ALIVE,0,ssDomain);
		}
		else
		{
			throw new RuntimeException("layout.getPlay() == TYPE_PLAY.REAL_TIME_AVLIVE");
		}
	}

	/**
	 * Resets the local offset and sets the seek-bar maximum from the parser in place at call time.
	 * The new domain is kept for restarts and handed to the handler, which installs the local
	 * parser.
	 */
	public void startVideoParts(AliveLocaVideoDomain ssDomain)
	{
		progress_loca=0;
		seekBar.setMax(getTotalTime());
		this.locaVideoDomain=ssDomain;
		EMessage.obtain(mHandler, DEVICE_CHANGE_LOCA_PARTS, ssDomain);
	}

	/**
	 * Reports -1 to the talk-back, download and PTZ listeners. Both replay options are reported
	 * unavailable (1,1) only for code -1. The talk-back -1 also posts a toast message whose arg1
	 * of -1 suppresses the toast but still disables the play button.
	 */
	private void setAllBtnDisable(int autoErrorCode) {
		setDuiJiangStatu(-1);
		setCurDownLoadStatus(-1);
		setCurPTZStatu(-1);
		if(autoErrorCode==-1)
		{
			setCurReplayStatu(1, 1);
		}

	}



	/**
	 * Maps an error code to the user message. Several server codes share a text, and any unknown
	 * code becomes "错误命令[code]". In debug the code is appended again, so an unknown 999 reads
	 * "错误命令[999][999]".
	 */
	public String getAllErrorMsgByCode(int curError) {
		String erroString;

		switch (curError) {
		case 300:
		case 1400:
		case 1403:
		case 2401:
			erroString="该时段没有录像.";
			break;
		case 400:
			erroString="当前设备不在线.请稍后再试.";
			break;
		case 401:
		case 1401:
			erroString="设备密码核对错误.请核实.";
			break;
		case 402:
			erroString="分享已过期或者登录已超时.请重新登录.";
			break;
		case 403:
			erroString="视频不在开放时段内.";
			break;
		case 404:
			erroString="用户连接数已超过上限.";
			break;
		case 405:
			erroString="网络连接失败";
			break;
		case 1001:
		case 1002:
		case 1003:
		case 1004:
		case 1005:
			erroString="播放停止,请重新播放";
			break;
		case 1006:
			erroString="系统出错";
			break;
		case 1007:
			erroString="没有视频";
			break;
		case 1008:
			erroString="文件出错";
			break;
		// Besides choosing the text, a network failure stops a recording in progress and closes
		// talk-back if it is open.
		case NETWORK_ERROR:
			erroString="网络连接失败";
			if(isStore.get())
				EMessage.obtain(mHandler, STOP_DOWNLOAD, -1,0);
			if(mDuiJiangState)
			{
				closeDuiJiang();
			}
			break;
		case VIDEO_PAUSE:
			erroString="已暂停";
			break;
		case 1402:
			erroString="登录已超时.请重新登录.";
			break;
		default:
			erroString="错误命令["+curError+"]";
			break;

		}

		return  isDeBug?erroString+"["+curError+"]":erroString;
	}

	public void setDeBug(boolean isDeBug)
	{
		this.isDeBug=isDeBug;
	}
	public boolean getDeBug()
	{
		return isDeBug;
	}
	public String getStartTime() {
		return startTime;
	}
	/**
	 * Accepts only strict yyyyMMddHHmmss, so impossible values such as a 31st day in a 30-day
	 * month are rejected. On rejection it shows a toast and leaves both start fields unchanged; on
	 * success it sets both the moving start and its fixed base.
	 */
	@SuppressLint("SimpleDateFormat") public void setStartTime(String startTime) {
		SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			sdf.setLenient(false);
			sdf.parse(startTime);
			this.startTime = startTime;
			this.startTime_firstTime=startTime;
		} catch (ParseException e) {
			e.printStackTrace();
			Toast.makeText(context, "开始时间的格式应该为（yyyyMMddHHmmss） startTime="+startTime, Toast.LENGTH_SHORT).show();
		}
	}

	public void setBtn_id_play(int btn_id_play) {
		this.btn_id_play = btn_id_play;
	}

	public void setBtn_id_pause(int btn_id_pause) {
		this.btn_id_pause = btn_id_pause;
	}

	public String getEndTime() {
		return endTime;
	}
	/**
	 * Validates like setStartTime. If the previous end time ends with the new string, which
	 * includes an equal value, progress goes back to 0 before the new end time is stored.
	 */
	@SuppressLint("SimpleDateFormat") public void setEndTime(String endTime) {
		SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			sdf.setLenient(false);
			sdf.parse(endTime);
			if(this.endTime!=null&&this.endTime.endsWith(endTime))
			{
				progress=0;
			}
			this.endTime = endTime;
		} catch (ParseException e) {
			e.printStackTrace();
			Toast.makeText(context, "结束时间的格式应该为（yyyyMMddHHmmss）", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Both sizes are set to 1280x720 by adjustDeviceType on each deviceChange; they are 0 before
	 * that.
	 */
	public int getVideoH() {
		return videoH;
	}
	public int getVideoW() {
		return videoW;
	}



	public CamProperty.TYPE_PLAY getPlay() {
		return play;
	}
	public int getDecode_num() {
		return decode_num;
	}
	public void setDecode_num(int decode_num) {
		this.decode_num = decode_num;
	}
	/**
	 * Stores the type and sets up the seek bar. H264 hides it; the live-replay and local-preview
	 * types get the replayAlive listener; real-time types change nothing. The old protocol at once
	 * posts REPLAYBY_OLD_PROCOTOL, which fetches the date list. Any other type, NONE included,
	 * gets the default listener and shows "选择回放时间" as the error text, which the error-text click
	 * handler ignores.
	 */
	public void setPlay(CamProperty.TYPE_PLAY play) {
		ELog.i("setPlay","play="+play);
		this.play = play;
		if(play==CamProperty.TYPE_PLAY.H264)
		{
			seekBar.setVisibility(View.GONE);
		}
		else if(play==CamProperty.TYPE_PLAY.REPLAY_ALIVE
				||play==CamProperty.TYPE_PLAY.ATTENDANCE
				||play==CamProperty.TYPE_PLAY.ALIVELOCAPREVIEW
				)//实时播放回放
		{
			seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener_replayAlive);
		}
		else if(play==CamProperty.TYPE_PLAY.REAL_TIME
				||play==CamProperty.TYPE_PLAY.REAL_TIME_AVLIVE)
		{
			ELog.i("MyRelativeLayout", "play :"+play);
		}
		else if(play==CamProperty.TYPE_PLAY.REPLAY_LOCATION_OLDPROCOTOL)
		{
			mHandler.sendEmptyMessage(REPLAYBY_OLD_PROCOTOL);
			seekBar.setOnSeekBarChangeListener(replayByOldProcotolProcess);
		}
		else
		{
			seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener_replaydefault);
			EMessage.obtain(mHandler, ERRORMSGID, "选择回放时间");
		}
	}

	/**
	 * Handler path for DEVICE_CHANGE_ALIVE: flag is the request type and progress_ the seek
	 * second.
	 */
	private void deviceChangeAlive(SSDomain ssDomain,int flag,int progress_)
	{
		setSinglePreviewStart(play,ssDomain,flag,progress_);
	}

	@Deprecated
	protected void deviceChangeAliveLoca(String uri ,int copyOffset) {

		glLivePreview.setLiveStateChangeListener(this);
		glLivePreview.setPreviewParser(decode_num, new CamProperty(), this,play,onStopVideoCompleteListener);

	}

	public OnStopVideoCompleteListener getOnStopVideoCompleteListener() {
		return onStopVideoCompleteListener;
	}

	public void setOnStopVideoCompleteListener(
			OnStopVideoCompleteListener onStopVideoCompleteListener) {
		this.onStopVideoCompleteListener = onStopVideoCompleteListener;
	}

	/**
	 * Required by the local-preview play button, which throws if it is null, and used to seek
	 * after a local part restarts with an offset.
	 */
	private OnStopVideoCompleteListener onStopVideoCompleteListener;
	private OnPlayLocaVideoEnventListener onPlayLocaVideoEnventListener;
	private String beginT_attendance;
	private String endT_attendance;
	private View.OnClickListener onMyRelativeClickListener;
	/**
	 * Last domain from startVideoParts, reused by the play handlers to restart a stopped local
	 * playback at progress_loca.
	 */
	private AliveLocaVideoDomain locaVideoDomain;
	/**
	 * Runs on the handler thread for DEVICE_CHANGE_LOCA_PARTS. The parser is picked from play with
	 * an empty CamProperty, and the domain, listeners and start are applied only when that parser
	 * is the local-preview type. A positive copyOffset then goes to onPlayLocaVideoEnventListener
	 * as a seek, so that listener must be set when an offset is passed.
	 */
	protected void deviceChangeLocaParts(AliveLocaVideoDomain ssDomain,int copyOffset) {


		glLivePreview.setLiveStateChangeListener(this);
		glLivePreview.setPreviewParser(decode_num, new CamProperty(), this,play,onStopVideoCompleteListener);
		if(glLivePreview.mParser instanceof AliveLocaPreviewStreamParser)
		{
			((AliveLocaPreviewStreamParser)glLivePreview.mParser).setUpdateseekBarLisenter(this);
			ELog.i("getMusicMixVoice3FO", "deviceChangeLocaParts");
			glLivePreview.setZOrderOnTop(false);
			glLivePreview.setBackgroundDrawable(null);
			((AliveLocaPreviewStreamParser)glLivePreview.mParser).setAliveLocaParts(ssDomain);
			((AliveLocaPreviewStreamParser)glLivePreview.mParser).setUpdateseekBarLisenter(this);
			((AliveLocaPreviewStreamParser)glLivePreview.mParser).setUpdateSeekBarWithFrameInfoListener(updateSeekBarWithFrameInfoListener);
			glLivePreview.start();
			if(copyOffset>0)
			{
				onPlayLocaVideoEnventListener.locaSeek(copyOffset);
			}
		}

	}
	/**
	 * Starts raw H264 playback with an empty CamProperty and no online check; for any other play
	 * type it does nothing.
	 */
	public void startH264()
	{
		if(play==CamProperty.TYPE_PLAY.H264)
		{
			glLivePreview.setLiveStateChangeListener(this);
			glLivePreview.setPreviewParser(decode_num, new CamProperty(), this,play,onStopVideoCompleteListener);
			glLivePreview.setZOrderOnTop(false);
			glLivePreview.setBackgroundDrawable(null);
			glLivePreview.start();
		}

	}
	/**
	 * Handler path for DEVICE_CHANGE. It reloads login data and the device index from the
	 * singleton, and posts an error and returns when there is no login or the index is out of
	 * range. Otherwise it stops the current preview. For the old protocol it only fetches the date
	 * list; for other types it notifies the device listener, refreshes talk-back, PTZ and replay
	 * statuses, sets the size and starts the asynchronous online check.
	 */
	protected void deviceChange(int flag) {
		mLoginInfo = DataForSqcto.getInstance().getMloginInfo();
		mDeviceIndex.set(DataForSqcto.getInstance().getIndex());
		glLivePreview.setZOrderOnTop(false);
		glLivePreview.setBackgroundDrawable(null);
		ELog.i("autoErrorCodeMap","curAutoError="+curAutoError);
		if(mLoginInfo==null)
		{
			// With a map installed, clickError runs before the error is posted, and curAutoError
			// still holds the previous code at this point.
			if(autoErrorCodeMap!=null)
			{
				clickError();
				EMessage.obtain(mHandler, ERRORMSGID, curAutoError);
			}
			else
			{
				EMessage.obtain(mHandler, ERRORMSGID, "错误命令");
			}
			return;
		}
		// For example, with 2 devices an index of 2 or more takes this branch.
		if( mLoginInfo.devices.size()<=DataForSqcto.getInstance().getIndex())
		{
			if(autoErrorCodeMap!=null)
			{
				if(autoErrorCodeMap.get(curAutoError)!=null)
				{
					EMessage.obtain(mHandler, ERRORMSGID, curAutoError);
					clickError();
				}
				else
				{
					EMessage.obtain(mHandler, ERRORMSGID, "错误命令");

				}
			}
			else
			{
				EMessage.obtain(mHandler, ERRORMSGID, "错误命令");
			}
			return;
		}

		//停止播放
		if(flag==-1)
		{
			stopPreview(true);
		}
		else
		{
			stopPreview(false);
		}
		
		// The old protocol needs a date chosen from the calendar before any stream starts, so it
		// stops here rather than checking online status.
		if(play!=null&&play==CamProperty.TYPE_PLAY.REPLAY_LOCATION_OLDPROCOTOL)
		{
			mHandler.sendEmptyMessage(REPLAYBY_OLD_PROCOTOL);
			return;
		}
		if(onDeviceChangeListener!=null)
		{
			onDeviceChangeListener.deviceChange(mDeviceIndex.get(), DataForSqcto.getInstance().getChannalNum());
		}
		judgeStatu();
		adjustDeviceType();//每次去调整播放设备宽高，给自适应判断
		initLivePreview(play);
	}

	

	/**
	 * Talk-back status 5, which posts no toast, is reported when the current channel has audio,
	 * otherwise -1. The replay pair is (0,0) when both cloud and local storage exist, (0,1) for
	 * local only, (1,0) for cloud only and (1,1) for neither.
	 */
	private void judgeStatu()
	{
		isHavePTZ();	
		if(currentViewHasAudio())//有声音
		{
			setDuiJiangStatu(5);
		}
		else
		{
			setDuiJiangStatu(-1);
		}

		boolean canCloud=mLoginInfo.devices.get(mDeviceIndex.get()).hasCloudStore;
		boolean canLoca=mLoginInfo.devices.get(mDeviceIndex.get()).store;
		if(canCloud&&canLoca)
		{
			setCurReplayStatu(0, 0);
		}
		else if(canLoca)
		{
			setCurReplayStatu(0, 1);
		}
		else if(canCloud)
		{
			setCurReplayStatu(1, 0);
		}
		else
		{
			setCurReplayStatu(1, 1);
		}


	}

	/**
	 * 创建请求String
	 */
	private String createRequestString(LoginInfo mLoginInfo_1) {
		DeviceInfo deviceInfo=mLoginInfo_1.devices.get(mDeviceIndex.get());
		String urlStr="http://"+deviceInfo.ip+":"+deviceInfo.port+"/Check/"+deviceInfo.id+"/"+DataForSqcto.getInstance().getChannalNum()+"/"+deviceInfo.code+"/"+deviceInfo.acode+"?";
		ELog.i("createRequestString", "deviceId="+deviceInfo.id+",channel="+DataForSqcto.getInstance().getChannalNum());
		return urlStr;
	}


	/**
	 * 判断在线不在线
	 */
	private String deviceOnLine()
	{
		// Sends a GET to the check URL and returns the "result" string from the JSON reply. It
		// returns null when there is no reply, and also when the JSON cannot be parsed or lacks
		// the key; the caller treats null as NETWORK_ERROR.
		String requestString=createRequestString(mLoginInfo);
		ELog.i("deviceOnLine", "request device online state");
		requestString=Response.getHttpString(requestString);
		ELog.i("deviceOnLine", "requestString="+requestString);
		if(requestString==null)
		{
			return null;
		}
		String finalStatusCode=null;
		try {
			JSONObject jsonObject=new JSONObject(requestString);
			finalStatusCode=jsonObject.getString("result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return finalStatusCode;
	}

	/**
	 * Runs on a pool thread. For replay types other than the live-replay ones, it sizes the seek
	 * bar to the replay span and moves startTime progress seconds past its base. It then checks
	 * online status and posts DEVICEISONLINE or an error code.
	 */
	private void initLivePreview(final CamProperty.TYPE_PLAY play)
	{

		UtilsTheadPool.runThead(()->{

			ELog.i("initLivePreview", "play="+play);
			if(play!=null)
			{
				if(play==CamProperty.TYPE_PLAY.REAL_TIME_AVLIVE
						||play==CamProperty.TYPE_PLAY.REAL_TIME
						||play==CamProperty.TYPE_PLAY.REPLAY_ALIVE
						||play==CamProperty.TYPE_PLAY.ATTENDANCE)//实时，回放
				{
					//do nothing
				}
				else
				{
					// The exception is thrown and caught only to log a stack trace; execution goes
					// on with the null times.
					if(startTime==null||endTime==null)
					{
						try {
							throw new NullPointerException("播放模式为回放的时候，startTime或者endTime都不能为空");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					seekBar.setProgress(progress);
					int howLong=howLongReplayTime();
					seekBar.setMax(howLong);
					///////开始时间
					startTime=UtilsTime.howLongAfterBySecond(startTime_firstTime,progress);
				}
			}
			else
			{
				try {
					throw new NullPointerException("播放类型不能为空，调用setPlay（）进行设置");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			String onLineString=deviceOnLine();	
			if(onLineString==null)
			{
				EMessage.obtain(mHandler, ERRORMSGID, NETWORK_ERROR);
			}
			else
			{
				int onLine=-1;
				try {
					onLine=Integer.parseInt(onLineString);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				// A reply that does not parse as an int leaves -1 and is reported as a network
				// failure.
				if(onLine<0)
				{
					EMessage.obtain(mHandler, ERRORMSGID, NETWORK_ERROR);
				}
				else
				{
					if(onLine==200)
					{
						EMessage.obtain(mHandler, DEVICEISONLINE);
					}
					else
					{
						// 403 means outside the open hours; setWithOutOpenTime(true) lets playback
						// start anyway.
						if(onLine==403)
						{
							if(isWithOutOpenTime())
							{
								EMessage.obtain(mHandler, DEVICEISONLINE);
							}
							else
							{
								EMessage.obtain(mHandler, ERRORMSGID, 403);
							}
						}else
						{
							EMessage.obtain(mHandler, ERRORMSGID, onLine);
						}
					}
				}
			}
		});

	}


	/**
	 * 判断设备是否到期
	 */
	private boolean checkDeviceDue(DeviceInfo deviceInfo)
	{
		// True while the current time is before the device's expiration;
		// setSinglePreviewStart(PLAY) returns without starting when it is false.
		Date curDate=new Date();
		if(curDate.before(deviceInfo.expirationTime))//当前时间在有效期之前
		{
			return true;
		}
		return false;
	}
	/**
	 * The attendance begin and end are read only when the chosen parser is the attendance replay
	 * parser.
	 */
	public void setBeginT_attendance(String beginT_attendance) {
		this.beginT_attendance = beginT_attendance;
	}


	public void setEndT_attendance(String endT_attendance) {
		this.endT_attendance = endT_attendance;
	}



	/**
	 * 设置流解析器
	 */
	private void setSinglePreviewStart( final CamProperty.TYPE_PLAY PLAY,SSDomain ssDomain,int flag,int progress_) {
		// Builds the stream settings from the session domain (live id, token, host, port), adds
		// the request type and seek second, then installs a parser for the play type. Parsers that
		// report time get this layout as their seek-bar listener. The attendance parser also gets
		// the begin and end times, and all of this happens before start.
		CamProperty camProperty=new CamProperty(ssDomain.getServer().getLiveID(),-1,-1,true,null,
				ssDomain.getServer().getToken(),ssDomain.getServer().getHost(),
				ssDomain.getServer().getPort(),null, null, null, (short) 0,PLAY);
		camProperty.setSendRequsetType(flag);
		camProperty.setSeekSec(progress_);
		glLivePreview.setLiveStateChangeListener(this);
		glLivePreview.setZOrderOnTop(false);
		glLivePreview.setBackgroundDrawable(null);
		glLivePreview.setPreviewParser(decode_num, camProperty, this,PLAY,onStopVideoCompleteListener);
		if(glLivePreview.mParser instanceof EliuStreamParser)
		{
			((EliuStreamParser)glLivePreview.mParser).setUpdateSeekBarListener(this);
		}
		else if(glLivePreview.mParser instanceof AliveStreamParser)
		{
			//			 have none
		}
		else if(glLivePreview.mParser instanceof AliveReplayStreamParser)
		{
			((AliveReplayStreamParser)glLivePreview.mParser).setUpdateSeekBarListener(this);
		}else if(glLivePreview.mParser instanceof AttendanceReplayStreamParser)
		{
			((AttendanceReplayStreamParser)glLivePreview.mParser).setUpdateSeekBarListener(this);
			camProperty.setBeginTime(beginT_attendance);
			camProperty.setEndTime(endT_attendance);
		}
		else if(glLivePreview.mParser instanceof AliveLocaPreviewStreamParser)
		{
			((AliveLocaPreviewStreamParser)glLivePreview.mParser).setUpdateseekBarLisenter(this);
			((AliveLocaPreviewStreamParser)glLivePreview.mParser).setUpdateSeekBarWithFrameInfoListener(updateSeekBarWithFrameInfoListener);
		}



		glLivePreview.start();
	}
	/**
	 * 设置流解析器
	 */
	private void setSinglePreviewStart( final CamProperty.TYPE_PLAY PLAY) {
		// Handler path for DEVICEISONLINE. It builds the settings from the singleton's device and
		// channel, including startTime and endTime as updated by initLivePreview. Device id,
		// channel port and device port must parse as ints. An expired device returns without
		// starting or posting anything.
		DeviceInfo deviceInfo=mLoginInfo.devices.get(DataForSqcto.getInstance().getIndex());
		if(!checkDeviceDue(deviceInfo))//设备是否过期
		{
			return;
		}
		int channel=DataForSqcto.getInstance().getChannalNum();
		ChannelInfo channelInfo=deviceInfo.channels.get(channel);
		CamProperty camProperty=new CamProperty(Integer.parseInt(deviceInfo.id),channel,Integer.parseInt(channelInfo.channelport),channelInfo.hasaudio,
				deviceInfo.code, deviceInfo.acode, deviceInfo.ip, Integer.parseInt(deviceInfo.port), channelInfo.thumbsName,startTime,endTime,(short) 0,PLAY);
		glLivePreview.setLiveStateChangeListener(this);
		glLivePreview.setPreviewParser(decode_num, camProperty, this,PLAY,onStopVideoCompleteListener);
		if(glLivePreview.mParser instanceof EliuStreamParser)
		{
			((EliuStreamParser)glLivePreview.mParser).setUpdateSeekBarListener(this);
		}
		else if(glLivePreview.mParser instanceof AliveStreamParser)
		{
			//			 have none
		}
		else if(glLivePreview.mParser instanceof AliveReplayStreamParser)
		{
			((AliveReplayStreamParser)glLivePreview.mParser).setUpdateSeekBarListener(this);
		}else if(glLivePreview.mParser instanceof AttendanceReplayStreamParser)
		{
			((AttendanceReplayStreamParser)glLivePreview.mParser).setUpdateSeekBarListener(this);
			camProperty.setBeginTime(beginT_attendance);
			camProperty.setEndTime(endT_attendance);
		}
		else if(glLivePreview.mParser instanceof AliveLocaPreviewStreamParser)
		{
			((AliveLocaPreviewStreamParser)glLivePreview.mParser).setUpdateseekBarLisenter(this);
			((AliveLocaPreviewStreamParser)glLivePreview.mParser).setUpdateSeekBarWithFrameInfoListener(updateSeekBarWithFrameInfoListener);
		}



		glLivePreview.start();
	}


	private void adjustDeviceType()
	{
		// The video size is set to 1280x720 whatever the device type.
		int deviceTypeID=mLoginInfo.devices.get(mDeviceIndex.get()).deciveType;
		if(deviceTypeID==100||deviceTypeID==102
				||deviceTypeID==200||deviceTypeID==202
				||deviceTypeID==300||deviceTypeID==302)
		{
			videoH=720;
			videoW=1280;
		}
		else
		{
			videoH=720;
			videoW=1280;
		}
	}

	private int videoH;
	private int videoW;
	public GLLivePreview getGlLivePreview() {
		return glLivePreview;
	}

	public void setCompleteScreenShotListener(CompleteScreenShotListener completeScreenShotListener)
	{
		getGlLivePreview().setCompleteScreenShotListener(completeScreenShotListener);
	}

	/**
	 * Replaces the loading spinner's drawable with the given resource.
	 */
	public void setProgressBarStyle(int progressBarStyleId)
	{
		bar.setIndeterminateDrawable(context.getResources().getDrawable(progressBarStyleId));
	}

	/**
	 * Creates the handler before anything else, since setOnClick's lambdas and later posts use it.
	 * It then inflates and adds the layout, binds the views, hides the overlays that appear only
	 * on demand, and wires the click handlers.
	 */
	private void init(Context context) {
		mHandler = new MyHandler(this);
		View layoutView=View.inflate(context, R.layout.myrelativelayout_textjar, null);
		if(layoutView==null)
		{
			throw new RuntimeException("lose myRelativeLayout  layoutView ");
		}
		this.addView(layoutView);
		glLivePreview=(GLLivePreview) layoutView.findViewById(R.id.glp_video_mrl);
		glLivePreview.setOnTouchListener(this);
		errorText=(TextView) layoutView.findViewById(R.id.tv_error_mrl);
		bar=(ProgressBar) layoutView.findViewById(R.id.pb_videoloading_mrl);
		
		// The single-argument GestureDetector uses this layout as its listener, which delivers the
		// flings that onTouch feeds it.
		mGestureDetector=new GestureDetector(this);
		errorText.setVisibility(View.GONE);
		playBtn=(ImageView) layoutView.findViewById(R.id.iv_play_mrl);
		playBtn.setImageResource(btn_id_play);
		playBtn.setVisibility(View.GONE);
		seekBar=(CusSeekBar) layoutView.findViewById(R.id.csb_replaybar_mrl);
		timeChange=(ImageView) layoutView.findViewById(R.id.iv_clander_mrl);
		curTime=(TextView) layoutView.findViewById(R.id.tv_curtime_mrl);
		totalTime=(TextView) layoutView.findViewById(R.id.tv_totaltime_mrl);
		replayMenu=(LinearLayout) layoutView.findViewById(R.id.ll_replaymenu_mrl);
		replayMenu.setVisibility(View.GONE);
		timeChange.setVisibility(View.GONE);
		ll_fast_mrl=(LinearLayout) layoutView.findViewById(R.id.ll_fast_mrl);

		ll_fast_mrl.setVisibility(View.GONE);
		this.iv_fast_mrl = (ImageView) layoutView.findViewById(R.id.iv_fast_mrl);
		this.tv_fast_mrl = (TextView) layoutView.findViewById(R.id.tv_fast_mrl);
		this.tv_fasttotal_mrl = (TextView) layoutView.findViewById(R.id.tv_fasttotal_mrl);

		ll_voice_mrl = (LinearLayout) layoutView.findViewById(R.id.ll_voice_mrl);
		pb_voice_mrl = (ProgressBar) layoutView.findViewById(R.id.pb_voice_mrl);

		ll_voice_mrl.setVisibility(View.GONE);
		iv_voice_mrl = (ImageView) layoutView.findViewById(R.id.iv_voice_mrl);

		ll_allmenu_mrl=  (LinearLayout) layoutView.findViewById(R.id.ll_allmenu_mrl);
		pb_fast_mrl=(ProgressBar) layoutView.findViewById(R.id.pb_fast_mrl);

		this.iv_download_mrl = (ImageView) layoutView.findViewById(R.id.iv_donwload_mrl);
		iv_download_mrl.setVisibility(View.GONE);
		setOnClick();


		// centerLine splits the preview for vertical drags, with brightness on the left and volume
		// on the right. It is half the screen width for an Activity context and stays at the
		// 500-pixel default otherwise.
		if(context instanceof Activity)
		{
			int [] whs=UtilsPic.getScreenWAH((Activity) context);
			centerLine=whs[0]/2;
		}
	}

	/**
	 * Posted to the UI thread so it can be called from any thread.
	 */
	public void setCanDownload()
	{
		post(()->iv_download_mrl.setVisibility(View.VISIBLE));
	}

	/**
	 * Registers this layout as the preview's start listener and as its own play-state listener,
	 * then sets the click handlers for the calendar button, play button, error text and download
	 * icon.
	 */
	private void setOnClick() {
		glLivePreview.setOnStartVedioListener(this);
		this.setOnPlayStateChangeListener(this);
		timeChange.setOnClickListener((v)->mHandler.sendEmptyMessage(REPLAYBY_OLD_PROCOTOL));
		

		playBtn.setOnClickListener(playBtnClickListener);

		// A tap on the error text retries playback, except while it shows the placeholder asking
		// for a replay time.
		errorText.setOnClickListener((v)->{
			if("选择回放时间".equals(errorText.getText().toString()))
			{
				return;
			}
			// Live replay and attendance restart through DEVICE_CHANGE_ALIVE with the normal type
			// and progress as the seek second; REAL_TIME_AVLIVE taps do nothing; every other type
			// goes through DEVICE_CHANGE.
			if(getPlay()==CamProperty.TYPE_PLAY.REPLAY_ALIVE||getPlay()==CamProperty.TYPE_PLAY.ATTENDANCE)
			{
				EMessage.obtain(mHandler, DEVICE_CHANGE_ALIVE, DEVICE_CHANGE_ALIVE_TYPE_NORMAL,progress);

			}
			else
			{
				if(getPlay()!=CamProperty.TYPE_PLAY.REAL_TIME_AVLIVE)
				{
					mHandler.sendEmptyMessage(DEVICE_CHANGE);
				}
			}
		});
		
		
		iv_download_mrl.setOnClickListener((v)->downLoad());


	}




	/**
	 * Forwards the current code and its configured text to the auto-action listener only when the
	 * map is non-empty and the code is negative or NETWORK_ERROR. A code missing from the map is
	 * forwarded with null text.
	 */
	protected void clickError() {

		if(onAutoAction2ClickErrorTextListener!=null)
		{
			//只有自定义错误码(<0)或者网络故障时触发该接口
			if(autoErrorCodeMap!=null&&!autoErrorCodeMap.isEmpty()&&(curAutoError<0||curAutoError==NETWORK_ERROR))
			{
				onAutoAction2ClickErrorTextListener.OnAutoClickError(curAutoError,autoErrorCodeMap.get(curAutoError));
			}
			else
			{
				ELog.i(getClass(), "if you want use the atuoActionCode,you need init it! or curAutoError is illegal(>=0 &&!=1010)");
			}
		}
	}

	@Deprecated
	public void setDefalutPlayBtnHidden(boolean vi)
	{
		EMessage.obtain(mHandler, SHOW_HIDDEN_DEFALUTPLAYBNT,vi?VISIBLE:GONE);
	}

	/**
	 * Callback for custom error codes, receiving the code and the action text configured for it.
	 */
	public interface OnAutoAction2ClickErrorTextListener
	{
		public void OnAutoClickError(int autoErrorCode,String defaultConfigActionForErrorCodeMsg);
	}

	/**
	 * Static so that queued messages do not keep the layout alive; the layout is held weakly and
	 * messages arriving after it is collected are dropped. Handler() binds to the looper of the
	 * constructing thread, and init creates it, so the view work here runs on that thread.
	 */
	public static class MyHandler extends Handler
	{
		private WeakReference<MyRelativeLayout> mWeakReference;

		MyHandler(MyRelativeLayout myRelativeLayout) {
			mWeakReference=new WeakReference<>(myRelativeLayout);
		}

		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			final MyRelativeLayout myRelativeLayout=mWeakReference.get();
			if(myRelativeLayout==null)
			{
				return;
			}

			switch (msg.what) {
			// Hides the play menu, shows the loading dialog and fetches the date list on a worker
			// thread; the result shows the calendar popup.
			case REPLAYBY_OLD_PROCOTOL:
				EMessage.obtain(myRelativeLayout.mHandler, HIDDEN_PLAYMENU);
				myRelativeLayout.mHandler.sendEmptyMessage(SHOW_PROGRESSDIALOG);
				myRelativeLayout.getDateList(DataForSqcto.getInstance().getMloginInfo().devices.get(DataForSqcto.getInstance().getIndex()));
				break;
			case HIDDEN_PROGRESSBAR:
				myRelativeLayout.bar.setVisibility(View.GONE);
				break;
			case DEVICEISONLINE:
				myRelativeLayout.setSinglePreviewStart(myRelativeLayout.play);
				break;
			// Showing the spinner also posts CHANGE, which hides any error text.
			case SHOW_PROGRESSBAR:
				myRelativeLayout.bar.setVisibility(VISIBLE);
				EMessage.obtain(myRelativeLayout.mHandler, CHANGE);
				break;
			case CHANGE:
				myRelativeLayout.errorText.setVisibility(View.GONE);
				break;
			// Does nothing when no folder was given by setPath_MP4. Otherwise it creates the
			// folder if needed, builds a unique file name from the current milliseconds, reports
			// status 1 and marks recording active.
			case START_DOWNLOAD:
				if(myRelativeLayout.path_Store!=null)
				{

					File fileTemp = new File(myRelativeLayout.path_Store);
					if (!fileTemp.exists())
						fileTemp.mkdirs();
					myRelativeLayout.path_MP4 = fileTemp.getAbsolutePath()+File.separator+myRelativeLayout.name_mp4+"_"+System.currentTimeMillis()+".mp4";
					ELog.i("START_DOWNLOAD", "path_MP4="+myRelativeLayout.path_MP4);
					myRelativeLayout.setCurDownLoadStatus(1);
					myRelativeLayout.isStore.set(true);
				}
				break;
			case SHOW_PROGRESSDIALOG:
				myRelativeLayout.showProgressDialog("正在加载");
				break;
			case SHOW_TIMEPOP:
				myRelativeLayout.showTimePopView();
				break;
			// arg1 and arg2 are only logged. Recording is marked stopped, status 3 posts a toast
			// with the file path, and the file is registered with the gallery.
			case STOP_DOWNLOAD:
				ELog.i("STOP_DOWNLOAD","msg.arg1="+msg.arg1+"msg.arg2="+msg.arg2);
				myRelativeLayout.isStore.set(false);
				myRelativeLayout.setCurDownLoadStatus(3);
				Tools.updataGallery(myRelativeLayout.context, myRelativeLayout.path_MP4,false);
				break;
			case DOWNLOAD_ERROR:
				myRelativeLayout.isStore.set(false);
				myRelativeLayout.setCurDownLoadStatus(4);
				Toast.makeText(myRelativeLayout.context, "初始化录像保存参数失败", Toast.LENGTH_SHORT).show();
				break;
			// setFrameIndex20 runs before each start here, as it does before every other restart
			// or seek in this layout.
			case DEVICE_CHANGE_ALIVE:
				myRelativeLayout.glLivePreview.setFrameIndex20();
				// A domain in the message replaces the stored one; without a domain and with none
				// stored, the last error code is shown and auto-action runs instead.
				if(msg.obj!=null)
				{
					myRelativeLayout.ssDomain=(SSDomain) msg.obj;
				}
				if(myRelativeLayout.ssDomain!=null)
				{
					myRelativeLayout.mHandler.sendEmptyMessage(SHOW_PROGRESSBAR);
					myRelativeLayout.deviceChangeAlive(myRelativeLayout.ssDomain, msg.arg1,msg.arg2);
				}
				else
				{
					EMessage.obtain(myRelativeLayout.mHandler, ERRORMSGID, myRelativeLayout.curAutoError);
					myRelativeLayout.clickError();
				}
				break;
			case DEVICE_CHANGE_LOCA_PARTS:
				myRelativeLayout.deviceChangeLocaParts((AliveLocaVideoDomain)msg.obj,msg.arg1);
				break;
			// The play button is disabled for every toast message, and re-enabled by
			// PLAY_STATE_CHANGED or by the timer that hides the error text. A null text shows the
			// network-failure toast, which is how status 4 from setCurDownLoadStatus appears.
			case SHOW_ALL_TOAST_MSG:
				String str_show_toast = (String) msg.obj;
				myRelativeLayout.playBtn.setEnabled(false);
				if(str_show_toast!=null)
				{
					if(msg.arg1!=-1)
					{
						Toast.makeText(myRelativeLayout.context, str_show_toast, Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					Toast.makeText(myRelativeLayout.context, "网络连接失败", Toast.LENGTH_SHORT).show();
				}					
				break;

			// Only one hide timer is pending at a time. After 6 s it hides the error text (code 3
			// is handled by CHANGE), shows the play menu and re-enables the play button. That step
			// needs an Activity context to get back to the UI thread.
			case SHOW_ERROR_MSG:
				myRelativeLayout.errorText.setVisibility(View.VISIBLE);
				if(myRelativeLayout.hiddenError==null)
				{
					myRelativeLayout.hiddenError=new Timer();
					myRelativeLayout.hiddenError.schedule(new TimerTask() {
						@Override
						public void run() {
							if(myRelativeLayout.context instanceof Activity)
							{
								((Activity) myRelativeLayout.context).runOnUiThread(()->{
									EMessage.obtain(myRelativeLayout.mHandler, HIDDEN_ERROR_MSG);
									EMessage.obtain(myRelativeLayout.mHandler, SHOW_PLAYMENU);
									myRelativeLayout.playBtn.setEnabled(true);
									myRelativeLayout.hiddenError=null;
								});
							}
						}
					}, myRelativeLayout.DEFAULT_ERRORMISSTIME);
				}
				break;
			// Notifies the error listener, records the code and picks the text. A string in the
			// message wins; a positive code uses getAllErrorMsgByCode; a code below -2000 must be
			// in autoErrorCodeMap or the handler throws; codes from -2000 to 0 show the
			// undefined-code text. For example, -2001 mapped to "retry" shows "retry[-2001]" in
			// debug. Then it shows the error, disables the buttons and hides the spinner and play
			// menu.
			case ERRORMSGID://弹出错误
				if(myRelativeLayout.onVediplayErrorListener!=null)
				{
					if(msg.obj==null)
					{
						myRelativeLayout.onVediplayErrorListener.getError(myRelativeLayout.mDeviceIndex.get(),msg.arg1,myRelativeLayout.getAllErrorMsgByCode(msg.arg1));
					}
					else
					{
						myRelativeLayout.onVediplayErrorListener.getError(myRelativeLayout.mDeviceIndex.get(),msg.arg1,(String)msg.obj);
					}
				}
				myRelativeLayout.curAutoError=msg.arg1;
				ELog.i("ERRORMSGID", "ERRORMSGID="+myRelativeLayout.curAutoError+",msg.obj="+msg.obj);
				if(msg.obj==null)
				{
					if(msg.arg1>0)
					{
						String str_show = myRelativeLayout.getAllErrorMsgByCode(msg.arg1);
						myRelativeLayout.errorText.setText(str_show);
					}
					else if(msg.arg1<-2000)
					{
						if(myRelativeLayout.autoErrorCodeMap==null||myRelativeLayout.autoErrorCodeMap.isEmpty()||myRelativeLayout.autoErrorCodeMap.get(msg.arg1)==null)
						{
							throw new RuntimeException("autoErrorCodeMap is not allow null or Illegal autoErrorCode(<0)");
						}
						String defaltAction=myRelativeLayout.autoErrorCodeMap.get(msg.arg1);
						String showDefalut=myRelativeLayout.isDeBug?defaltAction+"["+msg.arg1+"]":defaltAction;
						myRelativeLayout.errorText.setText(showDefalut);
					}
					else
					{
						myRelativeLayout.errorText.setText(String.format("未定义的错误码[ %s ]", msg.arg1));
					}					
				}
				else
				{
					myRelativeLayout.errorText.setText((String)msg.obj);
				}

				EMessage.obtain(myRelativeLayout.mHandler, SHOW_ERROR_MSG);
				myRelativeLayout.setAllBtnDisable(msg.arg1);
				myRelativeLayout.mHandler.sendEmptyMessage(HIDDEN_PROGRESSBAR);
				EMessage.obtain(myRelativeLayout.mHandler, HIDDEN_PLAYMENU);
				break;
			// arg1 is passed on as deviceChange's flag, -1 from the play button meaning stop with
			// a camera update.
			case DEVICE_CHANGE:
				if(myRelativeLayout.isForbidStart)
				{
					return;
				}
				myRelativeLayout.mHandler.sendEmptyMessage(SHOW_PROGRESSBAR);
				myRelativeLayout.glLivePreview.setSaved(false);
				myRelativeLayout.glLivePreview.setFrameIndex20();
				myRelativeLayout.deviceChange(msg.arg1);
				break;
			case FAST_GONE_CHANGE_VIEW:
				myRelativeLayout.ll_fast_mrl.setVisibility(View.GONE);
				myRelativeLayout.ll_voice_mrl.setVisibility(View.GONE);
				break;
			// arg1 1 means the drag is moving forward, so the forward icon is shown.
			case FAST_VISIBLE_CHANGE_VIEW:
				myRelativeLayout.changeViewFast(msg.arg1==1?true:false);
				break;
			case VOICE_VISIBLE_CHANGE_VIEW:
				myRelativeLayout.changeVoice(msg.arg1,msg.arg2);
				break;
			case LIGHT_VISIBLE_CHANGE_VIEW:
				myRelativeLayout.changeLight(msg.arg1,msg.arg2);
				break;
			case UPDATA_SEEKBARCURTIME:
				myRelativeLayout.updataSeekBarAndCurTime(msg.arg1);//time sec of msg;
				break;
			// In debug the menu itself stays on screen, but the visibility listener is still told
			// INVISIBLE.
			case HIDDEN_ALLMENU:
				if(!myRelativeLayout.isForbidHiddenAllMenu)
				{
					ELog.i("showPlayMenu","showPlayMenu");

					if(!myRelativeLayout.isDeBug)
					{
						myRelativeLayout.ll_allmenu_mrl.setAnimation(AnimationUtils.loadAnimation(myRelativeLayout.context, R.anim.slide_down_out));
						myRelativeLayout.ll_allmenu_mrl.setVisibility(GONE);
					}//otherwise always visible

					if(myRelativeLayout.onMyRelativeLayoutVisibleChangeListener!=null)
					{
						myRelativeLayout.onMyRelativeLayoutVisibleChangeListener.onMRLVisibleChange(View.INVISIBLE);
					}
				}
				break;
			// In H264 mode neither the play button nor the menu is ever shown.
			case SHOW_PLAYMENU:
				if(myRelativeLayout.play==CamProperty.TYPE_PLAY.H264)//h264 never visible the playBtn and PlayMenuMenu
				{
					break;
				}
				myRelativeLayout.playBtn.setVisibility(View.VISIBLE);
				ELog.i("SHOW_PLAYMENU", "play="+myRelativeLayout.play);
				myRelativeLayout.showPlayMenu();
			
				break;
			case HIDDEN_PLAYMENU:
				myRelativeLayout.playBtn.setVisibility(View.GONE);
				myRelativeLayout.replayMenu.setVisibility(View.GONE);
				myRelativeLayout.timeChange.setVisibility(View.GONE);
				break;
			// The state is read again from glLivePreview.isPlaying instead of from the parser's
			// callback. When playing, download and seeking are enabled and the pause icon is
			// shown. When not playing, they are disabled and any active recording is stopped.
			case PLAY_STATE_CHANGED:
				ELog.i("PLAY_STATE_CHANGED", "playBtn="+myRelativeLayout.playBtn);
				myRelativeLayout.playBtn.setEnabled(true);
				if(myRelativeLayout.glLivePreview.isPlaying())
				{					
					myRelativeLayout.setCurDownLoadStatus(0);
					myRelativeLayout.playBtn.setImageResource(myRelativeLayout.btn_id_pause);
					myRelativeLayout.iv_download_mrl.setEnabled(true);
					myRelativeLayout.seekBar.setSeekabled(true);
					if(myRelativeLayout.onPlayOrPauseChangedListener!=null)
					{
						myRelativeLayout.onPlayOrPauseChangedListener.isPlayNow();
					}
				}
				else
				{					
					myRelativeLayout.setCurDownLoadStatus(-1);
					myRelativeLayout.iv_download_mrl.setEnabled(false);
					myRelativeLayout.playBtn.setImageResource(myRelativeLayout.btn_id_play);
					myRelativeLayout.seekBar.setSeekabled(false);
					if(myRelativeLayout.onPlayOrPauseChangedListener!=null)
					{
						myRelativeLayout.onPlayOrPauseChangedListener.isPauseNow();
					}

					if(myRelativeLayout.isStore.get())
					{
						EMessage.obtain(myRelativeLayout.mHandler, MyRelativeLayout.STOP_DOWNLOAD, -1,1);
					}
				}
				break;
			case SHOW_HIDDEN_DEFALUTPLAYBNT:
				myRelativeLayout.playBtn.setVisibility(msg.arg1!=GONE?VISIBLE:GONE);
				break;
			case HIDE_PROGRESSDIALOG:
				myRelativeLayout.hideProgressDialog();
				break;
			default:
				break;
			}
		}

	}



	/**
	 * Pixels of horizontal drag per second of seek; initMoveVedio recomputes it on every
	 * ACTION_DOWN. The voice and light fields below are pixels per volume step and per brightness
	 * step, recomputed the same way.
	 */
	private int DEFALUAT_MOVEPROGRESSSECBE=1;
	private int DEFALUAT_MOVEVOICE=10;
	private int DEFALUAT_MOVELIGHT=10;
	/**
	 * Seek-bar listener for old-protocol replay. On release it stops the preview and replays the
	 * current clip from the chosen second; releasing at the very end starts again from 0.
	 */
	SeekBar.OnSeekBarChangeListener replayByOldProcotolProcess=new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			int sec=seekBar.getProgress();
			int totalTime=seekBar.getMax();
			if(sec==totalTime)
			{
				sec=0;
			}
			glLivePreview.stop(false, true);
			replayWithProgress(sec);
		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {

		}

		@Override
		public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {

		}
	};

	@Override
	public void startVideo(int currentPlayIndex) {

	}

	/**
	 * Called when the preview reports video has started. It clears the spinner and error text,
	 * shows the menu and notifies the stop-side listener and then the start listener with the
	 * current device index.
	 */
	@Override
	public void startVideo() {

		ELog.i(getClass(), "startVideo");
		EMessage.obtain(mHandler, HIDDEN_PROGRESSBAR);
		EMessage.obtain(mHandler, CHANGE);
		EMessage.obtain(mHandler, SHOW_PLAYMENU);
		if(OnStartVideo2StopListener!=null)
		{
			OnStartVideo2StopListener.startVideo();
		}

		if(onStartVedioListener!=null)
		{
			onStartVedioListener.startVideo(mDeviceIndex.get());
		}
	}
	@Override
	public void nofityPlay() {

	}


	public interface OnChangeProgressOrVoiceListener
	{
		void onChangeProgressDoing(int step);
		void onChangeProgressComplete();
	}


	public OnPlayStateChangeListener getOnPlayStateChangeListener() {
		return onPlayStateChangeListener;
	}
	public void setOnPlayStateChangeListener(
			OnPlayStateChangeListener onPlayStateChangeListener) {
		this.onPlayStateChangeListener = onPlayStateChangeListener;
	}
	/**
	 * The reported state is ignored; the handler reads the playing flag again from the preview.
	 */
	@Override
	public void getCurPlayState(StreamParser.PLAY_STATE state) {
		EMessage.obtain(mHandler, PLAY_STATE_CHANGED);
	}

	/**
	 * Code 0 is the error-display message; its arg1 holds the code and its obj an optional
	 * ready-made text.
	 */
	public static final int ERRORMSGID = 0;



	public interface  OnGetReplayVedioDataListListener
	{
		void getVedioListError();
		void getVedioList(Vector<VideoList.VideoInfo> vedioList);
	}


	public interface OnDeviceChangeListener
	{
		void deviceChange(int deviceIndex,int curChannel);
	}

	/**
	 * Last ACTION_MOVE position. The X value is updated on every move; the Y value changes only
	 * when a volume or brightness step is applied, so small vertical moves add up.
	 */
	private float  startXM,startYM;

	/**
	 * Position at ACTION_DOWN, used to detect taps, to choose the left or right side for vertical
	 * drags and to test whether a progress drag went far enough.
	 */
	private float startXL,startYL;
	/**
	 * Touch modes. Besides these, onTouch uses the literal 3 after a pinch has sent a zoom
	 * command, so the following up event is swallowed.
	 */
	static final int NONE = 0; // 初始状态
	static final int DRAG_PROGRESS = 1;   //  拖动进度
	static final int ZOOM = 2; //  缩放
	static final int DRAG_VOICE_LIGHT = 4; //  拖动调节声音和亮度
	int touchMode=0;      //  记录是拖动还是缩放






	public void setOnMyRelativeLongClickListener(
			OnMyRelativeLongClickListener onMyRelativeLongClickListener) {
		this.onMyRelativeLongClickListener = onMyRelativeLongClickListener;
	}

	public void setOnMyRelativeClickListener(
			View.OnClickListener onMyRelativeClickListener) {
		this.onMyRelativeClickListener = onMyRelativeClickListener;
	}
	private OnMyRelativeLongClickListener onMyRelativeLongClickListener;
	private DuiJiangStatuChangeListener duiJiangStatuChangeListener;
	private ProgressDialog mProgressDialog;

	public void setDuiJiangStatuChangeListener(
			DuiJiangStatuChangeListener duiJiangStatuChangeListener) {
		this.duiJiangStatuChangeListener = duiJiangStatuChangeListener;
	}



	/**
	 * Notifies the listener, then turns the type into toast text and posts it with the type as
	 * arg1. Type 5 returns with no toast. Type -1 falls to "其他错误", whose toast is suppressed
	 * because arg1 is -1, though the play button is still disabled. It only posts, so worker
	 * threads may call it.
	 */
	private void setDuiJiangStatu(int type)
	{
		if(duiJiangStatuChangeListener!=null)
		{
			duiJiangStatuChangeListener.getCurDuiJiangStatu(type);
		}
		else
		{
			ELog.e("MyRelativeLayout","duiJiangStatuChangeListener==null");
		}

		String Message;
		switch (type) {
		case 0:
			Message="正在连接...";
			break;
		case 1:
			Message="对讲连接成功";
			break;
		case 2:
			Message="连接失败";
			break;
		case 3:
			Message="对讲断开";
			break;
		case 4:
			Message="连接失败自动断开";
			break;
		case 5:
			return;
		case 400:
			Message="当前设备不在线.请稍后再试.";
			break;
		case 401:
			Message="设备密码核对错误.请核实.";
			break;
		default:
			Message="其他错误";
			break;
		}


		ELog.d("MyRelativeLayout", "....setDuiJiangStatu......");
		EMessage.obtain(mHandler, SHOW_ALL_TOAST_MSG,type, Message);
	}

	/**
	 * Needs mLoginInfo, so it only works after deviceChange. It reports status -1 or 5 and returns
	 * the device's talk capability.
	 */
	public boolean adjustCanDuijiang()
	{
		boolean cantalk=mLoginInfo.devices.get(mDeviceIndex.get()).cantalk;
		if(cantalk==false)
		{
			setDuiJiangStatu(-1);
		}
		else
		{
			setDuiJiangStatu(5);
		}
		return cantalk;
	}

	/**
	 * 设置是否播放声音
	 * @param tmpHasAudio
	 */
	public void setHasAudio(boolean tmpHasAudio)
	{
		// Two parser families use different setters: the Eliu and Alive parsers use setmHasAudio,
		// and the replay, attendance and local parsers use setAudioPlay. Any other parser is left
		// unchanged.
		if(this.glLivePreview.mParser instanceof EliuStreamParser)
		{
			EliuStreamParser parser=(EliuStreamParser) this.glLivePreview.mParser;
			parser.setmHasAudio(tmpHasAudio);
		}
		else if(this.glLivePreview.mParser instanceof AliveStreamParser)
		{
			AliveStreamParser parser=(AliveStreamParser) this.glLivePreview.mParser;
			parser.setmHasAudio(tmpHasAudio);
		}
		else if(this.glLivePreview.mParser instanceof AliveReplayStreamParser)
		{
			AliveReplayStreamParser parser=(AliveReplayStreamParser) this.glLivePreview.mParser;
			parser.setAudioPlay(tmpHasAudio);
		}
		else if(this.glLivePreview.mParser instanceof AttendanceReplayStreamParser)
		{
			AttendanceReplayStreamParser parser=(AttendanceReplayStreamParser) this.glLivePreview.mParser;
			parser.setAudioPlay(tmpHasAudio);
		}
		else if(this.glLivePreview.mParser instanceof AliveLocaPreviewStreamParser)
		{
			AliveLocaPreviewStreamParser parser=(AliveLocaPreviewStreamParser) this.glLivePreview.mParser;
			parser.setAudioPlay(tmpHasAudio);
		}
	}

	/**
	 * 开始对讲，已打开时关闭对讲
	 */
	public void openDuijiang()
	{

		// A new thread is used because the steps sleep and do network I/O. The call toggles: if
		// talk-back is off it connects, and if on it closes.
		new Thread()
		{
			@Override
			public void run()
			{
				if(!mDuiJiangState)
				{
					setDuiJiangStatu(0);
					// When the channel has audio, the Eliu parser's audio is muted before
					// talk-back opens; closeDuiJiang turns it back on.
					if(currentViewHasAudio())//有声音
					{
						glLivePreview.setNotBlackBg();
						if(glLivePreview.mParser instanceof EliuStreamParser)
						{
							EliuStreamParser parser=(EliuStreamParser) glLivePreview.mParser;
							parser.setmHasAudio(false);
						}

					}
					try {
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// On failure openDuiJiang1 may already have reported 400, 401 or 1000, and
					// status 2 here follows as a second report.
					if(openDuiJiang1())
					{
						mDuiJiangState=true;
						setDuiJiangStatu(1);
					}
					else
					{
						mDuiJiangState=false;
						setDuiJiangStatu(2);
					}
				}
				else
				{
					closeDuiJiang();
				}
			};
		}.start();
	}
	/**当前视图是否有声音
	 */
	private boolean currentViewHasAudio() {
		// Reads the hasaudio flag for the singleton's channel on the current device; both indexes
		// must be in range.
		int channel=DataForSqcto.getInstance().getChannalNum();
		ELog.i("currentViewHasAudio", "channalNum="+channel);
		return mLoginInfo.devices.get(mDeviceIndex.get()).channels.get(channel).hasaudio;
	}

	private String createDuiJiangString(DeviceInfo deviceInfo) {
		// Only the path is built here; host and port go to DuiJiangIO separately.
		String string="/ChatA/"+deviceInfo.id+"/"+deviceInfo.code+"/"+deviceInfo.acode+"?";
		return string;
	}

	/**
	 * 解析服务器的返回信息
	 * @param data
	 */
	private void parserDuiJiang(byte[] data) {
		// Reads a fixed 25-byte header: ints at offsets 0, 4, 8 and 12, a single format byte at
		// 16, then ints at 17 and 21. openDuiJiang1 checks the length before calling.
		mDuiJiangInfo.packetHeader=CommonFunc.bytesToInt(data, 0);
		mDuiJiangInfo.commandLength=CommonFunc.bytesToInt(data,4);
		mDuiJiangInfo.command=CommonFunc.bytesToInt(data,8);
		mDuiJiangInfo.result=CommonFunc.bytesToInt(data,12);
		mDuiJiangInfo.format=data[16];
		mDuiJiangInfo.fps=CommonFunc.bytesToInt(data,17);
		mDuiJiangInfo.framesize=CommonFunc.bytesToInt(data,21);
	}

	/**
	 * 本次连接是否成功
	 */
	private boolean openDuiJiang1() {
		// Requests talk-back and parses the reply. Result 200 starts audio I/O with the frame size
		// from the reply and returns true. 400 and 401 report their own statuses, and other
		// results report 1000, which shows the generic text. A reply shorter than 25 bytes or
		// missing reports 2.
		DeviceInfo deviceInfo=mLoginInfo.devices.get(mDeviceIndex.get());
		String urlString=createDuiJiangString(deviceInfo);
		byte[] data=DuiJiangIO.getHttpBytes(deviceInfo.ip, deviceInfo.port, urlString);
		if(data!=null&&data.length>=25)
		{
			ELog.e(TAG, "duijiang Response:"+new String(data));
			parserDuiJiang(data);
			
			ELog.i("MyRelativeLayout","mDuiJiangInfo=:"+mDuiJiangInfo.toString());
			if(mDuiJiangInfo.result==200)
			{
				DuiJiangIO.start(mDuiJiangInfo.framesize);
				return true;
			}
			else if(mDuiJiangInfo.result==400)
			{
				setDuiJiangStatu(400);
			}
			else if(mDuiJiangInfo.result==401)
			{
				setDuiJiangStatu(401);
			}
			else
			{
				setDuiJiangStatu(1000);
			}
			return false;
		}
		else
		{
			setDuiJiangStatu(2);
			ELog.e(TAG, "duijiang request fail");
		}
		return false;
	}

	/**
	 * Status 3 is reported even when talk-back was not open; the audio stream is stopped only if
	 * it was. The Eliu parser's audio is turned back on in both cases.
	 */
	private void closeDuiJiang() {
		setDuiJiangStatu(3);
		if(mDuiJiangState)
		{
			mDuiJiangState=false;
			DuiJiangIO.stop();
		}
		if(glLivePreview.mParser instanceof EliuStreamParser)
		{
			EliuStreamParser parser=(EliuStreamParser) glLivePreview.mParser;
			parser.setmHasAudio(true);
		}
	}


	public void setDownLoadStatuChangeListener(
			DownLoadStatuChangeListener downLoadStatuChangeListener) {
		this.downLoadStatuChangeListener = downLoadStatuChangeListener;
	}
	/**
	 * The listener always receives the status. Only 1 (started) and 3 (saved, with the path) post
	 * a text. Status 4 only resets the icon, but it still posts a null text, which shows as the
	 * network-failure toast. Any other status returns after the listener call.
	 */
	private void setCurDownLoadStatus(int status)
	{
		String str_show = null;
		if (downLoadStatuChangeListener == null) {
			ELog.e("MyRelativeLayout", "downLoadStatuChangeListener==null");
		}
		else
		{
			downLoadStatuChangeListener.getCurDownLoadStatus(status);
		}
		switch (status) {
		case 3:
			str_show = "保存到SD卡完成(路径：" + path_MP4 + ")";
			changeDownloadICon(false);
			break;
		case 1:
			str_show = "开始保存录像到SD卡";
			changeDownloadICon(true);
			break;
		case 4:
			changeDownloadICon(false);
			break;
		default:
			return;
		}
		EMessage.obtain(mHandler, SHOW_ALL_TOAST_MSG,status, str_show);
	}

	/**
	 * 改变下载图标
	 * @param isDownloading
	 */
	public void changeDownloadICon(final boolean isDownloading) {
		// Posted so it can be called from worker threads; the icon shows whether recording is in
		// progress.
		post(()->{
			if(isDownloading)
			{
				iv_download_mrl.setImageResource(R.drawable.iv_download_doing);
			}else
			{
				iv_download_mrl.setImageResource(R.drawable.iv_download_nomarl);
			}
		});
	}
	/**
	 * Acts only while playing, starting or stopping the recording from the isStore flag.
	 */
	public void downLoad() {
		//点击事件产生的开始下载和结束下载
		if(glLivePreview!=null&&glLivePreview.isPlaying())
		{
			if(!isStore.get())//开始下载
			{
				EMessage.obtain(mHandler, MyRelativeLayout.START_DOWNLOAD);
			}else//结束保存
			{
				EMessage.obtain(mHandler, MyRelativeLayout.STOP_DOWNLOAD, -1,1);
			}
		}
	}

	public void setPTZStatuChangeListener(
			PTZStatusChangeListener statusChangeListener) {
		this.statusChangeListener = statusChangeListener;
	}
	/**
	 * PTZ status codes seen in this layout: -1 unavailable, 0 turned off, 1 available.
	 */
	private void setCurPTZStatu(int type) {
		if(statusChangeListener!=null)
		{
			statusChangeListener.getPTZStatus(type);
		}
	}

	/**
	 * Parser callback, which may arrive off the UI thread. It stores the time, notifies the second
	 * listener and posts the whole-second value for the seek bar.
	 */
	@Override
	public void updateOneSecond(float curSec) {
		tmpCurTime=curSec;
		if(onCurSecChangeListener!=null)
		{
			onCurSecChangeListener.getVideoCurSec(curSec);
		}
		EMessage.obtain(mHandler,UPDATA_SEEKBARCURTIME,(int)curSec);
	}

	/**
	 * 计算回放的总时长（秒）
	 */
	@SuppressLint("SimpleDateFormat") private int howLongReplayTime() {
		// Seconds from the fixed start to the end time, or 0 when the end is not later or either
		// value is null or does not parse. For example, start ending 100000 and end ending 103000
		// on the same day give 1800000 ms, which is 1800 s.
		try {
			SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss");
			sdf.setLenient(false);

			Date firstTime=  sdf.parse(startTime_firstTime);

			Date thisTime= sdf.parse(endTime);

			long tmpSecTime=thisTime.getTime()-firstTime.getTime();
			if(tmpSecTime>0)
			{
				tmpSecTime/=1000;
				return (int)tmpSecTime;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}


	private ReplayStatuChangeListener replayStatuChangeListener;
	private VideoDate mVideoDateList=new VideoDate();
	private CusCalendar mTimeView=null;
	private OnVediplayErrorListener onVediplayErrorListener;
	private String name_mp4;

	public void setReplayStatuChangeListener(
			ReplayStatuChangeListener replayStatuChangeListener) {
		this.replayStatuChangeListener = replayStatuChangeListener;
	}

	private void setCurReplayStatu(int canCloud,int canLoca) {
		if(replayStatuChangeListener!=null)
		{
			replayStatuChangeListener.getCurReplayStatu(canCloud,canLoca);
		}
	}
	public void setOnVediplayErrorListener(
			OnVediplayErrorListener onVediplayErrorListener) {
		this.onVediplayErrorListener = onVediplayErrorListener;
	}


	/**
	 * 设置进度条的颜色和进度点的颜色
	 * @param bgRID 进度条底色
	 * @param defalutRID 进度点颜色
	 * @param papamRID 进度颜色
	 */
	public void setSeekBarStyleColorID( int bgRID,int defalutRID,int papamRID)
	{
		// Sets the bar to 20 dp high, uses a 10x5 progress drawable in the given colours and a
		// 20x20 dp round thumb in the dot colour.
		RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) this.seekBar.getLayoutParams();
		int paramsH=20;
		params.height=UtilsPic.Dp2Px(context, paramsH);
		setSeekBarProgress(10, 5, papamRID,bgRID);
		setSeekBarThumb(UtilsPic.Dp2Px(context, paramsH), UtilsPic.Dp2Px(context, paramsH), defalutRID);
	}
	/**
	 * 修改进度条颜色
	 * @param arc_w 进度条宽度
	 * @param style_h 进度条高度
	 * @param colorId_process 进度条的顶色
	 * @param colorId_bg 进度条的底色
	 */

	public void setSeekBarProgress(int arc_w,int style_h,int colorId_process,int colorId_bg)
	{
		// Builds a two-layer drawable: a rounded background and a rounded progress fill wrapped in
		// a ClipDrawable clipped horizontally from the left.
		GradientDrawable progressDrawable = new GradientDrawable(
				GradientDrawable.Orientation.BL_TR, new int[] {
						getResources().getColor(colorId_process),
						getResources().getColor(colorId_process) });

		//设置矩形的圆角半径
		progressDrawable.setCornerRadius(50);
		progressDrawable.setSize(arc_w, style_h);

		progressDrawable.setBounds(0, 0, arc_w, style_h);
		progressDrawable.setBounds(new Rect(0, 0, arc_w, style_h));

		ClipDrawable clipDrawable=new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);

		GradientDrawable drawable2 = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
				new int[] { getResources().getColor(colorId_bg),
				getResources().getColor(colorId_bg) });
		drawable2.setCornerRadius(50);

		// Both layers are inset 7 dp top and bottom, so within a 20 dp bar the visible track is 6
		// dp thick.
		LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {
				drawable2, clipDrawable });
		//每个小图片的偏移
		layerDrawable.setLayerInset(1, 0, UtilsPic.Dp2Px(context, 7), 0, UtilsPic.Dp2Px(context, 7));
		layerDrawable.setLayerInset(0, 0, UtilsPic.Dp2Px(context, 7), 0, UtilsPic.Dp2Px(context, 7));

		seekBar.setProgressDrawable(layerDrawable);
	}

	/**
	 * 进度条拖动的那个点
	 * @param dragArea_w 拖动点的宽度
	 * @param dragArea_h 拖动点的高度
	 * @param colorID 拖动点的颜色资源id
	 */

	public void setSeekBarThumb(int dragArea_w,int dragArea_h,int colorID)
	{
		// Round thumb with the given size and colour; offset 0 keeps it inside the bar's ends.
		ShapeDrawable mDrawable = new ShapeDrawable(new OvalShape());
		mDrawable.setIntrinsicHeight(dragArea_h);
		mDrawable.setIntrinsicWidth(dragArea_w);
		mDrawable.setBounds(new Rect(0, 0, dragArea_w, dragArea_h));
		mDrawable.getPaint().setColor(getResources().getColor(colorID));
		seekBar.setThumb(mDrawable);
		seekBar.setThumbOffset(0);
	}

	private boolean mIsReadyPlay=false;
	private boolean misFirst=true;
	private OnCurSecChangeListener onCurSecChangeListener;
	/**
	 * 获取日期列表
	 * @param deviceInfo
	 */
	private void getDateList(final DeviceInfo deviceInfo)
	{
		// Runs on a new thread with the 10-second timeout armed around the request. If the timeout
		// already fired, the result is dropped with nothing posted. Otherwise it hides the dialog,
		// parses the dates and shows the calendar popup, or posts a toast when there was no reply.
		new Thread(new Runnable() {

			@Override
			public void run() {
				ELog.e("getDateList", "getDateList  -deviceInfo ip:"+deviceInfo.ip+"--port:"+deviceInfo.port);
				String sendStr = createDateListString(deviceInfo);
				startTimeOutException();
				byte [] dataByte = Response.getHttpBytes(deviceInfo.ip, deviceInfo.port, sendStr);
				boolean  success=stopTimeOutException();
				if(success==false)
				{
					return;
				}	
				mHandler.sendEmptyMessage(MyRelativeLayout.HIDE_PROGRESSDIALOG);
				if (dataByte != null) {

					parserDate(dataByte);
					if(misFirst)
					{
						mIsReadyPlay  = true;
						if(mIsReadyPlay)
						{
							mHandler.sendEmptyMessage(SHOW_TIMEPOP);
						}
						misFirst=false;
					}
					else
					{
						mHandler.sendEmptyMessage(SHOW_TIMEPOP);
					}


				} else {
					EMessage.obtain(mHandler, SHOW_ALL_TOAST_MSG, "获取日期列表失败");
				}

			}
		}).start();
	}

	private String createDateListString(DeviceInfo deviceInfo) {
		// Path for the date-list request: /VideoDateListA/id/channel/code/acode?.
		String string="/VideoDateListA/"+deviceInfo.id+"/"+DataForSqcto.getInstance().getChannalNum()+"/"+deviceInfo.code+"/"+deviceInfo.acode+"?";
		return string;
	}
	/**
	 * Shared by the date and video-list requests. Starting a request cancels any pending one, so
	 * the earlier request then sees stopTimeOutException return false and drops its result.
	 */
	private Timer timeOutTimer = null;

	private PopupWindow timePop;

	/**
	 * After 10000 ms with no stop, the dialog is hidden and the field is cleared, which is how the
	 * request later learns it timed out.
	 */
	private void startTimeOutException()
	{
		stopTimeOutException();
		TimerTask task=new TimerTask() 
		{  
			@Override
			public void run() 
			{
				hideProgressDialog();
				timeOutTimer = null; 
				Log.e(TAG,"Request Time Out!");
			}   
		};  
		timeOutTimer = new Timer();
		timeOutTimer.schedule(task,10*1000);
	}
	private boolean stopTimeOutException()
	{
		if(timeOutTimer!=null)
		{
			timeOutTimer.cancel();
			timeOutTimer =null;
			return true;
		}
		return false;
	}
	/**
	 * Each call builds a new dialog that the user cannot cancel; only the latest one is kept for
	 * hideProgressDialog.
	 */
	private void showProgressDialog(String str)
	{
		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setMessage(str);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}
	private void hideProgressDialog()
	{
		if(mProgressDialog!=null)
		{
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
	/**
	 * Needs a 21-byte header: five ints, then the channel byte. The rest, up to commandLength
	 * counted from the start of the data, is text with quotes removed, split on commas and
	 * appended to the existing date list. For example, "d1","d2" adds d1 and d2.
	 */
	private void parserDate(byte[] data) {
		if(data.length<21)
		{
			return;
		}
		mVideoDateList.packetHeader=CommonFunc.bytesToInt(data, 0);
		mVideoDateList.commandLength=CommonFunc.bytesToInt(data, 4);
		mVideoDateList.command=CommonFunc.bytesToInt(data, 8);
		mVideoDateList.result=CommonFunc.bytesToInt(data, 12);
		mVideoDateList.deviceID=CommonFunc.bytesToInt(data, 16);
		mVideoDateList.channelPort=data[20];
		String string=new String(data, 21, boundedLength(data, 21, mVideoDateList.commandLength));
		string=string.replaceAll("\"", "");
		StringTokenizer strToken =new StringTokenizer(string, ",");
		while(strToken.hasMoreElements())
		{
			string = (String)strToken.nextElement();
			mVideoDateList.dateList.add(string);
		}
	}

	/**
	 * Click handler for the calendar buttons, keyed on the String tag. The first tag confirms: it
	 * checks the chosen date is in the list, posting error 1400 if not, and otherwise fetches that
	 * day's clips. The second tag only closes the popup.
	 */
	View.OnClickListener controlBarListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String flag=(String)v.getTag();
			if(flag.equals(CusCalenderViewVButton.tags[0]))
			{
				hideTimePopView();
				EMessage.obtain(mHandler, SHOW_PROGRESSDIALOG);
				String time=mTimeView.getSelectDate();
				if(!isDateExist(time))
				{
					EMessage.obtain(mHandler, ERRORMSGID, 1400);
					mHandler.sendEmptyMessage(HIDE_PROGRESSDIALOG);
					return;
				}
				DeviceInfo mDeviceInfo=DataForSqcto.getInstance().getMloginInfo().devices.get(DataForSqcto.getInstance().getIndex());
				getVedioList(mDeviceInfo, time);
			}
			else if(flag.equals(CusCalenderViewVButton.tags[1]))
			{
				hideTimePopView();
			}
		}

	};

	/**
	 * Builds the calendar once, from the date list held then, and sizes the popup to the shorter
	 * window side with height 5/6 of it. For example, a 1920x1080 window gives 1080x900. The
	 * context must be an Activity.
	 */
	private void showTimePopView() {
		if(timePop==null)
		{
			if(mTimeView==null)
			{
				mTimeView=new CusCalendar(context,mVideoDateList.dateList);
				mTimeView.initTimeView(controlBarListener,context);
			}
			int timeView_w;
			int timeView_h;

			int [] whs = UtilsPic.getwindwsWaH((Activity) context);

			if(whs[0]>whs[1])
			{
				timeView_w=whs[1];
				timeView_h=timeView_w*5/6;
			}
			else
			{
				timeView_w=whs[0];
				timeView_h=timeView_w*5/6;
			}
			timePop=new PopupWindow(mTimeView, timeView_w, timeView_h);
			timePop.setBackgroundDrawable(getResources().getDrawable(R.drawable.controlbar_bg));
			timePop.showAtLocation(glLivePreview, Gravity.CENTER, 0, 0);
			timePop.setFocusable(true);
		}
	}
	private void hideTimePopView()
	{
		if(timePop!=null&&timePop.isShowing())
		{
			timePop.dismiss();
			timePop=null;
		}
	}

	/**
	 * Exact string match against the fetched dates.
	 */
	private boolean isDateExist(String tempDate) {
		boolean dateExist=false;
		for(int i=0;i<mVideoDateList.dateList.size();i++)
		{
			if(tempDate.compareTo(mVideoDateList.dateList.get(i))==0)
			{
				dateExist = true;
				break;
			}
		}
		return dateExist;
	}

	/**
	 * mReplayIndex is the list position found by getPlayVideoID; mCurrentIdPlay copies it and
	 * selects the clip that replayWithProgress plays.
	 */
	private VideoList mVideoList=new VideoList();
	private int mReplayIndex=0;
	private int mCurrentIdPlay=0;

	private String createVideoListString(DeviceInfo deviceInfo,String date) {
		// Path for the clip list of one date: /VideoListA/id/channel/date/code/acode?.
		String string="/VideoListA/"+deviceInfo.id+"/"+DataForSqcto.getInstance().getChannalNum()+"/"+date+"/"+deviceInfo.code+"/"+deviceInfo.acode+"?";
		return string;
	}
	/**
	 * 获取视频列表
	 * @param deviceInfo
	 * @param mCheckedDate
	 */
	public void getVedioListJust(final DeviceInfo deviceInfo,final String mCheckedDate) {

		// Fetch-only variant. It parses the clips, which sends them to the list listener, and
		// reports a timeout or missing reply as getVedioListError, without starting playback.
		new Thread()
		{
			@Override
			public void run() {

				String sendStr = createVideoListString(deviceInfo, mCheckedDate);
				startTimeOutException();
				byte [] dataByte = Response.getHttpBytes(deviceInfo.ip, deviceInfo.port, sendStr);
				boolean success=stopTimeOutException();
				if(success==false)
				{
					if(onGetReplayVedioDataListListener!=null)
					{
						onGetReplayVedioDataListListener.getVedioListError();
					}
					return;
				}

				if (dataByte != null) {
					Log.e(TAG, "video list:"+new String(dataByte));
					parserVideoList(dataByte);
				} else {
					if(onGetReplayVedioDataListListener!=null)
					{
						onGetReplayVedioDataListListener.getVedioListError();
					}
				}
			}
		}.start();


	}
	/**
	 * 获取视频列表
	 * @param deviceInfo
	 * @param mCheckedDate
	 */
	public void getVedioList(final DeviceInfo deviceInfo,final String mCheckedDate) {

		// Fetches the day's clips and finds the one containing the time picked in the calendar. It
		// replays from the offset compare_date gives against that clip's start, and hides the
		// dialog after 1.5 s. A timeout returns quietly, since the timeout task has already hidden
		// the dialog.
		new Thread()
		{
			@Override
			public void run() {
				ELog.i("getVedioList", "getVedioList");
				String sendStr = createVideoListString(deviceInfo, mCheckedDate);
				startTimeOutException();
				byte [] dataByte = Response.getHttpBytes(deviceInfo.ip, deviceInfo.port, sendStr);
				boolean success=stopTimeOutException();
				if(success==false)
				{
					return;
				}

				if (dataByte != null) {
					Log.e(TAG, "video list:"+new String(dataByte));
					parserVideoList(dataByte);

					// -1 means no clip strictly contains the chosen time, which is shown as error
					// 1400 (no recording).
					int idPlay = getPlayVideoID(mTimeView.getSelectDateWithMS());
					Log.e(TAG, "idPlay:"+idPlay);
					if(idPlay!=-1)
					{
						mCurrentIdPlay = mReplayIndex;

						mHandler.sendEmptyMessageDelayed(HIDE_PROGRESSDIALOG, 1500);
						Log.e(TAG, "start play the video:"+idPlay+"-size:"+mVideoList.videolist.size());
						int replaySec = CommonFunc.compare_date(mTimeView.getSelectDateWithMS(), mVideoList.videolist.get(mReplayIndex).begindatetime);
						replayWithProgress(replaySec);
					}
					else
					{
						EMessage.obtain(mHandler, ERRORMSGID, 1400);
						mHandler.sendEmptyMessage(HIDE_PROGRESSDIALOG);
					}
				} else {
					EMessage.obtain(mHandler, ERRORMSGID, 1400);
					mHandler.sendEmptyMessage(HIDE_PROGRESSDIALOG);
				}
			}
		}.start();


	}
	/**
	 * 从指定位置回放
	 * @param progress
	 */
	private void replayWithProgress(int progress)
	{
		// Builds the raw GET line from device id, clip id, start position, clip total time, code
		// and acode, always for channel 0. It installs a parser for the current play type and
		// starts only when that parser is the Eliu parser. It runs both from the seek-bar release
		// and from getVedioList's worker thread.
		DataForSqcto mForRequest = DataForSqcto.getInstance();
		DeviceInfo mDeviceInfo=mForRequest.getMloginInfo().devices.get(mForRequest.getIndex());
		VideoList.VideoInfo videoInfo = mVideoList.videolist
				.get(mCurrentIdPlay);
		ChannelInfo channelInfo = mDeviceInfo.channels.get(0);

		String requestInfo = String.format("GET /VideoPlayE/%s/%s/%s/%s/%s/%s? HTTP/1.1\r\n\r\n", 
				mDeviceInfo.id, 
				videoInfo.id,
				progress, 
				videoInfo.tottime,
				mDeviceInfo.code, 
				mDeviceInfo.acode);
		Log.e(TAG, "requestInfo: videoId="+videoInfo.id+",progress="+progress);

		CamProperty camProperty = new CamProperty(Integer.parseInt(mDeviceInfo.id), 0,
				Integer.parseInt(channelInfo.channelport), channelInfo.hasaudio, mDeviceInfo.code,mDeviceInfo.acode,
				mDeviceInfo.ip, Integer.parseInt(mDeviceInfo.port), 
				mDeviceInfo.channels.get(0).thumbsName, "", "", (short) 0,CamProperty.TYPE_PLAY.REPLAY_LOCATION_OLDPROCOTOL);
		glLivePreview.setPreviewParser(decode_num, camProperty, this,play,onStopVideoCompleteListener);
		if(glLivePreview.mParser instanceof EliuStreamParser)
		{
			((EliuStreamParser)glLivePreview.mParser).setReplayString(requestInfo);
			glLivePreview.start();
		}

	}

	private static int boundedLength(byte[] data, int offset, int declaredLength) {
		// Treats the declared length as the end offset, bounded by the array and never below 0.
		// For example, 100 bytes with length 80 from offset 21 gives 59 characters; a length under
		// 21 gives 0.
		return Math.max(0, Math.min(declaredLength, data.length) - offset);
	}

	private void parserVideoList(byte[] data) {
		// Needs a 31-byte header: five ints, the channel byte, then a 10-character date. The body
		// up to commandLength becomes the clip list, which replaces the previous one and is passed
		// to the list listener.
		if(data.length<31)
		{
			return;
		}
		mVideoList.packetHeader=CommonFunc.bytesToInt(data, 0);
		mVideoList.commandLength=CommonFunc.bytesToInt(data, 4);
		mVideoList.command=CommonFunc.bytesToInt(data, 8);
		mVideoList.result=CommonFunc.bytesToInt(data, 12);
		mVideoList.deviceID=CommonFunc.bytesToInt(data, 16);
		mVideoList.channelPort=data[20];
		mVideoList.videodate=new String(data, 21,10);
		String string=new String(data, 31,boundedLength(data, 31, mVideoList.commandLength));
		mVideoList.videolist=createVideoList(string);
		if(onGetReplayVedioDataListListener!=null)
		{
			onGetReplayVedioDataListListener.getVedioList(mVideoList.videolist);
		}
	}


	/**
	 * Returns the id of the first clip whose begin is before the time and whose end is after it,
	 * and records that clip's index. Times exactly on a boundary do not match, and -1 means no
	 * clip matched.
	 */
	private int getPlayVideoID(String time) 
	{
		int idPlay=-1;
		ELog.i("getPlayVideoID", "mVideoList.videolist.size()="+mVideoList.videolist.size());
		for( int i = 0 ; i < mVideoList.videolist.size() ; i++ )
		{
			
			int begin_offset = CommonFunc.compare_date(time, mVideoList.videolist.get(i).begindatetime);
			int end_offset  = CommonFunc.compare_date(time, mVideoList.videolist.get(i).enddatetime);
			Log.e(TAG, "time:"+time+"beginTime:"+mVideoList.videolist.get(i).begindatetime
					+"endTime:"+mVideoList.videolist.get(i).enddatetime+
					"begin_offset:"+begin_offset+";end_offset:"+end_offset);
			if(begin_offset>0&&end_offset<0)
			{
				idPlay = Integer.valueOf(mVideoList.videolist.get(i).id);
				mReplayIndex = i;
				break;
			}
			else
			{
				idPlay = -1;
			}
		}
		return idPlay;
	}
	/**
	 * The body is comma-separated JSON objects without brackets, so it is wrapped in [ ] before
	 * parsing; for example, two objects give two entries. A null body or the literal FALSE reply
	 * gives null. A parse error returns the entries read before the failure.
	 */
	private Vector<VideoList.VideoInfo> createVideoList( final String videoListStr)
	{
		Vector<VideoList.VideoInfo> videolist=new Vector<VideoList.VideoInfo>();
		if(videoListStr==null||videoListStr.equalsIgnoreCase("[\"FALSE\"]\n"))
		{
			return null;
		}
		String jsonStr="["+videoListStr+"]";
		try {
			JSONArray jsonArray=new JSONArray(jsonStr);
			for(int i=0;i<jsonArray.length();i++)
			{
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				VideoList  videoList  = new VideoList();
				VideoList.VideoInfo videoInfo = videoList.new VideoInfo();
				videoInfo.id 			= jsonObject.getString("id");
				videoInfo.begindatetime = jsonObject.getString("begindatetime");
				videoInfo.enddatetime   = jsonObject.getString("enddatetime");
				videoInfo.begintime     = jsonObject.getString("begintime");
				videoInfo.endtime       = jsonObject.getString("endtime");
				videoInfo.tottime       = jsonObject.getString("tottime");
				videolist.add(videoInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return videolist;
	}



	public void setOnStartVedioListener(OnStartVideoListener onStartVedioListener) {
		this.onStartVedioListener = onStartVedioListener;
	}

	public void setOnStartVideo2StopListener(OnStartVideoListener onStartVideo2StopListener)
	{
		this.OnStartVideo2StopListener = onStartVideo2StopListener;
	}

	public void setOnGetReplayVedioDataListListener(
			OnGetReplayVedioDataListListener onGetReplayVedioDataListListener) {
		this.onGetReplayVedioDataListListener = onGetReplayVedioDataListListener;
	}



	public void setOnDeviceChangeListener(
			OnDeviceChangeListener onDeviceChangeListener) {
		this.onDeviceChangeListener = onDeviceChangeListener;
	}



	/**
	 * The previously held map is emptied in place before the new one is stored, so a caller still
	 * holding that old map sees it cleared.
	 */
	public void setOnAutoAction2ClickErrorTextListener(OnAutoAction2ClickErrorTextListener onAutoAction2ClickErrorTextListener,final  Map<Integer, String> autoErrorCodeMap) {
		if(this.autoErrorCodeMap!=null&&!this.autoErrorCodeMap.isEmpty())
		{
			this.autoErrorCodeMap.clear();
			this.autoErrorCodeMap=null;
		}
		this.autoErrorCodeMap=autoErrorCodeMap;
		this.onAutoAction2ClickErrorTextListener = onAutoAction2ClickErrorTextListener;
	}


	private OnMyRelativeLayoutVisibleChangeListener onMyRelativeLayoutVisibleChangeListener;
	/**
	 * Non-null while the error-hide timer is pending, which stops SHOW_ERROR_MSG from scheduling a
	 * second one.
	 */
	Timer hiddenError;
	private GestureDetector mGestureDetector;



	public void setOnMyRelativeLayoutVisibleChangeListener(
			OnMyRelativeLayoutVisibleChangeListener onMyRelativeLayoutVisibleChangeListener) {
		this.onMyRelativeLayoutVisibleChangeListener = onMyRelativeLayoutVisibleChangeListener;
	}
	
	
	
	public void setUpdateSeekBarWithFrameInfoListener(
			UpdateSeekBarWithFrameInfoListener updateSeekBarWithFrameInfoListener) {
		this.updateSeekBarWithFrameInfoListener = updateSeekBarWithFrameInfoListener;
	}



	

	public boolean isHiddenallMenu() {
		return isHiddenallMenu;
	}



	public void setHiddenallMenu(boolean isHiddenallMenu) {
		this.isHiddenallMenu = isHiddenallMenu;
	}



	private OnGetCurSeekMixListener onGetCurSeekMixListener;
	private OnPlayOrPauseChangedListener onPlayOrPauseChangedListener;

	/**
	 * 接收当前播放秒数的变化
	 * @param onCurSecChangeListener
	 */
	public void setOnCurSecChangeListener(
			OnCurSecChangeListener onCurSecChangeListener) {
		// The listener receives each time update from the parser as a float second before it is
		// posted to the seek bar.
		this.onCurSecChangeListener = onCurSecChangeListener;
	}



	public void setOnStartLocaBySeekListener(
			OnStartLocaBySeekListener onStartLocaBySeekListener) {
		this.onStartLocaBySeekListener = onStartLocaBySeekListener;
	}



	private  OnStartLocaBySeekListener onStartLocaBySeekListener;

	public interface   OnCurSecChangeListener
	{
		void  getVideoCurSec(float tmpCurSec);
	}

	public  interface  OnStartLocaBySeekListener
	{
		void   onStartSec(int sec);
	}


	public boolean isForbidStart() {
		return isForbidStart;
	}



	public void setForbidStart(boolean isForbidStart) {
		this.isForbidStart = isForbidStart;
	}


	/**
	 * 获取上一次seek的值，是否已经seek
	 *
	 */
	public interface OnGetCurSeekMixListener
	{
		/**
		 * Queried by playBtnClickMix when local playback resumes: if isSeek is true, playback
		 * restarts at getCurSeek instead of the paused point.
		 */
		boolean isSeek();
		int   getCurSeek();
	};
	public void setOnGetCurSeekMixListener(
			OnGetCurSeekMixListener onGetCurSeekMixListener) {
		this.onGetCurSeekMixListener = onGetCurSeekMixListener;
	}



	public void setOnPlayOrPauseChangedListener(
			OnPlayOrPauseChangedListener onPlayOrPauseChangedListener) {
		this.onPlayOrPauseChangedListener = onPlayOrPauseChangedListener;
	}




	/**
	 * Last time reported by updateOneSecond, 0 before any report.
	 */
	public float getTmpCurTime() {
		return tmpCurTime;
	}
	private float tmpCurTime=0;



	public interface OnPlayOrPauseChangedListener
	{
		void isPauseNow();
		void  isPlayNow();
	}

	public void setGetCurVideoWitdhAndHeightListener(
			OnGetCurVideoWidthAndHeightListener tmpOnGetCurVideoWidthAndHeightListener)
	{
		glLivePreview.setCurVideoWidthAndHeightListener(tmpOnGetCurVideoWidthAndHeightListener);
	}


	/**
	 * Listener for live replay, attendance and local preview. Progress and the local offset follow
	 * the thumb as it moves. On release, local preview asks the listener to seek, logging a stack
	 * trace if there is none; replay and attendance send a seek request; any other type restarts
	 * through DEVICE_CHANGE.
	 */
	public SeekBar.OnSeekBarChangeListener onSeekBarChangeListener_replayAlive=new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			progress=seekBar.getProgress();

			if(play==CamProperty.TYPE_PLAY.ALIVELOCAPREVIEW)
			{
				if(onPlayLocaVideoEnventListener!=null)
				{
					onPlayLocaVideoEnventListener.locaSeek(seekBar.getProgress());
				}
				else
				{
					try {
						throw new IllegalAccessException("onPlayLocaVideoEnventListener is not allow null(seek)");
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
			else if(play==CamProperty.TYPE_PLAY.REPLAY_ALIVE
					||play==CamProperty.TYPE_PLAY.ATTENDANCE)//实时播放回放
			{
				onChangeProgressComplete();
			}else
			{
				mHandler.sendEmptyMessage(DEVICE_CHANGE);
			}
		};

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		};

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			MyRelativeLayout.this.progress=progress;
			progress_loca=progress;
		};
	};


	/**
	 * Default replay listener: it tracks the thumb, and on release DEVICE_CHANGE restarts, with
	 * initLivePreview turning progress into the new start time.
	 */
	public SeekBar.OnSeekBarChangeListener onSeekBarChangeListener_replaydefault=new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			mHandler.sendEmptyMessage(DEVICE_CHANGE);
		};

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		};

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			MyRelativeLayout.this.progress=progress;
		};
	};

	/**
	 * Play-button handler for local preview that callers can attach in place of
	 * playBtnClickListener. When playing it pauses. When paused with a live parser it seeks or
	 * resumes, and needs onGetCurSeekMixListener set for that. With a stopped or null parser it
	 * restarts the parts at progress_loca.
	 */
	public View.OnClickListener playBtnClickMix=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(glLivePreview.isPlaying())
			{
				if(glLivePreview.mParser instanceof AliveLocaPreviewStreamParser)
				{
					AliveLocaPreviewStreamParser parser=(AliveLocaPreviewStreamParser) glLivePreview.mParser;
					parser.locaPause();
				}
			}
			else if(glLivePreview.mParser!=null&&!glLivePreview.mParser.stoped.get())
			{
				if(glLivePreview.mParser instanceof AliveLocaPreviewStreamParser)
				{
					if(onGetCurSeekMixListener.isSeek())
					{
						AliveLocaPreviewStreamParser parser=(AliveLocaPreviewStreamParser) getGlLivePreview().mParser;
						parser.locaSeek(onGetCurSeekMixListener.getCurSeek());
					}else
					{
						AliveLocaPreviewStreamParser parser=(AliveLocaPreviewStreamParser) glLivePreview.mParser;
						parser.locaPlay();
					}
					glLivePreview.setBackgroundDrawable(null);
				}
			}
			else
			{
				EMessage.obtain(mHandler, DEVICE_CHANGE_LOCA_PARTS,progress_loca,locaVideoDomain);
			}
		}
	};

	/**
	 * Main play-button handler, working in three modes. Local preview pauses, resumes or restarts
	 * its parts. Live replay and attendance send pause or continue requests, falling back to a
	 * full DEVICE_CHANGE_ALIVE restart. Other types stop when playing and otherwise restart,
	 * except the old protocol, which needs a calendar choice.
	 */
	public View.OnClickListener playBtnClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(play==null)
			{
				return;
			}
			if(play==CamProperty.TYPE_PLAY.ALIVELOCAPREVIEW)
			{
				if(onPlayLocaVideoEnventListener==null)
				{
					throw new RuntimeException("onPlayLocaVideoEnventListener is not allow null");
				}

				if(glLivePreview.isPlaying())
				{
					if(glLivePreview.mParser instanceof AliveLocaPreviewStreamParser)
					{
						AliveLocaPreviewStreamParser parser=(AliveLocaPreviewStreamParser) MyRelativeLayout.this.glLivePreview.mParser;
						parser.locaPause();
					}
				}else
				{
					if(glLivePreview.mParser==null||glLivePreview.mParser.stoped.get())
					{
						EMessage.obtain(mHandler, DEVICE_CHANGE_LOCA_PARTS,progress_loca,locaVideoDomain);
					}else
					{
						if(glLivePreview.mParser instanceof AliveLocaPreviewStreamParser)
						{
							AliveLocaPreviewStreamParser parser=(AliveLocaPreviewStreamParser) glLivePreview.mParser;
							parser.locaPlay();
							glLivePreview.setBackgroundDrawable(null);
						}
					}
				}
				return;
			}
			if(play==CamProperty.TYPE_PLAY.REPLAY_ALIVE
					||play==CamProperty.TYPE_PLAY.ATTENDANCE
					)//实时播放回放
			{
				if(glLivePreview.isPlaying()&&glLivePreview.mParser!=null)
				{
					if(glLivePreview.mParser instanceof AliveReplayStreamParser)
					{
						AliveReplayStreamParser parser	=(AliveReplayStreamParser) glLivePreview.mParser;
						parser.sendRequest_pause(false);
					}
					else if(glLivePreview.mParser instanceof AttendanceReplayStreamParser)
					{
						AttendanceReplayStreamParser parser	=(AttendanceReplayStreamParser) glLivePreview.mParser;
						parser.sendRequest_pause(false);
					}
				}
				else if(glLivePreview.mParser!=null&&glLivePreview.mParser.getmState()==StreamParser.PLAY_STATE.PAUSE)
				{
					// If the continue request fails, the stream is rebuilt from the stored domain
					// with the continue type at the current progress.
					boolean success=true;
					glLivePreview.setFrameIndex20();
					EMessage.obtain(mHandler, SHOW_PROGRESSBAR);
					if(glLivePreview.mParser instanceof AliveReplayStreamParser)
					{
						AliveReplayStreamParser parser	=(AliveReplayStreamParser) glLivePreview.mParser;
						success=parser.sendRequest_continue();
					}else if(glLivePreview.mParser instanceof AttendanceReplayStreamParser)
					{
						AttendanceReplayStreamParser parser	=(AttendanceReplayStreamParser) glLivePreview.mParser;
						success=parser.sendRequest_continue();
					}
					if(!success)
					{
						EMessage.obtain(mHandler, DEVICE_CHANGE_ALIVE, DEVICE_CHANGE_ALIVE_TYPE_CONTINUE, progress);
					}
				}
				else
				{
					EMessage.obtain(mHandler, DEVICE_CHANGE_ALIVE, DEVICE_CHANGE_ALIVE_TYPE_NORMAL, progress);
				}
				return;
			}

			if(glLivePreview.isPlaying())
			{
				stopPreview(true);
			}
			else
			{
				if(play==CamProperty.TYPE_PLAY.REPLAY_LOCATION_OLDPROCOTOL)
				{
					return;
				}
				if(play==CamProperty.TYPE_PLAY.REAL_TIME_AVLIVE)
				{
					EMessage.obtain(mHandler, DEVICE_CHANGE_ALIVE,0);
				}else
				{
					//回放点击播放的逻辑
					EMessage.obtain(mHandler, DEVICE_CHANGE,-1);
				}
			}
		};
	};
	public OnAudioChangeLinstener getOnAudioChangeLinstener() {
		return OnAudioChangeLinstener;
	}

	public void setOnAudioChangeLinstener(	OnAudioChangeLinstener onAudioChangeLinstener) {
		this.OnAudioChangeLinstener = onAudioChangeLinstener;
	}
	private OnAudioChangeLinstener OnAudioChangeLinstener;

	/**
	 * True when the channel's PTZParams value is at least 128; set by isHavePTZ.
	 */
	boolean PTZParams;

	public boolean isPTZParams() {
		return PTZParams;
	}




	/**
	 * Checks the device and channel indexes against the login data before reading the channel's
	 * PTZ flag, then reports status 1 or -1. It does not change mHavePTZ.
	 */
	public boolean isHavePTZ()  {
		if(mDeviceIndex.get()>=0&&mDeviceIndex.get()<mLoginInfo.devices.size()
				&&DataForSqcto.getInstance().getChannalNum()<mLoginInfo.devices.get(mDeviceIndex.get()).channels.size())
		{
			boolean ptz=mLoginInfo.devices.get(mDeviceIndex.get()).channels.get(DataForSqcto.getInstance().getChannalNum()).hasptz;
			PTZParams=(mLoginInfo.devices.get(mDeviceIndex.get()).channels.get(DataForSqcto.getInstance().getChannalNum()).PTZParams>=128);
			if(ptz==false)
			{
				setCurPTZStatu(-1);
			}
			else
			{
				setCurPTZStatu(1);
			}
			return ptz;
		}
		else
		{
			ELog.i(getClass(), "数组角标越界  isHavePTZ()  DeviceIndex="+mDeviceIndex+",DeviceSize="+mLoginInfo.devices.size()+",ChannalIndex="+DataForSqcto.getInstance().getChannalNum()
					+",ChannalSize="+mLoginInfo.devices.get(mDeviceIndex.get()).channels.size());
			return false;
		}
	}

	/**
	 * Turning PTZ off reports 0, unlike isHavePTZ, which reports -1 for a channel without PTZ.
	 */
	public void setmHavePTZ(boolean haveptz) {
		if(haveptz==false)
		{
			setCurPTZStatu(0);
		}
		else
		{
			setCurPTZStatu(1);
		}
		mHavePTZ = haveptz;
	}



	/**
	 * Sends the command on a new thread without reading the reply; 0 is ignored. The gestures in
	 * this layout send 100, 102, 104 and 106 for pan and 110 and 111 for zoom.
	 */
	public void setPresetPoints(int vi) {
		if(vi!=0)
		{
			final String string = createYuntaiRequestString(mLoginInfo, vi);
			new Thread()
			{
				@Override
				public void run() {
					Response.getHttpString(string);
				}
			}.start();
		}


	}

	/**
	 * 创建云台控制请求String
	 */
	private String createYuntaiRequestString(LoginInfo mLoginInfo_1,int cmd) {
		// Builds /PTZ/id/channel/cmd/speed/code/acode?, where speed is the device bandwidth times
		// 1000 (for example "2" becomes 2000); bandwidth must parse as an int.
		DeviceInfo deviceInfo=mLoginInfo_1.devices.get(mDeviceIndex.get());
		String urlStr="http://"+deviceInfo.ip+":"+deviceInfo.port+"/PTZ/"+deviceInfo.id+"/"+DataForSqcto.getInstance().getChannalNum()+"/"+cmd+"/"+Integer.parseInt(deviceInfo.bandwidth)*1000+"/"+deviceInfo.code+"/"+deviceInfo.acode+"?";
		ELog.i("MyRelativeLayout", "PTZ cmd="+cmd);
		return urlStr;
	}

	PointF start = new PointF();
	PointF mid = new PointF();
	Matrix savedMatrix = new Matrix();
	Matrix matrix = new Matrix();

	/**
	 * When true, an online-check result of 403 (outside the open hours) is treated as online.
	 */
	private boolean withOutOpenTime;

	/**
	 * 是否忽略开放时段限制
	 */
	public boolean isWithOutOpenTime() {
		ELog.i("sendRequest", "sendRequest  .isWithOutOpenTime()="+withOutOpenTime);
		return withOutOpenTime;
	}




	public void setWithOutOpenTime(boolean withOutOpenTime) {
		this.withOutOpenTime = withOutOpenTime;
		ELog.i("sendRequest", "sendRequest  .setWithOutOpenTime()="+withOutOpenTime);
	}

	/**
	 * Returning true lets the detector go on to report the fling for this gesture.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	/**
	 * Stops H264 playback and its network thread; for other play types it does nothing.
	 */
	public void stopH264Play() {
		if(play==CamProperty.TYPE_PLAY.H264)
		{
			if(glLivePreview!=null)
			{
				glLivePreview.stop(true, true);//停止播放，联网线程结束
			}
		}
	}

	/**
	 * Steps through channels and then devices, wrapping at both ends. For example, with device 0
	 * having 3 channels, next from (0,2) goes to (1,0), and previous from (1,0) goes to (0,2). A
	 * single device with a single channel is left alone. The new index and channel go to the
	 * singleton before the restart.
	 */
	private void adjustNextScreen(boolean isLeft)
	{
		int curChannal=DataForSqcto.getInstance().getChannalNum();
		mDeviceIndex.set(DataForSqcto.getInstance().getIndex());
		if(mLoginInfo==null)
		{
			return;
		}
		Vector<DeviceInfo> devices=mLoginInfo.devices;
		if(devices==null)
		{
			return;
		}

		if(devices.size()==1)
		{
			if(devices.get(0).channels.size()==1)
			{		
				return;
			}
		}
		int nextDeviceIndex;
		int nextChannelNum;
		if(isLeft)//下一个
		{
			if(++curChannal>=devices.get(mDeviceIndex.get()).channels.size())
			{
				curChannal=0;
				if(mDeviceIndex.get()+1<devices.size())
				{
					mDeviceIndex.set(mDeviceIndex.get()+1);
				}
				else
				{
					mDeviceIndex.set(0);
				}
			}
		}
		else
		{
			if(--curChannal<0)
			{
				if(mDeviceIndex.get()-1<0)
				{
					mDeviceIndex.set(devices.size()-1);
				}
				else
				{
					mDeviceIndex.set(mDeviceIndex.get()-1);//上一个设备
				}
				curChannal=devices.get(mDeviceIndex.get()).channels.size()-1;
			}

		}
		nextChannelNum=curChannal;
		nextDeviceIndex=mDeviceIndex.get();
		DataForSqcto.getInstance().setIndex(nextDeviceIndex);
		DataForSqcto.getInstance().setChannalNum(nextChannelNum);
		stopPreview(false);
		EMessage.obtain(mHandler, DEVICE_CHANGE);

	}

	/**
	 * updateCam is passed straight to the preview's stop; the second argument is always true here.
	 */
	private void stopPreview(boolean updateCam)
	{
		if(glLivePreview!=null)
		{
			glLivePreview.stop(updateCam,true);
		}
	}

	/**
	 * With PTZ, the swipe angle from the x axis, taken via acos of dx over length, picks the
	 * command: 45 degrees or less gives 106; between 45 and 135 gives 102 downward or 100 upward;
	 * 135 or more gives 104. For example, dx=-30 and dy=10 give about 2.82 rad, so 104. Without
	 * PTZ, a horizontal swipe of more than 100 px switches channels.
	 */
	private boolean OnFiling_realTime(MotionEvent e1,MotionEvent e2)
	{
		if(mHavePTZ)//PTZ事件响应
		{
			ELog.e("MyRelativeLayout", "yuntai move");
			float x = e2.getX() - e1.getX();
			float y = e2.getY() - e1.getY();
			double sqrt = Math.sqrt(x * x + y * y);
			double a=Math.acos(x / sqrt) ;
			int yunTaiCode=0;
			if(Math.abs(a) <= Math.PI / 4){
				yunTaiCode= 106;
			}
			if(Math.abs(a)   > Math.PI / 4 && Math.PI * 3 / 4 >Math.abs(a)){
				if(y > 0){
					yunTaiCode=102;
				}
				else{
					yunTaiCode=100;
				}
			}
			if(Math.PI * 3 / 4 <= Math.abs(a) && Math.PI >= Math.abs(a)){
				yunTaiCode=104;
			}
			setPresetPoints(yunTaiCode);
		}
		else
		{
			ELog.e("MyRelativeLayout", "channel change");
			// A rightward swipe goes to the previous channel and a leftward one to the next.
			if(e2.getX()-e1.getX()>0&&Math.abs(e2.getX()-e1.getX())>100)
			{
				adjustNextScreen(false);
				return true;
			}
			else if(e2.getX()-e1.getX()<0&&Math.abs(e2.getX()-e1.getX())>100)
			{
				adjustNextScreen(true);
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		ELog.e("MyRelativeLayout", "onFling");
		// Flings act only in REAL_TIME mode.
		switch (play) {
		case REAL_TIME:

			return OnFiling_realTime(e1, e2);

		default:
			break;
		}
		return false;
	}



	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Distance between the first two pointers, used to detect a pinch.
	 */
	@SuppressLint("FloatMath")
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	* 计算两个触摸点的中点
	*
	* @param point
	* @param event
	*/
	private void midPoint(PointF point, MotionEvent event) {
		// Halves the sums of the first two pointers' coordinates.
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Finger distance recorded when the second finger goes down, used as the base for the zoom
	 * ratio.
	 */
	float oldDist = 1f;
	/**
	 * Stops the parent from taking the gesture and always consumes the event. In PTZ mode a pinch
	 * sends a zoom command and other events go to the gesture detector for flings. Otherwise
	 * ACTION_DOWN records the start and step sizes, and ACTION_MOVE picks drag-progress or
	 * volume/brightness once per gesture. ACTION_UP commits a seek or reports a click or long
	 * click.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		getParent().requestDisallowInterceptTouchEvent(true);
		if (mHavePTZ) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_POINTER_UP://如果只拿起了一个手指
			case MotionEvent.ACTION_UP:
				// The zoom is sent when one finger lifts. A ratio above 1 sends 111, otherwise
				// 110; for example, 100 px growing to 150 px gives 1.5, so 111. Mode 3 then
				// swallows the next up event.
				if(touchMode==ZOOM)
				{
					float newDist = spacing(event);
					if (newDist > 10f) {
						float scale = newDist / oldDist;
						//缩放
						String str="";
						if(scale>1.0)
						{
							Log.e("MyRelativeLayout", "zoomOut");
							str = createYuntaiRequestString(mLoginInfo,111);
						}
						else
						{
							Log.e("MyRelativeLayout", "zoomIn");
							str = createYuntaiRequestString(mLoginInfo,110);
						}
											
						
						final String string = str;
						UtilsTheadPool.runThead(()->Response.getHttpString(string));
						touchMode=3;
						return true;
					}
				}
				else if(touchMode==3)
				{
					touchMode=NONE;
					return true;
				}
				touchMode = NONE;
				mGestureDetector.onTouchEvent(event);
				return true;
			case MotionEvent.ACTION_POINTER_DOWN://已有一个手指按下时，另一个手指按下
				oldDist = spacing(event);
				// Fingers closer than 10 px are not treated as a pinch.
				if (oldDist > 10f) {
					savedMatrix.set(matrix);
					midPoint(mid, event);
					touchMode = ZOOM;
				}

				return true;
			default:
				mGestureDetector.onTouchEvent(event);
				return true;
			}
		}
		else
		{
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				startClickTime=System.currentTimeMillis();
				startXL = startXM = event.getX();
				startYL = startYM = event.getY();
				initMoveVoice();
				initMoveVedio(getTotalTime());
				initMoveLight();
				// Cancelling the auto-hide keeps the menu up during the touch; ACTION_UP re-arms
				// it through SHOW_PLAYMENU.
				if(timer_allMenu!=null)
				{
					timer_allMenu.cancel();
					timer_allMenu=null;
				}				
				break;
			case MotionEvent.ACTION_UP:{
				float x=event.getX();
				float y=event.getY();

				long currentClickTime=System.currentTimeMillis();
				EMessage.obtain(mHandler, SHOW_PLAYMENU);
				EMessage.obtain(mHandler, FAST_GONE_CHANGE_VIEW);
				// A seek is committed only for a progress drag held over 100 ms while playing that
				// moved more than one step of pixels.
				if(currentClickTime-startClickTime>100&&touchMode==DRAG_PROGRESS&&glLivePreview.isPlaying()
						&&Math.abs(x-startXL)>DEFALUAT_MOVEPROGRESSSECBE)
				{//拖动
					onChangeProgressComplete();
				}
				else if(Math.abs(x-startXL)<50&&Math.abs(y-startYL)<50)
				{
					if(currentClickTime-startClickTime<500)
					{
						if(onMyRelativeClickListener!=null)
						{
							onMyRelativeClickListener.onClick(this);
							return super.onTouchEvent(event);
						}

					}
					else if(currentClickTime-startClickTime>600&&currentClickTime-startClickTime<1500)
					{
						if(onMyRelativeLongClickListener!=null)
						{
							onMyRelativeLongClickListener.OnLongClick();
						}
					}

				}
				startXL=x;
				startYL=y;
				touchMode = NONE;			
				startClickTime=currentClickTime;
			}
			break;

			case MotionEvent.ACTION_MOVE:{
				float x=event.getX();
				float y=event.getY();
				if(touchMode == NONE)
				{
					if(startXM!=x||startYM!=y)
					{
						// The direction of the first movement fixes the mode for the rest of the
						// gesture.
						boolean isProcess=isProcess(startXM, startYM, x, y);
						touchMode = isProcess?DRAG_PROGRESS:DRAG_VOICE_LIGHT;
					}
				}
				//拖动逻辑：视频在播放中，限定了拖动的大小要大于回放的一个屏幕上的播放条数
				if(touchMode == DRAG_PROGRESS)
				{
					if(isReplayNeedsChangeBySreen()&&glLivePreview.isPlaying()
							&&Math.abs(x-startXM)>DEFALUAT_MOVEPROGRESSSECBE)
					{
						// startXM moves with each event, so the step counts only the new movement.
						// For example, at 3 px per second a 31 px move gives round(10.33), which
						// is 10 seconds.
						int moveStep= Math.round((x-startXM)/DEFALUAT_MOVEPROGRESSSECBE);
						onChangeProgressDoing(moveStep);
						EMessage.obtain(mHandler, FAST_VISIBLE_CHANGE_VIEW,temProcess>0?1:0);
					}
				}
				else if(touchMode == DRAG_VOICE_LIGHT)
				{
					// Moving up increases the value because the move is negated; each step is the
					// height divided by 255 for brightness, or by the maximum volume for volume.
					if(startXL<=centerLine)
					{//light
						int move=(int) ((y-startYM)/DEFALUAT_MOVELIGHT);
						if(Math.abs(move)>0)
						{
							onChangeLight((-move));
							startYM=y;
						}
					}
					else
					{//voice
						int move=(int) ((y-startYM)/DEFALUAT_MOVEVOICE);
						if(Math.abs(move)>0)
						{
							onChangeVoice((-move));
							startYM=y;
						}
					}
				}

				startXM=x;
				ELog.i("ACTION_MOVE", "moveX="+(x-startXL)+",moveY"+(y-startYL));
			}
			break;
			default:
				break;
			}
			mGestureDetector.onTouchEvent(event);
			ELog.i("onTouch", "onTouch");
			return true;
		}
	}

	/**
	 * Posts the second to the handler so the seek bar and label can be set from any thread.
	 */
	public void setSeekBarProgressAndCurTime(int progress2) {
		EMessage.obtain(mHandler, UPDATA_SEEKBARCURTIME,progress2);
		ELog.i("updataSeekBarAndCurTime", "setSeekBarProgressAndCurTime="+progress2);
	}
	private long startClickTime;

	/**
	 * Net drag steps in this gesture; its sign picks the forward or back icon, and it is reset
	 * when the seek is committed.
	 */
	private int temProcess=0;
	private float centerLine=500;
	/**
	 * 滑动结束后按当前进度请求跳转
	 */
	private void onChangeProgressComplete() {
		//移动进度条
		temProcess=0;
		// Only replay and attendance parsers get a seek request, to progress. A failed request
		// rebuilds the stream with the seek type. The spinner is shown and the seek bar set right
		// away, before any frame arrives.
		if(glLivePreview.mParser instanceof AliveReplayStreamParser)
		{
			AliveReplayStreamParser parser = (AliveReplayStreamParser) glLivePreview.mParser;
			boolean success=parser.sendRequest_seek(progress);
			EMessage.obtain(mHandler, SHOW_PROGRESSBAR);
			glLivePreview.setFrameIndex20();
			if(!success)
			{
				EMessage.obtain(mHandler, DEVICE_CHANGE_ALIVE, DEVICE_CHANGE_ALIVE_TYPE_SEEK, progress);
			}
			EMessage.obtain(mHandler, UPDATA_SEEKBARCURTIME,progress);
		}else if(glLivePreview.mParser instanceof AttendanceReplayStreamParser)
		{
			AttendanceReplayStreamParser parser = (AttendanceReplayStreamParser) glLivePreview.mParser;
			boolean success=parser.sendRequest_seek(progress);

			EMessage.obtain(mHandler, SHOW_PROGRESSBAR);
			glLivePreview.setFrameIndex20();
			if(!success)
			{
				EMessage.obtain(mHandler, DEVICE_CHANGE_ALIVE, DEVICE_CHANGE_ALIVE_TYPE_SEEK, progress);
			}
			EMessage.obtain(mHandler, UPDATA_SEEKBARCURTIME,progress);
		}
	}
	
	/**
	 * 滑动过程中更新进度
	 * @param moveStep
	 */
	private void onChangeProgressDoing(int moveStep) {
		// Adds the step to progress and clamps it to 0..getTotalTime(). For example, progress 5
		// with step -8 gives -3, which is clamped to 0.
		ELog.i("onChangeProgressDoing", "onChangeProgressDoing......progress="+progress);
		temProcess+=moveStep;
		progress+=moveStep;
		if(progress<0)
		{
			progress=0;
		}
		else if(progress>getTotalTime())
		{
			progress=getTotalTime();
		}
	}



	/**
	 * Maximum music-stream volume, read once and cached; 0 means not yet read.
	 */
	int maxSystemVoice=0;

	private void initMoveVoice()
	{
		// Pixels per volume step, the preview height divided by the maximum volume; for example,
		// 600/15 gives 40.
		DEFALUAT_MOVEVOICE=glLivePreview.getHeight()/getMaxSystemVoice();
		ELog.i(getClass(), "initMoveVoice......getMaxSystemVoice="+getMaxSystemVoice()+",screenH="+glLivePreview.getHeight()+",be="+DEFALUAT_MOVEVOICE);
	}



	/**
	 * Returns true when the movement is within 45 degrees of horizontal in either direction,
	 * meaning a progress drag. For example, dx=10 and dy=20 give acos(0.447), about 1.107 rad,
	 * which falls in the vertical band, so false.
	 */
	private boolean isProcess(float sx,float sy,float ex,float ey)
	{
		float delta_x=ex-sx;
		float delta_y=ey-sy;
		double sqrt = Math.sqrt(delta_x * delta_x + delta_y * delta_y);

		double s=delta_x/sqrt;
		double a=Math.acos(s) ;
		ELog.i("isProcess", "a="+a+",Math.PI / 4="+Math.PI / 4+",x="+delta_x+",sqrt="+sqrt+",s="+s+",ex="+ex+",sx="+sx
				+",ey="+ey+",sy="+sy);
		if(Math.abs(a)<=Math.PI / 4)
		{//接近水平方向
			return true;
		}
		else if(Math.abs(a)>Math.PI / 4&&Math.PI *3/4>Math.abs(a))
		{
			return false;//接近竖直方向
		}
		return Math.abs(a)>=Math.PI * 3 / 4&&Math.abs(a)<=Math.PI;
	}

	/**
	 * Returns 0 without caching when the AudioManager is unavailable.
	 */
	private int getMaxSystemVoice()
	{
		if(maxSystemVoice==0)
		{
			//获取音频管理类对象，用于调节系统音量
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			if(audioManager==null)
			{
				return 0;
			}

			//获取STREAM_MUSIC通道的最大音量
			maxSystemVoice= audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		}
		return maxSystemVoice;
	}
	/**
	 * Adds the step to the current music volume, clamped to 0..max, and sets it with no system UI
	 * flags before posting the indicator.
	 */
	private void onChangeVoice(int move) {
		//获取音频管理类对象，用于调节系统音量
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if(audioManager==null)
		{
			return;
		}

		int curInt = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		curInt += move;
		if(curInt<0)
		{
			curInt=0;
		}
		else if(curInt>getMaxSystemVoice())
		{
			curInt=getMaxSystemVoice();
		}
		ELog.i("onChangeVoice", "voice..."+move+",cur="+curInt);

		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curInt,0);
		EMessage.obtain(mHandler, VOICE_VISIBLE_CHANGE_VIEW,curInt,getMaxSystemVoice());
	}

	/**
	 * Starts from the current system brightness, or 255 if that cannot be read, adds the step and
	 * clamps to 0..255. It then switches brightness to manual mode and writes the value, which
	 * needs the platform's write-settings permission.
	 */
	private void onChangeLight(int move) {
		int tmpLightInt=255;
		try {
			tmpLightInt = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		tmpLightInt += move;

		if(tmpLightInt<0)
		{
			tmpLightInt=0;
		}
		else if(tmpLightInt>255)
		{
			tmpLightInt=255;
		}
		Settings.System.putInt(context.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		//调节屏幕亮度
		Settings.System.putInt(context.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS,
				tmpLightInt);
		EMessage.obtain(mHandler, LIGHT_VISIBLE_CHANGE_VIEW,tmpLightInt,255);

	}
	private boolean isReplayNeedsChangeBySreen()
	{	
			// Types whose horizontal drag moves the replay position; NONE is included, while
			// real-time, H264 and local preview are not.
			return play==CamProperty.TYPE_PLAY.REPLAY_COLUD
				||play==CamProperty.TYPE_PLAY.REPLAY_LOCATION_NEWPROCOTOL
				||play==CamProperty.TYPE_PLAY.REPLAY_LOCATION_OLDPROCOTOL
				||play==CamProperty.TYPE_PLAY.REPLAY_SHARE
				||play==CamProperty.TYPE_PLAY.REPLYA_RING 
				||play==CamProperty.TYPE_PLAY.NONE
				||play==CamProperty.TYPE_PLAY.REPLAY_ALIVE
				||play==CamProperty.TYPE_PLAY.ATTENDANCE
				;
	}

	/**
	 * 根据总时长确定拖动的频率
	 * @param longSec
	 */
	private void initMoveVedio(int longSec)
	{
		// Pixels per second of seek is the width divided by the total, capped at 360 seconds, with
		// a minimum of 1. For example, 1080 px over 600 s uses 360 and gives 3; over 60 s it gives
		// 18. A total of 0 keeps the previous value.
		if(longSec>360)
		{
			longSec=360;
		}
		if(longSec>0)
		{
			DEFALUAT_MOVEPROGRESSSECBE=glLivePreview.getWidth()/longSec==0?1:glLivePreview.getWidth()/longSec;
			ELog.i(getClass(), "initMoveVedio......totalSec="+longSec+",screenW="+glLivePreview.getWidth()+",be="+DEFALUAT_MOVEPROGRESSSECBE);
		}
	}
	/**
	 * 一个屏幕高度对应255个亮度
	 */
	private void initMoveLight()
	{
		// Integer division: a 600 px preview gives 2 px per brightness step.
		DEFALUAT_MOVELIGHT=glLivePreview.getHeight()/255;
		ELog.i(getClass(), "initMoveLight......screenH="+glLivePreview.getHeight()+",be="+DEFALUAT_MOVELIGHT);
	}


	/**
	 * Reused for every talk-back attempt and overwritten by parserDuiJiang.
	 */
	private DuiJiangInfo mDuiJiangInfo=new DuiJiangInfo();
	private boolean mDuiJiangState=false;  //判断对讲是否打开状态

	/**
	 * Last seek-bar position for local preview, used as the start offset when a stopped local
	 * playback is restarted.
	 */
	private int progress_loca;


	public  void setOnPlayLocaVideoEnventListener(
			OnPlayLocaVideoEnventListener onPlayLocaVideoEnventListener) {
		this.onPlayLocaVideoEnventListener = onPlayLocaVideoEnventListener;
	}



	/**
	 * Returns the handler init attached to the play button, so callers can trigger the same action
	 * from their own controls.
	 */
	public View.OnClickListener getPlayBtnClickListener()
	{
		return playBtnClickListener;
	}

}

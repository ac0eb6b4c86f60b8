/*
 * Displays decoded video for one channel on an OpenGL ES 2.0 surface and runs the stream parser
 * that feeds it. A StreamParser subclass chosen in setPreviewParser calls back into the
 * IEliumStreamListener methods. onReady claims a process-wide decoder flag, onVideoStart creates
 * the FrameBuffer, onDecodeVideoFrame pushes data into it, onRenderVideoFrame pulls YUV planes and
 * requests a redraw, and onClear tears everything down. onDrawFrame then passes those planes to
 * native drawing code once a native object is registered and the surface has a size. A read-write
 * lock lets decode, fetch and draw share queueBuf and the native state, while teardown and surface
 * changes take it exclusively.
 */
package com.common.view;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.vedio.AliveLocaPreviewStreamParser;
import cn.com.zalrifen.vedio.AliveParser;
import cn.com.zalrifen.vedio.AliveReplayStreamParser;
import cn.com.zalrifen.vedio.AliveStreamParser;
import cn.com.zalrifen.vedio.AttendanceReplayStreamParser;
import cn.com.zalrifen.vedio.DataForSqcto;
import cn.com.zalrifen.vedio.EliuStreamParser;
import cn.com.zalrifen.vedio.FrameBuffer;
import cn.com.zalrifen.vedio.H264StreamParser;
import cn.com.zalrifen.vedio.IEliumStreamListener;
import cn.com.zalrifen.vedio.ILiveStateChangeListener;
import cn.com.zalrifen.vedio.StreamParser;
import cn.com.zalrifen.vedio.domian.CamProperty;
import cn.com.zalrifen.vedio.interfaces.CompleteScreenShotListener;
import cn.com.zalrifen.vedio.interfaces.OnGetCurVideoWidthAndHeightListener;
import cn.com.zalrifen.vedio.interfaces.OnGetRealVideoWHListener;
import cn.com.zalrifen.vedio.interfaces.OnStartVideoListener;
import cn.com.zalrifen.vedio.interfaces.OnStopVideoCompleteListener;

import com.ffmpeg.H264Decode;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * The view is its own Renderer, so the GL callbacks run on the GLSurfaceView render thread, while
 * the parser's callbacks arrive from the thread pool that start uses.
 */
@TargetApi(8)
public class GLLivePreview extends GLSurfaceView implements IEliumStreamListener, GLSurfaceView.Renderer, OnGetRealVideoWHListener {

    private static final String TAG = "GLLivePreview";
    private static final boolean DEBUG = false;
    /**
     * When true, redraws after playback ends keep the last image instead of clearing to the
     * background colour. onVideoStart and setNotBlackBg set it, stop overwrites it, and
     * onSurfaceChanged clears it when native GL creation succeeds.
     */
    private boolean doNotMakeBlackBg = false;
    /**
     * Becomes true after the first fetched frame. From then on, onDrawFrame clears or keeps the
     * screen whenever the parser is gone or not playing.
     */
    private boolean hadRender = false;

    /**
     * Created lazily in onVideoStart and destroyed in onClear. Every access takes rwlock: the read
     * lock to use it, the write lock to destroy it.
     */
    private FrameBuffer queueBuf = null;

    private int channel;
    /**
     * Counts decoded frames modulo mFps. With mFps 25 it runs from 1 to 24, then wraps to 0 on the
     * 25th frame.
     */
    private int mCountFrame = 0;
    private int mFps = 0;
    /**
     * Once true, the automatic screenshot at frame waite is not taken again until setSaved(false).
     */
    boolean isSaved = false;
    /**
     * Frames fetched since the last reset. A value of 1 fires onStartVideoListener, waite fires
     * the automatic screenshot, and 0 keeps onDrawFrame from drawing stale planes.
     */
    int frameIndex = 0;
    private OnStartVideoListener onStartVideoListener;
    private CompleteScreenShotListener completeScreenShotListener;
    private OnGetCurVideoWidthAndHeightListener curVideoWidthAndHeightListener;

    /**
     * Frame count at which onRenderVideoFrame takes the one-off automatic screenshot.
     */
    final int waite = 10;
    public StreamParser mParser;
    private ILiveStateChangeListener listener;
    private CamProperty mProterty;

    /**
     * Reads the audio flag of the active parser through isAudioPlay. Returns false when there is
     * no parser or the subclass is not listed, such as H264StreamParser.
     */
    public boolean getMute(){
        if (mParser != null) {
            if(mParser instanceof EliuStreamParser){
                return ((EliuStreamParser)mParser).isAudioPlay();
            } else if(mParser instanceof AliveStreamParser){
                return ((AliveStreamParser)mParser).isAudioPlay();
            } else if(mParser instanceof AliveReplayStreamParser){
                return ((AliveReplayStreamParser)mParser).isAudioPlay();
            } else if(mParser instanceof AttendanceReplayStreamParser){
                return ((AttendanceReplayStreamParser)mParser).isAudioPlay();
            }else if(mParser instanceof AliveLocaPreviewStreamParser){
                return ((AliveLocaPreviewStreamParser)mParser).isAudioPlay();
            }
        }

        return false;
    }

    /**
     * Passes the argument unchanged to that parser's setAudioPlay, so it controls the same flag
     * that getMute reports. Does nothing when there is no parser or the subclass is not listed.
     */
    public void setMute(boolean isMute){
        if (mParser != null) {
            if(mParser instanceof EliuStreamParser){
                ((EliuStreamParser)mParser).setAudioPlay(isMute);
            } else if(mParser instanceof AliveStreamParser){
                ((AliveStreamParser)mParser).setAudioPlay(isMute);
            } else if(mParser instanceof AliveReplayStreamParser){
                ((AliveReplayStreamParser)mParser).setAudioPlay(isMute);
            } else if(mParser instanceof AttendanceReplayStreamParser){
                ((AttendanceReplayStreamParser)mParser).setAudioPlay(isMute);
            }else if(mParser instanceof AliveLocaPreviewStreamParser){
                ((AliveLocaPreviewStreamParser)mParser).setAudioPlay(isMute);
            }
        }
    }

    /**
     * 设置暂停或正常状态
     *
     * @param isPause
     *            true : 暂停 ; false 正常
     */

    public void comtoPause(boolean isPause) {
        // Ignored when no parser exists, for example before setPreviewParser or after stop.
        if (mParser == null)
            return;
        if (isPause)
            mParser.setPauseCommand();
        else
            mParser.backtoNormal();
    }

    public boolean isPauseing() {
        return mParser != null && mParser.isPausing();
    }

    public boolean isConnecting(){
        return mParser != null && mParser.isConnecting;
    }

    /**
     * 连接状态监听
     * @param listener
     */
    public void setLiveStateChangeListener(ILiveStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Stops any running parser with stop(true), then builds a new one for the play type; unlisted
     * types fall back to EliuStreamParser. The listener is copied into the parser here, so
     * setLiveStateChangeListener must be called before this method to take effect.
     */
    public void setPreviewParser(int n, CamProperty mProterty, MyRelativeLayout owner, final CamProperty.TYPE_PLAY type, OnStopVideoCompleteListener onComplete) {

        this.channel = n;
        if (mParser != null) {
            mParser.stop(true);
            mParser = null;
        }

        this.mProterty = mProterty;

        if (type == CamProperty.TYPE_PLAY.ATTENDANCE) {

            mParser = new AttendanceReplayStreamParser(mProterty, this, owner);
        } else if (type == CamProperty.TYPE_PLAY.REPLAY_ALIVE) {
            mParser = new AliveReplayStreamParser(mProterty, this, owner);

        } else if (type == CamProperty.TYPE_PLAY.REAL_TIME_AVLIVE) {
            mParser = new AliveStreamParser(mProterty, this, owner);

        }else if (type == CamProperty.TYPE_PLAY.ALIVELOCAPREVIEW){ //播放本地视频监控
            // The local preview and H264 parsers are built without the camera property, but
            // mProterty is still stored for getProperty and for saving screenshots.
            mParser = new AliveLocaPreviewStreamParser(this, owner);
        }else if (type == CamProperty.TYPE_PLAY.H264){
            mParser = new H264StreamParser(this, owner);
        } else {

            mParser = new EliuStreamParser(mProterty, this, owner);
        }

        mParser.setLiveStateChangeListener(listener);
        mParser.setOnStopVideoCompleteListener(onComplete);

    }

    public CamProperty getProperty() {
        return mProterty;
    }

    /**
     * Runs the parser on the shared thread pool. setPreviewParser must have created the parser
     * first; stop or another setPreviewParser call drops it.
     */
    public void start() {
        UtilsTheadPool.runThead(mParser);

    }

    /**
     * Stops and drops the parser, passing istoBackGround through. Unless doNotMakeBlackBg is set,
     * a redraw is requested so onDrawFrame, once a frame has been rendered, sees no playing parser
     * and clears to the background colour.
     */
    public void stop(boolean doNotMakeBlackBg, boolean istoBackGround) {

        this.doNotMakeBlackBg = doNotMakeBlackBg;

        if (mParser != null) {

            mParser.stop(istoBackGround);
            mParser = null;
        }

        if (!doNotMakeBlackBg)
            updateFrame();

    }
    public int getN() {
        return channel;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        Log.e(TAG, "surfaceDestroyed channel:" + channel);

    }

    @Override
    public void onGetAudioFrame(byte[] data, int size, int pts) {
        Log.e(TAG, "audio coming");

    }

    @Override
    public void onGetUnknowData(int type) {
        ELog.e(TAG, "onGetUnknowData");


    }

    /**
     * Records fps for the mCountFrame wrap and turns off black clearing. The FrameBuffer is
     * created only when none exists, so a restart without onClear reuses the current buffer.
     */
    @Override
    public void onVideoStart(int fps) {
        mFps = fps;
        doNotMakeBlackBg = true;
        if (queueBuf == null) {
            queueBuf = new FrameBuffer(this);
        }

    }

    public void setCurVideoWidthAndHeightListener(OnGetCurVideoWidthAndHeightListener curVideoWidthAndHeightListener) {
        this.curVideoWidthAndHeightListener = curVideoWidthAndHeightListener;
    }

    @Override
    public boolean onDecodeVideoFrame(byte[] data) {
        // The read lock keeps onClear from destroying queueBuf mid-decode. Every return path
        // unlocks it before leaving.
        rwlock.readLock().lock();

        if (null == queueBuf) {
            rwlock.readLock().unlock();
            ELog.e("onDecodeVideoFrame", "null == queueBuf");
            return false;
        }
        // A decode failure is reported to the caller as false and does not advance the frame
        // counter.
        if (!queueBuf.decode(channel, data, 0, data.length)) {
            rwlock.readLock().unlock();
            ELog.e("onDecodeVideoFrame", "!queueBuf.decode(n, recvBuf, 0, recvBuf.length)");
            return false;
        }
        rwlock.readLock().unlock();
        mCountFrame++;
        if (mCountFrame == mFps)
            mCountFrame = 0;

        return true;
    }

    @Override
    public boolean onDecodeVideoFrameEliu(byte[] data) {
        // Like onDecodeVideoFrame, this holds the read lock so onClear cannot destroy queueBuf
        // mid-decode, but it logs nothing.
        rwlock.readLock().lock();
        if (null == queueBuf || !queueBuf.decode(channel, data, 0, data.length)) {
            rwlock.readLock().unlock();
            return false;
        }
        rwlock.readLock().unlock();
        mCountFrame++;
        if (mCountFrame == mFps)
            mCountFrame = 0;

        return true;
    }

    public void setCompleteScreenShotListener(CompleteScreenShotListener completeScreenShotListener) {
        this.completeScreenShotListener = completeScreenShotListener;
    }
    private boolean isScreen;   //是否请求了手动截图

    /**
     * Only sets a flag. The shot is taken on the next onRenderVideoFrame call, and only if a
     * CompleteScreenShotListener is set.
     */
    public void getScreenShot(){
        isScreen = true;
    }
    /**
     * Renders the current frame into an RGB_565 bitmap of the last reported video size and passes
     * the saved result to the listener. The isScreen argument selects saveBitmapToScreenShot for a
     * requested shot and saveBitmapToFile for the automatic one.
     */
    private boolean screenShot(boolean isScreen){
        rwlock.readLock().lock();
        // If queueBuf is missing or render fails, the request flag stays set, so the shot is tried
        // again on the next rendered frame.
        if (null == queueBuf) {
            rwlock.readLock().unlock();
            return false;
        }
        // Pixel storage must be prepared before render fills it; getPixelData is read only after
        // render succeeds.
        queueBuf.createPixelsData();

        if (!queueBuf.render(channel)) {
            rwlock.readLock().unlock();
            return false;
        }
        Bitmap b = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.RGB_565);
        try {
            b.setPixels(queueBuf.getPixelData(), 0, videoWidth, 0, 0, videoWidth, videoHeight);
            queueBuf.releasePixelsData();
            if (null != completeScreenShotListener) {
                completeScreenShotListener.hadScreenShot(!isScreen ? mProterty.saveBitmapToFile(b) : mProterty.saveBitmapToScreenShot(b));
            }
        } catch (Exception e) {
            return false;
        } finally {
            // Runs on both success and exception: it recycles the bitmap, marks the automatic shot
            // done, clears the request and releases the read lock, so neither the flag nor the
            // lock is left set.
            b.recycle();
            isSaved = true;
            this.isScreen = false;
            rwlock.readLock().unlock();

            ELog.i("onRenderVideoFrame", "保存截图");
        }
        return true;
    }



    @Override
    public boolean onRenderVideoFrame(boolean bool) {
        // The screenshot path comes first. The automatic shot fires when frameIndex equals waite
        // and none has been saved; a manual one fires whenever requested. That call returns
        // without fetching YUV or advancing frameIndex. Trace: calls 1 to 10 fetch frames, the
        // 11th sees frameIndex 10 and saves, isSaved becomes true, and later calls fetch again.
        if (((!isSaved && waite == frameIndex) || isScreen) && null != completeScreenShotListener) {//保存截图
            return screenShot(isScreen);
        }



        rwlock.readLock().lock();
        if (null == queueBuf) {
            rwlock.readLock().unlock();
            return false;
        }
        // getYUVBufNew loads the planes that onDrawFrame later reads. On failure, nothing is
        // counted and no redraw is requested.
        if (!queueBuf.getYUVBufNew(channel)) {
            rwlock.readLock().unlock();
            return false;
        }

        rwlock.readLock().unlock();

        // The listener and requestRender below run with the lock already released.
        frameIndex++;
        // Only the first fetched frame after a reset notifies onStartVideoListener.
        if (frameIndex == 1) {
            if (null != onStartVideoListener) {
                onStartVideoListener.startVideo();
            }
        }

        hadRender = true;


        // With false the frame is fetched without a redraw. With true, a GL frame is requested
        // that onDrawFrame draws from the fetched planes.
        if (bool)
            updateFrame();
        return true;
    }

    public void setOnStartVedioListener(OnStartVideoListener onStartVideoListener) {
        this.onStartVideoListener = onStartVideoListener;
    }

    public void setSaved(boolean isSaved) {
        this.isSaved = isSaved;
    }

    /**
     * Resets the count to 0. The next fetched frame fires onStartVideoListener again and, together
     * with setSaved(false), re-arms the automatic screenshot; onDrawFrame stops drawing until a
     * new frame arrives.
     */
    public void setFrameIndex20() {

        frameIndex = 0;
    }

    public void setNotBlackBg() {
        doNotMakeBlackBg = true;
    }

    public void onRecvDataFail(IEliumStreamListener.ERROR error) {
        ELog.e(TAG, "onRecvDataFail");
    }

    @Override
    public void onClear() {
        // The write lock waits until no decode, fetch, screenshot or draw holds the read lock, so
        // the decoder and queueBuf are never freed while one of those is running.
        rwlock.writeLock().lock();
        ELog.i("onReadyonReady", "onClear ="+DataForSqcto.getInstance().hadInitDecode.get());
        // The decoder flag is process-wide through the DataForSqcto singleton. Clearing it here
        // lets a waiting onReady, on any view, initialise its decoder.
        if(DataForSqcto.getInstance().hadInitDecode.get()){
            H264Decode.Destroy(channel);
            ELog.i("countDown", "H264Decode Destroy ");
            DataForSqcto.getInstance().hadInitDecode.set(false);
        }
        if (queueBuf != null) {
            queueBuf.Destroy(channel);
            queueBuf = null;
        }
        rwlock.writeLock().unlock();
        // The redraw is requested after unlocking. With queueBuf gone, onDrawFrame skips the YUV
        // draw.
        updateFrame();
    }

    @Override
    public boolean onReady() {
        // Polls up to 10 times with 500 ms sleeps, about 5 seconds at most, while another user
        // still holds the shared decoder flag.
        int dcount = 0;
        while (DataForSqcto.getInstance().hadInitDecode.get() && dcount < 10){
            dcount++;
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The flag is tested and set under the DataForSqcto class monitor, so only one caller
        // initialises a decoder. If the flag is still set after waiting, this returns false
        // without initialising. The Initialize result is only logged, and true is returned either
        // way.
        synchronized (DataForSqcto.class) {
            if(!DataForSqcto.getInstance().hadInitDecode.get()){
                DataForSqcto.getInstance().hadInitDecode.set(true);
                ELog.i("countDown", "H264Decode Initialize :" + H264Decode.Initialize(channel));
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false when there is no parser; onDrawFrame uses this to decide whether to clear
     * after stop.
     */
    public boolean isPlaying() {
        if(null==mParser){
            ELog.i("changeState", "mParser == null");
            return false;
        }
        return mParser.isPlaying();
    }

    @Override
    public void onRecvStopNotify() {
        updateFrame();
    }

    /**
     * True for any instance of this class or a subclass, false for null.
     */
    public static boolean UseOpenGL2( Object obj )
    {
        return GLLivePreview.class.isInstance( obj );
    }

    /**
     * Non-fair lock. Readers are the decode, fetch, screenshot and draw paths, which may overlap;
     * writers are onClear, onSurfaceChanged and native register and deregister. As an instance
     * field initialiser, it exists before the constructors call init.
     */
    private ReadWriteLock rwlock = new ReentrantReadWriteLock( false );

    /**
     * Handle passed to the native methods; it stays 0 while no native object is registered.
     */
    private long nativeObject = 0;
    private boolean surfaceCreated = false;

    /**
     * Set once CreateOpenGLNative returns 0. Until then onDrawFrame retries creation lazily, and
     * DeRegisterNativeObject resets the flag.
     */
    private boolean openGLCreated = false;
    private boolean nativeFunctionsRegisted = false;

    /**
     * Last size reported to getVideoWidthAndHeight, used for DrawNative and for screenshot
     * bitmaps; 0 until a size is reported.
     */
    private int videoWidth, videoHeight;
    private int viewWidth = 0, viewHeight = 0;

    public GLLivePreview( Context context )
    {
        super( context );
        init( false, 0, 0 );
    }

    public GLLivePreview( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        init( false, 0, 0 );
    }

    /**
     * Both constructors pass translucent false. The config chooser therefore needs exactly 5-6-5
     * colour bits with no alpha and accepts any depth or stencil. The surface redraws only when
     * requestRender is called.
     */
    private void init( boolean translucent, int depth, int stencil )
    {

        Log.e(TAG, "init");

        if ( translucent )
        {
            this.getHolder().setFormat( PixelFormat.TRANSLUCENT );
        }
        setEGLContextFactory( new ContextFactory() );
        setEGLConfigChooser( translucent ? new ConfigChooser(
                8, 8, 8, 8, depth, stencil ) : new ConfigChooser( 5, 6, 5, 0, depth, stencil ) );
        setRenderer( this );
        setRenderMode( GLSurfaceView.RENDERMODE_WHEN_DIRTY );
        // The returned handle is kept in render_ctx and released by free when the view detaches.
        render_ctx=GL2RenderJNILib.init(this);
        ELog.i("render_ctx", "render_ctx="+render_ctx);

    }


    /**
     * Stores the size used by DrawNative and by screenshots, and forwards it to AliveParser
     * subclasses and to the width and height listener.
     */
    @Override
    public void getVideoWidthAndHeight(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        if (null != mParser && mParser instanceof AliveParser) {
            ((AliveParser) mParser).setVideoWH(videoWidth, videoHeight);
        }
        if (null != curVideoWidthAndHeightListener) {
            curVideoWidthAndHeightListener.getRealWAH(width, height);
        }

    }

    /**
     * Drops the listener references only. The parser keeps running until stop, and the render
     * context stays until free.
     */
    public void destroy(){
        setCompleteScreenShotListener(null);
        setCurVideoWidthAndHeightListener(null);
        setLiveStateChangeListener(null);
        setOnStartVedioListener(null);
    }


    /**
     * Creates contexts that request client version 2 through the attribute list, logging pending
     * EGL errors before and after creation.
     */
    private static class ContextFactory implements GLSurfaceView.EGLContextFactory
    {
        private static int EGL_CONTEXT_CLIENT_VERSION = 12440;

        public EGLContext createContext( EGL10 egl, EGLDisplay display, EGLConfig eglConfig )
        {
            Log.w( TAG, "creating OpenGL ES 2.0 context" );
            checkEglError( "Before eglCreateContext", egl );
            // The attribute list holds key-value pairs and ends with EGL_NONE.
            int[] attrib_list = new int[] { EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
            EGLContext context = egl.eglCreateContext(
                    display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list );
            checkEglError( "After eglCreateContext", egl );
            return context;
        }

        public void destroyContext( EGL10 egl, EGLDisplay display, EGLContext context )
        {
            egl.eglDestroyContext( display, context );
        }
    }

    /**
     * eglGetError returns the current error and resets it to EGL_SUCCESS, so the loop logs each
     * pending error and then stops.
     */
    private static void checkEglError( String prompt, EGL10 egl )
    {
        int error;
        while ( (error = egl.eglGetError() ) != EGL10.EGL_SUCCESS )
            Log.e( TAG, String.format( "%s: EGL error: 0x%x", prompt, error ) );
    }

    /**
     * Chooses the first config whose colour sizes match exactly and whose depth and stencil are at
     * least the requested sizes.
     */
    private static class ConfigChooser implements GLSurfaceView.EGLConfigChooser
    {

        public ConfigChooser( int r, int g, int b, int a, int depth, int stencil )
        {
            mRedSize = r;
            mGreenSize = g;
            mBlueSize = b;
            mAlphaSize = a;
            mDepthSize = depth;
            mStencilSize = stencil;
        }

        /*
        This EGL config specification is used to specify 2.0 rendering.
        We use a minimum size of 4 bits for red/green/blue, but will
        perform actual matching in chooseConfig() below.
         */
        private static int EGL_OPENGL_ES2_BIT = 4;
        private static final int EGL_PRESERVED_RESOURCES = 0x3030; // gone from EGL10 in the current API
        private static int[] s_configAttribs2 =
                {
                        EGL10.EGL_RED_SIZE, 4,
                        EGL10.EGL_GREEN_SIZE, 4,
                        EGL10.EGL_BLUE_SIZE, 4,
                        EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                        EGL10.EGL_NONE
                };

        /**
         * Queries in two passes. The first call, with a null array, only fills in the count; the
         * second fills an array of that size. When nothing matches, IllegalArgumentException is
         * thrown.
         */
        public EGLConfig chooseConfig( EGL10 egl, EGLDisplay display )
        {

			/* Get the number of minimally matching EGL configurations
			*/
            int[] num_config = new int[1];
            egl.eglChooseConfig( display, s_configAttribs2, null, 0, num_config );

            int numConfigs = num_config[0];

            if ( numConfigs <= 0 )
            {
                throw new IllegalArgumentException( "No configs match configSpec" );
            }

			/* Allocate then read info for all configurations
			*/
            EGLConfig[] configs = new EGLConfig[numConfigs];
            egl.eglChooseConfig( display, s_configAttribs2, configs, numConfigs, num_config );

				/* Now return the "best" one
				 */
            return chooseConfig( egl, display, configs );
        }

        /**
         * Walks the configs in the order EGL returned them. It returns the first whose depth and
         * stencil reach the requested sizes and whose red, green, blue and alpha equal them, or
         * null if none does. For the default 5,6,5,0 request, an 8-bit RGBA config is skipped.
         */
        public EGLConfig chooseConfig( EGL10 egl, EGLDisplay display,
                                       EGLConfig[] configs )
        {
            for ( EGLConfig config: configs )
            {
                int d = findConfigAttrib( egl, display,
                        config, EGL10.EGL_DEPTH_SIZE, 0 );
                int s = findConfigAttrib( egl, display,
                        config, EGL10.EGL_STENCIL_SIZE, 0 );
                if ( (d >= mDepthSize) && (s >= mStencilSize) )
                {
                    int r = findConfigAttrib( egl, display,
                            config, EGL10.EGL_RED_SIZE, 0 );
                    int g = findConfigAttrib( egl, display,
                            config, EGL10.EGL_GREEN_SIZE, 0 );
                    int b = findConfigAttrib( egl, display,
                            config, EGL10.EGL_BLUE_SIZE, 0 );
                    int a = findConfigAttrib( egl, display,
                            config, EGL10.EGL_ALPHA_SIZE, 0 );
                    if ( (r == mRedSize) && (g == mGreenSize)
                            && (b == mBlueSize) && (a == mAlphaSize) )
                    {
                        return config;
                    }
                }
            }
            return null;
        }

        /**
         * An attribute that cannot be read counts as defaultValue, which is 0 at every call here;
         * that still passes the depth and stencil checks for a 0 request. mValue is a reused
         * one-element output array.
         */
        private int findConfigAttrib( EGL10 egl, EGLDisplay display,
                                      EGLConfig config, int attribute, int defaultValue )
        {

            if ( egl.eglGetConfigAttrib( display, config, attribute, mValue ) )
            {
                return mValue[0];
            }
            return defaultValue;
        }

        /**
         * Logs the number of configs, then each one through printConfig.
         */
        private void printConfigs( EGL10 egl, EGLDisplay display,
                                   EGLConfig[] configs )
        {
            int numConfigs = configs.length;
            Log.w( TAG, String.format( "%d configurations", numConfigs ) );
            for ( int i = 0; i < numConfigs; i++ )
            {
                Log.w( TAG, String.format( "Configuration %d:\n", i ) );
                printConfig( egl, display, configs[i] );
            }
        }

        private void printConfig( EGL10 egl, EGLDisplay display,
                                  EGLConfig config )
        {
            // attributes and names are parallel arrays. An entry added to one must go at the same
            // index in the other, or the logged labels shift.
            int[] attributes = {
                    EGL10.EGL_BUFFER_SIZE, EGL10.EGL_ALPHA_SIZE,
                    EGL10.EGL_BLUE_SIZE, EGL10.EGL_GREEN_SIZE,
                    EGL10.EGL_RED_SIZE, EGL10.EGL_DEPTH_SIZE,
                    EGL10.EGL_STENCIL_SIZE, EGL10.EGL_CONFIG_CAVEAT,
                    EGL10.EGL_CONFIG_ID, EGL10.EGL_LEVEL,
                    EGL10.EGL_MAX_PBUFFER_HEIGHT,
                    EGL10.EGL_MAX_PBUFFER_PIXELS,
                    EGL10.EGL_MAX_PBUFFER_WIDTH,
                    EGL10.EGL_NATIVE_RENDERABLE,
                    EGL10.EGL_NATIVE_VISUAL_ID,
                    EGL10.EGL_NATIVE_VISUAL_TYPE,
                    EGL_PRESERVED_RESOURCES,
                    EGL10.EGL_SAMPLES, EGL10.EGL_SAMPLE_BUFFERS,
                    EGL10.EGL_SURFACE_TYPE, EGL10.EGL_TRANSPARENT_TYPE,
                    EGL10.EGL_TRANSPARENT_RED_VALUE,
                    EGL10.EGL_TRANSPARENT_GREEN_VALUE,
                    EGL10.EGL_TRANSPARENT_BLUE_VALUE,
                    0x3039, // EGL_BIND_TO_TEXTURE_RGB
                    0x303A, // EGL_BIND_TO_TEXTURE_RGBA
                    0x303B, // EGL_MIN_SWAP_INTERVAL
                    0x303C, // EGL_MAX_SWAP_INTERVAL
                    EGL10.EGL_LUMINANCE_SIZE,
                    EGL10.EGL_ALPHA_MASK_SIZE,
                    EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RENDERABLE_TYPE,
                    0x3042 // EGL_CONFORMANT
            };
            String[] names = {
                    "EGL_BUFFER_SIZE", "EGL_ALPHA_SIZE",
                    "EGL_BLUE_SIZE", "EGL_GREEN_SIZE",
                    "EGL_RED_SIZE", "EGL_DEPTH_SIZE",
                    "EGL_STENCIL_SIZE", "EGL_CONFIG_CAVEAT",
                    "EGL_CONFIG_ID", "EGL_LEVEL",
                    "EGL_MAX_PBUFFER_HEIGHT", "EGL_MAX_PBUFFER_PIXELS",
                    "EGL_MAX_PBUFFER_WIDTH", "EGL_NATIVE_RENDERABLE",
                    "EGL_NATIVE_VISUAL_ID", "EGL_NATIVE_VISUAL_TYPE",
                    "EGL_PRESERVED_RESOURCES", "EGL_SAMPLES",
                    "EGL_SAMPLE_BUFFERS", "EGL_SURFACE_TYPE",
                    "EGL_TRANSPARENT_TYPE", "EGL_TRANSPARENT_RED_VALUE",
                    "EGL_TRANSPARENT_GREEN_VALUE", "EGL_TRANSPARENT_BLUE_VALUE",
                    "EGL_BIND_TO_TEXTURE_RGB", "EGL_BIND_TO_TEXTURE_RGBA",
                    "EGL_MIN_SWAP_INTERVAL", "EGL_MAX_SWAP_INTERVAL",
                    "EGL_LUMINANCE_SIZE", "EGL_ALPHA_MASK_SIZE",
                    "EGL_COLOR_BUFFER_TYPE", "EGL_RENDERABLE_TYPE",
                    "EGL_CONFORMANT"
            };
            int[] value = new int[1];
            for ( int i = 0; i < attributes.length; i++ )
            {
                int attribute = attributes[i];
                String name = names[i];
                if ( egl.eglGetConfigAttrib( display, config, attribute, value ) )
                {
                    Log.w( TAG, String.format( "  %s: %d\n", name, value[0] ) );
                }
                else
                {
                    // A failed query leaves an EGL error behind; it is drained here so a later
                    // checkEglError does not report it.
                    while ( egl.eglGetError() != EGL10.EGL_SUCCESS )
                        ;
                }
            }
        }

        protected int mRedSize;
        protected int mGreenSize;
        protected int mBlueSize;
        protected int mAlphaSize;
        protected int mDepthSize;
        protected int mStencilSize;
        private int[] mValue = new int[1];
    }

    /**
     * Both callers treat a return of 0 as success and pass the view size.
     */
    private native int CreateOpenGLNative( long nativeObject, int width, int height );

    /**
     * Draws separate Y, U and V planes at the video size.
     */
    private native void DrawNative( long nativeObject, byte[] y, byte[] u, byte[] v,
                                    int width, int height );


    /**
     * Compares the device's reqGlEsVersion against 0x20000, which packs major version 2 in the
     * upper 16 bits and minor 0 in the lower. Returns false when no ActivityManager is available.
     */
    public static boolean IsSupported( Context context )
    {
        ActivityManager activityManager = (ActivityManager)context.getSystemService( Context.ACTIVITY_SERVICE );
        if ( activityManager != null )
        {
            ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
            if ( configurationInfo.reqGlEsVersion >= 0x20000 )
            {
                return true;
            }
        }

        return false;
    }

    public void onDrawFrame( GL10 gl )
    {
        // Runs on the GL thread under the read lock; every early return unlocks first.
        rwlock.readLock().lock();

        // After frames have been shown, if the parser is gone or not playing, the screen is
        // cleared to the clear colour unless doNotMakeBlackBg asks to keep the last image.
        if(hadRender && !isPlaying()){
            if(!doNotMakeBlackBg){
                GLES20.glClear( GLES20.GL_COLOR_BUFFER_BIT );
            }
            rwlock.readLock().unlock();
            return;
        }
        // Without a registered native object or a surface size nothing can be drawn, so only the
        // clear colour is shown.
        if ( false == nativeFunctionsRegisted || false == surfaceCreated )
        {
            GLES20.glClear( GLES20.GL_COLOR_BUFFER_BIT );
            rwlock.readLock().unlock();
            return;
        }

        // Creation happens here when the native object was registered after onSurfaceChanged. A
        // non-zero result leaves openGLCreated false, so the next frame tries again.
        if ( false == openGLCreated )
        {
            int ret = CreateOpenGLNative( nativeObject, viewWidth, viewHeight );
            if (0 != ret){
                rwlock.readLock().unlock();
                return;
            }

            this.openGLCreated = true;
        }

        // frameIndex 0 means no frame has been fetched since the last reset, so stale planes are
        // not drawn.
        if (frameIndex != 0 && null != queueBuf) {


            byte yByte[] = queueBuf.getyCompontent();
            byte uByte[] = queueBuf.getuCompontent();
            byte vByte[] = queueBuf.getvCompontent();
            DrawNative(nativeObject, yByte, uByte, vByte, videoWidth, videoHeight);
            // The listener receives the same plane arrays that were just drawn, on the GL thread,
            // while the read lock is held.
            if (null != onGetYUVBytesListener) {
                onGetYUVBytesListener.getY_U_V(yByte, uByte, vByte);
            }
        }

        rwlock.readLock().unlock();

    }

    private OnGetYUVBytesListener onGetYUVBytesListener;

    public void setOnGetYUVBytesListener(OnGetYUVBytesListener onGetYUVBytesListener) {
        this.onGetYUVBytesListener = onGetYUVBytesListener;
    }

    public interface OnGetYUVBytesListener {
        void getY_U_V(byte[] yByte, byte[] uByte, byte[] vByte);
    }

    public void onSurfaceChanged( GL10 gl, int width, int height )
    {
        ELog.i(getClass(), "onSurfaceChanged");

        // surfaceCreated and the view size are set before locking, so a later RegisterNativeObject
        // can let onDrawFrame create GL lazily. If a native object is already registered, GL is
        // recreated here at the new size.
        this.surfaceCreated = true;
        this.viewWidth = width;
        this.viewHeight = height;

        rwlock.writeLock().lock();

        if ( nativeFunctionsRegisted )
        {
            int ret = CreateOpenGLNative( nativeObject, width, height );
            if ( 0 == ret )
            {
                openGLCreated = true;
                // A fresh native GL state allows black clearing again.
                doNotMakeBlackBg = false;
            }
        }

        rwlock.writeLock().unlock();
    }

    public void onSurfaceCreated( GL10 gl, EGLConfig config )
    {
        ELog.i(getClass(), "onSurfaceCreated");
        // Sets the colour used by every glClear in onDrawFrame: an opaque dark grey.
        GLES20.glClearColor( 0.1f, 0.1f, 0.1f, 1.0f );
    }

    /**
     * Takes the write lock so onDrawFrame never sees a half-updated handle. GL creation itself is
     * left to onDrawFrame or to the next onSurfaceChanged.
     */
    public void RegisterNativeObject( long nativeObject )
    {
        rwlock.writeLock().lock();

        this.nativeObject = nativeObject;

        this.nativeFunctionsRegisted = true;

        rwlock.writeLock().unlock();
    }

    /**
     * Clearing openGLCreated forces CreateOpenGLNative to run again after a new registration.
     */
    public void DeRegisterNativeObject()
    {
        rwlock.writeLock().lock();
        this.nativeFunctionsRegisted = false;
        this.openGLCreated = false;
        this.nativeObject = 0;
        rwlock.writeLock().unlock();
    }

    /**
     * Because the render mode is when-dirty, this is the only thing that makes frames draw. Before
     * the first onSurfaceChanged it does nothing.
     */
    public void updateFrame()
    {
        if ( surfaceCreated )
        {
            requestRender();
        }
    }

    private long render_ctx=0;

    /**
     * init runs only from the constructors, so the render context released here is not recreated
     * if the view is attached again.
     */
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        Log.e(TAG, "onDetachedFromWindow");
        free();
    }


    /**
     * Releases the context only while render_ctx is positive and then resets it to 0, so a second
     * call does nothing.
     */
    public void free(){
        if(render_ctx>0){
            GL2RenderJNILib.free(render_ctx);
            render_ctx=0;
        }
    }

}

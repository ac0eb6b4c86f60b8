/*
 * Wraps Fresco in static helpers for three jobs. Each display helper that starts a load ends in
 * the eight-argument loadImageNet, which builds an ImageRequest and a controller and sets them on
 * the SimpleDraweeView; the loadImage_ presets then restyle the view through
 * SimpleShowImageHierarchy. loadOriginalImage and the five-argument loadImageNet fetch a decoded
 * image and hand a copied Bitmap to an IResult, on the UI thread unless an executor is given.
 * downloadImage fetches the encoded bytes, writes them to the path the IDownloadResult supplies
 * and reports progress and outcome on a shared cached pool, the only state the class keeps.
 */
package helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.memory.PooledByteBufferInputStream;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.bririrel.jsx.supervise.R;

import helper.config.SimpleShowImageHierarchy;
import helper.listener.IDownloadResult;
import helper.listener.IResult;
import helper.utils.StreamTool;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 图片加载类：调用外部资源加载处理
 */
public class ImageLoader {

    /**
     * Runs the download callbacks, including the file write, off the UI thread; a cached pool
     * creates threads on demand and reuses idle ones, so concurrent downloads never queue behind
     * each other.
     */
    private static final Executor DOWNLOAD_EXECUTOR = Executors.newCachedThreadPool();

    /**
     *  使用Fresco加载网络图片
     * @param sdv           Fresco的显示容器SimpleDraweeView
     * @param url           图片的网络链接
     * @param def           默认显示的图片
     */
    public static void loadImageNet(SimpleDraweeView sdv, @Nullable String url, int def) {
        // A null view makes the call a no-op, while an empty url shows the def resource instead;
        // width and height of 0 mean the request is not resized.
        if (!TextUtils.isEmpty(url) && null != sdv) {
            ImageLoader.loadImageNet(sdv, Uri.parse(url), 0, 0, null, null, false, false);
            return;
        }
        if (null != sdv) { sdv.setImageResource(def); }
    }

    /**
     * The hierarchy is changed after the controller is set, and both steps dereference the view,
     * so it must not be null here or in the other presets.
     */
    public static void loadImage_Alive_Loca(SimpleDraweeView simpleDraweeView, String lo) {
        loadFile(simpleDraweeView, lo, R.mipmap.default_postpic);
        SimpleShowImageHierarchy.setDraweeHierarchy_alive(simpleDraweeView.getHierarchy());
    }

    public static void loadImage_Head_net(SimpleDraweeView simpleDraweeView, String url) {
        loadImageNet(simpleDraweeView, url, R.mipmap.default_head_big);
        SimpleShowImageHierarchy.setDraweeHierarchy_head(simpleDraweeView.getHierarchy());
    }

    /**
     * The fallback for an empty url is still default_head_big; fadeInImage and placeholderImage
     * only reach the head hierarchy, together with a true second argument.
     */
    public static void loadImage_Head_net(SimpleDraweeView simpleDraweeView, String url, boolean fadeInImage, int placeholderImage) {
        loadImageNet(simpleDraweeView, url, R.mipmap.default_head_big);
        SimpleShowImageHierarchy.setDraweeHierarchy_head(simpleDraweeView.getHierarchy(), true, fadeInImage,placeholderImage);
    }

    public static void loadImage_Head_net(SimpleDraweeView simpleDraweeView, String url, boolean fadeInImage) {
        loadImageNet(simpleDraweeView, url, R.mipmap.default_head_big);
        SimpleShowImageHierarchy.setDraweeHierarchy_head(simpleDraweeView.getHierarchy(), true, fadeInImage, 0);
    }

    public static void loadImage_Head_loca(SimpleDraweeView simpleDraweeView, String lo) {
        loadFile(simpleDraweeView, lo, R.mipmap.default_head_big);
        SimpleShowImageHierarchy.setDraweeHierarchy_head(simpleDraweeView.getHierarchy());
    }

    /**
     * The same head hierarchy call as the other head presets, but with false, false and 0 where
     * they pass true.
     */
    public static void loadImage_Head_Loca_Not_Circle(SimpleDraweeView simpleDraweeView, String lo) {
        loadFile(simpleDraweeView, lo, R.mipmap.default_head_big);
        SimpleShowImageHierarchy.setDraweeHierarchy_head(simpleDraweeView.getHierarchy(), false, false, 0);
    }

    public static void loadImage_Pic_net(SimpleDraweeView simpleDraweeView, String url) {
        loadImageNet(simpleDraweeView, url, R.mipmap.default_postpic);
        SimpleShowImageHierarchy.setDraweeHierarchy_pic(simpleDraweeView.getHierarchy());
    }

    /**
     * smallCache routes through the private loadFile, which attaches a logging listener and, when
     * true, asks Fresco for its small image cache.
     */
    public static void loadImage_Pic_loca(SimpleDraweeView simpleDraweeView, String lo, boolean smallCache) {
        loadFile(simpleDraweeView, lo, smallCache, R.mipmap.default_postpic);
        SimpleShowImageHierarchy.setDraweeHierarchy_pic(simpleDraweeView.getHierarchy());
    }

    public static void loadImage_Pic_loca(SimpleDraweeView simpleDraweeView, String lo, boolean smallCache, int defaultPic) {
        loadFile(simpleDraweeView, lo, smallCache, defaultPic);
        SimpleShowImageHierarchy.setDraweeHierarchy_pic(simpleDraweeView.getHierarchy());
    }

    public static void loadImage_Pic_loca(SimpleDraweeView simpleDraweeView, String lo) {
        loadFile(simpleDraweeView, lo, R.mipmap.default_postpic);
        SimpleShowImageHierarchy.setDraweeHierarchy_pic(simpleDraweeView.getHierarchy());
    }

    /**
     *  使用Fresco加载网络图片
     * @param sdv           Fresco的显示容器SimpleDraweeView
     * @param url           图片的网络链接
     * @param listener      ControllerListener （可为null）
     * @param def           默认显示的图片
     */
    public static void loadImageNet(SimpleDraweeView sdv, @Nullable String url, ControllerListener<ImageInfo> listener, int def) {
        // Same rules as the three-argument version, except the caller's listener, which may be
        // null, is handed to the controller.
        if (!TextUtils.isEmpty(url) && null != sdv) {
            ImageLoader.loadImageNet(sdv, Uri.parse(url), 0, 0, null, listener, false, false);
            return;
        }
        if (null != sdv) { sdv.setImageResource(def); }
    }

    /**
     * 加载本地图片，使用 file 协议
     * @param sdv                   SimpleDraweeView呈现的容器
     * @param filePath              具体的图片本地路径
     * @param def                   默认显示的图片
     */
    public static void loadFile(SimpleDraweeView sdv, String filePath, int def) {
        // The view must not be null, because an empty path sets def on it directly; a non-empty
        // path is placed whole as the path of a file-scheme URI, so characters such as spaces or
        // '#' stay part of the path instead of being read as URI syntax.
        if (TextUtils.isEmpty(filePath)) { sdv.setImageResource(def); return; }
        ImageLoader.loadImageNet(sdv, new Uri.Builder().scheme("file").path(filePath).build(), 0, 0, null, null, false, false);
    }

    private static void loadFile(SimpleDraweeView sdv, String filePath, boolean smallCache, int def) {
        if (TextUtils.isEmpty(filePath)) { sdv.setImageResource(def); return; }
        // The listener only logs each controller event under the tag ControllerListener; nothing
        // is passed back to the caller.
        ControllerListener<ImageInfo> listener =  new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
                Log.i("ControllerListener","onSubmit         id=" + id + ",callerContext=" + callerContext);
            }
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                Log.i("ControllerListener","onFinalImageSet         id=" + id + ",imageInfo=" + imageInfo);
            }
            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                Log.i("ControllerListener","onIntermediateImageSet         id=" + id + ",imageInfo=" + imageInfo);
            }
            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                Log.i("ControllerListener","onIntermediateImageFailed         id=" + id + ",throwable=" + throwable.getMessage());
            }
            @Override
            public void onFailure(String id, Throwable throwable) {
                Log.i("ControllerListener","onFailure         id=" + id + ",throwable=" + throwable.getMessage() + "," + throwable.toString() + "," + throwable.getCause());
            }
            @Override
            public void onRelease(String id) {
                Log.i("ControllerListener","onRelease         id=" + id);
            }
        };
        // Unlike the public overload, this passes the logging listener and the smallCache flag;
        // tap-to-retry stays off.
        ImageLoader.loadImageNet(sdv, new Uri.Builder().scheme("file").path(filePath).build(), 0, 0, null, listener, smallCache, false);
    }

    /**
     * 加载本地图片，使用 file 协议
     * @param sdv                   SimpleDraweeView呈现的容器
     * @param filePath              具体的图片本地路径
     * @param width                 指定的宽度
     * @param height                指定的高度
     * @param processor             图片处理接口
     */
    public static void loadFile(SimpleDraweeView sdv, String filePath, int width, int height, BasePostprocessor processor) {
        // An empty path returns without touching the view, so it keeps whatever it showed before,
        // unlike the overload that falls back to a default image.
        if (TextUtils.isEmpty(filePath)) { return; }
        ImageLoader.loadImageNet(sdv, new Uri.Builder().scheme("file").path(filePath).build(), width, height, processor, null, false, false);
    }

    /** 加载本地图片（drawable） drawId:R.drawable.XX*/
    public static void loadDrawable(SimpleDraweeView sdv, int drawId) {
        // An id of 0 or a null view does nothing; otherwise the resource id's decimal text becomes
        // the path of a res-scheme URI, which Fresco resolves as a resource id.
        if (0 == drawId || null == sdv) { return; }
        ImageLoader.loadImageNet(sdv, new Uri.Builder().scheme("res").path(String.valueOf(drawId)).build(), 0, 0, null, null, false, false);
    }

    /** 加载本地图片（drawable） drawId:R.drawable.XX*/
    public static void loadDrawable(SimpleDraweeView sdv, int drawId, int width, int height) {
        if (0 == drawId || null == sdv) { return; }
        // The size is applied only when both width and height are above zero, as checked in the
        // eight-argument loadImageNet.
        ImageLoader.loadImageNet(sdv, new Uri.Builder().scheme("res").path(String.valueOf(drawId)).build(), width, height, null, null, false, false);
    }

    /** 加载本地图片（drawable） drawId:R.drawable.XX*/
    public static void loadDrawable(SimpleDraweeView sdv, int drawId, int width, int height, BasePostprocessor processor) {
        if (0 == drawId || null == sdv) { return; }
        ImageLoader.loadImageNet(sdv, new Uri.Builder().scheme("res").path(String.valueOf(drawId)).build(), width, height, processor, null, false, false);
    }

    /**
     *  使用Fresco加载网络图片
     * @param sdv           Fresco的显示容器SimpleDraweeView
     * @param uri           图片的网络链接uri
     * @param width         指定的宽度
     * @param height        指定的高度
     * @param processor     图片处理接口
     * @param listener      ControllerListener （可为null）
     * @param smallCache    （是否使用小图缓存）
     * @param tapToRetry    （是否重新加载图片）
     */
    public static void loadImageNet(SimpleDraweeView sdv, Uri uri, int width, int height, @Nullable BasePostprocessor processor, @Nullable ControllerListener<ImageInfo> listener, boolean smallCache, boolean tapToRetry) {
        // The view must not be null, since its current controller is read below.
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        imageRequestBuilder.setProgressiveRenderingEnabled(true);//设置是否支持渐近式加载(渐近式就是指图片从一片模糊到逐渐清晰)
        if (smallCache) {
            imageRequestBuilder.setCacheChoice(ImageRequest.CacheChoice.SMALL);
        }
        // Resizing needs both sizes positive; for example 200 by 0 skips resizing and the image is
        // decoded at full size.
        if (width > 0 && height > 0) {
            imageRequestBuilder.setResizeOptions(new ResizeOptions(width, height));
        }
        // Only file-scheme URIs get local thumbnail previews; res and network URIs are left as
        // they are.
        if (UriUtil.isLocalFileUri(uri)) {
            imageRequestBuilder.setLocalThumbnailPreviewsEnabled(true);//(预览缩略图,仅对本地图片有效)
        }
        // A processor changes the decoded bitmap before it is shown; without one the image is
        // shown as decoded.
        if (null != processor) {
            imageRequestBuilder.setPostprocessor(processor);
        }
        ImageRequest requestBuilder = imageRequestBuilder.build();
        PipelineDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder();
        draweeControllerBuilder.setOldController(sdv.getController());//（让Controller复用，有利于内存优化）
        draweeControllerBuilder.setImageRequest(requestBuilder);
        // No listener is set when none is given, so the controller reports no events.
        if (null != listener) {
            draweeControllerBuilder.setControllerListener(listener);
        }
        if (tapToRetry) {
            draweeControllerBuilder.setTapToRetryEnabled(true);//(点击重试加载)
        }
        // Animated images start playing as soon as they are shown, with no further call needed.
        draweeControllerBuilder.setAutoPlayAnimations(true);//(自动播放动画)
        sdv.setController(draweeControllerBuilder.build());
    }

    /**
     * 获取网络原图
     * @param applicationContext    Context
     * @param uri                   端链接
     * @param loadImageResult       图片Bitmap
     */
    public static void loadImageNet(Context applicationContext, String uri, IResult<Bitmap> loadImageResult) {
        // No resize is requested, so the bitmap arrives at its full decoded size, and the callback
        // runs on the UI thread.
        loadOriginalImage(applicationContext, uri, loadImageResult, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * 加载原始图片
     * @param applicationContext    Context
     * @param uri                   端链接
     * @param loadImageResult       图片Bitmap
     * @param executor              回调所在的Executor
     */
    public static void loadOriginalImage(Context applicationContext, String uri, final IResult<Bitmap> loadImageResult, Executor executor) {
        // An empty uri returns without calling loadImageResult. The string is parsed as is, so a
        // bare file path is not turned into a file URI here, unlike in the five-argument
        // loadImageNet.
        if (TextUtils.isEmpty(uri)) { return; }
        Uri parseUri = Uri.parse(uri);
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(parseUri).build();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, applicationContext);
        // The double cast through the raw DataSubscriber lets a CloseableBitmap subscriber listen
        // to a CloseableImage source. Generics are erased, so the element may be another
        // CloseableImage, e.g. an animated one; only a real CloseableBitmap is delivered.
        dataSource.subscribe((DataSubscriber<CloseableReference<CloseableImage>>) (DataSubscriber) new BaseDataSubscriber<CloseableReference<CloseableBitmap>>() {
            @Override
            public void onNewResultImpl(DataSource<CloseableReference<CloseableBitmap>> dataSource) {
                // Intermediate results, such as the partial frames of a progressive load, are
                // skipped, so at most the final image is delivered.
                if (!dataSource.isFinished()) { return; }
                CloseableReference<CloseableBitmap> result = dataSource.getResult();
                if (null != result) {
                    // The clone keeps the image alive while it is read; result and clone are both
                    // closed in finally, so the references are released even if onResult throws.
                    CloseableReference<CloseableBitmap> clone = result.clone();
                    try {
                        // The bitmap is owned by the fresco pipeline, so a copy is handed out
                        Object image = clone.get();
                        Bitmap bmp = image instanceof CloseableBitmap ? ((CloseableBitmap) image).getUnderlyingBitmap() : null;
                        // When the image is no bitmap, or its bitmap is null or recycled, nothing is delivered and
                        // onResult is never called.
                        if (null != bmp && !bmp.isRecycled()) {
                            // The copy keeps the source config and is immutable; Bitmap.copy can
                            // return null when it fails, and that null is then passed to onResult.
                            Bitmap stabbedBitmap = bmp.copy(bmp.getConfig(), false);
                            loadImageResult.onResult(stabbedBitmap);
                        }
                    } finally {
                        result.close();
                        clone.close();
                    }
                }
            }
            @Override
            public void onFailureImpl(DataSource dataSource) {
                // A failure is only logged, and loadImageResult is never called, so the caller
                // gets no signal that the load ended.
                Throwable throwable = dataSource.getFailureCause();
                if (null != throwable) {
                    Log.e("ImageLoader", "onFailureImpl = " + throwable.toString());
                }
            }
        }, executor);
    }

    /**
     * 下载图片的路径
     * @param applicationContext    Context
     * @param uri                   端链接
     * @param loadFileResult        下载的回调结果
     */
    public static void downloadImage(Context applicationContext, String uri, final IDownloadResult loadFileResult) {
    	// An empty uri returns without any callback, so loadFileResult never hears of the call.
    	if (TextUtils.isEmpty(uri)) { return; }
        Uri parseUri = Uri.parse(uri);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(parseUri).build();
        ImagePipeline imagePipeLine = Fresco.getImagePipeline();
        // Encoded bytes are fetched instead of a decoded image, so the written file keeps the
        // image's original encoded form.
        DataSource<CloseableReference<PooledByteBuffer>> dataSource = imagePipeLine.fetchEncodedImage(imageRequest, applicationContext);
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            @Override
            public void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                // With a null loadFileResult nothing is written, since the target path comes from
                // it.
                if (dataSource.isFinished() && null != loadFileResult) {
                    CloseableReference<PooledByteBuffer> result = dataSource.getResult();//Returns the result.
                    if (null != result) {
                        // Make a new Reference, which shares the reference counter with the CloseableReference but is independent
                        CloseableReference<PooledByteBuffer> clone = result.clone();
                        try {
                            PooledByteBuffer pooledByteBuffer = clone.get();
                            PooledByteBufferInputStream pooledByteBufferInputStream = new PooledByteBufferInputStream(pooledByteBuffer);
                            // The target path is read from the callback only once the download has
                            // finished. Success reports that path, while an IOException while
                            // reading or writing reports null; both run on DOWNLOAD_EXECUTOR, not
                            // the UI thread.
                            String filePath = loadFileResult.getFilePath();
                            StreamTool.write(filePath, StreamTool.read(pooledByteBufferInputStream));
                            loadFileResult.onResult(filePath);
                        }  catch (IOException e) {
                            loadFileResult.onResult(null);
                            e.printStackTrace();
                        } finally {
                            result.close();
                            clone.close();
                        }
                    }
                }
            }
            @Override
            public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                float progress = dataSource.getProgress();
                // Progress from 0.0 to 1.0 becomes a whole percentage, truncated toward zero:
                // 0.456 gives 45.
                int progressValue = (int) (100 * progress);
                if (null != loadFileResult) { loadFileResult.onProgress(progressValue); }
            }
            @Override
            public void onFailureImpl(DataSource dataSource) {
                // A failed fetch reports null, the same value as a failed write, so callers treat
                // both alike.
                if (null != loadFileResult) { loadFileResult.onResult(null); }
                Throwable throwable = dataSource.getFailureCause();
                if (null != throwable) { Log.e("ImageLoader", "onFailureImpl = " + throwable.toString()); }
            }
        }, DOWNLOAD_EXECUTOR);
    }

    /**
     * 图片加载：uri, 图片宽度、高度
     * @param applicationContext    Context
     * @param uri                   图片uri
     * @param width                 宽度
     * @param height                高度
     * @param loadImageResult       回调函数Result<Bitmap>
     */
    public static void loadImageNet(Context applicationContext, String uri, int width, int height, final IResult<Bitmap> loadImageResult) {
        // An empty uri is logged and ends the call without calling loadImageResult.
        if(TextUtils.isEmpty(uri)) { Log.i("loadImageNet", "url is null"); return; }
    	Uri parseUri = Uri.parse(uri);
        // Any uri that is not a network URI is used whole as a local file path; for example
        // "/sdcard/a.jpg" becomes the path of a file-scheme URI.
        if (!UriUtil.isNetworkUri(parseUri)) {
            parseUri = new Uri.Builder().scheme("file").path(uri).build();//加载本地图片的时候，Uri走"file://"前缀
        }
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(parseUri);
        // Without both sizes positive the image is decoded at full size.
        if (width > 0 && height > 0) { imageRequestBuilder.setResizeOptions(new ResizeOptions(width, height)); }
        ImageRequest imageRequest = imageRequestBuilder.build();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, applicationContext);
        dataSource.subscribe((DataSubscriber<CloseableReference<CloseableImage>>) (DataSubscriber) new BaseDataSubscriber<CloseableReference<CloseableBitmap>>() {
            @Override
            public void onNewResultImpl(DataSource<CloseableReference<CloseableBitmap>> dataSource) {
                // As in loadOriginalImage, only the final result is handled.
                if (!dataSource.isFinished()) { return; }
                CloseableReference<CloseableBitmap> result = dataSource.getResult();
                if (null != result) {
                    CloseableReference<CloseableBitmap> clone = result.clone();
                    try {
                        // The bitmap is owned by the fresco pipeline, so a copy is handed out
                        Object image = clone.get();
                        Bitmap bmp = image instanceof CloseableBitmap ? ((CloseableBitmap) image).getUnderlyingBitmap() : null;
                        // A non-bitmap image, or a null or recycled bitmap, delivers nothing, so
                        // onResult is never called.
                        if (null != bmp && !bmp.isRecycled()) {
                            Bitmap stabbedBitmap = bmp.copy(bmp.getConfig(), false);
                            loadImageResult.onResult(stabbedBitmap);
                        }
                    } finally {
                        result.close();
                        clone.close();
                    }
                }
            }
            @Override
            public void onFailureImpl(DataSource dataSource) {
                // Failures are only logged; loadImageResult gets no call.
                Throwable throwable = dataSource.getFailureCause();
                if (null != throwable) { Log.e("ImageLoader", "onFailureImpl = " + throwable.toString()); }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

}

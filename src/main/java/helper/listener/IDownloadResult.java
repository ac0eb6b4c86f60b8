package helper.listener;

import android.content.Context;

import java.io.File;

/**
 * Callback of ImageLoader.downloadImage: names the file to write (a new one in the app's cache
 * folder "download") and gets its path back, or null when the download failed.
 */
public abstract class IDownloadResult implements IResult<String> {

    private final String filePath;

    public IDownloadResult(Context context) {
        File dir = new File(context.getCacheDir(), "download");
        filePath = new File(dir, System.currentTimeMillis() + "_" + System.nanoTime() + ".jpg").getAbsolutePath();
    }

    public String getFilePath() {
        return filePath;
    }

    /** progress in percent (0..100) */
    public void onProgress(int progress) {
    }
}
